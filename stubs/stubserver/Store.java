/*
 * Holds all of the server's data in one State object that Gson reads from and writes to state.json
 * in the data folder. On the first start it makes a random 16-byte hex signing key, adds the seed
 * users and saves at once. save writes a .tmp file and then moves it over state.json, so a failed
 * write leaves the previous file in place. Notes, folders, shares, tags and stored files all take
 * ids from one counter that starts after 100000, and every lookup is a linear scan. Only save is
 * synchronized, so callers must hold their own lock around reads and changes. decodePassword gives
 * null on any decoding failure.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * State of the replacement server (accounts, login tokens, notes, folders, shares, labels, usage
 * records), kept in dataDir/state.json and rewritten after every change.
 */
class Store {

    /** Key and IV of the app's password encoding (its PasswordUtil placeholder). */
    private static final String PASSWORD_KEY = "YOUR_AES_KEY_16B";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static class Note {
        long id, local_id;
        String user_code, user_name, class_id, book_id, caption, note_type, addition_note, content, insert_time;
        JsonObject annotation;
        List<Long> tags = new ArrayList<>();
        JsonArray attaches;
    }

    static class Folder {
        long id;
        String owner, book_id, name, type, class_id, class_name, expire_date, insert_time;
    }

    static class Share {
        long id, note_id;
        Long folder_id;
        String from_user, to_teacher, class_id, insert_time;
    }

    static class Tag {
        long id;
        String user_code, book_id, name;
    }

    static class State {
        String appKey;
        long seq = 100000;
        List<JsonObject> users = new ArrayList<>();
        Map<String, String> tokens = new HashMap<>();
        List<Note> notes = new ArrayList<>();
        List<Folder> folders = new ArrayList<>();
        List<Share> shares = new ArrayList<>();
        List<Tag> tags = new ArrayList<>();
        List<JsonObject> bookUse = new ArrayList<>();
        Map<String, JsonObject> heartbeats = new HashMap<>();
    }

    final State state;
    private final File file;

    Store(File dataDir) throws IOException {
        file = new File(dataDir, "state.json");
        if (file.isFile()) {
            state = GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), State.class);
        } else {
            state = new State();
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            state.appKey = hex(key);
            for (JsonElement u : SeedData.users()) {
                state.users.add(u.getAsJsonObject());
            }
            save();
        }
    }

    synchronized void save() throws IOException {
        File tmp = new File(file.getPath() + ".tmp");
        Files.write(tmp.toPath(), GSON.toJson(state).getBytes(StandardCharsets.UTF_8));
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    long nextId() {
        return ++state.seq;
    }

    JsonObject user(String userId) {
        for (JsonObject u : state.users) {
            if (str(u, "user_id").equals(userId)) return u;
        }
        return null;
    }

    JsonObject userByLogin(String login) {
        for (JsonObject u : state.users) {
            if (str(u, "login_name").equals(login)) return u;
        }
        return null;
    }

    static boolean isTeacher(JsonObject u) {
        return "02".equals(str(u, "user_type_code"));
    }

    /** A student's class, or every class a teacher teaches. */
    static List<String> classesOf(JsonObject u) {
        List<String> ids = new ArrayList<>();
        if (u.has("clazz")) ids.add(str(u.getAsJsonObject("clazz"), "class_id"));
        if (u.has("teaching_grade_list")) {
            for (JsonElement g : u.getAsJsonArray("teaching_grade_list")) {
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("clazz_list")) {
                    ids.add(str(c.getAsJsonObject(), "class_id"));
                }
            }
        }
        return ids;
    }

    List<JsonObject> studentsOf(String classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : state.users) {
            if (!isTeacher(u) && classesOf(u).contains(classId)) list.add(u);
        }
        return list;
    }

    /** The user as the app's GeniusUser JSON: the store-only fields left out. */
    static JsonObject publicUser(JsonObject u) {
        JsonObject copy = u.deepCopy();
        copy.remove("password");
        copy.remove("current_books");
        copy.remove("history_books");
        return copy;
    }

    Note note(long id) {
        for (Note n : state.notes) if (n.id == id) return n;
        return null;
    }

    Folder folder(long id) {
        for (Folder f : state.folders) if (f.id == id) return f;
        return null;
    }

    Share share(long id) {
        for (Share s : state.shares) if (s.id == id) return s;
        return null;
    }

    Tag tag(long id) {
        for (Tag t : state.tags) if (t.id == id) return t;
        return null;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String name) {
        try {
            return Long.parseLong(str(o, name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The plain password behind the app's encoding (AES/CBC/PKCS5, Base64), null if it is not one. */
    static String decodePassword(String encoded) {
        try {
            byte[] k = PASSWORD_KEY.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encoded.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5Hex(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }
}
