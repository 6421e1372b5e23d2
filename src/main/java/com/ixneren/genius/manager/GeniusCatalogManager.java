/*
 * Turns a book's catalogue from a server response into flat local rows, marks each row by whether
 * any stored finger-reader resource falls in its page range, and saves or loads those rows through
 * the greenDAO session of the application. `convertCatalogLists` builds the rows and calls
 * `hasSysRes` once per row. `hasSysRes` reads the finger-reader rows for the book through
 * `GeniusResourcesManager`. Each public method first asks the Robust `PatchProxy` whether a hot
 * patch handles the call, and returns the patch's result when it does.
 */
package com.ixneren.genius.manager;

import android.text.TextUtils;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusCatalogItemInfo;
import com.ixneren.genius.base.entity.GeniusFingerReaderInfo;
import com.ixneren.genius.base.entity.response.CatalogueInfoResponse;
import com.ixneren.genius.base.greendao.GeniusCatalogItemInfoDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GeniusCatalogManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void insertInTx(ArrayList<GeniusCatalogItemInfo> readGeniusCatalogItemInfos) {
        if (PatchProxy.proxy(new Object[]{readGeniusCatalogItemInfos}, null, changeQuickRedirect, true, 1757, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hands the whole list to greenDAO's `insertInTx`, so the rows are written within one
        // transaction rather than one transaction per row.
        ReaderBaseApplication.getInstance().getPublicDaoSession().getGeniusCatalogItemInfoDao().insertInTx(readGeniusCatalogItemInfos);
    }

    public static List<GeniusCatalogItemInfo> queryCatalogInfos(String book_id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{book_id}, null, changeQuickRedirect, true, 1758, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Returns every stored catalogue row whose `Book_id` equals the argument, as greenDAO's
        // query builder yields them; a book with no rows gives an empty list.
        return ReaderBaseApplication.getInstance().getPublicDaoSession().getGeniusCatalogItemInfoDao().queryBuilder().where(GeniusCatalogItemInfoDao.Properties.Book_id.eq(book_id)).list();
    }

    /**
     * Flattens the catalogue into one list: each top-level entry becomes a type 0 row, and its
     * named sub-items follow it directly as type 1 rows. For example, chapters A (sections a1, a2)
     * and B (no sub-items) give [A, a1, a2, B]. A null `catalogInfos` gives an empty list.
     */
    public static ArrayList<GeniusCatalogItemInfo> convertCatalogLists(String book_id, List<CatalogueInfoResponse> catalogInfos) {
        ArrayList<GeniusCatalogItemInfo> readCatalogItemInfos;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{book_id, catalogInfos}, null, changeQuickRedirect, true, 1759, new Class[]{String.class, List.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        readCatalogItemInfos = new ArrayList<>();
        if (catalogInfos != null) {
            for (int i = 0; i < catalogInfos.size(); i++) {
                CatalogueInfoResponse info = (CatalogueInfoResponse) catalogInfos.get(i);
                GeniusCatalogItemInfo catalogItemInfo = new GeniusCatalogItemInfo();
                catalogItemInfo.setBook_id(book_id);
                catalogItemInfo.setType(0);
                catalogItemInfo.setName(info.getName());
                catalogItemInfo.setPageIndex(info.getStart_page());
                catalogItemInfo.setPageEndIndex(info.getEnd_page());
                // Checks against the range just copied onto the row, so the flag uses the same
                // inclusive start and end pages that are stored.
                catalogItemInfo.setHasRes(hasSysRes(catalogItemInfo.getPageIndex(), catalogItemInfo.getPageEndIndex(), book_id));
                readCatalogItemInfos.add(catalogItemInfo);
                List<CatalogueInfoResponse.SubItemBean> subItems = info.getSub_item();
                // A null sub-item list simply adds no child rows; the parent row has already been
                // added above.
                if (subItems != null) {
                    for (int j = 0; j < subItems.size(); j++) {
                        CatalogueInfoResponse.SubItemBean subItemInfo = (CatalogueInfoResponse.SubItemBean) subItems.get(j);
                        // Only sub-items are filtered by name: an empty or null name drops the
                        // sub-item, while top-level entries are kept whatever their name.
                        if (!TextUtils.isEmpty(subItemInfo.getName())) {
                            GeniusCatalogItemInfo subReadCatalogItemInfo = new GeniusCatalogItemInfo();
                            subReadCatalogItemInfo.setBook_id(book_id);
                            subReadCatalogItemInfo.setType(1);
                            subReadCatalogItemInfo.setName(subItemInfo.getName());
                            subReadCatalogItemInfo.setPageIndex(subItemInfo.getStart_page());
                            subReadCatalogItemInfo.setPageEndIndex(subItemInfo.getEnd_page());
                            subReadCatalogItemInfo.setHasRes(hasSysRes(subItemInfo.getStart_page(), subItemInfo.getEnd_page(), book_id));
                            readCatalogItemInfos.add(subReadCatalogItemInfo);
                        }
                    }
                }
            }
        }

        return readCatalogItemInfos;
    }

    /**
     * Returns true as soon as one finger-reader row of the book has a page inside the inclusive
     * range from start to end. For example, with range 3 to 5, a row on page 5 gives true and rows
     * only on pages 2 and 6 give false. A null or empty result also gives false. The rows are
     * queried again on every call.
     */
    public static boolean hasSysRes(int startPageIndex, int endPageIndex, String book_id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(startPageIndex), Integer.valueOf(endPageIndex), book_id}, null, changeQuickRedirect, true, 1760, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        List<GeniusFingerReaderInfo> infos = GeniusResourcesManager.getInstance().queryGeniusFingerReaderInfos(book_id);
        if (infos != null && !infos.isEmpty()) {
            Iterator it = infos.iterator();
            while (it.hasNext()) {
                GeniusFingerReaderInfo info = (GeniusFingerReaderInfo) it.next();
                if (info.getPageIndex() >= startPageIndex && info.getPageIndex() <= endPageIndex) {
                    return true;
                }
            }
        }
        return false;
    }
}
