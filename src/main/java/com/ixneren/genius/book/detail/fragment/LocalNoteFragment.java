/*
 * Shows the current book's locally stored notes in a list, lets the user filter them by catalog
 * entry or keyword, open one in the reader, delete them, and upload or share the selected ones. In
 * manager mode a select-all box and upload/delete buttons follow a selector held by
 * NoteManagerHelper. Upload and share both start in filterNoteData, which turns the selection into
 * requests and splits off those needing an attachment. Those go through uploadPlugin, whose
 * per-file callbacks count completions until checkCouldUploadShare merges the lists and calls
 * batchUploadNotes or batchShareNotes. Server replies mark local notes as cloud notes in
 * changeNoteStatus, and isShowDialog and isUpLoadCancel are shared flags that gate dialogs and
 * late callbacks.
 */
package com.ixneren.genius.book.detail.fragment;

import android.content.DialogInterface;
import android.text.Html;
import android.view.View;

import com.ixneren.ixneren_log.JumpPageType;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.AppTeacherForStudent;
import com.ixneren.genius.base.entity.GeniusCatalogItemInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteRequest;
import com.ixneren.genius.base.entity.request.GeniusNoteShareRequest;
import com.ixneren.genius.base.greendao.GeniusNoteInfoDao;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.bean.NoteShareResponse;
import com.ixneren.genius.book.detail.bean.ShareSelectAdapterBean;
import com.ixneren.genius.book.detail.dialog.UpLoadFileDialog;
import com.ixneren.genius.book.detail.listener.NoteDialogOperateListener;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;
import com.ixneren.genius.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.book.detail.utils.DialogPlusUtils;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.listener.AnnotationUploadListener;
import com.ixneren.genius.manager.GeniusHttpManager;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.model.HttpResult;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.FileUtils;
import com.velnolio.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the upload dialog's cancel hook and as the note dialog listener, so the upload/share
 * dialog calls back into upload2CloudNote, share2Other and onCancel here.
 */
public class LocalNoteFragment extends BaseNoteListFragment implements UpLoadFileDialog.OnUpLoadFileCancel, NoteDialogOperateListener {
    private static final String TAG = LocalNoteFragment.class.getSimpleName();
    /**
     * Set while an upload, share or delete dialog is open so a second tap does not open another;
     * cleared by dismiss listeners, onCancel, onCancelClick and the delete dialog's buttons.
     */
    private boolean isShowDialog = false;

    /**
     * Null means all notes; dataSetChanged reuses this entry so a refresh keeps the catalog
     * filter.
     */
    private GeniusCatalogItemInfo selected_catalog;//筛选目录

    /**
     * Filled by filterNoteData; batchUploadNotes compares its size with the list actually sent to
     * count failures, and batchShareNotes checks it is not empty.
     */
    private List<GeniusNoteRequest> selectNoteRequests;//选中笔记转换的请求列表

    private UpLoadFileDialog upLoadFileDialog;//上传的dialog
    /**
     * Maps each attachment's position in the attachment list to the amount sent so far; the upload
     * dialog is handed the whole map to total the progress.
     */
    private ConcurrentHashMap<Integer, Double> map_countSize;
    /**
     * Counts finished attachment uploads (successes, and in upload mode also failures); reaching
     * the attachment count triggers the batch request.
     */
    private int index_uploadAttachs;

    @Override
    public List<GeniusNoteInfo> getNoteInfoList() {
        // Loads every local note of the open book, ignoring the catalog filter.
        return GeniusNoteManager.queryGeniusNoteInfos(GeniusBookUtil.currentBookItem.getBook_id());
    }

    @Override
    public void onShow() {
        // Search text and catalog filter are cleared before reloading, so showing the page always
        // starts from the full list.
        mSearchEdit.setText("");
        selected_catalog = null;
        onDismissSearchView();
        resetDataResource();
        // Type 0 matches getNoteListType and is the type later passed to clearSelectorByType in
        // initNoteListStatus.
        mBaseNoteAdapter.setType(0);
    }

    @Override
    public int getRightMenuBackground() {
        return R.drawable.selector_red;
    }

    @Override
    public String getRightMenuString(int position) {
        return getString(R.string.delete);
    }

    @Override
    public void onRefresh() {
        // Manager mode clears the local selector and disables the buttons; the plain list clears
        // selections by adapter type and hides the footer.
        if (isManagerActivity()) {
            initManagerListStatus();
        } else {
            initNoteListStatus();
        }
        mRefreshLayout.setRefreshing(false);
        onDismissSearchView();
    }

    @Override
    public void onLoadMore() {
        // All notes are loaded at once, so loading more finishes immediately with nothing added.
        mRecyclerView.loadMoreFinish(true, false);
    }

    @Override
    public void onItemClick(View view, int position) {
        LogUtil.d("LocalNoteFragment", "onItemClick");
        // Guards against a click before the adapter has data, which would index an empty list.
        if (mBaseNoteAdapter.isAlreadySetData()) {
            final GeniusNoteInfo geniusNoteInfo = mBaseNoteAdapter.getGeniusNoteInfos().get(position);
            final int pageIndex = geniusNoteInfo.getPageIndex();
            if (annotationListener != null) {
                // jump2Page reports whether the page change needs time; if so the annotation is
                // selected 200 ms later so it runs on the new page, otherwise it is posted with no
                // delay.
                boolean needDelay = annotationListener.jump2Page(pageIndex, JumpPageType.NOTE);
                if (mRootView != null) {
                    mRootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            annotationListener.onAnnotationSelected(geniusNoteInfo);
                        }
                    }, needDelay ? 200 : 0);
                }
                // Logged whenever a listener is set, even when mRootView is null and the selection
                // was not posted.
                LogManager.saveLookNoteLog(geniusNoteInfo);
            }
        }
    }

    @Override
    public void setView() {
        // Manager mode shows the full toolbar but starts upload and delete disabled, since nothing
        // is selected yet; checkAll and onNoteSelectChanged enable them.
        if (isManagerActivity()) {
            setSelectShareBox(View.INVISIBLE);
            setSelectClassBox(View.INVISIBLE);
            mImgSearch.setVisibility(View.VISIBLE);
            mImgScreen.setVisibility(View.VISIBLE);
            mImgTag.setVisibility(View.VISIBLE);
            mImgUpload.setVisibility(View.VISIBLE);
            mImgDelete.setVisibility(View.VISIBLE);
            mCheckAll.setVisibility(View.VISIBLE);
            mImgUpload.setEnabled(false);
            mImgDelete.setEnabled(false);
        } else {
            setSelectCatalogBox(View.VISIBLE);
            mImgSearch.setVisibility(View.VISIBLE);
            mImgUpload.setVisibility(View.VISIBLE);
            mTevManage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpload() {
        // Opens the dialog in upload mode (share flag false); the dismiss listener clears the flag
        // and the upload icon's selected state.
        if (!isShowDialog) {
            isShowDialog = true;
            DialogPlusUtils.getInstance().showUploadAndShareDialog(getActivity(), false, false, this).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isShowDialog = false;
                    mImgUpload.setSelected(false);
                }
            });
        }

    }

    @Override
    public void onShare() {
        super.onShare();
        if (!isShowDialog) {
            isShowDialog = true;
            // This share dialog gets no dismiss listener, so isShowDialog is cleared through
            // onCancel or onCancelClick.
            DialogPlusUtils.getInstance().showUploadAndShareDialog(getActivity(), true, false, this);
        }
    }

    @Override
    public void dataSetChanged() {
        // Re-applies the chosen catalog range with both page numbers lowered by one, so an entry
        // with pageIndex 5 and pageEndIndex 8 queries pages 4 to 7. With no filter and no open
        // book the list is left unchanged.
        if (selected_catalog != null) {
            recyclerSetData(GeniusNoteManager.queryGeniusNoteInfosByPageIndex(GeniusBookUtil.currentBookItem.getBook_id(), selected_catalog.getPageIndex() - 1, selected_catalog.getPageEndIndex() - 1));
        } else if (GeniusBookUtil.currentBookItem != null) {
            resetDataResource();
        }
        if (mBaseNoteAdapter != null && mTevNumber != null) {
            // Shows the selected count in a red font span, e.g. three selected notes put a red 3
            // in the label.
            String text = "已选择 <font color='#ff0000'>" + mBaseNoteAdapter.getSelectNoteInfos().size() + "</font>条笔记";
            mTevNumber.setText(Html.fromHtml(text));
        }
    }

    public void onDismissSearchView() {
        super.dismissSearchView();
        dataSetChanged();
        // After reloading, select-all is unchecked when the list now holds more notes than are
        // selected, e.g. 4 selected out of 6.
        if (isManagerActivity() && mCheckAll.isChecked() && mBaseNoteAdapter.getSelectNoteInfos().size() != mBaseNoteAdapter.getGeniusNoteInfos().size()) {
            mCheckAll.setChecked(false);
        }
    }

    @Override
    public void setNoSearchView() {
        // Same visibility as setView, but the enabled state of upload and delete is left as it is.
        if (isManagerActivity()) {
            setSelectShareBox(View.INVISIBLE);
            setSelectClassBox(View.INVISIBLE);
            mImgSearch.setVisibility(View.VISIBLE);
            mImgScreen.setVisibility(View.VISIBLE);
            mImgTag.setVisibility(View.VISIBLE);
            mImgUpload.setVisibility(View.VISIBLE);
            mImgDelete.setVisibility(View.VISIBLE);
            mCheckAll.setVisibility(View.VISIBLE);
        } else {
            setSelectCatalogBox(View.VISIBLE);
            mImgSearch.setVisibility(View.VISIBLE);
            mImgUpload.setVisibility(View.VISIBLE);
            mTevManage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        dataSetChanged();
    }

    @Override
    public void searchByKeyWord(String key) {
        // Search results replace the list; in manager mode earlier selections no longer line up,
        // so select-all and both buttons are switched off.
        recyclerSetData(searchNoteByKey(key));
        if (isManagerActivity()) {
            mCheckAll.setChecked(false);
            functionMenuUnable();
        }
    }

    @Override
    public int getNoteListType() {
        return 0;
    }

    @Override
    public void functionMenuUnable() {
        mImgUpload.setEnabled(false);
        mImgDelete.setEnabled(false);
    }

    @Override
    public void initNoteListStatus() {
        mImgUpload.setSelected(false);
        mImgShare.setSelected(false);
        NoteManagerHelper.getInstance().clearSelectorByType(mBaseNoteAdapter.getType());
        mFootView.setVisibility(View.GONE);
    }

    @Override
    public void initManagerListStatus() {
        // Clears every selection in the local selector, not only those of the visible rows.
        NoteManagerHelper.getInstance().getLocalNoteSelector().clearSelections();
        mImgScreen.setSelected(false);
        functionMenuUnable();
    }

    @Override
    public void checkAll() {
        if (isManagerActivity()) {
            if (mCheckAll.isChecked()) {
                // Buttons are enabled only when at least one note is listed; each row position is
                // then marked selected together with its annotation id.
                if (mBaseNoteAdapter.getGeniusNoteInfos() != null && !mBaseNoteAdapter.getGeniusNoteInfos().isEmpty()) {
                    mImgUpload.setEnabled(true);
                    mImgDelete.setEnabled(true);
                }
                if (mBaseNoteAdapter != null) {
                    for (int i = 0; i < mBaseNoteAdapter.getGeniusNoteInfos().size(); i++) {
                        NoteManagerHelper.getInstance().getLocalNoteSelector().setSelected(i, mBaseNoteAdapter.getGeniusNoteInfos().get(i).getAnnotationId(), true);
                    }
                }
            } else {
                mImgUpload.setEnabled(false);
                mImgDelete.setEnabled(false);
                // Unchecking clears the whole local selector and disables both buttons.
                NoteManagerHelper.getInstance().getLocalNoteSelector().clearSelections();
            }
            if (mBaseNoteAdapter != null) {
                // Redraws rows so their checkboxes match the selector.
                mBaseNoteAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActionClick() {
        if (!isShowDialog) {
            // At least one selected position is needed before the upload dialog opens.
            if (NoteManagerHelper.getInstance().getLocalNoteSelector().getSelectedPositions().size() <= 0) {
                ToastUtil.showToast("请先选择笔记");
            } else {
                DialogPlusUtils.getInstance().showUploadAndShareDialog(getActivity(), false,false, this).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isShowDialog = false;
                    }
                });
                // The flag is set after the dialog is shown; its dismiss listener clears it.
                isShowDialog = true;
            }
        }
    }

    @Override
    public void menuItemEvent(final SwipeMenuBridge menuBridge) {
        // A swipe delete only takes effect outside manager mode: on confirm the annotation is
        // removed by id through the listener, then search is closed and list selections cleared.
        super.menuItemEvent(menuBridge);
        menuBridge.closeMenu();
        DialogPlusUtils.getInstance().showTipDialog(getActivity(), getSpanString(1), new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                if (!isManagerActivity()) {

                    // Uses the adapter position captured by the swipe bridge when the menu was
                    // tapped.
                    GeniusNoteInfo geniusNoteInfo = mBaseNoteAdapter.getGeniusNoteInfos().get(menuBridge.getAdapterPosition());
                    if (annotationListener != null) {
                        annotationListener.deleteAnnotationInfoById(geniusNoteInfo.getAnnotationId());
                    }
                    dismissSearchView();
                    initNoteListStatus();
                }

            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    @Override
    public void showSearchView() {
        super.showSearchView();
        mSearchEdit.setText("");
        mSearchEdit.requestFocus();
        // Both modes hide the search icon and show the search box; the plain list also hides the
        // catalog box and select-all.
        if (isManagerActivity()) {
            mImgSearch.setVisibility(View.GONE);
            setSearchNoteBox(View.VISIBLE);
        } else {
            mImgSearch.setVisibility(View.GONE);
            setSearchNoteBox(View.VISIBLE);
            setSelectCatalogBox(View.GONE);
            mCheckAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        // Position 0 stands for all notes and clears the filter; other positions filter by that
        // entry's page range, lowered by one as in dataSetChanged.
        if (position == 0) {
            selected_catalog = null;
            recyclerSetData(getNoteInfoList());
        } else {
            selected_catalog = mCatalogInfos.get(position);
            if (selected_catalog != null) {
                recyclerSetData(GeniusNoteManager.queryGeniusNoteInfosByPageIndex(GeniusBookUtil.currentBookItem.getBook_id(), selected_catalog.getPageIndex() - 1, selected_catalog.getPageEndIndex() - 1));
            }
        }
        if (annotationListener != null) {
            // The reader jumps to the entry's page minus one, also for position 0, which uses the
            // first catalog entry's page.
            annotationListener.jump2Page(mCatalogInfos.get(position).getPageIndex() - 1, JumpPageType.NOTE);
        }
    }

    @Override
    public String getActionText() {
        return getString(R.string.upload_to_cloud);
    }

    @Override
    public void onNoteSelectChanged() {
        super.onNoteSelectChanged();
        if (getNoteAdapter() != null && isManagerActivity()) {
            setIsClickMakeCheckChanged(false);
            // Select-all is checked exactly when the selected count equals the listed count;
            // setIsClickMakeCheckChanged is lowered while the box is set in code and raised again
            // afterwards.
            if (NoteManagerHelper.getInstance().getLocalNoteSelector().getSelectedPositions().size() == getNoteAdapter().getGeniusNoteInfos().size()) {
                mCheckAll.setChecked(true);
            } else {
                mCheckAll.setChecked(false);
            }
            setIsClickMakeCheckChanged(true);
            //开启上传和删除按钮
            if (NoteManagerHelper.getInstance().getLocalNoteSelector().getSelectedPositions().size() > 0) {
                mImgUpload.setEnabled(true);
                mImgDelete.setEnabled(true);
            } else {
                mImgUpload.setEnabled(false);
                mImgDelete.setEnabled(false);
            }
        }
    }

    @Override
    public void upload2CloudNote() {
        // Checked before the progress dialog opens, so an empty selection only shows a toast.
        if (mBaseNoteAdapter.getSelectNoteInfos() == null || mBaseNoteAdapter.getSelectNoteInfos().size() == 0) {
            ToastUtil.showToast("请选择笔记");
            return;
        }
        showProgressDialogNoCancel(getString(R.string.updating));
        // Upload mode leaves the share arguments unused, so zero and nulls are passed.
        filterNoteData(true, 0, null, null, null, null);
    }

    @Override
    public void studentShare2Teacher(int type, String teacherCode, String folderName) {

    }

    @Override
    public void teacherShare2Student(Map<String, String> classMap, String folderName) {

    }

    @Override
    public void onCancel() {
        // Cancelling the operate dialog clears the open-dialog flag and the share icon's selected
        // state.
        isShowDialog = false;
        mImgShare.setSelected(false);
    }

    @Override
    public void share2Other(int type, String teacherCode, ShareSelectAdapterBean shareSelectAdapterBean, Map<String, String> mapInner, String folderName) {
        if (mBaseNoteAdapter.getSelectNoteInfos() == null || mBaseNoteAdapter.getSelectNoteInfos().size() == 0) {
            ToastUtil.showToast("请选择笔记");
            return;
        }
        showProgressDialogNoCancel(getString(R.string.sharing));
        // Same conversion and split as upload, carrying the share target through to
        // batchShareNotes.
        filterNoteData(false, type, teacherCode, shareSelectAdapterBean, mapInner, folderName);
    }

    /**
     * 将笔记都转成请求实体 按照是否有附件分类
     */
    public void filterNoteData(boolean isUpload, int type, String teacherCode, ShareSelectAdapterBean shareSelectAdapterBean, Map<String, String> mapInner, String folderName) {
        // Each selected note becomes one request built with the current page size; when none
        // result the method returns without sending anything.
        selectNoteRequests = GeniusNoteManager.convert2UploadGeniusNoteRequestBeans(mBaseNoteAdapter.getSelectNoteInfos(), getCurrentPageSize());
        if (selectNoteRequests == null || selectNoteRequests.isEmpty()) return;
        List<GeniusNoteRequest> requestList_success = new ArrayList<>();//无需上传附件的请求列表
        List<GeniusNoteRequest> requestList_attachments = new ArrayList<>();//需要上传附件的请求列表
        for (GeniusNoteRequest geniusNoteRequest : selectNoteRequests) {
            int type_local = ConstantUtil.convert2GeniusNoteType(geniusNoteRequest.note_type);
            // A request waits for an attachment upload only if its converted type is not 1, 7 or
            // 13 and it has no server id (null or at most 0). E.g. type 7 goes straight to the
            // batch, type 3 with id null waits, and type 3 with id 12 is sent as is.
            if (1 != type_local && 7 != type_local && 13 != type_local && (geniusNoteRequest.id == null || geniusNoteRequest.id <= 0)) {
                requestList_attachments.add(geniusNoteRequest);
            } else
                requestList_success.add(geniusNoteRequest);
        }
        if (requestList_attachments.size() > 0) {
            // The plain progress dialog is closed because uploadPlugin opens its own file dialog
            // with per-file progress.
            dismissProgressDialog();
            uploadPlugin(isUpload, requestList_attachments, requestList_success, type, teacherCode, shareSelectAdapterBean, mapInner, folderName);
        } else {
            // With no attachments to send, the whole selection goes straight into one batch
            // request.
            if (isUpload)
                batchUploadNotes(selectNoteRequests);
            else
                batchShareNotes(selectNoteRequests, type, teacherCode, shareSelectAdapterBean, mapInner, folderName);
        }
    }

    private long totalFileSize;

    /**
     * Set by onUpLoadFileCancel; attachment callbacks arriving afterwards return early, so no
     * batch request follows.
     */
    private boolean isUpLoadCancel;//上传终止标记位

    /**
     * Must run before the file loop: it resets the cancel flag and total size and creates the
     * dialog that the callbacks update.
     */
    public void initUpLoadStatus() {
        isUpLoadCancel = false;
        totalFileSize = 0;
        upLoadFileDialog = new UpLoadFileDialog(getActivity());
        upLoadFileDialog.show();
        upLoadFileDialog.setOnUpLoadFileCancelListener(this);
    }

    /**
     * Set on any attachment failure; in share mode it also stops the loop from starting further
     * uploads.
     */
    private boolean isShareFailed;

    /**
     * 附件上传
     *
     * @param requestList_attachs
     */
    private void uploadPlugin(final boolean isUpload,
                              final List<GeniusNoteRequest> requestList_attachs,
                              final List<GeniusNoteRequest> requestList_normal,
                              final int type,
                              final String params,
                              final ShareSelectAdapterBean shareSelectAdapterBean,
                              final Map<String, String> mapInner,
                              final String folderName) {
        // Counters and flags are reset so a second run does not inherit counts from the first.
        index_uploadAttachs = 0;
        isShareFailed = false;
        initUpLoadStatus();
        // The total is summed before any upload starts so the dialog can show the overall size
        // from the outset.
        getTotalFileSize(requestList_attachs);
        upLoadFileDialog.setTotalFileNum(requestList_attachs.size());
        upLoadFileDialog.setTotalSize((int) totalFileSize);
        upLoadFileDialog.setCustomNum(0);
        // Every position starts at 0.0, so the summed progress begins at zero even for files that
        // have not reported yet.
        if (map_countSize == null) {
            map_countSize = new ConcurrentHashMap<>();
        } else {
            map_countSize.clear();
        }
        for (int i = 0; i < requestList_attachs.size(); i++) {
            map_countSize.put(i, 0.0);
        }

        final List noteRequestList = new ArrayList<>();
        for (int i = 0; i < requestList_attachs.size(); i++) {
            final GeniusNoteRequest geniusNoteRequest = requestList_attachs.get(i);
            // These checks run only while uploads are being started; a cancel or failure arriving
            // later does not stop requests already sent.
            if (!isUpload && isShareFailed) return;
            if (isUpLoadCancel) return;
            // Only the first attachment of each request is measured, matching the single
            // attachment at index 0 that the callbacks rewrite.
            final double fileSize = FileUtils.getFileOrFilesSize(geniusNoteRequest.attaches.get(0).url, 2);
            final int finalIndex_file = i;
            GeniusHttpManager.getInstance().upLoadAttachmentsNotes(geniusNoteRequest, 0, new AnnotationUploadListener() {
                @Override
                public void onProgress(int percent, int fileTotalSize) {
                    // E.g. a file of size 2.0 at 50 percent records 1.0 at its position, then the
                    // dialog retotals the map.
                    map_countSize.put(finalIndex_file, fileSize * percent / 100.0);
                    upLoadFileDialog.setCustomSize(map_countSize);
                }

                @Override
                public void attachUploadSuccess(int status, String url, int requestType) {
                    if (isUpLoadCancel) return;
                    // The returned server URL replaces the local path so the batch request points
                    // at the uploaded file.
                    geniusNoteRequest.attaches.get(0).url = url;
                    noteRequestList.add(geniusNoteRequest);
                    index_uploadAttachs++;
                    upLoadFileDialog.setCustomNum(index_uploadAttachs);
                    // Completion order does not matter; whichever callback brings the count to the
                    // list size starts the merge. E.g. with 3 attachments in upload mode, 2
                    // successes and 1 failure reach 3 and send the 2 uploaded notes plus those
                    // without attachments.
                    if (index_uploadAttachs >= requestList_attachs.size()) {
                        checkCouldUploadShare(isUpload, noteRequestList, requestList_normal, type, params, shareSelectAdapterBean, mapInner, folderName);
                    }
                }

                @Override
                public void attachUploadFailed(int statusCode, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String errorMsg, int requestType) {
                    if (isUpLoadCancel) return;
                    isShareFailed = true;
                    // Upload mode tolerates failures: the failed note is left out and the count
                    // still advances. Share mode reports failure at once without advancing the
                    // count, so the batch is never sent.
                    if (isUpload) {
                        index_uploadAttachs++;
                        if (index_uploadAttachs >= requestList_attachs.size()) {
                            checkCouldUploadShare(true, noteRequestList, requestList_normal, type, params, shareSelectAdapterBean, mapInner, folderName);
                        }
                    } else {
                        batchShareFailed();
                    }
                }

                @Override
                public void resultDataSuccess(int status, String dataStr, int requestType) {

                }

                @Override
                public void resultDataMistake(int status, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String errorMsg, int requestType) {

                }
            });
        }
    }

    private void getTotalFileSize(List<GeniusNoteRequest> requestList_attachs) {
        for (GeniusNoteRequest geniusNoteRequest : requestList_attachs) {
            // totalFileSize is a long, so each compound addition truncates: 0 + 1.7 gives 1, then
            // 1 + 2.6 gives 3.
            totalFileSize += FileUtils.getFileOrFilesSize(geniusNoteRequest.attaches.get(0).url, 2);
        }
    }

    /**
     * 检查是否可以上传分享
     */
    private void checkCouldUploadShare(boolean isUpload,
                                       List<GeniusNoteRequest> noteRequestList,
                                       List<GeniusNoteRequest> requestList_normal,
                                       int type,
                                       String teacherCode,
                                       ShareSelectAdapterBean shareSelectAdapterBean,
                                       Map<String, String> mapInner,
                                       String folderName) {
        // Notes with uploaded attachments and those needing none are sent together in a single
        // upload or share request.
        if (requestList_normal != null) {
            noteRequestList.addAll(requestList_normal);
        }
        if (isUpload) {
            batchUploadNotes(noteRequestList);
        } else {
            batchShareNotes(noteRequestList, type, teacherCode, shareSelectAdapterBean, mapInner, folderName);
        }
    }

    /**
     * 批量上传笔记
     *
     * @param selectNoteRequests_success
     */
    private void batchUploadNotes(final List<GeniusNoteRequest> selectNoteRequests_success) {
        // An empty list means nothing can be sent, e.g. every attachment failed; it is reported as
        // failure and selections are reset.
        if (selectNoteRequests_success == null || selectNoteRequests_success.isEmpty()) {
            ToastUtil.showToast(R.string.upload_fail);
            dismissUpLoadDialog();
            resetSelector();
            if (isManagerActivity()) {
                mCheckAll.setChecked(false);
                mImgScreen.setSelected(false);
                functionMenuUnable();
            }
            return;
        }
        // Failures are counted as selected requests minus those sent: 5 selected with 4 sent gives
        // 1, and the toast formats 4 and 1 into upload_info.
        final int faildSize = selectNoteRequests.size() - selectNoteRequests_success.size();
        GeniusHttpManager.getInstance().uploadGeniusNotes(selectNoteRequests_success, new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int requestCode, String dataStr) {
                try {
                    Gson gson = new Gson();
                    HttpResult<List<NoteShareResponse>> httpResult = gson.fromJson(dataStr, new TypeToken<HttpResult<List<NoteShareResponse>>>() {
                    }.getType());
                    // Runs before the code check, so it happens for any response that parses.
                    uploadSuccessReset();
                    // Only code 1 counts as success. Any other code closes the dialog with a
                    // failure toast.
                    if (httpResult.getCode() == 1) {
                        ToastUtil.showToast(faildSize == 0 ? getResources().getString(R.string.upload_success) :
                            String.format(getResources().getString(R.string.upload_info), selectNoteRequests_success.size(), faildSize));//上传成功情况，如果只有某一条成功
                        // Marks the returned notes as cloud notes and reloads the list.
                        changeNoteStatus(httpResult.getData());

                    } else {
                        ToastUtil.showToast(R.string.upload_fail);
                    }

                    // 上传笔记日志
                    try {
                        // The upload log is written only when exactly one note came back; a failed
                        // lookup is only logged and does not change the result shown.
                        if (httpResult.getData() != null && httpResult.getData().size() == 1) {
                            GeniusNoteInfo query = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(GeniusNoteInfoDao.Properties.AnnotationId.eq(httpResult.getData().get(0).getLocal_id())).unique();
                            LogManager.saveUploadNoteLog(query, httpResult.getData().get(0).getAnnotation_id());
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, e.getMessage());
                    }

                    dismissUpLoadDialog();

                } catch (Exception e) {
                    // A parse error or a null result ends the same way as a server-side failure.
                    LogUtil.e(TAG, e.getMessage());
                    ToastUtil.showToast(R.string.upload_fail);
                    dismissUpLoadDialog();

                }

            }

            @Override
            public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String errorMsg) {
                dismissUpLoadDialog();
                ToastUtil.showToast(R.string.upload_fail);
            }
        });
    }

    /**
     * 批量分享笔记
     *
     * @param list
     */
    private void batchShareNotes(final List<GeniusNoteRequest> list, int type, String teacherCode, ShareSelectAdapterBean shareSelectAdapterBean, final Map<String, String> mapInner, final String folderName) {
        // Guard checks the full selection built by filterNoteData rather than the list passed in.
        if (selectNoteRequests == null || selectNoteRequests.isEmpty()) {
            batchShareFailed();
            return;
        }
        // Wraps the requests with the user type, share target and folder before the single share
        // call.
        final GeniusNoteShareRequest request = convert2ShareRequestInfo(list, type, teacherCode, shareSelectAdapterBean, mapInner, folderName);
        GeniusHttpManager.getInstance().shareGeniusNotes(request, new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int requestCode, String dataStr) {
                try {
                    Gson gson = new Gson();
                    HttpResult<List<NoteShareResponse>> httpResult = gson.fromJson(dataStr, new TypeToken<HttpResult<List<NoteShareResponse>>>() {
                    }.getType());
                    uploadSuccessReset();
                    if (httpResult.getCode() == 1) {

                        // 分享笔记日志
                        ArrayList<String> noteIds = changeNoteStatus(httpResult.getData());
                        ToastUtil.showToast(R.string.share_success);
                        String teacherAccount = "";
                        // Teachers log the class names from mapInner joined by commas, e.g. keys A
                        // and B give "A,B" once the trailing comma is removed; students log the
                        // first linked teacher's name, or an empty string if none.
                        if (GeniusUserManager.INSTANCE.isTeacher()) {
                            StringBuilder stringBuilder = new StringBuilder();
                            if (mapInner != null) {
                                Iterator<String> iterator = mapInner.keySet().iterator();
                                while (iterator.hasNext()) {
                                    stringBuilder.append(iterator.next()).append(",");
                                }
                            }
                            if (stringBuilder.length() > 0) {
                                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
                            }
                            teacherAccount = stringBuilder.toString();
                        } else {// 学生分享，取第一位老师的名字
                            ArrayList<AppTeacherForStudent> appTeachersForStudent = GeniusUserManager.INSTANCE.getAppTeachersForStudent();
                            if (appTeachersForStudent.size() > 0) {
                                teacherAccount = appTeachersForStudent.get(0).getTeacher_name();
                            }
                        }
                        LogManager.saveShareNoteLog2(folderName, teacherAccount, noteIds);
                    }

                    dismissUpLoadDialog();
                } catch (Exception e) {
                    dismissUpLoadDialog();
                    ToastUtil.showToast(R.string.share_fail);
                }
            }

            @Override
            public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String errorMsg) {
                dismissUpLoadDialog();
                ToastUtil.showToast(R.string.share_fail);
            }
        });
    }

    /**
     * Used when a share cannot proceed: toast, close both dialogs, clear the selection and, in
     * manager mode, uncheck select-all and disable the buttons.
     */
    private void batchShareFailed() {
        ToastUtil.showToast(R.string.share_fail);
        dismissUpLoadDialog();
        resetSelector();
        if (isManagerActivity()) {
            mCheckAll.setChecked(false);
            functionMenuUnable();
        }
    }

    /**
     * 本地笔记加上上传云笔记的标记
     *
     * @param responses
     */
    private ArrayList<String> changeNoteStatus(List<NoteShareResponse> responses) {
        ArrayList<String> noteIds = new ArrayList<>();

        if (responses != null && !responses.isEmpty()) {
            for (NoteShareResponse response : responses) {
                // Responses with annotation_id 0 are skipped; others find the local note by
                // local_id, store the server id, set the cloud flag and save it.
                if (response != null && response.getAnnotation_id() != 0) {
                    GeniusNoteInfo unique = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(GeniusNoteInfoDao.Properties.AnnotationId.eq(response.getLocal_id())).unique();
                    unique.setServerNoteId(response.getAnnotation_id());
                    noteIds.add(response.getAnnotation_id() + "");
                    unique.setIsCloudNote(true);
                    ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().updateInTx(unique);
                }
            }
            // Afterwards the filter is reset to all notes and the list reloaded so the new cloud
            // flags show.
            mTevCatalog.setText("全部");
            selected_catalog = null;
            mImgScreen.setSelected(false);
            resetDataResource();
            return noteIds;
        } else {
            // No responses yields null rather than an empty list.
            return null;
        }

    }

    /**
     * 请求转换为分享实体
     *
     * @param list
     * @return
     */
    private GeniusNoteShareRequest convert2ShareRequestInfo(List<GeniusNoteRequest> list, int type, String teacherCode, ShareSelectAdapterBean shareSelectAdapterBean, Map<String, String> mapInner, String folderName) {
        GeniusNoteShareRequest geniusNoteShareRequest = new GeniusNoteShareRequest();
        GeniusNoteShareRequest.ShareBean shareBean = new GeniusNoteShareRequest.ShareBean();
        GeniusNoteShareRequest.FolderBean folderBean = new GeniusNoteShareRequest.FolderBean();
        // Students share to a folder id from the chosen bean when type is 2, otherwise to the
        // given teacher code; their folder part stays as newly constructed.
        if (GeniusUserManager.INSTANCE.isStudent()) {
            geniusNoteShareRequest.setUser_type("student");
            shareBean.setUser_code(GeniusUserManager.INSTANCE.getCurrentUserId());
            if (type == 2) {
                shareBean.setFolder_id(shareSelectAdapterBean.getId() + "");
            } else {
                shareBean.setTeacher_code(teacherCode);
            }
        } else {
            // Teachers create a Share folder for the current book with one class entry per
            // mapInner key, using the key as class name and its value as class id.
            geniusNoteShareRequest.setUser_type("teacher");
            shareBean.setUser_code(GeniusUserManager.INSTANCE.getCurrentUserId());
            folderBean.setBook_id(GeniusBookUtil.currentBookItem.getBook_id());
            folderBean.setUser_code(GeniusUserManager.INSTANCE.getCurrentUserId());
            folderBean.setType("Share");
            List<GeniusNoteShareRequest.ClassesBean> classesBeans = new ArrayList<>();
            if (mapInner != null) {
                Set<String> strings = mapInner.keySet();
                Iterator<String> iterator = strings.iterator();
                while (iterator.hasNext()) {
                    String className = iterator.next();

                    GeniusNoteShareRequest.ClassesBean classesBean = new GeniusNoteShareRequest.ClassesBean();
                    classesBean.setClass_id(mapInner.get(className));
                    classesBean.setClass_name(className);
                    classesBeans.add(classesBean);
                }
            }
            folderBean.setClasses(classesBeans);
            // An empty folderName gets a default built from the first selected note's type folder
            // name plus the selected count; a null folderName is set as is.
            folderBean.setName("".equals(folderName) ? ConstantUtil.convert2FolderName(mBaseNoteAdapter.getSelectNoteInfos().get(0).getType()) + mBaseNoteAdapter.getSelectNoteInfos().size() + "条笔记" : folderName);
        }
        geniusNoteShareRequest.setShare(shareBean);
        geniusNoteShareRequest.setFolder(folderBean);
        geniusNoteShareRequest.setAnnotations(list);
        return geniusNoteShareRequest;
    }

    public void dismissUpLoadDialog() {
        dismissProgressDialog();
        // Dismisses the file dialog only when it exists and is showing.
        if (upLoadFileDialog != null && upLoadFileDialog.isShowing()) {
            upLoadFileDialog.dismiss();
        }
    }


    @Override
    public void onUpLoadFileCancel() {
        // Progress is cleared and the flag set; pending callbacks check the flag and stop before
        // sending a batch.
        map_countSize.clear();
        isUpLoadCancel = true;
    }

    @Override
    public void onCancelClick() {
        super.onCancelClick();
        isShowDialog = false;
        mImgShare.setSelected(false);
    }

    @Override
    public void onDeleteClick() {
        super.onDeleteClick();
        if (mBaseNoteAdapter != null) {
            final ArrayList<GeniusNoteInfo> infos = mBaseNoteAdapter.getSelectNoteInfos();
            // Keeps the adapter's list so confirmed notes can be removed from it after deletion.
            mNoteInfos = mBaseNoteAdapter.getGeniusNoteInfos();
            DialogPlusUtils.getInstance().showTipDialog(getActivity(), getSpanString(infos.size()), new OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    showProgressDialogNoCancel(getString(R.string.deletenote_loading));
                    // Each selected note is deleted through GeniusNoteManager with
                    // noteChangedCallback; null entries are skipped.
                    for (int i = 0; i < infos.size(); i++) {
                        GeniusNoteInfo geniusNoteInfo = infos.get(i);
                        if (geniusNoteInfo != null) {
                            GeniusNoteManager.deleteAnnotation(geniusNoteInfo.getAnnotationId(), noteChangedCallback);
                        }
                    }
                    // Notes are pruned from the list and search results before infos is cleared,
                    // since removeAll needs its contents.
                    mNoteInfos.removeAll(infos);
                    if (mSearchResource != null) {
                        mSearchResource.removeAll(infos);
                    }
                    infos.clear();
                    isShowDialog = false;
                    mImgDelete.setSelected(false);
                    dismissProgressDialog();
                    selectorReset();

                }

                @Override
                public void onCancelClick() {
                    mImgDelete.setSelected(false);

                    isShowDialog = false;
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent_local(NoteEvent noteEvents) {
        // A sticky main-thread subscription, so an event posted before registration is still
        // delivered; actions 109 and 110 reload the list and any other action is ignored.
        switch (noteEvents.getAction()) {
            case 109:
            case 110: {
                dataSetChanged();
                break;
            }
        }
    }
}
