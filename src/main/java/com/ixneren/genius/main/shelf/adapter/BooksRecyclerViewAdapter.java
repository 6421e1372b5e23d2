/*
 * Shows bookshelf books in a RecyclerView and drives their downloads through NewDownloadManager.
 * Each row shows the cover, the name, the download status, a resource label, a note count and a
 * selection checkbox. A row is either bound in full by onBindViewHolder, or updated in part
 * through payloads: each BookDownloadCallback posts notifyItemChanged with an Integer percent or a
 * DownloadState, and the payload overload applies only that change. onManage switches between
 * management mode, which pauses running downloads and lists only valid books, and normal mode,
 * which reloads the full list and resumes cancelled downloads the user had not paused before. The
 * forCurrent flag chooses the current-books selector and list, or the per-grade ones keyed by
 * mGrade, and setType must be called before the first holder is created.
 */
package com.ixneren.genius.main.shelf.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bignerdranch.android.multiselector.SelectableHolder;
import com.ixneren.ixneren_log.LogEventCode;
import com.ixneren.ixneren_log.LogManager;
import com.ixneren.etextbook.views.interfaces.OnRecyclerViewItemClickListener;
import com.ixneren.genius.R;
import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.entity.YearBooks;
import com.ixneren.genius.base.greendao.GeniusNoteInfoDao;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.main.MainApplication;
import com.ixneren.genius.main.shelf.CurrentBookSortComparator;
import com.ixneren.genius.main.shelf.ShelfBooksHolder;
import com.ixneren.genius.main.shelf.v.BookManageHelper;
import com.ixneren.genius.main.shelf.v.BooksRecyclerHelper;
import com.ixneren.genius.utils.BookUtilCallback;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ToastUtil;
import com.velnolio.callbacks.RequestCallBack;
import com.velnolio.download.DownloadState;
import com.velnolio.download.IDownloadItem;
import com.velnolio.download.db.NewDownloadManager;
import com.velnolio.utils.IOUtils;
import com.velnolio.utils.LogUtil;
import com.velnolio.utils.NetWorkUtil;
import com.velnolio.view.CustomCircleProgressBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BooksRecyclerViewAdapter extends RecyclerView.Adapter<BooksRecyclerViewAdapter.BookViewHolder> {

    /**
     * Robust hotfix redirect shared by all guarded methods. Each one first calls PatchProxy.proxy
     * with this field and its own id, and when the result reports isSupported it returns the
     * patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String TAG = BooksRecyclerViewAdapter.class.getSimpleName() + " jdoe";

    /**
     * Rows in display order. Positions used for binding, selection and notify calls are indices
     * into this list, so replacing or sorting it needs a notify afterwards; setAndNotify does
     * this, but onManage does not notify itself.
     */
    private final List<GeniusBookItem> mBooks = new ArrayList<>();

    /**
     * Grade key. It picks the all-books selector and the YearBooks entry that receives the decoded
     * path, and an empty value makes the logged view-mode field "1" instead of "2".
     */
    String mGrade;

    /**
     * Layout kind. It picks the item layout in onCreateViewHolder, the view ids looked up in
     * BookViewHolder, and whether the linear-only status text is written during binding.
     */
    private BooksRecyclerHelper.Type mType;

    /**
     * Ids of books that were already CANCELLED when management began. againDownLoad skips these,
     * so leaving management does not resume a download the user had paused.
     */
    private final ArrayList<String> userPausedBeforeManage = new ArrayList<>();
    private OnRecyclerViewItemClickListener<GeniusBookItem> itemClickListener;

    /**
     * Copies the item references into the adapter's own list and installs a default click
     * listener. The listener ignores taps while canClick is false and stores the tapped book in
     * GeniusBookUtil.currentBookItem. It then opens the detail route for a valid book outside
     * management mode, and shows the not-downloaded toast for an invalid one.
     */
    public BooksRecyclerViewAdapter(ArrayList<GeniusBookItem> items) {
        mBooks.addAll(items);
        itemClickListener = new OnRecyclerViewItemClickListener<GeniusBookItem>() {
            @Override
            public void onItemClick(int view, GeniusBookItem parent) {
                if (PatchProxy.proxy(new Object[]{new Integer(view), parent}, this, changeQuickRedirect, false, 1608, new Class[]{int.class, GeniusBookItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!canClick) {
                    return;
                }
                // Assigned before the validity check, so it changes even when the tapped book
                // cannot be opened.
                GeniusBookUtil.currentBookItem = parent;
                final boolean isBookValid = GeniusBookUtil.isBookValid(parent);
                LogUtil.d(TAG, isBookValid + " onItemClick " + parent);

                if (isBookValid) {
                    // In management mode a tap on a valid book does nothing here; selection goes
                    // through the checkbox listener instead.
                    if (!isSelectable()) {
                        ARouter.getInstance().build("/genius_book_detail/book_detail_activity")
                                .withString("book_path", parent.getDecodedPath())
                                .withString("book_id", parent.getBook_id())
                                .withString("book_name", parent.getBook_full_name())
                                .navigation();
                    }
                } else {
                    handleInvalidBook(parent, view);
                }
            }
        };
    }

    /**
     * Uses the caller's listener in place of the default one. With a null listener, row taps do
     * nothing, because the row click handler checks for null.
     */
    public BooksRecyclerViewAdapter(List<GeniusBookItem> items,
                                    OnRecyclerViewItemClickListener<GeniusBookItem> itemClickListener) {
        mBooks.addAll(items);
        this.itemClickListener = itemClickListener;
    }

    /**
     * Inflates the list or grid layout according to mType. getItemViewType returns the same mType
     * value, so RecyclerView keeps list and grid holders in separate pools and never rebinds a
     * holder built for the other layout.
     */
    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1593, new Class[]{ViewGroup.class, int.class}, BookViewHolder.class);
        if (proxyResult.isSupported) {
            return (BookViewHolder) proxyResult.result;
        }
        View view = null;
        if (mType == BooksRecyclerHelper.Type.LINEAR) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_listview_item, parent, false);
        } else if (mType == BooksRecyclerHelper.Type.GRID) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_gridview_item, parent, false);
        }
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BookViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1594, new Class[]{BookViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the holder's adapter position rather than the argument. Both this index and the
        // item are captured by the listeners below, so a later tap acts on the values from this
        // bind.
        final int adapterPosition = holder.getAdapterPosition();
        final GeniusBookItem item = mBooks.get(adapterPosition);

        final String book_id = item.getBook_id();
        final String book_download_url = item.getBook_download_url();
        // Local file path the download writes to. It is also checked for existence to detect a
        // partial download.
        final String filePath = GeniusBookUtil.transformBookPath(item);
        final boolean isBookValid = GeniusBookUtil.isBookValid(item);


        final Uri uri = Uri.parse(item.getCover_download_url());
        holder.coverView.setImageURI(uri);

        holder.nameView.setText(item.getBook_full_name());
        // A tap passes only if canClick is set and the book is not currently being unzipped or
        // decoded; in that second case the unzipping toast is shown and the book is not opened.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1609, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtil.d(TAG, adapterPosition + " onItemClick " + item);

                if (canClick && !isUnzippingToast(book_id, true) && itemClickListener != null) {
                    itemClickListener.onItemClick(adapterPosition, item);
                }
            }
        });
        // The old listener is removed before setChecked. Otherwise restoring the checked state of
        // a recycled row would call tapSelection as if the user had tapped it.
        holder.chx_book_select.setOnCheckedChangeListener(null);
        // Selection is looked up by position and the hash of the book id. forCurrent picks the
        // current-books selector; otherwise the selector for mGrade is used.
        final boolean isSelected = forCurrent ? BookManageHelper.getInstance().getCurrentBookSelector().isSelected(adapterPosition, book_id.hashCode())
                : BookManageHelper.getInstance().getAllBookSelector(mGrade).isSelected(adapterPosition, book_id.hashCode());

        holder.chx_book_select.setChecked(isSelected);

        holder.chx_book_select.setVisibility(isSelectable() ? View.VISIBLE : View.GONE);

        // A user toggle flips this holder in the matching selector, then notifies that selector's
        // callback so the management screen can react to the new selection.
        holder.chx_book_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1610, new Class[]{CompoundButton.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (forCurrent) {
                    BookManageHelper.getInstance().getCurrentBookSelector().tapSelection(holder);
                    BookManageHelper.getInstance().getCurrentBooksCallback().onBookSelectChanged();
                } else {
                    BookManageHelper.getInstance().getAllBookSelector(mGrade).tapSelection(holder);
                    BookManageHelper.getInstance().getAllBooksCallback().onBookSelectChanged();
                    LogUtil.d(TAG, adapterPosition + " " + BookManageHelper.getInstance().getAllBookSelector(mGrade).isSelectable() + " __ " + isSelected);
                }
                LogUtil.d(TAG, forCurrent + "  " + mGrade + " " + (forCurrent ? BookManageHelper.getInstance().getCurrentBookSelector().getSelectedPositions() : BookManageHelper.getInstance().getAllBookSelector(mGrade).getSelectedPositions()));
            }
        });

        if (mType == BooksRecyclerHelper.Type.LINEAR) {
            int strResId = isBookValid ? R.string.download_done_start_read : R.string.press_button_to_download_book;
            holder.txt_book_stat.setText(strResId);
            holder.txt_book_stat.setCompoundDrawables(null, null, null, null);
        }


        // Counts regions with a positive x or y coordinate across all pages. For example, regions
        // at (0,0), (10,0) and (0,5) give resCount 2. Null or empty page and region lists add
        // nothing.
        GeniusBookItem.ResourcesBean resources = item.getResources();
        int resCount = 0;
        if (resources != null) {
            List<GeniusBookItem.ResourcesBean.PagesBean> pagesBeans = resources.getPages();
            if (pagesBeans != null && pagesBeans.size() > 0) {
                for (GeniusBookItem.ResourcesBean.PagesBean pagesBean : pagesBeans) {
                    List<GeniusBookItem.ResourcesBean.PagesBean.RegionsBean> regionsBeans = pagesBean.getRegions();
                    if (regionsBeans != null && regionsBeans.size() > 0) {
                        for (GeniusBookItem.ResourcesBean.PagesBean.RegionsBean regionsBean : regionsBeans) {
                            if (regionsBean.getPosition_x() > 0 || regionsBean.getPosition_y() > 0) {
                                resCount++;
                            }
                        }
                    }
                }
            }
        }
        // The resource label needs at least one positioned region and a valid book.
        final boolean hasResources = resCount > 0 && isBookValid;
        // Grid holders never look up list_book_resources, so it is null there and this block is
        // skipped.
        if (holder.list_book_resources != null) {
            holder.list_book_resources.setVisibility(hasResources ? View.VISIBLE : View.GONE);
        }

        // Synchronous greenDAO count of the notes stored for this book id in the user database,
        // run on every bind.
        long noteCount = MainApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(GeniusNoteInfoDao.Properties.BookId.eq(book_id)).buildCount().count();
        boolean hasNotes = false;
        // list_book_notes is only found in the linear layout, so grid rows skip this block and
        // hasNotes stays false.
        if (holder.list_book_notes != null) {
            hasNotes = noteCount > 0 && isBookValid;
            if (hasNotes) {
                holder.list_book_notes.setText(String.format(MainApplication.getInstance().getString(R.string.book_item_note_count), noteCount));
                holder.list_book_notes.setVisibility(View.VISIBLE);
            } else {
                holder.list_book_notes.setVisibility(View.GONE);
            }
        }

        // The status text shows only when neither the note count nor the resource label is shown.
        holder.txt_book_stat.setVisibility(!hasNotes && !hasResources ? View.VISIBLE : View.GONE);

        // Stored progress for the URL, as a truncated int; it is 0 when the manager has no record.
        int downloadProgress = getProgressInDownloadDb(item.getBook_download_url());
        DownloadState downloadStatus = NewDownloadManager.getInstance().getTaskStatus(item.getBook_download_url());
        LogUtil.d(TAG, item.getBook_full_name() + " " + isBookValid + " onBindViewHolder " + downloadStatus + "," + adapterPosition);
        File file = new File(filePath);
        // A stored partial progress with the file on disk marks an interrupted download. The bar
        // shows the percentage, and an IDLE task is treated as CANCELLED so the resume icon
        // appears below. For example, progress 40 with state IDLE shows R.string.downloaded
        // formatted with "40" and a start icon. Linear rows show this text instead of the notes
        // and resources labels.
        if (downloadProgress > 0 && downloadProgress < 100 && file.exists()) {
            holder.progress_bar.setProgress(downloadProgress);

            if (downloadStatus == DownloadState.IDLE) downloadStatus = DownloadState.CANCELLED;
            if (mType == BooksRecyclerHelper.Type.LINEAR) {
                int statusInsertId = downloadStatus == DownloadState.LOADING ? R.string.downloading : R.string.downloaded;
                final String format = MainApplication.getInstance().getString(statusInsertId, String.valueOf(downloadProgress));
                holder.txt_book_stat.setText(format);
                holder.txt_book_stat.setVisibility(View.VISIBLE);
                holder.list_book_notes.setVisibility(View.GONE);
                holder.list_book_resources.setVisibility(View.GONE);
            }
        }

        // CANCELLED shows the bar with a start icon, and LOADING or STARTED shows it with a pause
        // icon. Any other state, including WAITING, FAILURE and SUCCESS, hides the bar and shows
        // the download button.
        if (downloadStatus == DownloadState.CANCELLED) {
            holder.progress_bar.setVisibility(View.VISIBLE);
            holder.progress_bar.setCenterBitmap(R.drawable.download_start);
            holder.downloadView.setVisibility(View.INVISIBLE);
        } else if (downloadStatus == DownloadState.LOADING || downloadStatus == DownloadState.STARTED) {
            holder.progress_bar.setVisibility(View.VISIBLE);
            holder.progress_bar.setCenterBitmap(R.drawable.download_pause);
            holder.downloadView.setVisibility(View.INVISIBLE);
        } else {
            holder.progress_bar.setVisibility(View.INVISIBLE);
            holder.downloadView.setVisibility(View.VISIBLE);
        }

        // Runs last so it wins over the block above: a valid book, or one being unzipped or
        // decoded, hides both download controls whatever its state.
        if (isBookValid || isUnzippingToast(book_id, false)) {
            holder.downloadView.setVisibility(View.INVISIBLE);
            holder.progress_bar.setVisibility(View.INVISIBLE);
        }

        // One callback per bind, bound to this item. Events look up the item's row by equality
        // when they arrive, so they reach the right row even after the list changes.
        final BookDownloadCallback callBack = new BookDownloadCallback(item);
        // Analytics fields: the book id, and "2" in grade mode or "1" otherwise.
        final Map event_map = new HashMap(1);
        event_map.put("book_eTextBook_id", book_id);
        event_map.put("bookselves_viewModel_now", TextUtils.isEmpty(mGrade) ? "1" : "2");

        // Reads the download state again when tapped, not the state captured at bind. A download
        // starts only from IDLE, CANCELLED or FAILURE, and only with a network connection and
        // fewer than 5 running tasks; with 5 running, a tap shows only the max-download toast.
        holder.downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1611, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (!canClick || isUnzippingToast(book_id, true)) {
                    return;
                }
                DownloadState downloadStatus = NewDownloadManager.getInstance().getTaskStatus(book_download_url);

                LogUtil.d(TAG, " downloadView click " + downloadStatus);

                if (downloadStatus == DownloadState.IDLE || downloadStatus == DownloadState.CANCELLED || downloadStatus == DownloadState.FAILURE) {
                    if (!NetWorkUtil.isConnect(MainApplication.getInstance())) {
                        ToastUtil.showToast(R.string.net_connection_error);
                        return;
                    }
                    final boolean tooManyTasks = NewDownloadManager.getInstance().getRunningTaskCount() >= 5;
                    if (tooManyTasks) {
                        ToastUtil.showToast(R.string.max_download);
                        return;
                    }
                    NewDownloadManager.getInstance().download(book_download_url, filePath, callBack);
                    LogManager.addLogByOperation(LogEventCode.event_bookselves_download.getCode(), event_map);
                }
            }
        });
        // The progress circle toggles the task. LOADING, STARTED or WAITING pauses it; CANCELLED
        // or IDLE resumes it after a network check; any other state does nothing.
        holder.progress_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1612, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (isUnzippingToast(book_id, true)) {
                    return;
                }
                DownloadState downloadStatus = NewDownloadManager.getInstance().getTaskStatus(item.getBook_download_url());

                LogUtil.d(TAG, " progress_bar click " + downloadStatus);

                if (downloadStatus == DownloadState.LOADING || downloadStatus == DownloadState.STARTED || downloadStatus == DownloadState.WAITING) {
                    NewDownloadManager.getInstance().pause(book_download_url);
                    LogManager.addLogByOperation(LogEventCode.event_bookselves_pauseDownload.getCode(), event_map);
                } else if (downloadStatus == DownloadState.CANCELLED || downloadStatus == DownloadState.IDLE) {
                    if (!NetWorkUtil.isConnect(MainApplication.getInstance())) {
                        ToastUtil.showToast(R.string.net_connection_error);
                        return;
                    }
                    NewDownloadManager.getInstance().download(book_download_url, filePath, callBack);
                    LogManager.addLogByOperation(LogEventCode.event_bookselves_goOnDownload.getCode(), event_map);
                }
            }
        });
        // The year label is shown, padded with two spaces on each side, only in current-books mode
        // and only for books that came from history.
        if (ShelfBooksHolder.isBookFromHistory(item) && forCurrent) {
            holder.txt_book_year.setText("  " + item.getYear() + "  ");
            holder.txt_book_year.setVisibility(View.VISIBLE);
        } else {
            holder.txt_book_year.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the manager's stored progress for the URL truncated to int, or 0 when there is no
     * item for it.
     */
    private int getProgressInDownloadDb(String downloadUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{downloadUrl}, this, changeQuickRedirect, false, 1595, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int localProgress = 0;
        IDownloadItem downloadItem = NewDownloadManager.getInstance().getItem(downloadUrl);
        if (downloadItem != null) {
            localProgress = (int) downloadItem.getProgress();
        }
        return localProgress;
    }

    /**
     * True when this book id equals the id GeniusBookUtil is currently unzipping or decoding. With
     * showToast true it also shows the unzipping message, which lets click handlers block the tap
     * and explain why in a single call.
     */
    private boolean isUnzippingToast(String book_id, boolean showToast) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{book_id, new Byte(showToast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1596, new Class[]{String.class, boolean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        boolean unZippingOrDecoding = TextUtils.equals(book_id, GeniusBookUtil.getInstance().getWorkingId());
        if (unZippingOrDecoding && showToast) {
            ToastUtil.showToast(R.string.unzipping);
        }
        return unZippingOrDecoding;
    }

    /**
     * Partial-bind overload. An empty payload list falls back to a full bind; otherwise each
     * payload is applied in turn. Integer payloads come from onLoading, and DownloadState payloads
     * come from the other BookDownloadCallback methods.
     */
    @Override
    public void onBindViewHolder(BookViewHolder holder, int position, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 1597, new Class[]{BookViewHolder.class, int.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        final boolean emptyPayload = payloads.isEmpty();

        LogUtil.d(TAG, " emptyPayload " + emptyPayload);

        if (emptyPayload) {
            onBindViewHolder(holder, position);
            return;
        }

        // every payload in the order it was sent; the last state wins
        for (Object payload : payloads) {

            LogUtil.d(TAG, " payload " + payload);

            int statusId = 0;
            // Integer payload: a percent from onLoading. Linear rows show the "downloading" text
            // with it and hide the resources label; every row hides the button and shows the bar
            // at that value.
            if (payload instanceof Integer) {
                if (mType == BooksRecyclerHelper.Type.LINEAR) {
                    int progress = (int) payload;
                    final String format = MainApplication.getInstance().getString(R.string.downloading, String.valueOf(progress));
                    holder.txt_book_stat.setText(format);
                    holder.txt_book_stat.setVisibility(View.VISIBLE);
                    if (holder.list_book_resources != null) {
                        holder.list_book_resources.setVisibility(View.GONE);
                    }
                }
                int percent = (int) payload;
                holder.downloadView.setVisibility(View.GONE);
                holder.progress_bar.setProgress(percent);
                holder.progress_bar.setVisibility(View.VISIBLE);
            } else if (payload instanceof DownloadState) {
                final DownloadState state = (DownloadState) payload;
                if (state == DownloadState.SUCCESS) {
                    statusId = R.string.download_done_start_read;
                    holder.txt_book_stat.setCompoundDrawables(null, null, null, null);
                    holder.progress_bar.setProgress(100);
                    holder.progress_bar.setVisibility(View.GONE);
                    holder.downloadView.setVisibility(View.GONE);
                } else if (state == DownloadState.STARTED) {
                    holder.downloadView.setVisibility(View.GONE);
                    holder.progress_bar.setVisibility(View.VISIBLE);
                    holder.progress_bar.setProgress(0);
                    holder.progress_bar.setCenterBitmap(R.drawable.download_pause);
                } else if (state == DownloadState.CANCELLED) {
                    onBindViewHolder(holder, position);
                    continue;
                } else if (state == DownloadState.FAILURE) {
                    holder.downloadView.setVisibility(View.VISIBLE);
                    holder.progress_bar.setVisibility(View.GONE);
                    holder.progress_bar.setProgress(0);
                    holder.progress_bar.setCenterBitmap(R.drawable.download_start);
                }
                // Only SUCCESS sets statusId, so only SUCCESS changes the linear status text in
                // this loop.
                if (mType == BooksRecyclerHelper.Type.LINEAR && statusId > 0) {
                    holder.txt_book_stat.setText(statusId);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1598, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return mBooks.size();
    }

    public BooksRecyclerHelper.Type getType() {
        return mType;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 1599, new Class[]{int.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        return mType.getValue();
    }

    public void setType(BooksRecyclerHelper.Type mType) {
        this.mType = mType;
    }

    /**
     * Replaces the whole list with the given books and redraws every row.
     */
    public void setAndNotify(ArrayList<GeniusBookItem> books) {
        if (PatchProxy.proxy(new Object[]{books}, this, changeQuickRedirect, false, 1600, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }

        LogUtil.d(TAG, "setAndNotify " + books.size());
        mBooks.clear();
        mBooks.addAll(books);
        notifyDataSetChanged();
    }

    /**
     * True while the current books are shown, false for the grade view keyed by mGrade. It chooses
     * the selector, the selection callback, the list source in onManage, and which shelf list
     * receives the decoded path.
     */
    boolean forCurrent = true;

    /**
     * Reads isSelectable to choose a direction. When selectable, it shows only valid books and
     * pauses active downloads. Otherwise it reloads the full list and, unless paused is true,
     * resumes cancelled downloads and clears the recorded user pauses. It returns mBooks.size(),
     * or 0 in grade mode when yearBooks is null or its show list is empty. In that case mBooks is
     * untouched in the selectable branch but already cleared in the other.
     */
    public int onManage(YearBooks yearBooks, boolean paused) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{yearBooks, new Byte(paused ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1601, new Class[]{YearBooks.class, boolean.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        if (isSelectable()) {
            if (forCurrent) {
                filterUndownloadedBooks(ShelfBooksHolder.currentBooks, paused);
                // Current books are sorted with CurrentBookSortComparator in both branches; grade
                // books get their natural order only when leaving management.
                Collections.sort(mBooks, CurrentBookSortComparator.getComparator());
            } else {
                if (yearBooks == null || yearBooks.getShowList().size() == 0) {
                    return 0;
                }
                filterUndownloadedBooks(yearBooks.getShowList(), paused);
            }
        } else {
            mBooks.clear();
            if (forCurrent) {
                // Reloads the current books from the shelf holder before copying them, so books
                // hidden during management come back.
                ShelfBooksHolder.initCurrentBooks();
                mBooks.addAll(ShelfBooksHolder.currentBooks);
                Collections.sort(mBooks, CurrentBookSortComparator.getComparator());
            } else {
                if (yearBooks == null || yearBooks.getShowList().size() == 0) {
                    return 0;
                }
                mBooks.addAll(yearBooks.getShowList());
                Collections.sort(mBooks);
            }
            // paused true leaves downloads stopped and keeps the recorded ids for a later call.
            if (!paused) {
                againDownLoad(mBooks);
                userPausedBeforeManage.clear();
            }
        }
        LogUtil.d(TAG, mBooks.size() + " onManage ");
        return mBooks.size();
    }

    /**
     * Rebuilds mBooks with only the valid books from items. It also pauses each LOADING, STARTED
     * or WAITING download among all items, hidden ones included, before the validity filter. Books
     * already CANCELLED are recorded once each, and only when paused is false. Downloads paused
     * here are not recorded, so againDownLoad may restart them later.
     */
    private void filterUndownloadedBooks(ArrayList<GeniusBookItem> items, boolean paused) {
        if (PatchProxy.proxy(new Object[]{items, new Byte(paused ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1602, new Class[]{ArrayList.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        mBooks.clear();
        for (int i = 0; i < items.size(); i++) {
            GeniusBookItem item = items.get(i);
            DownloadState downloadStatus = NewDownloadManager.getInstance().getTaskStatus(item.getBook_download_url());
            if (downloadStatus == DownloadState.LOADING || downloadStatus == DownloadState.STARTED || downloadStatus == DownloadState.WAITING) {
                NewDownloadManager.getInstance().pause(item.getBook_download_url());
            } else if (downloadStatus == DownloadState.CANCELLED && !userPausedBeforeManage.contains(item.getBook_id()) && !paused) {
                userPausedBeforeManage.add(item.getBook_id());
            }
            if (!GeniusBookUtil.isBookValid(item)) {
                LogUtil.d(TAG, i + " hided " + item.getBook_short_name());
                continue;
            }
            mBooks.add(item);
            LogUtil.d(TAG, i + " added " + item.getBook_short_name());
        }
    }

    /**
     * Holds the row's views and the flags for the multiselector. list_book_resources and
     * list_book_notes are only looked up for the linear layout, so they stay null in grid rows.
     */
    public class BookViewHolder extends RecyclerView.ViewHolder implements SelectableHolder {
        ImageView coverView;
        TextView nameView;
        TextView txt_book_stat;
        ImageView downloadView;
        TextView list_book_resources;
        private TextView list_book_notes;
        private final TextView txt_book_year;
        ViewGroup layout;
        CheckBox chx_book_select;
        private final CustomCircleProgressBar progress_bar;

        BookViewHolder(View view) {
            super(view);
            // Reads the adapter's mType at construction, so it matches the layout just inflated by
            // onCreateViewHolder.
            if (mType == BooksRecyclerHelper.Type.LINEAR) {
                coverView = view.findViewById(R.id.list_book_thumb);
                nameView = view.findViewById(R.id.list_book_name_tv);
                layout = view.findViewById(R.id.layout_book_item);
                txt_book_stat = view.findViewById(R.id.list_book_download_status);
                downloadView = view.findViewById(R.id.img_book_download);
                list_book_resources = view.findViewById(R.id.list_book_resources);
                list_book_notes = view.findViewById(R.id.list_book_notes);
                txt_book_year = view.findViewById(R.id.txt_book_year);
            } else {
                coverView = view.findViewById(R.id.grid_book_thumb);
                nameView = view.findViewById(R.id.grid_book_name_tv);
                layout = view.findViewById(R.id.layout_book_item);
                txt_book_stat = view.findViewById(R.id.txt_book_stat);
                downloadView = view.findViewById(R.id.img_book_download);
                txt_book_year = view.findViewById(R.id.txt_book_year);
            }
            chx_book_select = view.findViewById(R.id.chx_book_select);


            progress_bar = view.findViewById(R.id.progress_bar);

            LogUtil.d(TAG, mType + " (new BookViewHolder) " + BookViewHolder.this);
        }

        /**
         * Stores the flags the SelectableHolder contract asks for; setting them does not change
         * any view.
         */
        @Override
        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        public boolean isSelectable() {
            return selectable;
        }

        private boolean selectable;

        @Override
        public void setActivated(boolean selectabled) {
            this.activated = selectabled;
        }

        public boolean isActivated() {
            return activated;
        }

        private boolean activated;
    }

    /**
     * Shared counter appended to each callback's name, so two callbacks for the same book name
     * still get distinct names. Every construction increments it.
     */
    private static int DownloadCallbackId = 0;

    /**
     * Download listener for one item. Each event finds the item's current row with getItemPosition
     * and posts a payload, which the partial bind turns into view changes.
     */
    class BookDownloadCallback extends RequestCallBack<File> {
        private final GeniusBookItem item;

        BookDownloadCallback(GeniusBookItem item) {
            super(item.getBook_full_name() + BooksRecyclerViewAdapter.DownloadCallbackId++);
            this.item = item;
        }

        @Override
        public void onStart() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1613, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            notifyItemChanged(getItemPosition(item), DownloadState.STARTED);
        }

        @Override
        public void onCancelled() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1614, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            LogUtil.d(TAG, " onCancelled ");
            notifyItemChanged(getItemPosition(item), DownloadState.CANCELLED);
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            if (PatchProxy.proxy(new Object[]{new Long(total), new Long(current), new Byte(isUploading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1615, new Class[]{long.class, long.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            LogUtil.d(TAG, total + " onLoading " + current);
            // Percent computed in long before the cast: current*100/total. For example, 3 MB of 12
            // MB gives 300/12 = 25. Multiplying first keeps the precision that current/total*100
            // would lose to integer division.
            final int segLength = 100;
            int segProgress = (int) (current * segLength / total);
            notifyItemChanged(getItemPosition(item), segProgress);
        }

        /**
         * Checks the downloaded file's MD5 against the item's expected value, and an item with no
         * MD5 always passes. On a pass it starts unzipping or decoding and posts SUCCESS at once,
         * without waiting for onDecoded. On a mismatch it deletes the file and the book folder and
         * posts FAILURE.
         */
        @Override
        public void onSuccess(String s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1616, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }

            String filePath = GeniusBookUtil.transformBookPath(item);
            File file = new File(filePath);
            String md5 = ConstantUtil.getFileMD5(file);
            LogUtil.d(TAG, md5 + " onSuccess " + item);

            final boolean md5Pass = (!TextUtils.isEmpty(md5) && md5.equals(item.getMd5())) || TextUtils.isEmpty(item.getMd5());

            if (md5Pass) {
                // When decoding finishes, the decoded path is copied onto this item and onto the
                // matching book in the shelf holder's current list, or in the YearBooks entry for
                // mGrade. The item is then stored in the public database, and the download record
                // for its URL is deleted.
                GeniusBookUtil.getInstance().decOrUnZip(item.getBook_id(), item.getFilePath(), new BookUtilCallback() {
                    @Override
                    public void onDecoded(final String decodedPath) {
                        if (PatchProxy.proxy(new Object[]{decodedPath}, this, changeQuickRedirect, false, 1619, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        LogUtil.d(TAG, DownloadState.SUCCESS + " decOrUnZip " + item);
                        item.setDecodedPath(decodedPath);
                        if (forCurrent) {
                            for (GeniusBookItem book : ShelfBooksHolder.currentBooks) {
                                if (TextUtils.equals(book.getBook_id(), item.getBook_id())) {
                                    book.setDecodedPath(decodedPath);
                                    break;
                                }
                            }
                        } else {
                            for (YearBooks yearBooks : ShelfBooksHolder.yearBooks) {
                                // The grade is matched by comparing mGrade with the YearBooks name
                                // as strings.
                                if (TextUtils.equals(mGrade, "" + yearBooks.name)) {
                                    for (GeniusBookItem book : yearBooks.getBooks()) {
                                        if (TextUtils.equals(book.getBook_id(), item.getBook_id())) {
                                            book.setDecodedPath(decodedPath);
                                            break;
                                        }
                                    }

                                }

                            }
                        }
                        MainApplication.getInstance().getPublicDaoSession().getGeniusBookItemDao().insertOrReplaceInTx(item);
                        NewDownloadManager.getInstance().deleteItem(item.getBook_download_url());
                    }
                });
                notifyItemChanged(getItemPosition(item), DownloadState.SUCCESS);
            } else {
                new File(item.getFilePath()).delete();
                IOUtils.delFileOrFolder(GeniusBookUtil.transformBookFolder(item));
                notifyItemChanged(getItemPosition(item), DownloadState.FAILURE);
            }
        }

        /**
         * Deletes the partial file, posts FAILURE so the download button returns, and shows an
         * error toast naming the book.
         */
        @Override
        public void onFailure(int i, String s) {
            if (PatchProxy.proxy(new Object[]{i, s}, this, changeQuickRedirect, false, 1617, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            new File(item.getFilePath()).delete();
            LogUtil.d(TAG, i + " onFailure " + s);
            notifyItemChanged(getItemPosition(item), DownloadState.FAILURE);
            ToastUtil.showToast(MainApplication.getInstance().getString(R.string.download_error) + " " + item.getBook_full_name());
        }

        /**
         * Waiting reuses the STARTED payload, so a queued download already shows the pause icon
         * and an empty bar.
         */
        @Override
        public void onWaiting() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1618, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            notifyItemChanged(getItemPosition(item), DownloadState.STARTED);
        }


    }

    /**
     * Linear search using equals; returns -1 when the item is not in mBooks, for example when
     * filtering during management has hidden it.
     */
    public int getItemPosition(GeniusBookItem item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 1604, new Class[]{GeniusBookItem.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        for (int i = 0; i < mBooks.size(); i++) {
            if (mBooks.get(i).equals(item)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Attaches a fresh BookDownloadCallback to each LOADING, STARTED or WAITING download in mBooks
     * so its progress keeps reaching the rows, then redraws every row.
     */
    public void registerDownloadCallback() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1603, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        for (int i = 0; i < mBooks.size(); i++) {
            GeniusBookItem item = mBooks.get(i);
            final DownloadState downloadStatus = NewDownloadManager.getInstance().getTaskStatus(item.getBook_download_url());
            boolean hasInDownloadList = downloadStatus == DownloadState.LOADING || downloadStatus == DownloadState.STARTED || downloadStatus == DownloadState.WAITING;
            if (hasInDownloadList) {
                NewDownloadManager.getInstance().register(item.getBook_download_url(), new BookDownloadCallback(item));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Restarts each CANCELLED download in items whose book id is not in userPausedBeforeManage,
     * giving each restart a new callback; other states are left alone.
     */
    private void againDownLoad(List<GeniusBookItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 1605, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            GeniusBookItem item = items.get(i);
            String bookUrl = item.getBook_download_url();
            String filePath = GeniusBookUtil.transformBookPath(item);
            DownloadState downloadStatus = NewDownloadManager.getInstance().getTaskStatus(item.getBook_download_url());

            if (downloadStatus == DownloadState.CANCELLED && !userPausedBeforeManage.contains(item.getBook_id())) {
                NewDownloadManager.getInstance().download(bookUrl, filePath, new BookDownloadCallback(item));
            }
        }
    }

    /**
     * Click gate read by the default item listener, the row click and the download button; while
     * it is false, those taps are ignored.
     */
    public boolean canClick = true;

    /**
     * Shows a fixed toast message for a book that has not finished downloading.
     */
    private void handleInvalidBook(GeniusBookItem item, int view) {
        if (PatchProxy.proxy(new Object[]{item, view}, this, changeQuickRedirect, false, 1606, new Class[]{GeniusBookItem.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        ToastUtil.showToast("该图书没有下载完成！！");
    }


    /**
     * Current-books mode uses the current selector's flag; grade mode uses the helper's all-books
     * flag.
     */
    boolean isSelectable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1607, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        return forCurrent ? BookManageHelper.getInstance().getCurrentBookSelector().isSelectable() : BookManageHelper.getInstance().isAllBooksSelectable();
    }

}
