/*
 * Reads and writes a book's finger-reader rows through the shared greenDAO session and converts
 * them into `AnnotationInfo` objects for the PDF view. It also flattens an extras response into
 * one `GeniusExtrasInfo` per icon. `GeniusCatalogManager` reaches the rows through `getInstance`
 * and `queryGeniusFingerReaderInfos`. The class keeps one lazily created instance and a static
 * counter that every generated annotation id draws from. As elsewhere, each public method first
 * defers to a Robust hot patch when one handles it.
 */
package com.ixneren.genius.manager;

import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusFingerReaderInfo;
import com.ixneren.genius.base.entity.response.GeniusExtrasResponse;
import com.ixneren.genius.base.greendao.GeniusFingerReaderInfoDao;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.model.GeniusExtrasInfo;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class GeniusResourcesManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static GeniusResourcesManager geniusResourcesManager = null;
    /**
     * Holds the last id that was handed out, shared by every conversion so ids keep rising across
     * calls and books.
     */
    private static long lastAnnotationId = 0;

    /**
     * Gives a strictly increasing id: either the current time in milliseconds or one past the
     * previous id, whichever is larger. For example, with a last id of 1000 and a clock reading of
     * 1000, the result is 1001. It is synchronized so that concurrent callers never read the same
     * last value.
     */
    private static synchronized long nextAnnotationId() {
        lastAnnotationId = Math.max(System.currentTimeMillis(), lastAnnotationId + 1);
        return lastAnnotationId;
    }

    public static GeniusResourcesManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1869, new Class[0], GeniusResourcesManager.class);
        if (proxyResult.isSupported) {
            return (GeniusResourcesManager) proxyResult.result;
        }
        // Creates the single instance on first use and returns that same object afterwards.
        if (geniusResourcesManager == null) {
            geniusResourcesManager = new GeniusResourcesManager();
        }
        return geniusResourcesManager;
    }

    public List<GeniusFingerReaderInfo> queryGeniusFingerReaderInfos(String book_id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{book_id}, this, changeQuickRedirect, false, 1870, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Matches rows on `BookId` equality and returns them all as greenDAO lists them.
        return ReaderBaseApplication.getInstance().getPublicDaoSession().getGeniusFingerReaderInfoDao().queryBuilder().where(GeniusFingerReaderInfoDao.Properties.BookId.eq(book_id)).list();
    }

    public void insertGeniusFingerReaderInfos(List<GeniusFingerReaderInfo> infos) {
        if (PatchProxy.proxy(new Object[]{infos}, this, changeQuickRedirect, false, 1871, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inserts all rows in one greenDAO transaction.
        ReaderBaseApplication.getInstance().getPublicDaoSession().getGeniusFingerReaderInfoDao().insertInTx(infos);
    }

    public List<AnnotationInfo> getReaderInfoAnnotations(String book_id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{book_id}, this, changeQuickRedirect, false, 1872, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Loads the stored rows for the book and converts each row into one annotation, keeping
        // the same order.
        return convert2AnnotationInfos(queryGeniusFingerReaderInfos(book_id));
    }

    /**
     * Builds one system-resource annotation per row, with a fresh id each time, so converting the
     * same rows twice yields different ids.
     */
    public List<AnnotationInfo> convert2AnnotationInfos(List<GeniusFingerReaderInfo> mFingerReaderInfoList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mFingerReaderInfoList}, this, changeQuickRedirect, false, 1873, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<AnnotationInfo> annotationInfos = new ArrayList<>();
        for (int i = 0; i < mFingerReaderInfoList.size(); i++) {
            GeniusFingerReaderInfo fingerReaderInfo = (GeniusFingerReaderInfo) mFingerReaderInfoList.get(i);
            // The directory comes from `GeniusBookUtil.currentBookItem`, not from the rows, so it
            // must already point at the book these rows belong to.
            String resPath = GeniusBookUtil.getResourceFileDirPath(GeniusBookUtil.currentBookItem) + fingerReaderInfo.getFileName();
            AnnotationInfo annotationInfo = new AnnotationInfo();
            annotationInfo.setAnnotationId("" + nextAnnotationId());
            annotationInfo.setAnnotationType(304);
            annotationInfo.setSystemRes(true);
            // Shifts the stored page down by one, so a row on page 1 is placed at page index 0.
            annotationInfo.setPageIndex(fingerReaderInfo.getPageIndex() - 1);
            annotationInfo.setResPath(resPath);
            annotationInfo.setResDrawable(ConstantUtil.getResDrawable());
            annotationInfo.setTextContent(fingerReaderInfo.getItem_name());
            // Position and size are copied as stored; the setter names call the size relative.
            annotationInfo.setPosition(fingerReaderInfo.getPoint());
            annotationInfo.setRelativeHeight(fingerReaderInfo.getHeight());
            annotationInfo.setRelativeWidth(fingerReaderInfo.getWidth());
            annotationInfos.add(annotationInfo);
        }
        return annotationInfos;
    }

    /**
     * Produces one entry per non-null icon across all pages, and each entry carries the page size
     * of the response together with its own page number. For example, two pages holding 2 icons
     * and 1 icon give 3 entries.
     */
    public List<GeniusExtrasInfo> convert2GeniusExtrasInfo(String book_id, GeniusExtrasResponse mGeniusExtrasResponse) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{book_id, mGeniusExtrasResponse}, this, changeQuickRedirect, false, 1874, new Class[]{String.class, GeniusExtrasResponse.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<GeniusExtrasInfo> geniusExtrasInfos = new ArrayList<>();
        // A null response, or a null or empty page list, returns the empty list without throwing.
        if (!(mGeniusExtrasResponse == null || mGeniusExtrasResponse.getPages() == null || mGeniusExtrasResponse.getPages().isEmpty())) {
            for (int i = 0; i < mGeniusExtrasResponse.getPages().size(); i++) {
                GeniusExtrasResponse.PagesBean pagesBean = (GeniusExtrasResponse.PagesBean) mGeniusExtrasResponse.getPages().get(i);
                // Pages that are null or have no icons are skipped, and so are null icons, so a
                // partly filled response still gives the entries it can.
                if (!(pagesBean == null || pagesBean.getIcons() == null || pagesBean.getIcons().isEmpty())) {
                    for (int j = 0; j < pagesBean.getIcons().size(); j++) {
                        GeniusExtrasResponse.PagesBean.IconsBean iconsBean = (GeniusExtrasResponse.PagesBean.IconsBean) pagesBean.getIcons().get(j);
                        if (iconsBean != null) {
                            GeniusExtrasInfo extrasInfo = new GeniusExtrasInfo();
                            extrasInfo.setBook_id(book_id);
                            extrasInfo.setPageHeight(mGeniusExtrasResponse.getPageHeight());
                            extrasInfo.setPageWidth(mGeniusExtrasResponse.getPageWidth());
                            extrasInfo.setPage(pagesBean.getPage());
                            extrasInfo.setAct_url(iconsBean.getAct());
                            extrasInfo.setIcon_url(iconsBean.getIcon());
                            extrasInfo.setX(iconsBean.getX());
                            extrasInfo.setY(iconsBean.getY());
                            extrasInfo.setW(iconsBean.getW());
                            extrasInfo.setH(iconsBean.getH());
                            geniusExtrasInfos.add(extrasInfo);
                        }
                    }
                }
            }
        }
        return geniusExtrasInfos;
    }


}
