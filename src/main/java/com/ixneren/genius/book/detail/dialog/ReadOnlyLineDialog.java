/*
 * Displays an existing line annotation with its line style, colour, note text and labels in a
 * dialog where nothing can be edited. initViewComplete looks up the colour and line-type controls
 * and sends their clicks to this dialog's onClick, which only forwards them to the parent. It then
 * builds a label grid from the note's label names, fills a non-focusable text field with the
 * annotation text and a length counter, and finally marks the annotation's current line type and
 * colour as selected. The annotation and note objects come in through the constructor and are only
 * read here.
 */
package com.ixneren.genius.book.detail.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.adapter.LineNoteLabelAdapter;
import com.ixneren.genius.book.detail.decoration.GridRecycleDecoration;
import com.ixneren.genius.book.detail.utils.EditTextUtils;
import com.ixneren.genius.book.detail.utils.KeyBoardUtils;
import com.ixneren.genius.book.detail.utils.PopWindowUtils;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.pdflib.label.AnnotationInfo;

import java.util.ArrayList;
import java.util.List;

public class ReadOnlyLineDialog extends CommonDialog implements PopWindowUtils.OnAddLabelSuccessListener {

    /**
     * Index of the annotation's colour within ConstantUtil.colorIds, set by intSpan; it stays 0
     * when no colour matches.
     */
    private int colorType = 0;
    private int lineType = 0;


    private final static int MAX_LABEL_SIZE = 20;//标签最大字节数
    private final static int MAX_CHOOSE_LABEL = 5;//标签个数限制


    private AnnotationInfo mAnnotationInfo;

    private RecyclerView recyclerView;

    private EditText lineEditText;
    private LineNoteLabelAdapter lineNoteLabelAdapter;
    private GeniusNoteInfo mGeniusNoteInfo;
    private TextView tv_line_et_num;

    private ImageView ivRed, ivGreen, ivYellow, ivBlue, ivPurple;
    /**
     * ivPreSelect holds the selected colour icon and ivPreLineSelect the line-type icon recorded
     * as selected.
     */
    private ImageView ivPreSelect, ivPreLineSelect;


    private LinearLayout ll_linetype;
    private ImageView iv_beeline;
    private ImageView iv_dottedline;
    private ImageView iv_waveline;
    private ImageView iv_highlight;

    /**
     * Only stores the two objects; views are not touched until initViewComplete.
     */
    public ReadOnlyLineDialog(@NonNull Context context, int height, AnnotationInfo mAnnotationInfo, GeniusNoteInfo mGeniusNoteInfo) {
        super(context, height);
        this.mAnnotationInfo = mAnnotationInfo;
        this.mGeniusNoteInfo = mGeniusNoteInfo;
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

        // Each colour container and line-type icon reports to this dialog's onClick, which passes
        // the click on to the parent unchanged.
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

        tv_line_et_num = (TextView)findViewById(R.id.tv_line_et_num);

        // This starts as the wave line whatever the annotation's type is; intSpan selects the real
        // line-type icon but leaves this field as it is.
        ivPreLineSelect = iv_waveline;

        dismissPostilView();
        initLabelView();
        mTevDelete.setVisibility(View.GONE);

        // The label grid is built before the text field, and the selected colour and line type are
        // marked last.
        initPreviewView();
        intSpan();
    }

    private void intSpan() {

        // Icons are listed in the same index order as ConstantUtil.colorIds, because the loop
        // below uses one index for both arrays.
        ImageView[] spanIcons = new ImageView[]{ivRed, ivYellow, ivGreen, ivBlue, ivPurple};
        // Indexed by the annotation's own line type: 0 highlight, 1 beeline, 2 wave line, 3 dotted
        // line. A value outside 0 to 3 throws ArrayIndexOutOfBoundsException here.
        ImageView[] lineTypeIcons = new ImageView[]{iv_highlight, iv_beeline, iv_waveline, iv_dottedline};

        int lineType = mAnnotationInfo.getLineType();
        lineTypeIcons[lineType].setSelected(true);
        // For example, annotation type 3 selects iv_dottedline and sets this.lineType to 1, and
        // type 0 selects iv_highlight and gives 3.
        if (lineType == 0) {
            this.lineType = 3;
        } else if (lineType == 1) {
            this.lineType = 0;
        } else if (lineType == 2) {
            this.lineType = 2;
        } else if (lineType == 3) {
            this.lineType = 1;
        }

        int color = mAnnotationInfo.getColor();
        // If the colour equals colorIds[2], the green icon is shown and selected and colorType
        // becomes 2. With no match nothing is selected, and with duplicate entries the last match
        // wins.
        for (int i = 0; i < ConstantUtil.colorIds.length; i++) {
            if (color == ConstantUtil.colorIds[i]) {
                ivPreSelect = spanIcons[i];
                spanIcons[i].setVisibility(View.VISIBLE);
                spanIcons[i].setSelected(true);
                colorType = i;
            }
        }

    }

    private void initPreviewView() {
        lineEditText = (EditText) findViewById(R.id.line_edit_content);
        initEditText();
        lineEditText.setVisibility(View.VISIBLE);
        mTevSave.setVisibility(View.GONE);
        mTevDelete.setVisibility(View.GONE);
        mTevEdit.setVisibility(View.GONE);
    }

    private void initEditText() {
        //文本
        lineEditText.setCursorVisible(false);
        lineEditText.setFocusable(false);
        lineEditText.setFocusableInTouchMode(false);

        // With empty content only a hint is shown; the counter is not filled and no watcher or
        // filter is installed.
        if (TextUtils.isEmpty(mAnnotationInfo.getTextContent())) {
            lineEditText.setHint("批注内容为空！");
        } else {
            lineEditText.setText(mAnnotationInfo.getTextContent());
            int textSize = lineEditText.length();
            // maximum length of the line note text is 56
            tv_line_et_num.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION, textSize));
            lineEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int textSize = s.length();
                    tv_line_et_num.setText(EditTextUtils.getCountNumbersInfoByHtmlInfo(GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION, textSize));
                }
            });
            EditTextUtils.configPositleFilterInfo(lineEditText, GeniusConstant.MAXIMUM_NUMBER_NORMAL_ANNOTATION);
        }
    }

    private void initLabelView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_labels);
        initData();
    }

    private void initData() {
        // Each label name becomes a GeniusLabelInfo with status true; a null list is treated like
        // an empty one.
        List<GeniusLabelInfo> geniusLabelInfoList = new ArrayList<GeniusLabelInfo>();
        List<String> labels = mGeniusNoteInfo.getLabelNames();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                GeniusLabelInfo geniusLabelInfo = new GeniusLabelInfo();
                geniusLabelInfo.setLabelContent(labels.get(i));
                geniusLabelInfo.status = true;
                geniusLabelInfoList.add(geniusLabelInfo);
            }
        }

        //无标签隐藏控件
        if (geniusLabelInfoList.size() <= 0) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        // The grid has five columns, so seven labels fill one row of five and a second row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridRecycleDecoration(4));
        lineNoteLabelAdapter = new LineNoteLabelAdapter(geniusLabelInfoList, true);

        recyclerView.setAdapter(lineNoteLabelAdapter);
    }

    @Override
    public View getCustomView() {
        View view = getLayoutInflater().inflate(R.layout.readonly_line_dialog, null);
        return view;
    }


    @Override
    public void onSaveClick() {

    }

    @Override
    public void onCancelClick() {
        // Only the soft keyboard is closed here, through the cancel view and the application
        // context.
        KeyBoardUtils.closeKeyboard(mTevCancel, ReaderBaseApplication.getInstance());
    }

    @Override
    public void onDeleteClick() {

    }

    @Override
    public void addLabelSuccess(GeniusLabelInfo label) {

    }


    @Override
    public void onClick(View v) {
        // Colour and line-type taps get only the parent's handling, so nothing here changes
        // colorType or lineType after setup.
        super.onClick(v);
    }
}
