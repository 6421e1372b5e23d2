/*
 * Drives a two-step login. requestRegionAndLogin posts the login name for the region config, and
 * onGetRegion stores the returned URLs in GeniusUserManager. Only then does login post the
 * credentials JSON. Both steps report failure through onLoginFailed, which sets code before
 * pushing null, so an observer reads the code that belongs to the value it receives. On success,
 * state goes to GeniusUserManager, the public record table and a request interceptor, and not into
 * this object.
 */
package com.ixneren.genius.base.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixneren.genius.base.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.entity.Record;
import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.interfaces.IJsonCodeInterceptor;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.ExecutorTaskBuilder;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 登录：先取用户所在区域的配置地址，再登录。
 * 成功时记下token、配置地址和登录记录（公共库 RECORD），装上token失效（998）的拦截，
 * 把用户交给 loginLiveData；失败时 loginLiveData 得到 null，code 为服务器返回的错误码。
 */
public class LoginViewModel extends ViewModel {
    private static final String TAG = LoginViewModel.class.getSimpleName();

    /**
     * 登录结果
     */
    public static class LoginLiveData extends MutableLiveData<GeniusUser> {
        /**
         * 服务器返回的code（"1"成功，"994"用户名或密码错误，"992"不支持的用户类型），请求失败时为null
         */
        public String code;
        /**
         * 是否记住密码
         */
        public boolean remember;
    }

    private final LoginLiveData loginLiveData = new LoginLiveData();

    public LoginLiveData getLoginLiveData() {
        return loginLiveData;
    }

    /**
     * Builds the body that login later sends; encodePassword is passed through unchanged.
     */
    public static JSONObject getLoginJson(String userName, String encodePassword) {
        JSONObject json = new JSONObject();
        try {
            json.put("login_name", userName);
            json.put("password", encodePassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 服务器下发的配置地址（storage_center_url、heartbeat_platform_url、zaiclass_url、student_password_set_url）
     */
    public static void onGetRegion(JSONObject urls) {
        // Copies every top-level key of the object into a new map, reading each value with
        // optString so numbers and nested objects become strings.
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = urls.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, urls.optString(key));
        }
        GeniusUserManager.INSTANCE.setConfigMap(map);
    }

    public void requestRegionAndLogin(final String loginJson, final String userName, final String encodePassword) {
        JSONObject region = new JSONObject();
        try {
            region.put("login_name", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getRegionUrl())
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/user/region"))
                .setJsonToPost(region.toString())
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requestCode, String responseBody) {
                        JSONObject urls = null;
                        try {
                            JSONObject json = new JSONObject(responseBody);
                            // optInt yields 0 when code is missing or not a number, so such a
                            // reply is treated as failed and reported with the raw code text.
                            if (json.optInt("code") != 1) {
                                onLoginFailed(json.optString("code"));
                                return;
                            }
                            // getJSONObject throws when data is absent or is not an object, which
                            // lands in the catch and reports a null code.
                            urls = json.getJSONObject("data");
                        } catch (JSONException e) {
                            LogUtil.e(TAG, "region " + e);
                            onLoginFailed(null);
                            return;
                        }
                        // The URLs are stored before login runs, and their JSON text is carried
                        // into login to be saved with the record.
                        onGetRegion(urls);
                        login(loginJson, userName, encodePassword, urls.toString());
                    }

                    @Override
                    public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String responseBody) {
                        // Transport or HTTP failures carry no server code, so code is null.
                        onLoginFailed(null);
                    }
                })
                .build()
                .execute();
    }

    /**
     * Second step, reached only from a successful region reply; urlsJson is that reply's data
     * object as text.
     */
    private void login(String loginJson, final String userName, final String encodePassword, final String urlsJson) {
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getLoginUrl())
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/user/login"))
                .setJsonToPost(loginJson)
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requestCode, String responseBody) {
                        GeniusUser user;
                        String token;
                        String clientId;
                        try {
                            JSONObject json = new JSONObject(responseBody);
                            if (json.optInt("code") != 1) {
                                onLoginFailed(json.optString("code"));
                                return;
                            }
                            JSONObject data = json.getJSONObject("data");
                            token = data.optString("token");
                            clientId = data.optString("user_client_id");
                            // Any parse problem, including a missing user object or a Gson mapping
                            // error, is caught below as a generic failure with a null code.
                            user = new Gson().fromJson(data.getJSONObject("user").toString(), GeniusUser.class);
                        } catch (Exception e) {
                            LogUtil.e(TAG, "login " + e);
                            onLoginFailed(null);
                            return;
                        }
                        // Token and client id are saved only after the whole response has parsed,
                        // so a partial reply changes nothing.
                        GeniusUserManager.INSTANCE.setToken(token);
                        GeniusUserManager.INSTANCE.setUserClientId(clientId);
                        // 登录记录（以登录名为主键），离线登录和记住密码用
                        String loginName = TextUtils.isEmpty(user.getLogin_name()) ? userName : user.getLogin_name();
                        ReaderBaseApplication.getInstance().getPublicDaoSession().getRecordDao()
                                .insertOrReplace(new Record(loginName, encodePassword, user.getUser_id(), urlsJson, token));
                        // Installs the handler for code 998 through a static setter; its setData
                        // shows a toast and restarts the app at login. It is set only after a
                        // login succeeds.
                        ExecutorTaskBuilder.setJsonCodeInterceptor(new IJsonCodeInterceptor() {
                            @Override
                            public int getCode() {
                                return 998;
                            }

                            @Override
                            public void setData(String data) {
                                ToastUtil.showToast(R.string.token_invalidate_login);
                                ReaderBaseApplication.getInstance().restartToLogin();
                            }
                        });
                        loginLiveData.code = "1";
                        // setValue is LiveData's main-thread setter, so this callback must be
                        // delivered on the main thread.
                        loginLiveData.setValue(user);
                    }

                    @Override
                    public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String responseBody) {
                        onLoginFailed(null);
                    }
                })
                .build()
                .execute();
    }

    /**
     * Shared by both steps. A null code means no server code was available (network error or
     * unparsable reply); any other value is the server's code text.
     */
    private void onLoginFailed(String code) {
        loginLiveData.code = code;
        loginLiveData.setValue(null);
    }
}
