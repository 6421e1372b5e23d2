/*
 * Static helpers for the signed-in user. The login mode is stored as an enum name in the
 * "genius_sp" preferences and read back, per-user folders are built under the local users folder,
 * and request headers get the current token from GeniusUserManager.
 */
package com.ixneren.genius.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.manager.GeniusUserManager;
import com.velnolio.utils.PreferencesUtils;

import java.io.File;
import java.util.HashMap;

public class GeniusUserUtil {

     /**
      * 获取用户登陆方式
      *
      * @return
      */
     public static GeniusConstant.LoginMode getLoginMode() {
          String loginMode = PreferencesUtils.getStringPreference(ReaderBaseApplication.getInstance(), "genius_sp", "login_mode");
          GeniusConstant.LoginMode loginModed = null;
          // No stored value yields null, "SCHOOL" yields SCHOOL, and any other non-empty string,
          // even an unknown one, yields PRIVATE.
          if (TextUtils.isEmpty(loginMode)) {
               loginModed = null;
          } else {
               if (TextUtils.equals(loginMode, GeniusConstant.LoginMode.SCHOOL.name())) {
                    loginModed = GeniusConstant.LoginMode.SCHOOL;
               } else {
                    loginModed = GeniusConstant.LoginMode.PRIVATE;
               }
          }
          return loginModed;
     }

     public static void setMode(GeniusConstant.LoginMode mode) {
          // Stores mode.name(), the form getLoginMode compares against; a null mode throws
          // NullPointerException.
          PreferencesUtils.setStringPreference(ReaderBaseApplication.getInstance(), "genius_sp", "login_mode", mode.name());
     }


     /**
      * 获取用户资源文件夹
      *
      * @param userId
      * @return
      */
     public static String transformUserResFolder(@NonNull String userId) {
          // Example: user id 42 gives LOCAL_USERS_FOLDER/42/resources.
          String userFileP = transformUserFolder(userId);
          return userFileP + File.separator + "resources";
     }

     public static String transformUserFolder(@NonNull String userId) {
          String path = GeniusConstant.LocalPath.LOCAL_USERS_FOLDER + File.separator + userId;
          return path;
     }


     /**
      * 获取http请求的headers
      *
      * @param headers
      * @return
      */
     public static HashMap<String, String> getTokenHeaders(HashMap<String, String> headers) {
          // The given map is changed in place and returned, so any existing token entry is
          // overwritten; a null argument gets a new map.
          if (headers == null) {
               headers = new HashMap<String, String>();
          }
          headers.put("token", GeniusUserManager.INSTANCE.getToken());
          return headers;
     }

     public static boolean isUserName(String userName) {
          // Leading and trailing spaces are ignored, so " bob_1 " passes. A null name throws, and
          // "a-b" fails because only ASCII letters, digits and underscore are allowed.
          if (TextUtils.isEmpty(userName.trim())) {
               return false;
          } else {
               return userName.trim().matches("[a-zA-Z0-9_]+");
          }
     }
}
