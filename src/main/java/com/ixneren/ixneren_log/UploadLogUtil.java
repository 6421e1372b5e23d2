/*
 * Works on the LogInfo table of the application's public greenDAO session, and the database work
 * runs on the caller's thread. Each pending row becomes one JSON object in an array, which is
 * posted as the request body with key headers for API_PATH. The response callback is the only
 * place rows change state, and it passes on the same list that was sent. Rows marked after one
 * call's successful response are therefore removed by the delete at the top of the next call.
 */
package com.ixneren.ixneren_log;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.LogInfo;
import com.ixneren.genius.base.greendao.LogInfoDao;
import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.genius.constant.GeniusWeb;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.ExecutorTaskBuilder;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.LogUtil;
import com.velnolio.utils.NetWorkUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clears the events already uploaded (isUpload 1), then sends the ones not yet uploaded (isUpload
 * 0) to the server in one request and marks them uploaded through LogManager.updateLogState when
 * the server accepts them. Offline, or when the request fails, they stay for the next call.
 */
public class UploadLogUtil {
    private static final String TAG = UploadLogUtil.class.getSimpleName();
    /**
     * Passed only to getKeyHeaders; the URL itself comes from GeniusWeb.getUploadLogUrl.
     */
    private static final String API_PATH = "/api/v2/log/upload";

    public static void uploadOrClearLogs() {
        LogInfoDao logInfoDao = ReaderBaseApplication.getInstance().getPublicDaoSession().getLogInfoDao();
        // The delete runs on every call, even offline or with nothing pending, and leaves any
        // LogInfo objects already loaded in the session's identity scope.
        logInfoDao.queryBuilder().where(LogInfoDao.Properties.IsUpload.eq(1)).buildDelete().executeDeleteWithoutDetachingEntities();
        // Held final so the callback marks exactly the rows that were sent, not rows added in the
        // meantime.
        final List<LogInfo> logInfos = logInfoDao.queryBuilder().where(LogInfoDao.Properties.IsUpload.eq(0)).list();
        // An empty list or no network returns before anything is built, and the rows stay at 0 for
        // a later call.
        if (logInfos.isEmpty() || !NetWorkUtil.isConnect(ReaderBaseApplication.getInstance())) {
            return;
        }
        JSONArray rows = new JSONArray();
        try {
            for (LogInfo logInfo : logInfos) {
                JSONObject row = new JSONObject();
                row.put("event_id", logInfo.getEvent_id());
                row.put("event_code", logInfo.getEvent_code());
                Map<String, String> content = logInfo.getEvent_content();
                // A missing content map or user JSON is sent as an empty object, not as JSON null.
                row.put("event_content", content == null ? new JSONObject() : new JSONObject(content));
                row.put("event_time", logInfo.getEvent_time());
                // getUserJson is parsed as JSON text. If any row's text is malformed, the catch
                // below abandons the whole batch and every row stays pending.
                row.put("user_info", logInfo.getUserJson() == null ? new JSONObject() : new JSONObject(logInfo.getUserJson()));
                rows.put(row);
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "uploadOrClearLogs " + e);
            return;
        }
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getUploadLogUrl())
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, API_PATH))
                .setJsonToPost(rows.toString())
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requestCode, String responseBody) {
                        try {
                            // Only a body whose code field is 1 counts as accepted. optInt yields
                            // 0 when the field is missing, and a body that is not JSON lands in
                            // the catch; in both cases the rows stay at 0 and are sent again next
                            // time.
                            if (new JSONObject(responseBody).optInt("code") == 1) {
                                LogManager.updateLogState(logInfos);
                            }
                        } catch (JSONException e) {
                            LogUtil.e(TAG, "uploadOrClearLogs " + e);
                        }
                    }

                    @Override
                    public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String responseBody) {
                        // A failed request is only logged and nothing is marked, so the same rows
                        // go out on the next call.
                        LogUtil.e(TAG, "uploadOrClearLogs " + status + " " + responseBody);
                    }
                })
                .build()
                .execute();
    }
}
