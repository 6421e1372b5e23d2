package stubserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Requests shaped as the app sends them (signed headers, the app's bean JSON) and the state they leave. */
public class StubServerTest {

    private static String base, key, teacher, student;

    @BeforeClass
    public static void startServer() throws Exception {
        File data = Files.createTempDirectory("stubserver").toFile();
        base = "http://127.0.0.1:" + StubServer.start(0, data).port();
        key = call("GET", "/api/v2/app/key", null, null).get("data").getAsString();
        teacher = login("teacher1", "123456").getAsJsonObject("data").get("token").getAsString();
        student = login("student1", "123456").getAsJsonObject("data").get("token").getAsString();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void loginChecksPasswordAndTokenAndServesTheBooks() throws Exception {
        assertEquals(994, login("student1", "wrong").get("code").getAsInt());
        assertEquals(998, call("GET", "/api/v2/publish/get_cur_textbook_list", null, "unknown").get("code").getAsInt());

        JsonObject books = call("GET", "/api/v2/publish/get_cur_textbook_list", null, student);
        JsonObject book = books.getAsJsonArray("data").get(0).getAsJsonObject();
        byte[] pkg = download(book.get("book_download_url").getAsString());
        assertEquals(book.get("md5").getAsString(), Store.md5Hex(pkg));
        assertEquals(2, book.getAsJsonArray("contents").size());
        assertEquals(3, call("GET", "/api/v2/publish/get_his_textbook_list", null, student).getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonObject("resources").getAsJsonArray("pages").get(1).getAsJsonObject().get("page_no").getAsInt());
    }

    @Test
    public void noteIsUploadedSharedToTeacherRecalledAndDeleted() throws Exception {
        JsonArray notes = new JsonArray();
        notes.add(note(7));
        JsonObject uploaded = call("POST", "/api/v2/note/annotation/multiple", notes, student);
        long id = uploaded.getAsJsonArray("data").get(0).getAsJsonObject().get("annotation_id").getAsLong();
        assertEquals(1, query(student, 1).size());

        JsonObject shareInfo = new JsonObject();
        shareInfo.add("ids", JsonParser.parseString("[" + id + "]"));
        shareInfo.addProperty("teacher_code", SeedData.TEACHER_ID);
        assertEquals(1, call("POST", "/api/v2/note/share", shareInfo, student).get("code").getAsInt());
        JsonObject shared = query(teacher, 3).get(0).getAsJsonObject();
        assertEquals(id, shared.get("id").getAsLong());

        JsonObject recall = new JsonObject();
        recall.add("share_ids", JsonParser.parseString("[" + shared.get("share_id").getAsLong() + "]"));
        assertEquals(0, call("POST", "/api/v2/note/annotation/recall", recall, student).get("data").getAsInt());
        assertEquals(0, query(teacher, 3).size());

        assertEquals(1, call("POST", "/api/v2/note/annotation/delete", JsonParser.parseString("[\"" + id + "\"]"), student)
                .get("data").getAsInt());
        assertEquals(0, query(student, 1).size());
    }

    @Test
    public void taskFolderIsRenamedAndCollectsTheStudentsNotes() throws Exception {
        JsonObject folder = new JsonObject();
        folder.addProperty("user_code", SeedData.TEACHER_ID);
        folder.addProperty("name", "作业一");
        folder.addProperty("expire_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 86400000L)));
        folder.addProperty("book_id", "10002");
        folder.addProperty("type", "Task");
        folder.add("classes", JsonParser.parseString("[{\"class_id\":\"301\",\"class_name\":\"三年级1班\"}]"));
        long folderId = call("POST", "/api/v2/note/folder", folder, teacher).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("folder_id").getAsLong();

        JsonObject rename = new JsonObject();
        rename.addProperty("id", folderId);
        rename.addProperty("name", "作业一（改）");
        rename.addProperty("expire_date", folder.get("expire_date").getAsString());
        assertEquals(1, call("PUT", "/api/v2/note/folder", rename, teacher).get("code").getAsInt());
        JsonArray targets = call("GET", "/api/v2/note/folders?user_id=2001&class_id=301&book_id=10002", null, student).getAsJsonArray("data");
        assertEquals("作业一（改）", targets.get(0).getAsJsonObject().get("name").getAsString());

        JsonObject request = new JsonObject();
        request.addProperty("user_type", "student");
        request.add("share", JsonParser.parseString("{\"user_code\":\"2001\",\"folder_id\":\"" + folderId + "\"}"));
        JsonArray notes = new JsonArray();
        JsonObject note = note(1);
        note.getAsJsonObject("annotation").addProperty("book_id", "10002");
        notes.add(note);
        request.add("annotations", notes);
        assertTrue(call("POST", "/api/v2/note/local/share", request, student).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("share_id").getAsLong() > 0);

        JsonObject detail = call("POST", "/api/v2/note/folder/" + folderId + "/annotation", new JsonObject(), teacher);
        JsonObject studentFolder = detail.getAsJsonArray("annotations").get(0).getAsJsonObject();
        assertEquals("李小明", studentFolder.get("caption").getAsString());
        assertEquals("NoteLine", studentFolder.getAsJsonArray("annotations").get(0).getAsJsonObject().get("note_type").getAsString());
    }

    @Test
    public void labelIsMadeListedAndDeleted() throws Exception {
        JsonObject tag = new JsonObject();
        tag.addProperty("tag_name", "重点");
        tag.addProperty("book_id", "10001");
        tag.addProperty("user_code", SeedData.TEACHER_ID);
        long id = call("POST", "/api/v2/note/tag", tag, teacher).getAsJsonObject("data").get("id").getAsLong();
        String list = "/api/v2/note/book/10001/user/" + SeedData.TEACHER_ID + "/tags";
        assertEquals("重点", call("GET", list, null, teacher).getAsJsonArray("data").get(0).getAsJsonObject().get("tag_name").getAsString());
        assertEquals(1, call("DELETE", "/api/v2/note/tag/" + id, null, teacher).get("code").getAsInt());
        assertEquals(0, call("GET", list, null, teacher).getAsJsonArray("data").size());
    }

    @Test
    public void uploadedFileIsServedBackAndABadChecksumRefused() throws Exception {
        byte[] file = "picture bytes".getBytes(StandardCharsets.UTF_8);
        assertEquals(0, upload(file, "0123").get("code").getAsInt());
        JsonObject ok = upload(file, Store.md5Hex(file));
        assertEquals(200, ok.get("code").getAsInt());
        assertArrayEquals(file, download(ok.get("url").getAsString()));
    }

    private static JsonArray query(String token, int type) throws Exception {
        JsonObject q = new JsonObject();
        q.addProperty("ps", 30);
        return call("POST", "/api/v2/note/book/10001/type/" + type, q, token).getAsJsonArray("annotations");
    }

    /** A GeniusNoteRequest as GeniusNoteManager builds it. */
    private static JsonObject note(long localId) {
        return JsonParser.parseString("{\"class_id\":\"301\",\"caption\":\"笔记标题\",\"user_code\":\"2001\",\"local_id\":" + localId
                + ",\"note_type\":\"NoteLine\",\"addition_note\":\"批注\",\"share\":{\"type\":0},\"content\":\"秋天来了\","
                + "\"annotation\":{\"content_start_pos\":\"0\",\"page\":0,\"catalog_id\":0,\"book_id\":\"10001\",\"page_width\":600.0,"
                + "\"page_height\":800.0,\"line_color\":1,\"line_type\":\"FullLine\",\"line_width\":2.0,"
                + "\"coord\":\"[{\\\"x\\\":10,\\\"y\\\":20,\\\"w\\\":100,\\\"h\\\":20}]\"}}").getAsJsonObject();
    }

    private static JsonObject login(String name, String password) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] k = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        JsonObject body = new JsonObject();
        body.addProperty("login_name", name);
        body.addProperty("password", Base64.getMimeEncoder().encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8))) + "\n");
        return call("POST", "/api/v2/user/login", body, null);
    }

    private static JsonObject upload(byte[] file, String md5) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/storage/a.jpg").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("token", student);
        c.setRequestProperty("Content-MD5", md5);
        c.setRequestProperty("file_name", "a.jpg");
        try (OutputStream out = c.getOutputStream()) {
            out.write(file);
        }
        return JsonParser.parseString(new String(read(c), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A request signed as KeyHelper.getKeyHeaders signs it; non-object answers come back under "data". */
    private static JsonObject call(String method, String pathAndQuery, JsonElement body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        String ts = String.valueOf(System.currentTimeMillis());
        c.setRequestProperty("timestamp", ts);
        c.setRequestProperty("sign", Store.md5Hex((key + pathAndQuery.replaceAll("\\?.*", "") + ts).getBytes(StandardCharsets.UTF_8)));
        if (token != null) c.setRequestProperty("token", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        JsonElement answer = JsonParser.parseString(new String(read(c), StandardCharsets.UTF_8));
        if (answer.isJsonObject()) return answer.getAsJsonObject();
        JsonObject wrapped = new JsonObject();
        wrapped.add("data", answer);
        return wrapped;
    }

    private static byte[] download(String url) throws Exception {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    private static byte[] read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
