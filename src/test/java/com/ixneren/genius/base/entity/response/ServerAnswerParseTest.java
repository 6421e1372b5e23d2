/*
 * Feeds literal JSON answers through Gson into the response beans and then into the manager
 * methods that turn them into what screens show. Three paths are covered. A NoteInfoResponse goes
 * through GeniusNoteManager.convertNoteInfoResponse2GeniusNoteInfos. An HttpResult of
 * NoteShareResponse list is parsed with a TypeToken. The "data" object of an exercises answer goes
 * through GeniusResourcesManager.convert2GeniusExtrasInfo. The assertions fix how ids, types,
 * colours, coordinates and times are mapped.
 */
package com.ixneren.genius.base.entity.response;

import android.graphics.RectF;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.book.detail.bean.NoteShareResponse;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.manager.GeniusNoteManager;
import com.ixneren.genius.manager.GeniusResourcesManager;
import com.ixneren.genius.model.GeniusExtrasInfo;
import com.ixneren.genius.model.HttpResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Server answers parsed with Gson into the beans, then read by the managers as the screens do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerAnswerParseTest {

    @Test
    public void sharedNotesAnswerBecomesFolderAndNotes() {
        // The answer holds a folder with two nested annotations, then a line note, then an image
        // note. coord is a JSON array stored as a string, hence the double escaping, and
        // addition_note carries a \r line break.
        String answer = "{\"has_more\":true,\"next_offset_time\":\"2020-03-01 08:00:00\",\"annotations\":["
                + "{\"id\":40,\"isFolder\":true,\"caption\":\"七年级(1)班\",\"end_time\":\"2020-03-08 08:00:00\","
                + "\"share_student_count\":12,\"student_count\":40,\"annotations\":["
                + "{\"id\":41,\"share_id\":501,\"annotation\":{\"book_id\":\"b1\",\"page\":3}},"
                + "{\"id\":42,\"share_id\":502,\"annotation\":{\"book_id\":\"b1\",\"page\":4}}]},"
                + "{\"id\":43,\"isFolder\":false,\"note_type\":\"NoteLine\",\"class_id\":\"c1\",\"content\":\"床前明月光\","
                + "\"user_code\":\"u1\",\"user_name\":\"李雷\",\"addition_note\":\"好\\r句\",\"share_id\":503,"
                + "\"coord\":\"[{\\\"x\\\":10,\\\"y\\\":20,\\\"w\\\":100,\\\"h\\\":20}]\","
                + "\"annotation\":{\"book_id\":\"b1\",\"page\":5,\"insert_time\":\"2020-03-02 09:30:00\","
                + "\"line_color\":2,\"line_width\":3,\"line_type\":\"WavyLine\"}},"
                + "{\"id\":44,\"note_type\":\"NoteImage\",\"attaches\":[{\"url\":\"http://127.0.0.1/files/a.jpg\"}],"
                + "\"annotation\":{\"book_id\":\"b1\",\"page\":6,\"insert_time\":\"2020-03-02 10:00:00\"}}]}";

        NoteInfoResponse response = new Gson().fromJson(answer, NoteInfoResponse.class);
        assertTrue(response.isHas_more());
        assertEquals("2020-03-01 08:00:00", response.getNext_offset_time());
        // The output follows the top-level annotations in order, folder, line, image. The folder's
        // nested annotations do not become notes of their own; they survive only as the folder's
        // share_ids.
        List<GeniusNoteInfo> notes = GeniusNoteManager.convertNoteInfoResponse2GeniusNoteInfos(response);

        GeniusNoteInfo folder = notes.get(0);
        assertTrue(folder.getIsFolder());
        // The numeric folder id 40 comes back as the string "40".
        assertEquals("40", folder.getFolder_id());
        assertEquals("b1", folder.getBookId());
        assertEquals(12, folder.getCurrentMember());
        assertEquals(40, folder.getTotalMember());
        assertEquals(Arrays.asList(501L, 502L), folder.share_ids);
        // The expected time is computed with the same ConstantUtil conversion, so the check does
        // not depend on the machine's time zone.
        assertEquals(ConstantUtil.convert2MilliSecondTime("2020-03-08 08:00:00"), folder.getExpireTime());

        GeniusNoteInfo line = notes.get(1);
        assertEquals(Long.valueOf(43), line.getServerNoteId());
        // A note_type of "NoteLine" is expected as type 1.
        assertEquals(1, line.getType());
        assertEquals(5, line.getPageIndex());
        // The \r in addition_note is expected to be turned into \n.
        assertEquals("好\n句", line.getPostil());
        assertEquals(503, line.share_id);
        assertEquals("李雷", line.userName);
        // line_color 2 is expected as an index into ConstantUtil.colorIds, and line_type
        // "WavyLine" as line type 2.
        assertEquals(ConstantUtil.colorIds[2], line.getLineColor());
        assertEquals(2, line.getLineType());
        // coord x=10, y=20, w=100, h=20 becomes RectF(left 10, top 20, right 110, bottom 40):
        // right is x+w and bottom is y+h.
        assertEquals(new RectF(10, 20, 110, 40), line.getSelectAreas().get(0));
        assertEquals(ConstantUtil.convert2MilliSecondTime("2020-03-02 09:30:00"), line.getDate());

        // The image note's resource path is the url of its first attach.
        assertEquals("http://127.0.0.1/files/a.jpg", notes.get(2).getResourcePath());
    }

    @Test
    public void downloadedNoteWithNoAttachesIsConvertedWithTheOthers() {
        // The first image note has an empty attaches array and the second has one attach.
        String answer = "{\"annotations\":[{\"id\":45,\"note_type\":\"NoteImage\",\"attaches\":[],"
                + "\"annotation\":{\"book_id\":\"b1\",\"page\":6,\"insert_time\":\"2020-03-02 10:00:00\"}},"
                + "{\"id\":46,\"note_type\":\"NoteImage\",\"attaches\":[{\"url\":\"http://127.0.0.1/files/b.jpg\"}],"
                + "\"annotation\":{\"book_id\":\"b1\",\"page\":7,\"insert_time\":\"2020-03-02 11:00:00\"}}]}";

        List<GeniusNoteInfo> notes = GeniusNoteManager.convertNoteInfoResponse2GeniusNoteInfos(
                new Gson().fromJson(answer, NoteInfoResponse.class));

        // An empty attaches list must not drop the note or stop the conversion; that note only
        // gets a null resource path.
        assertEquals(2, notes.size());
        assertEquals(Long.valueOf(45), notes.get(0).getServerNoteId());
        assertEquals(null, notes.get(0).getResourcePath());
        assertEquals("http://127.0.0.1/files/b.jpg", notes.get(1).getResourcePath());
    }

    @Test
    public void uploadAnswerGivesServerIdsOfLocalNotes() {
        String answer = "{\"code\":1,\"data\":[{\"local_id\":7,\"annotation_id\":43,\"share_id\":503}]}";

        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // NoteShareResponse objects inside data rather than plain maps.
        HttpResult<List<NoteShareResponse>> result = new Gson().fromJson(answer,
                new TypeToken<HttpResult<List<NoteShareResponse>>>() {
                }.getType());

        assertEquals(1, result.getCode());
        // local_id compares as a primitive long, while annotation_id is a boxed Long.
        assertEquals(7L, result.getData().get(0).getLocal_id());
        assertEquals(Long.valueOf(43), result.getData().get(0).getAnnotation_id());
    }

    @Test
    public void exercisesAnswerBecomesPageIcons() throws Exception {
        // Page 4 has no icons array, so it must not produce any info.
        String answer = "{\"code\":1,\"data\":{\"pageWidth\":768,\"pageHeight\":1024,\"pages\":["
                + "{\"page\":3,\"icons\":[{\"act\":\"http://127.0.0.1/act/1\",\"icon\":\"http://127.0.0.1/i.png\","
                + "\"x\":100.5,\"y\":200,\"w\":48,\"h\":48}]},{\"page\":4}]}}";

        // Only the data object is handed to Gson; the book id is passed to the converter
        // separately, because the answer does not carry it.
        String data = new JSONObject(answer).getString("data");
        GeniusExtrasResponse response = new Gson().fromJson(data, GeniusExtrasResponse.class);
        List<GeniusExtrasInfo> infos = GeniusResourcesManager.getInstance().convert2GeniusExtrasInfo("b1", response);

        // Each icon becomes one info carrying its page number and the page width and height of the
        // whole answer.
        assertEquals(1, infos.size());
        GeniusExtrasInfo icon = infos.get(0);
        assertEquals("b1", icon.getBook_id());
        assertEquals(3, icon.getPage());
        assertEquals(768f, icon.getPageWidth(), 0f);
        assertEquals(1024f, icon.getPageHeight(), 0f);
        assertEquals("http://127.0.0.1/act/1", icon.getAct_url());
        assertEquals("http://127.0.0.1/i.png", icon.getIcon_url());
        // A zero delta works because 100.5 is exactly representable as a float.
        assertEquals(100.5f, icon.getX(), 0f);
        assertEquals(48f, icon.getH(), 0f);
    }
}
