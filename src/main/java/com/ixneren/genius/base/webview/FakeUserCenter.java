/*
 * Static pass-through: login state, current user id and token are read from
 * GeniusUserManager.INSTANCE on each call, and nothing is cached here.
 */
package com.ixneren.genius.base.webview;

import com.ixneren.genius.manager.GeniusUserManager;

/**
 * 网页 JS 接口（loginCallBack）用到的登录用户：取自 GeniusUserManager 的当前用户和 token。
 */
public class FakeUserCenter {

    public static boolean isLogin() {
        return GeniusUserManager.INSTANCE.hasUser();
    }

    public static String getId() {
        return GeniusUserManager.INSTANCE.getCurrentUserId();
    }

    public static String getSSO_TOKEN() {
        return GeniusUserManager.INSTANCE.getToken();
    }
}
