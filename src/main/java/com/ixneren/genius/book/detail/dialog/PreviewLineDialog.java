/*
 * Shows an existing line annotation (its marked text plus underline or highlight style) in a
 * dialog and lets the user edit the note text, colour, line style and attached labels, then saves
 * through the annotation listener. initViewComplete wires every tappable view, loads the label
 * lists into two grids, opens the editor straight away through setStatus(1), and then marks the
 * annotation's current colour and line style. Taps update the colorType and lineType indexes, and
 * labels move between the added and unadded adapters. The save handler converts those indexes with
 * the ConstantUtil arrays, adjusts the labels' local use counts against the snapshot taken when
 * the dialog opened, and calls updateLineAnnotation only when something differs.
 */
package com.ixneren.genius.book.detail.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.greendao.GeniusLabelInfoDao;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.adapter.LineNoteLabelAdapter;
import com.ixneren.genius.book.detail.decoration.GridRecycleDecoration;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;
import com.ixneren.genius.book.detail.utils.DialogPlusUtils;
import com.ixneren.genius.book.detail.utils.EditTextUtils;
import com.ixneren.genius.book.detail.utils.KeyBoardUtils;
import com.ixneren.genius.book.detail.utils.PopWindowUtils;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.velnolio.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.PredicateUtils;

/**
 * Acts as the callback for three sources: the placeholder's add button in the added grid, label
 * taps in either grid, and the add-label popup reporting a newly created label.
 */
public class PreviewLineDialog extends PreviewDialog implements LineNoteLabelAdapter.OnClickAddLabelButtonListener, LineNoteLabelAdapter.OnLabelSelectChangedListener, PopWindowUtils.OnAddLabelSuccessListener {
    private static final String TAG = "LineDialog";
    /**
     * Cap on labels attached to one annotation. It is also the item count at which the added grid
     * drops its trailing placeholder.
     */
    private static final int MAX_CHOOSE_LABEL = 5;
    /**
     * Cap on labels per book. Reaching it hides tv_add, and the click handler refuses to open the
     * add-label popup.
     */
    private static final int MAX_LABEL_SIZE = 20;
    private TextView textView_content;
    private EditText lineEditText;
    private TextView tv_line_et_num;
    private RecyclerView recyclerView_added;
    private RecyclerView recyclerView_unadd;
    /**
     * The added adapter holds the attached labels (status true) followed by a type-3 placeholder
     * while there is room. The unadded adapter holds the book's other labels with status false.
     */
    private LineNoteLabelAdapter lineNoteLabelAddedAdapter;
    private LineNoteLabelAdapter lineNoteLabelUnAddAdapter;

    public PreviewLineDialog(@NonNull Context context, int themeResId, AnnotationInfo mAnnotationInfo) {
        super(context, themeResId, mAnnotationInfo);
    }

    public PreviewLineDialog(@NonNull Context context, int themeResId, AnnotationInfo mAnnotationInfo, boolean actionFromNoted) {
        super(context, themeResId, mAnnotationInfo, actionFromNoted);
    }

    private ImageView ivRed;
    private ImageView ivGreen;
    private ImageView ivYellow;
    private ImageView ivBlue;
    private ImageView ivPurple;
    private ImageView ivPreLineSelect;
    /**
     * The colour checkmark that is currently shown. Each colour tap hides it before pointing it at
     * the new one, so only one marker stays visible.
     */
    private ImageView ivPreSelect;
    private TextView tv_add;

    @Override
    public View getCustomView() {
        return getLayoutInflater().inflate(R.layout.preview_line_dialog, null);
    }

    @Override
    public void initViewComplete() {

        RelativeLayout rel_red = (RelativeLayout) findViewById(R.id.rel_red);
        RelativeLayout rel_yellow = (RelativeLayout) findViewById(R.id.rel_yellow);
        RelativeLayout rel_green = (RelativeLayout) findViewById(R.id.rel_green);
        RelativeLayout rel_blue = (RelativeLayout) findViewById(R.id.rel_blue);
        RelativeLayout rel_purple = (RelativeLayout) findViewById(R.id.rel_purple);
        ivRed = (ImageView) findViewById(R.id.img_red);
        ivGreen = (ImageView) findViewById(R.id.img_green);
        ivYellow = (ImageView) findViewById(R.id.img_yellow);
        ivBlue = (ImageView) findViewById(R.id.img_blue);
        ivPurple = (ImageView) findViewById(R.id.img_purple);
        tv_add = (TextView) findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        rel_red.setOnClickListener(this);
        rel_yellow.setOnClickListener(this);
        rel_green.setOnClickListener(this);
        rel_blue.setOnClickListener(this);
        rel_purple.setOnClickListener(this);

        ll_linetype = (LinearLayout) findViewById(R.id.ll_linetype);
        iv_beeline = (ImageView) findViewById(R.id.iv_beeline);
        iv_beeline.setOnClickListener(this);
        iv_dottedline = (ImageView) findViewById(R.id.iv_dottedline);
        iv_dottedline.setOnClickListener(this);
        iv_waveline = (ImageView) findViewById(R.id.iv_waveline);
        iv_waveline.setOnClickListener(this);
        iv_highlight = (ImageView) findViewById(R.id.iv_highlight);
        iv_highlight.setOnClickListener(this);
        tv_line_et_num = (TextView) findViewById(R.id.tv_line_et_num);
        ivPreLineSelect = iv_waveline;
        dismissPostilView();

        // tv_add must already be found before this call, because setAddLabelViewShow inside it
        // sets that view's visibility.
        initLabelView();
        mTevDelete.setVisibility(View.GONE);

        initPreviewView();
        intSpan();
    }

    /**
     * The stored line type indexes imgList in the order highlight, beeline, waveline, dottedline.
     * It is then translated to the index used by onClick and by ConstantUtil.lineTypes on save
     * (beeline 0, dotted 1, wave 2, highlight 3). For example, a stored 0 selects iv_highlight and
     * sets lineType to 3. A stored value outside 0..3 throws on the array access.
     */
    private void intSpan() {
        final ImageView[] imgsColor = new ImageView[]{ivRed, ivYellow, ivGreen, ivBlue, ivPurple};
        final ImageView[] imgList = new ImageView[]{iv_highlight, iv_beeline, iv_waveline, iv_dottedline};
        int tempLineType = mAnnotationInfo.getLineType();
        imgList[tempLineType].setSelected(true);
        if (tempLineType == 0) {
            lineType = 3;
        } else if (tempLineType == 1) {
            lineType = 0;
        } else if (tempLineType == 2) {
            lineType = 2;
        } else if (tempLineType == 3) {
            lineType = 1;
        }
        // Searches ConstantUtil.colorIds for the stored colour, and the matching index picks the
        // marker and becomes colorType. With no match, ivPreSelect still refers to the red marker
        // but nothing is made visible, and colorType stays 0.
        int tempShapeType = mAnnotationInfo.getColor();
        ivPreSelect = imgsColor[0];
        for (int i = 0; i < ConstantUtil.colorIds.length; i++) {
            if (tempShapeType == ConstantUtil.colorIds[i]) {
                ivPreSelect = imgsColor[i];
                imgsColor[i].setVisibility(View.VISIBLE);
                imgsColor[i].setSelected(true);
                colorType = i;
            }
        }
    }

    /**
     * Index into ConstantUtil.colorIds, in the same order onClick assigns it: 0 red, 1 yellow, 2
     * green, 3 blue, 4 purple.
     */
    private int colorType = 0;
    /**
     * Index into ConstantUtil.lineTypes: 0 beeline, 1 dotted, 2 wave, 3 highlight.
     */
    private int lineType = 0;
    private LinearLayout ll_linetype;
    private ImageView iv_beeline, iv_dottedline, iv_waveline, iv_highlight;


    /**
     * The read-only text is filled first, but the closing setStatus(1) hides it and shows the edit
     * field instead, so the dialog always opens in edit mode with the keyboard up.
     */
    private void initPreviewView() {
        textView_content = (TextView) findViewById(R.id.tev_content);
        lineEditText = (EditText) findViewById(R.id.line_edit_content);
        textView_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView_content.setText(mAnnotationInfo.getTextContent());

        initEditText();
        lineEditText.setVisibility(View.INVISIBLE);
        mTevSave.setVisibility(View.GONE);

        mTevDelete.setVisibility(View.VISIBLE);
        mTevDelete.setTextColor(Color.RED);

        mTevEdit.setVisibility(View.VISIBLE);
        mTevEdit.setClickable(true);
        this.setStatus(1);
    }

    /**
     * The counter below the field is written once from the initial text and again after every
     * change. The filter from EditTextUtils limits input to the same
     * MAXIMUM_NUMBER_NORMAL_ANNOTATION that the counter shows.
     */
    private void initEditText() {
        lineEditText.setText(mAnnotationInfo.getTextContent());
        int count = this.lineEditText.length();
        tv_line_et_num.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION, count));
        lineEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                tv_line_et_num.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION, count));
            }
        });
        EditTextUtils.configPositleFilterInfo(this.lineEditText, GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION);
    }

    /**
     * The unadded grid stays hidden until the placeholder is tapped, a label is removed, or a new
     * label is created. A tag log entry is written with flag 1 when the view is built and with
     * flag 0 on dismiss. Failures there, such as a non-numeric annotation id in Long.valueOf, are
     * only printed.
     */
    private void initLabelView() {
        recyclerView_added = (RecyclerView) findViewById(R.id.rv_labels_added);
        recyclerView_unadd = (RecyclerView) findViewById(R.id.rv_labels_unadd);
        recyclerView_unadd.setVisibility(View.GONE);

        initData();
        setAddLabelViewShow();

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    LogManager.saveNoteTagLog(GeniusNoteManager.queryGeniusNoteInfoById(Long.valueOf(mAnnotationInfo.getAnnotationId())), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            LogManager.saveNoteTagLog(GeniusNoteManager.queryGeniusNoteInfoById(Long.valueOf(mAnnotationInfo.getAnnotationId())), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAddLabelViewShow() {
        // Counts every label stored for the current book straight from the DAO. At 20 or more the
        // add entry is hidden; below that it is shown again, which matters after addLabelSuccess.
        List<GeniusLabelInfo> labelInfos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder().where(GeniusLabelInfoDao.Properties.BookId.eq(GeniusBookUtil.currentBookItem.getBook_id())).list();
        if (labelInfos != null && labelInfos.size() >= MAX_LABEL_SIZE) {
            tv_add.setVisibility(View.GONE);
        } else {
            tv_add.setVisibility(View.VISIBLE);
        }
    }

    //  查询笔记标签
    private List<GeniusLabelInfo> geniusLabelInfosAlready = new ArrayList<>();

    /**
     * Builds both grids. Attached labels get status true and fill allData, plus a type-3
     * placeholder if fewer than 5. The book's full label list minus the attached ones (matched
     * through GeniusLabelInfo.equals in removeAll) becomes the unadded list with status false. For
     * example, 7 book labels with 2 attached gives 2 labels plus a placeholder above and 5 labels
     * below.
     */
    private void initData() {
        List<GeniusLabelInfo> allData = new ArrayList<>();
        geniusLabelInfosAlready = GeniusNoteManager.queryLablelInfosByAnnotationId(GeniusBookUtil.currentBookItem.getBook_id(), Long.parseLong(mAnnotationInfo.getAnnotationId()));
        CollectionUtils.filter(geniusLabelInfosAlready, PredicateUtils.notNullPredicate());
        List<GeniusLabelInfo> geniusLabelInfosAll = GeniusNoteManager.queryAllNoteLables(GeniusBookUtil.currentBookItem.getBook_id());
        List<GeniusLabelInfo> geniusLabelInfosUnAdd = new ArrayList<>();
        if (geniusLabelInfosAll != null) {
            if (geniusLabelInfosAlready != null && geniusLabelInfosAlready.size() > 0) {
                if (geniusLabelInfosAll.removeAll(geniusLabelInfosAlready)) {
                    geniusLabelInfosUnAdd = geniusLabelInfosAll;
                }
            } else {
                geniusLabelInfosUnAdd = geniusLabelInfosAll;//全部都是下面的
            }
            if (!geniusLabelInfosUnAdd.isEmpty()) {
                for (GeniusLabelInfo info : geniusLabelInfosUnAdd) {
                    info.status = false;
                }

            }
        }

        if (geniusLabelInfosAlready != null) {
            geniusLabelInfosAlready.removeAll(Collections.singleton(null));
            for (int i = 0; i < geniusLabelInfosAlready.size(); i++) {
                GeniusLabelInfo geniusLabelInfo = geniusLabelInfosAlready.get(i);
                if (geniusLabelInfo != null) {
                    geniusLabelInfo.status = true;
                    allData.add(geniusLabelInfo);
                }
            }
        }
        //增加一个加号数据
        if (allData.size() < MAX_CHOOSE_LABEL) {//最多5条数据
            GeniusLabelInfo geniusLabelInfo = new GeniusLabelInfo();
            geniusLabelInfo.setType(3);
            allData.add(geniusLabelInfo);
        }
        // Both grids lay items out five per row with the same decoration.
        recyclerView_added.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView_added.addItemDecoration(new GridRecycleDecoration(4));
        recyclerView_unadd.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView_unadd.addItemDecoration(new GridRecycleDecoration(4));


        // Both adapters report selection changes here. Only the added adapter reports taps on the
        // placeholder's add button.
        lineNoteLabelAddedAdapter = new LineNoteLabelAdapter(allData);
        lineNoteLabelAddedAdapter.setOnClickAddLabelButtonListener(this);
        lineNoteLabelAddedAdapter.setOnLabelSelectChangedListener(this);
        lineNoteLabelUnAddAdapter = new LineNoteLabelAdapter(geniusLabelInfosUnAdd);
        lineNoteLabelUnAddAdapter.setOnLabelSelectChangedListener(this);
        recyclerView_added.setAdapter(lineNoteLabelAddedAdapter);
        recyclerView_unadd.setAdapter(lineNoteLabelUnAddAdapter);
    }

    @Override
    public void onSaveClick() {
    }

    @Override
    public void onCancelClick() {
        KeyBoardUtils.closeKeyboard(mTevCancel, ReaderBaseApplication.getInstance());
    }

    /**
     * Deletion waits for confirmation. Delete and dismiss both happen only when an annotation
     * listener is set, so without one the dialog stays open.
     */
    @Override
    public void onDeleteClick() {
        KeyBoardUtils.closeKeyboard(mTevDelete, ReaderBaseApplication.getInstance());
        DialogPlusUtils.getInstance().showTipDialog(getOwnerActivity(), R.string.des_delete_note, new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                if (getAnnotationListener() != null) {
                    getAnnotationListener().deleteAnnotationInfo(mAnnotationInfo);
                    dismissCommonDialog();
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * super.onClick runs first so that the base dialog's own buttons keep working. Colour taps
     * hide the previous marker, show the new one and record its index. Line-style taps select only
     * the tapped child of ll_linetype and deselect the rest.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.rel_red) {
            ivPreSelect.setVisibility(View.INVISIBLE);
            ivPreSelect = ivRed;
            ivRed.setVisibility(View.VISIBLE);
            colorType = 0;
        } else if (viewId == R.id.rel_yellow) {
            ivPreSelect.setVisibility(View.INVISIBLE);
            ivPreSelect = ivYellow;
            ivYellow.setVisibility(View.VISIBLE);
            colorType = 1;
        } else if (viewId == R.id.rel_green) {
            ivPreSelect.setVisibility(View.INVISIBLE);
            ivPreSelect = ivGreen;
            ivGreen.setVisibility(View.VISIBLE);
            colorType = 2;
        } else if (viewId == R.id.rel_blue) {
            ivPreSelect.setVisibility(View.INVISIBLE);
            ivPreSelect = ivBlue;
            ivBlue.setVisibility(View.VISIBLE);
            colorType = 3;
        } else if (viewId == R.id.rel_purple) {
            ivPreSelect.setVisibility(View.INVISIBLE);
            ivPreSelect = ivPurple;
            ivPurple.setVisibility(View.VISIBLE);
            colorType = 4;
        } else if (viewId == R.id.iv_beeline) {
            for (int i = 0; i < ll_linetype.getChildCount(); i++) {
                if (v.getId() == ll_linetype.getChildAt(i).getId()) {
                    ll_linetype.getChildAt(i).setSelected(true);
                } else {
                    ll_linetype.getChildAt(i).setSelected(false);
                }
            }
            lineType = 0;

        } else if (viewId == R.id.iv_dottedline) {
            for (int i = 0; i < ll_linetype.getChildCount(); i++) {
                if (v.getId() == ll_linetype.getChildAt(i).getId()) {
                    ll_linetype.getChildAt(i).setSelected(true);
                } else {
                    ll_linetype.getChildAt(i).setSelected(false);
                }
            }
            lineType = 1;

        } else if (viewId == R.id.iv_highlight) {
            for (int i = 0; i < ll_linetype.getChildCount(); i++) {
                if (v.getId() == ll_linetype.getChildAt(i).getId()) {
                    ll_linetype.getChildAt(i).setSelected(true);
                } else {
                    ll_linetype.getChildAt(i).setSelected(false);
                }
            }
            lineType = 3;
        } else if (viewId == R.id.iv_waveline) {
            for (int i = 0; i < ll_linetype.getChildCount(); i++) {
                if (v.getId() == ll_linetype.getChildAt(i).getId()) {
                    ll_linetype.getChildAt(i).setSelected(true);
                } else {
                    ll_linetype.getChildAt(i).setSelected(false);
                }
            }
            lineType = 2;
        } else if (viewId == R.id.tv_add) {
            // Creating a label is refused with a toast once the book holds MAX_LABEL_SIZE labels.
            // The popup also opens only if the annotation's stored labels number at most
            // MAX_CHOOSE_LABEL. A created label comes back through addLabelSuccess.
            List<GeniusLabelInfo> labelInfos = GeniusNoteManager.queryAllNoteLables(GeniusBookUtil.currentBookItem.getBook_id());
            if (labelInfos != null && labelInfos.size() >= MAX_LABEL_SIZE) {
                ToastUtil.showToast("\u6700\u591a\u53ef\u6dfb\u52a020\u4e2a\u6807\u7b7e");
                return;
            }
            List<GeniusLabelInfo> labelInfoList = GeniusNoteManager.queryLablelInfosByAnnotationId(GeniusBookUtil.currentBookItem.getBook_id(), Long.parseLong(mAnnotationInfo.getAnnotationId()));
            if (labelInfoList == null || labelInfoList.size() <= MAX_CHOOSE_LABEL)
                PopWindowUtils.getInstance().showAddLabelPopWindow(getOwnerActivity(), tv_add, this);
        }
    }

    /**
     * Only status 1 is handled. It swaps the text view for the edit field, opens the keyboard,
     * puts the caret after the last character, relabels mTevEdit and makes it the save button.
     */
    public void setStatus(int status) {
        if (status == 1) {
            textView_content.setVisibility(View.INVISIBLE);
            lineEditText.setVisibility(View.VISIBLE);
            KeyBoardUtils.openKeybord(lineEditText, getOwnerActivity());
            lineEditText.setSelection(lineEditText.getText().toString().length());

            mTevEdit.setText("\u4fdd\u5b58");
            mTevEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the indexes to the stored line-type and colour values. Both the
                    // stored values and the raw indexes are written to the genius_sp preferences.
                    if (getAnnotationListener() != null) {
                        int realLineType = ConstantUtil.lineTypes[lineType];
                        int realColorType = ConstantUtil.colorIds[colorType];
                        PreferencesUtils.setIntegerPreference(ReaderBaseApplication.getInstance(), "genius_sp", "sp_key_line_note_type", realLineType);
                        PreferencesUtils.setIntegerPreference(ReaderBaseApplication.getInstance(), "genius_sp", "sp_key_line_note_color_type", realColorType);
                        PreferencesUtils.setIntegerPreference(ReaderBaseApplication.getInstance(), "genius_sp", "sp_key_line_type_index", lineType);
                        PreferencesUtils.setIntegerPreference(ReaderBaseApplication.getInstance(), "genius_sp", "sp_key_line_color_index", colorType);
                        List<GeniusLabelInfo> addedLabels = lineNoteLabelAddedAdapter.getAddedLabelInfo();
                        // Must run before the setters below. It compares the new choices against
                        // mAnnotationInfo's current values, and once those are overwritten line
                        // type, colour and text would always compare equal.
                        boolean needChanged = checkAnnotationChange(realLineType, realColorType, addedLabels, lineEditText.getText().toString());
                        mAnnotationInfo.setColor(realColorType);
                        mAnnotationInfo.setLineType(realLineType);
                        mAnnotationInfo.setTextContent(lineEditText.getText().toString());
                        List<String> labelServerIds = new ArrayList<>();
                        List<String> labelContents = new ArrayList<>();
                        if (addedLabels != null && !addedLabels.isEmpty()) {
                            for (int i = 0; i < addedLabels.size(); i++) {
                                GeniusLabelInfo info = addedLabels.get(i);
                                labelServerIds.add(String.valueOf(info.getLabelServerId()));
                                labelContents.add(info.getLabelContent());

                                // Each added label is re-read by server id so that the use-count
                                // increment is applied to the stored row. changeLabelUseNumAdd
                                // skips labels that were already attached when the dialog opened.
                                GeniusLabelInfo labelInfo = GeniusNoteManager.queryGeniusLabelInfoBylabelServerId(info.getLabelServerId());
                                changeLabelUseNumAdd(labelInfo);
                            }
                        }
                        // Decrements labels from the opening snapshot that are no longer attached.
                        if (geniusLabelInfosAlready != null && geniusLabelInfosAlready.size() > 0) {
                            changeLabelUseNumLess(geniusLabelInfosAlready);
                        }
                        // The update reaches the listener only when checkAnnotationChange found a
                        // difference. The keyboard is closed and the dialog dismissed in every
                        // case, even without a listener.
                        if (needChanged) {
                            getAnnotationListener().updateLineAnnotation(mAnnotationInfo, labelServerIds, labelContents);
                        }
                    }
                    KeyBoardUtils.closeKeyboard(mTevEdit, ReaderBaseApplication.getInstance());
                    dismissCommonDialog();
                }
            });
        }
    }

    /**
     * @param realLineType   笔记样式实际类型
     * @param realColorType  笔记颜色实际类型
     * @param addedLabels    笔记标签data
     * @param lineEditString 笔记内容
     * @return 检查样式, 颜色内容, 标签, 笔记内容都没有改变 返回false, 其他情况返回true
     */
    private boolean checkAnnotationChange(int realLineType, int realColorType, List<GeniusLabelInfo> addedLabels, String lineEditString) {
        // The labels are compared against a fresh database query rather than the
        // geniusLabelInfosAlready snapshot. The method returns true as soon as line type, colour,
        // label set or text differs.
        List<GeniusLabelInfo> geniusLabelInfosAddedFromDB = GeniusNoteManager.queryLablelInfosByAnnotationId(GeniusBookUtil.currentBookItem.getBook_id(), Long.parseLong(mAnnotationInfo.getAnnotationId()));
        if (mAnnotationInfo.getLineType() != realLineType || mAnnotationInfo.getColor() != realColorType || !equalLists(geniusLabelInfosAddedFromDB, addedLabels) || !TextUtils.equals(lineEditString, mAnnotationInfo.getTextContent())) {
            return true;
        }
        return false;
    }

    /**
     * Order-insensitive comparison. Both lists are copied, sorted by labelId and then compared
     * with List.equals, which uses element equals. For example, labels with ids [3, 1] and [1, 3]
     * both sort to [1, 3] and match. Two nulls are equal, a single null is not, and different
     * sizes fail early.
     */
    public boolean equalLists(List<GeniusLabelInfo> one, List<GeniusLabelInfo> two) {
        //两个都为空
        if (one == null && two == null) {
            return true;
        }
        // 其中一个为空
        if ((one == null && two != null) || (one != null && two == null)) {
            return false;
        }
        if (one.size() != two.size()) {
            return false;
        }
        List<GeniusLabelInfo> temp = new ArrayList<>(one);
        List<GeniusLabelInfo> temp1 = new ArrayList<>(two);

        Collections.sort(temp, new Comparator<GeniusLabelInfo>() {
            @Override
            public int compare(GeniusLabelInfo o1, GeniusLabelInfo o2) {
                return (int) (o1.getLabelId() - o2.getLabelId());
            }
        });
        Collections.sort(temp1, new Comparator<GeniusLabelInfo>() {
            @Override
            public int compare(GeniusLabelInfo o1, GeniusLabelInfo o2) {
                return (int) (o1.getLabelId() - o2.getLabelId());
            }
        });
        return temp.equals(temp1);
    }

    /**
     * Adds one to the label's local use count and stores it, but only when the label was not in
     * the opening snapshot. Re-saving an unchanged label therefore does not inflate its count.
     */
    private void changeLabelUseNumAdd(GeniusLabelInfo info) {
        if (geniusLabelInfosAlready != null) {
            if (!geniusLabelInfosAlready.contains(info)) {
                info.setLocal_use_count(info.getLocal_use_count() + 1);
                GeniusNoteManager.updateGeniusLabelInfo(info);
            }
        } else {
            info.setLocal_use_count(info.getLocal_use_count() + 1);
            GeniusNoteManager.updateGeniusLabelInfo(info);
        }
    }


    /**
     * If the adapter reports no added labels, every originally attached label loses one use.
     * Otherwise the added labels are re-read from the database and each snapshot label missing
     * from them is decremented. For example, opening with A and B and saving with B and C
     * decrements A, while changeLabelUseNumAdd increments C.
     */
    private void changeLabelUseNumLess(List<GeniusLabelInfo> geniusLabelInfosAlready) {//真正减掉取消的那个Tag UseCount 操作

        List<GeniusLabelInfo> geniusLabelInfosAddedFromDB = new ArrayList<>();
        List<GeniusLabelInfo> geniusLabelInfosAdapter = lineNoteLabelAddedAdapter.getAddedLabelInfo();
        if (geniusLabelInfosAdapter != null) {
            if (geniusLabelInfosAdapter.isEmpty()) {
                for (GeniusLabelInfo info : geniusLabelInfosAlready) {
                    info.setLocal_use_count(info.getLocal_use_count() - 1);
                    GeniusNoteManager.updateGeniusLabelInfo(info);
                }
                return;
            }
            for (int i = 0; i < geniusLabelInfosAdapter.size(); i++) {
                if (geniusLabelInfosAdapter.get(i) != null) {
                    geniusLabelInfosAddedFromDB.add(GeniusNoteManager.queryGeniusLabelInfoBylabelServerId(geniusLabelInfosAdapter.get(i).getLabelServerId()));
                }
            }
        }
        if (geniusLabelInfosAlready == null || geniusLabelInfosAlready.isEmpty()) {
            return;
        }
        for (GeniusLabelInfo info : geniusLabelInfosAlready) {
            if (!geniusLabelInfosAddedFromDB.contains(info)) {
                info.setLocal_use_count(info.getLocal_use_count() - 1);
                GeniusNoteManager.updateGeniusLabelInfo(info);
            }
        }
    }

    /**
     * A new label is appended to the unadded grid rather than attached. The grid is revealed, and
     * the add entry is rechecked against the per-book cap because the label count just grew.
     */
    @Override
    public void addLabelSuccess(GeniusLabelInfo label) {
        List<GeniusLabelInfo> labelInfos = lineNoteLabelUnAddAdapter.getAllLabelNotes();
        labelInfos.add(label);
        lineNoteLabelUnAddAdapter.setLabelNotesNotify(labelInfos);

        if (recyclerView_unadd.getVisibility() == View.GONE)
            recyclerView_unadd.setVisibility(View.VISIBLE);
        setAddLabelViewShow();
        LogManager.saveAddLabelLog(label.getLabelContent(), 1);
    }

    /**
     * Tapping the placeholder only reveals the unadded grid for picking.
     */
    @Override
    public void onClickAddLabelButton() {
        if (recyclerView_unadd.getVisibility() == View.GONE)
            recyclerView_unadd.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLabelSelectChanged(GeniusLabelInfo labelNotes, boolean isAdd) {
        if (isAdd) {
            onAddLabel(labelNotes);
        } else {
            onRemoveLabel(labelNotes);
        }
    }

    /**
     * Removes the label from the added grid. If what remains has at most 5 items and ends with a
     * selected label instead of the placeholder, a new placeholder is appended, since it was
     * dropped when the grid filled. For example, 5 labels with no placeholder, minus one, gives 4
     * labels plus a placeholder. The label is then marked unselected and appended to the unadded
     * grid.
     */
    public void onRemoveLabel(GeniusLabelInfo labelNotes) {
        if (labelNotes == null) {
            return;
        }
        if (recyclerView_unadd.getVisibility() == View.GONE)
            recyclerView_unadd.setVisibility(View.VISIBLE);

        List<GeniusLabelInfo> geniuslabelinfosadded = lineNoteLabelAddedAdapter.getAllLabelNotes();
        List<GeniusLabelInfo> geniuslabelinfosunadd = lineNoteLabelUnAddAdapter.getAllLabelNotes();


        geniuslabelinfosadded.remove(labelNotes);
        if (geniuslabelinfosadded.size() <= MAX_CHOOSE_LABEL && geniuslabelinfosadded.get(geniuslabelinfosadded.size() - 1).status) {
            GeniusLabelInfo info = new GeniusLabelInfo();
            info.setType(3);
            geniuslabelinfosadded.add(info);
        }
        lineNoteLabelAddedAdapter.setLabelNotesNotify(geniuslabelinfosadded);

        labelNotes.status = false;

        if (geniuslabelinfosunadd.add(labelNotes)) {
            lineNoteLabelUnAddAdapter.setLabelNotesNotify(geniuslabelinfosunadd);
        }
    }

    /**
     * Refuses with a toast when the added grid has 5 or more items ending in a selected label,
     * meaning it is full with no placeholder. Otherwise the label leaves the unadded grid and is
     * marked selected. At 4 labels plus the placeholder, the placeholder is replaced, giving 5
     * labels. Below that, the label is inserted just before the placeholder so the placeholder
     * stays last.
     */
    public void onAddLabel(GeniusLabelInfo labelNotes) {
        if (labelNotes == null) {
            return;
        }

        List<GeniusLabelInfo> geniuslabelinfosadded = lineNoteLabelAddedAdapter.getAllLabelNotes();
        List<GeniusLabelInfo> geniuslabelinfosunadd = lineNoteLabelUnAddAdapter.getAllLabelNotes();
        if (geniuslabelinfosadded.size() >= MAX_CHOOSE_LABEL && geniuslabelinfosadded.get(geniuslabelinfosadded.size() - 1).status) {
            ToastUtil.showToast("\u6700\u591a\u6dfb\u52a05\u6761\u6807\u7b7e");
            return;
        }

        geniuslabelinfosunadd.remove(labelNotes);
        lineNoteLabelUnAddAdapter.setLabelNotesNotify(geniuslabelinfosunadd);

        labelNotes.status = true;

        if (geniuslabelinfosadded.size() >= MAX_CHOOSE_LABEL && !geniuslabelinfosadded.get(geniuslabelinfosadded.size() - 1).status) {
            geniuslabelinfosadded.remove(geniuslabelinfosadded.size() - 1);
            geniuslabelinfosadded.add(labelNotes);
        } else {
            geniuslabelinfosadded.add(geniuslabelinfosadded.size() - 1, labelNotes);
        }
        lineNoteLabelAddedAdapter.setLabelNotesNotify(geniuslabelinfosadded);
    }
}
