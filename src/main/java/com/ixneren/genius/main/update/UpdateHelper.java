/*
 * Checks a server update list for an entry that matches this app's package and installed version
 * code, then reacts to that entry's update mode. checkUpdate stores the version code in the shared
 * static code and starts the request. The callback filters the entries, selects one, writes a
 * check-version log event, and then shows a toast, opens the update dialog through the
 * application, or does nothing. showTip decides whether the user sees toasts for the no-network,
 * no-update and failure outcomes.
 */
package com.ixneren.genius.main.update;

import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.genius.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.main.update.entity.UpdateInfo;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.ExecutorTaskBuilder;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.DeviceUtil;
import com.velnolio.utils.LogUtil;
import com.velnolio.utils.NetWorkUtil;
import com.velnolio.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UpdateHelper {
  private final static String TAG = UpdateHelper.class.getSimpleName() + " cchen ";
  /**
   * Static and shared by all calls; it keeps 53 only if the package lookup below fails.
   */
  private static int code = 53; // origin code matched against the update entries

  public static void checkUpdate(MainApplication application, final boolean showTip) {
    if (!NetWorkUtil.isConnect(application)) {
      // With no connection the method returns before any request or log event; the toast appears
      // only when showTip is set.
      if (showTip) Toast.makeText(application, R.string.check_update_fail, Toast.LENGTH_LONG).show();
      return;
    }

    int version = 0;
    try {
      PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
      // The installed versionCode is written to the shared code, which the callback reads later,
      // after the request completes.
      version = code = info.versionCode;
    } catch (Exception e) {
      e.printStackTrace();
    }

    ExecutorTaskBuilder updateUrlBuilder = new ExecutorTaskBuilder();
    updateUrlBuilder.setPath(GeniusWeb.getGetUpdateUrl()).setMethod(FProtocol.HttpMethod.GET);
    updateUrlBuilder.setCallBack(new IResponseCallBack() {

      @Override
      public void resultDataSuccess(int callBackId, String result) {
        LogUtil.d(TAG, callBackId + " getUpdateInfo " + result);
        try {
          if (!StringUtil.isEmpty(result)) {
            JSONObject json = new JSONObject(result);
            // A missing data key throws, and the outer catch swallows it, so neither a toast nor a
            // log event follows.
            String data = json.getString("data");
            Gson gson = new Gson();
            Type newState = new TypeToken<List<UpdateInfo>>() {
            }.getType();
            final List<UpdateInfo> u = gson.fromJson(data, newState);
            LogUtil.d(TAG, " UpdateInfo " + u);
            // An empty or null list logs the current code as the target whether or not showTip is
            // set.
            if (u == null || u.size() == 0) {
              if (showTip) ToastUtil.showToast("暂无新版本！");
              saveCheckVersionLogInfo(code + "");
              return;
            }
            UpdateInfo forThisVer = null;
            for (UpdateInfo updateInfo : u) {
              // 查询 app 以及 对应 code 的更新信息
              if (!TextUtils.equals(application.getPackageName(), updateInfo.app)) continue;
              if (TextUtils.isEmpty(updateInfo.downloadUrl)) continue;
              boolean b = false;
              try {
                // A null origin_code throws here; the inner catch swallows it and the entry is
                // skipped.
                if (updateInfo.origin_code.indexOf(',') != -1) {
                  // Pieces are compared as-is, so for code 101 the value 100,101 matches, but 100,
                  // 101 with a space does not.
                  String[] vers = updateInfo.origin_code.split(",");
                  for (String eachVer_ : vers) {
                    LogUtil.i(TAG, " eachVer_ " + eachVer_);
                    if (TextUtils.equals(eachVer_, code + "")) {
                      // a multi-code match is remembered, later entries are still checked
                      forThisVer = updateInfo;
                      break;
                    }
                  }
                } else {
                  // An exact single-code match is taken at once and ends the scan, so it replaces
                  // any earlier multi-code match.
                  b = TextUtils.equals(updateInfo.origin_code, code+"");
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
              if (b) {
                forThisVer = updateInfo;
                break;
              }
            }
            // With no match, the log event is written only when showTip is set.
            if (forThisVer == null) {
              if (showTip) {
                ToastUtil.showToast(R.string.newest_version);
                saveCheckVersionLogInfo(code + "");
              }
              return;
            }

            // The log records the target code even when the entry's mode below shows the user
            // nothing.
            saveCheckVersionLogInfo(forThisVer.target_code);
            String downloadUrl = forThisVer.downloadUrl;
            LogUtil.d(TAG, showTip + " forThisVer " + forThisVer);
            if (UpdateInfo.UpdateType.LatestVersion.getCode() == forThisVer.type) {
              if (showTip) ToastUtil.showToast(R.string.newest_version);
              return;
            }

            // Force and Remind both open the application's dialog and differ only in the isForce
            // flag.
            if (UpdateInfo.UpdateType.Force.getCode() == forThisVer.type) {          // 强制更新
              if (!StringUtil.isEmpty(downloadUrl)) application.showUpdateDialog(true, forThisVer);
              return;
            }

            if (UpdateInfo.UpdateType.Remind.getCode() == forThisVer.type) { // 提示更新
              if (!StringUtil.isEmpty(downloadUrl)) application.showUpdateDialog(false, forThisVer);
              return;
            }

            // Silent and Other entries end the check with no visible effect, and type values
            // outside the enum fall through the same way.
            if (UpdateInfo.UpdateType.Silent.getCode() == forThisVer.type) {   // 静默更新
              if (StringUtil.isEmpty(downloadUrl)) return;
              return;
            }

            if (UpdateInfo.UpdateType.Other.getCode() == forThisVer.type) {          // 默认策略
              int thisVerType = forThisVer.type;
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void resultDataMistake(int callBackId, FProtocol.NetDataProtocol.ResponseStatus status, String result) {
        LogUtil.d(TAG, callBackId + " getUpdateInfo Mistake" + result);
        // A failed request logs the current code as the target and shows a toast only when showTip
        // is set.
        if (showTip) ToastUtil.showToast(R.string.check_update_fail);
        saveCheckVersionLogInfo(code + "");
      }

    });
    updateUrlBuilder.build().execute();
  }


  /**
   * Sends the running version name and the given target string to LogManager under the
   * check-version event; checkUpdate passes either the current code or the matched entry's
   * target_code.
   */
  public static void saveCheckVersionLogInfo(String target){
    Map<String, String> paramsMap = new HashMap<>();
    String versionName = DeviceUtil.getAppVersionName(ReaderBaseApplication.getInstance());
    paramsMap.put("personCenter_checkVersion_current", versionName);
    paramsMap.put("personCenter_checkVersion_newly", target);
    LogManager.addLogByOperation(LogEventCode.event_personCenter_checkVersion.getCode(), paramsMap);
  }

  /**
   * Has the same signature as the dialog call checkUpdate makes on the application, which passes
   * isForce true for Force entries and false for Remind entries.
   */
  public interface UpdateCallback {
    void showUpdateDialog(boolean isForce, UpdateInfo info);
  }
}
