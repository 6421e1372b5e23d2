/*
 * One entry of the update list, which UpdateHelper parses with Gson and hands to the application's
 * update dialog call.
 */
package com.ixneren.genius.main.update.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
  private static final long serialVersionUID = 6142523293448335364L;
  public String app;          // 对应包名
  public String origin_code;  // 对应当前版本code，即要知道哪一个版本要更新到该版本，这里可能是 101，或者 101,102，即有可能一个版本对应多个更新信息
  public String target_code;  // 更新到对应代码
  public String target_name;  // 版本名称
  /**
   * Read from the JSON key way; if that key is absent, the int stays 0, which UpdateType reads as
   * Remind.
   */
  @SerializedName("way")
  public int type;             // 更新方式  -1 没有新版本   0 提示更新 1 强制更新 2 静默更新 3 默认策略
  /**
   * Filled from the JSON key apk_url; UpdateHelper skips entries where it is empty.
   */
  @SerializedName("apk_url")
  public String downloadUrl;
  @SerializedName("content")
  public String title;


  @Override
  public String toString() {
    return "UpdateInfo{" +
        "app='" + app + '\'' +
        ", origin_code='" + origin_code + '\'' +
        ", target_code='" + target_code + '\'' +
        ", target_name='" + target_name + '\'' +
        ", type=" + type +
        ", downloadUrl='" + downloadUrl + '\'' +
        ", title='" + title + '\'' +
        '}';
  }

  /**
   * UpdateHelper compares these codes against type; a value outside -1 to 3 matches none of them.
   */
  public enum UpdateType {
    LatestVersion(-1),
    Remind(0),
    Force(1),
    Silent(2),
    Other(3);

    private final int code;

    UpdateType(int code) {
      this.code = code;
    }

    public int getCode() {
      return code;
    }
  }
}
