/*
 * Runs the small utility classes under Robolectric with an Application context. The tests cover
 * size text, time text from seconds, SharedPreferences kept apart by file name, and folder
 * creation, recursive size, copy and delete inside a JUnit temporary folder. They also check MD5
 * hex output. The TemporaryFolder rule gives each test a fresh root that is removed afterwards, so
 * no test depends on another.
 */
package com.velnolio.utils;

import android.app.Application;
import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VelnolioUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The number MediaUtil.isQualified reads from a size text ending in "M". */
    private static double isQualifiedMegabytes(String size) {
        // Cuts the text one character before the M, which drops the space as well: "200.06 M"
        // gives "200.06". A text with no M makes indexOf return -1, and substring then throws.
        return Double.parseDouble(size.substring(0, size.indexOf("M") - 1));
    }

    @Test
    public void formatFileSizeGivesNumberSpaceUnitLetter() {
        assertEquals("512.00 B", FileUtils.formatFileSize(512));
        assertEquals("1.50 K", FileUtils.formatFileSize(1536));
        // 60 * 1048576 / 1000 is 62914 in long arithmetic, and 62914 / 1048576 is about 0.06. The
        // total therefore prints as 200.06 M, a size just above 200.
        String big = FileUtils.formatFileSize(200L * 1024 * 1024 + 60L * 1024 * 1024 / 1000);
        assertEquals("200.06 M", big);
        assertTrue(big.endsWith("M"));
        assertEquals(200.06, isQualifiedMegabytes(big), 0.0001);
        // Exactly 1048576 bytes print as "1.00 M", which reads back as 1.0.
        assertEquals(1.0, isQualifiedMegabytes(FileUtils.formatFileSize(1024 * 1024)), 0.0001);
        assertEquals("2.00 G", FileUtils.formatFileSize(2L * 1024 * 1024 * 1024));
    }

    @Test
    public void makeShortTimeStringTakesSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("00:00", TimeUtils.makeShortTimeString(context, 0));
        assertEquals("01:05", TimeUtils.makeShortTimeString(context, 65));
        // 3599 seconds stay in the minute:second form.
        assertEquals("59:59", TimeUtils.makeShortTimeString(context, 3599));
        // 3725 is 3600 + 2 * 60 + 5. Once the time reaches an hour a third field appears, and the
        // hour has no leading zero.
        assertEquals("1:02:05", TimeUtils.makeShortTimeString(context, 3725));
    }

    @Test
    public void preferencesAreKeptPerFile() {
        Context context = RuntimeEnvironment.getApplication();
        // The same key "k" is written to two preference files; the reads below expect each file to
        // keep its own value.
        PreferencesUtils.setIntegerPreference(context, "genius_sp", "k", 7);
        PreferencesUtils.setIntegerPreference(context, "user_a", "k", 9);
        PreferencesUtils.setBooleanPreference(context, "genius_sp", "b", true);
        PreferencesUtils.setLongPreference(context, "update_sp", "id", 123456789012L);
        PreferencesUtils.setStringPreference(context, "genius_sp", "s", "v");

        assertEquals(7, PreferencesUtils.getIntegerPreference(context, "genius_sp", "k", 0));
        assertEquals(9, PreferencesUtils.getIntegerPreference(context, "user_a", "k", 0));
        assertTrue(PreferencesUtils.getBooleanPreference(context, "genius_sp", "b", false));
        assertEquals(123456789012L, PreferencesUtils.getLongPreference(context, "update_sp", "id", 0));
        assertEquals("v", PreferencesUtils.getStringPreference(context, "genius_sp", "s"));
        // The key "s" was only set in genius_sp, so user_a gives null.
        assertNull(PreferencesUtils.getStringPreference(context, "user_a", "s"));

        PreferencesUtils.removeSharedPreferenceByKey(context, "update_sp", "id");
        assertEquals(0L, PreferencesUtils.getLongPreference(context, "update_sp", "id", 0));
        PreferencesUtils.clearPreferenceData(context, "user_a");
        // Clearing user_a empties that file only: the default -1 comes back there, while genius_sp
        // still holds 7.
        assertEquals(-1, PreferencesUtils.getIntegerPreference(context, "user_a", "k", -1));
        assertEquals(7, PreferencesUtils.getIntegerPreference(context, "genius_sp", "k", 0));
    }

    @Test
    public void filesAndFolders() throws IOException {
        File book = tmp.newFolder("books", "42");
        File sub = new File(book, "resources/attachments");
        assertTrue(IOUtils.createFolder(sub));
        write(new File(book, "book.pdf"), 2048);
        write(new File(sub, "a.mp3"), 1024);

        // The files hold 2048 + 1024 = 3072 bytes across two folder levels. The expected 3.0 means
        // nested files are counted and the 2 gives units of 1024 bytes.
        assertEquals(3.0, FileUtils.getFileOrFilesSize(book.getPath(), 2), 0.0001);

        // The robust folder does not exist yet, so copyFile must create the parent before it
        // writes.
        File copy = new File(tmp.getRoot(), "robust/patch_temp.jar");
        assertTrue(FileUtils.copyFile(new File(book, "book.pdf"), copy));
        assertArrayEquals(Files.readAllBytes(new File(book, "book.pdf").toPath()), Files.readAllBytes(copy.toPath()));

        // Deleting the book folder removes its nested content. The books folder above it is
        // expected to stay.
        assertTrue(IOUtils.delFileOrFolder(book.getPath()));
        assertFalse(book.exists());
        assertTrue(new File(tmp.getRoot(), "books").exists());
        // nothing left at the path counts as deleted
        assertTrue(IOUtils.delFileOrFolder(book));
    }

    @Test
    public void md5IsLowercaseHex() {
        // Digests of well-known inputs, expected as 32 lowercase hex characters.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.md5("abc"));
    }

    /**
     * Writes a file of the given length filled with zero bytes. Only its size matters to the
     * tests.
     */
    private static void write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }
}
