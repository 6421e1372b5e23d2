/*
 * Checks the shelf rules without any server. It covers the sort order of current books, grouping
 * history books into years from newest to oldest, and unpacking a downloaded book zip into its
 * folder and attachment directory. setUp sets a minimal current user (id 9001) from JSON before
 * each test.
 */
package com.ixneren.genius.main.shelf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.entity.GeniusUserBookIds;
import com.ixneren.genius.base.entity.YearBooks;
import com.ixneren.genius.main.AppHost;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.GeniusBookUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The rules the shelf rests on: the order of current books, history books by year, unpacking a book package. */
@RunWith(RobolectricTestRunner.class)
public class ShelfRulesTest {

    @Before
    public void setUp() {
        GeniusUser user = new Gson().fromJson("{\"user_id\":\"9001\",\"user_name\":\"rules\"}", GeniusUser.class);
        GeniusUserManager.INSTANCE.setCurrentUser(user);
    }

    @Test
    public void currentBooksSortMovedHistoryBooksFirstThenUnnamedThenByName() {
        // Marking "h" as moved from history, and saving that, puts it first despite its name Z.
        // The unnamed "u" comes next, then "A" before "B" by name: b, h, a, u sorts to h, u, a, b.
        GeniusUserBookIds ids = ShelfBooksHolder.getUserBookIds();
        ids.getFromHistoryToCurrentBooks().add("h");
        ReaderBaseApplication.getInstance().getPublicDaoSession().getGeniusUserBookIdsDao().update(ids);
        List<GeniusBookItem> books = new ArrayList<>(Arrays.asList(book("b", "B", "2023"), book("h", "Z", "2021"),
                book("a", "A", "2023"), book("u", "", "2023")));

        Collections.sort(books, CurrentBookSortComparator.getComparator());

        assertArrayEquals(new String[]{"h", "u", "a", "b"}, ids(books));
    }

    @Test
    public void twoUnnamedBooksCompareAntisymmetrically() {
        // Two books with empty names must give opposite signs in either order, both through
        // compareTo and through the comparator.
        GeniusBookItem first = book("u1", "", "2023"), second = book("u2", "", "2023");
        assertEquals(-Integer.signum(first.compareTo(second)), Integer.signum(second.compareTo(first)));
        Comparator<GeniusBookItem> order = CurrentBookSortComparator.getComparator();
        assertEquals(-Integer.signum(order.compare(first, second)), Integer.signum(order.compare(second, first)));
    }

    @Test
    public void historyBooksGroupByYearNewestFirst() {
        // Years 2021 and 2023 form two groups and the year "0" book forms none, so the count is 2.
        // Within 2021, id 3 (name B) comes before id 1 (name A), in both the book list and the
        // shown list.
        ShelfBooksHolder.saveBooks(Arrays.asList(book("1", "A", "2021"), book("2", "C", "2023"), book("3", "B", "2021"),
                book("4", "D", "0")), false);

        assertEquals(2, ShelfBooksHolder.initHistoryBooks());

        YearBooks newest = ShelfBooksHolder.yearBooks.get(0), older = ShelfBooksHolder.yearBooks.get(1);
        assertEquals(2023, (int) newest.name);
        assertEquals(2021, (int) older.name);
        assertArrayEquals(new String[]{"3", "1"}, ids(older.getBooks()));
        assertArrayEquals(new String[]{"3", "1"}, ids(older.getShowList()));
    }

    @Test
    public void bookPackageUnpacksPdfBesideConfigToItsFolderAndTheRestToAttachments() throws Exception {
        GeniusBookItem book = book("10009", "Z", "2023");
        File zip = new File(GeniusBookUtil.transformBookPath(book));
        zip.getParentFile().mkdirs();
        // Each zip entry holds its own name as bytes, so every unpacked file's contents show where
        // it came from.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"10009.pdf", "10009.xml", "audio/read.wav"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
        String[] decoded = {null};

        // Unpacking finishes off the main thread. The callback gets the PDF's path, and the test
        // idles until that path is set.
        GeniusBookUtil.getInstance().decOrUnZip("10009", zip.getPath(), path -> decoded[0] = path);
        AppHost.idleUntil("unpacked", () -> decoded[0] != null);

        File folder = new File(GeniusBookUtil.transformBookFolder(book));
        // The PDF lands in the book folder renamed to .pdfca, the XML goes under a subfolder named
        // by the id, and the audio file goes flattened into the resource directory. Afterwards the
        // zip is deleted and the working id is cleared to empty.
        assertEquals(new File(folder, "10009.pdfca").getAbsolutePath(), decoded[0]);
        assertEquals("10009.pdf", new String(Files.readAllBytes(new File(decoded[0]).toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(folder, "10009/10009.xml").isFile());
        assertTrue(new File(GeniusBookUtil.getResourceFileDirPath(book), "read.wav").isFile());
        assertFalse(zip.exists());
        assertEquals("", GeniusBookUtil.getInstance().getWorkingId());
    }

    /**
     * Builds a book through Gson from the same JSON fields the app reads. file_name and the
     * download URL are derived from the id.
     */
    private static GeniusBookItem book(String id, String name, String year) {
        return new Gson().fromJson("{\"book_id\":\"" + id + "\",\"book_full_name\":\"" + name + "\",\"year\":\"" + year
                + "\",\"file_name\":\"" + id + ".zip\",\"book_download_url\":\"http://127.0.0.1/" + id + ".zip\"}", GeniusBookItem.class);
    }

    private static String[] ids(List<GeniusBookItem> books) {
        String[] ids = new String[books.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = books.get(i).getBook_id();
        }
        return ids;
    }
}
