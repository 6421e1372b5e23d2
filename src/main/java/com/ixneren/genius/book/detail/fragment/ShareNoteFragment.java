/*
 * Lists the notes of the current book that are shared between users, on one of two sides held in
 * the type field: notes the user shared out (the default) or notes shared to the user. show()
 * builds a query from the user's role, the class filter, the keyword and the paging cursor; its
 * callback replaces the list on page 0 and appends on later pages, so resetState() must run before
 * show() whenever the list should start over. Swipe-menu actions and manager-mode toolbar buttons
 * revoke shares, move notes into share folders, create or edit folders, or import notes into the
 * local store, expanding folders into their notes first. Toolbar visibility and enabled state
 * follow the teacher or student role, manager mode and the static GeniusAnnotationUtil.isMyShared
 * flag, which show() and folder clicks derive from type. Almost every method first offers its call
 * to PatchProxy and skips its own body when the hook reports the call as supported.
 */
package com.ixneren.genius.book.detail.fragment;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteFolderRequest;
import com.ixneren.genius.base.entity.request.GeniusNoteQueryInfo;
import com.ixneren.genius.base.entity.response.NoteInfoResponse;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.bean.ClassInfo;
import com.ixneren.genius.book.detail.bean.Folder;
import com.ixneren.genius.book.detail.bean.ShareSelectAdapterBean;
import com.ixneren.genius.book.detail.listener.NoteFolderDialogListener;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;
import com.ixneren.genius.book.detail.listener.OnItemClickListener;
import com.ixneren.genius.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.book.detail.utils.DialogPlusUtils;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.manager.GeniusHttpManager;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.LogUtil;
import com.velnolio.utils.NetWorkUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields such as mBaseNoteAdapter, mNoteInfos, mRecyclerView, mCheckAll_share, img_revoke,
 * mImgMove, mImgImport and infos_import are not declared here and are inherited; this class fills,
 * reads and toggles them.
 */
public class ShareNoteFragment extends BaseNoteListFragment {

    /**
     * Hook passed to every PatchProxy.proxy call in this class's own methods; each anonymous
     * callback class below declares its own field of the same name for its methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "ShareNoteFragment";

    /**
     * Side of sharing being listed. Its code is sent with each query in show(), and show() derives
     * GeniusAnnotationUtil.isMyShared from it, so menu labels, swipe actions and toolbar buttons
     * all follow this field. onShareToMe() and onShareToOther() change it together with the
     * adapter's noteType.
     */
    GeniusConstant.QueryNoteType type = GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS;

    /**
     * Set to true by resetState() and set back to false when a non-empty query reply reaches an
     * attached fragment.
     */
    private boolean isRefreshing = false;
    /**
     * Counts the callbacks, successes and failures alike, of the move requests started from one
     * folder picker; the batch is finished on the callback that makes it equal the number of
     * requests sent.
     */
    int resultSize = 0;

    /**
     * True until a reply says there are no more pages; onLoadMore() and stopLoading() read it to
     * decide between loading further and reporting the end.
     */
    private boolean mHasMore = true;
    /**
     * Paging cursor: null asks for the first page, and each non-empty reply stores its
     * next_offset_time here for the next query's offset_time.
     */
    private String mNextOffsetTime;
    /**
     * 0 means the next reply replaces the list; onLoadMore() raises it so the reply appends. Only
     * resetState() sets it back to 0.
     */
    private int current_page;

    /**
     * Class filter, read by show() for teachers only. It survives resetState() and is replaced
     * only by filterClassbyName().
     */
    private ClassInfo mFilterClass;
    /**
     * Search keyword for the next query. It is cleared by a non-empty successful reply or a failed
     * one, so it applies to a single load.
     */
    private String mKeyWord;

    /**
     * Callback used by the import code to continue after a folder's notes have been fetched;
     * importFolder2Local() calls it on a filled reply, an empty reply and a failure alike.
     */
    public interface OnSearchNotesInFolderDone {
        void onSearchNotesInFolderDone();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The boolean argument reaches the hook boxed as a Byte, 1 for hidden and 0 for shown,
        // with Boolean.TYPE as its declared type.
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1076, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        // Only type is restored; mBaseNoteAdapter.noteType and GeniusAnnotationUtil.isMyShared
        // keep their values until the next show() or side switch.
        if (hidden) {
            //Fragment隐藏时，将笔记类型恢复到 GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS
            type = GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS;
        }
    }

    @Override
    public void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Empties the search text and closes the search view, then resets paging so the next load
        // starts from the first page; onShow() itself starts no query.
        mSearchEdit.setText("");
        super.dismissSearchView();
        resetState();
    }

    @Override
    public List<GeniusNoteInfo> getNoteInfoList() {
        // Returns the live list that show() replaces on page 0 and appends to on later pages, so
        // callers see later changes.
        return mNoteInfos;
    }

    @Override
    public int getRightMenuBackground() {
        return R.drawable.selector_blue;
    }

    /**
     * Label of the swipe-menu item for the row at position. Teachers get revert_annotation when
     * listing their own shares, otherwise move_to_file_folder for row 0 and button_edit for every
     * other row. Students get revert_annotation only for row 0 of their own shares and null for
     * other rows there, and import_to_local when viewing notes shared to them. E.g. a teacher with
     * isMyShared false gets move_to_file_folder at position 0 and button_edit at position 3.
     */
    @Override
    public String getRightMenuString(int position) {
        String text;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1078, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            text = (String) proxyResult.result;
        } else {
            text = null;
            if (GeniusUserManager.INSTANCE.isTeacher()) {
                if (GeniusAnnotationUtil.isMyShared) {
                    text = ConstantUtil.getString(R.string.revert_annotation);
                } else if (position == 0) {
                    text = ConstantUtil.getString(R.string.move_to_file_folder);
                } else {
                    text = ConstantUtil.getString(R.string.button_edit);
                }
            } else {
                //学生
                if (GeniusAnnotationUtil.isMyShared) {
                    if (position == 0) {
                        text = ConstantUtil.getString(R.string.revert_annotation);
                    }
                } else {
                    text = ConstantUtil.getString(R.string.import_to_local);
                }
            }
            LogUtil.d("dev_user", position + " getRightMenuString " + type + text);
        }
        return text;
    }

    /**
     * 是否可编辑
     *
     * @param info
     * @param type
     * @return
     */
    public static boolean canFolderBeEdit(GeniusNoteInfo info, GeniusConstant.QueryNoteType type) {
        // Static, so the hook gets a null receiver and true as its static flag. The body yields
        // true only for a non-null info with a nonzero expire time, the SHARE_TO_OTHERS type and a
        // teacher user; e.g. a teacher's shared folder whose expire time is 0 gives false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info, type}, null, changeQuickRedirect, true, 1079, new Class[]{GeniusNoteInfo.class, GeniusConstant.QueryNoteType.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return info != null && info.getExpireTime() != 0 && type == GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS && GeniusUserManager.INSTANCE.isTeacher();
    }


    /**
     * Pull-to-refresh: paging is reset and page 0 is requested before the search view closes, and
     * setView() then lays out the toolbar again for the current mode.
     */
    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1080, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetState();
        show();
        super.dismissSearchView();
        setView();
    }

    /**
     * While the last reply reported more pages, a query is started with the stored cursor and
     * current_page is raised; the reply handler checks current_page when it runs and appends
     * whenever it is nonzero. Without more pages the list is told at once that loading has ended
     * with nothing more.
     */
    @Override
    public void onLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mHasMore) {
            show();
            current_page++;
            return;
        }
        mRecyclerView.loadMoreFinish(true, false);
    }

    /**
     * 结束加载
     */
    private void stopLoading() {
        // Ends the pull-to-refresh spinner and the load-more footer: the footer gets (false, true)
        // while mHasMore holds and (true, false) once a reply reported no more pages. show()'s
        // callbacks call it on every outcome except a non-empty reply arriving when the fragment
        // has no activity.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1082, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRefreshLayout.setRefreshing(false);
        if (mHasMore) {
            mRecyclerView.loadMoreFinish(false, true);
        } else {
            mRecyclerView.loadMoreFinish(true, false);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Only folder rows react to a tap; a plain note row does nothing here. The guard keeps
        // get(position) away from a null or empty adapter list.
        if (PatchProxy.proxy(new Object[]{itemView, new Integer(position)}, this, changeQuickRedirect, false, 1083, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported || mBaseNoteAdapter.getGeniusNoteInfos() == null || mBaseNoteAdapter.getGeniusNoteInfos().size() <= 0) {
            return;
        }
        //我共享和共享给我处理不同
        final GeniusNoteInfo info = mBaseNoteAdapter.getGeniusNoteInfos().get(position);
        if (info.getIsFolder()) {
            //文件夹跳转
            setNoteViewTitle(info.getFolderName());
            // isMyShared is set from type, as show() does, before event 102 is posted, so whoever
            // handles the event sees the side being browsed. The event carries the folder's
            // annotation id in what and the manager-mode flag.
            GeniusAnnotationUtil.isMyShared = type != GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME;
            NoteEvent noteEvent = new NoteEvent(102);
            noteEvent.what = info.getAnnotationId();
            noteEvent.setManagerActivity(isManagerActivity());
            EventBus.getDefault().post(noteEvent);
            LogManager.saveCloseOpenFolderLog(info.getFolderName(), 1);
        }
    }

    @Override
    public void menuItemEvent(SwipeMenuBridge menuBridge) {
        if (PatchProxy.proxy(new Object[]{menuBridge}, this, changeQuickRedirect, false, 1084, new Class[]{SwipeMenuBridge.class}, Void.TYPE).isSupported) {
            return;
        }
        // The menu is closed before the network check, so it closes even when the device is
        // offline and the action is dropped with a toast.
        super.menuItemEvent(menuBridge);
        menuBridge.closeMenu();
        if (!NetWorkUtil.isConnect(ReaderBaseApplication.getInstance())) {
            ToastUtil.showToast(getContext().getResources().getString(R.string.no_notework));
            return;
        }
        final int adapterPosition = menuBridge.getAdapterPosition();
        // The row is looked up by adapter position in the adapter's list; a null entry is ignored
        // without a message.
        final GeniusNoteInfo model = mBaseNoteAdapter.getGeniusNoteInfos().get(adapterPosition);
        if (model != null) {
            // The action follows role and isMyShared: a teacher revokes own shares, and on the
            // shared-to-me side edits folders or moves notes into a share folder; a student
            // revokes own shared notes but gets a refusal toast for folders, and imports anything
            // shared to them.
            if (GeniusUserManager.INSTANCE.isTeacher()) {
                if (GeniusAnnotationUtil.isMyShared) {
                    popRevertDialog(model);
                } else {
                    //教师
                    if (model.getIsFolder()) {
                        popEditFolderDialog(model);
                    } else {
                        popMove2FolderDialog(model);
                    }
                }
            } else if (GeniusAnnotationUtil.isMyShared) {
                //文件夹不可操作
                if (model.getIsFolder()) {
                    ToastUtil.showToast("不可操作！！");
                } else {
                    //撤销用户共享笔记
                    popRevertDialog(model);
                }
            } else {
                import2LocalNoteBySlide(model);
            }
        }
    }

    /**
     * Imports one swiped row. initImportNoteList() runs before infos_import is filled. A folder is
     * expanded by an asynchronous fetch, and import2LocalLoop starts from index 0 only inside the
     * completion callback; a single note is added and the import starts at once.
     */
    private void import2LocalNoteBySlide(GeniusNoteInfo geniusNoteInfo) {
        if (PatchProxy.proxy(new Object[]{geniusNoteInfo}, this, changeQuickRedirect, false, 1085, new Class[]{GeniusNoteInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        initImportNoteList();
        if (geniusNoteInfo.getIsFolder()) {
            importFolder2Local(geniusNoteInfo, new OnSearchNotesInFolderDone() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.ixneren.genius.book.detail.fragment.ShareNoteFragment.OnSearchNotesInFolderDone
                public void onSearchNotesInFolderDone() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1120, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    import2LocalLoop(infos_import, 0);
                }
            });
        } else {
            infos_import.add(geniusNoteInfo);
            import2LocalLoop(infos_import, 0);
        }
    }

    /**
     * Opens the folder dialog with false and the folder as its last arguments, where
     * onAddFolderClick() passes true and null. Only modifyFileFolder does work here;
     * createFileFolder and both confirm and cancel are empty. classesNames is used only for the
     * log entry.
     */
    public void popEditFolderDialog(final GeniusNoteInfo geniusNoteInfo) {
        if (PatchProxy.proxy(new Object[]{geniusNoteInfo}, this, changeQuickRedirect, false, 1086, new Class[]{GeniusNoteInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogPlusUtils.getInstance().showNoteFolderDialog(getActivity(), new NoteFolderDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ixneren.genius.book.detail.listener.NoteFolderDialogListener
            public void createFileFolder(GeniusNoteFolderRequest geniusNoteFolderRequest) {
            }

            @Override // com.ixneren.genius.book.detail.listener.NoteFolderDialogListener
            public void modifyFileFolder(final Long folderId, final String classesNames, final String name, final String expire_time) {
                if (PatchProxy.proxy(new Object[]{folderId, classesNames, name, expire_time}, this, changeQuickRedirect, false, 1130, new Class[]{Long.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                GeniusHttpManager.getInstance().modifyGeniusNoteFolder(folderId, name, expire_time, new IResponseCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.velnolio.interfaces.IResponseCallBack
                    public void resultDataSuccess(int agreeId, String response) {
                        if (PatchProxy.proxy(new Object[]{new Integer(agreeId), response}, this, changeQuickRedirect, false, 1131, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A reply code of 1 reloads the list from page 0 and logs the change; any
                        // other code shows modif_share_folder_fail, while a transport failure
                        // shows the raw response text instead.
                        int code = ResponseCodeUtils.getResponseCode(response);
                        if (code == 1) {
                            resetState();
                            show();
                            LogManager.saveUpdateShareFolderNoteLog(classesNames, name, expire_time);
                            return;
                        }
                        ToastUtil.showToast(R.string.modif_share_folder_fail);
                    }

                    @Override // com.velnolio.interfaces.IResponseCallBack
                    public void resultDataMistake(int agreeId, FProtocol.NetDataProtocol.ResponseStatus status, String response) {
                        if (PatchProxy.proxy(new Object[]{new Integer(agreeId), status, response}, this, changeQuickRedirect, false, 1132, new Class[]{Integer.TYPE, FProtocol.NetDataProtocol.ResponseStatus.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtil.showToast(response);
                    }
                });
            }
        }, new OnDialogClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            // com.ixneren.genius.book.detail.listener.OnDialogClickListener
            public void onConfirmClick() {
            }

            @Override
            // com.ixneren.genius.book.detail.listener.OnDialogClickListener
            public void onCancelClick() {
            }
        }, false, geniusNoteInfo);
    }

    /**
     * Sends the revoke request directly, with no dialog: the share-id list is null and the folder
     * is identified by its annotation id. On success the reply goes to handleRevertResponseInfo,
     * the toolbar actions are disabled and the list reloads from page 0. revokeShareNote() calls
     * this once per selected folder.
     */
    public void popRevertFolderNoteDialog(final GeniusNoteInfo geniusNoteInfo) {
        if (PatchProxy.proxy(new Object[]{geniusNoteInfo}, this, changeQuickRedirect, false, 1087, new Class[]{GeniusNoteInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        GeniusHttpManager.getInstance().revertGeniusNote(null, geniusNoteInfo.getAnnotationId(), new IResponseCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.velnolio.interfaces.IResponseCallBack
            public void resultDataSuccess(int agreeId, String response) {
                if (PatchProxy.proxy(new Object[]{new Integer(agreeId), response}, this, changeQuickRedirect, false, 1133, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResponseCodeUtils.handleRevertResponseInfo(response);
                resetState();
                functionMenuUnable();
                show();
                LogManager.saveUndoShareNoteLog(geniusNoteInfo, geniusNoteInfo.getFolderName(), geniusNoteInfo.getServerNoteId() + "");
            }

            @Override // com.velnolio.interfaces.IResponseCallBack
            public void resultDataMistake(int agreeId, FProtocol.NetDataProtocol.ResponseStatus status, String response) {
                if (PatchProxy.proxy(new Object[]{new Integer(agreeId), status, response}, this, changeQuickRedirect, false, 1134, new Class[]{Integer.TYPE, FProtocol.NetDataProtocol.ResponseStatus.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast(R.string.revert_fail_tip);
            }
        }, isManagerActivity());
    }

    /**
     * Revokes one share: the note's share_id goes in a one-element list, sent with its annotation
     * id. Unlike the folder variant, success reloads without calling functionMenuUnable(). Failure
     * shows a toast and leaves the list as it is.
     */
    public void popRevertDialog(final GeniusNoteInfo geniusNoteInfo) {
        if (PatchProxy.proxy(new Object[]{geniusNoteInfo}, this, changeQuickRedirect, false, 1088, new Class[]{GeniusNoteInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(Long.valueOf(geniusNoteInfo.share_id));
        GeniusHttpManager.getInstance().revertGeniusNote(arrayList, geniusNoteInfo.getAnnotationId(), new IResponseCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.velnolio.interfaces.IResponseCallBack
            public void resultDataSuccess(int agreeId, String response) {
                if (PatchProxy.proxy(new Object[]{new Integer(agreeId), response}, this, changeQuickRedirect, false, 1135, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ResponseCodeUtils.handleRevertResponseInfo(response);
                resetState();
                show();
                LogManager.saveUndoShareNoteLog(geniusNoteInfo, geniusNoteInfo.getFolderName(), geniusNoteInfo.getServerNoteId() + "");
            }

            @Override // com.velnolio.interfaces.IResponseCallBack
            public void resultDataMistake(int agreeId, FProtocol.NetDataProtocol.ResponseStatus status, String response) {
                if (PatchProxy.proxy(new Object[]{new Integer(agreeId), status, response}, this, changeQuickRedirect, false, 1136, new Class[]{Integer.TYPE, FProtocol.NetDataProtocol.ResponseStatus.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast(R.string.revert_fail_tip);
            }
        }, isManagerActivity());
    }

    /**
     * Wraps the single note in a list so single and batch moves both go through
     * requestShareFolders(), which fetches the folders and then opens the picker.
     */
    public void popMove2FolderDialog(GeniusNoteInfo geniusNoteInfo) {
        if (PatchProxy.proxy(new Object[]{geniusNoteInfo}, this, changeQuickRedirect, false, 1089, new Class[]{GeniusNoteInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        List<GeniusNoteInfo> moveInfos = new ArrayList<>();
        moveInfos.add(geniusNoteInfo);
        requestShareFolders(moveInfos);
    }

    /**
     * 获取所有分享文件夹
     *
     * @param response
     * @param moveInfos 待移动的笔记
     */
    private void onGetShareFolders(String response, List<GeniusNoteInfo> moveInfos) {
        // Parses the reply body as a JSON array of Folder; the anonymous TypeToken keeps the
        // generic List<Folder> type for Gson. A null or empty result shows a toast and ends here.
        // A parse exception is only logged, so the user gets no message then.
        if (PatchProxy.proxy(new Object[]{response, moveInfos}, this, changeQuickRedirect, false, 1090, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<Folder>>() {
            }.getType();
            List<Folder> classInfo = gson.fromJson(response, listType);
            if (classInfo != null && classInfo.size() > 0) {
                moveInfosToFolders(classInfo, moveInfos);
            } else {
                ToastUtil.showToast("暂时不存在文件夹！");
            }
        } catch (Exception e) {
            LogUtil.d(TAG, e.getMessage());
        }
    }

    /**
     * 选择某个文件夹，并移动笔记
     *
     * @param folders   文件夹列表
     * @param moveInfos 待移动笔记列表
     */
    private void moveInfosToFolders(List<Folder> folders, final List<GeniusNoteInfo> moveInfos) {
        if (PatchProxy.proxy(new Object[]{folders, moveInfos}, this, changeQuickRedirect, false, 1091, new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Zeroed once when the picker opens; each move callback of the chosen batch counts up from
        // here.
        resultSize = 0;
        final List<ShareSelectAdapterBean> shareSelectAdapterBeanList = getShareSelectAdapterBeans(folders);
        DialogPlusUtils.getInstance().showMove2ShareDialog(getActivity(), new OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ixneren.genius.book.detail.listener.OnItemClickListener
            public void onItemClick(int position) {
                // A position of -1 is ignored without opening the progress dialog.
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1137, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || position == -1) {
                    return;
                }
                showProgressDialog("正在移动文件到文件夹...", true, true);
                final ShareSelectAdapterBean shareSelectAdapterBean = shareSelectAdapterBeanList.get(position);
                // Folders are dropped by getCanMoveInfos(); if nothing is left, the progress
                // dialog just opened is closed again with a toast.
                final List<GeniusNoteInfo> canMoveInfos = getCanMoveInfos(moveInfos);
                final int totalCount = canMoveInfos.size();
                if (totalCount == 0) {
                    ToastUtil.showToast("无可移动笔记！");
                    dismissProgressDialog();
                    return;
                }
                // One move request per note, all sent at once with the note's share_id, the chosen
                // folder id and the note's user code. Callbacks may arrive in any order; the one
                // that brings resultSize to totalCount ends the batch. E.g. for 3 notes the third
                // callback to return, success or failure, closes the dialog, clears the selection,
                // unchecks select-all and reloads.
                for (int j = 0; j < totalCount; j++) {
                    final GeniusNoteInfo geniusNoteInfo = canMoveInfos.get(j);
                    GeniusHttpManager.getInstance().moveGeniusShareNote(geniusNoteInfo.share_id, Long.valueOf(shareSelectAdapterBean.getId()), geniusNoteInfo.getUserCode(), new IResponseCallBack() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.velnolio.interfaces.IResponseCallBack
                        public void resultDataSuccess(int agreeId, String response) {
                            if (PatchProxy.proxy(new Object[]{new Integer(agreeId), response}, this, changeQuickRedirect, false, 1138, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            int code;
                            // The move is logged before the reply code is checked, so a move the
                            // server refused is logged too.
                            resultSize++;
                            LogManager.saveMoveNoteToFolderNoteLog(geniusNoteInfo, shareSelectAdapterBean.getName(), geniusNoteInfo.userName);
                            // A one-note move does not use the counter: the reply code picks the
                            // success or failure toast, and the list reloads either way.
                            if (canMoveInfos.size() == 1) {
                                code = ResponseCodeUtils.getResponseCode(response);
                                if (code == 1) {
                                    ToastUtil.showToast(R.string.move_to_file_success);
                                } else {
                                    ToastUtil.showToast(R.string.move_to_file_fail);
                                }
                                dismissProgressDialog();
                                resetState();
                                show();
                            } else if (resultSize == totalCount) {
                                dismissProgressDialog();
                                ToastUtil.showToast(R.string.batch_move_to_file_done);
                                // initManagerListStatus() clears the share selector and reapplies
                                // setView(); select-all is then unchecked and checkAll() updates
                                // the buttons before the list reloads from page 0.
                                initManagerListStatus();
                                mCheckAll_share.setChecked(false);
                                checkAll();
                                resetState();
                                show();
                            }
                        }

                        @Override // com.velnolio.interfaces.IResponseCallBack
                        public void resultDataMistake(int agreeId, FProtocol.NetDataProtocol.ResponseStatus status, String response) {
                            if (PatchProxy.proxy(new Object[]{new Integer(agreeId), status, response}, this, changeQuickRedirect, false, 1139, new Class[]{Integer.TYPE, FProtocol.NetDataProtocol.ResponseStatus.class, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            resultSize++;
                            // A failed one-note move only closes the dialog and shows the failure
                            // toast, with no reload.
                            if (canMoveInfos.size() == 1) {
                                dismissProgressDialog();
                                ToastUtil.showToast(R.string.move_to_file_fail);
                            } else if (resultSize == totalCount) {
                                dismissProgressDialog();
                                ToastUtil.showToast(R.string.batch_move_to_file_done);
                                initManagerListStatus();
                                mCheckAll_share.setChecked(false);
                                checkAll();
                                resetState();
                                show();
                            }
                        }
                    });
                }
            }
        }, shareSelectAdapterBeanList);
    }

    /**
     * 获取可以移动的笔记列表
     *
     * @param moveInfos
     * @return
     */
    @NonNull
    private List<GeniusNoteInfo> getCanMoveInfos(List<GeniusNoteInfo> moveInfos) {
        // Builds a new list holding only the non-folder entries, in their original order; an empty
        // input gives an empty list, not null.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{moveInfos}, this, changeQuickRedirect, false, 1092, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<GeniusNoteInfo> canMoveInfos = new ArrayList<>();
        for (int i = 0; i < moveInfos.size(); i++) {
            GeniusNoteInfo moveInfo = moveInfos.get(i);
            if (!moveInfo.getIsFolder()) {
                canMoveInfos.add(moveInfo);
            }
        }
        return canMoveInfos;
    }

    @NonNull
    private List<ShareSelectAdapterBean> getShareSelectAdapterBeans(List<Folder> folders) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{folders}, this, changeQuickRedirect, false, 1093, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<ShareSelectAdapterBean> shareSelectAdapterBeanList = new ArrayList<>();
        for (Folder folder : folders) {
            ShareSelectAdapterBean shareSelectAdapterBean = new ShareSelectAdapterBean(false, folder.getId() + "", folder.getCaption(), null);
            shareSelectAdapterBeanList.add(shareSelectAdapterBean);
        }
        return shareSelectAdapterBeanList;
    }

    @Override
    public void setView() {
        // Lays out the toolbar for manager mode, student list mode or teacher list mode. The raw
        // visibility values are View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. In manager mode
        // the import, revoke and move buttons this method shows start disabled, and
        // onNoteSelectChanged() or checkAll() enable them once something is selected.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isManagerActivity()) {
            setSelectShareBox(0);
            if (GeniusUserManager.INSTANCE.isTeacher()) {
                setSelectClassBox(0);
            } else {
                setSelectClassBox(4);
            }
            mImgSearch.setVisibility(0);
            mImgScreen.setVisibility(8);
            mImgImport.setVisibility(0);
            mImgImport.setEnabled(false);
            mCheckAll_share.setVisibility(View.VISIBLE);
            mCheckAll_share.setChecked(false);
            if (GeniusUserManager.INSTANCE.isTeacher()) {
                // A teacher listing own shares gets the revoke button; on the shared-to-me side
                // revoke is hidden and the move button is shown instead.
                if (GeniusAnnotationUtil.isMyShared) {
                    img_revoke.setVisibility(0);
                    img_revoke.setEnabled(false);
                } else {
                    img_revoke.setVisibility(8);
                    img_revoke.setEnabled(false);
                    mImgMove.setVisibility(0);
                    mImgMove.setEnabled(false);
                }
            } else {
                // Students never get the move button; revoke is shown only while listing their own
                // shares.
                if (GeniusAnnotationUtil.isMyShared) {
                    img_revoke.setVisibility(0);
                    img_revoke.setEnabled(false);
                    mImgMove.setVisibility(8);
                    mImgMove.setEnabled(false);
                } else {
                    img_revoke.setVisibility(8);
                    img_revoke.setEnabled(false);
                    mImgMove.setVisibility(8);
                    mImgMove.setEnabled(false);
                }
            }
        } else if (GeniusUserManager.INSTANCE.isStudent()) {
            //学生
            setSelectShareBox(0);
            mImgAddFolder.setVisibility(8);
            mImgSearch.setVisibility(0);
            mTevManage.setVisibility(0);
            setSelectClassBox(View.INVISIBLE);
            mImgImport.setVisibility(View.GONE);
        } else {
            //教师
            setSelectClassBox(0);
            setSelectShareBox(0);
            mImgAddFolder.setVisibility(0);
            mImgSearch.setVisibility(0);
            mTevManage.setVisibility(0);
            mSelectCatalogBox.setVisibility(View.INVISIBLE);
            mImgImport.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoteSelectChanged() {
        // Runs in manager mode only. setIsClickMakeCheckChanged(false) and then true bracket the
        // programmatic setChecked calls. Select-all is ticked when the selector's count equals
        // getSelectedNotesList().size(); e.g. a teacher on the shared-to-me side with 5 rows of
        // which 2 are folders sees it ticked at 3 selected positions.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1095, new Class[0], Void.TYPE).isSupported || getNoteAdapter() == null || !isManagerActivity()) {
            return;
        }
        setIsClickMakeCheckChanged(false);
        if (NoteManagerHelper.getInstance().getShareNoteSelector().getSelectedPositions().size() == getSelectedNotesList().size()) {
            mCheckAll_share.setChecked(true);
        } else {
            mCheckAll_share.setChecked(false);
        }
        setIsClickMakeCheckChanged(true);
        // Any selection at all enables revoke, import and move together; hidden buttons are
        // enabled as well, and an empty selection disables all three.
        if (NoteManagerHelper.getInstance().getShareNoteSelector().getSelectedPositions().size() > 0) {
            img_revoke.setEnabled(true);
            mImgImport.setEnabled(true);
            mImgMove.setEnabled(true);
        } else {
            img_revoke.setEnabled(false);
            mImgImport.setEnabled(false);
            mImgMove.setEnabled(false);
        }
    }

    /**
     * For a teacher viewing notes shared to them, or a student viewing own shares, folders are
     * left out and a null adapter list gives an empty list. In every other case the adapter's
     * getGeniusNoteInfos() result is returned as it is, which may be null.
     */
    private List<GeniusNoteInfo> getSelectedNotesList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1096, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<GeniusNoteInfo> needShareNotesList = new ArrayList<>();
        if ((GeniusUserManager.INSTANCE.isTeacher() && type == GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME)
                || (GeniusUserManager.INSTANCE.isStudent() && type == GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS)) {
            if (mBaseNoteAdapter.getGeniusNoteInfos() != null) {
                for (GeniusNoteInfo geniusNoteInfo : mBaseNoteAdapter.getGeniusNoteInfos()) {
                    if (!geniusNoteInfo.getIsFolder()) {
                        needShareNotesList.add(geniusNoteInfo);
                    }
                }
            }
        } else {
            needShareNotesList = mBaseNoteAdapter.getGeniusNoteInfos();
        }
        return needShareNotesList;
    }

    @Override
    public void onActionClick() {
    }

    @Override
    void onShareToMe() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1097, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Switches to notes shared to the user: paging is reset; in manager mode teachers get a
        // disabled move button, students none, and revoke is hidden. type and the adapter's
        // noteType change together, then page 0 loads and show() sets isMyShared to false.
        resetState();
        if (isManagerActivity()) {
            if (GeniusUserManager.INSTANCE.isTeacher()) {
                mImgMove.setVisibility(0);
                mImgMove.setEnabled(false);
                img_revoke.setVisibility(8);
            } else {
                mImgMove.setVisibility(8);
                mImgMove.setEnabled(false);
                img_revoke.setVisibility(8);
            }
        }
        type = GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME;
        mBaseNoteAdapter.noteType = type;
        show();
    }

    @Override
    void onShareToOther() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Switches back to the user's own shares: in manager mode move is hidden and revoke shown,
        // with its enabled state left as it was. show() then sets isMyShared to true.
        resetState();
        if (isManagerActivity()) {
            mImgMove.setVisibility(View.GONE);
            img_revoke.setVisibility(View.VISIBLE);
        }
        type = GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS;
        mBaseNoteAdapter.noteType = type;
        show();
    }

    /**
     * 重置分页状态
     */
    private void resetState() {
        // No PatchProxy hook here. Must precede show() whenever the list is to be rebuilt:
        // current_page 0 makes the reply replace mNoteInfos, and a null cursor asks for the first
        // page. type, the class filter and the keyword are kept.
        isRefreshing = true;
        mNextOffsetTime = null;
        mHasMore = true;
        current_page = 0;
    }

    @Override
    public void dataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any outside change to the data reloads from page 0 with the current side and class
        // filter.
        resetState();
        show();
    }

    @Override
    public void currentFragmentChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1100, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only resets paging; the list shown stays until the next show().
        resetState();
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1101, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This progress dialog cannot be cancelled, and every path through both callbacks below
        // dismisses it.
        showProgressDialogNoCancel(ConstantUtil.getString(R.string.sharedata_loading));
        if (mBaseNoteAdapter != null) {
            // The adapter type 2 equals getNoteListType(); initNoteListStatus() clears the
            // selector keyed by this adapter type.
            mBaseNoteAdapter.setType(2);
        }
        // Recomputed on each load: true unless type is SHARE_TO_ME. The menus and toolbar methods
        // read this flag rather than type.
        GeniusAnnotationUtil.isMyShared = type != GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME;
        List<String> classIds = new ArrayList<>();
        classIds.clear();
        GeniusNoteQueryInfo eainQueryInfo = new GeniusNoteQueryInfo();
        // Teachers send class_ids only when a class filter with a non-null, non-empty id is set,
        // and otherwise leave it unset; students always send their own class id.
        if (GeniusUserManager.INSTANCE.isTeacher()) {
            eainQueryInfo.user_type = "teacher";
            if (mFilterClass != null && (null != mFilterClass.getClassID()) && !TextUtils.isEmpty(mFilterClass.getClassID())) {
                classIds.add(mFilterClass.getClassID());
                eainQueryInfo.class_ids = classIds;
            }
        } else {
            eainQueryInfo.user_type = "student";
            classIds.add(GeniusUserManager.INSTANCE.getStudentClazzId());
            eainQueryInfo.class_ids = classIds;
        }
        // Page size is 30; offset_time is null on the first page and the last reply's cursor after
        // that.
        eainQueryInfo.user_code = GeniusUserManager.INSTANCE.getCurrentUserId();
        eainQueryInfo.offset_time = mNextOffsetTime;
        eainQueryInfo.ps = 30;
        eainQueryInfo.keyword = mKeyWord;
        // The book id comes from the static current book item, and the type's code selects which
        // side is listed.
        GeniusHttpManager.getInstance().queryGeniusNote(eainQueryInfo, GeniusBookUtil.currentBookItem.getBook_id(), type.getCode(), new IResponseCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.velnolio.interfaces.IResponseCallBack
            public void resultDataSuccess(int agreeId, String response) {
                if (PatchProxy.proxy(new Object[]{new Integer(agreeId), response}, this, changeQuickRedirect, false, 1140, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissProgressDialog();
                // An empty body only ends the progress dialog and the loading indicators. The
                // list, the paging fields and the keyword stay as they are.
                if (!TextUtils.isEmpty(response)) {
                    // Cleared once a filled reply arrives, so a following load-more or refresh is
                    // sent without the keyword.
                    mKeyWord = null;
                    NoteInfoResponse noteInfoResponse = new Gson().fromJson(response, NoteInfoResponse.class);
                    mNextOffsetTime = noteInfoResponse.getNext_offset_time();
                    mHasMore = noteInfoResponse.isHas_more();
                    List<GeniusNoteInfo> data = GeniusNoteManager.convertNoteInfoResponse2GeniusNoteInfos(noteInfoResponse);
                    // Without an attached activity the new cursor and has_more are kept, but the
                    // list, select-all and loading indicators are left untouched.
                    if (getActivity() != null) {
                        if (isRefreshing) {
                            isRefreshing = false;
                        }
                        // Page 0 replaces the list and passes it to recyclerSetData; later pages
                        // append the new rows to mNoteInfos and hand the same list back to the
                        // adapter. E.g. a refresh shows 30 rows, and one load-more returning 30
                        // more shows 60.
                        if (current_page == 0) {
                            mNoteInfos = data;
                            recyclerSetData(mNoteInfos);
                        } else {
                            if (null != data) {
                                mNoteInfos.addAll(data);
                            }
                            mBaseNoteAdapter.setNoteDataSource(mNoteInfos);
                        }
                        // Select-all is synced again because the number of rows has changed.
                        checkIsAllSelect();
                        stopLoading();
                    }
                } else {
                    stopLoading();
                }
            }

            @Override // com.velnolio.interfaces.IResponseCallBack
            public void resultDataMistake(int agreeId, FProtocol.NetDataProtocol.ResponseStatus status, String response) {
                if (PatchProxy.proxy(new Object[]{new Integer(agreeId), status, response}, this, changeQuickRedirect, false, 1141, new Class[]{Integer.TYPE, FProtocol.NetDataProtocol.ResponseStatus.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed request clears the list shown only when the first page was being loaded.
                if (current_page == 0) {
                    recyclerSetData(null);
                }
                dismissProgressDialog();
                stopLoading();
                mKeyWord = null;
            }
        });
    }

    private void checkIsAllSelect() {
        // Returns early on an empty adapter list, leaving the box as it was. Otherwise select-all
        // is ticked only when the selector holds as many positions as the adapter has rows,
        // folders included.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1102, new Class[0], Void.TYPE).isSupported || mBaseNoteAdapter.getGeniusNoteInfos().size() == 0) {
            return;
        }
        mCheckAll_share.setChecked(NoteManagerHelper.getInstance().getShareNoteSelector().getSelectedPositions().size() == mBaseNoteAdapter.getGeniusNoteInfos().size());
    }

    @Override
    public void onAddFolderClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Offline, the add-folder button is unselected and a toast shown, without opening the
        // dialog.
        if (!NetWorkUtil.isConnect(ReaderBaseApplication.getInstance())) {
            mImgAddFolder.setSelected(false);
            ToastUtil.showToast(getContext().getResources().getString(R.string.no_notework));
            return;
        }
        // Opens the folder dialog with true and null, in the way popEditFolderDialog() passes
        // false and a folder. Only createFileFolder does work here, and both confirm and cancel
        // unselect the add-folder button.
        DialogPlusUtils.getInstance().showNoteFolderDialog(getActivity(), new NoteFolderDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ixneren.genius.book.detail.listener.NoteFolderDialogListener
            public void createFileFolder(final GeniusNoteFolderRequest geniusNoteFolderRequest) {
                if (PatchProxy.proxy(new Object[]{geniusNoteFolderRequest}, this, changeQuickRedirect, false, 1142, new Class[]{GeniusNoteFolderRequest.class}, Void.TYPE).isSupported) {
                    return;
                }
                GeniusHttpManager.getInstance().createGeniusNoteFolder(geniusNoteFolderRequest, new IResponseCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.velnolio.interfaces.IResponseCallBack
                    public void resultDataSuccess(int agreeId, String response) {
                        if (PatchProxy.proxy(new Object[]{new Integer(agreeId), response}, this, changeQuickRedirect, false, 1143, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A reply code of 1 counts as success: the success toast is shown before
                        // the reply body is parsed, and any other code shows the failure toast.
                        int code = ResponseCodeUtils.getResponseCode(response);
                        if (code == 1) {
                            ToastUtil.showToast(R.string.create_share_folder_success);
                            StringBuilder classNames = new StringBuilder();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                List<GeniusNoteInfo> objects = new ArrayList<>();
                                // Each entry of the reply's data array becomes a local folder
                                // record with its folder_id from the reply and its name and
                                // classes from the request, so every record gets the same class
                                // lists. classNames is rebuilt per entry and ends as the request's
                                // class names joined by commas, e.g. classes A and B give "A,B".
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    GeniusNoteInfo noteInfo = new GeniusNoteInfo();
                                    noteInfo.setIsFolder(true);
                                    noteInfo.setFolder_id(jsonObject.optString("folder_id"));
                                    noteInfo.setFolderName(geniusNoteFolderRequest.name);
                                    List<String> ids = new ArrayList<>();
                                    List<String> names = new ArrayList<>();
                                    classNames.setLength(0);
                                    for (int j = 0; j < geniusNoteFolderRequest.classes.size(); j++) {
                                        GeniusNoteFolderRequest.ClassesBean classesBean = geniusNoteFolderRequest.classes.get(j);
                                        ids.add(classesBean.class_id);
                                        names.add(classesBean.class_name);
                                        classNames.append(classesBean.class_name);
                                        if (j < (geniusNoteFolderRequest.classes.size() - 1)) {
                                            classNames.append(",");
                                        }
                                    }
                                    noteInfo.setClassIds(ids);
                                    noteInfo.setClassNames(names);
                                    objects.add(noteInfo);
                                }
                                // Records are stored locally with noteChangedCallback, then the
                                // list reloads from page 0 and the creation is logged. Any
                                // exception in this block, such as a missing data array, skips
                                // storing, reloading and logging after the success toast was
                                // shown.
                                GeniusNoteManager.batchInsertGeniusNoteInfo(objects, noteChangedCallback);
                                resetState();
                                show();
                                LogManager.saveCreateShareFolderNoteLog(classNames.toString(), geniusNoteFolderRequest.name, geniusNoteFolderRequest.expire_date);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToast(R.string.create_share_folder_fail);
                        }
                    }

                    @Override // com.velnolio.interfaces.IResponseCallBack
                    public void resultDataMistake(int agreeId, FProtocol.NetDataProtocol.ResponseStatus status, String response) {
                        if (PatchProxy.proxy(new Object[]{new Integer(agreeId), status, response}, this, changeQuickRedirect, false, 1144, new Class[]{Integer.TYPE, FProtocol.NetDataProtocol.ResponseStatus.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtil.showToast(R.string.create_share_folder_fail);
                    }
                });
            }

            @Override // com.ixneren.genius.book.detail.listener.NoteFolderDialogListener
            public void modifyFileFolder(Long folderId, String classNames, String name, String expire_time) {
            }
        }, new OnDialogClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConfirmClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1121, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mImgAddFolder.setSelected(false);
            }

            @Override
            public void onCancelClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1122, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mImgAddFolder.setSelected(false);
            }
        }, true, null);
    }

    @Override
    public void setNoSearchView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restores the toolbar after search closes. In manager mode the move and revoke buttons
        // are chosen from type rather than from isMyShared as setView() does, and the enabled
        // states of import and revoke are left unchanged.
        if (isManagerActivity()) {
            setSelectShareBox(0);
            if (GeniusUserManager.INSTANCE.isTeacher()) {
                setSelectClassBox(0);
            } else {
                setSelectClassBox(4);
            }
            mImgSearch.setVisibility(View.VISIBLE);
            mImgImport.setVisibility(View.VISIBLE);
            if (type == GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_ME) {
                if (GeniusUserManager.INSTANCE.isTeacher()) {
                    mImgMove.setVisibility(View.VISIBLE);
                    mImgMove.setEnabled(false);
                    img_revoke.setVisibility(View.GONE);
                } else {
                    mImgMove.setVisibility(View.GONE);
                    mImgMove.setEnabled(false);
                    img_revoke.setVisibility(View.GONE);
                }
            } else if (type == GeniusConstant.QueryNoteType.GENIUS_NOTE_INFO_TYPE_SHARE_TO_OTHERS) {
                mImgMove.setVisibility(View.GONE);
                img_revoke.setVisibility(View.VISIBLE);
            }
            mCheckAll_share.setVisibility(View.VISIBLE);
        } else if (GeniusUserManager.INSTANCE.isStudent()) {
            setSelectShareBox(0);
            mImgAddFolder.setVisibility(View.GONE);
            mImgSearch.setVisibility(View.VISIBLE);
            mTevManage.setVisibility(View.VISIBLE);
            setSelectClassBox(View.GONE);
        } else {
            setSelectClassBox(0);
            setSelectShareBox(0);
            mImgAddFolder.setVisibility(0);
            mImgSearch.setVisibility(0);
            mTevManage.setVisibility(0);
            mSelectCatalogBox.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void searchByKeyWord(String keyWord) {
        if (PatchProxy.proxy(new Object[]{keyWord}, this, changeQuickRedirect, false, 1105, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starts a keyword search from page 0; in manager mode both select-all boxes are unchecked
        // and the actions disabled while the rows are replaced.
        searchShareNoteByKey(keyWord);
        if (isManagerActivity()) {
            mCheckAll.setChecked(false);
            mCheckAll_share.setChecked(false);
            functionMenuUnable();
        }
    }


    @Override
    public int getNoteListType() {
        // Same value that show() gives the adapter through setType(2).
        return 2;
    }

    @Override
    public void functionMenuUnable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1106, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Disables the three manager actions without changing whether they are shown.
        mImgImport.setEnabled(false);
        mImgMove.setEnabled(false);
        img_revoke.setEnabled(false);
    }

    @Override
    public void initNoteListStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the selector that belongs to the adapter's type, which show() sets to 2.
        NoteManagerHelper.getInstance().clearSelectorByType(mBaseNoteAdapter.getType());
    }

    @Override
    public void initManagerListStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the share selector and reapplies setView(), which also disables the action
        // buttons it shows.
        NoteManagerHelper.getInstance().getShareNoteSelector().clearSelections();
        setView();
    }

    /**
     * 搜索
     *
     * @param keyWord
     */
    private void searchShareNoteByKey(String keyWord) {
        if (PatchProxy.proxy(new Object[]{keyWord}, this, changeQuickRedirect, false, 1109, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The keyword is stored after resetState() and read by the show() that follows; the reply
        // clears it again.
        resetState();
        mKeyWord = keyWord;
        show();
    }

    @Override
    public void checkAll() {
        // Runs in manager mode only. Buttons are enabled when select-all is ticked and something
        // is selected, and disabled when it is unticked and nothing is selected; the two mixed
        // states leave them unchanged. Teachers switch import together with revoke (own shares) or
        // move (shared to them); students switch import with revoke for own shares and import
        // alone otherwise. The selection itself is not changed here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1110, new Class[0], Void.TYPE).isSupported || !isManagerActivity()) {
            return;
        }
        if (GeniusUserManager.INSTANCE.isTeacher()) {
            if (mCheckAll_share.isChecked()) {
                if (mBaseNoteAdapter.getSelectNoteInfos().size() > 0) {
                    if (GeniusAnnotationUtil.isMyShared) {
                        mImgImport.setEnabled(true);
                        img_revoke.setEnabled(true);
                    } else {
                        mImgImport.setEnabled(true);
                        mImgMove.setEnabled(true);
                    }
                }
            } else if (mBaseNoteAdapter.getSelectNoteInfos().size() == 0) {
                if (GeniusAnnotationUtil.isMyShared) {
                    mImgImport.setEnabled(false);
                    img_revoke.setEnabled(false);
                } else {
                    mImgImport.setEnabled(false);
                    mImgMove.setEnabled(false);
                }
            }
        } else {
            if (mCheckAll_share.isChecked()) {
                if (mBaseNoteAdapter.getSelectNoteInfos().size() > 0) {
                    if (GeniusAnnotationUtil.isMyShared) {
                        mImgImport.setEnabled(true);
                        img_revoke.setEnabled(true);
                    } else {
                        mImgImport.setEnabled(true);
                    }
                }
            } else if (mBaseNoteAdapter.getSelectNoteInfos().size() == 0) {
                if (GeniusAnnotationUtil.isMyShared) {
                    mImgImport.setEnabled(false);
                    img_revoke.setEnabled(false);
                } else {
                    mImgImport.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void showSearchView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base class view runs first; then the search box is emptied and focused, the class
        // box, search icon and catalog box are hidden, and the search box is shown.
        super.showSearchView();
        mSearchEdit.setText("");
        mSearchEdit.requestFocus();
        setSelectClassBox(8);
        mImgSearch.setVisibility(8);
        setSearchNoteBox(0);
        setSelectCatalogBox(8);
    }

    @Override
    public void filterClassbyName(ClassInfo classInfo) {
        if (PatchProxy.proxy(new Object[]{classInfo}, this, changeQuickRedirect, false, 1112, new Class[]{ClassInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The filter is stored after resetState() and kept for every later load until replaced;
        // show() uses it for teachers only, and a ClassInfo with a null or empty id sends no
        // class_ids.
        resetState();
        mFilterClass = classInfo;
        show();
    }

    @Override
    public void import2LocalNote() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // infos_import is replaced with an empty list before the guard, so even an import that is
        // skipped leaves it empty.
        infos_import = new ArrayList<>();
        if (!isManagerActivity() || mBaseNoteAdapter.getSelectNoteInfos().size() == 0) {
            return;
        }
        importShareNote2LocalLoop(0, mBaseNoteAdapter.getSelectNoteInfos());
    }

    /**
     * Walks noteList2import by index: a plain note is added and the walk steps on at once through
     * recursion, while a folder pauses it until importFolder2Local's callback continues at index +
     * 1. Past the last index, import2LocalLoop imports everything collected from 0. E.g. [note,
     * folder, note]: the first note is added, the folder's notes are fetched and added, the last
     * note is added, then the import starts. The progress dialog is shown again at each step.
     */
    private void importShareNote2LocalLoop(final int index, final List<GeniusNoteInfo> noteList2import) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), noteList2import}, this, changeQuickRedirect, false, 1114, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        showProgressDialogNoCancel(getString(R.string.importing));
        if (index < noteList2import.size()) {
            GeniusNoteInfo eainNoteInfo = noteList2import.get(index);
            if (!eainNoteInfo.getIsFolder()) {
                infos_import.add(eainNoteInfo);
                importShareNote2LocalLoop(index + 1, noteList2import);
                return;
            }
            importFolder2Local(eainNoteInfo, new OnSearchNotesInFolderDone() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.ixneren.genius.book.detail.fragment.ShareNoteFragment.OnSearchNotesInFolderDone
                public void onSearchNotesInFolderDone() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1123, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    importShareNote2LocalLoop(index + 1, noteList2import);
                }
            });
            return;
        }
        import2LocalLoop(infos_import, 0);
    }

    /**
     * 获取文件夹下子节点笔记列表
     *
     * @param noteInfo                     文件夹节点
     * @param onSearchNotesInFolderDone 文件夹节点请求完成
     */
    private void importFolder2Local(GeniusNoteInfo noteInfo, final OnSearchNotesInFolderDone onSearchNotesInFolderDone) {
        // A non-folder argument returns without calling the callback. The query carries the user's
        // role and user code and is sent for the folder's id.
        if (PatchProxy.proxy(new Object[]{noteInfo, onSearchNotesInFolderDone}, this, changeQuickRedirect, false, 1115, new Class[]{GeniusNoteInfo.class, OnSearchNotesInFolderDone.class}, Void.TYPE).isSupported || !noteInfo.getIsFolder()) {
            return;
        }
        GeniusNoteQueryInfo queryInfo = new GeniusNoteQueryInfo();
        if (GeniusUserManager.INSTANCE.isTeacher()) {
            queryInfo.user_type = "teacher";
        } else {
            //学生
            queryInfo.user_type = "student";
        }
        queryInfo.user_code = GeniusUserManager.INSTANCE.getCurrentUserId();
        GeniusHttpManager.getInstance().queryFolderNoteInfos(noteInfo.getFolder_id(), queryInfo, new IResponseCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.velnolio.interfaces.IResponseCallBack
            public void resultDataSuccess(int agreeId, String response) {
                if (PatchProxy.proxy(new Object[]{new Integer(agreeId), response}, this, changeQuickRedirect, false, 1124, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An empty reply adds nothing but still lets the caller continue.
                if (TextUtils.isEmpty(response)) {
                    if (null != onSearchNotesInFolderDone) {
                        onSearchNotesInFolderDone.onSearchNotesInFolderDone();
                        return;
                    }
                    return;
                }
                NoteInfoResponse noteInfoResponse = new Gson().fromJson(response, NoteInfoResponse.class);
                List<NoteInfoResponse.DataModel> dataModelList = noteInfoResponse.getAnnotations();
                //过滤文件夹
                List<NoteInfoResponse.DataModel> dataModels = new ArrayList<>();
                if (dataModelList != null && dataModelList.size() > 0) {
                    for (NoteInfoResponse.DataModel dataModel : dataModelList) {
                        if (!dataModel.isFolder()) {
                            dataModels.add(dataModel);
                        }
                    }
                }
                // Only the non-folder entries of the reply are converted and appended to
                // infos_import; folders nested inside are not fetched further.
                List<GeniusNoteInfo> noteInfos = GeniusNoteManager.generateGeniusNoteInfos(dataModels);
                if (null != noteInfos) {
                    infos_import.addAll(noteInfos);
                }
                if (null != onSearchNotesInFolderDone) {
                    onSearchNotesInFolderDone.onSearchNotesInFolderDone();
                }
            }

            @Override // com.velnolio.interfaces.IResponseCallBack
            public void resultDataMistake(int agreeId, FProtocol.NetDataProtocol.ResponseStatus status, String response) {
                // A failure also lets the caller continue, so one failed folder does not stop the
                // rest of the import.
                if (PatchProxy.proxy(new Object[]{new Integer(agreeId), status, response}, this, changeQuickRedirect, false, 1125, new Class[]{Integer.TYPE, FProtocol.NetDataProtocol.ResponseStatus.class, String.class}, Void.TYPE).isSupported || null == onSearchNotesInFolderDone) {
                    return;
                }
                onSearchNotesInFolderDone.onSearchNotesInFolderDone();
            }
        });
    }

    @Override
    public void import2LocalFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After the base class finishes the import: in manager mode the selection is cleared and
        // the rows redrawn; a ticked select-all is unticked and checkAll() updates the buttons,
        // otherwise setView() resets the toolbar. The progress dialog opened by the import loop is
        // closed last.
        super.import2LocalFinish();
        if (isManagerActivity()) {
            initManagerListStatus();
            mBaseNoteAdapter.notifyDataSetChanged();
        }
        if (mCheckAll_share.isChecked()) {
            mCheckAll_share.setChecked(false);
            checkAll();
        } else {
            setView();
        }
        dismissProgressDialog();
    }

    @Override
    public void revokeShareNote() {
        // Splits the selection: plain notes have their share_ids revoked together in one request
        // sent with annotation id 0, while each folder gets its own request through
        // popRevertFolderNoteDialog(). The requests run independently and each successful one
        // reloads the list; e.g. 2 notes and 1 folder make two requests.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1117, new Class[0], Void.TYPE).isSupported || mBaseNoteAdapter.getSelectNoteInfos() == null || mBaseNoteAdapter.getSelectNoteInfos().size() <= 0) {
            return;
        }
        List<Long> noteList = new ArrayList<>();
        //筛选要撤销的文件夹
        List<GeniusNoteInfo> folders = new ArrayList<>();
        for (GeniusNoteInfo geniusNoteInfo : mBaseNoteAdapter.getSelectNoteInfos()) {
            if (!geniusNoteInfo.getIsFolder()) {
                noteList.add(Long.valueOf(geniusNoteInfo.share_id));
            } else {
                folders.add(geniusNoteInfo);
            }
        }
        if (folders.size() > 0) {
            for (GeniusNoteInfo geniusNoteInfo : folders) {
                popRevertFolderNoteDialog(geniusNoteInfo);
            }
        }
        if (noteList.size() >= 1) {
            GeniusHttpManager.getInstance().revertGeniusNote(noteList, 0L, new IResponseCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.velnolio.interfaces.IResponseCallBack
                public void resultDataSuccess(int agreeId, String response) {
                    if (PatchProxy.proxy(new Object[]{new Integer(agreeId), response}, this, changeQuickRedirect, false, 1126, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ResponseCodeUtils.handleRevertResponseInfo(response);
                    // On success the selection is cleared before the reload, and the toolbar is
                    // reset through checkAll() when select-all was ticked, or through setView().
                    if (isManagerActivity()) {
                        initManagerListStatus();
                    }
                    resetState();
                    show();
                    if (mCheckAll_share.isChecked()) {
                        mCheckAll_share.setChecked(false);
                        checkAll();
                    } else {
                        setView();
                    }
                }

                @Override // com.velnolio.interfaces.IResponseCallBack
                public void resultDataMistake(int agreeId, FProtocol.NetDataProtocol.ResponseStatus status, String response) {
                    if (PatchProxy.proxy(new Object[]{new Integer(agreeId), status, response}, this, changeQuickRedirect, false, 1127, new Class[]{Integer.TYPE, FProtocol.NetDataProtocol.ResponseStatus.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A failure keeps the list but still clears the selection, redraws the rows
                    // and resets the toolbar in the same way.
                    ToastUtil.showToast(R.string.revert_fail_tip);
                    if (isManagerActivity()) {
                        initManagerListStatus();
                        mBaseNoteAdapter.notifyDataSetChanged();
                    }
                    if (mCheckAll_share.isChecked()) {
                        mCheckAll_share.setChecked(false);
                        checkAll();
                    } else {
                        setView();
                    }
                }
            }, isManagerActivity());
        }
    }

    @Override
    public void onMoveClick() {
        // Moves the selected rows; folders among them are left out later by getCanMoveInfos().
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1118, new Class[0], Void.TYPE).isSupported || mBaseNoteAdapter.getSelectNoteInfos() == null || mBaseNoteAdapter.getSelectNoteInfos().size() <= 0) {
            return;
        }
        requestShareFolders(mBaseNoteAdapter.getSelectNoteInfos());
    }

    /**
     * 获取分组列表
     *
     * @param geniusNoteInfoList   笔记列表
     */
    private void requestShareFolders(final List<GeniusNoteInfo> geniusNoteInfoList) {
        // Folders are requested for the class of the first note only; a note without a class id
        // falls back to the student's own class id, and a null or empty id is sent as "". The user
        // id and the current book id go with it.
        if (PatchProxy.proxy(new Object[]{geniusNoteInfoList}, this, changeQuickRedirect, false, 1119, new Class[]{List.class}, Void.TYPE).isSupported || geniusNoteInfoList == null || geniusNoteInfoList.size() <= 0) {
            return;
        }
        String classId;
        if (geniusNoteInfoList.get(0).getClassID() == null) {
            classId = GeniusUserManager.INSTANCE.getStudentClazzId();
        } else {
            classId = geniusNoteInfoList.get(0).getClassID();
        }
        GeniusHttpManager.getInstance().getShareFolders(TextUtils.isEmpty(classId) ? "" : classId, GeniusUserManager.INSTANCE.getCurrentUserId(), GeniusBookUtil.currentBookItem.getBook_id(), new IResponseCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.velnolio.interfaces.IResponseCallBack
            public void resultDataSuccess(int agreeId, String response) {
                if (PatchProxy.proxy(new Object[]{new Integer(agreeId), response}, this, changeQuickRedirect, false, 1128, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The raw body and the same note list are passed on; the picker appears only if at
                // least one folder parses.
                onGetShareFolders(response, geniusNoteInfoList);
            }

            @Override // com.velnolio.interfaces.IResponseCallBack
            public void resultDataMistake(int agreeId, FProtocol.NetDataProtocol.ResponseStatus status, String response) {
                if (PatchProxy.proxy(new Object[]{new Integer(agreeId), status, response}, this, changeQuickRedirect, false, 1129, new Class[]{Integer.TYPE, FProtocol.NetDataProtocol.ResponseStatus.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ToastUtil.showToast("获取文件夹列表失败！");
            }
        });
    }
}
