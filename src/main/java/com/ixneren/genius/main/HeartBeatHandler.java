/*
 * Sends a JSON heartbeat once a minute to a URL taken from the user manager's config. A START
 * message sends one beat and queues the next START 60 seconds later. STOP removes the queued
 * START, which ends the cycle. The device id is read lazily from the Android ID and cached per
 * instance. The user id is a static field shared by all instances and defaults to Guest. Replies
 * are only logged.
 */
package com.ixneren.genius.main;

import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixneren.genius.manager.GeniusUserManager;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.ExecutorTaskBuilder;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartBeatHandler extends Handler {
    private static final String TAG = HeartBeatHandler.class.getSimpleName()+" hbdev";
    public static final int START = 0;
    public static final int STOP = 1;
    public static final String GuestStr = "Guest";
    private String did;
    public static String userId = GuestStr;

    public HeartBeatHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        // If attemptSend throws, the catch below skips the reschedule, so the cycle stops until
        // another START arrives.
        try {
            switch (msg.what) {
                case START:
                    attemptSend();
                    // The check keeps a single timer. Without it, two STARTs sent close together
                    // would start two chains and double the send rate.
                    if (!hasMessages(START))
                        sendEmptyMessageDelayed(START, 60 * 1000);
                    break;
                case STOP:
                    // Only queued STARTs are removed. A START already being handled still
                    // reschedules itself once it finishes.
                    removeMessages(START);
                    break;
            }
            LogUtil.d(TAG, msg.what+" "+hasMessages(START));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * {
     * "apiVer": "0.1.0", //版本号?
     * "userId": "sample string 1", //用户id 游客Guest
     * "devId": "sample string 2", // 设备id
     * "devType": "sample string 3", // 设备类型
     * "appId": "sample string 4", //应用id(透传)
     * "appVer": "sample string 5", // 应用版本(透传)
     * "devTime": "sample string 6" //设备时间
     * <p/>
     * }
     */
    private static final String NETWORK_NONE = "-1";
    private static final String NETWORK_MOBILE = "00";
    private static final String NETWORK_WIFI = "03";
    private static final String NETWORK_2G = "01";
    private static final String NETWORK_3G_4G = "02";

    private void attemptSend() throws JSONException {
        // The Android ID is read again on each beat until it comes back non-empty.
        if (TextUtils.isEmpty(did)) {
            did = Settings.Secure.getString(MainApplication.getInstance().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        String url = GeniusUserManager.INSTANCE.getConfigUrl("heartbeat_platform_url");
        // With no configured URL nothing is sent, but handleMessage still queues the next START,
        // so sending begins once a URL appears.
        if (TextUtils.isEmpty(url))return;
        JSONObject json = new JSONObject();
        json.put("apiVer", "0.1.0");//版本号
        json.put("userId", userId);//用户id
        json.put("devId", did);// 设备id
        json.put("devType", "01");
        json.put("appId", "03");
        json.put("appVer", MainApplication.getInstance().getVersionName());// 版本名?
        // Device local time as year-month-day and 24-hour hours:minutes:seconds, formatted with
        // the default locale.
        json.put("devTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));// 设备时间
        new ExecutorTaskBuilder()
                .setPath(url)
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setJsonToPost(json.toString())
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int connectFlag, String resultData) {
                        LogUtil.d("hbdev", "resultDataSuccess: " + resultData);
                    }

                    @Override
                    public void resultDataMistake(int connectFlag, FProtocol.NetDataProtocol.ResponseStatus statusCode, String errorMessage) {
                        LogUtil.d("hbdev", "resultDataMistake: " + errorMessage);
                    }
                })
                .build()
                .execute();
        // Logs the payload after the request has been handed off; it does not confirm delivery.
        LogUtil.d("hbdev", json.toString());
    }
}
