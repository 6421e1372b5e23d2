/*
 * Builds the replacement server's starting data. users() returns account JSON with nested school,
 * class and subject objects. writeIfMissing writes book packages, covers, icons and four JSON
 * catalogues through book(), resPage() and chapter(). Binary content comes from small encoders:
 * pdf, png, wav and zip. Each book's md5 field is computed over the very zip bytes it writes, and
 * PAGE_W and PAGE_H are shared by the PDFs, region pages and exercise metadata so all coordinates
 * use one page size.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Seed data of the replacement server: one teacher and one student of one class, three textbooks
 * (small generated PDFs in zip book packages, with covers, catalogues, click-read regions and
 * audio), page resources, exercise icons, update and patch info. Written into the data folder at
 * the first start; "{base}" in the JSON files is replaced by the server address when served.
 */
class SeedData {

    static final String TEACHER_ID = "1001";
    static final String STUDENT_ID = "2001";
    static final String CLASS_ID = "301";
    /**
     * Both users get these two lists: current books 10001 and 10002, and history book 10003.
     */
    static final String[] CURRENT_BOOKS = {"10001", "10002"};
    static final String[] HISTORY_BOOKS = {"10003"};
    /**
     * Every PDF page, click-read page and exercise entry uses this 600 x 800 size and page count.
     */
    static final int PAGE_W = 600, PAGE_H = 800, PAGES = 4;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /** Accounts, stored with plain passwords in the server state. */
    static JsonArray users() {
        JsonObject school = obj("school_id", "1", "school_name", "第一实验小学");
        JsonObject subjects = obj("subject_code", "01", "shorthand", "语文");
        JsonArray subjectList = new JsonArray();
        subjectList.add(subjects);
        subjectList.add(obj("subject_code", "02", "shorthand", "数学"));

        JsonObject teacher = obj("user_id", TEACHER_ID, "login_name", "teacher1", "password", "123456",
                "user_name", "王老师", "user_type_code", "02", "user_type", "teacher", "user_source", "stub",
                "sex", "女", "avatar", "");
        // Gson's add does not copy, so without deepCopy both users would hold one shared school
        // object, and a change to one would show in the other.
        teacher.add("school", school.deepCopy());
        JsonObject clazzBean = obj("class_id", CLASS_ID, "class_name", "三年级1班", "grade_id", "3", "grade", "三年级");
        JsonArray clazzList = new JsonArray();
        clazzList.add(clazzBean);
        JsonObject teachingGrade = obj("grade_id", "3", "grade_name", "三年级");
        teachingGrade.add("clazz_list", clazzList);
        JsonArray teachingGrades = new JsonArray();
        teachingGrades.add(teachingGrade);
        teacher.add("teaching_grade_list", teachingGrades);
        // subjectList itself is never attached. The teacher, the student's class teacher and any
        // later edit each work on a separate copy.
        teacher.add("teaching_subject_list", subjectList.deepCopy());

        JsonObject student = obj("user_id", STUDENT_ID, "login_name", "student1", "password", "123456",
                "user_name", "李小明", "user_type_code", "01", "user_type", "student", "user_source", "stub",
                "sex", "男", "avatar", "");
        student.add("school", school.deepCopy());
        student.add("grade", obj("grade_id", "3", "grade_name", "三年级"));
        // The student's class repeats the teacher's ids and subjects so the student side can list
        // its teachers.
        JsonObject clazz = obj("class_id", CLASS_ID, "class_name", "三年级1班", "grade_id", "3", "grade", "三年级",
                "school_id", "1", "school_name", "第一实验小学", "start_year", "2021", "end_year", "2027");
        JsonObject classTeacher = obj("user_id", TEACHER_ID, "user_name", "王老师", "login_name", "teacher1");
        classTeacher.add("teaching_subject_list", subjectList.deepCopy());
        JsonArray teachers = new JsonArray();
        teachers.add(classTeacher);
        clazz.add("teachers", teachers);
        student.add("clazz", clazz);

        JsonArray users = new JsonArray();
        for (JsonObject u : new JsonObject[]{teacher, student}) {
            // strings() builds new arrays for each user, so the two users never share a list
            // object.
            u.add("current_books", strings(CURRENT_BOOKS));
            u.add("history_books", strings(HISTORY_BOOKS));
            users.add(u);
        }
        return users;
    }

    /** Writes books, files and the catalogue JSON into dataDir unless books.json is there. */
    static void writeIfMissing(File dataDir) throws IOException {
        // Only books.json is checked. Once it exists nothing here runs again, even if the other
        // files were changed or removed.
        if (new File(dataDir, "books.json").isFile()) {
            return;
        }
        File files = new File(dataDir, "files");
        write(new File(files, "icons/exercise.png"), png(48, 48, 0xE0604A));
        write(new File(files, "icons/read.png"), png(48, 48, 0x3A8EE6));
        JsonArray books = new JsonArray();
        // Only book 10001 gets the extras entries (true).
        books.add(book(dataDir, "10001", "语文 三年级 上册", "语文", "3", "1", "2023", "Chinese Grade 3 Volume 1", true));
        books.add(book(dataDir, "10002", "数学 三年级 上册", "数学", "3", "1", "2023", "Maths Grade 3 Volume 1", false));
        books.add(book(dataDir, "10003", "语文 二年级 下册", "语文", "2", "2", "2022", "Chinese Grade 2 Volume 2", false));
        write(new File(dataDir, "books.json"), GSON.toJson(books).getBytes(StandardCharsets.UTF_8));

        JsonArray res = new JsonArray();
        String[][] items = {
                {"10001", "1", "2", "秋天 微课", "第一单元课文讲解视频", "微课"},
                {"10001", "1", "2", "秋天 生字练习", "生字书写与组词练习", "习题"},
                {"10001", "3", "4", "第二单元 课件", "第二单元教学课件", "课件"},
                {"10002", "1", "4", "乘法口诀 微课", "乘法口诀讲解", "微课"},
                {"10003", "1", "4", "识字 课件", "识字单元课件", "课件"}};
        // Resource ids run 1 to 5. The PNG colour steps by 0x101010 per item: item 2 gives
        // 0x50A060 + 0x202020 = 0x70C080. The last one, 0x90E0A0, still keeps each channel below
        // 0x100.
        for (int i = 0; i < items.length; i++) {
            String id = String.valueOf(i + 1);
            write(new File(files, "res/res" + id + ".png"), png(64, 48, 0x50A060 + i * 0x101010));
            JsonObject r = obj("book_id", items[i][0], "title", items[i][3], "brief", items[i][4],
                    "resourceType", items[i][5], "fromType", "校本资源",
                    "filePath", "{base}/files/res/res" + id + ".png",
                    "htmlUrl", "{base}/web/resource?id=" + id,
                    "smallPicUrl", "{base}/files/res/res" + id + ".png");
            // The id is stored as a number, while the file and page URLs above use its text form.
            r.addProperty("id", i + 1);
            r.addProperty("start_page", Integer.parseInt(items[i][1]));
            r.addProperty("end_page", Integer.parseInt(items[i][2]));
            res.add(r);
        }
        write(new File(dataDir, "resources.json"), GSON.toJson(res).getBytes(StandardCharsets.UTF_8));

        JsonObject exercises = new JsonObject();
        JsonObject ex = new JsonObject();
        ex.addProperty("pageWidth", PAGE_W);
        ex.addProperty("pageHeight", PAGE_H);
        JsonArray pages = new JsonArray();
        // Book 10001 gets one 48 x 48 exercise icon on pages 2 and 4, placed at (500, 60) inside
        // the 600-wide page.
        for (int page : new int[]{2, 4}) {
            JsonObject icon = obj("act", "{base}/web/exercise", "icon", "{base}/files/icons/exercise.png");
            icon.addProperty("x", 500);
            icon.addProperty("y", 60);
            icon.addProperty("w", 48);
            icon.addProperty("h", 48);
            JsonArray icons = new JsonArray();
            icons.add(icon);
            JsonObject p = new JsonObject();
            p.addProperty("page", page);
            p.add("icons", icons);
            pages.add(p);
        }
        ex.add("pages", pages);
        exercises.add("10001", ex);
        write(new File(dataDir, "exercises.json"), GSON.toJson(exercises).getBytes(StandardCharsets.UTF_8));

        // Both app files are tiny zips with one entry each; the update and patch entries below
        // point to them.
        write(new File(files, "app/genius_new.apk"), zip(new String[]{"README.txt"}, new byte[][]{"placeholder package".getBytes(StandardCharsets.UTF_8)}));
        write(new File(files, "app/patch.jar"), zip(new String[]{"META-INF/MANIFEST.MF"}, new byte[][]{"Manifest-Version: 1.0\n".getBytes(StandardCharsets.UTF_8)}));
        JsonObject app = new JsonObject();
        JsonArray update = new JsonArray();
        JsonObject u = obj("app", "com.ixneren.genius", "origin_code", "53", "target_code", "53", "target_name", "1.1.1",
                "apk_url", "{base}/files/app/genius_new.apk", "content", "当前已是最新版本");
        u.addProperty("way", -1);
        update.add(u);
        app.add("update", update);
        JsonArray patch = new JsonArray();
        patch.add(obj("patch_app", "com.ixneren.genius", "patch_version", "53", "patch_url", "{base}/files/app/patch.jar",
                "patch_id", "1", "patch_now", "0"));
        app.add("patch", patch);
        write(new File(dataDir, "app.json"), GSON.toJson(app).getBytes(StandardCharsets.UTF_8));
    }

    /** One book package: books/<id>/<id>.zip holding the PDF, a config xml and the click-read audio. */
    private static JsonObject book(File dataDir, String id, String name, String subject, String grade, String term,
                                   String year, String pdfTitle, boolean extras) throws IOException {
        // Files land under books/<id>/, the same path the cover and package URLs name.
        File dir = new File(dataDir, "books/" + id);
        byte[] wav1 = wav(440), wav3 = wav(660);
        // Entry names and data pairs are matched by index: the PDF, a config xml, and the 440 Hz
        // and 660 Hz tones for pages 1 and 3.
        byte[] pkg = zip(new String[]{id + ".pdf", id + ".xml", "read_p1.wav", "read_p3.wav"}, new byte[][]{
                pdf(pdfTitle, PAGES),
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<book id=\"" + id + "\" pages=\"" + PAGES + "\"/>\n").getBytes(StandardCharsets.UTF_8),
                wav1, wav3});
        write(new File(dir, id + ".zip"), pkg);
        // The cover is blue for maths and red for other subjects.
        write(new File(dir, "cover.png"), png(90, 120, subject.equals("数学") ? 0x4A7FD0 : 0xD05A4A));

        // For year "2023" this gives school_year "2023-2024" and school_year_term "2023-2024-1".
        // The short name drops the spaces, and md5 is taken over the same pkg bytes written above.
        JsonObject b = obj("book_id", id, "book_full_name", name, "book_short_name", name.replace(" ", ""),
                "author", "教材编写组", "subject", subject, "apply_grade", grade, "grade", grade, "school_term", term,
                "school_year", year + "-" + (Integer.parseInt(year) + 1),
                "school_year_term", year + "-" + (Integer.parseInt(year) + 1) + "-" + term,
                "year", year, "cover_download_url", "{base}/books/" + id + "/cover.png",
                "book_download_url", "{base}/books/" + id + "/" + id + ".zip", "md5", Store.md5Hex(pkg),
                "is_used", "1", "file_name", id + ".zip", "update_time", year + "-08-20 10:00:00", "textbook_type", "1");
        b.addProperty("body_start_page", 1);

        JsonArray regions1 = new JsonArray();
        // Both click regions sit at (100, 160) on their page. Their path names an audio entry
        // inside the book's zip.
        JsonObject r1 = obj("path", "read_p1.wav", "file_name", "read_p1.wav", "item_name", "第一课 朗读", "type", "audio");
        r1.addProperty("position_x", 100);
        r1.addProperty("position_y", 160);
        regions1.add(r1);
        JsonArray regions3 = new JsonArray();
        JsonObject r3 = obj("path", "read_p3.wav", "file_name", "read_p3.wav", "item_name", "第三课 朗读", "type", "audio");
        r3.addProperty("position_x", 100);
        r3.addProperty("position_y", 160);
        regions3.add(r3);
        JsonArray resPages = new JsonArray();
        resPages.add(resPage(1, regions1));
        resPages.add(resPage(3, regions3));
        JsonObject resources = new JsonObject();
        // count matches the two region pages, 1 and 3, added above.
        resources.addProperty("count", 2);
        resources.add("pages", resPages);
        b.add("resources", resources);

        JsonArray contents = new JsonArray();
        // The units cover pages 1-2 and 3-4; chapter() gives each lesson one page of its unit.
        contents.add(chapter("第一单元", 1, 2, new String[]{"第一课", "第二课"}, "read_p1.wav"));
        contents.add(chapter("第二单元", 3, 4, new String[]{"第三课", "第四课"}, "read_p3.wav"));
        b.add("contents", contents);

        if (extras) {
            JsonArray ex = new JsonArray();
            ex.add(obj("name", "有声朗读", "type", "1", "url", "{base}/web/extra/read", "icon_url", "{base}/files/icons/read.png"));
            ex.add(obj("name", "章节练习", "type", "2", "url", "{base}/web/extra/exercise",
                    "detail_url", "{base}/api/v2/app/exercise", "icon_url", "{base}/files/icons/exercise.png"));
            b.add("extras", ex);
        }
        return b;
    }

    private static JsonObject resPage(int no, JsonArray regions) {
        JsonObject p = new JsonObject();
        p.addProperty("page_no", no);
        p.addProperty("width", PAGE_W);
        p.addProperty("height", PAGE_H);
        p.add("regions", regions);
        return p;
    }

    /**
     * Lesson i covers page start + i only, and only the first lesson of a unit gets the audio
     * attachment. For "第二单元", start 3 gives 第三课 on page 3 with read_p3.wav and 第四课 on page 4
     * without one.
     */
    private static JsonObject chapter(String name, int start, int end, String[] lessons, String audio) {
        JsonObject c = obj("name", name);
        c.addProperty("start_page", start);
        c.addProperty("end_page", end);
        JsonArray subs = new JsonArray();
        for (int i = 0; i < lessons.length; i++) {
            JsonObject s = obj("name", lessons[i]);
            s.addProperty("start_page", start + i);
            s.addProperty("end_page", start + i);
            if (i == 0) {
                JsonArray att = new JsonArray();
                att.add(obj("path", audio, "file_name", audio, "item_name", lessons[i] + " 朗读", "type", "audio"));
                s.add("attachments", att);
            }
            subs.add(s);
        }
        c.add("sub_item", subs);
        return c;
    }

    /** A PDF of pages with one line of text each (Helvetica, so ASCII text only). */
    static byte[] pdf(String title, int pages) {
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        // Objects 1-3 are catalog, page tree and font. Page i uses object 4 + 2i and its content
        // stream 5 + 2i, so 4 pages need 11 objects. offsets is indexed by object number, and slot
        // 0 is unused.
        int objects = 3 + pages * 2;
        int[] offsets = new int[objects + 1];
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(4 + i * 2).append(" 0 R ");
        }
        // sb.length() counts characters. They equal byte offsets only because the result is
        // encoded as ISO-8859-1, one byte per character, which the xref table needs.
        offsets[1] = sb.length();
        sb.append("1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        offsets[2] = sb.length();
        sb.append("2 0 obj\n<< /Type /Pages /Kids [").append(kids).append("] /Count ").append(pages).append(" >>\nendobj\n");
        offsets[3] = sb.length();
        sb.append("3 0 obj\n<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>\nendobj\n");
        for (int i = 0; i < pages; i++) {
            int page = 4 + i * 2;
            // Each page shows one line in 24-point Helvetica, starting 60 units from the left and
            // 700 from the bottom.
            String text = "BT /F1 24 Tf 60 700 Td (" + title + " - Page " + (i + 1) + ") Tj ET\n";
            offsets[page] = sb.length();
            sb.append(page).append(" 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ").append(PAGE_W).append(' ').append(PAGE_H)
                    .append("] /Resources << /Font << /F1 3 0 R >> >> /Contents ").append(page + 1).append(" 0 R >>\nendobj\n");
            offsets[page + 1] = sb.length();
            // /Length is the number of bytes between "stream\n" and "endstream", which is the text
            // with its trailing newline.
            sb.append(page + 1).append(" 0 obj\n<< /Length ").append(text.length()).append(" >>\nstream\n")
                    .append(text).append("endstream\nendobj\n");
        }
        int xref = sb.length();
        // Entry 0 is the required free head. Each entry below is exactly 20 bytes: a 10-digit
        // offset, a space, a 5-digit generation, " n " and a newline.
        sb.append("xref\n0 ").append(objects + 1).append("\n0000000000 65535 f \n");
        for (int i = 1; i <= objects; i++) {
            sb.append(String.format("%010d 00000 n \n", offsets[i]));
        }
        // startxref holds the byte offset where the xref keyword begins, recorded before it was
        // appended.
        sb.append("trailer\n<< /Size ").append(objects + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A solid RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        // Each scanline starts with filter byte 0 (none) followed by w RGB triplets. A 48 x 48
        // image gives 48 * (1 + 144) = 6960 raw bytes.
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        // The default Deflater writes the zlib wrapper that a PNG IDAT chunk needs. The loop
        // drains it until finished, since one deflate call may not hold all output.
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // IHDR is width, height, bit depth 8, colour type 2 (truecolour RGB), then compression,
        // filter and interlace method all 0. The first eight bytes are filled next.
        byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        putInt(ihdr, 0, w);
        putInt(ihdr, 4, h);
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /**
     * Writes a PNG chunk: the big-endian data length, the type, the data, then a CRC32 over the
     * type and data only, not the length.
     */
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.writeBytes(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(t);
        out.writeBytes(data);
        byte[] c = new byte[4];
        // The cast keeps the low 32 bits of the CRC value, which is all the chunk stores.
        putInt(c, 0, (int) crc.getValue());
        out.writeBytes(c);
    }

    /**
     * Big-endian, as PNG requires.
     */
    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    /** Half a second of a tone: 8 kHz, 8-bit mono PCM WAV. */
    static byte[] wav(int hz) {
        // 4000 samples at 8000 Hz make half a second, behind a 44-byte header.
        int n = 4000;
        byte[] b = new byte[44 + n];
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, b, 0, 4);
        // The RIFF size is the file length minus the 8 bytes of "RIFF" and this field itself.
        putIntLE(b, 4, 36 + n);
        System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, b, 8, 8);
        putIntLE(b, 16, 16);
        // Format 1 is PCM. b[22] is the channel count, 1 (mono).
        b[20] = 1;
        b[22] = 1;
        putIntLE(b, 24, 8000);
        // Byte rate = 8000 samples/s * 1 channel * 1 byte = 8000; the block align below is 1 byte
        // per sample.
        putIntLE(b, 28, 8000);
        b[32] = 1;
        b[34] = 8;
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, b, 36, 4);
        putIntLE(b, 40, n);
        for (int i = 0; i < n; i++) {
            // 8-bit WAV samples are unsigned and centred on 128, so amplitude 60 keeps values from
            // 68 to 188. At 440 Hz one period is about 18 samples.
            b[44 + i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / 8000.0));
        }
        return b;
    }

    /**
     * Little-endian, as WAV header fields require.
     */
    private static void putIntLE(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >>> 8);
        b[at + 2] = (byte) (v >>> 16);
        b[at + 3] = (byte) (v >>> 24);
    }

    /**
     * names and data are paired by index, and each entry uses the stream's default compression.
     */
    static byte[] zip(String[] names, byte[][] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < names.length; i++) {
                zip.putNextEntry(new ZipEntry(names[i]));
                zip.write(data[i]);
                zip.closeEntry();
            }
        }
        // The bytes are read only after the try block has closed the ZipOutputStream, which writes
        // the central directory a reader needs.
        return out.toByteArray();
    }

    static void write(File f, byte[] data) throws IOException {
        // Parent folders are created first. Files.write then replaces any existing file.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
    }

    /**
     * Takes alternating keys and values and stores each value as a string, so numbers are added
     * separately with addProperty. A trailing key without a value is dropped because the loop
     * needs i + 1 < length.
     */
    static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JsonArray strings(String[] values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        return a;
    }
}
