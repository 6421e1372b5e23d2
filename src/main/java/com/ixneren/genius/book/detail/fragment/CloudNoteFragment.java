/*
 * Lists the signed-in user's cloud notes for the current book and lets the user filter them by
 * catalog entry or keyword, import them to local storage, share them and delete them. It runs in
 * two modes chosen by isManagerActivity(): a manager mode with bulk selection, a select-all box
 * and import, share and delete buttons, and a plain list mode with a catalog box and a manage
 * entry. show() fetches the whole list from the server into mNoteInfos. Catalog filtering and
 * keyword search work on that cached list without a new request. Selection lives in
 * NoteManagerHelper's cloud selector, keyed by displayed position, and onNoteSelectChanged,
 * checkAll and the reset methods keep the buttons and the select-all box in step with it. Sharing
 * comes back through the NoteDialogOperateListener callbacks: a student shares directly, while a
 * teacher first creates one folder per class and then shares into those folders.
 */
package com.ixneren.genius.book.detail.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.ixneren.ixneren_log.JumpPageType;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.base.entity.AppTeacherForStudent;
import com.ixneren.genius.base.entity.GeniusCatalogItemInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteFolderRequest;
import com.ixneren.genius.base.entity.request.GeniusNoteQueryInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteShareInfo;
import com.ixneren.genius.base.entity.response.NoteInfoResponse;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.bean.ShareSelectAdapterBean;
import com.ixneren.genius.book.detail.listener.NoteDialogOperateListener;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;
import com.ixneren.genius.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.book.detail.utils.DialogPlusUtils;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.manager.GeniusHttpManager;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.FProtocol;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudNoteFragment extends BaseNoteListFragment implements NoteDialogOperateListener {

    private static final String TAG = "CloudNoteFragment";
    /**
     * Catalog entry whose page range currently filters the list; null means every cached note is
     * shown. onRefresh and onItemClick test it to choose between refiltering mNoteInfos locally
     * and reloading from the server.
     */
    private GeniusCatalogItemInfo selected_catalog;

    /**
     * Resets the page to an unfiltered, unsearched state and raises a non-cancellable progress
     * dialog, which the callbacks in show() close with dismissProgressDialog().
     */
    @Override
    public void onShow() {
        super.dismissSearchView();
        showProgressDialogNoCancel(getString(R.string.clouddata_loading));
        mSearchEdit.setText("");
        selected_catalog = null;
    }

    /**
     * In manager mode the import, share and delete buttons start disabled and are enabled by
     * onNoteSelectChanged or checkAll once something is selected.
     */
    @Override
    public void setView() {
        if (isManagerActivity()) {
            setSelectShareBox(View.INVISIBLE);
            setSelectClassBox(View.INVISIBLE);
            mImgSearch.setVisibility(View.VISIBLE);
            mImgScreen.setVisibility(View.VISIBLE);
            mImgShare.setVisibility(View.VISIBLE);
            mImgImport.setVisibility(View.VISIBLE);
            mImgDelete.setVisibility(View.VISIBLE);
            mCheckAll.setVisibility(View.VISIBLE);
            mImgImport.setEnabled(false);
            mImgShare.setEnabled(false);
            mImgDelete.setEnabled(false);
        } else {
            setSelectCatalogBox(View.VISIBLE);
            mImgSearch.setVisibility(View.VISIBLE);
            mImgShare.setVisibility(View.VISIBLE);
            mTevManage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore() {
        //云笔记没有分页，直接到底
        mRecyclerView.loadMoreFinish(true, false);
    }

    /**
     * Returns the full list from the last server response, not the catalog- or search-filtered
     * list in the adapter, because resetByCatalog and searchByKeyWord never reassign mNoteInfos.
     */
    @Override
    public List<GeniusNoteInfo> getNoteInfoList() {
        return mNoteInfos;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void currentFragmentChanged() {

    }

    /**
     * Clears the selection state for the current mode first, so that stale positions do not
     * survive into the rebuilt list. With a catalog filter active, the cached notes are refiltered
     * without a request. setRefreshing(false) runs at once rather than when the request returns.
     */
    @Override
    public void onRefresh() {
        if (isManagerActivity()) { initManagerListStatus(); } else { initNoteListStatus(); }

        if (selected_catalog != null) {
            resetByCatalog();
        } else {
            showProgressDialogNoCancel(getString(R.string.clouddata_loading));
            show();
        }
        mRefreshLayout.setRefreshing(false);
        super.dismissSearchView();
    }

    @Override
    public void onNoteSelectChanged() {
        super.onNoteSelectChanged();
        if (getNoteAdapter() == null || !isManagerActivity()) {
            return;
        }
        // The flag is false only while the setChecked calls below run and is set back to true
        // right after them.
        setIsClickMakeCheckChanged(false);
        // Select-all is checked exactly when the size of getSelectedPositions() equals the number of notes shown,
        // which may be a filtered or searched subset.
        if (NoteManagerHelper.getInstance().getCloudNoteSelector().getSelectedPositions().size() == mBaseNoteAdapter.getGeniusNoteInfos().size()) {
            mCheckAll.setChecked(true);
        } else {
            mCheckAll.setChecked(false);
        }
        setIsClickMakeCheckChanged(true);
        // Any selection enables the three bulk actions. For example, deselecting the last of two
        // selected notes brings the count to 0 and disables all three.
        if (NoteManagerHelper.getInstance().getCloudNoteSelector().getSelectedPositions().size() > 0) {
            mImgImport.setEnabled(true);//导入
            mImgShare.setEnabled(true);//共享
            mImgDelete.setEnabled(true);//删除
        } else {
            mImgImport.setEnabled(false);//导入
            mImgShare.setEnabled(false);//共享
            mImgDelete.setEnabled(false);//删除
        }
    }

    /**
     * Needs at least one selected note. The share button's selected look is cleared when the
     * dialog is dismissed; the dialog's actions come back through share2Other and onCancel because
     * this fragment is passed as the listener.
     */
    @Override
    public void onShare() {
        int count = NoteManagerHelper.getInstance().getCloudNoteSelector().getSelectedPositions().size();
        if (count <= 0) {
            mImgShare.setSelected(false);
            ToastUtil.showToast("请先选择要共享的笔记");
            return;
        }

        DialogPlusUtils.getInstance().showUploadAndShareDialog(getActivity(), true, false, CloudNoteFragment.this).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mImgShare.setSelected(false);
            }
        });
    }




    @Override
    public void dataSetChanged() {
        show();
    }

    /**
     * Fetches all cloud notes of the current book in one request and replaces both the cached list
     * and the displayed list. The user type sent is the opposite of the current role: a teacher
     * sends "student" and anyone else sends "teacher". setType(1) matches getNoteListType(), which
     * initNoteListStatus relies on when it clears the selector.
     */
    @Override
    public void show() {
        if (mBaseNoteAdapter != null) {
            mBaseNoteAdapter.setType(1);
        }
        GeniusNoteQueryInfo noteQueryInfo = new GeniusNoteQueryInfo();
        if (GeniusUserManager.INSTANCE.isTeacher()) {
            noteQueryInfo.user_type = "student";
        } else {
            noteQueryInfo.user_type = "teacher";
        }

        noteQueryInfo.user_code = GeniusUserManager.INSTANCE.getCurrentUserId();
        noteQueryInfo.ps = 999999999;
        GeniusHttpManager.getInstance().queryGeniusNote(noteQueryInfo, GeniusBookUtil.currentBookItem.getBook_id(), GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_CLOUD.getCode(), new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int i, String s) {
                dismissProgressDialog();
                // An empty body closes the dialog but leaves both the cached list and the
                // displayed list as they were.
                if (!TextUtils.isEmpty(s)) {
                    NoteInfoResponse noteInfoResponse = new Gson().fromJson(s, NoteInfoResponse.class);
                    List<GeniusNoteInfo> noteInfos = GeniusNoteManager.convertNoteInfoResponse2GeniusNoteInfos(noteInfoResponse);
                    // The cache is updated even when the fragment is detached, so later catalog
                    // filtering has data; the adapter is fed only while an activity is attached.
                    mNoteInfos = noteInfos;
                    if (getActivity() != null) {
                        recyclerSetData(noteInfos);
                        // A reload can leave fewer selected notes than rows; with 5 rows and 3
                        // still selected, the select-all box is unchecked.
                        if (mCheckAll.isChecked() && mBaseNoteAdapter.getSelectNoteInfos().size() != mBaseNoteAdapter.getGeniusNoteInfos().size()) {
                            mCheckAll.setChecked(false);
                        }
                    }
                }
            }

            @Override
            public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String s) {
                dismissProgressDialog();
                recyclerSetData(null);
                if (mNoteInfos != null) {
                    mNoteInfos.clear();
                }
            }
        });
    }

    /**
     * Restores the same toolbar visibility as setView but leaves the buttons' enabled states
     * untouched.
     */
    @Override
    public void setNoSearchView() {
        if (isManagerActivity()) {
            setSelectShareBox(View.INVISIBLE);
            setSelectClassBox(View.INVISIBLE);
            mImgSearch.setVisibility(View.VISIBLE);
            mImgScreen.setVisibility(View.VISIBLE);
            mImgShare.setVisibility(View.VISIBLE);
            mImgImport.setVisibility(View.VISIBLE);
            mImgDelete.setVisibility(View.VISIBLE);
            mCheckAll.setVisibility(View.VISIBLE);
        } else {
            setSelectCatalogBox(View.VISIBLE);
            mImgSearch.setVisibility(View.VISIBLE);
            mImgShare.setVisibility(View.VISIBLE);
            mTevManage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Search runs over the cached notes through searchNoteByKey and only replaces what the adapter
     * shows. In manager mode the select-all box is unchecked and the bulk buttons are disabled,
     * because the displayed positions have changed.
     */
    @Override
    public void searchByKeyWord(String keyWord) {
        recyclerSetData(searchNoteByKey(keyWord));
        if (isManagerActivity()) {
            mCheckAll.setChecked(false);
            functionMenuUnable();
        }
    }

    /**
     * Type 1 marks this list as the cloud list and equals the adapter type set in show().
     */
    @Override
    public int getNoteListType() {
        return 1;
    }

    @Override
    public void functionMenuUnable() {
        mImgImport.setEnabled(false);//导入
        mImgShare.setEnabled(false);//共享
        mImgDelete.setEnabled(false);//删除
    }

    /**
     * Clears the selector through the adapter's type, so mBaseNoteAdapter must already exist when
     * this runs.
     */
    @Override
    public void initNoteListStatus() {
        mImgUpload.setSelected(false);
        mImgShare.setSelected(false);
        //清除云选择器
        NoteManagerHelper.getInstance().clearSelectorByType(mBaseNoteAdapter.getType());
        mFootView.setVisibility(View.GONE);
    }

    @Override
    public void initManagerListStatus() {
        //清除云选择器
        NoteManagerHelper.getInstance().getCloudNoteSelector().clearSelections();
        mImgScreen.setSelected(false);
        functionMenuUnable();
    }

    /**
     * When the box is checked, every displayed row is registered in the cloud selector by its
     * position together with its annotation id, with a null id stored as 0. For example, rows with
     * ids 10, null and 12 become setSelected(0,10), (1,0) and (2,12). The buttons are enabled only
     * for a non-empty list. Unchecking clears the whole selector, and notifyDataSetChanged redraws
     * the row checkboxes either way.
     */
    @Override
    public void checkAll() {
        if (isManagerActivity()) {
            if (mCheckAll.isChecked()) {
                if (mBaseNoteAdapter.getGeniusNoteInfos() != null && !mBaseNoteAdapter.getGeniusNoteInfos().isEmpty()) {
                    mImgImport.setEnabled(true);//导入
                    mImgShare.setEnabled(true);//共享
                    mImgDelete.setEnabled(true);//删除
                }
                for (int i = 0; i < mBaseNoteAdapter.getGeniusNoteInfos().size(); i++) {
                    Long dbId = mBaseNoteAdapter.getGeniusNoteInfos().get(i).getAnnotationId();
                    NoteManagerHelper.getInstance().getCloudNoteSelector().setSelected(i, dbId == null ? 0 : dbId, true);
                }
            } else {
                mImgImport.setEnabled(false);//导入
                mImgShare.setEnabled(false);//共享
                mImgDelete.setEnabled(false);//删除
                NoteManagerHelper.getInstance().getCloudNoteSelector().clearSelections();
            }
            mBaseNoteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCloudNote2ShareView() {
        super.showCloudNote2ShareView();
    }


    /**
     * The label depends on the role: a teacher shares to students and anyone else shares to
     * teachers.
     */
    @Override
    public String getActionText() {
        if (GeniusUserManager.INSTANCE.isTeacher()) {
            return "共享给学生";
        } else {
            return "共享给老师";
        }
    }

    @Override
    public void upload2CloudNote() {

    }

    @Override
    public int getRightMenuBackground() {
        return R.drawable.selector_blue;
    }

    /**
     * Every row gets the same single swipe action, importing to local, whatever its position.
     */
    @Override
    public String getRightMenuString(int position) {
        return getString(R.string.import_to_local);
    }

    /**
     * Imports the one swiped note. The adapter position indexes the currently displayed, possibly
     * filtered, list. The import list is reinitialised before the note is added, so the loop
     * starts from index 0 with just this note.
     */
    @Override
    public void menuItemEvent(SwipeMenuBridge menuBridge) {
        super.menuItemEvent(menuBridge);
        menuBridge.closeMenu();
        int pos = menuBridge.getAdapterPosition();
        GeniusNoteInfo noteInfo = mBaseNoteAdapter.getGeniusNoteInfos().get(pos);
        if (noteInfo != null) {
            initImportNoteList();
            infos_import.add(noteInfo);
            import2LocalLoop(infos_import, 0);
        }
    }

    @Override
    public void onCancel() {
        mImgShare.setSelected(false);
    }

    /**
     * A student sends type 1 when the chosen recipient is a teacher and type 2 otherwise, with the
     * recipient id as a string. A teacher shares to the class map instead, keyed by class name
     * with class ids as values.
     */
    @Override
    public void share2Other(int type, String msg, ShareSelectAdapterBean adapterBean, Map<String, String> classesMap,String noteName) {
        if (GeniusUserManager.INSTANCE.isStudent()) {
            if (adapterBean.isTeacher()) {
                studentShare2Teacher(1, String.valueOf(adapterBean.getId()),noteName);
            } else {
                studentShare2Teacher(2, String.valueOf(adapterBean.getId()),noteName);
            }
        } else {
            teacherShare2Student(classesMap,noteName);
        }
    }

    /**
     * Uses the same selection guard and dialog as onShare, but sets no dismiss listener.
     */
    @Override
    public void onActionClick() {
        int count = NoteManagerHelper.getInstance().getCloudNoteSelector().getSelectedPositions().size();
        if (count <= 0) {
            ToastUtil.showToast("请先选择笔记");
            return;
        }
        DialogPlusUtils.getInstance().showUploadAndShareDialog(getActivity(), true, false, CloudNoteFragment.this);
    }

    /**
     * Clears any previous query and focuses the search field, then swaps the search icon and
     * catalog box for the search box.
     */
    @Override
    public void showSearchView() {
        super.showSearchView();
        mSearchEdit.setText("");
        mSearchEdit.requestFocus();
        if (isManagerActivity()) {
            mImgSearch.setVisibility(View.GONE);
            setSearchNoteBox(View.VISIBLE);
            setSelectCatalogBox(View.GONE);
        } else {
            mImgSearch.setVisibility(View.GONE);
            setSearchNoteBox(View.VISIBLE);
            setSelectCatalogBox(View.GONE);
        }
    }

    /**
     * Shares the adapter's selected notes in a single request under a fixed folder name. A
     * response code of 1 shows success and any other code shows failure, and uploadSuccessReset
     * runs in both cases. A network failure only shows a toast and keeps the selection.
     */
    @Override
    public void studentShare2Teacher(int type, String teacherId, String noteName) {
        GeniusNoteShareInfo shareInfo = GeniusNoteManager.convert2GeniusShareInfo(mBaseNoteAdapter.getSelectNoteInfos(), "共享文件夹名字", type, teacherId, null, null);
        GeniusHttpManager.getInstance().shareGeniusNote(shareInfo, new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int requestCode, String response) {
                if (ResponseCodeUtils.getResponseCode(response) == 1) {
                    ToastUtil.showToast(R.string.share_success);
                } else {
                    ToastUtil.showToast(R.string.share_fail);
                }
                uploadSuccessReset();
                //埋点
                ArrayList<AppTeacherForStudent> teacherForStudentList = GeniusUserManager.INSTANCE.getAppTeachersForStudent();
                String receivers = "";
                if (teacherForStudentList.size() > 0) {
                    receivers = teacherForStudentList.get(0).getTeacher_name();
                }
                ArrayList<String> noteIds = new ArrayList<>();
                for (Long shareInfoId : shareInfo.getIds()) {
                    noteIds.add("" + shareInfoId);
                }
                LogManager.saveShareNoteLog2(noteName, receivers, noteIds);
            }

            @Override
            public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String s) {
                ToastUtil.showToast(R.string.share_fail);
            }
        });
    }

    /**
     * Sharing takes two requests in order: create one share folder per class, then share the
     * selected notes into those folders using the folder ids the server returns. Nothing is sent
     * when no note is selected. A null class map yields an empty class list.
     */
    @Override
    public void teacherShare2Student(final Map<String, String> classes, final String folderName) {
        if (mBaseNoteAdapter.getSelectNoteInfos() == null || mBaseNoteAdapter.getSelectNoteInfos().isEmpty()) {
            return;
        }
        GeniusNoteFolderRequest createFolder = new GeniusNoteFolderRequest();
        createFolder.user_code = GeniusUserManager.INSTANCE.getCurrentUserId();
        createFolder.type = "Share";
        createFolder.book_id = GeniusBookUtil.currentBookItem.getBook_id();
        List<GeniusNoteFolderRequest.ClassesBean> classesList = new ArrayList<>();
        if (classes != null) {
            for (String className : classes.keySet()) {
                GeniusNoteFolderRequest.ClassesBean classesBean = new GeniusNoteFolderRequest.ClassesBean();
                classesBean.class_name = className;
                classesBean.class_id = classes.get(className);
                classesList.add(classesBean);
            }
        }
        createFolder.classes = classesList;


        String name;
        // An empty folder name is replaced by a generated one: the type label of the first
        // selected note, the selection count and "条笔记"; three selected notes give the label
        // followed by "3条笔记". A null name fails the equals test and is sent as null.
        if ("".equals(folderName)) {
            name = ConstantUtil.convert2FolderName(mBaseNoteAdapter.getSelectNoteInfos().get(0).getType()) + mBaseNoteAdapter.getSelectNoteInfos().size() + "条笔记";
            createFolder.name = name;
        } else {
            name = folderName;
            createFolder.name = name;
        }

        GeniusHttpManager.getInstance().createGeniusNoteFolder(createFolder, new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int requestCode, String response) {
                if (ResponseCodeUtils.getResponseCode(response) == 1) {
                    try {
                        JSONObject createResponse = new JSONObject(response);
                        JSONArray data = createResponse.optJSONArray("data");
                        // Without a data array, no share request is sent and no toast is shown.
                        if (data != null) {
                            Map<String, Long> map = new HashMap<>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject obj = data.optJSONObject(i);
                                // Builds the class id to folder id map needed by the second
                                // request. optLong yields 0 and optString yields "" when the field
                                // is missing.
                                Long id = obj.optLong("folder_id");
                                String cl_id = obj.optString("class_id");
                                map.put(cl_id, id);
                            }
                            //写请求
                            GeniusNoteShareInfo info1 = GeniusNoteManager.convert2GeniusShareInfo(mBaseNoteAdapter.getSelectNoteInfos(), "共享文件夹名字", 0, null, classes, map);
                            GeniusHttpManager.getInstance().shareGeniusNote(info1, new IResponseCallBack() {
                                @Override
                                public void resultDataSuccess(int i, String s) {
                                    if (ResponseCodeUtils.getResponseCode(s) == 1) {
                                        ToastUtil.showToast(R.string.share_success);
                                    } else {
                                        ToastUtil.showToast(R.string.share_fail);
                                    }
                                    // The reset runs for both success and failure response codes.
                                    // In manager mode the bulk buttons are also disabled, since
                                    // the selection is gone.
                                    uploadSuccessReset();

                                    if (isManagerActivity()) {
                                        functionMenuUnable();
                                    }

                                    //埋点
                                    ArrayList<String> noteIds = new ArrayList<>();
                                    for (Long shareInfoId : info1.getIds()) {
                                        noteIds.add(shareInfoId + "");
                                    }
                                    // Class names are joined with commas and the trailing comma is
                                    // dropped, so "A,B," becomes "A,B"; an empty class list logs
                                    // "".
                                    StringBuilder classHumans = new StringBuilder();
                                    for (GeniusNoteShareInfo.ClassesBean classesBean : info1.getClasses()) {
                                        classHumans.append(classesBean.getClass_name()).append(",");
                                    }
                                    int lastIndex = classHumans.lastIndexOf(",");
                                    if( lastIndex != -1){
                                        classHumans.deleteCharAt(lastIndex);
                                    }

                                    LogManager.saveShareNoteLog2(name, classHumans.toString(), noteIds);
                                }

                                @Override
                                public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String s) {
                                    ToastUtil.showToast(R.string.share_fail);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.showToast(R.string.share_fail);
                }
            }

            @Override
            public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String s) {
                ToastUtil.showToast(R.string.share_fail);
            }
        });
    }

    /**
     * Row 0 stands for the whole book and reloads from the server. Any other row filters the
     * cached notes by that entry's page range, and does nothing when the cache is still null. The
     * reader then jumps to the entry's zero-based start page, for row 0 as well.
     */
    @Override
    public void onItemClick(int position) {
        super.onItemClick(position);
        if (position == 0) {
            selected_catalog = null;
            show();
        } else {
            selected_catalog = mCatalogInfos.get(position);
            if (mNoteInfos != null) {
                if (selected_catalog != null) {
                    resetByCatalog();
                }
            }
        }

        if (annotationListener != null) {
            annotationListener.jump2Page(mCatalogInfos.get(position).getPageIndex() - 1, JumpPageType.NOTE);
        }
    }

    /**
     * Keeps cached notes whose page lies in the selected entry's inclusive range. An entry
     * covering pages 5 to 8 keeps notes with indexes 4 to 7. Needs both mNoteInfos and
     * selected_catalog to be non-null.
     */
    private void resetByCatalog() {
        List<GeniusNoteInfo> list_result = new ArrayList<>();
        for (int i = 0; i < mNoteInfos.size(); i++) {
            GeniusNoteInfo noteinfo = mNoteInfos.get(i);
            int pageIndex = noteinfo.getPageIndex();
            // catalog page numbers are one-based, note page indexes zero-based
            if (pageIndex >= selected_catalog.getPageIndex() - 1 && pageIndex <= selected_catalog.getPageEndIndex() - 1) {
                list_result.add(noteinfo);
            }
        }
        recyclerSetData(list_result);
    }

    /**
     * Deletes the selected notes on the server after confirmation. On a code-1 response, each
     * matching local copy is unflagged as a cloud note and the notes are dropped from the
     * displayed and search lists. show() then reloads from the server after any response code,
     * while a network failure only shows a toast.
     */
    @Override
    public void onDeleteClick() {
        if (mBaseNoteAdapter == null) {
            return;
        }
        // The selection is captured when the dialog opens, so the ids sent are those selected at
        // that moment.
        final ArrayList<GeniusNoteInfo> infos = mBaseNoteAdapter.getSelectNoteInfos();
        DialogPlusUtils.getInstance().showTipDialog(getActivity(), getSpanString(infos.size()), new OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                final List<String> serverNoteIds = new ArrayList<>();
                for (int i = 0; i < infos.size(); i++) {
                    serverNoteIds.add(String.valueOf(infos.get(i).getServerNoteId()));
                }
                GeniusHttpManager.getInstance().deleteGeniusNote(serverNoteIds, new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requsetCode, String s) {
                        if (ResponseCodeUtils.getResponseCode(s) == 1) {
                            ToastUtil.showToast(R.string.delete_cloud_note_success);
                            for (int i = 0; i < serverNoteIds.size(); i++) {
                                String id = serverNoteIds.get(i);
                                // For each deleted id, the local notes of the current book with
                                // that server id are looked up; only the first match is marked as
                                // no longer a cloud note and saved.
                                List<GeniusNoteInfo> infoList = GeniusNoteManager.queryGeniusNoteInfosByServerId(GeniusBookUtil.currentBookItem.getBook_id(), Long.parseLong(id));
                                if (infoList.size() > 0) {
                                    GeniusNoteInfo noteInfo = infoList.get(0);
                                    noteInfo.setIsCloudNote(false);
                                    GeniusNoteManager.updateGeniusNoteInfo(noteInfo);
                                }
                            }
                            mBaseNoteAdapter.getGeniusNoteInfos().removeAll(infos);
                            if (mSearchResource != null) {
                                mSearchResource.removeAll(infos);
                            }
                            // Clears the captured list object itself after it has been used to
                            // remove rows from the adapter and search lists.
                            infos.clear();
                            mImgDelete.setSelected(false);
                            selectorReset();
                        } else {
                            ToastUtil.showToast(R.string.delete_cloud_note_fail);
                        }
                        show();
                    }

                    @Override
                    public void resultDataMistake(int requsetCode, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String s) {
                        ToastUtil.showToast(R.string.delete_cloud_note_fail);
                    }
                });
            }

            @Override
            public void onCancelClick() {
                mImgDelete.setSelected(false);
            }
        });
    }

    @Override
    public void import2LocalNote() {
        // Uses the adapter's current selection as the import list and starts the import loop at
        // index 0.
        infos_import = mBaseNoteAdapter.getSelectNoteInfos();
        import2LocalLoop(infos_import, 0);
    }

    /**
     * After an import, the cloud selection is cleared. In manager mode the bulk buttons, including
     * move, are disabled, and the rows are redrawn so their checkboxes match the empty selection.
     */
    @Override
    public void import2LocalFinish() {
        super.import2LocalFinish();
        NoteManagerHelper.getInstance().getCloudNoteSelector().clearSelections();
        if (isManagerActivity()) {
            mImgImport.setEnabled(false);
            mImgShare.setEnabled(false);
            mImgDelete.setEnabled(false);
            mImgMove.setEnabled(false);
        }
        mBaseNoteAdapter.notifyDataSetChanged();
    }

}
