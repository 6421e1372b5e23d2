/*
 * Holds the API signing key in memory and in shared preferences, and turns it into per-request
 * headers. requestKey fetches a fresh key, or with force false reuses a stored one, and reports
 * the result through keyUserData. getKeyHeaders signs a path with whatever key is currently cached
 * or stored. The key is mutable state on one shared singleton.
 */
package com.ixneren.genius.base.key;

import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.manager.GeniusUserManager;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.ExecutorTaskBuilder;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.PreferencesUtils;

import java.security.MessageDigest;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * @Description: 接口签名秘钥
 * The key comes from GET GeniusWeb.getKeyUrl() ({"code":1,"data":"<key>"}) and is kept in SP
 * genius_sp/security_key. getKeyHeaders signs an api path (no host, no query):
 * timestamp = current millis, sign = md5hex(key + path + timestamp), token = the login token.
 */
public class KeyHelper {

    /**
     * Single shared instance; the private constructor keeps every caller on it and thus on one
     * cached key.
     */
    public static final KeyHelper instance = new KeyHelper();

    /**
     * 秘钥请求结果，空字符串表示失败
     */
    public final MutableLiveData<String> keyUserData = new MutableLiveData<>();

    /**
     * In-memory copy of the key, filled lazily from preferences by getKey and replaced only by a
     * successful non-empty response.
     */
    private String key;

    private KeyHelper() {
    }

    public void requestKey() {
        requestKey(true);
    }

    /**
     * Without force a stored key is handed on at once and no request is made.
     */
    public void requestKey(boolean force) {
        // getKey() also loads the stored key into the field, which is why the next line can post
        // key directly.
        if (!force && !TextUtils.isEmpty(getKey())) {
            keyUserData.postValue(key);
            return;
        }
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getKeyUrl())
                .setMethod(FProtocol.HttpMethod.GET)
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requestCode, String responseBody) {
                        // Starts empty so a parse error or any code other than 1 falls through to
                        // posting the empty failure value.
                        String newKey = "";
                        try {
                            JSONObject json = new JSONObject(responseBody);
                            if (json.optInt("code") == 1) {
                                newKey = json.optString("data");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only a non-empty key replaces the cached and stored one, so a failed
                        // refresh leaves the previous key in use.
                        if (!TextUtils.isEmpty(newKey)) {
                            key = newKey;
                            PreferencesUtils.setStringPreference(ReaderBaseApplication.getInstance(), "genius_sp", GeniusConstant.SP_KEY_SECURITY_KEY, newKey);
                        }
                        // postValue can be called from any thread, so this works whichever thread
                        // runs the callback.
                        keyUserData.postValue(newKey);
                    }

                    @Override
                    public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String responseBody) {
                        keyUserData.postValue("");
                    }
                })
                .build()
                .execute();
    }

    /**
     * Adds the signature headers for apiPath to headers (a new map when null) and returns it.
     */
    public HashMap<String, String> getKeyHeaders(HashMap<String, String> headers, String apiPath) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        // The same timestamp string goes into the header and the signature, so both must come from
        // this one value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        headers.put("timestamp", timestamp);
        // For example, key k, path /a and timestamp 1000 give the MD5 hex of k/a1000.
        headers.put("sign", sign(getKey(), apiPath, timestamp));
        String token = GeniusUserManager.INSTANCE.getToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        return headers;
    }

    private String getKey() {
        if (TextUtils.isEmpty(key)) {
            key = PreferencesUtils.getStringPreference(ReaderBaseApplication.getInstance(), "genius_sp", GeniusConstant.SP_KEY_SECURITY_KEY);
        }
        return key == null ? "" : key;
    }

    static String sign(String key, String apiPath, String timestamp) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((key + apiPath + timestamp).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, and %02x pads it to two
                // lowercase hex digits, so the 16-byte digest becomes 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
