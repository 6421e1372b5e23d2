package com.ixneren.genius.main.shelf;

import android.text.TextUtils;

import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.genius.base.vm.LoginViewModel;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.main.AppHost;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusUserUtil;
import com.ixneren.genius.utils.PasswordUtil;

/**
 * What the login screen leaves behind for the shelf: the signing key, a login on the replacement
 * server (token, config addresses) and the current user, in private mode so books can be managed.
 */
public final class ShelfTestLogin {

    private ShelfTestLogin() {
    }

    public static GeniusUser login(String userName) {
        // the key of an earlier server may still be held; wait for this server's
        KeyHelper.instance.keyUserData.setValue("");
        KeyHelper.instance.requestKey(true);
        AppHost.idleUntil("signing key", () -> !TextUtils.isEmpty(KeyHelper.instance.keyUserData.getValue()));
        LoginViewModel vm = new LoginViewModel();
        String password = PasswordUtil.encodePassword("123456");
        vm.requestRegionAndLogin(LoginViewModel.getLoginJson(userName, password).toString(), userName, password);
        AppHost.idleUntil("login", () -> vm.getLoginLiveData().getValue() != null);
        GeniusUser user = vm.getLoginLiveData().getValue();
        GeniusUserManager.INSTANCE.setCurrentUser(user);
        GeniusUserUtil.setMode(GeniusConstant.LoginMode.PRIVATE);
        return user;
    }
}
