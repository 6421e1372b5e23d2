/*
 * Hosts a note list view inside a drawer layout whose right-hand drawer is a filter panel for the
 * current book's notes, filtering by catalog range, date range, note type, line style and tag.
 * Swiping is locked, so the panel is opened by showScreenView, which the EventBus action 105
 * calls. On confirm, the selections are turned into lists and passed to GeniusNoteManager, and the
 * result is pushed into whichever note fragment NoteView is showing. Selections live in mTypeList,
 * the tag adapter's items, the two catalog bounds and the two date fields, and resetNoteScreen
 * returns them to defaults whenever the drawer closes. Finishing returns the shown fragment's
 * index with result code 100, and creation and destruction each log an open or close event.
 */
package com.ixneren.genius.book.detail.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusCatalogItemInfo;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.v.GeniusBaseActivity;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.adapter.CatalogAdapter;
import com.ixneren.genius.book.detail.adapter.PostilAdapter;
import com.ixneren.genius.book.detail.adapter.TypeAdapter;
import com.ixneren.genius.book.detail.bean.NoteManagerNoteType;
import com.ixneren.genius.book.detail.fragment.BaseNoteListFragment;
import com.ixneren.genius.book.detail.fragment.CloudNoteFragment;
import com.ixneren.genius.book.detail.fragment.LocalNoteFragment;
import com.ixneren.genius.book.detail.fragment.ShareNoteFragment;
import com.ixneren.genius.book.detail.listener.OnItemClickListener;
import com.ixneren.genius.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.book.detail.popupwindow.CustomPopWindow;
import com.ixneren.genius.book.detail.view.NoteView;
import com.ixneren.genius.book.detail.view.SpaceItemDecoration;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.manager.GeniusCatalogManager;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.utils.DeviceUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NoteManagerActivity extends GeniusBaseActivity implements View.OnClickListener {

    /**
     * Icons for the type cells in the filter grid; getTypeList pairs index i here with
     * note_types[i], so the length of this array sets how many cells exist.
     */
    private int[] type_ids = {
            R.drawable.icon_paint, R.drawable.icon_text, R.drawable.icon_image,
            R.drawable.icon_video, R.drawable.icon_audio, R.drawable.icon_beline,
            R.drawable.icon_dash, R.drawable.icon_curve, R.drawable.icon_highlight};
    private DrawerLayout mDrawerLayout;

    private NoteView mNoteView;
    private SwipeMenuRecyclerView mTypeRecycleView;
    private SwipeMenuRecyclerView mTagRecycleView;
    private PostilAdapter mPostilAdapter;
    private TypeAdapter mTypeAdapter;
    private LinearLayout mNoteScreen;
    private LinearLayout mSelectCatalog;
    private LinearLayout mSelectCatalogBox;
    private EditText mTevTimeStart;
    private EditText mTevTimeEnd;
    private ImageView mImgClose;
    private List<GeniusCatalogItemInfo> mCatalogInfo;
    private CustomPopWindow mCatalogPopFrom;
    private CustomPopWindow mCatalogPopTo;
    private TextView mTevCatalogFrom;
    private TextView mTevCatalogTo;

    /**
     * Catalog bounds chosen in the drop-downs; null means that end of the range is open, and
     * onConfirm then falls back to page 0 or page_count.
     */
    private GeniusCatalogItemInfo geniusCatalogItemStart;
    private GeniusCatalogItemInfo geniusCatalogItemEnd;

    /**
     * Total page count passed in the intent; onConfirm uses it as the end page when no end catalog
     * item is chosen.
     */
    private int page_count;

    /**
     * Holds the activity through a weak reference so a queued message cannot keep a finished
     * activity reachable; handleMessage returns early once the activity is gone and does nothing
     * further.
     */
    static class NoteManagerHandler extends Handler {
        private final WeakReference<NoteManagerActivity> weakReference;

        NoteManagerHandler(NoteManagerActivity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NoteManagerActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
        }
    }

    private final NoteManagerHandler mHandler = new NoteManagerHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_manager);
        // initView runs before EventBus registration, so the views that an action 105 touches
        // already exist by the time events can arrive.
        initView();
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Note type code for each type cell by index. Entries 5 to 8 all share code 1 and are told
     * apart by position in onConfirm. The last two entries are read only when onConfirm fills in
     * every type.
     */
    private int[] note_types = new int[]{13, 7, 19, 18, 17, 1, 1, 1, 1, 14, 11};

    private void initView() {
        // Defaults used when the intent has no extras: the first NoteView page and zero pages.
        int noteview_index = 0;
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                noteview_index = extras.getInt("noteview_index", 0);
                page_count = extras.getInt("pdfview_pageconut", 0);
                // Replaces the PointF from the field initializer; if the extras lack this key,
                // getParcelable returns null and getCurrentPageSize then returns null.
                pointF = extras.getParcelable("pdfview_params");
            }
        }

        Map<String, String> parser = new HashMap<>(3);
        parser.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        // The zero-based index is logged one-based, so index 0 is sent as 1.
        parser.put("book_note_noteModel", (noteview_index + 1) + "");
        parser.put("book_note_manageViewOpen", "1");//笔记筛选界面:1.打开/0.关闭
        LogManager.addLogByOperation(LogEventCode.event_note_openManagement.getCode(), parser);

        // The close and back callbacks both call onClose on the view before finishing, so the
        // overridden finish still sends the result.
        mNoteView = new NoteView(this, true, noteview_index) {
            @Override
            public void onSelectChanged() {
            }

            @Override
            public void onImageCloseClick() {
                mNoteView.onClose();
                NoteManagerActivity.this.finish();
            }

            @Override
            public void onImageBackClick() {
                mNoteView.onClose();
                NoteManagerActivity.this.finish();
            }
        };
        FrameLayout mNoteContain = (FrameLayout) findViewById(R.id.note_contain);
        mNoteContain.addView(mNoteView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mNoteScreen = (LinearLayout) findViewById(R.id.note_screen);
        ViewGroup.LayoutParams params = mNoteScreen.getLayoutParams();
        int screenWidth = DeviceUtil.getWidth(ReaderBaseApplication.getInstance());
        // The filter drawer is half the screen width, for example 540 px on a 1080 px wide screen.
        params.width = screenWidth / 2;
        mDrawerLayout = (DrawerLayout) findViewById(R.id.root_view);
        // Locked closed so the user cannot swipe the drawer open; opening it from code in
        // showScreenView is not blocked by this lock mode.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(drawerListener);

        mTagRecycleView = (SwipeMenuRecyclerView) findViewById(R.id.tag_list);
        // Tags show in a five-column grid with a spacing of 10 between items.
        GridLayoutManager mTagLayoutManager = new GridLayoutManager(this, 5);
        SpaceItemDecoration tag_space = new SpaceItemDecoration(10);
        mTagRecycleView.addItemDecoration(tag_space);
        mTagRecycleView.setLayoutManager(mTagLayoutManager);
        // The adapter keeps the label objects whose status fields record which tags are checked;
        // getTagList(true) reads those checks back from it.
        mPostilAdapter = new PostilAdapter(getTagList(false));
        mTagRecycleView.setAdapter(mPostilAdapter);

        // Built once, so the adapter, the cell click listener, onConfirm and resetNoteScreen all
        // work on the same objects and their checked flags.
        mTypeList = getTypeList();

        GridLayoutManager mTypeLayoutManager = new GridLayoutManager(this, 5);
        mTypeRecycleView = (SwipeMenuRecyclerView) findViewById(R.id.type_list);
        // Tapping a type cell only toggles its flag; nothing is filtered until confirm.
        mTypeRecycleView.setSwipeItemClickListener(mTypeItemClickListener);
        mTypeRecycleView.setLayoutManager(mTypeLayoutManager);
        mTypeAdapter = new TypeAdapter(mTypeList);
        mTypeRecycleView.setAdapter(mTypeAdapter);

        mTevTimeStart = (EditText) findViewById(R.id.time_start);
        mTevTimeStart.setOnClickListener(this);
        mTevTimeEnd = (EditText) findViewById(R.id.time_end);
        mTevTimeEnd.setOnClickListener(this);
        mSelectCatalogBox = (LinearLayout) findViewById(R.id.select_catalog);
        mSelectCatalog = (LinearLayout) findViewById(R.id.select_catg);
        mSelectCatalog.setOnClickListener(this);
        mTevCatalogFrom = (TextView) findViewById(R.id.tev_catalog_from);
        mTevCatalogTo = (TextView) findViewById(R.id.tev_catalog_to);
        mSelectCatalogBox.setOnClickListener(this);
        mImgClose = (ImageView) findViewById(R.id.note_screen_iv_close);
        mImgClose.setOnClickListener(this);
        findViewById(R.id.note_screen_bt_reset).setOnClickListener(this);
        findViewById(R.id.note_screen_bt_confirm).setOnClickListener(this);
        // Needs GeniusBookUtil.currentBookItem to be set, as getTagList above also does.
        mCatalogInfo = getCatalogInfo();
        // With a null or empty catalog the labels keep their layout text and both bounds stay
        // null.
        if (mCatalogInfo != null) {
            if (mCatalogInfo.size() != 0) {
                mTevCatalogFrom.setText(mCatalogInfo.get(0).getName());
                mTevCatalogTo.setText(mCatalogInfo.get(mCatalogInfo.size() - 1).getName());
                geniusCatalogItemStart = null;
                geniusCatalogItemEnd = null;
            }
        }
        // The default range runs from 2018-05-01 to today; resetNoteScreen restores the same
        // values.
        mTevTimeStart.setText("2018-05-01");
        mTevTimeEnd.setText(ConstantUtil.convert2NormalShortTime(new Date()));
        // The date fields cannot take focus or show a cursor, so a tap reaches onClick and opens
        // the date picker instead of the keyboard.
        mTevTimeStart.setCursorVisible(false);
        mTevTimeStart.setFocusable(false);
        mTevTimeStart.setFocusableInTouchMode(false);
        mTevTimeEnd.setCursorVisible(false);
        mTevTimeEnd.setFocusable(false);
        mTevTimeEnd.setFocusableInTouchMode(false);

    }

    private ArrayList<NoteManagerNoteType> mTypeList;

    /**
     * The loop bound comes from type_ids, which has nine entries, so only the first nine
     * note_types codes get a cell. Each cell starts unchecked and keeps its index as its position.
     */
    private ArrayList<NoteManagerNoteType> getTypeList() {
        ArrayList<NoteManagerNoteType> typeList = new ArrayList<>();
        int length = type_ids.length;
        for (int i = 0; i < length; i++) {
            typeList.add(new NoteManagerNoteType(type_ids[i], false, note_types[i], i));
        }
        return typeList;
    }

    /**
     * With copyStatus false the labels come fresh from the database. With true, each fresh label
     * takes the status of the adapter item with the same labelId, so the user's checks survive the
     * reload.
     */
    private List<GeniusLabelInfo> getTagList(boolean copyStatus) {
        // Detaching every cached label makes the query below build new objects rather than return
        // cached instances that the adapter also holds.
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().detachAll();
        List<GeniusLabelInfo> geniusLabelInfos = GeniusNoteManager.queryAllNoteLables(GeniusBookUtil.currentBookItem.getBook_id());
        if (copyStatus) {
            List<GeniusLabelInfo> currentLabels;
            if (mPostilAdapter != null) {
                currentLabels = mPostilAdapter.getmTagList();
            } else {
                currentLabels = new ArrayList<>();
            }
            try {
                // Labels are matched by labelId and the first match wins; a label not in the
                // adapter keeps the status the query gave it.
                for (int i = 0; i < geniusLabelInfos.size(); i++) {
                    GeniusLabelInfo newLabel = geniusLabelInfos.get(i);
                    if (currentLabels.size() > 0) {
                        for (int k = 0; k < currentLabels.size(); k++) {
                            if (newLabel.getLabelId().equals(currentLabels.get(k).getLabelId())) {
                                newLabel.status = currentLabels.get(k).status;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return geniusLabelInfos;
    }

    /**
     * Ties the drawer to the panel: catalog rows are disabled while it slides, then enabled and
     * given fresh tags once it is open; on close the panel is reset and action 106 is posted.
     */
    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // Any offset above zero disables the catalog rows, so a tap during the slide cannot
            // open a drop-down.
            if (slideOffset > 0) {
                mSelectCatalogBox.setClickable(false);
                mSelectCatalog.setClickable(false);
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            mSelectCatalogBox.setClickable(true);
            mSelectCatalog.setClickable(true);
            // Reloads labels without copying checks, so the tag grid reflects what is stored when
            // the drawer opens.
            mPostilAdapter.setDataNotify(getTagList(false));
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // This also runs after onConfirm, the close icon or the back key closes the drawer, so
            // every close leaves the panel at its defaults.
            resetNoteScreen();
            EventBus.getDefault().post(new NoteEvent(106));
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };

    /**
     * 显示筛选视图
     */
    public void showScreenView() {
        // The log records 1 for open together with the current note mode.
        mDrawerLayout.openDrawer(Gravity.RIGHT);
        LogManager.saveFilterOpenCloseLog(getNoteLogType(), 1);
    }

    /**
     * 筛选
     */
    public void onConfirm() {
        //选中的笔记类型
        List<Integer> selectedNoteTypeStatus = new ArrayList<>();
        //选中标签的服务端id
        List<String> selectedTagIds = new ArrayList<>();
        //选中的线型
        List<Integer> selectedTypes = new ArrayList<>();

        // Reloads tags while keeping the adapter's checks, so the loop below sees what the user
        // ticked.
        List<GeniusLabelInfo> tagList = getTagList(true);
        boolean isAllTypes = false;
        boolean isAllTags = false;
        // Cells with code 1 are line styles: positions 5, 6, 7 and 8 map to line codes 1, 3, 2 and
        // 0. Ticking only position 6 therefore gives selectedTypes [3] and note types [1].
        for (int i = 0; i < mTypeList.size(); i++) {
            NoteManagerNoteType noteType = mTypeList.get(i);
            if (noteType.isChecked()) {
                selectedNoteTypeStatus.add(noteType.getType());
                if (1 == noteType.getType()) {
                    int position = noteType.getPosition();
                    if (position == 5) {
                        selectedTypes.add(1);
                    } else if (position == 6) {
                        selectedTypes.add(3);
                    } else if (position == 7) {
                        selectedTypes.add(2);
                    } else if (position == 8) {
                        selectedTypes.add(0);
                    }
                }
            }
        }
        // Checked tags are collected by server id for the query and by content, comma-separated,
        // for the log, for example "a,b".
        StringBuilder filterTags = new StringBuilder();
        for (int i = 0; i < tagList.size(); i++) {
            GeniusLabelInfo labelInfo = tagList.get(i);
            if (labelInfo.status) {
                selectedTagIds.add(String.valueOf(labelInfo.getLabelServerId()));
                if (filterTags.length() > 0)
                    filterTags.append(',');
                filterTags.append(labelInfo.getLabelContent());
            }
        }
        // No type ticked means every code in note_types; the contains check drops repeats, so the
        // eleven entries give eight distinct codes.
        if (selectedNoteTypeStatus.size() == 0) {
            for (int noteType : note_types) {
                if (!selectedNoteTypeStatus.contains(noteType)) {
                    selectedNoteTypeStatus.add(noteType);
                }
            }
        }
        // isAllTypes depends only on the line styles. A selection with no line style leaves this
        // list empty, so all four line codes are added and isAllTypes becomes true.
        if (selectedTypes.size() == 0) {
            isAllTypes = true;
            selectedTypes.add(1);
            selectedTypes.add(3);
            selectedTypes.add(2);
            selectedTypes.add(0);
        }

        // No tag ticked means every tag's server id, with isAllTags true; a book with no tags
        // leaves the list empty but still sets isAllTags.
        if (selectedTagIds.size() == 0) {
            isAllTags = true;
            for (int i = 0; i < tagList.size(); i++) {
                selectedTagIds.add(String.valueOf(tagList.get(i).getLabelServerId()));
            }
        }
        // Times are padded to cover whole days, so a range from 2018-5-1 to 2018-5-1 spans
        // midnight to 23:59:59 of that day.
        String startTime = mTevTimeStart.getText().toString() + " 00:00:00";
        String endTime = mTevTimeEnd.getText().toString() + " " + "23:59:59";
        long selectedStartTime = ConstantUtil.convert2MilliSecondTime(startTime);
        long selectedEndTime = ConstantUtil.convert2MilliSecondTime(endTime);

        // The page range defaults to 0 through page_count; a chosen start contributes its first
        // page and a chosen end its last page.
        int startPageIndex = 0;
        int endPageIndex = page_count;
        if (geniusCatalogItemStart != null) {
            startPageIndex = geniusCatalogItemStart.getPageIndex();
        }
        if (geniusCatalogItemEnd != null) {
            endPageIndex = geniusCatalogItemEnd.getPageEndIndex();
        }
        List<GeniusNoteInfo> noteInfos = null;
        // Local notes are queried by book id, while cloud notes are filtered from the list the
        // cloud fragment already holds. For any other fragment noteInfos stays null, and that null
        // is what recyclerSetData receives.
        if (mNoteView.getCurrentBookDetailFragment() != null && mNoteView.getCurrentBookDetailFragment() instanceof LocalNoteFragment) {
            noteInfos = GeniusNoteManager.advancedFilter(GeniusBookUtil.currentBookItem.getBook_id(), startPageIndex, endPageIndex, selectedStartTime, selectedEndTime, selectedNoteTypeStatus, selectedTagIds, selectedTypes, isAllTypes, isAllTags);
        } else if (mNoteView.getCurrentBookDetailFragment() != null && mNoteView.getCurrentBookDetailFragment() instanceof CloudNoteFragment) {
            noteInfos = GeniusNoteManager.advancedCloudFilter(mNoteView.getCurrentBookDetailFragment().getNoteInfoList(), startPageIndex, endPageIndex, selectedStartTime, selectedEndTime, selectedNoteTypeStatus, selectedTagIds, selectedTypes, isAllTypes, isAllTags);
        }
        if (mNoteView.getCurrentBookDetailFragment() != null) {
            mNoteView.getCurrentBookDetailFragment().recyclerSetData(noteInfos);
            mNoteView.getCurrentBookDetailFragment().onNoteFilter();
        }

        // Log of the applied filter; the line-style list is logged without brackets, so [1, 3]
        // becomes "1, 3".
        Map<String, String> parser = new HashMap<>();
        parser.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        parser.put("book_note_noteModel", getNoteLogType() + "");//笔记显示形式:1.本地/2.云备份/3.共享笔记
        parser.put("book_note_noteFilterChapters", startPageIndex + "-" + endPageIndex);//笔记筛选所选页码范围:起始页-结束页
        parser.put("book_note_noteFilterTime", startTime + "-" + endTime);//笔记筛选时间:起始时间-结束时间
        try {
            parser.put("book_note_noteFilterNoteType", Arrays.toString(selectedTypes.toArray()).replace("[", "").replace("]", ""));//笔记筛选线型
        } catch (Exception e) {
            e.printStackTrace();
        }
        parser.put("book_note_noteFilterTag", filterTags.toString());//笔记筛选标签:标签1,标签2,标签3
        LogManager.addLogByOperation(LogEventCode.event_note_noteFilterSearch.getCode(), parser);

        // Reset runs before closeDrawer, and onDrawerClosed resets again and posts action 106 once
        // the drawer finishes closing.
        resetNoteScreen();
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public void onClick(View v) {
        int eventId = v.getId();
        // select_catalog drives the start drop-down and select_catg the end one. A tap on an open
        // list dismisses it, and its dismiss listener logs the close.
        if (eventId == R.id.select_catalog) {
            if (getCatalogPop(v, true).isShowing()) {
                getCatalogPop(v, true).dismiss();
            } else {
                getCatalogPop(v, true).showAsDropDown(v, 0, -2);
                LogManager.saveCatalogListLog(getCatalogLogType(), true);
            }
        } else if (eventId == R.id.select_catg) {
            if (getCatalogPop(v, false).isShowing()) {
                getCatalogPop(v, false).dismiss();
            } else {
                getCatalogPop(v, false).showAsDropDown(v, 0, -2);
                LogManager.saveCatalogListLog(getCatalogLogType(), true);
            }
        } else if (eventId == R.id.time_start || eventId == R.id.time_end) {
            // The picker opens at 2018-05-01 for the start field and at today for the end field,
            // not at the field's current text.
            String currentTime = eventId == R.id.time_start ? "2018-05-01" : ConstantUtil.getCurrentDate();
            String[] timeParser = currentTime.split(" ");
            String[] time = timeParser[0].split("-");
            int year = 0, monthOfYear = 0, dayOfMonth = 0;
            // Only a date with exactly three dash-separated parts is parsed; otherwise all three
            // values stay 0.
            if (time.length == 3) {
                year = Integer.parseInt(time[0]);
                monthOfYear = Integer.parseInt(time[1]);
                dayOfMonth = Integer.parseInt(time[2]);
            }
            DatePickerDialog dialog = new DatePickerDialog(this,
                    DatePickerDialog.THEME_HOLO_DARK,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // DatePicker months are zero-based, hence +1 here and -1 when the
                            // dialog is built. The text has no zero padding, so May 1 gives
                            // 2018-5-1.
                            String timeStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            long start, end;
                            if (eventId == R.id.time_start) {
                                start = ConstantUtil.convert2MilliSecondTime(timeStr + " 00:00:00");
                                end = ConstantUtil.convert2MilliSecondTime(mTevTimeEnd.getText().toString() + " 23:59:59");
                            } else {
                                start = ConstantUtil.convert2MilliSecondTime(mTevTimeStart.getText().toString() + " 00:00:00");
                                end = ConstantUtil.convert2MilliSecondTime(timeStr + " 23:59:59");
                            }
                            // The new date is checked against the other field's current text. An
                            // inverted range shows a toast and leaves the tapped field v
                            // unchanged.
                            if (start > end) {
                                ToastUtil.showToast("结束日期小于起始日期，请重新选择！");
                            } else {
                                ((EditText) v).setText(timeStr);
                                ((EditText) v).setTextColor(ConstantUtil.getColor(R.color.text_active_color));
                            }
                        }
                    },
                    year, monthOfYear - 1, dayOfMonth);
            dialog.show();

        } else if (eventId == R.id.note_screen_iv_close) {
            // The close icon posts action 106 itself, and onDrawerClosed posts it again when the
            // drawer finishes closing.
            EventBus.getDefault().post(new NoteEvent(106));
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
            LogManager.saveFilterOpenCloseLog(getNoteLogType(), 0);

        } else if (eventId == R.id.note_screen_bt_reset) {
            // Reset leaves the drawer open, unlike confirm and the close icon.
            resetNoteScreen();

            Map<String, String> parser = new HashMap<>(2);
            parser.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
            parser.put("book_note_noteModel", getNoteLogType() + "");//笔记显示形式:1.本地/2.云备份/3.共享笔记
            LogManager.addLogByOperation(LogEventCode.event_note_NoteFilterResetting.getCode(), parser);

        } else if (eventId == R.id.note_screen_bt_confirm) {
            onConfirm();
        }
    }

    /**
     * 获取目录日志type，6.本地/7.云备份/8.共享笔记
     */
    private int getCatalogLogType() {
        // Uses the same fragment checks as getNoteLogType with values five higher; a null or
        // unrecognised fragment counts as local.
        BaseNoteListFragment fragment = mNoteView.getCurrentBookDetailFragment();
        int noteLogType = 6;
        if (fragment == null) {
            noteLogType = 6;
        } else if (fragment instanceof LocalNoteFragment) {
            noteLogType = 6;
        } else if (fragment instanceof CloudNoteFragment) {
            noteLogType = 7;
        } else if (fragment instanceof ShareNoteFragment) {
            noteLogType = 8;
        }
        return noteLogType;
    }

    /**
     * 获取笔记的日志type，1.本地/2.云备份/3.共享笔记
     */
    private int getNoteLogType() {
        // A null or unrecognised fragment counts as local, 1.
        BaseNoteListFragment fragment = mNoteView.getCurrentBookDetailFragment();
        int noteLogType = 1;
        if (fragment == null) {
            noteLogType = 1;
        } else if (fragment instanceof LocalNoteFragment) {
            noteLogType = 1;
        } else if (fragment instanceof CloudNoteFragment) {
            noteLogType = 2;
        } else if (fragment instanceof ShareNoteFragment) {
            noteLogType = 3;
        }
        return noteLogType;
    }

    /**
     * Each drop-down is created on first request and then cached, so both lists keep the catalog
     * list loaded in initView. Each popup is as wide as the tapped row and 800 tall.
     */
    private CustomPopWindow getCatalogPop(View v, boolean isFrom) {
        if (isFrom) {
            if (mCatalogPopFrom == null) {
                mCatalogPopFrom = new CustomPopWindow(this, new CatalogAdapter(mCatalogInfo, new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (mCatalogPopFrom != null && mCatalogPopFrom.isShowing()) {
                            mCatalogPopFrom.dismiss();
                        }
                        if (mCatalogInfo != null) {
                            GeniusCatalogItemInfo selectedItem = mCatalogInfo.get(position);
                            // A start whose first page comes after the chosen end's first page is
                            // rejected; with no end chosen, any item is accepted.
                            if (geniusCatalogItemEnd != null) {
                                if (selectedItem.getPageIndex() > geniusCatalogItemEnd.getPageIndex()) {
                                    ToastUtil.showToast("选择目录位置开始大于结束，请重新选择");
                                    return;
                                }
                            }
                            geniusCatalogItemStart = selectedItem;
                            String catalogName = mCatalogInfo.get(position).getName();
                            mTevCatalogFrom.setText(catalogName);
                            mTevCatalogFrom.setTextColor(ConstantUtil.getColor(R.color.text_active_color));
                        }
                    }
                }, false),
                        v.getMeasuredWidth(), 800);
                mCatalogPopFrom.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        LogManager.saveCatalogListLog(getCatalogLogType(), false);
                    }
                });
            }
            return mCatalogPopFrom;
        }
        if (mCatalogPopTo == null) {
            mCatalogPopTo = new CustomPopWindow(this, new CatalogAdapter(mCatalogInfo, new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (mCatalogPopTo != null && mCatalogPopTo.isShowing()) {
                        mCatalogPopTo.dismiss();
                    }
                    if (mCatalogInfo != null) {
                        GeniusCatalogItemInfo selectedItem = mCatalogInfo.get(position);
                        // This mirrors the start check: an end whose first page comes before the
                        // chosen start's first page is rejected.
                        if (geniusCatalogItemStart != null) {
                            if (geniusCatalogItemStart.getPageIndex() > selectedItem.getPageIndex()) {
                                ToastUtil.showToast("选择目录位置开始大于结束，请重新选择");
                                return;
                            }
                        }
                        geniusCatalogItemEnd = selectedItem;
                        String catalogName = mCatalogInfo.get(position).getName();
                        mTevCatalogTo.setText(catalogName);
                        mTevCatalogTo.setTextColor(ConstantUtil.getColor(R.color.text_active_color));
                    }
                }
            }, false),
                    v.getMeasuredWidth(), 800);
            mCatalogPopTo.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    LogManager.saveCatalogListLog(getCatalogLogType(), false);
                }
            });
        }
        return mCatalogPopTo;
    }

    /**
     * Returns every filter control to its initial state in grey: catalog labels to the first and
     * last items, dates to 2018-05-01 and today, all type cells unchecked, and tags reloaded from
     * the database.
     */
    private void resetNoteScreen() {
        if (mCatalogInfo != null) {
            if (mCatalogInfo.size() != 0) {
                mTevCatalogFrom.setText(mCatalogInfo.get(0).getName());
                mTevCatalogFrom.setTextColor(ConstantUtil.getColor(R.color.ca_gray));
                mTevCatalogTo.setText(mCatalogInfo.get(mCatalogInfo.size() - 1).getName());
                mTevCatalogTo.setTextColor(ConstantUtil.getColor(R.color.ca_gray));
                geniusCatalogItemStart = null;
                geniusCatalogItemEnd = null;
            }
        }
        mTevTimeStart.setText("2018-05-01");
        mTevTimeStart.setTextColor(ConstantUtil.getColor(R.color.ca_gray));
        mTevTimeEnd.setText(ConstantUtil.convert2NormalShortTime(new Date()));
        mTevTimeEnd.setTextColor(ConstantUtil.getColor(R.color.ca_gray));
        mTevTimeStart.setCursorVisible(false);
        mTevTimeStart.setFocusable(false);
        mTevTimeStart.setFocusableInTouchMode(false);
        mTevTimeEnd.setCursorVisible(false);
        mTevTimeEnd.setFocusable(false);
        mTevTimeEnd.setFocusableInTouchMode(false);

        for (int i = 0; i < mTypeList.size(); i++) {
            NoteManagerNoteType noteType = mTypeList.get(i);
            noteType.setChecked(false);
        }
        mTypeAdapter.notifyDataSetChanged();
        // Detaching here as well as inside getTagList makes the reloaded tags new objects with
        // their stored status, so the adapter's checked objects are not reused.
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().detachAll();
        mPostilAdapter.setDataNotify(getTagList(false));
    }

    private List<GeniusCatalogItemInfo> getCatalogInfo() {
        List<GeniusCatalogItemInfo> catalogItemInfos = GeniusCatalogManager.queryCatalogInfos(GeniusBookUtil.currentBookItem.getBook_id());
        return catalogItemInfos;
    }

    /**
     * Toggles one cell and redraws only that item; the change stays in mTypeList until confirm or
     * reset.
     */
    private SwipeItemClickListener mTypeItemClickListener = new SwipeItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            NoteManagerNoteType noteType = mTypeList.get(position);
            noteType.setChecked(!noteType.isChecked());
            mTypeAdapter.notifyItemChanged(position);
        }
    };

    /**
     * Runs on the main thread; only action 105 is handled, and it opens the filter drawer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteEvent event) {

        switch (event.getAction()) {
            case 105:
                showScreenView();
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (mDrawerLayout != null) {
            mDrawerLayout.removeDrawerListener(drawerListener);
        }
        super.onDestroy();
        // This clears sticky events of every type on the default bus, not only those this screen
        // posted.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        // Mirrors the open log in initView, with 0 for closed and the current note mode instead of
        // the launch index.
        Map<String, String> parser = new HashMap<>(3);
        parser.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        parser.put("book_note_noteModel", getNoteLogType() + "");//笔记显示形式:1.本地/2.云备份/3.共享笔记
        parser.put("book_note_manageViewOpen", "0");//笔记筛选界面:1.打开/0.关闭
        LogManager.addLogByOperation(LogEventCode.event_note_openManagement.getCode(), parser);
    }

    @Override
    public void finish() {
        // Result code 100 carries result_index, which is 0 for local, 1 for cloud and 2 for share.
        // The NoteView close and back callbacks also pass through here.
        Intent intent=new Intent();
        intent.putExtra("result_index",getShowFragmentIndex());
        setResult(100,intent);
        NoteManagerHelper.getInstance().setAllSelectorUnSelectable();
        super.finish();
    }

    public int getShowFragmentIndex(){
        // Null and unrecognised fragments both map to 0.
        if(mNoteView.getCurrentBookDetailFragment()==null
                ||mNoteView.getCurrentBookDetailFragment() instanceof LocalNoteFragment){
            return 0;
        }else if(mNoteView.getCurrentBookDetailFragment() instanceof CloudNoteFragment){
            return 1;
        }else if(mNoteView.getCurrentBookDetailFragment() instanceof ShareNoteFragment){
            return 2;
        }else{
            return 0;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open drawer, then an open folder detail, and only then falls
        // through to the base class handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                return true;
            }
            if (mNoteView != null && mNoteView.isFolderDetailShowing()) {
                mNoteView.dismissFolderDetail();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwards to the note view, and does nothing before initView has created it.
     */
    public void setNoteViewTitle(String title) {
        if (mNoteView != null) {
            mNoteView.setNoteViewTitle(title);
        }
    }

    /**
     * Default value, which initView replaces with the intent's pdfview_params whenever the intent
     * has extras.
     */
    private PointF pointF = new PointF();
    public PointF getCurrentPageSize() {
        return pointF;
    }

}
