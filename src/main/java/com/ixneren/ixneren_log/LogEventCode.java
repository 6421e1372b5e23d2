/*
 * Maps each tracked user action to an explicit integer code that getCode returns. Because the
 * numbers are written out, reordering or inserting constants never shifts an existing code. A new
 * event takes the next free number in its module's block.
 */
package com.ixneren.ixneren_log;

/**
 * 统计事件编号：按模块分段，10xx应用，11xx登录，12xx书架，13xx阅读，14xx笔记，15xx个人中心
 */
public enum LogEventCode {
    /**
     * Each code has to stay unique, or two constants could not be told apart by their code.
     */
    EVENT_APP_CLOSE(1001),
    EVENT_APP_OPEN(1002),
    EVENT_LOGINVIEW_LOGIN(1101),
    EVENT_LOGINVIEW_MODELCHOOSE(1102),
    EVENT_LOGINVIEW_OPENAGREEMENT(1103),
    EVENT_BOOKSHELVES_ENTER(1201),
    EVENT_BOOKSHELVES_VIEWMODELCHANGE(1202),
    /**
     * From here the constant names switch to lower camel case; only the numbers matter to getCode.
     */
    event_bookselves_download(1203),
    event_bookselves_filter(1204),
    event_bookselves_goOnDownload(1205),
    event_bookselves_moveToCurrent(1206),
    event_bookselves_pauseDownload(1207),
    event_bookselves_remove(1208),
    event_bookselves_searchBook(1209),
    /**
     * Reading block, 1301 to 1311; the next reading event would take 1312.
     */
    event_book_changeDoublePage(1301),
    event_book_changeResourceFilter(1302),
    event_book_enterBook(1303),
    event_book_hideNote(1304),
    event_book_openChapters(1305),
    event_book_openMenu(1306),
    event_book_openNoteList(1307),
    event_book_openResource(1308),
    event_book_openResourceList(1309),
    event_book_pageChange(1310),
    event_book_searchResource(1311),
    /**
     * The note block runs from 1401 to 1432 without gaps.
     */
    event_note_NoteFilterResetting(1401),
    event_note_addTag(1402),
    event_note_changeNoteModel(1403),
    event_note_create(1404),
    event_note_createShareFile(1405),
    event_note_downloadCloudNote(1406),
    event_note_downloadShareNote(1407),
    event_note_lookDocument(1408),
    event_note_lookNote(1409),
    event_note_lookPicture(1410),
    event_note_lookStudentShareNotes(1411),
    event_note_lookStudentSubmit(1412),
    event_note_moveToShareFile(1413),
    event_note_noteFilterSearch(1414),
    event_note_openFile(1415),
    event_note_openManagement(1416),
    event_note_openNoteFilter(1417),
    event_note_playAudios(1418),
    event_note_playVideo(1419),
    event_note_remove(1420),
    event_note_removeTag(1421),
    event_note_revise(1422),
    event_note_reviseShareFile(1423),
    event_note_reviseTag(1424),
    event_note_revokeShare(1425),
    event_note_search(1426),
    event_note_shareNote(1427),
    event_note_shareNoteFilter(1428),
    event_note_shareNoteView(1429),
    event_note_spreadTag(1430),
    event_note_tagManagement(1431),
    event_note_upload(1432),
    /**
     * Personal-centre block, 1501 to 1507; the semicolon after the last constant ends the list
     * before the field.
     */
    event_personCenter_changeHeaderImage(1501),
    event_personCenter_changePassword(1502),
    event_personCenter_changeStudent_Password(1503),
    event_personCenter_checkVersion(1504),
    event_personCenter_enter(1505),
    event_personCenter_logout(1506),
    event_personCenter_modelChoose(1507);

    private final int code;

    LogEventCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
