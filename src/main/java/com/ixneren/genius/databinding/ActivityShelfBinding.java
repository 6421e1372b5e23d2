/*
 * Binds a GeniusUser's avatar to the shelf screen's SimpleDraweeView. setLoginUser, or a change
 * notice from the registered user, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and, if any bit is set, hands the user's avatar
 * (null when there is no user) to NetWorkImageViewAdapter.setUrl. bind checks the root view's tag
 * before building the binding.
 */
package com.ixneren.genius.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixneren.genius.base.BR;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.utils.NetWorkImageViewAdapter;

/**
 * Binding of layout activity_shelf, as the data binding compiler writes it: variable loginUser,
 * img_avatar bound to loginUser.avatar through the "url" adapter.
 */
public class ActivityShelfBinding extends ViewDataBinding {

    // views
    public final SimpleDraweeView imgAvatar;
    private final View mboundView0;
    // variables
    private GeniusUser mLoginUser;

    public ActivityShelfBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable locals; slot 0 holds the login user in both
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings returns the 2 tagged views: index 0 is the root and index 1 is the avatar
        // image.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.imgAvatar = (SimpleDraweeView) bindings[1];
        this.imgAvatar.setTag(null);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the avatar URL even if no user is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is flag 2, which the 0x7 mask in executeBindings includes, so the next pass runs
            // in full with whatever user is current.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.loginUser == variableId) {
            setLoginUser((GeniusUser) variable);
            return true;
        }
        return false;
    }

    public void setLoginUser(GeniusUser LoginUser) {
        // Moves the slot 0 observer to the new user, so that user's avatar changes reach
        // onChangeLoginUser. Passing null drops the observer.
        updateRegistration(0, LoginUser);
        this.mLoginUser = LoginUser;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loginUser);
        super.requestRebind();
    }

    public GeniusUser getLoginUser() {
        return mLoginUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoginUser((GeniusUser) object, fieldId);
        }
        return false;
    }

    /**
     * A change to the whole object sets flag 0 and a change to avatar sets flag 1. Any other field
     * returns false and no rebind happens.
     */
    private boolean onChangeLoginUser(GeniusUser LoginUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.avatar) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step. A change that arrives during binding
        // therefore sets new bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String loginUserAvatar = null;
        GeniusUser loginUser = mLoginUser;

        // The mask covers all three flags, so any dirty state reads the avatar again; when
        // loginUser is null the adapter gets a null URL.
        if ((dirtyFlags & 0x7L) != 0) {
            if (loginUser != null) {
                // read loginUser.avatar
                loginUserAvatar = loginUser.getAvatar();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            NetWorkImageViewAdapter.setUrl(this.imgAvatar, loginUserAvatar);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginUser
        flag 1 (0x2L): loginUser.avatar
        flag 2 (0x4L): null
    flag mapping end*/

    public static ActivityShelfBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_shelf_0" is accepted; any other tag, null included,
        // throws a RuntimeException.
        if (!"layout/activity_shelf_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShelfBinding(bindingComponent, view);
    }
}
