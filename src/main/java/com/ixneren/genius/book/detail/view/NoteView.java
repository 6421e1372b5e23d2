/*
 * An abstract panel that switches between local, cloud and shared note lists through a three-tab
 * bar, and can lay a shared-folder detail pane over them. The constructor inflates the layout and
 * creates the three list fragments. Attaching to a window registers the EventBus subscriber and
 * the tab listener, then selects the starting tab. Tab selection runs onTabSelected, which calls
 * showFragment, and the fragment shown there becomes the target of dataSetChanged and
 * currentFragmentRefresh. NoteEvent actions open or close the folder pane. Detaching undoes the
 * registrations, and subclasses supply the select, back and close hooks.
 */
package com.ixneren.genius.book.detail.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.book.detail.R;
import com.ixneren.genius.book.detail.fragment.BaseNoteListFragment;
import com.ixneren.genius.book.detail.fragment.CloudDetailFragment;
import com.ixneren.genius.book.detail.fragment.CloudNoteFragment;
import com.ixneren.genius.book.detail.fragment.LocalNoteFragment;
import com.ixneren.genius.book.detail.fragment.ShareNoteFragment;
import com.ixneren.genius.book.detail.utils.KeyBoardUtils;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class NoteView extends FrameLayout implements TabLayout.OnTabSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The tab bar. Tabs are added in the order local, cloud, share, so positions 0, 1 and 2 match
     * the cases in onTabSelected.
     */
    private TabLayout activity_shelf;
    private LocalNoteFragment mLocalNoteFragment;
    private CloudNoteFragment mCloudNoteFragment;
    private ShareNoteFragment mShareNoteFragment;
    /**
     * This stays null until showFragment first runs, and refresh calls and event checks do nothing
     * with it while it is null.
     */
    private BaseNoteListFragment mCurrentBookDetailFragment = null;

    /**
     * It is read only in onAttachedToWindow, to pick the tab that gets selected when the panel is
     * attached.
     */
    private int mPageIndex = 0;//预操作位置Fragment（0,1,2）

    /**
     * Manager mode shows the back button, flags every fragment it creates, prefixes fragment tags
     * with "manage_" and logs "2" instead of "1".
     */
    public final boolean mIsInManagerActivity;
    private ImageView mImageClose;
    private TextView tvCloudDetailTitle;
    private ImageView mImageBack;
    private LinearLayout mNoteFolderDetail;
    private FrameLayout mFolderDetailContent;
    private ImageView mImg_back_cloudDetail;

    /**
     * The subscriber is registered here and again in onAttachedToWindow behind the same guard,
     * because detaching unregisters it. Since the subscriber is sticky, registering delivers the
     * latest pending NoteEvent straight away.
     */
    public NoteView(@NonNull FragmentActivity activity, boolean isInManagerActivity, int pageIndex) {
        super(activity);
        mIsInManagerActivity = isInManagerActivity;
        mPageIndex = pageIndex;
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public BaseNoteListFragment getCurrentBookDetailFragment() {
        return mCurrentBookDetailFragment;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1306, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The layout is inflated into this view itself, so the findViewById calls that follow look
        // up its children.
        inflate(getContext(), R.layout.note_view, this);

        mImageClose = findViewById(R.id.img_close);
        tvCloudDetailTitle = findViewById(R.id.cloud_detail_tv_title);
        mNoteFolderDetail = findViewById(R.id.note_folder_detail);
        mFolderDetailContent = findViewById(R.id.folder_detail_content);
        mImageBack = findViewById(R.id.img_back);
        mImg_back_cloudDetail = findViewById(R.id.img_back_cloudDetail);

        // The back button is hidden by default and becomes visible further down only in manager
        // mode.
        mImageBack.setVisibility(View.GONE);
        mImageBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1322, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                KeyBoardUtils.closeKeyboard(mImageClose, ReaderBaseApplication.getInstance());
                onImageBackClick();
            }
        });

        mImg_back_cloudDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1323, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismissFolderDetail();
            }
        });

        mImageClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1324, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                KeyBoardUtils.closeKeyboard(mImageClose, ReaderBaseApplication.getInstance());
                onImageCloseClick();
            }
        });
        activity_shelf = findViewById(R.id.tab_layout_shelf);
        // Each tab gets its own custom layout. The order of the addTab calls fixes the tab
        // positions.
        TabLayout.Tab left = activity_shelf.newTab().setCustomView(R.layout.tab_left);
        TabLayout.Tab middle = activity_shelf.newTab().setCustomView(R.layout.tab_middle);
        TabLayout.Tab right = activity_shelf.newTab().setCustomView(R.layout.tab_right);
        activity_shelf.addTab(left.setText(R.string.str_local_note));
        activity_shelf.addTab(middle.setText(R.string.str_cloud_note));
        activity_shelf.addTab(right.setText(R.string.str_share_note));

        // The three fragments are created once and reused for every tab switch. They are added to
        // the fragment manager only the first time showFragment meets them.
        mLocalNoteFragment = new LocalNoteFragment();
        mCloudNoteFragment = new CloudNoteFragment();
        mShareNoteFragment = new ShareNoteFragment();

        if (mIsInManagerActivity) {
            mImageBack.setVisibility(View.VISIBLE);
            mLocalNoteFragment.setIsManagerActivity(true);
            mCloudNoteFragment.setIsManagerActivity(true);
            mShareNoteFragment.setIsManagerActivity(true);
        }
        // The folder pane starts hidden, and isFolderDetailShowing reads exactly this visibility.
        mNoteFolderDetail.setVisibility(View.GONE);
    }

    /**
     * This only selects a tab. The fragment changes through onTabSelected once the listener from
     * onAttachedToWindow is attached. An index outside 0 to tabCount-1 selects nothing.
     */
    public void showFragmentByIndex(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 1307, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < activity_shelf.getTabCount(); i++) {
            if (i == index) {
                TabLayout.Tab tabAt = activity_shelf.getTabAt(i);
                if (tabAt != null) {
                    tabAt.select();
                }
                break;
            }
        }
    }

    /**
     * Any fragment that is a BaseNoteListFragment becomes the current one, even if it is none of
     * the three tabs. A null fragment changes nothing.
     */
    private void showFragment(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 1308, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fragment instanceof BaseNoteListFragment) {
            mCurrentBookDetailFragment = (BaseNoteListFragment) fragment;
        }
        if (fragment != null) {
            if (!fragment.isAdded()) {
                // Adding goes through its own transaction, committed before the show/hide
                // transaction below.
                addFragment(fragment);
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The shown fragment is compared by reference with the three fields. Exactly one of
            // them is shown and the other two are hidden.
            if (mLocalNoteFragment == fragment) {
                fragmentTransaction.show(mLocalNoteFragment);
                fragmentTransaction.hide(mCloudNoteFragment);
                fragmentTransaction.hide(mShareNoteFragment);
            } else if (mCloudNoteFragment == fragment) {
                fragmentTransaction.hide(mLocalNoteFragment);
                fragmentTransaction.show(mCloudNoteFragment);
                fragmentTransaction.hide(mShareNoteFragment);
            } else if (mShareNoteFragment == fragment) {
                fragmentTransaction.hide(mLocalNoteFragment);
                fragmentTransaction.hide(mCloudNoteFragment);
                fragmentTransaction.show(mShareNoteFragment);
            }
            fragmentTransaction.commit();

            //通知当前笔记页已切换并显示
            if (mCurrentBookDetailFragment != null) {
                // After the switch is committed, the new current fragment is told that it became
                // current and then that it is shown.
                mCurrentBookDetailFragment.currentFragmentChanged();
                mCurrentBookDetailFragment.show();
            }
        }
    }

    public BaseNoteListFragment getCurrentFragment() {
        return mCurrentBookDetailFragment;
    }

    private void addFragment(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 1309, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, fragment, getFragmentTag(fragment));
        ft.commit();
    }

    /**
     * The tag is the simple class name, prefixed in manager mode, so the same fragment class is
     * tagged differently in each mode. For example, CloudNoteFragment becomes
     * "manage_CloudNoteFragment" in manager mode.
     */
    private String getFragmentTag(Fragment mFragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mFragment}, this, changeQuickRedirect, false, 1310, new Class[]{Fragment.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String tag = mFragment.getClass().getSimpleName();
        if (mIsInManagerActivity) {
            tag = "manage_" + tag;
        }
        return tag;
    }

    private FragmentManager getSupportFragmentManager() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1311, new Class[0], FragmentManager.class);
        if (proxyResult.isSupported) {
            return (FragmentManager) proxyResult.result;
        }

        // The cast holds because the constructor passes a FragmentActivity to the superclass as
        // the context.
        return ((FragmentActivity) getContext()).getSupportFragmentManager();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 1312, new Class[]{TabLayout.Tab.class}, Void.TYPE).isSupported) {
            return;
        }
        int index = tab.getPosition();
        // The subclass hook runs before the new fragment is shown and logged.
        onSelectChanged();
        Map<String, String> params = new HashMap<>(3);
        // The book id is logged as an empty string when no current book item is set.
        params.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        params.put("book_note_isManageView", mIsInManagerActivity ? "2" : "1");

        // Positions 0, 1 and 2 map to the model codes "1", "2" and "3". Any other position shows
        // nothing and logs without a model code.
        switch (index) {
            case 0:
                showFragment(mLocalNoteFragment);
                params.put("book_note_noteModel", "1");
                break;
            case 1:
                showFragment(mCloudNoteFragment);
                params.put("book_note_noteModel", "2");
                break;
            case 2:
                showFragment(mShareNoteFragment);
                params.put("book_note_noteModel", "3");
                break;
        }
        LogManager.addLogByOperation(LogEventCode.event_note_changeNoteModel.getCode(),params);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public abstract void onSelectChanged();

    public abstract void onImageBackClick();

    public abstract void onImageCloseClick();

    /**
     * This is skipped while the folder pane covers the list, and also when no fragment has been
     * shown yet.
     */
    public void dataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFolderDetailShowing()) {
            return;
        }
        if (mCurrentBookDetailFragment != null) {
            mCurrentBookDetailFragment.dataSetChanged();
        }
    }

    public void currentFragmentRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFolderDetailShowing()) {
            return;
        }
        if (mCurrentBookDetailFragment != null) {
            mCurrentBookDetailFragment.onRefresh();
        }
    }

    //<editor-fold desc="事件处理">
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NoteEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1315, new Class[]{NoteEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Action 102 opens the folder pane and action 103 closes it. Every other action is
        // ignored.
        switch (event.getAction()) {
            case 102:
                // event.what has to hold a Long folder id.
                Long share_folder_id = (Long) event.what;
                if (event.isManagerActivity()) {//事件来自管理界面
                    // An event raised in manager mode opens the pane only when the current list
                    // fragment is itself in manager mode. Events raised inside the book always
                    // open it.
                    if (mCurrentBookDetailFragment != null && mCurrentBookDetailFragment.isManagerActivity()) {//当前也在管理界面
                        //只有Manger界面中的笔记才响应点击
                        showFolderDetail(share_folder_id);
                    }
                } else {//来自书本内笔记
                    showFolderDetail(share_folder_id);
                }
                break;
            case 103:
                dismissFolderDetail();
                break;
            default:
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="读书笔记——分享笔记——文件夹界面">
    public boolean isFolderDetailShowing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1316, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // Only VISIBLE counts as showing. Both GONE and INVISIBLE count as hidden.
        return mNoteFolderDetail.getVisibility() == VISIBLE;
    }

    public void dismissFolderDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mNoteFolderDetail.setVisibility(GONE);
    }

    /**
     * A null id throws a NullPointerException when it is unboxed for putLong.
     */
    private void showFolderDetail(Long share_folder_id) {
        if (PatchProxy.proxy(new Object[]{share_folder_id}, this, changeQuickRedirect, false, 1318, new Class[]{Long.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mFolderDetailContent != null) {
            // Old child views are cleared, and replace swaps out any earlier detail fragment, so
            // each call shows only the newly requested folder.
            mFolderDetailContent.removeAllViews();
        }
        CloudDetailFragment cloudDetailFragment = new CloudDetailFragment();
        if (mIsInManagerActivity) {
            cloudDetailFragment.setIsManagerActivity(true);
        }
        Bundle bundle = new Bundle();
        // The folder id reaches CloudDetailFragment under the "SHARE_PARAM" argument key.
        bundle.putLong("SHARE_PARAM", share_folder_id);
        cloudDetailFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.folder_detail_content, cloudDetailFragment);
        fragmentTransaction.commit();
        // The pane becomes visible right after the commit. From then on, dataSetChanged and
        // currentFragmentRefresh are suppressed until the pane is dismissed.
        mNoteFolderDetail.setVisibility(VISIBLE);
    }
    //</editor-fold>

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1319, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // This registers again after a detach, which unregisters the subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (activity_shelf != null) {
            activity_shelf.addOnTabSelectedListener(this);
        }
        // Selecting another tab goes through the listener just added and shows that tab's
        // fragment.
        if (activity_shelf != null && activity_shelf.getTabAt(mPageIndex) != null) {
            activity_shelf.getTabAt(mPageIndex).select();
        }
        // TabLayout selects the first tab when it is added, so selecting tab 0 again only counts
        // as a reselect and never reaches onTabSelected. The local fragment therefore has to be
        // shown directly.
        if (mPageIndex == 0){
            showFragment(mLocalNoteFragment);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (activity_shelf != null) {
            // The listener is removed so that this detached view no longer handles tab changes.
            activity_shelf.removeOnTabSelectedListener(this);
        }
        super.onDetachedFromWindow();
        // This clears every pending sticky event of every type, not only NoteEvent. As a result, a
        // later attach does not replay an old folder open or close.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    public void onClose() {

    }

    public void setNoteViewTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 1321, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // This sets the title shown on the folder detail pane.
        tvCloudDetailTitle.setText(title);
    }
}
