/*
 * Uploads a file or sends an avatar update to the server and reports each outcome through one
 * shared ReaderLiveData of strings that observers get from getLiveData. Both request methods build
 * headers through KeyHelper, start an ExecutorTaskBuilder task and push the result, or null on
 * failure, into that LiveData from the callback. uploadFile also stores the caller's request code
 * on the LiveData so observers can tell which upload a value belongs to. A request code of 1 is
 * treated as an avatar upload whose JSON reply is unpacked into an image URL.
 */
package com.ixneren.genius.vm;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;
import android.util.Log;

import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.manager.GeniusUserManager;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.interfaces.ProgressListener;
import com.velnolio.requestdata.ExecutorTaskBuilder;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GeniusReaderViewModel extends ViewModel {
    /**
     * Matches the requestCode == 1 branch in uploadFile's success callback, which parses the reply
     * and refreshes the user's avatar.
     */
    public static final int REQUEST_CODE_UPLOAD_AVATAR = 1;
    private static final String TAG = GeniusReaderViewModel.class.getSimpleName() +" cchen";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every result of both request methods goes to this one instance, so a later request's value
     * replaces an earlier one for observers.
     */
    private  ReaderLiveData<String> readerLiveData;

    public GeniusReaderViewModel() {
        readerLiveData = new ReaderLiveData<>();
    }

    public ReaderLiveData<String> getLiveData() {
        return readerLiveData;
    }

    public void uploadFile(final String path, final File file, HashMap<String, String> headers, ProgressListener progressListener, final int requestCode) {
        if (!PatchProxy.proxy(new Object[]{path, file, headers, progressListener, new Integer(requestCode)}, this, changeQuickRedirect, false, 2009, new Class[]{String.class, File.class, HashMap.class, ProgressListener.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Set before any check, so code changes even when file is null and nothing else
            // happens.
            this.readerLiveData.code = requestCode;
            if (file != null) {

                final long length = file.length();
                // An empty file is not sent; observers get null at once, the same value a failed
                // upload gives.
                if (length == 0) {
                    readerLiveData.setValue(null);
                } else {
                    KeyHelper.instance.requestKey(true);
                    // Headers start from the caller's map as processed by KeyHelper for this path;
                    // the user, session and file fields put below overwrite any same-named entries
                    // already in the returned map.
                    HashMap<String, String> headersFinal = KeyHelper.instance.getKeyHeaders(headers, path);
                    headersFinal.put("OrgID", GeniusUserManager.INSTANCE.getSchoolId());
                    headersFinal.put("token", GeniusUserManager.INSTANCE.getToken());
                    headersFinal.put("client_id", "YOUR_CLIENT_ID");
                    headersFinal.put("user_id", GeniusUserManager.INSTANCE.getCurrentUserId());
                    headersFinal.put("content_md5", ConstantUtil.getFileMD5(file));
                    headersFinal.put("Content-MD5", ConstantUtil.getFileMD5(file));
                    headersFinal.put("file_name", file.getName());
                    HashMap<String, String> data = new HashMap<>();
                    // The byte count read above goes in as a post parameter named Content-Length,
                    // not as an HTTP header.
                    data.put("Content-Length", String.valueOf(length));

                    ExecutorTaskBuilder builder = new ExecutorTaskBuilder().setPath(path).setMethod(FProtocol.HttpMethod.POST_UPLOAD)
                            .setHeaders(headersFinal)
                            .setFileToUpload(file.getAbsolutePath())
                            .setPostParameters(data)
                            .setCallBack(new IResponseCallBack() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void resultDataSuccess(int i, String str) {
                                    if (!PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, 2011, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                        // For the avatar request code the reply must be non-empty
                                        // JSON with code 200; then its url updates
                                        // GeniusUserManager and is emitted. If the body is empty,
                                        // the code differs or parsing fails, nothing is emitted,
                                        // so observers get no value for that request.
                                        if (requestCode == 1) {
                                            if (!TextUtils.isEmpty(str)) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(str);
                                                    if (jsonObject.optInt("code") == 200) {
                                                        String url = jsonObject.optString("url");
                                                        GeniusUserManager.INSTANCE.refreshAvatar(url);
                                                        // LiveData.setValue only works on the main thread,
                                                        // so this and the other callbacks rely on being
                                                        // invoked there.
                                                        readerLiveData.setValue(url);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            // Other request codes pass the raw response body
                                            // through unchanged.
                                            readerLiveData.setValue(str);
                                        }
                                    }
                                }

                                @Override
                                public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus errorCode, String msg) {
                                    if (!PatchProxy.proxy(new Object[]{new Integer(i), errorCode, msg}, this, changeQuickRedirect, false, 2012, new Class[]{Integer.TYPE, FProtocol.NetDataProtocol.ResponseStatus.class, String.class}, Void.TYPE).isSupported) {
                                        // Any failure reported by the network layer is emitted as
                                        // null, the same value an empty file gives.
                                        readerLiveData.setValue(null);
                                        LogUtil.d(TAG,errorCode+" uploadFile resultDataMistake " +msg);
                                    }
                                }
                            }).setRequestCode(requestCode);
                    builder.build().execute();
                }
            }
        }
    }

    public void uploadNewAvatarInfo(String path, HashMap<String, String> params) {
        if (!PatchProxy.proxy(new Object[]{path, params}, this, changeQuickRedirect, false, 2010, new Class[]{String.class, HashMap.class}, Void.TYPE).isSupported) {
            KeyHelper.instance.requestKey(true);
            // Headers are derived for the fixed avatar endpoint path whatever path is passed in,
            // and the LiveData code is not changed here, so it still holds the last uploadFile
            // request code.
            HashMap<String, String> headersFinal = KeyHelper.instance.getKeyHeaders(null, "/api/v2/user/avatar");
            new ExecutorTaskBuilder().setPath(path).setMethod(FProtocol.HttpMethod.PUT)
                    .setHeaders(headersFinal)
                    .setCallBack(new IResponseCallBack() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void resultDataSuccess(int requestCode, String result) {
                            if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), result}, this, changeQuickRedirect, false, 2013, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                Log.d(TAG, "\u8bf7\u6c42\u6210\u529f");
                                // An empty body emits nothing at all, unlike a non-empty body that
                                // fails to parse, which emits null.
                                if (!TextUtils.isEmpty(result)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // Unlike the upload reply, which needs code 200, this
                                        // reply counts as success only with code 1; observers then
                                        // get the fixed string avatar_modified_successfully, and
                                        // null otherwise.
                                        if (jsonObject.optInt("code") == 1) {
                                            readerLiveData.setValue("avatar_modified_successfully");
                                        } else {
                                            readerLiveData.setValue(null);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        readerLiveData.setValue(null);
                                    }
                                }
                            }
                        }

                        @Override
                        public void resultDataMistake(int errorCode, FProtocol.NetDataProtocol.ResponseStatus result, String message) {
                            if (!PatchProxy.proxy(new Object[]{new Integer(errorCode), result, message}, this, changeQuickRedirect, false, 2014, new Class[]{Integer.TYPE, FProtocol.NetDataProtocol.ResponseStatus.class, String.class}, Void.TYPE).isSupported) {
                                Log.d(TAG, "\u8bf7\u6c42\u5931\u8d25");
                                // Failure is reported only as null, so observers cannot tell it
                                // apart from a rejected or unparseable reply.
                                readerLiveData.setValue(null);
                            }
                        }
                    }).build().execute();
        }
    }

    /**
     * 自定义LiveData
     */
    public class ReaderLiveData<T> extends MutableLiveData<T> {
        /**
         * code is written only by uploadFile; shareType is not set anywhere in this class.
         */
        public int code = 0;
        public int shareType;
    }
}
