/*
 * Abstract base fragment for the note list screens, subclassed by the local, cloud, shared and
 * cloud-detail note fragments. It inflates one shared layout (top toolbar, search box,
 * catalog/share/class filter dropdowns, a swipe-menu RecyclerView and a selection footer) and
 * routes clicks to hooks that subclasses override. The mIsManager flag decides whether it behaves
 * as the plain list or the NoteManagerActivity view, which changes the adapter mode, the swipe
 * menus and the reset paths. Selection lives in the NoteManagerHelper selectors keyed by adapter
 * type, while main-thread EventBus NoteEvents drive count updates and resets. It also imports
 * server notes into the local database one at a time: import2LocalLoop starts the chain, each
 * finished note calls whetherContinueImport, and StaticHandler posts the next index until a
 * summary toast ends the run.
 */
package com.ixneren.genius.book.detail.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.ixneren_log.DeleteNoteWay;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.AppTeachingClass;
import com.ixneren.genius.base.entity.GeniusCatalogItemInfo;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.greendao.GeniusCatalogItemInfoDao;
import com.ixneren.genius.base.greendao.GeniusLabelInfoDao;
import com.ixneren.genius.base.greendao.GeniusNoteInfoDao;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.activity.BookDetailActivity;
import com.ixneren.genius.book.detail.activity.NoteManagerActivity;
import com.ixneren.genius.book.detail.adapter.BaseNoteAdapter;
import com.ixneren.genius.book.detail.adapter.CatalogAdapter;
import com.ixneren.genius.book.detail.adapter.StudentNameAdapter;
import com.ixneren.genius.book.detail.bean.ClassInfo;
import com.ixneren.genius.book.detail.dialog.LabelManagerDialog;
import com.ixneren.genius.book.detail.listener.AnnotationListener;
import com.ixneren.genius.book.detail.listener.OnDialogClickListener;
import com.ixneren.genius.book.detail.listener.OnItemClickListener;
import com.ixneren.genius.book.detail.manager.NoteManagerHelper;
import com.ixneren.genius.book.detail.manager.SmoothLayoutManager;
import com.ixneren.genius.book.detail.popupwindow.CustomPopWindow;
import com.ixneren.genius.book.detail.utils.DialogPlusUtils;
import com.ixneren.genius.book.detail.utils.KeyBoardUtils;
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
import com.velnolio.callbacks.RequestCallBack;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.LogUtil;
import com.velnolio.utils.NetWorkUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 笔记列表Fragment
 *
 */
public abstract class BaseNoteListFragment extends Fragment implements View.OnClickListener, OnItemClickListener {

    public static final String TAG_MANAGE = "manage_";
    private static final String TAG = "BaseNoteListFragment";

    private static final int EXT_WIDTH = 150; /**PopupWindow 扩展宽度**/

    /**
     * Static redirect slot read by the Robust PatchProxy; most methods first ask PatchProxy.proxy
     * whether a patched body handles the call and return its result when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root of the inflated base_fragment layout, stored by initView so subclasses can look up
     * their own extra views.
     */
    protected View mRootView;
    SwipeMenuRecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    RelativeLayout mTopTool;
    protected LinearLayout mSearchNoteBox;
    LinearLayout  cloud_detail_rl_info;
    TextView tv_push_detail;
    TextView tv_time_detail;
    /**
     * Check-all box for the regular lists; its check-change listener calls checkAll, so every
     * setChecked that changes its state also runs checkAll while isClickMakeCheckChanged is true.
     */
    CheckBox mCheckAll;
    /**
     * Check-all box for the shared list in manager mode; it uses a click listener, so calling
     * setChecked on it from code selects nothing.
     */
    CheckBox mCheckAll_share;
    /**
     * Footer label showing the selected-note count as red HTML text, rewritten by showFootView and
     * onNoteSelectChanged.
     */
    public TextView mTevNumber;

    EditText mSearchEdit;
    /**
     * Adapter created in initView; its type (set in onCreateView) is the key passed to
     * NoteManagerHelper.getCurrentSelector throughout this class.
     */
    BaseNoteAdapter  mBaseNoteAdapter;
    private TextView  tv_empty;
    TextView mTevManage;
    ImageView mImgSearch;
    ImageView mImgScreen;
    ImageView mImgTag;
    ImageView mImgUpload;
    ImageView mImgShare;
    ImageView mImgImport;
    ImageView mImgDelete;
    ImageView mImgMove;
    ImageView  mImgAddFolder;
    ImageView  img_revoke;
    private ImageView  mSearchClose;
    protected TextView  mTevCatalog;
    private TextView mTevShare;
    private TextView  mTevClass;
    /**
     * Footer card holding the count and the action/cancel buttons; hidden at creation and toggled
     * by showFootView, dismissFootView and resetSelector.
     */
    public CardView  mFootView;
    private TextView  mTevAction;
    private TextView  mTevCancel;
    protected LinearLayout mSelectCatalogBox;
    protected LinearLayout  mSelectClassBox;
    protected LinearLayout  mSelectShareBox;

    /**
     * Label manager dialog, rebuilt on each tag-button press once the label database sync
     * completes; showScreenView dismisses it if still showing.
     */
    private LabelManagerDialog mLabelDialog;
    private ProgressDialog progressDialog;
    private PopupWindow  mCatalogPop;
    private PopupWindow  mClassPop;
    protected CatalogAdapter mCatalogAdapter;
    /**
     * Catalog entries shown in the catalog popup, with a synthetic "all" entry at index 0;
     * onItemClick(int) indexes into this same list.
     */
    protected ArrayList<GeniusCatalogItemInfo> mCatalogInfos;
    /**
     * Class filter entries for the class popup, with the "all" entry at index 0 and a null class
     * id.
     */
    protected ArrayList<ClassInfo>  mClassInfos;
    /**
     * Screen height in pixels, captured in onCreateView and used to cap the catalog popup at three
     * quarters of the screen.
     */
    private int mScreenHeight;
    private PopupWindow mSharePop;
    /**
     * When false, programmatic changes to mCheckAll no longer trigger checkAll;
     * setIsClickMakeCheckChanged lets callers change the box without running the select-all logic.
     */
    private boolean isClickMakeCheckChanged = true;

    /**
     * Creates the single ProgressDialog lazily, and only while the host activity is alive, so the
     * show methods below quietly do nothing when there is no usable activity.
     */
    private void initProgressDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 853, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        FragmentActivity activity = getActivity();
        // isDestroyed exists only from API 17, so below that level only isFinishing is checked; an
        // existing dialog is never recreated.
        if (null != activity && !activity.isFinishing() && (android.os.Build.VERSION.SDK_INT < 17 || !activity.isDestroyed()) && null == this.progressDialog) {
            this.progressDialog = new ProgressDialog(activity);
        }

    }

    /**
     * Updates message and cancel behaviour on the one shared dialog even when it is already
     * visible, and shows it only if hidden, so repeated calls during an import just rewrite the
     * progress text.
     */
    public void showProgressDialog(String msg, boolean isCancel, boolean canTouchOut) {
        if (PatchProxy.proxy(new Object[]{msg, new Byte(isCancel ? (byte) 1 : 0), new Byte(canTouchOut ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 854, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            this.initProgressDialog();
            if (null != this.progressDialog) {
                this.progressDialog.setMessage(msg);
                this.progressDialog.setCancelable(isCancel);
                this.progressDialog.setCanceledOnTouchOutside(canTouchOut);
                if (!this.progressDialog.isShowing()) {
                    this.showProgressDialog();
                }
            }
        }

    }

    /**
     * Shows the progress dialog with a message that neither back nor outside taps can dismiss;
     * used while the label library syncs.
     */
    public void showProgressDialogNoCancel(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 855, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            this.initProgressDialog();
            if (null != this.progressDialog) {
                this.showProgressDialog(msg, false, false);
            }
        }

    }

    /**
     * Shows the dialog with whatever message it last had; import2LocalLoop calls this before the
     * first per-note message is set.
     */
    public void showProgressDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 856, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.initProgressDialog();
            if (null != this.progressDialog && !this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }
        }

    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so callers can invoke it without
     * checking state.
     */
    public void dismissProgressDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 857, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            if (null != this.progressDialog && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }

        }
    }

    /**
     * On API 23 and above this overload binds the AnnotationListener.
     */
    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 858, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        } else {
            super.onAttach(context);
            this.onAttachToContext(context);
        }
    }

    /**
     * Binds the listener here only below API 23, the levels where this code leaves it to the
     * Activity overload.
     */
    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 859, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        } else {
            super.onAttach(activity);
            if (Build.VERSION.SDK_INT < 23) {
                this.onAttachToContext(activity);
            }

        }
    }

    /**
     * Keeps the host as an AnnotationListener only if it implements that interface; otherwise
     * annotationListener stays null.
     */
    public void onAttachToContext(Context context) {
        if (context instanceof AnnotationListener) {
            this.annotationListener = (AnnotationListener) context;
        }

    }

    /**
     * Host callback taken from the attached context; null when the host does not implement
     * AnnotationListener.
     */
    AnnotationListener annotationListener = null;

    /**
     * When the fragment becomes visible it reapplies the manager or list toolbar state, calls
     * onShow, and resets the catalog, share and class filter labels to their defaults. When it is
     * hidden it cancels any touch in progress on the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 860, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            super.onHiddenChanged(hidden);
            if (!hidden) {
                if (isManagerActivity()) {
                    initManagerListStatus();
                } else {
                    initNoteListStatus();
                }

                onShow();
                this.mTevCatalog.setText(R.string.all);
                this.mTevShare.setText(R.string.my_shared);
                this.mTevClass.setText(R.string.all);
            } else if (this.mRecyclerView != null) {
                // Action 3 is MotionEvent.ACTION_CANCEL; dispatching it stops a half-finished
                // swipe or press from completing after the fragment is hidden.
                MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0F, 0.0F, 0);
                this.mRecyclerView.dispatchTouchEvent(event);
            }

        }
    }

    /**
     * Inflates the shared layout, builds the views and then tags the adapter with the subclass
     * kind: local 0, cloud 1, share 2, cloud detail 3. Any other subclass keeps the adapter's
     * default type. If a patched body supplies the view, none of this runs.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mView = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 861, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            mView = (View) result.result;
        } else {
            mView = inflater.inflate(R.layout.base_fragment, container, false);
            this.initView(mView);
            this.mScreenHeight = this.getResources().getDisplayMetrics().heightPixels;
            // The adapter only exists after initView, so its type is set here; data was already
            // bound inside initView before this type was assigned.
            if (this instanceof LocalNoteFragment) {
                this.mBaseNoteAdapter.setType(0);
            } else if (this instanceof CloudNoteFragment) {
                this.mBaseNoteAdapter.setType(1);
            } else if (this instanceof ShareNoteFragment) {
                this.mBaseNoteAdapter.setType(2);
            } else if (this instanceof CloudDetailFragment) {
                this.mBaseNoteAdapter.setType(3);
            }
        }

        return mView;
    }

    /**
     * Finds and wires the toolbar views, then calls resetView to hide them all and the subclass
     * setView to show its own set. Only after that does it build the refresh layout, empty label,
     * RecyclerView and adapter, so setView runs before those fields are assigned in this pass.
     * Manager mode uses BaseNoteAdapter(5), turns off drag and swipe, and gets no swipe menus.
     */
    private void initView(View mView) {
        if (PatchProxy.proxy(new Object[]{mView}, this, changeQuickRedirect, false, 862, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        } else {
            this.mRootView = mView;
            this.cloud_detail_rl_info =  mView.findViewById(R.id.ll_cloud_detail_info);
            this.tv_push_detail =  mView.findViewById(R.id.cloud_detail_tev_push);
            this.tv_time_detail =  mView.findViewById(R.id.cloud_detail_tev_time);
            this.mTopTool =  mView.findViewById(R.id.top_tool);
            this.mCheckAll =  mView.findViewById(R.id.check_all);
            this.mCheckAll_share =  mView.findViewById(R.id.check_all_share);
            this.mSelectCatalogBox =  mView.findViewById(R.id.select_catalog);
            this.mSelectCatalogBox.setOnClickListener(this);
            this.mTevCatalog =  mView.findViewById(R.id.tev_catalog);
            this.mTevShare =  mView.findViewById(R.id.tev_share);
            this.mSelectShareBox =  mView.findViewById(R.id.select_share);
            this.mSelectShareBox.setOnClickListener(this);
            this.mSelectClassBox =  mView.findViewById(R.id.select_class);
            this.mSelectClassBox.setOnClickListener(this);
            this.mTevClass =  mView.findViewById(R.id.tev_class);
            this.mSearchNoteBox =  mView.findViewById(R.id.search_note);
            this.mSearchEdit =  mView.findViewById(R.id.search_keyword);
            // actionId 3 is EditorInfo.IME_ACTION_SEARCH. Empty text shows a toast and consumes
            // the event; other actions are also consumed without searching.
            this.mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 923, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    } else if (actionId == 3) {
                        if (TextUtils.isEmpty(BaseNoteListFragment.this.mSearchEdit.getText().toString())) {
                            ToastUtil.showToast("搜索内容不能为空");
                            return true;
                        }

                        String key = BaseNoteListFragment.this.mSearchEdit.getText() + "";
                        BaseNoteListFragment.this.searchByKeyWord(key);
                        // Log source code: local lists give 1 (4 in manager), cloud lists 2 (5),
                        // shared lists 3 (6), and any other subclass 1, together with the current
                        // page index.
                        LogManager.saveSearchNoteLog(key, BaseNoteListFragment.this instanceof LocalNoteFragment ? (BaseNoteListFragment.this.isManagerActivity() ? 4 : 1) : (BaseNoteListFragment.this instanceof CloudNoteFragment ? (BaseNoteListFragment.this.isManagerActivity() ? 5 : 2) : (BaseNoteListFragment.this instanceof ShareNoteFragment ? (BaseNoteListFragment.this.isManagerActivity() ? 6 : 3) : 1)), BaseNoteListFragment.this.getPageIndex());
                        return false;
                    }

                    return true;
                }
            });
            this.mSearchClose =  mView.findViewById(R.id.search_clear);
            this.mSearchClose.setOnClickListener(this);
            this.mTevManage =  mView.findViewById(R.id.note_manage);
            this.mTevManage.setOnClickListener(this);
            this.mImgSearch =  mView.findViewById(R.id.img_search);
            this.mImgSearch.setOnClickListener(this);
            this.mImgUpload =  mView.findViewById(R.id.img_upload);
            this.mImgUpload.setOnClickListener(this);
            this.mImgShare =  mView.findViewById(R.id.img_share);
            this.mImgShare.setOnClickListener(this);
            this.mImgMove =  mView.findViewById(R.id.img_move);
            this.mImgMove.setOnClickListener(this);
            this.mImgScreen =  mView.findViewById(R.id.img_screen);
            this.mImgScreen.setOnClickListener(this);
            this.mImgTag =  mView.findViewById(R.id.img_tag);
            this.mImgTag.setOnClickListener(this);
            this.mImgImport =  mView.findViewById(R.id.img_import);
            this.mImgImport.setOnClickListener(this);
            this.mImgAddFolder =  mView.findViewById(R.id.img_add_folder);
            this.mImgAddFolder.setOnClickListener(this);
            this.img_revoke =  mView.findViewById(R.id.img_revoke);
            this.img_revoke.setOnClickListener(this);
            this.mImgDelete =  mView.findViewById(R.id.img_delete);
            this.mImgDelete.setOnClickListener(this);
            this.mFootView =  mView.findViewById(R.id.bottom_view);
            this.mTevNumber =  mView.findViewById(R.id.tev_num);
            this.mTevAction =  mView.findViewById(R.id.tev_action);
            this.mTevCancel =  mView.findViewById(R.id.tev_cancel);
            this.mTevCancel.setOnClickListener(this);
            this.mTevAction.setOnClickListener(this);
            this.mFootView.setVisibility(View.GONE);
            // Shared by mCheckAll only; it fires on programmatic setChecked as well as taps, which
            // is why the many reset paths that uncheck mCheckAll can end up calling checkAll.
            CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 935, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    } else if (BaseNoteListFragment.this.isClickMakeCheckChanged) {
                        BaseNoteListFragment.this.checkAll();
                    }

                }
            };

            // Manager-only select-all for the shared list. Checking selects each row by list
            // position (with id 0) in the share selector, skipping rows for which
            // isCarryEndTimeForderNoteInfo is true. Example: three rows where row 1 is such a
            // folder gives indices 0 and 2. The revoke, import and move buttons are enabled only
            // if at least one row was selected. Unchecking clears the selector and disables them.
            mCheckAll_share.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 936, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        if (isManagerActivity()) {
                            boolean checked = mCheckAll_share.isChecked();
                            if (checked) {
                                for (int i = 0; i < mBaseNoteAdapter.getGeniusNoteInfos().size(); i++) {
                                    if (!isCarryEndTimeForderNoteInfo(mBaseNoteAdapter.getGeniusNoteInfos().get(i))) {
                                        NoteManagerHelper.getInstance().getShareNoteSelector().setSelected(i, 0L, true);
                                        img_revoke.setEnabled(true);
                                        mImgImport.setEnabled(true);
                                        mImgMove.setEnabled(true);
                                    }
                                }
                            } else {
                                NoteManagerHelper.getInstance().getShareNoteSelector().clearSelections();
                                img_revoke.setEnabled(false);
                                mImgImport.setEnabled(false);
                                mImgMove.setEnabled(false);
                            }
                            // The redraw and checkAll run for both the check and the uncheck path,
                            // so subclasses can recompute counts.
                            mBaseNoteAdapter.notifyDataSetChanged();
                            checkAll();

                        }
                    }
                }
            });
            // Unlike the share box, mCheckAll reacts to checked-state changes, including those
            // made from code.
            this.mCheckAll.setOnCheckedChangeListener(listener);
            // resetView hides every optional control first, so setView only needs to show what the
            // subclass uses.
            this.resetView();
            this.setView();
            this.mRefreshLayout =  mView.findViewById(R.id.refresh_layout);
            this.mRefreshLayout.setOnRefreshListener(this.mRefreshListener);
            this.tv_empty =  mView.findViewById(R.id.tv_empty);
            this.mRecyclerView =  mView.findViewById(R.id.recycler_view);
            this.mRecyclerView.setLayoutManager(new SmoothLayoutManager(this.getActivity()));
            this.mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this.getContext(), R.color.tab_border)));
            // Swipe menus and their click handling exist only in the plain list, not in manager
            // mode.
            if (!this.isManagerActivity()) {
                this.mRecyclerView.setSwipeMenuCreator(this.swipeMenuCreator);
                this.mRecyclerView.setSwipeMenuItemClickListener(this.mMenuItemClickListener);
            }

            // Local lists report that no further pages exist.
            if (this instanceof LocalNoteFragment) {
                this.mRecyclerView.loadMoreFinish(true, false);
            }

            // Subclasses may supply a header through getHeaderView; the default null adds none.
            View mHeadView = this.getHeaderView();
            if (mHeadView != null) {
                this.mRecyclerView.addHeaderView(mHeadView);
            }

            if (this.isManagerActivity()) {
                this.mBaseNoteAdapter = new BaseNoteAdapter(5);
            } else {
                this.mBaseNoteAdapter = new BaseNoteAdapter();
            }

            this.mRecyclerView.setSwipeItemClickListener(this.mItemClickListener);
            this.mBaseNoteAdapter.setInManagerActivity(this.isManagerActivity());
            // The subclass list is cached in mNoteInfos and shown through recyclerSetData, which
            // also picks between the list and the empty label.
            this.mNoteInfos = this.getNoteInfoList();
            this.mRecyclerView.setAdapter(this.mBaseNoteAdapter);
            this.recyclerSetData(this.mNoteInfos);
            if (this.isManagerActivity()) {
                this.mRecyclerView.setLongPressDragEnabled(false);
                this.mRecyclerView.setItemViewSwipeEnabled(false);
            }

            // Automatic load-more calls onLoadMore through mLoadMoreListener when the list is
            // scrolled to its end.
            this.mRecyclerView.useDefaultLoadMore();
            this.mRecyclerView.setAutoLoadMore(true);
            this.mRecyclerView.setLoadMoreListener(this.mLoadMoreListener);
        }
    }

    /**
     * True only for folder rows in the manager's shared list when a teacher is not viewing their
     * own shares or a student is viewing their own shares; such rows are left out of the share
     * select-all.
     */
    private boolean isCarryEndTimeForderNoteInfo(GeniusNoteInfo note) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{note}, this, changeQuickRedirect, false, 863, new Class[]{GeniusNoteInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            if (note.getIsFolder() && this.isManagerActivity() && this instanceof ShareNoteFragment) {
                if (GeniusUserManager.INSTANCE.isTeacher() && !GeniusAnnotationUtil.isMyShared) {
                    return true;
                }

                if (GeniusUserManager.INSTANCE.isStudent() && GeniusAnnotationUtil.isMyShared) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Count of notes written to the database in the current import run; reset by import2LocalLoop
     * and read by import2LocalFinish.
     */
    protected int num_import_success;

    /**
     * Binds a list to the adapter and switches between the RecyclerView and the empty label. In
     * list mode the toolbar status is reset first. A null or empty list hides the list and shows
     * the empty label; for non-local lists while offline, the empty text gets the network error
     * description appended.
     */
    public void recyclerSetData(List<GeniusNoteInfo> geniusNoteInfos) {
        if (PatchProxy.proxy(new Object[]{geniusNoteInfos}, this, changeQuickRedirect, false, 864, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (!this.isManagerActivity()) {
                this.initNoteListStatus();
            }

            boolean fullData = geniusNoteInfos != null && !geniusNoteInfos.isEmpty();
            // The adapter is set again on each call, so the recycler rebinds all rows from the new
            // data source.
            this.mRecyclerView.setAdapter(this.mBaseNoteAdapter);
            this.mBaseNoteAdapter.setNoteDataSource(geniusNoteInfos);
            this.mRecyclerView.setVisibility(fullData ? View.VISIBLE : View.GONE);
            this.tv_empty.setVisibility(fullData ? View.GONE : View.VISIBLE);
            if (!NetWorkUtil.isConnect(ReaderBaseApplication.getInstance()) && !(this instanceof LocalNoteFragment)) {
                this.tv_empty.setText(ConstantUtil.getString(R.string.no_note_data).concat(ConstantUtil.getString(R.string.error_des)));
            } else {
                this.tv_empty.setText(ConstantUtil.getString(R.string.no_note_data));
            }

        }
    }

    /**
     * Reads the current page from BookDetailActivity. It returns 0 when there is no activity or
     * when the cast fails, because the exception is caught.
     */
    private int getPageIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 865, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            int index = 0;
            if (null != this.getActivity() || this.getActivity() instanceof BookDetailActivity) {
                try {
                    index = ((BookDetailActivity) this.getActivity()).getPageIndex();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return index;
        }
    }

    /**
     * Data source for the list, read at view creation and again by resetDataResource.
     */
    public abstract List<GeniusNoteInfo> getNoteInfoList();

    public abstract int getRightMenuBackground();

    /**
     * Label of the right swipe-menu item for a row's view type, used by swipeMenuCreator.
     */
    public abstract String getRightMenuString(int viewType);

    /**
     * Optional header row; the default returns null, so no header is added.
     */
    public View getHeaderView() {
        return null;
    }

    public abstract void dataSetChanged();

    /**
     * Called by the search action with the typed text; the default does nothing, and subclasses
     * can use searchNoteByKey on the saved snapshot.
     */
    public void searchByKeyWord(String key) {
    }

    /**
     * Flips the selected state of whatever view was clicked before branching, so branches such as
     * img_screen read the state after the toggle. Most toolbar buttons close an open swipe menu or
     * the search box before running their hook.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 866, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        } else {
            int id = v.getId();
            v.setSelected(!v.isSelected());
            // Search first closes the swipe menu, turns off other active toggle menus and clears
            // the selection, then saves the current list as the search source.
            if (id == R.id.img_search) {
                this.mRecyclerView.smoothCloseMenu();
                this.resetOtherMenu();
                this.selectorReset();
                this.showSearchView();
            } else if (id == R.id.search_clear) {
                this.mRecyclerView.smoothCloseMenu();
                if (this instanceof LocalNoteFragment) {
                    this.dismissSearchViewAndResetData();
                } else {
                    this.dismissMenuResetData();
                }
            } else {
                int type;
                // Opens NoteManagerActivity with the list kind (local 0, cloud 1, share 2, else
                // 0), the book page count and the page size. Because it is started from the host
                // activity with request code 100, the result goes to that activity.
                if (id == R.id.note_manage) {
                    this.mRecyclerView.smoothCloseMenu();
                    this.initNoteListStatus();
                    type = 0;
                    if (this instanceof LocalNoteFragment) {
                        type = 0;
                    } else if (this instanceof CloudNoteFragment) {
                        type = 1;
                    } else if (this instanceof ShareNoteFragment) {
                        type = 2;
                    }

                    Intent intent = new Intent(this.getContext(), NoteManagerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("noteview_index", type);
                    bundle.putInt("pdfview_pageconut", this.getCurrentBookPageCount());
                    bundle.putParcelable("pdfview_params", this.getCurrentPageSize());
                    intent.putExtras(bundle);
                    this.getActivity().startActivityForResult(intent, 100);
                } else if (id == R.id.select_catalog) {
                    this.showCatalogPop();
                } else if (id == R.id.select_share) {
                    this.showSharePop();
                } else if (id == R.id.select_class) {
                    this.showClassPop();
                } else if (id == R.id.img_screen) {
                    if (this.mImgScreen.isSelected()) {
                        this.showScreenView();
                    } else {
                        if (this.mCheckAll.isChecked()) {
                            this.mCheckAll.setChecked(false);
                        }

                        this.onRefresh();
                    }
                } else if (id == R.id.img_tag) {
                    this.showLabelManageDialog();
                } else if (id == R.id.img_upload) {
                    this.onUploadClick();
                } else if (id == R.id.img_share) {
                    this.onShareClick();
                } else if (id == R.id.img_delete) {
                    this.onDeleteClick();
                } else if (id == R.id.img_add_folder) {
                    this.mRecyclerView.smoothCloseMenu();
                    this.onAddFolderClick();
                } else if (id == R.id.tev_action) {
                    this.onActionClick();
                } else if (id == R.id.tev_cancel) {
                    this.onCancelClick();
                } else if (id == R.id.img_move) {
                    this.onMoveClick();
                } else if (id == R.id.img_import) {
                    // Import is not a toggle, so its selected state is cleared right away; while
                    // offline only a tip dialog appears.
                    this.mImgImport.setSelected(false);
                    if (!NetWorkUtil.isConnect(ReaderBaseApplication.getInstance())) {
                        DialogPlusUtils.getInstance().showTipDialog(this.getContext(), R.string.no_notework, null);
                    } else {
                        this.dismissSearchView();
                        this.import2LocalNote();
                    }
                } else if (id == R.id.img_revoke) {
                    this.dismissSearchView();
                    this.revokeShareNote();
                }
            }

        }
    }

    /**
     * Leaves search mode for local lists. It clears both check-all boxes (which may run checkAll),
     * disables manager actions, hides the search box and rebinds the snapshot taken in
     * showSearchView. A null snapshot leads to the empty view.
     */
    private void dismissSearchViewAndResetData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 867, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.mCheckAll.setChecked(false);
            this.mCheckAll_share.setChecked(false);
            if (this.isManagerActivity()) {
                this.mImgUpload.setEnabled(false);
                this.mImgShare.setEnabled(false);
                this.mImgDelete.setEnabled(false);
                this.mImgImport.setEnabled(false);
                this.img_revoke.setEnabled(false);
            }

            this.dismissSearchView();
            this.recyclerSetData(this.mSearchResource);
        }
    }

    /**
     * Same reset as above, but it clears the current selector and reloads through onRefresh rather
     * than restoring the snapshot.
     */
    private void dismissMenuResetData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 868, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.mCheckAll.setChecked(false);
            this.mCheckAll_share.setChecked(false);
            if (this.isManagerActivity()) {
                this.mImgUpload.setEnabled(false);
                this.mImgShare.setEnabled(false);
                this.mImgDelete.setEnabled(false);
                this.mImgImport.setEnabled(false);
                this.img_revoke.setEnabled(false);
            }

            NoteManagerHelper.getInstance().getCurrentSelector(this.mBaseNoteAdapter.getType()).clearSelections();
            this.onRefresh();
        }
    }

    /**
     * Builds the delete confirmation text with the count in red; for num = 3 the HTML puts "3"
     * inside a red font tag before Html.fromHtml parses it.
     */
    public CharSequence getSpanString(int num) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 869, new Class[]{Integer.TYPE}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        } else {
            String content = "确认要删除已选择的 <font color='#ff0000'>" + num + "</font> 条笔记吗?";
            return Html.fromHtml(content);
        }
    }

    /**
     * Clears both check-all boxes and the current selector, disables the manager actions, then
     * rebinds the adapter's own list so the rows redraw as unselected.
     */
    public void selectorReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 870, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.mCheckAll.setChecked(false);
            this.mCheckAll_share.setChecked(false);
            if (this.isManagerActivity()) {
                this.mImgUpload.setEnabled(false);
                this.mImgShare.setEnabled(false);
                this.mImgDelete.setEnabled(false);
                this.mImgImport.setEnabled(false);
                this.img_revoke.setEnabled(false);
            }

            NoteManagerHelper.getInstance().getCurrentSelector(this.mBaseNoteAdapter.getType()).clearSelections();
            this.recyclerSetData(this.mBaseNoteAdapter.getGeniusNoteInfos());
        }
    }

    /**
     * performClick goes through onClick, which flips the selected state off and reruns that
     * button's handler. Example: an active upload toggle is clicked again, becomes unselected and
     * reaches onUploadClick.
     */
    private void resetOtherMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 871, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            if (this.mImgUpload.isSelected()) {
                this.mImgUpload.performClick();
            }

            if (this.mImgShare.isSelected()) {
                this.mImgShare.performClick();
            }

            if (this.mImgImport.isSelected()) {
                this.mImgImport.performClick();
            }

            if (this.mImgTag.isSelected()) {
                this.mImgTag.performClick();
            }

        }
    }

    public void import2LocalNote() {
    }

    public void revokeShareNote() {
    }

    /**
     * Opens the note filter. It clears the screen toggle, makes the tag button unclickable until a
     * NoteEvent 106 arrives, resets selection, closes the label dialog and any search (restoring
     * its data), then posts NoteEvent 105 for subscribers.
     */
    private void showScreenView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 872, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.mImgScreen.setSelected(false);
            this.mImgTag.setClickable(false);
            this.selectorReset();
            if (this.mLabelDialog != null && this.mLabelDialog.isShowing()) {
                this.mLabelDialog.dismissCommonDialog();
            }

            if (this.mSearchNoteBox.getVisibility() != View.GONE) {
                this.dismissSearchViewAndResetData();
            }

            EventBus.getDefault().post(new NoteEvent(105));
        }
    }

    public void onMoveClick() {
    }

    /**
     * Footer cancel reloads the data first, then resets the list toolbar through
     * initNoteListStatus.
     */
    public void onCancelClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 873, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.onRefresh();
            this.initNoteListStatus();
        }
    }

    /**
     * Leaves selection mode entirely: clears the upload and share toggles and every selector in
     * NoteManagerHelper, hides the footer and redraws.
     */
    public void resetSelector() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 874, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.mImgUpload.setSelected(false);
            this.mImgShare.setSelected(false);
            NoteManagerHelper.getInstance().clearAllSelector();
            this.mFootView.setVisibility(View.GONE);
            this.mBaseNoteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Share button. Offline shows a tip (and resets the list status outside manager mode), and
     * manager mode defers to onShare. In the list, an empty or null list shows a toast and returns
     * before the final redraw. Otherwise it clears and flips the current selector's selectable
     * flag, and the footer follows the cloud selector's flag.
     */
    private void onShareClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 875, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.dismissSearchView();
            this.mRecyclerView.smoothCloseMenu();
            if (!NetWorkUtil.isConnect(ReaderBaseApplication.getInstance())) {
                DialogPlusUtils.getInstance().showTipDialog(this.getContext(), R.string.no_notework, null);
                if (!this.isManagerActivity()) {
                    this.initNoteListStatus();
                }
            } else if (this.isManagerActivity()) {
                this.onShare();
            } else {
                if (this.mBaseNoteAdapter.getGeniusNoteInfos() == null || this.mBaseNoteAdapter.getGeniusNoteInfos().size() <= 0) {
                    this.mImgShare.setSelected(false);
                    ToastUtil.showToast(this.getResources().getString(R.string.no_note_canupload));
                    this.show();
                    return;
                }

                NoteManagerHelper.getInstance().getCurrentSelector(this.mBaseNoteAdapter.getType()).clearSelections();
                // The selectable flag is inverted, so the first press enters selection mode and a
                // second press leaves it and refreshes.
                NoteManagerHelper.getInstance().getCurrentSelector(this.mBaseNoteAdapter.getType()).setSelectable(!NoteManagerHelper.getInstance().getCurrentSelector(this.mBaseNoteAdapter.getType()).isSelectable() ? true : false);
                if (NoteManagerHelper.getInstance().getCloudNoteSelector().isSelectable()) {
                    this.showFootView();
                } else {
                    this.onRefresh();
                    this.dismissFootView();
                }
            }

            this.mBaseNoteAdapter.notifyDataSetChanged();
        }
    }

    public void onShare() {
    }

    /**
     * Upload button, built like onShareClick: offline tip, manager mode defers to onUpload, an
     * empty list leaves selection mode with a toast, otherwise it toggles the current selector.
     * The footer follows the local selector's selectable flag.
     */
    public void onUploadClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 876, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.dismissSearchView();
            this.mRecyclerView.smoothCloseMenu();
            if (!NetWorkUtil.isConnect(ReaderBaseApplication.getInstance())) {
                DialogPlusUtils.getInstance().showTipDialog(this.getContext(), R.string.no_notework, null);
                if (!this.isManagerActivity()) {
                    this.initNoteListStatus();
                }
            } else if (this.isManagerActivity()) {
                this.onUpload();
            } else {
                NoteManagerHelper.getInstance().getCurrentSelector(this.mBaseNoteAdapter.getType()).clearSelections();
                if (this.mBaseNoteAdapter.getGeniusNoteInfos().size() <= 0) {
                    NoteManagerHelper.getInstance().getCurrentSelector(this.mBaseNoteAdapter.getType()).setSelectable(false);
                    this.dismissFootView();
                    this.mImgUpload.setSelected(false);
                    ToastUtil.showToast(this.getResources().getString(R.string.no_note_canupload));
                    this.show();
                    return;
                }

                NoteManagerHelper.getInstance().getCurrentSelector(this.mBaseNoteAdapter.getType()).setSelectable(!NoteManagerHelper.getInstance().getCurrentSelector(this.mBaseNoteAdapter.getType()).isSelectable() ? true : false);
                if (NoteManagerHelper.getInstance().getLocalNoteSelector().isSelectable()) {
                    this.showFootView();
                } else {
                    this.onRefresh();
                    this.dismissFootView();
                }
            }

            this.mBaseNoteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Drops the adapter's selected notes, clears the upload and share toggles and hides the
     * footer, without touching the selectors.
     */
    void resetViewAndData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 877, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.resetData();
            this.mImgUpload.setSelected(false);
            this.mImgShare.setSelected(false);
            this.dismissFootView();
        }
    }

    public void dismissFootView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 878, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.mFootView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the footer with the subclass action text and the selected count as red HTML, e.g. two
     * selected notes render "2" in red.
     */
    private void showFootView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 879, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.mFootView.setVisibility(View.VISIBLE);
            String action = this.getActionText();
            this.mTevAction.setText(action);
            String desc = "已选择 <font color='#ff0000'>" + this.mBaseNoteAdapter.getSelectNoteInfos().size() + "</font>条笔记";
            this.mTevNumber.setText(Html.fromHtml(desc));
        }
    }

    /**
     * Footer action label; the default is empty, so subclasses override it to name their action.
     */
    public String getActionText() {
        return "";
    }

    /**
     * Clears the adapter's selected-note list; mNoteInfos starts as an empty list, so this runs
     * unless a subclass stored null there.
     */
    private void resetData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 880, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            if (this.mNoteInfos != null) {
                this.mBaseNoteAdapter.getSelectNoteInfos().clear();
            }

        }
    }

    /**
     * Runs when the footer action button is pressed.
     */
    public abstract void onActionClick();

    public void onUpload() {
    }

    public void onDeleteClick() {
    }

    /**
     * Saves the adapter's current list as the source that searches filter and that closing the
     * search restores; this base version does not change any visibility.
     */
    public void showSearchView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 881, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.mSearchResource = this.mBaseNoteAdapter.getGeniusNoteInfos();
        }
    }

    public List<GeniusNoteInfo> getSearchResource() {
        return this.mSearchResource;
    }

    /**
     * Snapshot set by showSearchView and read by searchNoteByKey and
     * dismissSearchViewAndResetData.
     */
    protected List<GeniusNoteInfo> mSearchResource;

    public void onAddFolderClick() {
    }

    public void showCloudNote2ShareView() {
    }

    public void showUpload2CloudView() {
    }

    /**
     * Shows a non-cancelable progress dialog while the label library is compared with the
     * database, and only in the completion callback builds and shows a new LabelManagerDialog.
     * Opening logs 1 and cancelling logs 0; cancel also clears the tag and screen toggles and, for
     * local lists, resets selection and reloads.
     */
    private void showLabelManageDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 882, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.dismissSearchView();
            this.showProgressDialogNoCancel("正在同步标签库");
            GeniusNoteManager.labelInfoDatabaseComparison(new GeniusNoteManager.OnSearchLabelComplete() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSearchLabelComplete() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 937, new Class[0], Void.TYPE).isSupported) {
                        return;
                    } else {
                        BaseNoteListFragment.this.dismissProgressDialog();
                        BaseNoteListFragment.this.mLabelDialog = new LabelManagerDialog(BaseNoteListFragment.this.getActivity(), new OnDialogClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onConfirmClick() {
                            }

                            @Override
                            public void onCancelClick() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 938, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                } else {
                                    LogManager.saveTagManageLog(0);
                                    BaseNoteListFragment.this.mImgTag.setSelected(false);
                                    if (BaseNoteListFragment.this.mImgScreen.isSelected()) {
                                        BaseNoteListFragment.this.mImgScreen.setSelected(false);
                                    }

                                    if (BaseNoteListFragment.this instanceof LocalNoteFragment) {
                                        BaseNoteListFragment.this.dismissMenuResetData();
                                    }
                                }

                            }
                        });
                        BaseNoteListFragment.this.mLabelDialog.setOwnerActivity(BaseNoteListFragment.this.getActivity());
                        BaseNoteListFragment.this.mLabelDialog.showCommonDialog();
                        BaseNoteListFragment.this.mLabelDialog.show();
                        LogManager.saveTagManageLog(1);
                    }
                }
            });
        }
    }

    /**
     * Builds a new share-filter popup on each press, as wide as the share box, with wrap-content
     * height (-2), shown just under the box. The background drawable together with focusable lets
     * the popup take focus and close on outside touches.
     */
    private void showSharePop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 883, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            View view = View.inflate(this.getContext(), R.layout.pop_share, null);
            TextView share_in = view.findViewById(R.id.share_in);
            TextView share_out = view.findViewById(R.id.share_out);
            share_in.setOnClickListener(this.mShareClickListener);
            share_out.setOnClickListener(this.mShareClickListener);
            view.findViewById(R.id.share_out);
            this.mSharePop = new PopupWindow(view, this.mSelectShareBox.getMeasuredWidth(), -2);
            this.mSharePop.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
            this.mSharePop.setFocusable(true);
            this.mSharePop.showAsDropDown(this.mSelectShareBox, 0, -2);
        }
    }

    /**
     * Acts only while the share popup is showing. It closes the popup, copies the picked item's
     * text into the share label and calls onShareToOther (log flag 1) or onShareToMe (log flag 2).
     * The log records the class filter as "all" when the class label equals the localized "all"
     * string.
     */
    View.OnClickListener mShareClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 939, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            } else if (BaseNoteListFragment.this.mSharePop != null && BaseNoteListFragment.this.mSharePop.isShowing()) {
                BaseNoteListFragment.this.mSharePop.dismiss();
                TextView textView = (TextView) view;
                BaseNoteListFragment.this.mTevShare.setText(textView.getText());
                int logFlag = 1;
                if (view.getId() == R.id.share_out) {
                    BaseNoteListFragment.this.onShareToOther();
                    logFlag = 1;
                } else {
                    BaseNoteListFragment.this.onShareToMe();
                    logFlag = 2;
                }

                String currentClass = BaseNoteListFragment.this.getCurrentClassFilterNameForLog();
                currentClass = TextUtils.equals(currentClass, BaseNoteListFragment.this.getString(R.string.all)) ? "all" : currentClass;
                LogManager.saveFilterShareFolderLog(currentClass, logFlag);
            }

        }
    };

    void onShareToMe() {
    }

    void onShareToOther() {
    }

    /**
     * Reloads the catalog for the current book on each press and passes this fragment as the item
     * listener, so picks arrive in onItemClick(int). Width is the box width plus EXT_WIDTH and
     * height is three quarters of the screen: a 300 px box on a 1920 px screen gives a 450 x 1440
     * popup. Opening and dismissal are both logged with type 3 (local or other), 4 (cloud) or 5
     * (share).
     */
    private void showCatalogPop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 884, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.mCatalogInfos = this.getCatalogInfos();
            this.mCatalogAdapter = new CatalogAdapter(this.mCatalogInfos, this);
            this.mCatalogPop = new CustomPopWindow(this.getContext(), this.mCatalogAdapter, this.mSelectCatalogBox.getMeasuredWidth() + EXT_WIDTH, this.mScreenHeight * 3 / 4);
            this.mCatalogPop.showAsDropDown(this.mSelectCatalogBox, 0, -2);
            int type = this instanceof LocalNoteFragment ? 3 : (this instanceof CloudNoteFragment ? 4 : (this instanceof ShareNoteFragment ? 5 : 3));
            final int finalType = type;
            LogManager.saveCatalogListLog(finalType, true);
            this.mCatalogPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 940, new Class[0], Void.TYPE).isSupported) {
                        return;
                    } else {
                        LogManager.saveCatalogListLog(finalType, false);
                    }

                }
            });
        }
    }

    /**
     * Builds the class popup from a fresh getClassInfos list. A row's position is used directly as
     * an index into mClassInfos, which holds because getClassNames keeps the same order. Picking a
     * row closes the popup, sets the label and hands the ClassInfo to filterClassbyName.
     */
    private void showClassPop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 885, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.mClassInfos = this.getClassInfos();
            StudentNameAdapter stuNameAdapter = new StudentNameAdapter(false);
            List<String> classNames = this.getClassNames(this.mClassInfos);
            stuNameAdapter.setData(classNames);
            stuNameAdapter.setOnItemClickListener(new OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(int position) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 941, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        if (BaseNoteListFragment.this.mClassPop != null && BaseNoteListFragment.this.mClassPop.isShowing()) {
                            BaseNoteListFragment.this.mClassPop.dismiss();
                            BaseNoteListFragment.this.mTevClass.setText(BaseNoteListFragment.this.mClassInfos.get(position).getClassName());
                            BaseNoteListFragment.this.filterClassbyName(BaseNoteListFragment.this.mClassInfos.get(position));
                        }
                    }
                }
            });
            this.mClassPop = new CustomPopWindow(this.getContext(), stuNameAdapter, this.mSelectClassBox.getMeasuredWidth(), -2);
            this.mClassPop.showAsDropDown(this.mSelectClassBox, 0, -2);
        }
    }

    /**
     * Maps each ClassInfo to its name in order, so index i of the result names mClassInfos.get(i).
     */
    public List<String> getClassNames(ArrayList<ClassInfo> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 886, new Class[]{ArrayList.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else {
            ArrayList<String> result = new ArrayList<>();
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                ClassInfo classInfo = (ClassInfo) iterator.next();
                result.add(classInfo.getClassName());
            }

            return result;
        }
    }

    /**
     * Receives the picked class; the "all" entry has a null class id.
     */
    public void filterClassbyName(ClassInfo classInfo) {
    }

    /**
     * Starts with an "all" entry whose id is null, then adds each teaching class whose grade id
     * equals the current book's grade, with parentheses stripped from the name. Example: three
     * classes with two in the book's grade give a list of three entries.
     */
    private ArrayList<ClassInfo> getClassInfos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 887, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else {
            ArrayList<ClassInfo> classInfos = new ArrayList<>();
            classInfos.add(new ClassInfo(this.getString(R.string.all), null));
            Iterator iterator = GeniusUserManager.INSTANCE.getAppTeachingClasses().iterator();

            while (iterator.hasNext()) {
                AppTeachingClass atc = (AppTeachingClass) iterator.next();
                String currentGrade = GeniusBookUtil.currentBookItem.getGrade();
                if (atc.getGrade_id().equals(currentGrade)) {
                    classInfos.add(new ClassInfo(ConstantUtil.removeParenthesis(atc.getClass_name()), atc.getClass_id()));
                }
            }

            return classInfos;
        }
    }

    /**
     * Queries catalog items for the current book and prepends a synthetic "all" entry (has
     * resources, page 0), so popup position 0 always means "all" and real entries start at 1.
     */
    private ArrayList<GeniusCatalogItemInfo> getCatalogInfos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 888, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else {
            List<GeniusCatalogItemInfo> list = ReaderBaseApplication.getInstance().getPublicDaoSession().getGeniusCatalogItemInfoDao().queryBuilder().where(GeniusCatalogItemInfoDao.Properties.Book_id.eq(GeniusBookUtil.currentBookItem.getBook_id())).list();
            ArrayList<GeniusCatalogItemInfo> al = (ArrayList) list;
            GeniusCatalogItemInfo info = new GeniusCatalogItemInfo();
            info.setBook_id(GeniusBookUtil.currentBookItem.getBook_id());
            info.setHasRes(true);
            info.setName(this.getString(R.string.all));
            info.setPageIndex(0);
            al.add(0, info);
            return al;
        }
    }

    /**
     * Closes the keyboard, hides every toolbar control through resetView, then lets the subclass
     * restore its normal toolbar in setNoSearchView.
     */
    public void dismissSearchView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 889, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            KeyBoardUtils.closeKeyboard(this.mSearchEdit, ReaderBaseApplication.getInstance());
            this.resetView();
            this.setNoSearchView();
        }
    }

    /**
     * Select-all logic, run by the mCheckAll listener and after the share select-all click.
     */
    public abstract void checkAll();

    public void menuItemEvent(SwipeMenuBridge menuBridge) {
    }

    /**
     * Gives no swipe menu to view type 1 rows when a student views their own shares, or when a
     * teacher views other shares in CloudDetailFragment. Other rows get one right-hand item sized
     * to the margin_max2 dimension at full row height (-1), with background and text from the
     * subclass hooks.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            if (PatchProxy.proxy(new Object[]{leftMenu, rightMenu, new Integer(viewType)}, this, changeQuickRedirect, false, 942, new Class[]{SwipeMenu.class, SwipeMenu.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            } else {
                if (GeniusUserManager.INSTANCE.isStudent() && GeniusAnnotationUtil.isMyShared && viewType == 1) {
                    return;
                }

                if (GeniusUserManager.INSTANCE.isTeacher() && !GeniusAnnotationUtil.isMyShared && BaseNoteListFragment.this instanceof CloudDetailFragment && viewType == 1) {
                    return;
                }

                int width = BaseNoteListFragment.this.getResources().getDimensionPixelSize(R.dimen.margin_max2);
                SwipeMenuItem rightItem = (new SwipeMenuItem(BaseNoteListFragment.this.getActivity())).setBackground(BaseNoteListFragment.this.getRightMenuBackground()).setTextColor(Color.WHITE).setText(BaseNoteListFragment.this.getRightMenuString(viewType)).setWidth(width).setHeight(-1);
                rightMenu.addMenuItem(rightItem);
                LogUtil.d("cchen", viewType + " onCreateMenu ");
            }
        }
    };
    /**
     * Forwards row taps to the abstract onItemClick(View, int).
     */
    private SwipeItemClickListener mItemClickListener = new SwipeItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(View itemView, int position) {
            if (PatchProxy.proxy(new Object[]{itemView, new Integer(position)}, this, changeQuickRedirect, false, 943, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            } else {
                BaseNoteListFragment.this.onItemClick(itemView, position);
            }

        }
    };

    public abstract void onItemClick(View itemView, int position);

    /**
     * Forwards swipe-menu button taps to menuItemEvent, which does nothing by default.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            if (PatchProxy.proxy(new Object[]{menuBridge}, this, changeQuickRedirect, false, 924, new Class[]{SwipeMenuBridge.class}, Void.TYPE).isSupported) {
                return;
            } else {
                BaseNoteListFragment.this.menuItemEvent(menuBridge);
            }

        }
    };
    /**
     * Forwards automatic load-more to the subclass onLoadMore.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoadMore() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 925, new Class[0], Void.TYPE).isSupported) {
                return;
            } else {
                BaseNoteListFragment.this.onLoadMore();
            }

        }
    };
    /**
     * Forwards pull-to-refresh to the subclass onRefresh.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRefresh() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 926, new Class[0], Void.TYPE).isSupported) {
                return;
            } else {
                BaseNoteListFragment.this.onRefresh();
            }

        }
    };
    /**
     * Drives the import chain: whetherContinueImport posts the next index here, and handleMessage
     * imports that note or finishes the run.
     */
    private BaseNoteListFragment.StaticHandler handler = new BaseNoteListFragment.StaticHandler(this);
    /**
     * List last fetched from getNoteInfoList; initialized empty so resetData sees a non-null list
     * before any fetch.
     */
    List<GeniusNoteInfo> mNoteInfos = new ArrayList<>();
    /**
     * Manager-mode flag read throughout initView, so setIsManagerActivity must be called before
     * onCreateView for the view setup to follow it.
     */
    private boolean mIsManager = false;

    public void setSelectCatalogBox(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 890, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            this.mSelectCatalogBox.setVisibility(visibility);
        }

    }

    public void setSelectShareBox(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 891, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            this.mSelectShareBox.setVisibility(visibility);
        }

    }

    public void setSelectClassBox(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 892, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            this.mSelectClassBox.setVisibility(visibility);
        }

    }

    public void setSearchNoteBox(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 893, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            this.mSearchNoteBox.setVisibility(visibility);
        }

    }

    /**
     * Hides the filter boxes, search box, every toolbar icon, the manage label and both check-all
     * boxes; setView and setNoSearchView then show the subset each subclass needs.
     */
    public void resetView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 894, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.mSelectCatalogBox.setVisibility(View.GONE);
            this.mSelectShareBox.setVisibility(View.GONE);
            this.mSearchNoteBox.setVisibility(View.GONE);
            this.mSelectClassBox.setVisibility(View.GONE);
            this.mImgSearch.setVisibility(View.GONE);
            this.mImgScreen.setVisibility(View.GONE);
            this.mImgTag.setVisibility(View.GONE);
            this.mImgImport.setVisibility(View.GONE);
            this.img_revoke.setVisibility(View.GONE);
            this.mImgAddFolder.setVisibility(View.GONE);
            this.mImgDelete.setVisibility(View.GONE);
            this.mImgUpload.setVisibility(View.GONE);
            this.mImgShare.setVisibility(View.GONE);
            this.mImgMove.setVisibility(View.GONE);
            this.mTevManage.setVisibility(View.GONE);
            this.mCheckAll.setVisibility(View.GONE);
            this.mCheckAll_share.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the subclass's toolbar controls after resetView has hidden them.
     */
    public abstract void setView();

    /**
     * Stores the mode and, except for CloudDetailFragment, marks all helper selectors selectable;
     * that step runs whether isManager is true or false.
     */
    public void setIsManagerActivity(boolean isManager) {
        if (PatchProxy.proxy(new Object[]{new Byte(isManager ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 895, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            this.mIsManager = isManager;
            if (!(this instanceof CloudDetailFragment)) {
                NoteManagerHelper.getInstance().setAllSelectorSelectable();
            }

        }
    }

    public boolean isManagerActivity() {
        return this.mIsManager;
    }

    /**
     * Catalog popup pick: closes the popup and shows the picked entry's name, where position 0 is
     * the synthetic "all" entry added in getCatalogInfos.
     */
    @Override
    public void onItemClick(int pos) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 896, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            if (this.mCatalogPop != null && this.mCatalogPop.isShowing()) {
                this.mCatalogPop.dismiss();
            }

            if (this.mCatalogInfos != null) {
                this.mTevCatalog.setText(this.mCatalogInfos.get(pos).getName());
            }

        }
    }

    public BaseNoteAdapter getNoteAdapter() {
        return this.mBaseNoteAdapter;
    }

    /**
     * Disables the manager function buttons; uploadSuccessReset calls it in manager mode.
     */
    public abstract void functionMenuUnable();

    /**
     * Pulls a fresh list from the subclass; before onCreateView has created the adapter it only
     * caches the list.
     */
    public void resetDataResource() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 897, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.mNoteInfos = this.getNoteInfoList();
            if (this.mBaseNoteAdapter != null) {
                this.recyclerSetData(this.mNoteInfos);
            }

        }
    }

    /**
     * Check-all state kept for subclasses through the accessors below.
     */
    private boolean mIsCheckedAll = false;

    public boolean getCheckdAllState() {
        return this.mIsCheckedAll;
    }

    public void setCheckdAllState(boolean mIsCheckedAll) {
        this.mIsCheckedAll = mIsCheckedAll;
    }

    private boolean isInterrupt = false;

    public void setInterruptState(boolean isInterrupt) {
        this.isInterrupt = isInterrupt;
    }

    public void currentFragmentChanged() {
    }

    /**
     * List kind matched against a NoteEvent's type, so action 101 updates only the list it
     * targets.
     */
    public abstract int getNoteListType();

    /**
     * onStart runs every time the fragment is started, and EventBus throws if an object registers
     * twice, hence the isRegistered guard.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 898, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            super.onStart();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

        }
    }

    /**
     * Unregistration happens only here, so events keep arriving while the fragment is stopped.
     * removeAllStickyEvents clears sticky events for the whole bus, not just this subscriber's.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 899, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            super.onDestroy();
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract void onShow();

    public abstract void initNoteListStatus();

    public abstract void initManagerListStatus();

    public abstract void setNoSearchView();

    public abstract void onLoadMore();

    public abstract void onRefresh();

    /**
     * Sticky, so a NoteEvent posted with postSticky before registration is delivered right after
     * register in onStart. Action 101 refreshes the count when the type matches getNoteListType,
     * 106 makes the tag button usable again, and 107 closes search and leaves selection mode;
     * other actions are ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN,
            sticky = true
    )
    public void onEvent(NoteEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 900, new Class[]{NoteEvent.class}, Void.TYPE).isSupported) {
            return;
        } else {
            int action = event.getAction();
            int type = event.getType();
            switch (action) {
                case 101:
                    if (type == this.getNoteListType()) {
                        this.onNoteSelectChanged();
                    }
                    break;
                case 106:
                    this.mImgTag.setClickable(true);
                    this.mImgTag.setSelected(false);
                    break;
                case 107:
                    this.dismissSearchView();
                    this.resetSelector();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Only the plain list updates the footer count; manager mode ignores selection changes here.
     */
    public void onNoteSelectChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 901, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (!this.isManagerActivity()) {
            if (this.mBaseNoteAdapter.getSelectNoteInfos().size() >= 0) {
                String content = "已选择 <font color='#ff0000'>" + this.mBaseNoteAdapter.getSelectNoteInfos().size() + "</font> 条笔记";
                this.mTevNumber.setText(Html.fromHtml(content));
            }

        }
    }

    /**
     * Page size comes from whichever host activity is attached; without a known host it is an
     * empty PointF at (0, 0).
     */
    public PointF getCurrentPageSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 902, new Class[0], PointF.class);
        if (result.isSupported) {
            return (PointF) result.result;
        } else if (this.getActivity() != null && this.getActivity() instanceof BookDetailActivity) {
            return ((BookDetailActivity) this.getActivity()).getCurrentPageSize();
        } else {
            return this.getActivity() != null && this.getActivity() instanceof NoteManagerActivity ? ((NoteManagerActivity) this.getActivity()).getCurrentPageSize() : new PointF();
        }
    }

    /**
     * Only BookDetailActivity reports a page count; other hosts give 0, which is also what
     * NoteManagerActivity receives from the manage button.
     */
    public int getCurrentBookPageCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 903, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            int pageConut = 0;
            if (this.getActivity() != null && this.getActivity() instanceof BookDetailActivity) {
                pageConut = ((BookDetailActivity) this.getActivity()).getCurrentBookPageCount();
            }

            return pageConut;
        }
    }

    /**
     * Passes the title to whichever of the two known host activities is attached; other hosts
     * ignore it.
     */
    public void setNoteViewTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 904, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (this.getActivity() != null && this.getActivity() instanceof BookDetailActivity) {
                ((BookDetailActivity) this.getActivity()).setNoteViewTitle(title);
            }

            if (this.getActivity() != null && this.getActivity() instanceof NoteManagerActivity) {
                ((NoteManagerActivity) this.getActivity()).setNoteViewTitle(title);
            }

        }
    }

    private String getCurrentClassFilterNameForLog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 905, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return this.mTevClass != null ? this.mTevClass.getText().toString() : "";
        }
    }

    /**
     * Index into infos_import of the note being imported; advanced only by whetherContinueImport,
     * and shown one-based in progress texts.
     */
    private int mCurrentImportNote_Index;
    /**
     * Notes for the running import; StaticHandler reads it to pick the next note and clears it
     * when the run ends.
     */
    protected List<GeniusNoteInfo> infos_import;

    /**
     * Starts a sequential import at startIndex, which must be a valid index into notes. It keeps a
     * reference to the caller's list, resets the success count and shows the progress dialog.
     * Offline only a tip is shown and a null list starts nothing.
     */
    public void import2LocalLoop(List<GeniusNoteInfo> notes, int startIndex) {
        if (PatchProxy.proxy(new Object[]{notes, new Integer(startIndex)}, this, changeQuickRedirect, false, 906, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (!NetWorkUtil.isConnect(ReaderBaseApplication.getInstance())) {
            DialogPlusUtils.getInstance().showTipDialog(this.getContext(), R.string.no_notework, null);
        } else if (notes != null) {
            this.infos_import = notes;
            this.mCurrentImportNote_Index = startIndex;
            this.num_import_success = 0;
            this.showProgressDialog();
            this.import2Local(this.infos_import.get(startIndex));
        }
    }

    /**
     * Ensures infos_import exists and is empty before a subclass fills it for a new run.
     */
    public void initImportNoteList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 922, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (this.infos_import == null) {
            this.infos_import = new ArrayList<>();
        } else {
            this.infos_import.clear();
        }

    }

    /**
     * Summary toast: with 5 notes and 3 successes, import_info is formatted with 3 and 2 failures;
     * with 5 of 5, import_success is formatted with 5. The handler calls this before clearing
     * infos_import, so size is still the full count. Unchecking mCheckAll may then run checkAll.
     */
    public void import2LocalFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 907, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            String desc = this.infos_import.size() - this.num_import_success > 0 ? String.format(this.getString(R.string.import_info), this.num_import_success, this.infos_import.size() - this.num_import_success) : String.format(this.getString(R.string.import_success), this.num_import_success);
            ToastUtil.showToast(desc);
            this.mCheckAll.setChecked(false);
            this.mCheckAll_share.setChecked(false);
        }
    }

    /**
     * Imports one note. Type 13 notes first fetch stored coordinates from the server by server
     * note id and apply them to info before the database write; without a server id the note is
     * skipped uncounted. Other types are written straight away.
     */
    public void import2Local(final GeniusNoteInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 908, new Class[]{GeniusNoteInfo.class}, Void.TYPE).isSupported) {
            return;
        } else if (info.getType() == 13) {
            if (info.getServerNoteId() != null) {
                GeniusHttpManager.getInstance().queryFreeBrushCoordInfo(info.getServerNoteId(), 0L, new IResponseCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void resultDataSuccess(int code, String returnData) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), returnData}, this, changeQuickRedirect, false, 929, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        } else if (returnData == null) {
                            LogManager.saveImportNoteLog(info, info.getServerNoteId() + "");
                            // insertOrReplaceInTx already advances to the next note
                            BaseNoteListFragment.this.insertOrReplaceInTx(info, BaseNoteListFragment.this.noteChangedCallback);
                        } else if (ResponseCodeUtils.getResponseCode(returnData) == 1) {
                            try {
                                JSONObject jo = new JSONObject(returnData);
                                JSONArray ja = jo.optJSONArray("data");
                                if (ja != null && ja.length() > 0) {
                                    JSONObject jsonObject = ja.getJSONObject(0);
                                    String coords = jsonObject.optString("coord");
                                    GeniusNoteManager.restoreCoordInfo(coords, info);
                                }

                                LogManager.saveImportNoteLog(info, info.getServerNoteId() + "");
                                BaseNoteListFragment.this.insertOrReplaceInTx(info, BaseNoteListFragment.this.noteChangedCallback);
                            } catch (Exception e) {
                                e.printStackTrace();
                                BaseNoteListFragment.this.whetherContinueImport();
                            }
                        } else {
                            // Any other response code skips the note the same way.
                            BaseNoteListFragment.this.whetherContinueImport();
                        }

                    }

                    @Override
                    public void resultDataMistake(int code, FProtocol.NetDataProtocol.ResponseStatus status, String message) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), status, message}, this, changeQuickRedirect, false, 930, new Class[]{Integer.TYPE, FProtocol.NetDataProtocol.ResponseStatus.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        } else {
                            // Network errors skip the note without stopping the run.
                            BaseNoteListFragment.this.whetherContinueImport();
                        }

                    }
                });
            } else {
                this.whetherContinueImport();
            }
        } else {
            this.insertOrReplaceInTx(info, this.noteChangedCallback);
        }

    }

    /**
     * Advances the index and posts it as the message's what. Posting, instead of calling
     * import2Local directly, runs the next note on a later looper turn, so long runs of
     * synchronous imports do not nest. Example: after note 0 the handler receives what = 1.
     */
    private void whetherContinueImport() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 909, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            ++this.mCurrentImportNote_Index;
            this.handler.sendEmptyMessage(this.mCurrentImportNote_Index);
        }
    }

    /**
     * Writes one imported note to the local database. Types below 17 other than 11 and 14 are
     * cloned and stored directly, with label bookkeeping for type 1. A resource path equal to the
     * placeholder path is stored as is. Any other note's attachment is downloaded first, and a
     * missing target path skips the note.
     */
    public void insertOrReplaceInTx(final GeniusNoteInfo info, final GeniusNoteManager.NoteChangedCallback noteChangedCallback) {
        if (PatchProxy.proxy(new Object[]{info, noteChangedCallback}, this, changeQuickRedirect, false, 910, new Class[]{GeniusNoteInfo.class, GeniusNoteManager.NoteChangedCallback.class}, Void.TYPE).isSupported) {
            return;
        } else if (info != null) {
            if (!info.getIsFolder()) {
                // Existing local note with the same server id, or null; an existing match turns
                // the write into an update that keeps the local primary key.
                final GeniusNoteInfo sameNote = getSameNote(info);
                // One-based position for the progress text: importing index 0 of 4 notes shows 1
                // and 4.
                final int show_index = this.mCurrentImportNote_Index + 1;
                this.showProgressDialog(String.format(this.getString(R.string.note_importing), show_index, this.infos_import.size()), false, false);
                if (info.getType() < 17 && info.getType() != 11 && info.getType() != 14) {
                    try {
                        boolean has = sameNote != null;
                        final long noteId;
                        GeniusNoteInfo newInfo2;

                        // Works on a clone so the entry in infos_import stays unchanged.
                        GeniusNoteInfo newInfo = (GeniusNoteInfo) info.clone();
                        // A type 13 note replaces any such annotation already on the same page of
                        // the current book; that annotation is deleted and has is forced false, so
                        // the clone is inserted as a new row.
                        if (newInfo.getType() == 13) {
                            GeniusNoteInfo freeBrushInfo = GeniusNoteManager.queryFreeBrushAnnotationByPageIndex(GeniusBookUtil.currentBookItem.getBook_id(), newInfo.getPageIndex());
                            if (freeBrushInfo != null) {
                                GeniusNoteManager.deleteAnnotation(freeBrushInfo.getAnnotationId(), (GeniusNoteManager.NoteChangedCallback) null);
                                has = false;
                            }
                        }

                        newInfo.setDate(System.currentTimeMillis());
                        // For type 1 notes this maps label names to known server ids and may drop
                        // all labels if the per-book limit would be exceeded.
                        newInfo2 = this.checkLabelsNum(newInfo);
                        // Update reuses the matched note's annotation id; insert lets the database
                        // assign the key and copies the returned id onto the object so the
                        // callback reports it.
                        if (sameNote != null && has) {
                            noteId = sameNote.getAnnotationId();
                            newInfo2.setAnnotationId(noteId);
                            ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().updateInTx(new GeniusNoteInfo[]{newInfo2});
                        } else {
                            noteId = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().insertWithoutSettingPk(newInfo2);
                            newInfo2.setAnnotationId(noteId);
                        }

                        ++this.num_import_success;
                        LogManager.saveImportNoteLog(newInfo2, newInfo2.getServerNoteId() + "");
                        // For type 1 notes, label counts are adjusted and geniusNoteLabelChanged
                        // advances the import once the labels are handled, possibly after
                        // asynchronous label inserts. Every other type advances right away.
                        if (newInfo2.getType() == 1) {
                            if (has) {
                                this.checkRemoveLabelInfo(sameNote, newInfo2);
                            }

                            this.geniusNoteLabelChanged(newInfo2, has, sameNote);
                        }

                        if (newInfo2.getType() != 1) {
                            this.whetherContinueImport();
                        }

                        // whetherContinueImport only posts a message, so this callback still runs
                        // before the next note starts; isAdded is true when no matching note was
                        // updated.
                        if (noteChangedCallback != null) {
                            noteChangedCallback.onNoteInsertOrReplace(noteId, has ? false : true, newInfo2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (TextUtils.equals(info.getResourcePath(), GeniusConstant.LocalPath.getPlacePath())) {
                    this.importAttachSuccess(GeniusConstant.LocalPath.getPlacePath(), show_index, info, sameNote, noteChangedCallback);
                } else {
                    final String download_path = GeniusAnnotationUtil.getAttachPath(info);
                    if (TextUtils.isEmpty(download_path)) {
                        this.whetherContinueImport();
                    } else {
                        // Kept so failure and cancel paths can delete a partly written download.
                        final File file_download = new File(download_path);
                        GeniusAnnotationUtil.downloadNoteAttach(info.getResourcePath(), download_path, new RequestCallBack<File>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onStart() {
                            }

                            // On cancel the partial file is removed, a one-based failure toast
                            // appears only when hosted by a note list activity, and the run
                            // continues without counting this note.
                            @Override
                            public void onCancelled() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 931, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                } else {
                                    if (file_download.exists()) {
                                        file_download.delete();
                                    }

                                    if (BaseNoteListFragment.this.isInNoteListActivity()) {
                                        ToastUtil.showToast(String.format(BaseNoteListFragment.this.getString(R.string.import_someone_faild), show_index));
                                    }

                                    BaseNoteListFragment.this.whetherContinueImport();
                                }

                            }

                            @Override
                            public void onLoading(long total, long current, boolean isUploading) {
                            }

                            // The download finished, so the note is stored with the local file
                            // path.
                            @Override
                            public void onSuccess(String result) {
                                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 932, new Class[]{String.class}, Void.TYPE).isSupported) {
                                    return;
                                } else {
                                    BaseNoteListFragment.this.importAttachSuccess(download_path, show_index, info, sameNote, noteChangedCallback);
                                }

                            }

                            // Handled like cancellation: delete the partial file, show the toast
                            // when in a note list activity, then continue.
                            @Override
                            public void onFailure(int code, String message) {
                                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 933, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                    return;
                                } else {
                                    if (file_download.exists()) {
                                        file_download.delete();
                                    }

                                    if (BaseNoteListFragment.this.isInNoteListActivity()) {
                                        ToastUtil.showToast(String.format(BaseNoteListFragment.this.getString(R.string.import_someone_faild), show_index));
                                    }

                                    BaseNoteListFragment.this.whetherContinueImport();
                                }

                            }

                            @Override
                            public void onWaiting() {
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Stores an attachment note with its local file path and the current time, updating the
     * matching note if one exists, else inserting. It counts the success, advances the import,
     * then reports through the callback, with isAdded true only when there was no matching note.
     * Unlike the direct path, no label bookkeeping runs here.
     */
    private void importAttachSuccess(String path, int show_index, GeniusNoteInfo info, GeniusNoteInfo sameNote, GeniusNoteManager.NoteChangedCallback noteChangedCallback) {
        if (PatchProxy.proxy(new Object[]{path, new Integer(show_index), info, sameNote, noteChangedCallback}, this, changeQuickRedirect, false, 911, new Class[]{String.class, Integer.TYPE, GeniusNoteInfo.class, GeniusNoteInfo.class, GeniusNoteManager.NoteChangedCallback.class}, Void.TYPE).isSupported) {
            return;
        } else {
            long noteId = 0;
            GeniusNoteInfo nn = new GeniusNoteInfo();

            try {
                nn = (GeniusNoteInfo) info.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            nn.setResPath(path);
            nn.setDate(System.currentTimeMillis());
            if (sameNote != null) {
                noteId = sameNote.getAnnotationId();
                nn.setAnnotationId(noteId);
                ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().updateInTx(new GeniusNoteInfo[]{nn});
            } else {
                noteId = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().insertWithoutSettingPk(nn);
                nn.setAnnotationId(noteId);
            }

            ++this.num_import_success;
            LogManager.saveImportNoteLog(nn, nn.getServerNoteId() + "");
            this.whetherContinueImport();
            if (noteChangedCallback != null) {
                if (sameNote != null) {
                    noteChangedCallback.onNoteInsertOrReplace(noteId, false, nn);
                } else {
                    noteChangedCallback.onNoteInsertOrReplace(noteId, true, nn);
                }
            }

        }
    }

    /**
     * For an updated note, lowers the usage count of each old label that the new version no longer
     * has. Example: old labels [a, b] and new [b, c] lower only a. Labels are matched by text, and
     * only the first matching row is changed.
     */
    private void checkRemoveLabelInfo(GeniusNoteInfo oldNote, GeniusNoteInfo info) {
        if (PatchProxy.proxy(new Object[]{oldNote, info}, this, changeQuickRedirect, false, 912, new Class[]{GeniusNoteInfo.class, GeniusNoteInfo.class}, Void.TYPE).isSupported) {
            return;
        } else if (oldNote != null && info != null) {
            List<String> oldLabels = oldNote.getLabelNames();
            List<String> newLabels = info.getLabelNames();
            if (oldLabels != null && !oldLabels.isEmpty()) {
                Iterator iterator = oldLabels.iterator();

                while (iterator.hasNext()) {
                    String label = (String) iterator.next();
                    List<GeniusLabelInfo> labelInfos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder().where(GeniusLabelInfoDao.Properties.LabelContent.eq(label)).list();
                    if (labelInfos != null && !labelInfos.isEmpty()) {
                        GeniusLabelInfo gfi = labelInfos.get(0);
                        if (newLabels == null) {
                            GeniusNoteManager.setTabNumLessen(gfi);
                        } else if (!newLabels.contains(label)) {
                            GeniusNoteManager.setTabNumLessen(gfi);
                        }
                    }
                }

            }
        }
    }

    /**
     * Reapplies checkLabelsNum, which may have removed all labels; with none left it advances the
     * import at once, otherwise it walks the labels from index 0.
     */
    private void geniusNoteLabelChanged(GeniusNoteInfo noteInfo, boolean isUpdate, GeniusNoteInfo sameNote) {
        if (PatchProxy.proxy(new Object[]{noteInfo, new Byte(isUpdate ? (byte) 1 : 0), sameNote}, this, changeQuickRedirect, false, 913, new Class[]{GeniusNoteInfo.class, Boolean.TYPE, GeniusNoteInfo.class}, Void.TYPE).isSupported) {
            return;
        } else {
            GeniusNoteInfo info = this.checkLabelsNum(noteInfo);
            List<String> labelNames = info.getLabelNames();
            if (labelNames != null && !labelNames.isEmpty()) {
                this.importLabel2LocalLoop(0, info, sameNote, isUpdate);
            } else {
                this.whetherContinueImport();
            }

        }
    }

    /**
     * Handles one label per step, then moves to index + 1, and advances the import after the last
     * one. A label unknown locally (id 0) is inserted into the cloud label database and the walk
     * continues in that callback. A known label's count goes up for a new note, or for an update
     * only if the old note did not already carry that label.
     */
    private void importLabel2LocalLoop(final int index, final GeniusNoteInfo geniusNote, final GeniusNoteInfo sameNote, final boolean exsitByServerId) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), geniusNote, sameNote, new Byte(exsitByServerId ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 914, new Class[]{Integer.TYPE, GeniusNoteInfo.class, GeniusNoteInfo.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            List<String> oldLabels = geniusNote.getLabelNames();
            if (index >= oldLabels.size()) {
                this.whetherContinueImport();
            } else {
                long serverId = GeniusNoteManager.queryLabelIsExsit(oldLabels.get(index));
                if (serverId == 0L) {
                    GeniusNoteManager.insert2CloudLabelDB(oldLabels.get(index), new GeniusNoteManager.OnImportLabelDone() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onImportLabelDone() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 934, new Class[0], Void.TYPE).isSupported) {
                                return;
                            } else {
                                BaseNoteListFragment.this.importLabel2LocalLoop(index + 1, geniusNote, sameNote, exsitByServerId);
                            }

                        }
                    });
                } else {
                    GeniusLabelInfo geniusLabelInfo = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder().where(GeniusLabelInfoDao.Properties.LabelServerId.eq(Long.valueOf(serverId))).unique();
                    if (geniusLabelInfo != null) {
                        if (!exsitByServerId) {
                            GeniusNoteManager.setTabNumPlus(geniusLabelInfo);
                        } else {
                            List<String> labelNamesInOldNote = sameNote.getLabelNames();
                            if (labelNamesInOldNote == null || !labelNamesInOldNote.contains(oldLabels.get(index))) {
                                GeniusNoteManager.setTabNumPlus(geniusLabelInfo);
                            }
                        }
                    }

                    // Known labels recurse synchronously, so the call depth grows with the number
                    // of consecutive known labels.
                    this.importLabel2LocalLoop(index + 1, geniusNote, sameNote, exsitByServerId);
                }

            }
        }
    }

    /**
     * Only type 1 notes are changed, and always on a clone. Each label already known gets its
     * server id written into labelIds at the same index, while unknown ones are counted as
     * additions. If the book's existing labels plus additions exceed 20, both lists are cleared:
     * 18 existing + 3 new = 21 drops them, while 18 + 2 = 20 keeps them.
     */
    private GeniusNoteInfo checkLabelsNum(GeniusNoteInfo noteInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{noteInfo}, this, changeQuickRedirect, false, 915, new Class[]{GeniusNoteInfo.class}, GeniusNoteInfo.class);
        if (result.isSupported) {
            return (GeniusNoteInfo) result.result;
        } else if (noteInfo.getType() != 1) {
            return noteInfo;
        } else {
            try {
                noteInfo = (GeniusNoteInfo) noteInfo.clone();
                List<GeniusLabelInfo> allScreen = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder().where(GeniusLabelInfoDao.Properties.BookId.eq(GeniusBookUtil.currentBookItem.getBook_id())).list();
                List<String> oldLabels = noteInfo.getLabelNames();
                if (oldLabels != null && !oldLabels.isEmpty()) {
                    int addNumber = 0;

                    for (int i = 0; i < oldLabels.size(); ++i) {
                        long lableId = GeniusNoteManager.queryLabelIsExsit(oldLabels.get(i));
                        if (lableId == 0L) {
                            ++addNumber;
                        } else if (noteInfo.getLabelIds() != null) {
                            // Assumes labelIds is parallel to labelNames, so index i in both
                            // refers to the same label.
                            noteInfo.getLabelIds().set(i, lableId + "");
                        }
                    }

                    // The limit toast appears only when hosted by a note list activity; the labels
                    // are dropped in any host.
                    if (allScreen != null && allScreen.size() + addNumber > 20) {
                        if (this.isInNoteListActivity()) {
                            ToastUtil.showToast("标签数量超过上限（20个）,无法导入此笔记的标签");
                        }

                        noteInfo.setLabelIds(null);
                        noteInfo.setLabelNames(null);
                    }
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            return noteInfo;
        }
    }

    /**
     * Returns a local note only when exactly one row has the same server note id; no match,
     * several matches or a query exception all give null, so the import inserts a new row.
     */
    private static GeniusNoteInfo getSameNote(GeniusNoteInfo needCheckInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{needCheckInfo}, (Object) null, changeQuickRedirect, true, 916, new Class[]{GeniusNoteInfo.class}, GeniusNoteInfo.class);
        if (result.isSupported) {
            return (GeniusNoteInfo) result.result;
        } else {
            try {
                WhereCondition sameNoteId = GeniusNoteInfoDao.Properties.ServerNoteId.eq(needCheckInfo.getServerNoteId());
                List<GeniusNoteInfo> list = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(sameNoteId).build().list();
                if (list == null || list.size() != 1) {
                    return null;
                }

                return list.get(0);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Filters the saved search snapshot into a new list in its original order; without a snapshot
     * the result is empty.
     */
    public List<GeniusNoteInfo> searchNoteByKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 917, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            List<GeniusNoteInfo> list = new ArrayList<>();
            if (this.getSearchResource() != null) {
                Iterator iterator = this.getSearchResource().iterator();

                while (iterator.hasNext()) {
                    GeniusNoteInfo info = (GeniusNoteInfo) iterator.next();
                    if (this.checkhasKey(info, key)) {
                        list.add(info);
                    }
                }
            }

            return list;
        }
    }

    /**
     * A note matches if its content, folder name, postil or title contains the key, as judged by
     * ConstantUtil.unEmptyHasKey. Otherwise each label id is resolved to its label text and tested
     * with contains. A null note or no labels means no match.
     */
    public boolean checkhasKey(GeniusNoteInfo info, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info, key}, this, changeQuickRedirect, false, 918, new Class[]{GeniusNoteInfo.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (info == null) {
            return false;
        } else if (!ConstantUtil.unEmptyHasKey(info.getContent(), key) && !ConstantUtil.unEmptyHasKey(info.getFolderName(), key) && !ConstantUtil.unEmptyHasKey(info.getPostil(), key) && !ConstantUtil.unEmptyHasKey(info.getTitle(), key)) {
            if (info.getLabelIds() != null && !info.getLabelIds().isEmpty()) {
                Iterator iterator = info.getLabelIds().iterator();

                while (iterator.hasNext()) {
                    String serverId = (String) iterator.next();
                    GeniusLabelInfo labelInfo = GeniusNoteManager.queryGeniusLabelInfoBylabelServerId(Long.parseLong(serverId));
                    if (labelInfo != null) {
                        String labelName = labelInfo.getLabelContent();
                        if (labelName != null && key != null && labelName.contains(key)) {
                            return true;
                        }
                    }
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Subclass refresh of the list display, called when share or upload is pressed on an empty
     * list.
     */
    public abstract void show();

    /**
     * Marks the screen button selected so its next tap takes the refresh branch in onClick instead
     * of opening the filter.
     */
    public void onNoteFilter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 919, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.mImgScreen.setSelected(true);
        }
    }

    /**
     * Reports import writes and deletions. Inserts and updates are logged and, under
     * BookDetailActivity, refresh the PDF annotation with 0 for added and 1 for replaced.
     * Deletions are logged with the manager or list delete way, then refresh with 2 under
     * BookDetailActivity, or are posted as NoteEvent 108 with type 2 and the note in what under
     * any other host.
     */
    GeniusNoteManager.NoteChangedCallback noteChangedCallback = new GeniusNoteManager.NoteChangedCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onNoteInsertOrReplace(long annotationId, boolean isAdded, GeniusNoteInfo geniusNoteInfo) {
            if (PatchProxy.proxy(new Object[]{new Long(annotationId), new Byte(isAdded ? (byte) 1 : 0), geniusNoteInfo}, this, changeQuickRedirect, false, 927, new Class[]{Long.TYPE, Boolean.TYPE, GeniusNoteInfo.class}, Void.TYPE).isSupported) {
                return;
            } else {
                LogManager.saveInsertOrReplaceNoteLog(geniusNoteInfo.getPageIndex(), geniusNoteInfo, isAdded);
                if (BaseNoteListFragment.this.getActivity() != null && BaseNoteListFragment.this.getActivity() instanceof BookDetailActivity) {
                    ((BookDetailActivity) BaseNoteListFragment.this.getActivity()).refreshPDFAnnotation(isAdded ? 0 : 1, annotationId, geniusNoteInfo);
                }

            }
        }

        @Override
        public void onNoteDeleted(GeniusNoteInfo info) {
            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 928, new Class[]{GeniusNoteInfo.class}, Void.TYPE).isSupported) {
                return;
            } else {
                LogManager.saveDeleteNoteLog(info, BaseNoteListFragment.this.isManagerActivity() ? DeleteNoteWay.IN_MANAGE : DeleteNoteWay.IN_NOTE_LIST);
                if (BaseNoteListFragment.this.getActivity() != null && BaseNoteListFragment.this.getActivity() instanceof BookDetailActivity) {
                    ((BookDetailActivity) BaseNoteListFragment.this.getActivity()).refreshPDFAnnotation(2, info.getAnnotationId().longValue(), info);
                } else {
                    NoteEvent event = new NoteEvent(108);
                    event.setType(2);
                    event.what = info;
                    EventBus.getDefault().post(event);
                }

            }
        }
    };

    /**
     * After an upload succeeds this leaves selection mode; in manager mode it also disables the
     * function buttons and unchecks mCheckAll, which may run checkAll.
     */
    public void uploadSuccessReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 920, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            this.resetSelector();
            if (this.isManagerActivity()) {
                this.functionMenuUnable();
                if (this.mCheckAll.isChecked()) {
                    this.mCheckAll.setChecked(false);
                }
            }

        }
    }

    /**
     * Set to false to change mCheckAll from code without triggering checkAll.
     */
    public void setIsClickMakeCheckChanged(boolean isChecked) {
        this.isClickMakeCheckChanged = isChecked;
    }

    /**
     * True only when hosted by BookDetailActivity or NoteManagerActivity; the import code uses it
     * to decide whether to show failure and limit toasts.
     */
    public boolean isInNoteListActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 921, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return this.getActivity() != null && (this.getActivity() instanceof BookDetailActivity || this.getActivity() instanceof NoteManagerActivity);
        }
    }

    /**
     * Handler that carries the import chain; msg.what holds the next index into infos_import. It
     * keeps only a weak reference to the fragment, so messages that arrive after the fragment is
     * collected are dropped.
     */
    protected class StaticHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        WeakReference<Fragment> mFragmentReference;

        public Fragment getFragment() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 944, new Class[0], Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            } else {
                return (Fragment) this.mFragmentReference.get();
            }
        }

        /**
         * The no-argument Handler constructor binds to the constructing thread's Looper, which is
         * the thread that creates the fragment.
         */
        public StaticHandler(Fragment fragment) {
            super();
            this.mFragmentReference = new WeakReference<>(fragment);
        }

        /**
         * Imports the note at index what while it is below the list size; at the end it dismisses
         * the progress dialog, posts NoteEvent 111, shows the summary and clears the list. Example
         * with 3 notes: messages 1 and 2 import notes, message 3 finishes.
         */
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 945, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            } else {
                Fragment fragment = (Fragment) this.mFragmentReference.get();
                if (fragment != null) {
                    // A cleared-to-null list means no import is running, so stray messages are
                    // ignored.
                    if (BaseNoteListFragment.this.infos_import == null) {
                        return;
                    }

                    int what = msg.what;
                    if (what < BaseNoteListFragment.this.infos_import.size()) {
                        BaseNoteListFragment.this.import2Local(BaseNoteListFragment.this.infos_import.get(what));
                    } else {
                        BaseNoteListFragment.this.dismissProgressDialog();
                        NoteEvent event = new NoteEvent(111);
                        EventBus.getDefault().post(event);
                        BaseNoteListFragment.this.import2LocalFinish();
                        // Cleared only after import2LocalFinish, whose summary needs the full list
                        // size.
                        BaseNoteListFragment.this.infos_import.clear();
                    }
                }

            }
        }
    }
}
