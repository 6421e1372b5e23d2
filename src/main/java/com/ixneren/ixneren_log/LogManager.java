/*
 * Turns reader actions into rows in a local log table. Each public builder puts event fields into
 * a string map and then calls addLogByOperation with an event code. Every builder starts the map
 * with the current book id, read from GeniusBookUtil.currentBookItem when it is called.
 * addLogByOperation adds a JSON snapshot of the logged-in user from GeniusUserManager.INSTANCE,
 * stamps the time, marks the row not uploaded (0) and inserts it. updateLogState later sets a
 * batch of rows to uploaded (1).
 */
package com.ixneren.ixneren_log;

import android.text.TextUtils;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.AppTeachingClass;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.LogInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteShareInfo;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusBookUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and keep no state of their own, so callers invoke the builders directly
 * from any screen.
 */
public class LogManager {
    /**
     * Shorthand for events with no extra fields; the stored event content is then null, not an
     * empty map.
     */
    public static void addLogByOperation(int code) {
        addLogByOperation(code, null);
    }

    /**
     * Runs on the caller's thread and writes one row per call. When no user is logged in, the JSON
     * object stays empty and userJson is stored as "{}".
     */
    public static void addLogByOperation(int code, Map<String, String> logMap) {
        JSONObject jsonObject = new JSONObject();
        // Identity fields are added only for a logged-in user; the event row is saved either way.
        if (GeniusUserManager.INSTANCE.hasUser()) {
            // A JSONException from any put stops the remaining fields, but the ones already added
            // are kept and the row is still inserted below.
            try {
                // 用户角色
                jsonObject.put("user_role_name", GeniusUserManager.INSTANCE.isStudent() ? 1 : 2);
                // 用户名
                jsonObject.put("user_person_name", GeniusUserManager.INSTANCE.getCurrentUserName());
                // 用户ID
                jsonObject.put("user_person_id", GeniusUserManager.INSTANCE.getCurrentUserId());
                //学校名称
                jsonObject.put("user_school_name", GeniusUserManager.INSTANCE.getSchoolName());
                //学校ID
                jsonObject.put("user_school_id", GeniusUserManager.INSTANCE.getSchoolId());
                // Each teaching class becomes one array entry, so a user with three classes gets a
                // three-element classinfo array. Null entries are skipped.
                JSONArray array = new JSONArray();
                for (AppTeachingClass appTeachingClass : GeniusUserManager.INSTANCE.getAppTeachingClasses()) {
                    if (appTeachingClass != null) {
                        // The class name passes through ConstantUtil.removeParenthesis before it
                        // is stored; grade and class ids are stored as returned.
                        JSONObject mJsonObject = new JSONObject();
                        // 用户年级
                        mJsonObject.put("user_grade_name", appTeachingClass.getGrade_name());
                        // 用户年级ID
                        mJsonObject.put("user_grade_id", appTeachingClass.getGrade_id());
                        // 用户班级
                        mJsonObject.put("user_class_name", ConstantUtil.removeParenthesis(appTeachingClass.getClass_name()));
                        // 用户班级ID
                        mJsonObject.put("user_class_id", appTeachingClass.getClass_id());
                        array.put(mJsonObject);
                    }
                }
                // classinfo is written even with no classes, as an empty array.
                jsonObject.put("classinfo", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The event code is stored as text; code 42 is saved as "42".
        LogInfo logInfo = new LogInfo();
        logInfo.setEvent_code(String.valueOf(code));
        logInfo.setEvent_content(logMap);
        // 0 marks the row as pending upload; updateLogState is what moves it to 1.
        logInfo.setIsUpload(0);
        // The user snapshot is fixed at event time, so later changes to the user or classes do not
        // alter rows already saved.
        logInfo.setUserJson(jsonObject.toString());
        // The timestamp comes from ConstantUtil.getCurrentDate at the moment of the call, not at
        // upload time.
        logInfo.setEvent_time(ConstantUtil.getCurrentDate());
        // Persists through the application's shared public DAO session, so the row is in the table
        // before this method returns.
        ReaderBaseApplication.getInstance().getPublicDaoSession().getLogInfoDao().insertInTx(logInfo);
    }

    /**
     * Meant for rows that were just uploaded. It changes each entity in place, then writes the
     * whole list back in one batched update. It is package-private, so only code in this package
     * can call it. An empty list leaves nothing to change.
     */
    static void updateLogState(List<LogInfo> logInfoList) {
        for (LogInfo infoList : logInfoList) {
            infoList.setIsUpload(1);
        }
        ReaderBaseApplication.getInstance().getPublicDaoSession().getLogInfoDao().updateInTx(logInfoList);
    }

    /**
     * The trigger way is always written as "0". isOpen becomes "1" or "0", and pageIndex 12
     * becomes "12". The initial capacity of 4 matches the four keys.
     */
    public static void saveCatalogListLog(int pageIndex, boolean isOpen) {
        Map<String, String> logMap = new HashMap<>(4);
        // No open book gives an empty string, so the key is always present. The other builders use
        // the same pattern.
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_chapters_location", pageIndex + "");
        logMap.put("book_chapters_openTriggerWay", 0 + "");
        logMap.put("book_chapters_open", isOpen ? 1 + "" : 0 + "");
        LogManager.addLogByOperation(LogEventCode.event_book_openChapters.getCode(), logMap);
    }

    /**
     * Same shape as the catalog builder, but the page is stored under the page key and the
     * note-list keys are used.
     */
    public static void saveNoteListLog(int pageIndex, boolean isOpen) {
        Map<String, String> logMap = new HashMap<>(4);
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_eTextBook_page", pageIndex + "");
        logMap.put("book_note_listOpenTriggerWay", 0 + "");
        logMap.put("book_note_listOpen", isOpen ? 1 + "" : 0 + "");
        LogManager.addLogByOperation(LogEventCode.event_book_openNoteList.getCode(), logMap);
    }

    /**
     * Mirrors the note-list builder for the resource list, with its own open key and event code.
     */
    public static void saveResListLog(int pageIndex, boolean isOpen) {
        Map<String, String> logMap = new HashMap<>(4);
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_eTextBook_page", pageIndex + "");
        logMap.put("book_resource_listOpenTriggerWay", 0 + "");
        logMap.put("book_resource_listOpen", isOpen ? 1 + "" : 0 + "");
        LogManager.addLogByOperation(LogEventCode.event_book_openResourceList.getCode(), logMap);
    }

    /**
     * Stores both ends of the page change. Going from page 5 to page 9 gives EXPage "5" and page
     * "9". The way of changing pages is the code of the given JumpPageType.
     */
    public static void addJumpPageLog(int exPageIndex, int pageIndex, JumpPageType type) {
        Map<String, String> logMap = new HashMap<>(4);
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_eTextBook_page", pageIndex + "");
        logMap.put("book_eTextBook_EXPage", exPageIndex + "");
        logMap.put("book_eTextBook_pageChangeWay", type.getCode() + "");
        LogManager.addLogByOperation(LogEventCode.event_book_pageChange.getCode(), logMap);
    }

    /**
     * Adds the shared note fields to a map the caller owns and changes nothing for a null note.
     * Builders call it after their own keys, so a key set twice keeps the note's value.
     */
    private static void appendNoteInfo(GeniusNoteInfo noteInfo, Map<String, String> logMap) {
        if (noteInfo != null) {
            logMap.put("book_note_potision", noteInfo.getPoint() + "");
            logMap.put("book_note_noteType", noteInfo.getType() + "");
            logMap.put("book_note_noteExpand", noteInfo.getPostil());
            List<String> labelNameList = noteInfo.getLabelNames();
            // Labels are joined by removing the brackets from Arrays.toString, so ["math", "key"]
            // becomes "math, key", with a comma and a space. A label that itself contains [ or ]
            // loses those characters.
            if (labelNameList != null) {
                logMap.put("book_note_noteTag", Arrays.toString(labelNameList.toArray()).replace("[", "").replace("]", ""));
            } else {
                logMap.put("book_note_noteTag", "");
            }
            // The noteOther value depends on the note type. Any type not listed below leaves the
            // key out of the map.
            switch (noteInfo.getType()) {
                case 7:
                    logMap.put("book_note_noteOther", noteInfo.getContent());
                    break;
                case 17:
                case 18:
                case 19:
                    // Only the file name of the resource path is kept, so "/a/b/clip.mp3" gives
                    // "clip.mp3". An empty or null path gives "".
                    logMap.put("book_note_noteOther", TextUtils.isEmpty(noteInfo.getResPath()) ? "" : new File(noteInfo.getResPath()).getName());
                    break;
                case 1:
                    // Content, line color and line type are joined with commas in that order. A
                    // null part shows as "null".
                    logMap.put("book_note_noteOther", noteInfo.getContent() + "," + noteInfo.getLineColor() + "," + noteInfo.getLineType());
                    break;
                case 14:
                    // Title and link are joined with a comma.
                    logMap.put("book_note_noteOther", noteInfo.getTitle() + "," + noteInfo.getHtmlUrl());
                    break;
            }
        }
    }

    /**
     * isInsert chooses both the trigger-way key and the event code, so note creation and note
     * revision share this builder. A null note only leaves out the note fields.
     */
    public static void saveInsertOrReplaceNoteLog(int pageIndex, GeniusNoteInfo noteInfo, boolean isInsert) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_eTextBook_page", pageIndex + "");
        logMap.put(isInsert ? "book_eTextBook_createTriggerWay" : "book_eTextBook_reviseTriggerWay", 0 + "");
        appendNoteInfo(noteInfo, logMap);
        LogManager.addLogByOperation(isInsert ? LogEventCode.event_note_create.getCode() : LogEventCode.event_note_revise.getCode(), logMap);
    }

    /**
     * Nothing is logged for a null note. The page comes from the note, not from the caller. The
     * delete-mode code is written after the note fields.
     */
    public static void saveDeleteNoteLog(GeniusNoteInfo noteInfo, DeleteNoteWay deleteNoteWay) {
        if (noteInfo != null) {
            Map<String, String> logMap = new HashMap<>();
            logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
            logMap.put("book_eTextBook_page", noteInfo.getPageIndex() + "");
            logMap.put("book_eTextBook_removeTriggerWay", 0 + "");
            appendNoteInfo(noteInfo, logMap);
            logMap.put("book_note_removeModel", deleteNoteWay.getCode() + "");
            LogManager.addLogByOperation(LogEventCode.event_note_remove.getCode(), logMap);
        }
    }

    /**
     * The search text is stored as given. The note type is stored as its number in text.
     */
    public static void saveSearchNoteLog(String content, int notetype, int pageIndex) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_eTextBook_page", pageIndex + "");
        logMap.put("book_eTextBook_NoteSearchTriggerWay", 0 + "");
        logMap.put("book_note_searchContent", content);
        logMap.put("book_note_searchNoteModel", notetype + "");
        LogManager.addLogByOperation(LogEventCode.event_note_search.getCode(), logMap);
    }

    /**
     * The page is read from the note before appendNoteInfo is called, so the note must be non-null
     * here. The long serverId is stored as text.
     */
    public static void saveUploadNoteLog(GeniusNoteInfo noteInfo, long serverId) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_eTextBook_page", noteInfo.getPageIndex() + "");
        logMap.put("book_eTextBook_uploadTriggerWay", 0 + "");
        appendNoteInfo(noteInfo, logMap);
        logMap.put("note_serverNote_serverId", serverId + "");
        LogManager.addLogByOperation(LogEventCode.event_note_upload.getCode(), logMap);
    }

    /**
     * The note must be non-null because its page is read directly. tagSpread is stored unchanged.
     */
    public static void saveNoteTagLog(GeniusNoteInfo noteInfo, int tagSpread) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_eTextBook_page", noteInfo.getPageIndex() + "");
        logMap.put("book_note_tagSpread", tagSpread + "");
        appendNoteInfo(noteInfo, logMap);
        LogManager.addLogByOperation(LogEventCode.event_note_spreadTag.getCode(), logMap);
    }

    /**
     * The open flag is passed through as text. Only two keys are written, which matches the
     * capacity of 2.
     */
    public static void saveTagManageLog(int open) {
        Map<String, String> logMap = new HashMap<>(2);
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_note_tagManagementOpen", open + "");
        LogManager.addLogByOperation(LogEventCode.event_note_tagManagement.getCode(), logMap);
    }

    /**
     * Appending "" turns a null label name into the text "null" instead of a null map value.
     */
    public static void saveAddLabelLog(String labelName, int addWay) {
        Map<String, String> logMap = new HashMap<>(3);
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_note_tagName", labelName + "");
        logMap.put("book_note_tagAddWay", addWay + "");
        LogManager.addLogByOperation(LogEventCode.event_note_addTag.getCode(), logMap);
    }

    /**
     * The use count stored is use_count plus local_use_count, so 3 and 2 give "5". labelInfo must
     * be non-null.
     */
    public static void saveDeleteLabelLog(GeniusLabelInfo labelInfo) {
        Map<String, String> logMap = new HashMap<>(3);
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_note_tagName", labelInfo.getLabelContent() + "");
        logMap.put("book_note_tagUseCount", (labelInfo.getUse_count() + labelInfo.getLocal_use_count()) + "");
        LogManager.addLogByOperation(LogEventCode.event_note_removeTag.getCode(), logMap);
    }

    /**
     * tagName holds the label's stored content and EXtagName holds the labelName argument; the use
     * count is summed as in the delete builder.
     */
    public static void saveUpdateLabelLog(GeniusLabelInfo labelInfo, String labelName) {
        Map<String, String> logMap = new HashMap<>(4);
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_note_tagName", labelInfo.getLabelContent() + "");
        logMap.put("book_note_EXtagName", labelName + "");
        logMap.put("book_note_tagUseCount", (labelInfo.getUse_count() + labelInfo.getLocal_use_count()) + "");
        LogManager.addLogByOperation(LogEventCode.event_note_reviseTag.getCode(), logMap);
    }

    /**
     * Both ints are stored as text, for example noteType 7 with open 1 gives "7" and "1".
     */
    public static void saveFilterOpenCloseLog(int noteType, int open) {
        Map<String, String> logMap = new HashMap<>(3);
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_note_noteModel", noteType + "");
        logMap.put("book_note_noteFilterOpen", open + "");
        LogManager.addLogByOperation(LogEventCode.event_note_openNoteFilter.getCode(), logMap);
    }

    /**
     * Skips null notes. It records the book, the page and the shared note fields.
     */
    public static void saveLookNoteLog(GeniusNoteInfo noteInfo) {
        if (noteInfo != null) {
            Map<String, String> logMap = new HashMap<>();
            logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
            logMap.put("book_eTextBook_page", noteInfo.getPageIndex() + "");
            appendNoteInfo(noteInfo, logMap);
            LogManager.addLogByOperation(LogEventCode.event_note_lookNote.getCode(), logMap);
        }
    }

    /**
     * The caller supplies the event code, so one builder serves several file-note events. The
     * document type is the extension including the dot, so "report.pdf" gives ".pdf".
     */
    public static void saveClickFileNoteLog(GeniusNoteInfo noteInfo, LogEventCode logEventCode) throws IndexOutOfBoundsException {
        if (noteInfo != null) {
            Map<String, String> logMap = new HashMap<>();
            logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
            logMap.put("book_eTextBook_page", noteInfo.getPageIndex() + "");
            File file = new File(noteInfo.getResPath());
            logMap.put("book_note_documentName", file.getName());
            try {
                // A name without a dot makes lastIndexOf return -1, and substring then throws.
                // That exception is caught here, so documentType is left out while the event is
                // still logged.
                int index = file.getName().lastIndexOf(".");
                logMap.put("book_note_documentType", file.getName().substring(index, file.getName().length()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogManager.addLogByOperation(logEventCode.getCode(), logMap);
        }
    }

    /**
     * The server id is stored as the given string. The trigger way is added after the note fields.
     */
    public static void saveImportNoteLog(GeniusNoteInfo noteInfo, String serverId) {
        if (noteInfo != null) {
            Map<String, String> logMap = new HashMap<>();
            logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
            logMap.put("book_eTextBook_page", noteInfo.getPageIndex() + "");
            appendNoteInfo(noteInfo, logMap);
            logMap.put("book_eTextBook_downloadCloudNoteTriggerWay", 0 + "");
            logMap.put("note_serverNote_serverId", serverId);
            LogManager.addLogByOperation(LogEventCode.event_note_downloadCloudNote.getCode(), logMap);
        }
    }

    /**
     * Ids are written with their brackets, so a list of 11 and 12 gives "[11, 12]". If getIds
     * returns null, the exception is caught and the server-id key is left out.
     */
    public static void saveShareNoteLog(GeniusNoteShareInfo noteShareInfo, String target) {
        if (noteShareInfo != null) {
            Map<String, String> logMap = new HashMap<>();
            logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
            logMap.put("book_eTextBook_shareNoteTriggerWay", 0 + "");
            logMap.put("book_note_shareNoteTarget", target);
            logMap.put("book_note_shareNoteFileName", noteShareInfo.getFolder_name() + "");
            try {
                logMap.put("note_serverNote_serverId", Arrays.toString(noteShareInfo.getIds().toArray()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogManager.addLogByOperation(LogEventCode.event_note_shareNote.getCode(), logMap);
        }
    }

    /**
     * Logs the same share event from raw values. A null or empty id list stores "" instead of
     * "[]".
     */
    public static void saveShareNoteLog2(String folder_name, String target, ArrayList<String> ids) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_eTextBook_shareNoteTriggerWay", 0 + "");
        logMap.put("book_note_shareNoteTarget", target);
        logMap.put("book_note_shareNoteFileName", folder_name);
        try {
            logMap.put("note_serverNote_serverId", ids != null && ids.size() > 0 ? Arrays.toString(ids.toArray()) : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogManager.addLogByOperation(LogEventCode.event_note_shareNote.getCode(), logMap);
    }

    /**
     * The note only decides whether anything is logged; none of its fields are recorded. The
     * server id goes under book_note_serverId, not note_serverNote_serverId.
     */
    public static void saveUndoShareNoteLog(GeniusNoteInfo noteInfo, String folderName, String serverId) {
        if (noteInfo != null) {
            Map<String, String> logMap = new HashMap<>();
            logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
            logMap.put("book_eTextBook_revokeTriggerWay", 0 + "");
            logMap.put("book_note_shareNoteFileName", folderName + "");
            logMap.put("book_note_serverId", serverId);
            LogManager.addLogByOperation(LogEventCode.event_note_revokeShare.getCode(), logMap);
        }
    }

    /**
     * As with undo-share, the note only gates logging. The share user's name and the folder name
     * are stored from the arguments.
     */
    public static void saveImportShareNoteLog(GeniusNoteInfo noteInfo, String name, String folderName, String serverId) {
        if (noteInfo != null) {
            Map<String, String> logMap = new HashMap<>();
            logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
            logMap.put("book_note_downloadShareNoteTriggerWay", 0 + "");
            logMap.put("book_note_shareUserName", name);
            logMap.put("book_note_shareNoteFileName", folderName + "");
            logMap.put("note_serverNote_serverId", serverId);
            LogManager.addLogByOperation(LogEventCode.event_note_downloadShareNote.getCode(), logMap);
        }
    }

    /**
     * Differs from the update builder below only by the added trigger-way key and the create event
     * code. The expiry is stored as given text.
     */
    public static void saveCreateShareFolderNoteLog(String shareNoteTarget, String shareNoteFileName, String expiryTime) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_note_createShareFileTriggerWay", 0 + "");
        logMap.put("book_note_shareNoteTarget", shareNoteTarget);
        logMap.put("book_note_shareNoteFileName", shareNoteFileName + "");
        logMap.put("book_note_shareNoteFileExpiry", expiryTime);
        LogManager.addLogByOperation(LogEventCode.event_note_createShareFile.getCode(), logMap);
    }

    /**
     * Has the same fields as the create builder but no trigger-way key, and it uses the revise
     * event code.
     */
    public static void saveUpdateShareFolderNoteLog(String shareNoteTarget, String shareNoteFileName, String expiryTime) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_note_shareNoteTarget", shareNoteTarget);
        logMap.put("book_note_shareNoteFileName", shareNoteFileName + "");
        logMap.put("book_note_shareNoteFileExpiry", expiryTime);
        LogManager.addLogByOperation(LogEventCode.event_note_reviseShareFile.getCode(), logMap);
    }

    /**
     * The server id is taken from the note's server note id, so the note must already carry one
     * for the value to mean anything.
     */
    public static void saveMoveNoteToFolderNoteLog(GeniusNoteInfo noteInfo, String folderName, String userName) {
        if (noteInfo != null) {
            Map<String, String> logMap = new HashMap<>();
            logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
            logMap.put("book_note_shareUserName", userName);
            logMap.put("book_note_shareNoteFileName", folderName + "");
            logMap.put("book_note_serverId", noteInfo.getServerNoteId() + "");
            LogManager.addLogByOperation(LogEventCode.event_note_moveToShareFile.getCode(), logMap);
        }
    }

    /**
     * The folder name and status are stored as given, for example status 1 gives "1".
     */
    public static void saveCloseOpenFolderLog(String shareFileName, int status) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_note_shareNoteFileName", shareFileName);
        logMap.put("book_note_shareNoteFileOpen", status + "");
        LogManager.addLogByOperation(LogEventCode.event_note_openFile.getCode(), logMap);
    }

    /**
     * isHide is an int flag, stored as its number in text.
     */
    public static void saveViewStudentFolderLog(String folderName, int isHide) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_note_shareNoteFileName", folderName);
        logMap.put("book_note_hidenStudentSubmit", isHide + "");
        LogManager.addLogByOperation(LogEventCode.event_note_lookStudentSubmit.getCode(), logMap);
    }

    /**
     * The folder id is stored under book_note__serverId, with two underscores. openWay is stored
     * as its number.
     */
    public static void saveViewShareFolderLog(String shareNoteFileName, String shareStudentName, String folderId, int openWay) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_note_shareNoteFileName", shareNoteFileName);
        logMap.put("book_note_shareStudentName", shareStudentName);
        logMap.put("book_note__serverId", folderId);
        logMap.put("book_note_lookStudentShareNotesWay", openWay + "");
        LogManager.addLogByOperation(LogEventCode.event_note_lookStudentShareNotes.getCode(), logMap);
    }

    /**
     * The page and server id come from the note, and then the shared note fields are appended
     * after the folder and student names.
     */
    public static void saveViewStudentSharedNoteLog(GeniusNoteInfo noteInfo, String shareNoteFileName, String shareStudentName) {
        if (noteInfo != null) {
            Map<String, String> logMap = new HashMap<>();
            logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
            logMap.put("book_note_shareNoteFileName", shareNoteFileName);
            logMap.put("book_note_shareStudentName", shareStudentName);
            logMap.put("book_eTextBook_page", noteInfo.getPageIndex() + "");

            logMap.put("book_note__serverId", noteInfo.getServerNoteId() + "");
            appendNoteInfo(noteInfo, logMap);
            LogManager.addLogByOperation(LogEventCode.event_note_shareNoteView.getCode(), logMap);
        }
    }

    /**
     * The class id list arrives as one prepared string and is stored unchanged. myShareChecked is
     * stored as its number.
     */
    public static void saveFilterShareFolderLog(String shareClassIdList, int myShareChecked) {
        Map<String, String> logMap = new HashMap<>();
        logMap.put("book_eTextBook_id", GeniusBookUtil.currentBookItem == null ? "" : GeniusBookUtil.currentBookItem.getBook_id());
        logMap.put("book_note_shareNoteClassList", shareClassIdList);
        logMap.put("book_note_MyShareNote", myShareChecked + "");
        LogManager.addLogByOperation(LogEventCode.event_note_shareNoteFilter.getCode(), logMap);
    }
}
