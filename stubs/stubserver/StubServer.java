package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store.Folder;
import stubserver.Store.Note;
import stubserver.Store.Share;
import stubserver.Store.Tag;

/**
 * Replacement for the app's back end (the real one cannot be had), on the JDK's HTTP server.
 * Listens on 127.0.0.1. main(): port from system property stubserver.port (default 8080), data
 * folder from stubserver.data (default target/stubserver-data; seeded at the first start, see
 * SeedData). Tests: start(port, dataDir) / stop(). "{base}" in served JSON = http://<Host header>.
 *
 * Replies are JSON {code, data} with HTTP 200 (code 1 = OK) unless noted. Common failures:
 * 998 token unknown or missing (header "token"; no data), 997 bad signature, 994 wrong name or password,
 * 992 user type unsupported, 0 refused (data = message), 404 no such path.
 * [S] = signed and token-checked: headers timestamp (millis), sign = md5hex(key + path +
 * timestamp) with path = the request path without host and query, token = login token.
 *
 * Key, login (for KeyHelper / LoginViewModel):
 *   GET  /api/v2/app/key                         -> data: signing key (string)
 *   POST /api/v2/user/region  {login_name}       -> data: {storage_center_url, heartbeat_platform_url,
 *                                                   zaiclass_url, student_password_set_url}; 994 unknown name
 *   POST /api/v2/user/login   {login_name, password = PasswordUtil.encodePassword(plain)}
 *                                                -> data: {token, user_client_id, user: GeniusUser JSON}; 994, 992
 *   POST /api/v2/log/upload [S]  [LOG_INFO rows as JSON objects] (or {logs:[...]}) -> data: rows stored
 * User: PUT /api/v2/user/avatar?avatar=<url> [S] -> data: url;
 *   PUT /api/v2/user/password [S] {old_password, password} (both encoded) -> data: message; 994 wrong old one
 * Books [S]: GET /api/v2/publish/get_cur_textbook_list?user_id=, get_his_textbook_list -> data: [GeniusBookItem];
 *   POST /api/v2/publish/valid_textbook_enable {book_id,...} -> data: {book_id, enable};
 *   POST /api/v2/publish/user_use_textbooks {...} -> data: 1. Files: GET /books/<id>/<file>, /files/<path> (Range ok).
 * Resources [S]: GET /api/v2/res-api/textbook/resouces?userId=&textbookCode=&pageIndex= (0-based page),
 *   GET /api/v2/res-api/keywords/resouces?userId=&keywords= -> data: [BookResItem].
 * App: GET /api/v2/app/update, /api/v2/app/patch -> data: [UpdateInfo] / [HotFixItem]; POST /api/v2/heartbeat -> data "ok";
 *   GET /api/v2/app/forward?url= [S, no token] -> data: JSON body of url; GET /api/v2/app/exercise?bid=&uid=
 *   -> {pageWidth, pageHeight, pages} (bare); GET /api/v2/app/redirect?url= -> 302 to url;
 *   GET /web/license, /web/privacy, /web/resource_center, /web/student_password (+ POST form), /web/resource,
 *   /web/extra/*, /web/exercise -> HTML.
 * Storage: POST /storage/<name>, raw file body, headers token (998), Content-MD5 (hex or base64)
 *   -> {code:200, url, md5}; the file is then served at url.
 * Notes [S]: POST /api/v2/note/annotation/multiple [GeniusNoteRequest] -> data: [{local_id, annotation_id, share_id}];
 *   POST /api/v2/note/annotation GeniusNoteRequest -> data: {local_id, annotation_id};
 *   POST /api/v2/note/local/share GeniusNoteShareRequest -> as multiple; POST /api/v2/note/share GeniusNoteShareInfo
 *   -> data: shares made; POST /api/v2/note/book/{book}/type/{1 cloud|2 my shares|3 shared to me} GeniusNoteQueryInfo
 *   -> {code, annotations, has_more, next_offset_time}; POST /api/v2/note/folder/{id}/annotation
 *   -> {code, caption, end_time, annotations}; GET /api/v2/note/share/folders?book_id=&class_id=&user_id= -> [Folder];
 *   GET /api/v2/note/folders?user_id=&class_id=&book_id= -> [{id, name}] (open Task folders of the class);
 *   POST /api/v2/note/folder GeniusNoteFolderRequest -> data: [{folder_id, class_id}];
 *   PUT /api/v2/note/folder {id, name, expire_date}; POST /api/v2/note/annotation/delete ["id",...] -> data: deleted;
 *   POST /api/v2/note/annotation/single/move {share_id, folder_id, user_id};
 *   POST /api/v2/note/annotation/recall {share_ids:[..]} | {folder_id} -> data: ids not recalled;
 *   POST /api/v2/note/annotation/coords [{annotation_id}|{share_id}] -> data: [{annotation_id, share_id, coord}].
 * Labels [S]: POST /api/v2/note/tag {tag_name, book_id, user_code} -> data: {id}; PUT {tag_name, tag_id, ...} -> data: {id};
 *   DELETE /api/v2/note/tag/{id}; GET /api/v2/note/book/{book}/user/{user}/tags -> [{tag_id, use_count, tag_name}].
 */
public class StubServer {

    private static final List<String> NOTE_TYPES = Arrays.asList("NoteLine", "NoteTextBox", "NoteVideo", "NoteImage",
            "NoteAudio", "NoteFile", "NoteFreedom", "NoteLink");
    private static final Pattern NOTE_QUERY = Pattern.compile("/api/v2/note/book/([^/]+)/type/(\\d+)");
    private static final Pattern FOLDER_NOTES = Pattern.compile("/api/v2/note/folder/([^/]+)/annotation");
    private static final Pattern TAG_LIST = Pattern.compile("/api/v2/note/book/([^/]+)/user/([^/]+)/tags");
    private static final Pattern TAG_ID = Pattern.compile("/api/v2/note/tag/([^/]+)");

    private static StubServer running;

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final File dataDir;
    private final Store store;
    private final Map<String, JsonObject> books = new LinkedHashMap<>();
    private final JsonArray resources;
    private final JsonObject exercises;
    private final JsonObject appInfo;

    /** A JSON failure answer: {code, data: message}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Req {
        HttpExchange ex;
        String method, path, base;
        Map<String, String> query = new HashMap<>();
        byte[] body;

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        JsonElement json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonNull()) throw new IllegalStateException();
                return e;
            } catch (RuntimeException e) {
                throw new Fail(0, "请求数据格式错误");
            }
        }

        JsonObject obj() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new Fail(0, "请求数据格式错误");
            return e.getAsJsonObject();
        }
    }

    static class Reply {
        int status = 200;
        String type = "application/json; charset=utf-8";
        String text;
        File file;
        String location;
    }

    private StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        dataDir.mkdirs();
        SeedData.writeIfMissing(dataDir);
        store = new Store(dataDir);
        for (JsonElement b : readJson("books.json").getAsJsonArray()) {
            books.put(Store.str(b.getAsJsonObject(), "book_id"), b.getAsJsonObject());
        }
        resources = readJson("resources.json").getAsJsonArray();
        exercises = readJson("exercises.json").getAsJsonObject();
        appInfo = readJson("app.json").getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public static synchronized StubServer start(int port, File dataDir) throws IOException {
        stop();
        running = new StubServer(port, dataDir);
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("stubserver.port", 8080);
        File data = new File(System.getProperty("stubserver.data", "target/stubserver-data"));
        StubServer server = start(port, data);
        Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
        System.out.println("stubserver on http://127.0.0.1:" + server.port() + ", data in " + data.getAbsolutePath()
                + "; accounts teacher1/123456, student1/123456");
    }

    private JsonElement readJson(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        Req r = new Req();
        try {
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            parseForm(ex.getRequestURI().getRawQuery(), r.query);
            r.body = readAll(ex.getRequestBody());
            if (r.path.equals("/api/v2/app/forward")) {
                reply = forward(r);
            } else {
                synchronized (store) {
                    reply = route(r);
                    if (!r.method.equals("GET")) store.save();
                }
            }
        } catch (Fail f) {
            reply = fail(f.code, f.getMessage());
            if (f.code == 404) reply.status = 404;
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(500, String.valueOf(e));
            reply.status = 500;
        }
        send(ex, r, reply);
    }

    private void send(HttpExchange ex, Req r, Reply reply) throws IOException {
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            if (reply.location != null) {
                ex.getResponseHeaders().set("Location", reply.location);
                ex.sendResponseHeaders(reply.status, -1);
            } else if (reply.file != null) {
                sendFile(ex, reply.file);
            } else {
                byte[] body = reply.text.replace("{base}", r.base == null ? "" : r.base).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            ex.close();
        }
    }

    /** Whole file, or the rest from "Range: bytes=N-" (the app's downloader resumes that way). */
    private void sendFile(HttpExchange ex, File f) throws IOException {
        long length = f.length(), from = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-").matcher(range);
        if (m != null && m.find()) {
            from = Long.parseLong(m.group(1));
            if (from >= length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
        }
        ex.sendResponseHeaders(from > 0 ? 206 : 200, length - from == 0 ? -1 : length - from);
        try (InputStream in = new FileInputStream(f); OutputStream out = ex.getResponseBody()) {
            in.skip(from);
            in.transferTo(out);
        }
    }

    private Reply route(Req r) throws IOException {
        String p = r.path;
        if (p.startsWith("/files/")) return file(new File(dataDir, "files"), p.substring(7));
        if (p.startsWith("/books/")) return file(new File(dataDir, "books"), p.substring(7));
        if (p.startsWith("/web/")) return web(r);
        if (p.startsWith("/storage/") && r.method.equals("POST")) return storage(r);
        switch (r.method + " " + p) {
            case "GET /api/v2/app/key":
                return ok(store.state.appKey);
            case "GET /api/v2/app/update":
                return ok(appInfo.get("update"));
            case "GET /api/v2/app/patch":
                return ok(appInfo.get("patch"));
            case "GET /api/v2/app/exercise":
                return json(exercises.has(r.q("bid")) ? exercises.get(r.q("bid"))
                        : JsonParser.parseString("{\"pageWidth\":0,\"pageHeight\":0,\"pages\":[]}"));
            case "GET /api/v2/app/redirect":
                return redirect(r.q("url"));
            case "POST /api/v2/heartbeat":
                return heartbeat(r);
            case "POST /api/v2/user/region":
                return region(r);
            case "POST /api/v2/user/login":
                return login(r);
            default:
        }
        if (!p.startsWith("/api/")) throw new Fail(404, "no such path");
        JsonObject user = userOf(r);
        signed(r);
        String uid = Store.str(user, "user_id");
        switch (r.method + " " + p) {
            case "POST /api/v2/log/upload":
                return logUpload(r, uid);
            case "PUT /api/v2/user/avatar":
                if (r.q("avatar").isEmpty()) throw new Fail(0, "头像地址为空");
                user.addProperty("avatar", r.q("avatar"));
                return ok(r.q("avatar"));
            case "PUT /api/v2/user/password":
                return password(r, user);
            case "GET /api/v2/publish/get_cur_textbook_list":
                return ok(books(user, "current_books"));
            case "GET /api/v2/publish/get_his_textbook_list":
                return ok(books(user, "history_books"));
            case "POST /api/v2/publish/valid_textbook_enable":
                return bookUse(r, user);
            case "POST /api/v2/publish/user_use_textbooks": {
                JsonObject use = new JsonObject();
                use.addProperty("user_id", uid);
                use.add("data", r.json());
                use.addProperty("time", Store.now());
                store.state.bookUse.add(use);
                return ok(1);
            }
            case "GET /api/v2/res-api/textbook/resouces":
                return resources(r, user, false);
            case "GET /api/v2/res-api/keywords/resouces":
                return resources(r, user, true);
            case "POST /api/v2/note/annotation/multiple":
                return uploadNotes(r, user);
            case "POST /api/v2/note/annotation": {
                Note n = saveNote(user, r.obj());
                if (n == null) throw new Fail(0, "笔记数据不完整");
                JsonObject d = new JsonObject();
                d.addProperty("local_id", n.local_id);
                d.addProperty("annotation_id", n.id);
                return ok(d);
            }
            case "POST /api/v2/note/local/share":
                return localShare(r, user);
            case "POST /api/v2/note/share":
                return share(r, user);
            case "GET /api/v2/note/share/folders":
                return shareFolders(r, uid);
            case "GET /api/v2/note/folders":
                return taskFolders(r, user);
            case "POST /api/v2/note/folder":
                return createFolders(r, user);
            case "PUT /api/v2/note/folder":
                return modifyFolder(r, uid);
            case "POST /api/v2/note/annotation/delete":
                return deleteNotes(r, uid);
            case "POST /api/v2/note/annotation/single/move":
                return move(r, uid);
            case "POST /api/v2/note/annotation/recall":
                return recall(r, uid);
            case "POST /api/v2/note/annotation/coords":
                return coords(r, user);
            case "POST /api/v2/note/tag":
            case "PUT /api/v2/note/tag":
                return saveTag(r, uid);
            default:
        }
        Matcher m;
        if (r.method.equals("POST") && (m = NOTE_QUERY.matcher(p)).matches()) return queryNotes(r, user, m.group(1), Integer.parseInt(m.group(2)));
        if (r.method.equals("POST") && (m = FOLDER_NOTES.matcher(p)).matches()) return folderNotes(user, toLong(m.group(1)));
        if (r.method.equals("GET") && (m = TAG_LIST.matcher(p)).matches()) return tagList(m.group(1), m.group(2));
        if (r.method.equals("DELETE") && (m = TAG_ID.matcher(p)).matches()) return deleteTag(toLong(m.group(1)), uid);
        throw new Fail(404, "no such api");
    }

    // ---- auth ----

    private JsonObject userOf(Req r) {
        String token = r.header("token");
        String uid = token == null ? null : store.state.tokens.get(token);
        JsonObject user = uid == null ? null : store.user(uid);
        if (user == null) throw new Fail(998, null); // no data: callers parse "data" before they look at "code"
        return user;
    }

    private void signed(Req r) {
        String ts = r.header("timestamp"), sign = r.header("sign");
        String expected = Store.md5Hex((store.state.appKey + r.path + ts).getBytes(StandardCharsets.UTF_8));
        if (ts == null || !expected.equals(sign)) throw new Fail(997, "签名错误");
    }

    private Reply region(Req r) {
        if (store.userByLogin(Store.str(r.obj(), "login_name")) == null) throw new Fail(994, "用户名或密码错误");
        JsonObject urls = new JsonObject();
        urls.addProperty("storage_center_url", "{base}/storage/");
        urls.addProperty("heartbeat_platform_url", "{base}/api/v2/heartbeat");
        urls.addProperty("zaiclass_url", "{base}/web/resource_center");
        urls.addProperty("student_password_set_url", "{base}/web/student_password");
        return ok(urls);
    }

    private Reply login(Req r) {
        JsonObject body = r.obj();
        JsonObject user = store.userByLogin(Store.str(body, "login_name"));
        String password = Store.decodePassword(Store.str(body, "password"));
        if (user == null || password == null || !password.equals(Store.str(user, "password"))) {
            throw new Fail(994, "用户名或密码错误");
        }
        String type = Store.str(user, "user_type_code");
        if (!type.equals("01") && !type.equals("02")) throw new Fail(992, "不支持的用户类型");
        byte[] t = new byte[16];
        new SecureRandom().nextBytes(t);
        String token = Store.hex(t);
        store.state.tokens.put(token, Store.str(user, "user_id"));
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("user_client_id", "client_" + Store.str(user, "user_id"));
        d.add("user", Store.publicUser(user));
        return ok(d);
    }

    private Reply password(Req r, JsonObject user) {
        JsonObject body = r.obj();
        String old = Store.decodePassword(Store.str(body, "old_password"));
        String pwd = Store.decodePassword(Store.str(body, "password"));
        if (old == null || !old.equals(Store.str(user, "password"))) throw new Fail(994, "原密码错误");
        if (pwd == null || pwd.isEmpty()) throw new Fail(0, "新密码无效");
        user.addProperty("password", pwd);
        store.state.tokens.values().removeIf(Store.str(user, "user_id")::equals);
        return ok("密码修改成功");
    }

    // ---- app, books, resources ----

    private Reply redirect(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) throw new Fail(0, "跳转地址无效");
        Reply reply = new Reply();
        reply.status = 302;
        reply.location = url;
        return reply;
    }

    /** Fetches url (outside the store lock, since it may be this server) and hands its JSON on. */
    private Reply forward(Req r) throws IOException {
        synchronized (store) {
            signed(r);
        }
        String url = r.q("url");
        if (!url.startsWith("http://") && !url.startsWith("https://")) throw new Fail(0, "转发地址无效");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try (InputStream in = c.getInputStream()) {
            return ok(JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)));
        } catch (IOException | RuntimeException e) {
            throw new Fail(0, "转发失败");
        } finally {
            c.disconnect();
        }
    }

    private Reply heartbeat(Req r) {
        JsonObject beat = r.obj();
        beat.addProperty("server_time", Store.now());
        store.state.heartbeats.put(Store.str(beat, "devId"), beat);
        return ok("ok");
    }

    private Reply logUpload(Req r, String uid) throws IOException {
        JsonElement body = r.json();
        JsonArray rows = body.isJsonArray() ? body.getAsJsonArray()
                : body.getAsJsonObject().has("logs") ? body.getAsJsonObject().getAsJsonArray("logs") : new JsonArray();
        StringBuilder lines = new StringBuilder();
        for (JsonElement row : rows) {
            JsonObject line = new JsonObject();
            line.addProperty("user_id", uid);
            line.addProperty("received", Store.now());
            line.add("log", row);
            lines.append(Store.GSON.toJson(line)).append('\n');
        }
        Files.write(new File(dataDir, "logs.jsonl").toPath(), lines.toString().getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return ok(rows.size());
    }

    private JsonArray books(JsonObject user, String list) {
        JsonArray out = new JsonArray();
        if (user.has(list)) {
            for (JsonElement id : user.getAsJsonArray(list)) {
                JsonObject b = books.get(id.getAsString());
                if (b != null) out.add(b);
            }
        }
        return out;
    }

    private boolean hasBook(JsonObject user, String bookId) {
        for (JsonElement b : books(user, "current_books")) if (Store.str(b.getAsJsonObject(), "book_id").equals(bookId)) return true;
        for (JsonElement b : books(user, "history_books")) if (Store.str(b.getAsJsonObject(), "book_id").equals(bookId)) return true;
        return false;
    }

    private Reply bookUse(Req r, JsonObject user) {
        JsonObject body = r.obj();
        String bookId = Store.str(body, "book_id");
        boolean enable = hasBook(user, bookId);
        if (enable) {
            JsonObject use = new JsonObject();
            use.addProperty("user_id", Store.str(user, "user_id"));
            use.addProperty("book_id", bookId);
            use.addProperty("device_code", Store.str(body, "device_code"));
            use.addProperty("time", Store.now());
            store.state.bookUse.add(use);
        }
        JsonObject d = new JsonObject();
        d.addProperty("book_id", bookId);
        d.addProperty("enable", enable);
        return ok(d);
    }

    private Reply resources(Req r, JsonObject user, boolean byKeyword) {
        JsonArray out = new JsonArray();
        String keyword = r.q("keywords").trim().toLowerCase();
        String page = r.q("pageIndex");
        for (JsonElement e : resources) {
            JsonObject res = e.getAsJsonObject();
            String bookId = Store.str(res, "book_id");
            boolean match;
            if (byKeyword) {
                match = !keyword.isEmpty() && hasBook(user, bookId)
                        && (Store.str(res, "title") + " " + Store.str(res, "brief")).toLowerCase().contains(keyword);
            } else {
                long p = page.isEmpty() ? -1 : toLong(page) + 1;
                match = bookId.equals(r.q("textbookCode"))
                        && (p < 0 || p >= Store.num(res, "start_page") && p <= Store.num(res, "end_page"));
            }
            if (match) out.add(res);
        }
        return ok(out);
    }

    private Reply storage(Req r) throws IOException {
        userOf(r);
        if (r.body.length == 0) throw new Fail(0, "文件为空");
        String md5 = Store.md5Hex(r.body);
        String given = r.header("Content-MD5");
        if (given != null && !given.trim().isEmpty() && !given.trim().equalsIgnoreCase(md5)
                && !given.trim().equals(Base64.getEncoder().encodeToString(hexBytes(md5)))) {
            throw new Fail(0, "文件校验失败");
        }
        String name = r.path.substring("/storage/".length()).replaceAll(".*/", "").replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty()) name = "file";
        String stored = store.nextId() + "_" + name;
        SeedData.write(new File(dataDir, "files/upload/" + stored), r.body);
        JsonObject d = new JsonObject();
        d.addProperty("code", 200);
        d.addProperty("url", "{base}/files/upload/" + stored);
        d.addProperty("md5", md5);
        return json(d);
    }

    private Reply file(File root, String rel) throws IOException {
        File f = new File(root, rel);
        if (!f.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator) || !f.isFile()) {
            throw new Fail(404, "no such file");
        }
        Reply reply = new Reply();
        reply.file = f;
        reply.type = contentType(f.getName());
        return reply;
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "pdf": return "application/pdf";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "wav": return "audio/wav";
            case "mp3": return "audio/mpeg";
            case "amr": return "audio/amr";
            case "mp4": return "video/mp4";
            case "zip": return "application/zip";
            case "apk": return "application/vnd.android.package-archive";
            case "jar": return "application/java-archive";
            case "html": return "text/html; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    // ---- notes ----

    /** Creates a note, or changes the caller's note named by "id". Null when type or book is missing. */
    private Note saveNote(JsonObject user, JsonObject req) {
        String type = Store.str(req, "note_type");
        JsonObject ann = req.has("annotation") && req.get("annotation").isJsonObject()
                ? req.getAsJsonObject("annotation").deepCopy() : new JsonObject();
        if (!NOTE_TYPES.contains(type) || Store.str(ann, "book_id").isEmpty()) return null;
        String uid = Store.str(user, "user_id");
        Note n = store.note(Store.num(req, "id"));
        if (n == null || !n.user_code.equals(uid)) {
            n = new Note();
            n.id = store.nextId();
            n.insert_time = Store.now();
            store.state.notes.add(n);
        }
        n.user_code = uid;
        n.user_name = Store.str(user, "user_name");
        n.class_id = Store.str(req, "class_id");
        if (n.class_id.isEmpty() && !Store.isTeacher(user) && !Store.classesOf(user).isEmpty()) {
            n.class_id = Store.classesOf(user).get(0);
        }
        n.book_id = Store.str(ann, "book_id");
        n.caption = Store.str(req, "caption");
        n.note_type = type;
        n.addition_note = Store.str(req, "addition_note");
        n.content = Store.str(req, "content");
        n.local_id = Store.num(req, "local_id");
        ann.remove("insert_time");
        n.annotation = ann;
        n.tags = new ArrayList<>();
        if (req.has("tags") && req.get("tags").isJsonArray()) {
            for (JsonElement t : req.getAsJsonArray("tags")) {
                Tag tag = store.tag(t.getAsLong());
                if (tag != null && tag.user_code.equals(uid)) n.tags.add(tag.id);
            }
        }
        n.attaches = req.has("attaches") && req.get("attaches").isJsonArray() && req.getAsJsonArray("attaches").size() > 0
                ? req.getAsJsonArray("attaches") : null;
        return n;
    }

    private JsonObject noteResult(long localId, Note n, Share s) {
        JsonObject d = new JsonObject();
        d.addProperty("local_id", localId);
        d.addProperty("annotation_id", n == null ? 0 : n.id);
        d.addProperty("share_id", s == null ? 0 : s.id);
        return d;
    }

    private Reply uploadNotes(Req r, JsonObject user) {
        JsonElement body = r.json();
        if (!body.isJsonArray()) throw new Fail(0, "请求数据格式错误");
        JsonArray out = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            Note n = e.isJsonObject() ? saveNote(user, e.getAsJsonObject()) : null;
            out.add(noteResult(e.isJsonObject() ? Store.num(e.getAsJsonObject(), "local_id") : 0, n, null));
        }
        return ok(out);
    }

    /** Uploads notes and shares them: a teacher to new Share folders of classes, a student to a Task folder or a teacher. */
    private Reply localShare(Req r, JsonObject user) {
        JsonObject req = r.obj();
        JsonArray anns = req.has("annotations") ? req.getAsJsonArray("annotations") : new JsonArray();
        List<JsonObject> classes = new ArrayList<>();
        Folder target = null;
        String teacher = null;
        JsonObject folderSpec = req.has("folder") && req.get("folder").isJsonObject() ? req.getAsJsonObject("folder") : new JsonObject();
        if (Store.isTeacher(user)) {
            for (JsonElement c : folderSpec.has("classes") ? folderSpec.getAsJsonArray("classes") : new JsonArray()) {
                if (!Store.classesOf(user).contains(Store.str(c.getAsJsonObject(), "class_id"))) throw new Fail(0, "班级不可用");
                classes.add(c.getAsJsonObject());
            }
            if (classes.isEmpty()) throw new Fail(0, "请选择班级");
        } else {
            JsonObject spec = req.has("share") && req.get("share").isJsonObject() ? req.getAsJsonObject("share") : new JsonObject();
            if (Store.num(spec, "folder_id") > 0) target = taskFolderFor(user, Store.num(spec, "folder_id"));
            else teacher = teacherFor(user, Store.str(spec, "teacher_code"));
        }
        List<Folder> folders = new ArrayList<>();
        for (JsonObject c : classes) {
            String name = Store.str(folderSpec, "name");
            folders.add(newFolder(user, name.isEmpty() ? "共享笔记" : name, "Share", Store.str(folderSpec, "book_id"),
                    Store.str(c, "class_id"), Store.str(c, "class_name"), ""));
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : anns) {
            Note n = e.isJsonObject() ? saveNote(user, e.getAsJsonObject()) : null;
            Share first = null;
            if (n != null) {
                if (folders.isEmpty()) first = addShare(user, n, target, teacher);
                for (Folder f : folders) {
                    Share s = addShare(user, n, f, null);
                    if (first == null) first = s;
                }
            }
            out.add(noteResult(e.isJsonObject() ? Store.num(e.getAsJsonObject(), "local_id") : 0, n, first));
        }
        return ok(out);
    }

    /** Shares cloud notes already uploaded (GeniusNoteShareInfo). */
    private Reply share(Req r, JsonObject user) {
        JsonObject req = r.obj();
        String uid = Store.str(user, "user_id");
        List<Note> notes = new ArrayList<>();
        for (JsonElement id : req.has("ids") ? req.getAsJsonArray("ids") : new JsonArray()) {
            Note n = store.note(id.getAsLong());
            if (n != null && n.user_code.equals(uid)) notes.add(n);
        }
        if (notes.isEmpty()) throw new Fail(0, "没有可共享的笔记");
        int count = 0;
        if (Store.isTeacher(user)) {
            for (JsonElement c : req.has("classes") ? req.getAsJsonArray("classes") : new JsonArray()) {
                Folder f = store.folder(Store.num(c.getAsJsonObject(), "folder_id"));
                if (f == null || !f.owner.equals(uid)) continue;
                for (Note n : notes) {
                    addShare(user, n, f, null);
                    count++;
                }
            }
            if (count == 0) throw new Fail(0, "共享文件夹不存在");
        } else {
            Folder f = Store.num(req, "folder_id") > 0 ? taskFolderFor(user, Store.num(req, "folder_id")) : null;
            String teacher = f == null ? teacherFor(user, Store.str(req, "teacher_code")) : null;
            for (Note n : notes) {
                addShare(user, n, f, teacher);
                count++;
            }
        }
        return ok(count);
    }

    /** A Task folder of the student's class that is still open. */
    private Folder taskFolderFor(JsonObject student, long folderId) {
        Folder f = store.folder(folderId);
        if (f == null || !f.type.equals("Task") || !Store.classesOf(student).contains(f.class_id) || expired(f)) {
            throw new Fail(0, "文件夹不可用");
        }
        return f;
    }

    /** A teacher (by user id or login name) teaching the student's class. */
    private String teacherFor(JsonObject student, String code) {
        JsonObject t = store.user(code);
        if (t == null) t = store.userByLogin(code);
        if (t == null || !Store.isTeacher(t)) throw new Fail(0, "老师不存在");
        for (String c : Store.classesOf(t)) {
            if (Store.classesOf(student).contains(c)) return Store.str(t, "user_id");
        }
        throw new Fail(0, "老师不存在");
    }

    private static boolean expired(Folder f) {
        if (f.expire_date == null || f.expire_date.isEmpty()) return false;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(f.expire_date).getTime() < System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    private Share addShare(JsonObject user, Note n, Folder f, String teacher) {
        Long folderId = f == null ? null : f.id;
        for (Share s : store.state.shares) {
            if (s.note_id == n.id && Objects.equals(s.folder_id, folderId) && Objects.equals(s.to_teacher, teacher)) return s;
        }
        Share s = new Share();
        s.id = store.nextId();
        s.note_id = n.id;
        s.folder_id = folderId;
        s.to_teacher = teacher;
        s.from_user = Store.str(user, "user_id");
        s.class_id = f != null ? f.class_id : n.class_id;
        s.insert_time = Store.now();
        store.state.shares.add(s);
        return s;
    }

    private Folder newFolder(JsonObject owner, String name, String type, String bookId, String classId, String className, String expire) {
        Folder f = new Folder();
        f.id = store.nextId();
        f.owner = Store.str(owner, "user_id");
        f.name = name;
        f.type = type;
        f.book_id = bookId;
        f.class_id = classId;
        f.class_name = className;
        f.expire_date = expire;
        f.insert_time = Store.now();
        store.state.folders.add(f);
        return f;
    }

    private Reply createFolders(Req r, JsonObject user) {
        if (!Store.isTeacher(user)) throw new Fail(0, "无权限");
        JsonObject req = r.obj();
        String name = Store.str(req, "name").trim(), type = Store.str(req, "type");
        if (name.isEmpty()) throw new Fail(0, "文件夹名称为空");
        if (!type.equals("Task") && !type.equals("Share")) throw new Fail(0, "文件夹类型错误");
        JsonArray out = new JsonArray();
        for (JsonElement c : req.has("classes") ? req.getAsJsonArray("classes") : new JsonArray()) {
            String classId = Store.str(c.getAsJsonObject(), "class_id");
            if (!Store.classesOf(user).contains(classId)) throw new Fail(0, "班级不可用");
        }
        for (JsonElement c : req.has("classes") ? req.getAsJsonArray("classes") : new JsonArray()) {
            JsonObject cls = c.getAsJsonObject();
            Folder f = newFolder(user, name, type, Store.str(req, "book_id"), Store.str(cls, "class_id"),
                    Store.str(cls, "class_name"), Store.str(req, "expire_date"));
            JsonObject d = new JsonObject();
            d.addProperty("folder_id", f.id);
            d.addProperty("class_id", f.class_id);
            out.add(d);
        }
        if (out.size() == 0) throw new Fail(0, "请选择班级");
        return ok(out);
    }

    private Reply modifyFolder(Req r, String uid) {
        JsonObject req = r.obj();
        Folder f = store.folder(Store.num(req, "id"));
        if (f == null || !f.owner.equals(uid)) throw new Fail(0, "文件夹不存在");
        if (!Store.str(req, "name").trim().isEmpty()) f.name = Store.str(req, "name").trim();
        if (req.has("expire_date") && !req.get("expire_date").isJsonNull()) f.expire_date = Store.str(req, "expire_date");
        return ok(f.id);
    }

    /** The caller's folders of a book (and class), for moving shared notes into. */
    private Reply shareFolders(Req r, String uid) {
        JsonArray out = new JsonArray();
        for (Folder f : store.state.folders) {
            if (f.owner.equals(uid) && f.book_id.equals(r.q("book_id"))
                    && (r.q("class_id").isEmpty() || f.class_id.equals(r.q("class_id")))) {
                out.add(folderModel(f, new JsonArray()));
            }
        }
        return json(out);
    }

    /** Open Task folders of the caller's class for a book: a student's share targets. */
    private Reply taskFolders(Req r, JsonObject user) {
        List<String> classes = Store.classesOf(user);
        String classId = r.q("class_id");
        JsonArray out = new JsonArray();
        for (Folder f : store.state.folders) {
            if (f.type.equals("Task") && f.book_id.equals(r.q("book_id")) && classes.contains(f.class_id)
                    && (classId.isEmpty() || classId.equals("null") || f.class_id.equals(classId)) && !expired(f)) {
                JsonObject d = new JsonObject();
                d.addProperty("id", f.id);
                d.addProperty("name", f.name);
                out.add(d);
            }
        }
        return json(out);
    }

    private Reply deleteNotes(Req r, String uid) {
        JsonElement body = r.json();
        if (!body.isJsonArray()) throw new Fail(0, "请求数据格式错误");
        int deleted = 0;
        for (JsonElement id : body.getAsJsonArray()) {
            Note n = store.note(toLong(id.getAsString()));
            if (n != null && n.user_code.equals(uid)) {
                store.state.notes.remove(n);
                store.state.shares.removeIf(s -> s.note_id == n.id);
                deleted++;
            }
        }
        return ok(deleted);
    }

    private Reply move(Req r, String uid) {
        JsonObject req = r.obj();
        Share s = store.share(Store.num(req, "share_id"));
        Folder target = store.folder(Store.num(req, "folder_id"));
        Note n = s == null ? null : store.note(s.note_id);
        Folder from = s == null || s.folder_id == null ? null : store.folder(s.folder_id);
        boolean mine = s != null && (uid.equals(s.to_teacher) || from != null && from.owner.equals(uid));
        if (!mine || n == null || target == null || !target.owner.equals(uid) || !target.book_id.equals(n.book_id)) {
            throw new Fail(0, "移动失败");
        }
        s.folder_id = target.id;
        s.class_id = target.class_id;
        return ok(s.id);
    }

    /**
     * Recalls shares by id, or a folder: the owner's folder goes with all its shares, in anyone
     * else's folder only the caller's shares go. data = how many ids could not be recalled.
     */
    private Reply recall(Req r, String uid) {
        JsonObject req = r.obj();
        List<Long> ids = new ArrayList<>();
        if (req.has("share_ids")) for (JsonElement e : req.getAsJsonArray("share_ids")) ids.add(e.getAsLong());
        if (Store.num(req, "folder_id") != 0) ids.add(Store.num(req, "folder_id"));
        int failed = ids.isEmpty() ? 1 : 0;
        for (long id : ids) {
            Share s = store.share(id);
            Folder f = store.folder(id);
            boolean done = false;
            if (s != null && s.from_user.equals(uid)) {
                done = store.state.shares.remove(s);
            } else if (f != null && f.owner.equals(uid)) {
                store.state.shares.removeIf(x -> Objects.equals(x.folder_id, f.id));
                done = store.state.folders.remove(f);
            } else if (f != null) {
                done = store.state.shares.removeIf(x -> Objects.equals(x.folder_id, f.id) && x.from_user.equals(uid));
            }
            if (!done) failed++;
        }
        return ok(failed);
    }

    private Reply coords(Req r, JsonObject user) {
        JsonElement body = r.json();
        if (!body.isJsonArray()) throw new Fail(0, "请求数据格式错误");
        JsonArray out = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject q = e.getAsJsonObject();
            Share s = store.share(Store.num(q, "share_id"));
            Note n = Store.num(q, "annotation_id") != 0 ? store.note(Store.num(q, "annotation_id"))
                    : s == null ? null : store.note(s.note_id);
            if (n == null || !canSee(user, n)) continue;
            JsonObject d = new JsonObject();
            d.addProperty("annotation_id", n.id);
            d.addProperty("share_id", s == null ? 0 : s.id);
            d.addProperty("coord", coord(n));
            out.add(d);
        }
        return ok(out);
    }

    private boolean canSee(JsonObject user, Note n) {
        String uid = Store.str(user, "user_id");
        if (n.user_code.equals(uid)) return true;
        for (Share s : store.state.shares) {
            if (s.note_id == n.id && canSee(user, s)) return true;
        }
        return false;
    }

    private boolean canSee(JsonObject user, Share s) {
        String uid = Store.str(user, "user_id");
        if (s.from_user.equals(uid) || uid.equals(s.to_teacher)) return true;
        Folder f = s.folder_id == null ? null : store.folder(s.folder_id);
        return f != null && (f.owner.equals(uid) || f.type.equals("Share") && Store.classesOf(user).contains(f.class_id));
    }

    // ---- note lists ----

    /** One list row and what it is sorted (newest id first), filtered and searched by. */
    private static class Row {
        long order;
        String classId, text;
        JsonObject model;
    }

    private Reply queryNotes(Req r, JsonObject user, String bookId, int type) {
        JsonObject q = r.obj();
        String uid = Store.str(user, "user_id");
        boolean teacher = Store.isTeacher(user);
        List<Row> rows = new ArrayList<>();
        if (type == 1) {
            for (Note n : store.state.notes) {
                if (n.user_code.equals(uid) && n.book_id.equals(bookId)) rows.add(noteRow(n, null));
            }
        } else if (type == 2 && teacher) {
            for (Folder f : store.state.folders) {
                if (f.owner.equals(uid) && f.book_id.equals(bookId) && f.type.equals("Share")) rows.add(folderRow(f, sharesIn(f, null)));
            }
        } else if (type == 2) {
            Map<Long, List<Share>> byFolder = new LinkedHashMap<>();
            for (Share s : store.state.shares) {
                Note n = store.note(s.note_id);
                if (!s.from_user.equals(uid) || n == null || !n.book_id.equals(bookId)) continue;
                if (s.folder_id == null) rows.add(noteRow(n, s));
                else byFolder.computeIfAbsent(s.folder_id, k -> new ArrayList<>()).add(s);
            }
            for (Map.Entry<Long, List<Share>> e : byFolder.entrySet()) {
                Folder f = store.folder(e.getKey());
                if (f != null) rows.add(folderRow(f, e.getValue()));
            }
        } else if (type == 3 && teacher) {
            for (Folder f : store.state.folders) {
                if (f.owner.equals(uid) && f.book_id.equals(bookId) && f.type.equals("Task")) rows.add(folderRow(f, sharesIn(f, null)));
            }
            for (Share s : store.state.shares) {
                Note n = store.note(s.note_id);
                if (uid.equals(s.to_teacher) && s.folder_id == null && n != null && n.book_id.equals(bookId)) rows.add(noteRow(n, s));
            }
        } else if (type == 3) {
            for (Folder f : store.state.folders) {
                if (f.type.equals("Share") && f.book_id.equals(bookId) && !f.owner.equals(uid)
                        && Store.classesOf(user).contains(f.class_id)) {
                    rows.add(folderRow(f, sharesIn(f, null)));
                }
            }
        }
        List<String> classIds = new ArrayList<>();
        if (teacher && q.has("class_ids") && q.get("class_ids").isJsonArray()) {
            for (JsonElement c : q.getAsJsonArray("class_ids")) classIds.add(c.getAsString());
        }
        String keyword = Store.str(q, "keyword").trim().toLowerCase();
        rows.removeIf(row -> !classIds.isEmpty() && !classIds.contains(row.classId)
                || !keyword.isEmpty() && !row.text.toLowerCase().contains(keyword));
        rows.sort(Comparator.comparingLong((Row row) -> row.order).reversed());
        int offset = (int) Math.min(rows.size(), Math.max(0, Store.num(q, "offset_time")));
        long ps = Store.num(q, "ps") > 0 ? Store.num(q, "ps") : 30;
        int end = (int) Math.min(rows.size(), offset + ps);
        JsonArray annotations = new JsonArray();
        for (Row row : rows.subList(offset, end)) annotations.add(row.model);
        JsonObject out = new JsonObject();
        out.addProperty("code", 1);
        out.add("annotations", annotations);
        out.addProperty("has_more", end < rows.size());
        out.addProperty("next_offset_time", String.valueOf(end));
        return json(out);
    }

    private List<Share> sharesIn(Folder f, String fromUser) {
        List<Share> list = new ArrayList<>();
        for (Share s : store.state.shares) {
            if (Objects.equals(s.folder_id, f.id) && (fromUser == null || s.from_user.equals(fromUser))) list.add(s);
        }
        return list;
    }

    private Row noteRow(Note n, Share s) {
        Row row = new Row();
        row.order = s == null ? n.id : s.id;
        row.classId = s == null ? n.class_id : s.class_id;
        row.text = n.caption + " " + n.content + " " + n.addition_note + " " + n.user_name;
        row.model = noteModel(n, s);
        return row;
    }

    private Row folderRow(Folder f, List<Share> shares) {
        JsonArray children = new JsonArray();
        Row row = new Row();
        row.order = f.id;
        for (Share s : shares) {
            Note n = store.note(s.note_id);
            if (n == null) continue;
            children.add(noteModel(n, s));
            row.order = Math.max(row.order, s.id);
        }
        row.classId = f.class_id;
        row.text = f.name;
        row.model = folderModel(f, children);
        return row;
    }

    /** A note as the app's NoteInfoResponse.DataModel. */
    private JsonObject noteModel(Note n, Share s) {
        JsonObject d = new JsonObject();
        d.addProperty("id", n.id);
        d.addProperty("isFolder", false);
        d.addProperty("caption", n.caption);
        d.addProperty("insert_time", s == null ? n.insert_time : s.insert_time);
        d.addProperty("share_id", s == null ? 0 : s.id);
        d.addProperty("class_id", n.class_id);
        d.addProperty("content", n.content);
        d.addProperty("note_type", n.note_type);
        d.addProperty("user_code", n.user_code);
        d.addProperty("user_name", n.user_name);
        d.addProperty("addition_note", n.addition_note);
        // free-brush strokes can be long: they come from /annotation/coords
        if (!n.note_type.equals("NoteFreedom")) d.addProperty("coord", coord(n));
        if (n.attaches != null) d.add("attaches", n.attaches);
        JsonArray tagModels = new JsonArray();
        for (long id : n.tags) {
            Tag t = store.tag(id);
            if (t == null) continue;
            JsonObject tm = new JsonObject();
            tm.addProperty("tag_id", t.id);
            tm.addProperty("tag_name", t.name);
            tagModels.add(tm);
        }
        if (tagModels.size() > 0) d.add("tag_models", tagModels);
        JsonObject a = n.annotation.deepCopy();
        a.remove("coord");
        a.addProperty("book_id", n.book_id);
        a.addProperty("insert_time", n.insert_time);
        d.add("annotation", a);
        return d;
    }

    /** A folder as a DataModel with isFolder set; its notes in "annotations". */
    private JsonObject folderModel(Folder f, JsonArray children) {
        List<String> submitted = new ArrayList<>();
        for (Share s : sharesIn(f, null)) if (!submitted.contains(s.from_user) && !s.from_user.equals(f.owner)) submitted.add(s.from_user);
        JsonObject d = new JsonObject();
        d.addProperty("id", f.id);
        d.addProperty("isFolder", true);
        d.addProperty("caption", f.name);
        d.addProperty("insert_time", f.insert_time);
        if (f.expire_date != null && !f.expire_date.isEmpty()) d.addProperty("end_time", f.expire_date);
        d.addProperty("share_id", f.id);
        d.addProperty("class_id", f.class_id);
        d.addProperty("share_student_count", submitted.size());
        d.addProperty("student_count", store.studentsOf(f.class_id).size());
        JsonObject a = new JsonObject();
        a.addProperty("book_id", f.book_id);
        a.addProperty("insert_time", f.insert_time);
        d.add("annotation", a);
        d.add("annotations", children);
        return d;
    }

    /** A folder's content: for the owner of a Task folder one sub-folder per student of the class. */
    private Reply folderNotes(JsonObject user, long folderId) {
        Folder f = store.folder(folderId);
        String uid = Store.str(user, "user_id");
        if (f == null) throw new Fail(0, "文件夹不存在");
        boolean owner = f.owner.equals(uid);
        if (!owner && !Store.classesOf(user).contains(f.class_id)) throw new Fail(0, "无权查看");
        JsonArray annotations = new JsonArray();
        if (f.type.equals("Task") && owner) {
            for (JsonObject student : store.studentsOf(f.class_id)) {
                Row row = folderRow(f, sharesIn(f, Store.str(student, "user_id")));
                JsonObject d = new JsonObject();
                d.addProperty("id", Store.num(student, "user_id"));
                d.addProperty("isFolder", true);
                d.addProperty("caption", Store.str(student, "user_name"));
                d.addProperty("user_code", Store.str(student, "user_id"));
                d.addProperty("insert_time", f.insert_time);
                d.add("annotations", row.model.getAsJsonArray("annotations"));
                annotations.add(d);
            }
        } else {
            for (Share s : sharesIn(f, f.type.equals("Task") ? uid : null)) {
                Note n = store.note(s.note_id);
                if (n != null) annotations.add(noteModel(n, s));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", 1);
        out.addProperty("caption", f.name);
        if (f.expire_date != null && !f.expire_date.isEmpty()) out.addProperty("end_time", f.expire_date);
        out.add("annotations", annotations);
        return json(out);
    }

    private static String coord(Note n) {
        JsonElement c = n.annotation.get("coord");
        return c == null || c.isJsonNull() ? "" : c.isJsonPrimitive() ? c.getAsString() : c.toString();
    }

    // ---- labels ----

    private Reply saveTag(Req r, String uid) {
        JsonObject req = r.obj();
        String name = Store.str(req, "tag_name").trim(), bookId = Store.str(req, "book_id");
        if (name.isEmpty()) throw new Fail(0, "标签名称为空");
        Tag same = null;
        int count = 0;
        for (Tag t : store.state.tags) {
            if (t.user_code.equals(uid) && t.book_id.equals(bookId)) {
                count++;
                if (t.name.equals(name)) same = t;
            }
        }
        Tag tag;
        if (r.method.equals("PUT")) {
            tag = store.tag(Store.num(req, "tag_id"));
            if (tag == null || !tag.user_code.equals(uid)) throw new Fail(0, "标签不存在");
            if (same != null && same != tag) throw new Fail(0, "标签已存在");
            tag.name = name;
        } else if (same != null) {
            tag = same;
        } else {
            if (count >= 20) throw new Fail(0, "标签库已满");
            tag = new Tag();
            tag.id = store.nextId();
            tag.user_code = uid;
            tag.book_id = bookId;
            tag.name = name;
            store.state.tags.add(tag);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", tag.id);
        return ok(d);
    }

    private Reply deleteTag(long id, String uid) {
        Tag tag = store.tag(id);
        if (tag == null || !tag.user_code.equals(uid)) throw new Fail(0, "标签不存在");
        store.state.tags.remove(tag);
        for (Note n : store.state.notes) n.tags.remove(tag.id);
        return ok(id);
    }

    private Reply tagList(String bookId, String userId) {
        JsonArray out = new JsonArray();
        for (Tag t : store.state.tags) {
            if (!t.user_code.equals(userId) || !t.book_id.equals(bookId)) continue;
            int used = 0;
            for (Note n : store.state.notes) if (n.user_code.equals(userId) && n.tags.contains(t.id)) used++;
            JsonObject d = new JsonObject();
            d.addProperty("tag_id", t.id);
            d.addProperty("use_count", used);
            d.addProperty("tag_name", t.name);
            out.add(d);
        }
        return json(out);
    }

    // ---- web pages ----

    private Reply web(Req r) {
        String p = r.path;
        StringBuilder body = new StringBuilder();
        String title;
        if (p.equals("/web/license") || p.equals("/web/privacy")) {
            title = p.endsWith("license") ? "软件许可协议" : "隐私协议";
            body.append("<p>本服务为本机替代服务器，仅用于开发与测试。账号、笔记和上传文件只保存在本机数据目录中。</p>");
        } else if (p.equals("/web/resource_center")) {
            title = "资源中心";
            JsonObject user = store.user(r.q("user_id"));
            if (user == null) throw new Fail(404, "no such user");
            body.append("<ul>");
            for (JsonElement b : books(user, "current_books")) {
                String bookId = Store.str(b.getAsJsonObject(), "book_id");
                body.append("<li>").append(esc(Store.str(b.getAsJsonObject(), "book_full_name"))).append("<ul>");
                for (JsonElement e : resources) {
                    JsonObject res = e.getAsJsonObject();
                    if (Store.str(res, "book_id").equals(bookId)) {
                        body.append("<li><a href=\"/web/resource?id=").append(Store.num(res, "id")).append("\">")
                                .append(esc(Store.str(res, "title"))).append("</a></li>");
                    }
                }
                body.append("</ul></li>");
            }
            body.append("</ul>");
        } else if (p.equals("/web/resource")) {
            JsonObject res = null;
            for (JsonElement e : resources) if (Store.num(e.getAsJsonObject(), "id") == toLong(r.q("id"))) res = e.getAsJsonObject();
            if (res == null) throw new Fail(404, "no such resource");
            title = Store.str(res, "title");
            body.append("<p>").append(esc(Store.str(res, "resourceType"))).append(" · ").append(esc(Store.str(res, "fromType")))
                    .append("</p><p>").append(esc(Store.str(res, "brief"))).append("</p><img src=\"")
                    .append(esc(Store.str(res, "smallPicUrl"))).append("\"/>");
        } else if (p.startsWith("/web/extra/") || p.equals("/web/exercise")) {
            JsonObject book = books.get(r.q("bid"));
            title = p.endsWith("read") ? "有声朗读" : "章节练习";
            body.append("<p>").append(esc(book == null ? "" : Store.str(book, "book_full_name"))).append(" 第")
                    .append(esc(r.q("page"))).append("页</p>");
        } else if (p.equals("/web/student_password")) {
            title = "设置学生密码";
            body.append(studentPasswordPage(r));
        } else {
            throw new Fail(404, "no such page");
        }
        Reply reply = new Reply();
        reply.type = "text/html; charset=utf-8";
        reply.text = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
        return reply;
    }

    /** Lists the students of a teacher's classes; the form POST sets one student's password. */
    private String studentPasswordPage(Req r) {
        String teacherId = r.q("userId");
        StringBuilder sb = new StringBuilder();
        if (r.method.equals("POST")) {
            Map<String, String> form = new HashMap<>();
            parseForm(new String(r.body, StandardCharsets.UTF_8), form);
            teacherId = form.getOrDefault("userId", "");
            JsonObject teacher = store.user(teacherId), student = store.user(form.getOrDefault("student_id", ""));
            String pwd = form.getOrDefault("password", "");
            boolean allowed = teacher != null && student != null && Store.isTeacher(teacher) && !Store.isTeacher(student)
                    && Store.classesOf(teacher).containsAll(Store.classesOf(student)) && pwd.length() >= 6;
            if (allowed) student.addProperty("password", pwd);
            sb.append("<p>").append(allowed ? "密码已修改" : "修改失败（密码至少6位）").append("</p>");
        }
        JsonObject teacher = store.user(teacherId);
        if (teacher == null || !Store.isTeacher(teacher)) return sb.append("<p>仅限老师使用</p>").toString();
        for (String classId : Store.classesOf(teacher)) {
            for (JsonObject s : store.studentsOf(classId)) {
                sb.append("<form method=\"post\" action=\"/web/student_password\"><input type=\"hidden\" name=\"userId\" value=\"")
                        .append(esc(teacherId)).append("\"/><input type=\"hidden\" name=\"student_id\" value=\"")
                        .append(esc(Store.str(s, "user_id"))).append("\"/>").append(esc(Store.str(s, "user_name")))
                        .append(" (").append(esc(Store.str(s, "login_name"))).append(") <input type=\"password\" name=\"password\"/>")
                        .append("<button type=\"submit\">保存</button></form>");
            }
        }
        return sb.toString();
    }

    // ---- helpers ----

    private static Reply ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.add("data", Store.GSON.toJsonTree(data));
        return json(o);
    }

    private static Reply fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (message != null) o.addProperty("data", message);
        return json(o);
    }

    private static Reply json(JsonElement e) {
        Reply reply = new Reply();
        reply.text = Store.GSON.toJson(e);
        return reply;
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static byte[] hexBytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        return b;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
