/*
 * Shows the contents of one shared cloud folder fetched by id. onAttach requests it, and
 * handJsonData splits the response into top-level rows, per-folder note lists and two caption
 * lists, then sets the title, header and list. Folder rows expand and collapse in place by
 * splicing their notes from studentMapInfos into mNoteInfos, while the type-3 selector's positions
 * are shifted so the same rows stay selected. For teachers outside the manager screen, a header
 * shows the two caption lists and opens VerticalPDFActivity with the saved response. Import
 * actions gather selected or swiped notes, expanding folders into their notes, and hand them to
 * import2LocalLoop.
 */
package com.ixneren.genius.book.detail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteQueryInfo;
import com.ixneren.genius.base.entity.response.NoteInfoResponse;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.activity.VerticalPDFActivity;
import com.ixneren.genius.book.detail.adapter.StudentNameAdapter;
import com.ixneren.genius.book.detail.listener.OnItemClickListener;
import com.ixneren.genius.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.book.detail.utils.DataHolder;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.manager.GeniusHttpManager;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.FProtocol;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudDetailFragment extends BaseNoteListFragment {

    /**
     * Hook checked by every PatchProxy.proxy guard below; when the returned result reports
     * isSupported, the guarded method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Whether the header's card of caption lists is expanded; toggled by the show-state click
     * listener and read to pick the value that gets logged.
     */
    boolean isShowState = false;

    /**
     * Captions of folders that came back with at least one note; their count is the first figure
     * in the header's submitted text.
     */
    List<String> alreadyCommitedStudentNames = new ArrayList<>();
    /**
     * Captions of folders that came back with no notes; added to the count above to give the
     * total.
     */
    List<String> unCommitedStudentNames = new ArrayList<>();

    /**
     * Top-level rows built by handJsonData: one row per non-empty folder plus one per loose note;
     * returned by getNoteInfoList.
     */
    List<GeniusNoteInfo> geniusNoteInfoList = new ArrayList<>();

    /**
     * Notes of each non-empty folder keyed by folder id; openFolder, closeFolder and
     * import2LocalNote look them up with the id parsed back from getFolder_id.
     */
    Map<Long, List<GeniusNoteInfo>> studentMapInfos = new HashMap<>();

    /**
     * Replaced by the response caption; used as the list title, the file name extra for the PDF
     * screen and in log calls.
     */
    private String title = "文件夹标题";

    @Override
    public void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each time the page is shown, refresh stays disabled and any search text and search view
        // are cleared.
        mRefreshLayout.setEnabled(false);
        mSearchEdit.setText("");
        dismissSearchView();
    }

    @Override
    public void searchByKeyWord(String str) {
    }

    @Override
    public int getNoteListType() {
        // Type 3 matches the selector index used with getCurrentSelector(3) in the folder methods.
        return 3;
    }

    @Override
    public void checkAll() {
    }

    @Override
    public void onActionClick() {
    }

    @Override
    public void setNoSearchView() {
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pull-to-refresh only switches itself off; nothing is reloaded.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void onLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 958, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ends load-more at once, since all rows come from the single response requested in
        // onAttach.
        mRecyclerView.loadMoreFinish(true, false);
    }

    @Override
    public void onItemClick(View view, int i) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 959, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int itemViewType = mBaseNoteAdapter.getItemViewType(i);
        // Only rows of view type 1 or 3 toggle a folder; clicks on other rows do nothing here.
        if (itemViewType == 1 || itemViewType == 3) {
            GeniusNoteInfo geniusNoteInfo = mNoteInfos.get(i);
            if (geniusNoteInfo.isFolderOpen()) {
                closeFolder(geniusNoteInfo, i);
            } else {
                openFolder(geniusNoteInfo, i);
            }
        }
    }

    private void openFolder(GeniusNoteInfo geniusNoteInfo, int i) {
        if (PatchProxy.proxy(new Object[]{geniusNoteInfo, new Integer(i)}, this, changeQuickRedirect, false, 960, new Class[]{GeniusNoteInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both lookups happen before the empty check, so a folder without stored notes leaves the
        // rows and selections untouched.
        List<GeniusNoteInfo> list = studentMapInfos.get(Long.parseLong(geniusNoteInfo.getFolder_id()));
        // The folder row's own selection state is copied onto each note inserted under it.
        boolean contains = NoteManagerHelper.getInstance().getCurrentSelector(3).getSelectedPositions().contains(i);
        if (list == null || list.isEmpty()) {
            return;
        }
        // Selected rows below the folder move down with their notes, the last one first.
        List<Integer> selectedPositions = NoteManagerHelper.getInstance().getCurrentSelector(3).getSelectedPositions();
        // Walks from the end and stops at the first position not below the folder, so it relies on
        // ascending order. Example: a folder at 2 with 3 notes and selections [1, 4, 6]: 6 becomes
        // 9, 4 becomes 7, and 1 stays.
        for (int k = selectedPositions.size() - 1; k >= 0 && selectedPositions.get(k) > i; k--) {
            NoteManagerHelper.getInstance().getCurrentSelector(3).setSelected(selectedPositions.get(k), 0L, false);
            NoteManagerHelper.getInstance().getCurrentSelector(3).setSelected(selectedPositions.get(k) + list.size(), 0L, true);
        }
        // The inserted notes take positions i+1 through i+list.size(); with i = 2 and 3 notes,
        // that is 3, 4 and 5.
        for (int i2 = 0; i2 < list.size(); i2++) {
            list.get(i2).setInFolder(true);
            NoteManagerHelper.getInstance().getCurrentSelector(3).setSelected(i + i2 + 1, 0L, contains);
        }
        // The rows are inserted after the selections are shifted, so positions and rows line up
        // when the adapter is given the list.
        mNoteInfos.addAll(i + 1, list);
        geniusNoteInfo.setFolderOpen(true);
        mBaseNoteAdapter.setDataWithoutReset(mNoteInfos);

        //打开文件夹埋点
        LogManager.saveCloseOpenFolderLog(geniusNoteInfo.getFolderName(), 1);
    }

    private void closeFolder(GeniusNoteInfo geniusNoteInfo, int i) {
        if (PatchProxy.proxy(new Object[]{geniusNoteInfo, new Integer(i)}, this, changeQuickRedirect, false, 961, new Class[]{GeniusNoteInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<GeniusNoteInfo> list = studentMapInfos.get(Long.parseLong(geniusNoteInfo.getFolder_id()));
        // Removes the folder's notes by matching the stored list's elements, which are the same
        // objects openFolder inserted.
        mNoteInfos.removeAll(list);
        geniusNoteInfo.setFolderOpen(false);
        // Read before the positions below are cleared, and reapplied to the folder row at the end.
        boolean contains = NoteManagerHelper.getInstance().getCurrentSelector(3).getSelectedPositions().contains(i);
        // Clears the positions the notes held: with i = 2 and 3 notes, positions 3, 4 and 5.
        for (int i2 = 0; i2 < list.size(); i2++) {
            NoteManagerHelper.getInstance().getCurrentSelector(3).setSelected(i + i2 + 1, 0L, false);
        }
        // Selected rows below the folder's notes move up with their notes.
        for (int position : NoteManagerHelper.getInstance().getCurrentSelector(3).getSelectedPositions()) {
            // Only positions past the old last note shift up: with i = 2 and 3 notes, a selection
            // at 9 moves to 6.
            if (position > i + list.size()) {
                NoteManagerHelper.getInstance().getCurrentSelector(3).setSelected(position, 0L, false);
                NoteManagerHelper.getInstance().getCurrentSelector(3).setSelected(position - list.size(), 0L, true);
            }
        }
        NoteManagerHelper.getInstance().getCurrentSelector(3).setSelected(i, 0L, contains);
        mBaseNoteAdapter.setDataWithoutReset(mNoteInfos);

        //关闭文件夹埋点
        LogManager.saveCloseOpenFolderLog(geniusNoteInfo.getFolderName(), 0);
    }

    @Override
    public void setView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The top tool bar with the import button shows only in the manager screen.
        if (isManagerActivity()) {
            mTopTool.setVisibility(View.VISIBLE);
            mImgImport.setVisibility(View.VISIBLE);
        } else {
            mTopTool.setVisibility(View.GONE);
        }
    }

    @Override
    public void dataSetChanged() {
    }

    @Override
    public void show() {
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public List<GeniusNoteInfo> getNoteInfoList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 963, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Turns refresh off as a side effect of returning the rows; the list stays empty until
        // handJsonData fills it.
        mRefreshLayout.setEnabled(false);
        return geniusNoteInfoList;
    }

    @Override
    public int getRightMenuBackground() {
        return R.drawable.selector_blue;
    }

    @Override
    public String getRightMenuString(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 964, new Class[]{Integer.TYPE}, String.class);
        // Every swipe menu position gets the same import-to-local label.
        return proxy.isSupported ? (String) proxy.result : getString(R.string.import_to_local);
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 965, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        // Clears values held in DataHolder before this page loads; the response is saved there
        // again only when a caption is tapped.
        DataHolder.INSTANCE.clear();
        // The dialog is dismissed on each exit path: missing arguments, a failed request, or
        // handJsonData on success.
        showProgressDialogNoCancel(getString(R.string.data_loading));
        Bundle arguments = getArguments();
        if (arguments == null) {
            dismissProgressDialog();
            return;
        }
        // SHARE_PARAM holds the folder id; Bundle.getLong gives 0 when the key is absent, and that
        // value is still sent.
        long j = arguments.getLong("SHARE_PARAM");
        GeniusNoteQueryInfo geniusNoteQueryInfo = new GeniusNoteQueryInfo();
        if (GeniusUserManager.INSTANCE.isTeacher()) {
            geniusNoteQueryInfo.user_type = "teacher";
        } else {
            geniusNoteQueryInfo.user_type = "student";
        }
        geniusNoteQueryInfo.user_code = GeniusUserManager.INSTANCE.getCurrentUserId();
        GeniusHttpManager.getInstance().queryFolderNoteInfos(String.valueOf(j), geniusNoteQueryInfo, new IResponseCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void resultDataSuccess(int i, String str) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 975, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Parsing runs through handJsonData, which also dismisses the progress dialog.
                CloudDetailFragment.this.handJsonData(str);
            }

            @Override
            public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String str) {
                if (PatchProxy.proxy(new Object[]{new Integer(i), responseStatus, str}, this, changeQuickRedirect, false, 976, new Class[]{Integer.TYPE, FProtocol.NetDataProtocol.ResponseStatus.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure only the dialog is closed, and the list stays empty.
                CloudDetailFragment.this.dismissProgressDialog();
            }
        });
    }

    /**
     * Raw response kept for the PDF screen; it is saved to DataHolder under json_data when a
     * submitted caption is tapped.
     */
    private String homeworkJson = "";

    /**
     * Turns the folder response into rows. Example: folder A with two notes, empty folder B and a
     * loose note C give the rows [A-folder, C], the submitted list [A], the unsubmitted list [B],
     * and A's two notes stored under A's id.
     */
    private void handJsonData(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 966, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dismissed first, so an empty body still closes the dialog.
        dismissProgressDialog();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.homeworkJson = str;
        NoteInfoResponse noteInfoResponse = new Gson().fromJson(str, NoteInfoResponse.class);
        title = noteInfoResponse.getCaption();
        // Shown as the deadline in both header variants.
        endTime = noteInfoResponse.getEnd_time();

        List<NoteInfoResponse.DataModel> annotations = noteInfoResponse.getAnnotations();

        if (annotations != null && annotations.size() > 0) {
            for (int i = 0; i < annotations.size(); i++) {
                NoteInfoResponse.DataModel dataModel = annotations.get(i);
                if (dataModel.isFolder()) {
                    List<NoteInfoResponse.DataModel> annotations2 = dataModel.getAnnotations();
                    if (annotations2 != null && annotations2.size() > 0) {
                        GeniusNoteInfo geniusNoteInfo = new GeniusNoteInfo();
                        geniusNoteInfo.setAnnotationId(dataModel.getId());
                        geniusNoteInfo.setIsFolder(true);
                        geniusNoteInfo.setFolder_id(String.valueOf(dataModel.getId()));
                        geniusNoteInfo.setFolderName(dataModel.getCaption());
                        // The row's date starts as the folder's insert time and is replaced by the
                        // first child note's insert time when that entry is non-null.
                        geniusNoteInfo.setDate(ConstantUtil.convert2MilliSecondTime(dataModel.getInsert_time()));
                        if (annotations2.get(0) != null) {
                            geniusNoteInfo.setDate(ConstantUtil.convert2MilliSecondTime(annotations2.get(0).getInsert_time()));
                        }
                        // Folders start closed, so the first tap on the row opens them.
                        geniusNoteInfo.isFolderOpen = false;

                        geniusNoteInfoList.add(geniusNoteInfo);
                        alreadyCommitedStudentNames.add(dataModel.getCaption());
                        studentMapInfos.put(dataModel.getId(), GeniusNoteManager.generateGeniusNoteInfos(annotations2));
                    } else {
                        unCommitedStudentNames.add(dataModel.getCaption());
                    }
                } else {
                    // A loose note is wrapped in a one-element list so the same converter builds
                    // its row.
                    List<NoteInfoResponse.DataModel> arrayList = new ArrayList<>();
                    arrayList.add(dataModel);
                    geniusNoteInfoList.addAll(GeniusNoteManager.generateGeniusNoteInfos(arrayList));
                }
            }

        }
        // Title and header are set after parsing because the header's counts come from the caption
        // lists filled above.
        setNoteViewTitle(title);
        setHeader();
        recyclerSetData(geniusNoteInfoList);
        // When there are no rows, the list view is still made visible.
        if (geniusNoteInfoList == null || geniusNoteInfoList.size() < 1) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private String endTime;

    /**
     * Builds the submission header or fills the inline info bar. Only a teacher when
     * GeniusAnnotationUtil.isMyShared is false, or a student when it is true, gets past the first
     * check; everyone else gets null. In the manager screen the counts and deadline go into the
     * fixed info bar and null is returned. Outside it, a teacher gets an inflated header with both
     * caption grids and a student gets null. Example: 3 non-empty and 2 empty folders give a count
     * of 3/5.
     */
    public View getFolderRootView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 967, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        if ((!GeniusUserManager.INSTANCE.isTeacher() || GeniusAnnotationUtil.isMyShared) && (!GeniusUserManager.INSTANCE.isStudent() || !GeniusAnnotationUtil.isMyShared)) {
            return null;
        }
        if (isManagerActivity()) {
            cloud_detail_rl_info.setVisibility(View.VISIBLE);

            if (GeniusUserManager.INSTANCE.isTeacher()) {
                tv_push_detail.setVisibility(View.VISIBLE);
                int size = alreadyCommitedStudentNames.size();
                int size2 = size + unCommitedStudentNames.size();
                tv_push_detail.setText("已提交" + size + "/" + size2 + "人");
            } else {
                tv_push_detail.setVisibility(View.GONE);
            }

            tv_time_detail.setText("截止日期: " + endTime);
            return null;
        } else {
            cloud_detail_rl_info.setVisibility(View.GONE);

            if (GeniusUserManager.INSTANCE.isTeacher()) {
                View inflate = View.inflate(getContext(), R.layout.student_commit, null);
                final CardView cardView = (CardView) inflate.findViewById(R.id.ll_commit_state);
                TextView textView = (TextView) inflate.findViewById(R.id.tev_push);
                int size3 = alreadyCommitedStudentNames.size();
                int size4 = unCommitedStudentNames.size();
                int size5 = size3 + size4;
                textView.setText("已提交" + size3 + "/" + size5 + "人");
                ((TextView) inflate.findViewById(R.id.tev_time)).setText("截止日期: " + endTime);
                final TextView textView2 = (TextView) inflate.findViewById(R.id.tev_show_state);
                textView2.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        int i = 1;
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 977, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (CloudDetailFragment.this.isShowState) {
                            cardView.setVisibility(View.GONE);
                            textView2.setText(R.string.show_commit_state);
                            CloudDetailFragment.this.isShowState = false;
                        } else {
                            cardView.setVisibility(View.VISIBLE);
                            textView2.setText(R.string.hide_commit_state);
                            CloudDetailFragment.this.isShowState = true;
                        }
                        // Logs 0 when the card has just been shown and 1 when it has just been
                        // hidden.
                        String str = CloudDetailFragment.this.title;
                        if (CloudDetailFragment.this.isShowState) {
                            i = 0;
                        }
                        LogManager.saveViewStudentFolderLog(str, i);

                    }
                });
                // The card starts hidden with the show label set.
                textView2.setText(R.string.show_commit_state);

                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.commit_students);
                RecyclerView recyclerView2 = (RecyclerView) inflate.findViewById(R.id.un_commit_students);
                // Both caption grids lay out six names per row.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
                recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 6));
                // Only the submitted grid gets a click listener; the unsubmitted grid is display
                // only.
                StudentNameAdapter studentNameAdapter = new StudentNameAdapter(true);
                recyclerView.setAdapter(studentNameAdapter);
                studentNameAdapter.setData(alreadyCommitedStudentNames);
                studentNameAdapter.setOnItemClickListener(new OnItemClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onItemClick(int i) {
                        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 978, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        Intent intent = new Intent(CloudDetailFragment.this.getActivity(), VerticalPDFActivity.class);
                        // The tapped index in the submitted list is passed as the starting
                        // position, while the raw response goes through DataHolder rather than the
                        // intent.
                        intent.putExtra("extra_click_postion_vertical_activity", i);
                        intent.putExtra("extra_file_name", CloudDetailFragment.this.title);
                        DataHolder.INSTANCE.save("json_data",homeworkJson);
                        CloudDetailFragment.this.getActivity().startActivity(intent);
                    }
                });
                StudentNameAdapter studentNameAdapter2 = new StudentNameAdapter(false);
                recyclerView2.setAdapter(studentNameAdapter2);
                studentNameAdapter2.setData(unCommitedStudentNames);
                ((TextView) inflate.findViewById(R.id.tv_work_commit_status)).setText("已提交学生" + size3 + "人");
                ((TextView) inflate.findViewById(R.id.tv_work_uncommit_status)).setText("未提交学生" + size4 + "人");
                cardView.setVisibility(View.GONE);
                return inflate;
            }
            return null;
        }
    }

    private void setHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View folderRootView = getFolderRootView();
        // A header is added only when getFolderRootView returns one.
        if (folderRootView != null) {
            mRecyclerView.addHeaderView(folderRootView);
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetach();
        // Logs the folder title with the closed flag when the fragment detaches.
        LogManager.saveCloseOpenFolderLog(title, 0);
    }

    @Override
    public void menuItemEvent(SwipeMenuBridge swipeMenuBridge) {
        if (PatchProxy.proxy(new Object[]{swipeMenuBridge}, this, changeQuickRedirect, false, 970, new Class[]{SwipeMenuBridge.class}, Void.TYPE).isSupported) {
            return;
        }
        super.menuItemEvent(swipeMenuBridge);
        swipeMenuBridge.closeMenu();
        int adapterPosition = swipeMenuBridge.getAdapterPosition();
        // A single swiped note is imported through the same loop as a multi-select import,
        // starting at index 0.
        GeniusNoteInfo geniusNoteInfo = mBaseNoteAdapter.getGeniusNoteInfos().get(adapterPosition);
        if (geniusNoteInfo != null) {
            initImportNoteList();
            infos_import.add(geniusNoteInfo);
            import2LocalLoop(infos_import, 0);
        }
    }

    @Override
    public void onNoteSelectChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 971, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onNoteSelectChanged();
        // Selecting notes in the manager screen reveals the import tool; it is not hidden here
        // when the selection empties.
        if (isManagerActivity() && mBaseNoteAdapter.getSelectNoteInfos().size() > 0) {
            mTopTool.setVisibility(View.VISIBLE);
            mImgImport.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void functionMenuUnable() {
    }

    @Override
    public void initNoteListStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the selections kept for the adapter's own type.
        NoteManagerHelper.getInstance().clearSelectorByType(mBaseNoteAdapter.getType());
    }

    @Override
    public void initManagerListStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the cloud selector, then setView sets the tool bar for the current screen.
        NoteManagerHelper.getInstance().getCloudNoteSelector().clearSelections();
        setView();
    }

    @Override
    public void import2LocalNote() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 974, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The import button is made visible before the manager check, so it shows even outside the
        // manager screen.
        mImgImport.setVisibility(View.VISIBLE);
        if (isManagerActivity()) {
            ArrayList<GeniusNoteInfo> selectNoteInfos = mBaseNoteAdapter.getSelectNoteInfos();
            initImportNoteList();
            // With nothing selected, a toast asks the user to pick notes first and the button is
            // unselected.
            if (selectNoteInfos == null || selectNoteInfos.size() <= 0) {
                ToastUtil.showToast("请先选择笔记");
                mImgImport.setSelected(false);
                return;
            }
            for (int i = 0; i < selectNoteInfos.size(); i++) {
                GeniusNoteInfo geniusNoteInfo = selectNoteInfos.get(i);
                // Plain notes are added once each; a selected folder adds all of its stored notes
                // without that check.
                if (!geniusNoteInfo.getIsFolder()) {
                    if (!infos_import.contains(geniusNoteInfo)) {
                        infos_import.add(geniusNoteInfo);
                    }
                } else {
                    // A folder id that does not parse as a long is caught, and that folder is
                    // skipped.
                    try {
                        List<GeniusNoteInfo> list = studentMapInfos.get(Long.parseLong(geniusNoteInfo.getFolder_id()));
                        if (list != null) {
                            infos_import.addAll(list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Starts importing from the first gathered note.
            import2LocalLoop(infos_import, 0);
        }
    }
}
