package com.ixneren.genius.book.detail;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.key.KeyHelper;
import com.ixneren.genius.base.vm.LoginViewModel;
import com.ixneren.genius.main.AppHost;
import com.ixneren.genius.main.shelf.ShelfBooksHolder;
import com.ixneren.genius.main.shelf.v.CurrentBooksFragment;
import com.ixneren.genius.main.shelf.vm.BooksViewModel;
import com.ixneren.genius.manager.GeniusUserManager;
import com.ixneren.genius.utils.BookUtilCallback;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.PasswordUtil;
import com.ixneren.pdflib.core.doc.PDFDocument;
import com.velnolio.callbacks.RequestCallBack;
import com.velnolio.download.db.NewDownloadManager;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.FProtocol;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the notes tests share: a user logs in to the replacement server the way the login screen
 * does, and the shelf's current books are stored with book 10001 made the open book (4 pages,
 * catalogue units on pages 1-2 and 3-4), as the shelf does before it opens the reader.
 */
public final class NotesSession {

    public static final String BOOK = "10001";

    private static String decodedPath;

    private NotesSession() {
    }

    /**
     * Like AppHost.idleUntil, for screens that lay out on every frame (the label dialog sizes its
     * list in each layout pass): with ShadowChoreographer paused, each turn runs one frame's worth
     * of the main looper instead of idling it, which would never end.
     */
    public static void stepUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays a list out (Robolectric draws no frames for it) until the row at position is bound. */
    public static View row(RecyclerView list, int position) {
        AppHost.idleUntil("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 1000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public interface Request {
        void send(IResponseCallBack callBack);
    }

    /** Sends one of the app's requests and returns the answer body. */
    public static String call(Request request) {
        String[] answer = new String[1];
        request.send(new IResponseCallBack() {
            @Override
            public void resultDataSuccess(int requestCode, String body) {
                answer[0] = body;
            }

            @Override
            public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String body) {
                throw new AssertionError(body);
            }
        });
        AppHost.idleUntil("answer", () -> answer[0] != null);
        return answer[0];
    }

    public static GeniusUser login(String name) {
        GeniusUserManager.INSTANCE.clearUser();
        KeyHelper.instance.requestKey();
        AppHost.idleUntil("key", () -> {
            String key = KeyHelper.instance.keyUserData.getValue();
            return key != null && !key.isEmpty();
        });
        LoginViewModel login = new LoginViewModel();
        String password = PasswordUtil.encodePassword("123456");
        login.requestRegionAndLogin(LoginViewModel.getLoginJson(name, password).toString(), name, password);
        AppHost.idleUntil("login", () -> login.getLoginLiveData().getValue() != null);
        GeniusUser user = login.getLoginLiveData().getValue();
        GeniusUserManager.INSTANCE.setCurrentUser(user);
        return user;
    }

    /**
     * Stores the current books and makes book 10001 the open one; with decode its package is
     * downloaded and unpacked too (for screens that draw the PDF), once per test app.
     */
    public static GeniusBookItem openBook(boolean decode) {
        BooksViewModel books = new BooksViewModel();
        books.requestBooks(0);
        AppHost.idleUntil("books", () -> books.getBooksLiveData().getValue() != null);
        List<GeniusBookItem> items = books.getBooksLiveData().getValue();
        ShelfBooksHolder.saveBooks(items, true);
        new CurrentBooksFragment().saveDB(items);
        GeniusBookItem book = null;
        for (GeniusBookItem item : items) {
            if (BOOK.equals(item.getBook_id())) {
                book = item;
            }
        }
        if (decode && decodedPath != null && new File(decodedPath).isFile()) {
            book.setDecodedPath(decodedPath);
        } else if (decode) {
            String target = GeniusBookUtil.transformBookPath(book);
            boolean[] done = new boolean[1];
            NewDownloadManager.getInstance().download(book.getBook_download_url(), target, new RequestCallBack<File>() {
                @Override
                public void onSuccess(String path) {
                    done[0] = true;
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    throw new AssertionError(errorMsg);
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onWaiting() {
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                }

                @Override
                public void onCancelled() {
                }
            });
            AppHost.idleUntil("download", () -> done[0]);
            String[] decoded = new String[1];
            GeniusBookUtil.getInstance().decOrUnZip(book.getBook_id(), target, new BookUtilCallback() {
                @Override
                public void onDecoded(String decodedPath) {
                    decoded[0] = decodedPath;
                }
            });
            AppHost.idleUntil("unzip", () -> decoded[0] != null);
            book.setDecodedPath(decoded[0]);
            decodedPath = decoded[0];
            // Robolectric's native graphics set up on first use, which must be this thread.
            PDFDocument first = new PDFDocument(decoded[0]);
            first.drawPage(0, Bitmap.createBitmap(6, 8, Bitmap.Config.ARGB_8888), 6, 8, 0, 0, 6, 8);
            first.release();
        }
        GeniusBookUtil.currentBookItem = book;
        return book;
    }
}
