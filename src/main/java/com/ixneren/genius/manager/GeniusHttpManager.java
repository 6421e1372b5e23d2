/*
 * Sends the reader's textbook usage, notes, note attachments, shares, tags, folders and resource
 * searches to the server through one shared instance. Almost every method follows the same steps:
 * call KeyHelper.instance.requestKey(false), build headers from KeyHelper.instance.getKeyHeaders
 * with the API path, serialize the body with Gson or org.json, then build and execute an
 * ExecutorTaskBuilder task. Most methods hand their IResponseCallBack straight to the task. The
 * note and attachment uploads instead wrap the reply and report to an AnnotationUploadListener,
 * passing the caller's code back with every event. State is read from GeniusUserManager.INSTANCE
 * and GeniusBookUtil.currentBookItem.
 */
package com.ixneren.genius.manager;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ixneren.genius.base.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.request.BatchUploadBookInfoRequest;
import com.ixneren.genius.base.entity.request.GeniusNoteFolderRequest;
import com.ixneren.genius.base.entity.request.GeniusNoteQueryInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteRequest;
import com.ixneren.genius.base.entity.request.GeniusNoteShareInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteShareRequest;
import com.ixneren.genius.base.entity.request.UploadBookInfoRequest;
import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.constant.GeniusConstant;
import com.ixneren.genius.constant.GeniusWeb;
import com.ixneren.genius.listener.AnnotationUploadListener;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.GeniusUserUtil;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.interfaces.ProgressListener;
import com.velnolio.requestdata.ExecutorTaskBuilder;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.DeviceUtil;
import com.google.gson.Gson;

import java.io.File;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state apart from the log tag, so every call builds its own headers, body
 * and task.
 */
public class GeniusHttpManager {
    /**
     * Created lazily by getInstance on first use, then returned on every later call.
     */
    private static GeniusHttpManager geniusHttpManager = null;
    /**
     * Log tag used only by the two textbook upload callbacks.
     */
    private String tag = GeniusHttpManager.class.getSimpleName();

    private GeniusHttpManager() {
    }

    /**
     * Creates the instance the first time it is called, then returns that same instance.
     */
    public static GeniusHttpManager getInstance() {
        if (geniusHttpManager == null) {
            geniusHttpManager = new GeniusHttpManager();
        }
        return geniusHttpManager;
    }

    /**
     * Reports the book that is currently open, with its user, school, device and time, to the
     * upload-books endpoint. The result is only logged.
     */
    public void uploadPdfInfo() {
        // Nothing is sent while no book is open.
        if (GeniusBookUtil.currentBookItem == null) return;
        KeyHelper.instance.requestKey(false);
        UploadBookInfoRequest uploadBookInfoRequest = new UploadBookInfoRequest();
        uploadBookInfoRequest.setBook_id(GeniusBookUtil.currentBookItem.getBook_id());
        uploadBookInfoRequest.setClient_id(GeniusUserManager.INSTANCE.getUserClientId());
        // The current user id must be a numeric string, because Long.parseLong throws
        // NumberFormatException for anything else.
        uploadBookInfoRequest.setUser_id(Long.parseLong(GeniusUserManager.INSTANCE.getCurrentUserId()));
        uploadBookInfoRequest.setDevice_code(DeviceUtil.getDeviceUUID(ReaderBaseApplication.getInstance()));
        uploadBookInfoRequest.setDevice_type("2");
        uploadBookInfoRequest.setSchool_id(GeniusUserManager.INSTANCE.getSchoolId());
        uploadBookInfoRequest.setSchool_year_term(GeniusBookUtil.currentBookItem.getSchool_year_term());
        uploadBookInfoRequest.setTime(ConstantUtil.convert2NormalTime(new Date()));
        // The headers are built for the valid_textbook_enable path, while the URL itself comes
        // from GeniusWeb.getUploadBooksInfo().
        new ExecutorTaskBuilder()
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/publish/valid_textbook_enable"))
                .setPath(GeniusWeb.getUploadBooksInfo())
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setJsonToPost(new Gson().toJson(uploadBookInfoRequest))
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requestCode, String responseBody) {
                        Log.d(tag, "resultDataSuccess" + responseBody);
                    }

                    @Override
                    public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String responseBody) {
                        Log.d(tag, "resultDataMistake" + responseBody);
                    }
                })
                .build()
                .execute();
    }

    /**
     * Posts a prepared batch of textbook records as JSON. A reply is logged on success, and
     * nothing at all happens on failure.
     */
    public void batchUploadPdfInfo(BatchUploadBookInfoRequest batchUploadBookInfoRequest) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/publish/user_use_textbooks"))
                .setPath(GeniusWeb.getBatchUploadBooksInfoUrl())
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setJsonToPost(new Gson().toJson(batchUploadBookInfoRequest))
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requestCode, String responseBody) {
                        Log.d(tag, responseBody);
                    }

                    @Override
                    public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String responseBody) {

                    }
                })
                .build()
                .execute();
    }


    /**
     * Walks the note's attachments one at a time and picks an outcome for each from its url. An
     * .aac file reports a failure and moves on to the next attachment. A url equal to the
     * place-holder path reports success and ends the walk. Any other url is uploaded through
     * uploadFile. A missing file or an empty storage url reports a failure and stops the walk.
     */
    public void upLoadAttachmentsNotes(final GeniusNoteRequest geniusNoteCreateRequest, final int code, final AnnotationUploadListener annotationUploadListener) {
        // A note without an attachment list gets no callback at all.
        if (geniusNoteCreateRequest.attaches == null) return;
        for (int i = 0; i < geniusNoteCreateRequest.attaches.size(); i++) {
            GeniusNoteRequest.AttachesBean attachesBean = geniusNoteCreateRequest.attaches.get(i);
            if (attachesBean.url.endsWith(".aac")) {
                annotationUploadListener.attachUploadFailed(code, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, ConstantUtil.getString(R.string.aac_file_cannot_upload), code);
            } else if (TextUtils.equals(attachesBean.url, GeniusConstant.LocalPath.getPlacePath())) {
                // The place-holder path is reported as the uploaded url, and attachments after it
                // are never looked at.
                annotationUploadListener.attachUploadSuccess(code, GeniusConstant.LocalPath.getPlacePath(), code);
                return;
            } else {
                // The url is parsed as a Uri and turned back into its string form, and that string
                // is used as the local file path.
                File file = new File(String.valueOf(Uri.parse(attachesBean.url)));
                if (!file.exists()) {
                    annotationUploadListener.attachUploadFailed(code, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, "文件损坏，操作失败！", code);
                    return;
                }
                // The upload target comes from the user's config entry storage_center_url. The
                // file name is added to it directly, so the entry must already end with whatever
                // separator the server expects.
                String uploadUrl = GeniusUserManager.INSTANCE.getConfigUrl("storage_center_url");
                if (TextUtils.isEmpty(uploadUrl)) {
                    annotationUploadListener.attachUploadFailed(code, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, "上传失败！", code);
                    return;
                }
                uploadUrl = uploadUrl + file.getName();
                // Runs asynchronously, so with several attachments several uploads may be in
                // flight at once, each reporting through the same listener and code.
                uploadFile(code, geniusNoteCreateRequest, uploadUrl, file, annotationUploadListener);
            }
        }
    }

    /**
     * Posts one note to /api/v2/note/annotation using only the key headers.
     */
    public void uploadNoteInfoWithOutPlugin(GeniusNoteRequest createRequest, final AnnotationUploadListener uploadListener, final int code){
        KeyHelper.instance.requestKey(false);
        String info = new Gson().toJson(createRequest);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/annotation")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/annotation"))
                .setJsonToPost(info)
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requestCode, String responseBody) {
                        // An HTTP success counts as a real success only when the body's response
                        // code is 1. Any other code goes to resultDataMistake with LOAD_MISTAKE
                        // and the raw body.
                        if (ResponseCodeUtils.getResponseCode(responseBody) == 1) {
                            uploadListener.resultDataSuccess(requestCode, responseBody, code);
                        } else {
                            uploadListener.resultDataMistake(requestCode, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, responseBody, code);
                        }
                    }

                    @Override
                    public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String responseBody) {
                        uploadListener.resultDataMistake(requestCode, status, responseBody, code);
                    }
                })
                .build()
                .execute();
    }

    /**
     * Posts to the same path with the same method as uploadNoteInfoWithOutPlugin. The difference
     * is the extra token, OrgID, client_id and user_id headers. The success rule is the same:
     * response code 1, and anything else is reported as LOAD_MISTAKE.
     */
    public void updateNoteInfoWithOutPlugin(GeniusNoteRequest createRequest, final AnnotationUploadListener uploadListener, final int code){
        KeyHelper.instance.requestKey(false);
        // The key headers map is changed in place, so the extra entries ride along with the key
        // headers in a single map.
        HashMap<String, String> tokenParams = KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/annotation");
        tokenParams.put("token", GeniusUserManager.INSTANCE.getToken());
        tokenParams.put("OrgID", GeniusUserManager.INSTANCE.getSchoolId());
        tokenParams.put("client_id", "YOUR_CLIENT_ID");
        tokenParams.put("user_id", GeniusUserManager.INSTANCE.getCurrentUserId());
        String info = new Gson().toJson(createRequest);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/annotation")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(tokenParams)
                .setJsonToPost(info)
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requestCode, String responseBody) {
                        if (ResponseCodeUtils.getResponseCode(responseBody) == 1) {
                            uploadListener.resultDataSuccess(requestCode, responseBody, code);
                        } else {
                            uploadListener.resultDataMistake(requestCode, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, responseBody, code);
                        }
                    }

                    @Override
                    public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String responseBody) {
                        uploadListener.resultDataMistake(requestCode, status, responseBody, code);
                    }
                })
                .build()
                .execute();
    }


    /**
     * Uploads one attachment file with progress reporting. On success it stores the returned url
     * on the matching local note and tells the listener. It is called from upLoadAttachmentsNotes
     * once the file and target url have been checked.
     */
    public void uploadFile(final int code, final GeniusNoteRequest geniusNoteCreateRequest, String uploadUrl, final File file, final AnnotationUploadListener uploadListener) {
        KeyHelper.instance.requestKey(false);
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("OrgID", GeniusUserManager.INSTANCE.getSchoolId());
        // These headers start from the user token headers with OrgID, not from the KeyHelper key
        // headers used by the note endpoints.
        HashMap<String, String> tokenParams = GeniusUserUtil.getTokenHeaders(params1);
        tokenParams.put("client_id", "YOUR_CLIENT_ID");
        tokenParams.put("user_id", GeniusUserManager.INSTANCE.getCurrentUserId());
        // The file's MD5 goes out as Content-MD5 and its name as file_name, so the server can
        // check and name the upload.
        tokenParams.put("Content-MD5", ConstantUtil.getFileMD5(file));
        tokenParams.put("file_name", file.getName());

        HashMap<String, String> params3 = new HashMap<>();
        // The file size is sent as a post parameter named Content-Length, not as a header.
        params3.put("Content-Length", String.valueOf(file.length()));
        // The task is tagged "upload_file" and uses request code 3, and that request code is what
        // comes back in the callbacks.
        new ExecutorTaskBuilder()
                .setPath(uploadUrl)
                .setMethod(FProtocol.HttpMethod.POST_UPLOAD)
                .setHeaders(tokenParams)
                .setTag("upload_file")
                .setFileToUpload(file.getAbsolutePath())
                .setPostParameters(params3)
                .setUploadProgressListener(new ProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        uploadListener.onProgress(progress, code);
                    }
                })
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requestCode, String responseBody) {
                        // This storage endpoint signals success with response code 200, unlike the
                        // annotation endpoints, which use 1.
                        if (ResponseCodeUtils.getResponseCode(responseBody) == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody);
                                String uploadFileUrl = jsonObject.optString("url");
                                // The local note is looked up by the current book's id and the
                                // request's local_id. If no note is found, the local update is
                                // skipped, but success is still reported with the url.
                                GeniusNoteInfo localNoteInfo = GeniusNoteManager.queryGeniusNoteInfosByAnnotationId(GeniusBookUtil.currentBookItem.getBook_id(), geniusNoteCreateRequest.local_id);
                                if (localNoteInfo != null) {
                                    localNoteInfo.setResourcePath(uploadFileUrl);
                                    GeniusNoteManager.updateGeniusNoteInfo(localNoteInfo);
                                }
                                uploadListener.attachUploadSuccess(requestCode, uploadFileUrl, code);
                            } catch (Exception e) {
                                uploadListener.attachUploadFailed(requestCode, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, "上传该笔记附件失败", code);
                                e.printStackTrace();
                            }
                        } else {
                            uploadListener.attachUploadFailed(requestCode, FProtocol.NetDataProtocol.ResponseStatus.LOAD_MISTAKE, "上传该笔记附件失败", code);
                        }

                    }

                    @Override
                    public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String responseBody) {
                        uploadListener.attachUploadFailed(requestCode, status, responseBody, code);
                    }
                })
                .setRequestCode(3)
                .build()
                .execute();
    }


    /**
     * Shares one note. Unlike the other calls, it builds its headers without calling requestKey
     * first.
     */
    public void shareGeniusNote(GeniusNoteShareInfo geniusNoteShareInfo, IResponseCallBack callBack) {
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/share")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/share"))
                .setJsonToPost(new Gson().toJson(geniusNoteShareInfo))
                .setCallBack(callBack)
                .build()
                .execute();
    }

    /**
     * Uploads a list of notes in one request, serialized as a JSON array.
     */
    public void uploadGeniusNotes(List<GeniusNoteRequest> infoList, IResponseCallBack callBack) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/annotation/multiple")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/annotation/multiple"))
                .setJsonToPost(new Gson().toJson(infoList))
                .setCallBack(callBack)
                .build()
                .execute();
    }


    /**
     * Posts a local-share request to /api/v2/note/local/share.
     */
    public void shareGeniusNotes(GeniusNoteShareRequest geniusNoteShareInfo, IResponseCallBack callBack) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/local/share")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/local/share"))
                .setJsonToPost(new Gson().toJson(geniusNoteShareInfo))
                .setCallBack(callBack)
                .build()
                .execute();
    }

    /**
     * Puts the book id and type into the path and uses that same path for the headers. For
     * example, bookId "42" and type 1 give /api/v2/note/book/42/type/1.
     */
    public void queryGeniusNote(GeniusNoteQueryInfo geniusNoteQueryInfo, String bookId, int type, IResponseCallBack callBack) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/book/" + bookId + "/type/" + type)
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/book/" + bookId + "/type/" + type))
                .setJsonToPost(new Gson().toJson(geniusNoteQueryInfo))
                .setCallBack(callBack)
                .build()
                .execute();
    }

    /**
     * Fills the folder id into the path with String.format. For example, "9" gives
     * /api/v2/note/folder/9/annotation, and that same string is used for the headers.
     */
    public void queryFolderNoteInfos(String folderId, GeniusNoteQueryInfo geniusNoteQueryInfo, IResponseCallBack callBack) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + String.format("/api/v2/note/folder/%s/annotation", folderId))
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, String.format("/api/v2/note/folder/%s/annotation", folderId)))
                .setJsonToPost(new Gson().toJson(geniusNoteQueryInfo))
                .setCallBack(callBack)
                .build()
                .execute();
    }

    /**
     * Lists share folders with a GET request. The token is added to the key headers, which are
     * built for the path without its query string.
     */
    public void getShareFolders(String classId, String userId, String bookId, IResponseCallBack callBack) {
        KeyHelper.instance.requestKey(false);
        // classId and userId that are null or empty become empty query values. For example, bookId
        // "42" with no class or user gives ?book_id=42&class_id=&user_id=.
        HashMap<String, String> keyHeaders = KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/share/folders");
        keyHeaders.put("token", GeniusUserManager.INSTANCE.getToken());
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/share/folders" + "?book_id=" + bookId + "&class_id=" + (TextUtils.isEmpty(classId) ? "" : classId)+ "&user_id=" + (TextUtils.isEmpty(userId) ? "" : userId))
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(keyHeaders)
                .setCallBack(callBack)
                .build()
                .execute();
    }

    /**
     * Deletes notes by posting their annotation ids as a JSON array of strings.
     */
    public void deleteGeniusNote(List<String> annotationIds, IResponseCallBack callBack) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/annotation/delete")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/annotation/delete"))
                .setJsonToPost(new Gson().toJson(annotationIds))
                .setCallBack(callBack)
                .build()
                .execute();
    }

    /**
     * Moves one shared note into a folder. The body has share_id, folder_id and user_id.
     */
    public void moveGeniusShareNote(Long shareId, Long folderId, String userId, IResponseCallBack callBack) {
        KeyHelper.instance.requestKey(false);
        // If JSONObject.put fails, the trace is printed and the request still goes out with
        // whatever fields were set before the failure.
        JSONObject moveNoteInfo = new JSONObject();
        try {
            moveNoteInfo.put("share_id", shareId);
            moveNoteInfo.put("folder_id", folderId);
            moveNoteInfo.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/annotation/single/move")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/annotation/single/move"))
                .setJsonToPost(moveNoteInfo.toString())
                .setCallBack(callBack)
                .build()
                .execute();
    }


    /**
     * Recalls shared notes. The body depends on where the call comes from and on the user's role.
     * A JSON error is only printed, and the request is sent anyway.
     */
    public void revertGeniusNote(List<Long> shareIds, Long folderId, IResponseCallBack callBack, boolean isMyFolderFragment) {
        KeyHelper.instance.requestKey(false);
        JSONObject revertInfo = new JSONObject();
        try {
            // In the own-folder view, a non-empty shareIds list wins. Otherwise folder_id is sent
            // only when it is non-zero, and when it is zero the body is {}.
            if (isMyFolderFragment) {
                // Recall the given shares, or the whole folder when no share is given
                if (shareIds != null && shareIds.size() > 0) {
                    // Each pass adds one id to the same array and puts it under share_ids again.
                    // So ids 3 and 5 end up as {"share_ids":[3,5]}.
                    JSONArray annoIdsList = new JSONArray();
                    for (int i = 0; i < shareIds.size(); i++) {
                        revertInfo.put("share_ids", annoIdsList.put(shareIds.get(i).longValue()));
                    }
                } else {
                    if (folderId != 0) revertInfo.put("folder_id", folderId);
                }
            } else {
                // From other views, a teacher always recalls by folder_id, even when it is zero.
                // Other users recall by share ids, and an empty or null list gives the body {}.
                if (GeniusUserManager.INSTANCE.isTeacher()) {
                    revertInfo.put("folder_id", folderId);
                } else {
                    JSONArray jsonArray = new JSONArray();
                    if (shareIds != null && shareIds.size() > 0) {
                        for (int i = 0; i < shareIds.size(); i++) {
                            revertInfo.put("share_ids", jsonArray.put(shareIds.get(i).longValue()));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Whatever was built above is posted to the recall endpoint.
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/annotation/recall")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/annotation/recall"))
                .setJsonToPost(revertInfo.toString())
                .setCallBack(callBack)
                .build()
                .execute();
    }


    /**
     * Creates a tag for a book. The body has tag_name, book_id and user_code.
     */
    public void createGeniusNoteLabel(String tagName, String bookId, String userCode, IResponseCallBack callBack) {
        KeyHelper.instance.requestKey(false);
        JSONObject labelTag = new JSONObject();
        try {
            labelTag.put("tag_name", tagName);
            labelTag.put("book_id", bookId);
            labelTag.put("user_code", userCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/tag")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/tag"))
                .setJsonToPost(labelTag.toString())
                .setCallBack(callBack)
                .build()
                .execute();
    }

    /**
     * Renames a tag with a PUT request to the same /api/v2/note/tag path that creation POSTs to.
     * tag_id chooses which tag is changed.
     */
    public void updateGeniusNoteLabel(String tagName, String tagId, IResponseCallBack callBack, String bookId, String userCode) {
        KeyHelper.instance.requestKey(false);
        JSONObject labelTag = new JSONObject();
        try {
            labelTag.put("tag_name", tagName);
            labelTag.put("tag_id", tagId);
            labelTag.put("book_id", bookId);
            labelTag.put("user_code", userCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/tag")
                .setMethod(FProtocol.HttpMethod.PUT_JSON)
                .setJsonToPost(labelTag.toString())
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/tag"))
                .setCallBack(callBack)
                .build()
                .execute();
    }

    public void deleteGeniusNoteLabel(Long tagId, IResponseCallBack callBack) {
        KeyHelper.instance.requestKey(false);
        // On Android, File.separator is "/", so tag id 5 gives /api/v2/note/tag/5 for both the URL
        // and the headers.
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/tag" + File.separator + tagId)
                .setMethod(FProtocol.HttpMethod.DELETE)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/tag" + File.separator + tagId))
                .setCallBack(callBack)
                .build()
                .execute();
    }


    /**
     * Fetches the tags that one user has for one book. The token, OrgID, client_id and user_id are
     * added to headers built for the same path as the URL.
     */
    public void queryGeniusNoteLabelInfos(String bookId, String userId, IResponseCallBack callBack) {
        KeyHelper.instance.requestKey(false);
        // Both ids are put into the path as they are, for example
        // /api/v2/note/book/42/user/7/tags.
        HashMap<String, String> keyHeaders = KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/book/" + bookId + "/user/" + userId + "/tags");
        keyHeaders.put("token", GeniusUserManager.INSTANCE.getToken());
        keyHeaders.put("OrgID", GeniusUserManager.INSTANCE.getSchoolId());
        keyHeaders.put("client_id", "YOUR_CLIENT_ID");
        keyHeaders.put("user_id", GeniusUserManager.INSTANCE.getCurrentUserId());
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/book/" + bookId + "/user/" + userId + "/tags")
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(keyHeaders)
                .setCallBack(callBack)
                .build()
                .execute();
    }

    /**
     * Creates a folder from a request object serialized by Gson.
     */
    public void createGeniusNoteFolder(GeniusNoteFolderRequest folderRequest, IResponseCallBack callBack) {
        KeyHelper.instance.requestKey(false);
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/folder")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/folder"))
                .setJsonToPost(new Gson().toJson(folderRequest))
                .setCallBack(callBack)
                .build()
                .execute();
    }

    /**
     * Updates a folder's name and expiry date with a PUT request to the same path that
     * createGeniusNoteFolder POSTs to. The id chooses the folder.
     */
    public void modifyGeniusNoteFolder(Long id, String name, String expireDate, IResponseCallBack callBack) {
        KeyHelper.instance.requestKey(false);
        JSONObject modifyNoteInfo = new JSONObject();
        try {
            modifyNoteInfo.put("id", id);
            modifyNoteInfo.put("name", name);
            modifyNoteInfo.put("expire_date", expireDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/folder")
                .setMethod(FProtocol.HttpMethod.PUT_JSON)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/folder"))
                .setJsonToPost(modifyNoteInfo.toString())
                .setCallBack(callBack)
                .build()
                .execute();
    }

    /**
     * Lists folders with a GET request. The ids go into the query string without encoding, while
     * OrgID and token are added to the headers.
     */
    public void queryGeniusNoteFolderInfos(String userId, String classId, String bookId, IResponseCallBack callBack) {
        KeyHelper.instance.requestKey(false);
        HashMap<String, String> keyHeaders = KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/folders");
        keyHeaders.put("OrgID", GeniusUserManager.INSTANCE.getSchoolId());
        keyHeaders.put("token", GeniusUserManager.INSTANCE.getToken());
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/folders" + "?user_id=" + userId + "&class_id=" + classId + "&book_id=" + bookId)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(keyHeaders)
                .setCallBack(callBack)
                .build()
                .execute();
    }

    /**
     * Searches resources by keyword for the current user.
     */
    public void searchResByKey(String key, IResponseCallBack callBack) {
        KeyHelper.instance.requestKey(false);
        // The keyword is encoded with URLEncoder before it is added to the query, so a space
        // becomes "+" and reserved characters become percent escapes. For example, "a b" is sent
        // as keywords=a+b.
        String ResbyKey = GeniusWeb.getSearchResByKeywords().concat(String.format("?userId=%s&keywords=%s", GeniusUserManager.INSTANCE.getCurrentUserId(), URLEncoder.encode(key)));
        HashMap<String, String> searchResHeaders = KeyHelper.instance.getKeyHeaders(null, "/api/v2/res-api/keywords/resouces");
        searchResHeaders.put("token", GeniusUserManager.INSTANCE.getToken());
        new ExecutorTaskBuilder()
                .setPath(ResbyKey)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(searchResHeaders)
                .setCallBack(callBack)
                .build()
                .execute();
    }

    /**
     * Requests the stored stroke coordinates of one note, identified either by its annotation id
     * or by its share id.
     */
    public void queryFreeBrushCoordInfo(long annotationId, long shareId, IResponseCallBack callBack) {
        KeyHelper.instance.requestKey(false);
        JSONArray freeBrushParams = new JSONArray();
        JSONObject note = new JSONObject();
        try {
            // An annotation id of zero means the note is identified by share id instead. Only one
            // of the two keys is ever sent.
            if (0 == annotationId) {
                note.put("share_id", shareId);
            } else {
                note.put("annotation_id", annotationId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is always an array with one object, for example [{"annotation_id":7}].
        freeBrushParams.put(note);
        HashMap<String, String> keyHeaders = KeyHelper.instance.getKeyHeaders(null, "/api/v2/note/annotation/coords");
        keyHeaders.put("token", GeniusUserManager.INSTANCE.getToken());
        keyHeaders.put("OrgID", GeniusUserManager.INSTANCE.getSchoolId());
        keyHeaders.put("client_id", "YOUR_CLIENT_ID");
        keyHeaders.put("user_id", GeniusUserManager.INSTANCE.getCurrentUserId());
        new ExecutorTaskBuilder()
                .setPath(GeniusWeb.getApiGateBase() + "/api/v2/note/annotation/coords")
                .setMethod(FProtocol.HttpMethod.POST_JSON)
                .setHeaders(keyHeaders)
                .setJsonToPost(freeBrushParams.toString())
                .setCallBack(callBack)
                .build()
                .execute();
    }

    /**
     * Asks the app-forward endpoint to fetch a forwarded url for the open book and user.
     * GeniusBookUtil.currentBookItem must be set, because it is used directly here.
     */
    public void getCurrentBookExercises(String appForwardUrl, IResponseCallBack callBack) {
        String params = appForwardUrl.concat("?bid=" + GeniusBookUtil.currentBookItem.getBook_id()).concat("&uid=" + GeniusUserManager.INSTANCE.getCurrentUserId());
        // The whole forwarded url, query included, is encoded and filled into the format string
        // from GeniusWeb.getAPPForward(). Encoding it keeps its own ? and & from merging into the
        // outer query.
        String Encode2ApiUrl = String.format(GeniusWeb.getAPPForward(), URLEncoder.encode(params));
        new ExecutorTaskBuilder()
                .setPath(Encode2ApiUrl)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(KeyHelper.instance.getKeyHeaders(null, "/api/v2/app/forward"))
                .setCallBack(callBack)
                .build()
                .execute();
    }
}
