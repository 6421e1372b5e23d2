/*
 * A book-resource panel that lists resources for the current book and lets the user filter them by
 * type tabs, by keyword search, or by catalog entry, open them, or drag them onto the page.
 * setBookResRefresh builds one tab per distinct resource type and fills the adapter. Tab selection
 * pulls a filtered list from ResManagerHelper. Search replaces that helper's current data and the
 * adapter contents. Choosing a catalog entry jumps the page through annotationListener and asks
 * the host activity's view model for that page's resources. Dragging an item floats its thumbnail,
 * and a drop on the right half of the screen adds a link annotation.
 */
package com.ixneren.genius.book.detail.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixneren.ixneren_log.JumpPageType;
import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.etextbook.views.interfaces.OnRecyclerViewItemClickListener;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.BookResItem;
import com.ixneren.genius.base.entity.GeniusCatalogItemInfo;
import com.ixneren.genius.base.greendao.GeniusCatalogItemInfoDao;
import com.ixneren.genius.base.webview.WebViewActivity;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.activity.BookDetailActivity;
import com.ixneren.genius.book.detail.adapter.BaseResAdapter;
import com.ixneren.genius.book.detail.adapter.CatalogAdapter;
import com.ixneren.genius.book.detail.listener.AnnotationListener;
import com.ixneren.genius.book.detail.listener.OnItemClickListener;
import com.ixneren.genius.book.detail.manager.ResManagerHelper;
import com.ixneren.genius.book.detail.manager.SmoothLayoutManager;
import com.ixneren.genius.book.detail.popupwindow.CustomPopWindow;
import com.ixneren.genius.book.detail.popupwindow.ResMovePopWindow;
import com.ixneren.genius.book.detail.utils.KeyBoardUtils;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.manager.GeniusHttpManager;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusAnnotationUtil;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.PermissionTipUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.callbacks.RequestCallBack;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.DeviceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The view registers itself as the listener for tabs, refresh, clicks, adapter item clicks, drag
 * moves and catalog item clicks. Casts in closeSearch and the catalog onItemClick require the
 * context to be a BookDetailActivity, not just any FragmentActivity.
 */
public abstract class BookResView extends FrameLayout implements TabLayout.OnTabSelectedListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnRecyclerViewItemClickListener<BookResItem>, BaseResAdapter.OnMoveListener,OnItemClickListener {


    private SwipeMenuRecyclerView recycler_view;
    private BaseResAdapter baseResAdapter; //资源列表适配器

    private List<BookResItem> bookResItemList;
    private ImageView iv_close;
    private TabLayout tab_bookres;
    private LinearLayout search_res,select_catalog;

    private SwipeRefreshLayout refresh_layout;
    private EditText search_keyword;
    private ImageView img_search;
    private ImageView search_clear;
    private TextView tev_catalog;
    /**
     * Drag thumbnail popup; being non-null and showing is what onMove treats as a drag in
     * progress.
     */
    private PopupWindow mMovePopupWindow;
    /**
     * Created lazily by getProgressDialog; insertLinkAnnotation reads this field directly only
     * after that getter returned non-null.
     */
    private ProgressDialog progressDialog;
    /**
     * Rebuilt on each showCatalogPop; index 0 is the synthetic "全部" entry, and adapter positions
     * index straight into this list.
     */
    protected ArrayList<GeniusCatalogItemInfo> mCatalogInfos;
    protected CatalogAdapter mCatalogAdapter;
    private PopupWindow mCatalogPop;
    /**
     * Read once in initView; the catalog popup height is three quarters of it.
     */
    private int mScreenHeight;

    /**
     * Last catalog entry chosen in onItemClick(int).
     */
    private GeniusCatalogItemInfo mGeniusCatalogItemInfo;
    /**
     * Added to the measured width of select_catalog, so a 200 px selector gives a 350 px popup.
     */
    private static final int EXT_WIDTH = 150;    //目录弹窗额外宽度
    /**
     * Used for both popup width and height; half of it (75) is subtracted from the finger position
     * so the thumbnail stays centred under the finger.
     */
    private static final int POP_SIZE= 150;    //拖动资源弹窗大小
    /**
     * Receives page jumps and link-annotation inserts; it is used without a null check, so the
     * constructor must get a non-null listener.
     */
    AnnotationListener annotationListener = null;
    /**
     * Views and most listeners are wired here, but the tab listener is only added once the view is
     * attached.
     */
    public BookResView(@NonNull FragmentActivity context,AnnotationListener annotationListener) {
        super(context);
        this.annotationListener = annotationListener;
        initView();
    }

    /**
     * Paired with removal in onDetachedFromWindow, so tab callbacks reach this view only while it
     * is in a window.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tab_bookres != null) {
            tab_bookres.addOnTabSelectedListener(this);
        }
    }


    /**
     * The layout is inflated into this FrameLayout first; every findViewById below depends on that
     * having happened.
     */
    private void initView() {
        inflate(getContext(), R.layout.bookres_view, this);
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        iv_close = findViewById(R.id.img_close);
        tab_bookres = findViewById(R.id.tab_bookres);
        refresh_layout = findViewById(R.id.refresh_layout);
        refresh_layout.setOnRefreshListener(this);
        recycler_view = findViewById(R.id.recycler_view);
        img_search = findViewById(R.id.img_search);
        search_clear = findViewById(R.id.search_clear);
        search_keyword = findViewById(R.id.search_keyword);
        search_res = findViewById(R.id.search_res);
        select_catalog = findViewById(R.id.select_catalog);
        tev_catalog = findViewById(R.id.tev_catalog);
        recycler_view.setLayoutManager(new SmoothLayoutManager(getContext()));
        baseResAdapter = new BaseResAdapter();   //资源列表
        baseResAdapter.setOnRecyclerItemClickListener(this);
        baseResAdapter.setOnMoveListener(this);   //拖动资源
        recycler_view.setAdapter(baseResAdapter);

        iv_close.setOnClickListener(this);
        img_search.setOnClickListener(this);
        search_keyword.setOnClickListener(this);
        // Only the IME search action is consumed (returning true even for an empty keyword, which
        // shows a toast); other actions return false for default handling.
        search_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = search_keyword.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtil.showToast("输入搜索框内容不能为空");
                    } else {
                        KeyBoardUtils.closeKeyboard(search_keyword, ReaderBaseApplication.getInstance());
                        searchRes(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        search_clear.setOnClickListener(this);
        select_catalog.setOnClickListener(this);
    }

    /**
     * Puts the header back to its non-search state, like closeSearch, but neither hides the
     * keyboard nor reloads resources.
     */
    public void resetView(){
        search_keyword.setText("");
        select_catalog.setVisibility(VISIBLE);
        img_search.setVisibility(VISIBLE);
        search_res.setVisibility(GONE);
    }

    /**
     * Just stops the spinner; pull-to-refresh does not reload anything here.
     */
    @Override
    public void onRefresh() {

        refresh_layout.setRefreshing(false);
    }

    private void searchRes(String keyword) {

        // On success the "data" field is parsed by Gson into a list. A missing field jumps to the
        // catch block and toasts. A data value of null parses to a null list and also toasts.
        // Otherwise the list becomes the helper's current data, so later tab filtering works on
        // the search results.
        GeniusHttpManager.getInstance().searchResByKey(keyword, new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int reqType, String jsonStr) {
                String jsonResponse = null;
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    jsonResponse = jsonObject.getString("data");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("查询失败");
                    return;
                }
                Type type = new TypeToken<List<BookResItem>>() {
                }.getType();
                List<BookResItem> list = new Gson().fromJson(jsonResponse, type);
                if (list == null) {
                    ToastUtil.showToast("查询失败");
                    return;
                }
                ResManagerHelper.getInstance().setCurrentChapterData(list);
                baseResAdapter.setBookResListNotify(list);
            }

            @Override
            public void resultDataMistake(int reqType, FProtocol.NetDataProtocol.ResponseStatus status, String errorCause) {

                ToastUtil.showToast("查询失败");
            }
        });
        // The search is logged as soon as the request is sent, before any response, with trigger
        // way "0" and the subclass's current page.
        Map<String, String> params = new HashMap<>(3);
        params.put("book_eTextBook_id", GeniusBookUtil.currentBookItem.getBook_id());
        params.put("book_eTextBook_page",getCurrentPageIndex()+"");
        params.put("book_resource_searchTriggerWay","0");
        params.put("book_resource_searchContent",keyword);
        LogManager.addLogByOperation(LogEventCode.event_book_searchResource.getCode(),params);
    }

    /**
     * 资源数据刷新
     */
    public void setBookResRefresh(List<BookResItem> resList) {
        // Tabs are rebuilt before the adapter gets the full list; a null list leaves the old tabs
        // but still reaches the adapter.
        initTabLayout(resList);
        baseResAdapter.setBookResListNotify(resList);
    }

    private void initTabLayout(List<BookResItem> resList) {
        if (resList == null) {
            return;
        }
        tab_bookres.removeAllTabs();
        List<String> resourceList = new ArrayList<>();
        for (BookResItem bookResItem : resList) {
            resourceList.add(bookResItem.getResourceType());
        }
        // The HashSet collapses duplicate types, so [video, doc, video] yields "all" plus two
        // tabs, in set order rather than list order. A null type gives a tab with a null tag,
        // which onTabSelected does not filter on.
        ArrayList<String> listWithoutDuplicates = new ArrayList<>(new HashSet<>(resourceList));
        // The first tab is tagged "all", and that string is what the helper's filter receives when
        // it is selected.
        TabLayout.Tab tabFirst = tab_bookres.newTab().setTag("all");
        tabFirst.select();
        tab_bookres.addTab(tabFirst.setText("全部资源"));
        for (String type : listWithoutDuplicates) {
            tabFirst = tab_bookres.newTab().setTag(type);
            tab_bookres.addTab(tabFirst.setText(type));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getTag() != null) {
            baseResAdapter.setBookResListNotify(ResManagerHelper.getInstance().filterDataByresourceType(tab.getTag().toString()));
        }
        Map<String, String> params = new HashMap<>(4);
        params.put("book_eTextBook_id", GeniusBookUtil.currentBookItem.getBook_id());
        params.put("book_eTextBook_page",getCurrentPageIndex()+"");
        params.put("book_resource_filterChangeTriggerWay","0");
        params.put("book_resource_filterContent",tab.getText()+"");
        LogManager.addLogByOperation(LogEventCode.event_book_changeResourceFilter.getCode(),params);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_close) {
            KeyBoardUtils.closeKeyboard(iv_close, ReaderBaseApplication.getInstance());
            onImageCloseClick();
        } else if (id == R.id.img_search) {
            showSearch();
        } else if (id == R.id.search_clear) {
            closeSearch();
        } else if (id == R.id.select_catalog) {  //选择目录
            showCatalogPop();
        }
    }

    /**
     * 取消搜索
     */
    private void closeSearch() {
        search_keyword.setText("");
        select_catalog.setVisibility(VISIBLE);
        img_search.setVisibility(VISIBLE);
        search_res.setVisibility(GONE);
        KeyBoardUtils.closeKeyboard(iv_close, ReaderBaseApplication.getInstance());
        ((BookDetailActivity) getContext()).requestBookRes();
    }

    /**
     * Focus is requested on the keyword field, but the keyboard is not explicitly opened here.
     */
    private void showSearch() {
        select_catalog.setVisibility(GONE);
        img_search.setVisibility(GONE);
        search_res.setVisibility(VISIBLE);
        search_keyword.requestFocus();
    }

    /**
     * A new adapter and popup are created on every open. With a 1920 px screen the popup is 1440
     * px high, shown 2 px up from the selector's bottom edge. Open and dismiss are logged as true
     * and false.
     */
    private void showCatalogPop() {
        mCatalogInfos = getCatalogInfos();
        mCatalogAdapter = new CatalogAdapter(mCatalogInfos, this);
        mCatalogPop = new CustomPopWindow(getContext(), mCatalogAdapter, select_catalog.getMeasuredWidth() + EXT_WIDTH,
                mScreenHeight * 3 / 4);
        mCatalogPop.showAsDropDown(select_catalog, 0, -2);
        LogManager.saveCatalogListLog(2,true);
        mCatalogPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
             @Override
             public void onDismiss() {
                LogManager.saveCatalogListLog(2,false);
             }
        });
    }


    /**
     * 获取目录的列表
     */
    private ArrayList<GeniusCatalogItemInfo> getCatalogInfos() {

        ArrayList<GeniusCatalogItemInfo> catalogInfos = (ArrayList) ReaderBaseApplication.getInstance().getPublicDaoSession().getGeniusCatalogItemInfoDao()
                .queryBuilder().where(GeniusCatalogItemInfoDao.Properties.Book_id.eq(GeniusBookUtil.currentBookItem.getBook_id())).list();
        GeniusCatalogItemInfo geniusCatalogItemInfo = new GeniusCatalogItemInfo();
        geniusCatalogItemInfo.setBook_id(GeniusBookUtil.currentBookItem.getBook_id());
        geniusCatalogItemInfo.setHasRes(true);
        geniusCatalogItemInfo.setName("全部");
        geniusCatalogItemInfo.setPageIndex(0);
        catalogInfos.add(0, geniusCatalogItemInfo);
        return catalogInfos;
    }

    @Override
    public void onItemClick(int position) {   //跳转到指定页
        if (mCatalogPop != null && mCatalogPop.isShowing()) {
            mCatalogPop.dismiss();
        }
        if (mCatalogInfos != null) {
            mGeniusCatalogItemInfo = mCatalogInfos.get(position);
            tev_catalog.setText(mCatalogInfos.get(position).getName());
            annotationListener.jump2Page(mCatalogInfos.get(position).getPageIndex() - 1, JumpPageType.CATALOG);
        }
        ((BookDetailActivity)getContext()).getBookResVM().requestBookRes(GeniusUserManager.INSTANCE.getCurrentUserId(),
                GeniusBookUtil.currentBookItem.getBook_id(),String.valueOf(mCatalogInfos.get(position).getPageIndex()));
    }

    @Override
    public void onItemClick(int position, BookResItem bookResItem) {

        if (!TextUtils.isEmpty(bookResItem.getFilePath())) {
            String title = bookResItem.getTitle();
            String url = bookResItem.getHtmlUrl();
            PermissionTipUtils.checkCameraPermission();
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("URL", url + "&uid=" + GeniusUserManager.INSTANCE.getCurrentUserId() + "&token=" + GeniusUserManager.INSTANCE.getToken());
            intent.putExtra("title", title);
            getContext().startActivity(intent);
            Map<String, String> params = new HashMap<>(4);
            params.put("book_eTextBook_id", GeniusBookUtil.currentBookItem.getBook_id());
            params.put("book_eTextBook_page",getCurrentPageIndex()+"");
            params.put("book_resource_name",title);
            params.put("book_resource_id",bookResItem.getId()+"");
            LogManager.addLogByOperation(LogEventCode.event_book_openResource.getCode(),params);
        } else {
            ToastUtil.showToast(R.string.no_bookres);
        }
    }

    @Override
    public void onMove(MotionEvent event, int position, BookResItem bookResItem, View view) {
        if (mMovePopupWindow != null && mMovePopupWindow.isShowing()) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (event.getRawX() > DeviceUtil.getWidth(getContext()) / 2) {
                    insertLinkAnnotation(bookResItem, event);
                }
                mMovePopupWindow.dismiss();
            } else {
                mMovePopupWindow.update((int) event.getRawX() - POP_SIZE / 2, (int) event.getRawY() - POP_SIZE / 2, -1, -1, true);
            }
        } else {
            if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
                mMovePopupWindow = new ResMovePopWindow(getContext(), bookResItem.getSmallPicUrl(), POP_SIZE, POP_SIZE);
                mMovePopupWindow.setAnimationStyle(R.style.PopupAnimation);
                mMovePopupWindow.showAsDropDown(view, (int) event.getX(), -(int) event.getY());

            }
        }
    }

    private void insertLinkAnnotation(BookResItem bookResItem, MotionEvent event) {
        // Shows progress, then either adds the annotation at the raw drop point immediately, or
        // downloads the thumbnail first. Either way it overwrites the item's smallPicUrl: the
        // placeholder path when no attach path exists, or the local download path on success.
        // Cancel and failure only dismiss the progress dialog and toast.
        if (getProgressDialog() != null) {
            progressDialog.setMessage("导入中...");
            progressDialog.show();
        }
        String download_path = GeniusAnnotationUtil.getAttachPath(bookResItem.getSmallPicUrl());
        if(TextUtils.isEmpty(download_path)){
            bookResItem.setSmallPicUrl(GeniusConstant.LocalPath.getPlacePath());
            annotationListener.addLinkAnnotation(14,bookResItem.getBrief(),bookResItem.getSmallPicUrl(),bookResItem.getHtmlUrl(),bookResItem.getTitle(),(int)event.getRawX(),(int)event.getRawY() );
            dismissProgressDialog();
            ToastUtil.showToast("导入成功");
        }else {
            GeniusAnnotationUtil.downloadNoteAttach(bookResItem.getSmallPicUrl(), download_path, new RequestCallBack<File>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCancelled() {
                    dismissProgressDialog();
                    ToastUtil.showToast("导入失败");
                }

                @Override
                public void onLoading(long current, long total, boolean isUploading) {

                }

                @Override
                public void onSuccess(String path) {
                    bookResItem.setSmallPicUrl(download_path);
                    annotationListener.addLinkAnnotation(14, bookResItem.getBrief(), bookResItem.getSmallPicUrl(), bookResItem.getHtmlUrl(), bookResItem.getTitle(), (int) event.getRawX(), (int) event.getRawY());
                    dismissProgressDialog();
                    ToastUtil.showToast("导入成功");
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    dismissProgressDialog();
                    ToastUtil.showToast("导入失败");
                }

                @Override
                public void onWaiting() {

                }
            });
        }

    }

    /**
     * Lazily creates the shared dialog; callers get null only when there is no context.
     */
    private ProgressDialog getProgressDialog() {
        if (getContext() == null) {
            return null;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        return progressDialog;
    }

    /**
     * Goes through the getter, so calling it before any dialog exists creates one just to check
     * isShowing.
     */
    public void dismissProgressDialog() {
        if (getProgressDialog() != null && getProgressDialog().isShowing())
            getProgressDialog().dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        if (tab_bookres != null) {
            tab_bookres.removeOnTabSelectedListener(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Called after the keyboard is hidden on a close-button click.
     */
    public abstract void onImageCloseClick();

    /**
     * Used in this class only as the page value in log events.
     */
    public abstract int getCurrentPageIndex();
}
