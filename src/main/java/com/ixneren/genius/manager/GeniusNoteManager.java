/*
 * Static helpers that store, query and convert reader notes and note labels through greenDAO DAOs
 * taken from the application's user session. The write methods save GeniusNoteInfo rows and then
 * report to a NoteChangedCallback. The conversion methods turn rows into AnnotationInfo objects
 * for drawing and into GeniusNoteRequest objects for upload, and turn server responses back into
 * notes; a coord JSON string carries the geometry in both directions. The label methods keep a
 * per-book GeniusLabelInfo cache in line with the server, capped at 20 entries, and keep note
 * label ids and use counts in step. Many methods read the current book from
 * GeniusBookUtil.currentBookItem, so it must be set before they run.
 */
package com.ixneren.genius.manager;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.ixneren.genius.base.R;
import com.ixneren.genius.base.ReaderBaseApplication;
import com.ixneren.genius.base.entity.GeniusFreeBrushInfo;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.request.GeniusNoteRequest;
import com.ixneren.genius.base.entity.request.GeniusNoteShareInfo;
import com.ixneren.genius.base.entity.response.NoteInfoResponse;
import com.ixneren.genius.base.greendao.GeniusLabelInfoDao;
import com.ixneren.genius.base.greendao.GeniusNoteInfoDao;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.model.Label;
import com.ixneren.genius.model.NoteEvent;
import com.ixneren.genius.utils.GeniusBookUtil;
import com.ixneren.genius.utils.ResponseCodeUtils;
import com.ixneren.genius.utils.ToastUtil;
import com.ixneren.pdflib.label.AnnotationInfo;
import com.ixneren.pdflib.label.GraffitiPath;
import com.velnolio.interfaces.IResponseCallBack;
import com.velnolio.requestdata.FProtocol;
import com.velnolio.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own: every method is static and fetches a DAO from ReaderBaseApplication
 * on each call, so all callers share that session and whatever it caches.
 */
public class GeniusNoteManager {


    /**
     * Callback for insert2CloudLabelDB. It is invoked once for each outcome: a full cache, a
     * server error, an unreadable response, or success.
     */
    public interface OnImportLabelDone {
        //导入返回
        void onImportLabelDone();
    }

    /**
     * Callback for labelInfoDatabaseComparison. It is invoked when the label sync ends, whether
     * the sync succeeded, failed or threw; it is not invoked when no book is current.
     */
    public interface OnSearchLabelComplete {
        //查询标签结束
        void onSearchLabelComplete();
    }

    /**
     * Listener passed into the write methods. For single inserts, annotationId is the key returned
     * by the DAO; for updates it is the note's own key; batch inserts pass 0. isInsert is false
     * when an existing row was changed.
     */
    public interface NoteChangedCallback {
        //笔记变化
        void onNoteInsertOrReplace(long annotationId, boolean isInsert, GeniusNoteInfo geniusNoteInfo);

        /**
         * Receives the entity that was read just before the delete; it is null when no row had
         * that key.
         */
        void onNoteDeleted(GeniusNoteInfo geniusNoteInfo);
    }

    /**
     * 自动记录无需返回noteinfo的备注
     *
     * @param currentBookId
     * @param annotationType
     * @param annotationTextContent
     * @param annotationResPath
     * @param currentPageNum
     * @param callback
     */
    public static long addAnnotation(String currentBookId, int annotationType, String annotationTextContent, String annotationResPath, int currentPageNum, NoteChangedCallback callback) {
        // Builds a new note from the arguments and stores it with insertOrReplace. The key
        // returned by the DAO is both passed to the callback and returned to the caller.
        long annotationId = 0;
        GeniusNoteInfo temp_note = new GeniusNoteInfo();
        temp_note.setBookId(currentBookId);
        temp_note.setType(annotationType);
        temp_note.setPostil(annotationTextContent);
        temp_note.setResPath(annotationResPath);
        temp_note.setPageIndex(currentPageNum);
        temp_note.setBookId(currentBookId);
        temp_note.setDate(System.currentTimeMillis());
        // Only note types that carry an attached resource get a cover. Image types reuse the
        // resource path itself; other resource types get the thumbnail path that ConstantUtil
        // derives from it.
        if (ConstantUtil.isWithAttachResourceNote(annotationType)) {
            if (ConstantUtil.isWithImagePictureResourceNote(annotationType)) {
                temp_note.setCoverPath(annotationResPath);
            } else {
                temp_note.setCoverPath(ConstantUtil.convert2ThumblePicture(annotationResPath));
            }
        }
        annotationId = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().insertOrReplace(temp_note);
        if (callback != null) {
            callback.onNoteInsertOrReplace(annotationId, true, temp_note);
        }
        return annotationId;
    }

    /**
     * 添加搜索结果备忘，返回annotationId
     *
     * @param currentBookId
     * @param annotationType
     * @param annotationTextContent
     * @param annotationResPath
     * @param searchHtml
     * @param searchKeyword
     * @param currentPageNum
     * @param drawPos
     * @param callback
     */
    public static long addLinkAnnotation(String currentBookId, int annotationType, String annotationTextContent, String annotationResPath, String searchHtml, String searchKeyword, int currentPageNum, PointF drawPos, NoteChangedCallback callback) {
        // Stores a note for a search-result link: the search HTML goes to htmlUrl, the keyword
        // becomes the title, and drawPos records where the marker sits on the page.
        long annotationId = 0;
        GeniusNoteInfo temp_note = new GeniusNoteInfo();
        temp_note.setBookId(currentBookId);
        temp_note.setType(annotationType);
        //text内容加上关键字
        annotationTextContent = searchKeyword + "\n" + annotationTextContent;
        // With keyword "cell" and text "abc", the stored postil is "cell\nabc", so the keyword
        // always comes first in the text.
        temp_note.setPostil(annotationTextContent);
        temp_note.setResPath(annotationResPath);
        temp_note.setHtmlUrl(searchHtml);
        temp_note.setTitle(searchKeyword);
        temp_note.setPageIndex(currentPageNum);
        temp_note.setBookId(currentBookId);
        temp_note.setDate(System.currentTimeMillis());
        temp_note.setPoint(drawPos);
        annotationId = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().insertOrReplace(temp_note);
        if (callback != null) {
            callback.onNoteInsertOrReplace(annotationId, true, temp_note);
        }
        return annotationId;
    }

    /**
     * 下划线/高亮备注创建
     *
     * @param currentBookId
     * @param lineType
     * @param selectTextContent
     * @param selectTextColor
     * @param selectTextHeight
     * @param currentPageNum
     * @param textContent       选中的文本内容
     * @param selectRectfs
     * @param displayRectfs
     * @param bounds
     * @param callback
     */
    public static long addLineAnnotation(String currentBookId, int lineType, String
            selectTextContent, int selectTextColor, int selectTextHeight, int currentPageNum, String textContent, List<RectF> selectRectfs, List<RectF> displayRectfs, RectF bounds, NoteChangedCallback callback) {
        //添加批注
        long annotationId = 0;
        // Underline and highlight notes are always stored as type 1. selectTextContent goes into
        // postil and textContent goes into content, which is how convertAnnotationInfo and
        // getContent read them back.
        GeniusNoteInfo temp_geniusNote = new GeniusNoteInfo();
        temp_geniusNote.setBookId(currentBookId);
        temp_geniusNote.setType(1);
        temp_geniusNote.setContent(textContent);
        temp_geniusNote.setPostil(selectTextContent);
        temp_geniusNote.setPageIndex(currentPageNum);
        temp_geniusNote.setLineType(lineType);
        temp_geniusNote.setLineColor(selectTextColor);
        temp_geniusNote.setLineWidth(selectTextHeight);
        // The marker position is the top-left corner of bounds, so bounds must be non-null. For
        // bounds (40, 120, 300, 160) the point is (40, 120).
        PointF position = new PointF();
        position.set(bounds.left, bounds.top);
        temp_geniusNote.setPoint(position);
        temp_geniusNote.setRectF(bounds);
        // selectRectfs are the rectangles that getCoordString later serializes into the upload
        // coord.
        temp_geniusNote.setSelectAreas(selectRectfs);
        temp_geniusNote.setDisplayAreas(displayRectfs);
        temp_geniusNote.setDate(System.currentTimeMillis());
        annotationId = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().insertOrReplace(temp_geniusNote);
        if (callback != null) {
            callback.onNoteInsertOrReplace(annotationId, true, temp_geniusNote);
        }
        return annotationId;
    }

    /**
     * 自由笔记的增加修改
     */
    public static void freeBrushOperation(String currentBookId, AnnotationInfo annotationInfo, NoteChangedCallback callback) {
        // Treats a page as having one type-13 free-brush note, namely the first row the lookup
        // returns. If that note exists and no paths remain, it is deleted. If it exists and paths
        // remain, its strokes are overwritten. If it does not exist, a note is created only when
        // there is at least one path.
        GeniusNoteInfo existGeniusNoteInfo = queryFreeBrushAnnotationByPageIndex(currentBookId, annotationInfo.getPageIndex());
        if (existGeniusNoteInfo != null) {
            // Clears the cloud-note flag before the existing note is either rewritten or deleted.
            existGeniusNoteInfo.setIsCloudNote(false);
            if (annotationInfo.getFreeBrushPaths().size() <= 0) {
                deleteAnnotation(existGeniusNoteInfo.getAnnotationId(), callback);
            } else {
                // 画笔自由画笔
                ArrayList<GeniusFreeBrushInfo> tempbrushInfos = new ArrayList<>();
                // Each GraffitiPath becomes one GeniusFreeBrushInfo. The float stroke width is cut
                // to an int, so 3.8 is stored as 3; the point list is kept exactly as getPoints
                // returns it.
                for (int j = 0; j < annotationInfo.getFreeBrushPaths().size(); j++) {
                    GeniusFreeBrushInfo tempBrushInfo = new GeniusFreeBrushInfo();
                    int strockColor = annotationInfo.getFreeBrushPaths().get(j).getColor();
                    int strockWidth = (int) annotationInfo.getFreeBrushPaths().get(j).getStrokeWidth();
                    ArrayList<PointF> pointFS = annotationInfo.getFreeBrushPaths().get(j).getPoints();
                    tempBrushInfo.setmStrokeColor(strockColor);
                    tempBrushInfo.setmStrokeWidth(strockWidth);
                    tempBrushInfo.setPointFS(pointFS);
                    tempbrushInfos.add(tempBrushInfo);
                }
                existGeniusNoteInfo.setGeniusFreeBrushInfos(tempbrushInfos);
                // The existing entity already has its key, so insertOrReplaceInTx overwrites that
                // row. The callback then reports isInsert false together with the existing key.
                ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().insertOrReplaceInTx(existGeniusNoteInfo);
                if (callback != null) {
                    callback.onNoteInsertOrReplace(existGeniusNoteInfo.getAnnotationId(), false, existGeniusNoteInfo);
                }
            }
        } else {
            if (annotationInfo.getFreeBrushPaths().size() > 0) {
                GeniusNoteInfo temp_geniusNote = new GeniusNoteInfo();
                temp_geniusNote.setBookId(currentBookId);
                // 13 is the type that the page lookup and getCoordString treat as free brush, so a
                // new note must use it to be found again.
                temp_geniusNote.setType(13);
                temp_geniusNote.setPageIndex(annotationInfo.getPageIndex());
                temp_geniusNote.setDate(System.currentTimeMillis());
                // 画笔自由画笔
                ArrayList<GeniusFreeBrushInfo> tempbrushInfos = new ArrayList<>();
                for (int j = 0; j < annotationInfo.getFreeBrushPaths().size(); j++) {
                    GeniusFreeBrushInfo tempBrushInfo = new GeniusFreeBrushInfo();
                    int strockColor = annotationInfo.getFreeBrushPaths().get(j).getColor();
                    int strockWidth = (int) annotationInfo.getFreeBrushPaths().get(j).getStrokeWidth();
                    ArrayList<PointF> pointFS = annotationInfo.getFreeBrushPaths().get(j).getPoints();
                    tempBrushInfo.setmStrokeColor(strockColor);
                    tempBrushInfo.setmStrokeWidth(strockWidth);
                    tempBrushInfo.setPointFS(pointFS);
                    tempbrushInfos.add(tempBrushInfo);
                }
                temp_geniusNote.setGeniusFreeBrushInfos(tempbrushInfos);
                long annotationId;
                annotationId = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().insertOrReplace(temp_geniusNote);
                if (callback != null) {
                    callback.onNoteInsertOrReplace(annotationId, true, temp_geniusNote);
                }
            }
        }
    }

    /**
     * 根据页码查询画笔批注
     */
    public static GeniusNoteInfo queryFreeBrushAnnotationByPageIndex(String currentBookId, int pageIndex) {
        // Matches on book, page and type 13. When several rows match, only the first in query
        // order is returned; when none match, null is returned.
        GeniusNoteInfo geniusNoteInfo = null;
        WhereCondition typeCondition = GeniusNoteInfoDao.Properties.Type.eq(13);
        WhereCondition pageIndexCondition = GeniusNoteInfoDao.Properties.PageIndex.eq(pageIndex);
        WhereCondition book_id = GeniusNoteInfoDao.Properties.BookId.eq(currentBookId);

        List<GeniusNoteInfo> geniusNoteInfos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(book_id, pageIndexCondition, typeCondition).list();
        if (geniusNoteInfos != null && geniusNoteInfos.size() > 0) {
            geniusNoteInfo = geniusNoteInfos.get(0);
        }
        return geniusNoteInfo;
    }


    /**
     * 批量导入数据
     *
     * @param totalbeans
     * @param callback
     */
    public static void batchInsertGeniusNoteInfo(List<GeniusNoteInfo> totalbeans, NoteChangedCallback callback) {
        // Inserts the whole list in one transaction, then notifies once per note in list order
        // with annotationId 0. A listener must therefore read any key from the note object itself.
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().insertInTx(totalbeans);
        Iterator<GeniusNoteInfo> iterator = totalbeans.iterator();
        while (iterator.hasNext()) {
            GeniusNoteInfo noteinfo = iterator.next();
            if (callback != null) {
                callback.onNoteInsertOrReplace(0, true, noteinfo);
            }
        }
    }


    /**
     * FindByID
     *
     * @param id
     * @return
     */

    public static GeniusNoteInfo queryGeniusNoteInfoById(Long id) {
        // Returns the first row with this annotation key, or null when there is none.
        GeniusNoteInfo geniusNoteInfo = null;
        final List<GeniusNoteInfo> list = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(GeniusNoteInfoDao.Properties.AnnotationId.eq(id)).list();
        if (list != null && list.size() != 0) {
            geniusNoteInfo = list.get(0);
        }
        return geniusNoteInfo;
    }


    //删除笔记
    public static void deleteAnnotation(Long annotationId, NoteChangedCallback callback) {
        // The row is read before it is deleted so that the callback still receives its contents.
        // When no row matches, the callback receives null.
        GeniusNoteInfo deleteGeniusNoteInfo = queryGeniusNoteInfoById(annotationId);
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().deleteByKeyInTx(annotationId);
        if (callback != null) {
            callback.onNoteDeleted(deleteGeniusNoteInfo);
        }
    }

    //根据BookId刪除
    public static void deleteAnnotationsByBookId(String bookId) {
        // Deletes every note row for the book in one statement.
        // executeDeleteWithoutDetachingEntities leaves note objects that are already loaded in the
        // session cache attached. No callback fires, and labels are not touched.
        DeleteQuery<GeniusNoteInfo> noteTableDeleteQuery = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(
                GeniusNoteInfoDao.Properties.BookId.eq(bookId)
        ).buildDelete();
        noteTableDeleteQuery.executeDeleteWithoutDetachingEntities();
    }

    //更新文本批注内容
    public static void updateAnnotationPostil(String bookId, String textContent, String annotationId, NoteChangedCallback callback) {
        // annotationId arrives as a string and is parsed with Long.parseLong, which throws for
        // non-numeric text. When the book and key match nothing, nothing is written and no
        // callback fires.
        List<GeniusNoteInfo> geniusNoteInfos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(
                GeniusNoteInfoDao.Properties.BookId.eq(bookId), GeniusNoteInfoDao.Properties.AnnotationId.eq(Long.parseLong(annotationId))
        ).list();
        if (geniusNoteInfos != null && geniusNoteInfos.size() > 0) {
            GeniusNoteInfo geniusNoteInfo = geniusNoteInfos.get(0);
            geniusNoteInfo.setPostil(textContent);
            // Editing the text clears the cloud-note flag and stamps the current time, which moves
            // the note to the top of the date-descending lists.
            geniusNoteInfo.setIsCloudNote(false);
            geniusNoteInfo.setDate(System.currentTimeMillis());
            ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().update(geniusNoteInfo);
            if (callback != null) {
                callback.onNoteInsertOrReplace(geniusNoteInfo.getAnnotationId(), false, geniusNoteInfo);
            }
        }
    }

    //更新下划线/高亮批注，只允许修改用户批注内容/线条类型/线条颜色/标签name/id
    public static void updateLineAnnotation(String bookId, String textContent, int lineType, int lineColor, List<String> labelIds, List<String> tagNames, String annotationId, NoteChangedCallback callback) {
        // Finds the note by book and parsed key, as updateAnnotationPostil does. Content, geometry
        // and type are left untouched; only the line style, labels and postil change.
        List<GeniusNoteInfo> geniusNoteInfos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(
                GeniusNoteInfoDao.Properties.BookId.eq(bookId), GeniusNoteInfoDao.Properties.AnnotationId.eq(Long.parseLong(annotationId))
        ).list();
        if (geniusNoteInfos != null && geniusNoteInfos.size() > 0) {
            GeniusNoteInfo geniusNoteInfo = geniusNoteInfos.get(0);
            geniusNoteInfo.setLineType(lineType);
            geniusNoteInfo.setLineColor(lineColor);
            // A null list and an empty list are both stored as null, for label ids and label names
            // alike. Later readers therefore see either null or a non-empty list.
            if (labelIds != null) {
                if (labelIds.size() != 0) {
                    geniusNoteInfo.setLabelIds(labelIds);
                } else {
                    geniusNoteInfo.setLabelIds(null);
                }
            } else {
                geniusNoteInfo.setLabelIds(null);
            }
            if (tagNames != null) {
                if (!tagNames.isEmpty()) {
                    geniusNoteInfo.setLabelNames(tagNames);
                } else {
                    geniusNoteInfo.setLabelNames(null);
                }
            } else {
                geniusNoteInfo.setLabelNames(null);
            }
            geniusNoteInfo.setPostil(textContent);
            geniusNoteInfo.setIsCloudNote(false);
            geniusNoteInfo.setDate(System.currentTimeMillis());
            ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().update(geniusNoteInfo);
            if (callback != null) {
                callback.onNoteInsertOrReplace(geniusNoteInfo.getAnnotationId(), false, geniusNoteInfo);
            }
        }
    }

    //根据书本ID查询所有批注信息
    public static List<AnnotationInfo> queryAnnotationInfos(String questionBookArt) {
        // Loads the book's notes newest first and converts each one to an AnnotationInfo for
        // drawing.
        List<GeniusNoteInfo> geniusNoteInfos = queryGeniusNoteInfos(questionBookArt);
        return convertAnnotationInfos(geniusNoteInfos);
    }

    public static List<GeniusNoteInfo> queryGeniusNoteInfos(String questionBookArt) {
        // Orders by date descending, so the note with the latest stored date comes first.
        List<GeniusNoteInfo> geniusNoteInfos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(
                GeniusNoteInfoDao.Properties.BookId.eq(questionBookArt)
        ).orderDesc(GeniusNoteInfoDao.Properties.Date).list();
        return geniusNoteInfos;
    }

    //根据type和pageIndex查询笔记列表
    public static List<GeniusNoteInfo> queryGeniusNoteInfosByType(String questionBookArt, int currentBookSection, int type) {
        // Returns every matching note in query order, without sorting. currentBookSection is
        // compared against pageIndex.
        List<GeniusNoteInfo> geniusNoteInfos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(
                GeniusNoteInfoDao.Properties.BookId.eq(questionBookArt), GeniusNoteInfoDao.Properties.PageIndex.eq(currentBookSection), GeniusNoteInfoDao.Properties.Type.eq(type)
        ).list();
        return geniusNoteInfos;
    }

    // 根据annotationId查找note，annotationId是note的唯一标识
    public static GeniusNoteInfo queryGeniusNoteInfosByAnnotationId(String questionBookArt, Long annotationId) {
        // Never returns null. When the book and key match nothing, a blank new GeniusNoteInfo is
        // returned, so a caller's null check always passes and it goes on with that blank object.
        GeniusNoteInfo geniusNoteInfo = null;
        List<GeniusNoteInfo> geniusNoteInfos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(
                GeniusNoteInfoDao.Properties.BookId.eq(questionBookArt), GeniusNoteInfoDao.Properties.AnnotationId.eq(annotationId)
        ).list();
        if (geniusNoteInfos != null && geniusNoteInfos.size() > 0) {
            geniusNoteInfo = geniusNoteInfos.get(0);
        } else {
            geniusNoteInfo = new GeniusNoteInfo();
        }
        return geniusNoteInfo;
    }

    // 根据serverNoteId找note，serverNoteId可以得到多个本地note，这样给分享功能使用
    public static List<GeniusNoteInfo> queryGeniusNoteInfosByServerId(String questionBookArt, Long annotationId) {
        // Matches on serverNoteId, not on the local key. Several local notes may share one server
        // id, so the full list is returned.
        List<GeniusNoteInfo> geniusNoteInfos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(
                GeniusNoteInfoDao.Properties.BookId.eq(questionBookArt), GeniusNoteInfoDao.Properties.ServerNoteId.eq(annotationId)
        ).list();
        return geniusNoteInfos;
    }


    public static List<AnnotationInfo> convertAnnotationInfos(List<GeniusNoteInfo> geniusNoteInfos) {
        // Converts the notes in the given order. Only null notes are skipped, because
        // convertAnnotationInfo returns null in no other case.
        List<AnnotationInfo> annotationInfos = new ArrayList<>();
        for (int count = 0; count < geniusNoteInfos.size(); count++) {
            AnnotationInfo annotationinfo = convertAnnotationInfo(geniusNoteInfos.get(count), null);
            if (annotationinfo != null) {
                annotationInfos.add(annotationinfo);
            }
        }
        return annotationInfos;
    }

    public static AnnotationInfo convertAnnotationInfo(GeniusNoteInfo geniusNoteInfo, AnnotationInfo annotationinfo) {
        if (geniusNoteInfo == null) {
            return null;
        }
        // Reuses the AnnotationInfo passed in when there is one, so an existing object can be
        // refreshed in place; otherwise a new one is created.
        if (annotationinfo == null) {
            annotationinfo = new AnnotationInfo();
        }
        // Maps the stored note type to the drawing layer's annotation type. Only values above 300,
        // 1 and 2 fill fields; any other value returns the object with nothing set.
        int annotationType = ConstantUtil.convert2AnnotationType(geniusNoteInfo.getType());
        // 选择绘图类型的注释,插图（图片，音频）
        if (annotationType > 300) {
            annotationinfo.setAnnotationId(String.valueOf(geniusNoteInfo.getAnnotationId()));
            annotationinfo.setAnnotationType(annotationType);
            annotationinfo.setPageIndex(geniusNoteInfo.getPageIndex());
            annotationinfo.setResRect(geniusNoteInfo.getRectF());
            annotationinfo.setPosition(geniusNoteInfo.getPoint());
            // The icon depends on both the note type and file_type, which getGeniusNoteInfo
            // derives from the attachment's suffix.
            annotationinfo.setResDrawable(ConstantUtil.getSelectorDrawable(geniusNoteInfo.getType(), geniusNoteInfo.getFile_type()));
            annotationinfo.setTextContent(geniusNoteInfo.getPostil());
            //链接资源
            if (annotationType == 306) {
                // For type 306 the resource path is the link's HTML URL rather than a file.
                annotationinfo.setResPath(geniusNoteInfo.getHtmlUrl());
                //链接资源position替换
                annotationinfo.setPosition(geniusNoteInfo.getPoint());
            } else {
                annotationinfo.setResPath(geniusNoteInfo.getResPath());
                // resPath holds the local file. When it is empty, the resourcePath downloaded from
                // the server is used instead, so synced notes still have a source.
                if (TextUtils.isEmpty(annotationinfo.getResPath())) {
                    annotationinfo.setResPath(geniusNoteInfo.getResourcePath());
                }
            }
        } else if (annotationType == 1) {
            annotationinfo.setAnnotationType(annotationType);
            annotationinfo.setAnnotationId(String.valueOf(geniusNoteInfo.getAnnotationId()));
            annotationinfo.setLineType(geniusNoteInfo.getLineType());
            annotationinfo.setColor(geniusNoteInfo.getLineColor());
            annotationinfo.setLineHeight(geniusNoteInfo.getLineWidth());
            annotationinfo.setPosition(geniusNoteInfo.getPoint());
            annotationinfo.setPageIndex(geniusNoteInfo.getPageIndex());
            annotationinfo.setSelectText(geniusNoteInfo.getContent());
            annotationinfo.setTextContent(geniusNoteInfo.getPostil());
            // The cast requires getSelectAreas to hold an ArrayList; any other List implementation
            // throws ClassCastException here.
            annotationinfo.setSelectAreas((ArrayList<RectF>) geniusNoteInfo.getSelectAreas());
        } else if (annotationType == 2) {                         // 自由画笔
            annotationinfo.setAnnotationId(String.valueOf(geniusNoteInfo.getAnnotationId()));
            annotationinfo.setAnnotationType(annotationType);
            annotationinfo.setPageIndex(geniusNoteInfo.getPageIndex());
            ArrayList<GraffitiPath> graffitiPaths = new ArrayList<>();
            List<GeniusFreeBrushInfo> freeBrushInfos = geniusNoteInfo.getGeniusFreeBrushInfos();
            if (freeBrushInfos != null) {
                for (int i = 0; i < freeBrushInfos.size(); i++) {
                    GeniusFreeBrushInfo geniusFreeBrushInfo = freeBrushInfos.get(i);
                    // Rebuilds each stored stroke as a GraffitiPath from its color, int width and
                    // points, reversing what freeBrushOperation stored.
                    GraffitiPath graffitiPath = new GraffitiPath(geniusFreeBrushInfo.getmStrokeColor(), geniusFreeBrushInfo.getmStrokeWidth(), geniusFreeBrushInfo.getPointFS());
                    graffitiPaths.add(graffitiPath);
                }
                annotationinfo.setFreeBrushPaths(graffitiPaths);
            }                                                 //为null时不设置画笔路径
        }
        return annotationinfo;
    }

    /**
     * 根据页码进行查询
     *
     * @param questionBookArt
     * @param startPageNum
     * @param endPageNum
     * @return
     */
    public static List<GeniusNoteInfo> queryGeniusNoteInfosByPageIndex(String questionBookArt, int startPageNum, int endPageNum) {
        // Both ends of the page range are inclusive: start 2 and end 4 returns pages 2, 3 and 4,
        // newest first.
        List<GeniusNoteInfo> geniusNoteInfos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(
                GeniusNoteInfoDao.Properties.BookId.eq(questionBookArt), GeniusNoteInfoDao.Properties.PageIndex.ge(startPageNum), GeniusNoteInfoDao.Properties.PageIndex.le(endPageNum)
        ).orderDesc(GeniusNoteInfoDao.Properties.Date).list();
        return geniusNoteInfos;
    }

    /**
     * 根据笔记id去获得笔记标签。
     *
     * @param questionBookArt
     * @param annotationId
     * @return
     */
    public static List<GeniusLabelInfo> queryLablelInfosByAnnotationId(String questionBookArt, Long annotationId) {
        // The label ids on a note are server ids stored as strings. Each one is parsed with new
        // Long, which throws on non-numeric text, and is then looked up by labelServerId. A label
        // that is not found adds null to the list. The result is never null.
        List<GeniusLabelInfo> list;
        GeniusNoteInfo mNoteInfo = queryGeniusNoteInfosByAnnotationId(questionBookArt, annotationId);
        if (mNoteInfo != null) {
            List<String> temp_Id = mNoteInfo.getLabelIds();
            if (temp_Id != null && temp_Id.size() > 0) {
                list = new ArrayList<>();
                for (int count = 0; count < temp_Id.size(); count++) {
                    Long tempid = new Long(temp_Id.get(count));
                    GeniusLabelInfo geniusLabelInfo = queryGeniusLabelInfoBylabelServerId(tempid);
                    list.add(geniusLabelInfo);
                }
            } else {
                list = new ArrayList<>();
            }
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 查找笔记标签列表中没有添加的标签
     *
     * @param questionBookArt
     * @param annotationId
     */
    public static List<GeniusLabelInfo> queryNoteLablesNotAdd(String questionBookArt, Long annotationId) {
        // removeAll matches by equals, so a label is dropped only when the server-id lookup yields
        // an object equal to one from the book-wide query.
        List<GeniusLabelInfo> allList = queryAllNoteLables(questionBookArt);
        List<GeniusLabelInfo> addList = queryLablelInfosByAnnotationId(questionBookArt, annotationId);
        if (addList != null && addList.size() > 0) {
            allList.removeAll(addList);
        }

        return allList;
    }

    //根据BookID查询所有笔记标签
    public static List<GeniusLabelInfo> queryAllNoteLables(String questionBookArt) {
        List<GeniusLabelInfo> list;
        // Returns every cached label of the book in query order; the result is never null.
        list = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder().where(
                GeniusLabelInfoDao.Properties.BookId.eq(questionBookArt)
        ).list();
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static boolean isExistSameLabelContent(String content) {
        boolean isExist = false;
        // Checks for an exact name match within the current book. GeniusBookUtil.currentBookItem
        // must be set, or this call throws.
        List<GeniusLabelInfo> list = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder().where(
                GeniusLabelInfoDao.Properties.BookId.eq(GeniusBookUtil.currentBookItem.getBook_id()), GeniusLabelInfoDao.Properties.LabelContent.eq(content)
        ).list();
        if (list != null && list.size() > 0) {
            isExist = true;
        }
        return isExist;
    }

    //添加一个标签
    public static long insertLabelInfo(GeniusLabelInfo mGeniusLabelInfo) {
        // Returns the row key the DAO assigns on insert.
        long addResult = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().insert(mGeniusLabelInfo);
        return addResult;
    }

    //添加多个标签
    public static void insertLabelInfo(List<GeniusLabelInfo> mGeniusLabelInfos) {
        // Inserts the list in one transaction without checking any count.
        // labelInfoDatabaseComparison applies the 20-label cap before calling this.
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().insertInTx(mGeniusLabelInfos);

    }

    /**
     * 根据labelId查找标签
     *
     * @param labelId
     * @return
     */
    public static GeniusLabelInfo queryGeniusLabelInfoBylabelId(Long labelId) {
        GeniusLabelInfo mGeniusLabelInfo = null;
        // Looks up by the local labelId, unlike the server-id lookup below. Returns the first
        // match or null.
        List<GeniusLabelInfo> list = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder().where(
                GeniusLabelInfoDao.Properties.LabelId.eq(labelId)
        ).list();
        if (list != null && list.size() > 0) {
            mGeniusLabelInfo = list.get(0);
        }
        return mGeniusLabelInfo;
    }

    /**
     * 根据labelServerId查找标签
     *
     * @param labelServerId
     * @return
     */
    public static GeniusLabelInfo queryGeniusLabelInfoBylabelServerId(Long labelServerId) {
        GeniusLabelInfo mGeniusLabelInfo = null;
        // Note label ids are server ids, so the note code uses this lookup. Returns the first
        // match or null.
        List<GeniusLabelInfo> list = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder().where(
                GeniusLabelInfoDao.Properties.LabelServerId.eq(labelServerId)
        ).list();
        if (list != null && list.size() > 0) {
            mGeniusLabelInfo = list.get(0);
        }
        return mGeniusLabelInfo;
    }


    /**
     * 更新单个
     */
    public static void updateGeniusLabelInfo(GeniusLabelInfo mGeniusLabelInfo) {
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().update(mGeniusLabelInfo);
    }

    /**
     * 更新集合
     */
    public static void updateGeniusLabelInfo(List<GeniusLabelInfo> list) {
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().updateInTx(list);
    }

    /**
     * 删除注释标签
     *
     * @param labelServerId
     */
    public static void deleteGeniusLabelInfosByLabelServerId(Long labelServerId) {

        GeniusLabelInfo mGeniusLabelInfo = null;
        // unique() expects at most one row: greenDAO returns null when none matches and throws
        // when several do.
        mGeniusLabelInfo = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder().where(
                GeniusLabelInfoDao.Properties.LabelServerId.eq(labelServerId)
        ).unique();
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().deleteInTx(mGeniusLabelInfo);

    }

    // 根据笔记标签id,找关联的笔记
    public static List<GeniusNoteInfo> queryNoteInfosByLabelId(String bookId, String id) {
        List<GeniusNoteInfo> list;
        // Label ids are matched with LIKE on the stored column, so id 1 also matches notes that
        // hold 12 or 21. Callers recheck with an exact contains on the parsed list before removing
        // an id.
        list = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(
                GeniusNoteInfoDao.Properties.BookId.eq(bookId), GeniusNoteInfoDao.Properties.LabelIds.like("%" + id + "%")
        ).list();
        return list;
    }

    //批量更新笔记
    public static void updateGeniusNoteInfo(List<GeniusNoteInfo> list) {
        // Writes all the given notes in one transaction.
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().updateInTx(list);
    }

    //根据annotation 更新Noteinfo
    public static void updateGeniusNoteInfoByAnnotation(AnnotationInfo annotationInfo) {
        // Copies a moved or resized marker's rectangle and position back to its note in the
        // current book. The annotation id string is parsed with Long.parseLong.
        GeniusNoteInfo noteInfo = queryGeniusNoteInfosByAnnotationId(GeniusBookUtil.currentBookItem.getBook_id(), Long.parseLong(annotationInfo.getAnnotationId()));
        if (noteInfo != null) {
            noteInfo.setRectF(annotationInfo.getResRect());
            noteInfo.setPoint(annotationInfo.getPosition());
            updateGeniusNoteInfo(noteInfo);
        }
    }

    // 更新笔记
    public static void updateGeniusNoteInfo(GeniusNoteInfo noteInfo) {
        // Updates a single note through updateInTx.
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().updateInTx(noteInfo);
    }

    //笔记标签被删除时，移除关联该被删除标签的笔记信息
    public static void deleteNoteInfoLabelInfosByLabelId(String labelId) {
        // Removes the exact id from each matched note's list in memory, then saves all matched
        // notes in one transaction. Every matched note must have a non-null labelIds list.
        List<GeniusNoteInfo> geniusNoteInfos = queryNoteInfosByLabelId(GeniusBookUtil.currentBookItem.getBook_id(), labelId);
        for (int count = 0; count < geniusNoteInfos.size(); count++) {
            GeniusNoteInfo geniusNoteInfo = geniusNoteInfos.get(count);
            List<String> labelIds = geniusNoteInfo.getLabelIds();
            if (labelIds.contains(labelId)) {
                labelIds.remove(labelId);
            }
        }
        updateGeniusNoteInfo(geniusNoteInfos);
    }

    /**
     * 删除某笔记的时候，把其对应的笔记标签的关联量减一
     *
     * @param mNoteInfo
     */
    public static void setTabNumLessen(GeniusNoteInfo mNoteInfo) {
        // Each label id is parsed and looked up in turn. A failure, such as a null list or a
        // non-numeric id, ends the loop in the catch; decrements saved before that point stay
        // saved.
        try {
            List<String> labelIds = mNoteInfo.getLabelIds();
            Iterator<String> it = labelIds.iterator();
            while (it.hasNext()) {
                String id = it.next();
                GeniusLabelInfo mGeniusLabelInfo = queryGeniusLabelInfoBylabelServerId(Long.parseLong(id));
                if (mGeniusLabelInfo != null) {
                    //标签关联次数-1
                    mGeniusLabelInfo.setLocal_use_count(mGeniusLabelInfo.getLocal_use_count() - 1);
                    updateGeniusLabelInfo(mGeniusLabelInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除标签的时候，对应的关联标签数量-1
     *
     * @param mGeniusLabelInfo
     */
    public static void setTabNumLessen(GeniusLabelInfo mGeniusLabelInfo) {
        // Adjusts one label's local_use_count by one and saves it; a null label is ignored.
        if (mGeniusLabelInfo != null) {
            //标签关联次数-1
            mGeniusLabelInfo.setLocal_use_count(mGeniusLabelInfo.getLocal_use_count() - 1);
            updateGeniusLabelInfo(mGeniusLabelInfo);
        }
    }

    /**
     * 添加标签的时候，对应的关联标签数量加1
     *
     * @param mNoteInfo
     */
    public static void setTabNumPlus(GeniusNoteInfo mNoteInfo) {
        // Increments every label the note references, with the same parsing and catch behaviour as
        // the decrement version.
        try {
            List<String> labelIds = mNoteInfo.getLabelIds();
            Iterator<String> it = labelIds.iterator();
            while (it.hasNext()) {
                String id = it.next();
                GeniusLabelInfo mGeniusLabelInfo = queryGeniusLabelInfoBylabelServerId(Long.parseLong(id));
                if (mGeniusLabelInfo != null) {
                    //标签关联次数+1
                    mGeniusLabelInfo.setLocal_use_count(mGeniusLabelInfo.getLocal_use_count() + 1);
                    updateGeniusLabelInfo(mGeniusLabelInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加标签的时候，对应的关联标签数量+1
     *
     * @param mGeniusLabelInfo
     */
    public static void setTabNumPlus(GeniusLabelInfo mGeniusLabelInfo) {
        if (mGeniusLabelInfo != null) {
            //标签关联次数+1
            mGeniusLabelInfo.setLocal_use_count(mGeniusLabelInfo.getLocal_use_count() + 1);
            updateGeniusLabelInfo(mGeniusLabelInfo);
        }
    }

    /**
     * 获取过本地标签之后进行获取云端标签并和本地标签对比
     * 主要是目的就是建立一个标签缓存数据库。
     *
     * @param callback
     */
    public static void labelInfoDatabaseComparison(OnSearchLabelComplete callback) {
        // Returns without calling the callback when no book is current. Otherwise it fetches the
        // book's labels from the server. The response handler sorts each server label into a new
        // or an updated entry against the local cache, writes them within the 20-label cap, and
        // drops local labels the server no longer has.
        if (GeniusBookUtil.currentBookItem == null) {
            return;
        }
        // Starts as all cached labels. Each server label matched below is removed from it, so what
        // remains are local-only labels to delete.
        final List<GeniusLabelInfo> onlyLocalLabels = queryAllNoteLables(GeniusBookUtil.currentBookItem.getBook_id());
        final List<GeniusLabelInfo> updateGeniusLabelInfos = new ArrayList<>();
        final List<GeniusLabelInfo> newlyGeniusLabelInfos = new ArrayList<>();
        GeniusHttpManager.getInstance().queryGeniusNoteLabelInfos(GeniusBookUtil.currentBookItem.getBook_id(), GeniusUserManager.INSTANCE.getCurrentUserId(),
                new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int requestCode, String response) {
                        if (TextUtils.isEmpty(response)) {
                            if (callback != null) {
                                callback.onSearchLabelComplete();
                            }
                        } else {
                            try {
                                // The response is parsed as a JSON list of Label. A parse failure
                                // goes to the catch, which logs it, writes nothing, and still
                                // completes the callback.
                                List<Label> labels = new Gson().fromJson(response, new TypeToken<List<Label>>() {
                                }.getType());
                                for (int i = 0; i < labels.size(); i++) {
                                    Label label = labels.get(i);
                                    Long tag_id = label.getTag_id();
                                    int use_count = label.getUse_count();
                                    String tag_name = label.getTag_name();
                                    GeniusLabelInfo mLabelInfo = queryGeniusLabelInfoBylabelServerId(tag_id);
                                    if (mLabelInfo == null) {
                                        // Unknown server ids become new type-2 labels for the
                                        // current book. Known ids take the server's name and
                                        // use_count and keep their local counts.
                                        mLabelInfo = createLabelInfo(tag_id, use_count, tag_name);
                                        newlyGeniusLabelInfos.add(mLabelInfo);
                                    } else {
                                        mLabelInfo.setLabelContent(tag_name);
                                        mLabelInfo.setUse_count(use_count);
                                        updateGeniusLabelInfos.add(mLabelInfo);
                                    }
                                    //和云端存在相同标签的情况下，在初步统计的处于本地但是不处于云端的标签中移除一个
                                    onlyLocalLabels.remove(mLabelInfo);
                                }

                                // At most 20 labels are written per pass. When the combined count
                                // is within the cap, all new and all updated labels are written.
                                if (newlyGeniusLabelInfos.size() + updateGeniusLabelInfos.size() <= 20) {
                                    insertLabelInfo(newlyGeniusLabelInfos);
                                    updateGeniusLabelInfo(updateGeniusLabelInfos);
                                    // 云端没有但是本地存在标签是需要进行移除，并且把对应笔记的标签(云端，本地)移除。
                                    deleteNotExistOnServerLabels(onlyLocalLabels);
                                } else {
                                    // When the updates alone reach 20, no new label is inserted.
                                    if (updateGeniusLabelInfos.size() >= 20) {
                                        updateGeniusLabelInfo(updateGeniusLabelInfos);
                                        deleteNotExistOnServerLabels(onlyLocalLabels);
                                    } else {
                                        // In this branch the total exceeds 20 while updates are
                                        // fewer than 20, so new labels always outnumber
                                        // leftFreeGrid. With 18 updates and 5 new labels,
                                        // leftFreeGrid is 2 and only the first two new labels are
                                        // inserted.
                                        int leftFreeGrid = 20 - updateGeniusLabelInfos.size();
                                        if (newlyGeniusLabelInfos.size() >= leftFreeGrid) {
                                            insertLabelInfo(newlyGeniusLabelInfos.subList(0, leftFreeGrid));
                                        }
                                        updateGeniusLabelInfo(updateGeniusLabelInfos);
                                        deleteNotExistOnServerLabels(onlyLocalLabels);
                                    }
                                }
                                if (callback != null) {
                                    callback.onSearchLabelComplete();
                                }
                            } catch (Exception e) {
                                LogUtil.d("labelInfoDatabaseComparison", e.getMessage());
                                if (callback != null) {
                                    callback.onSearchLabelComplete();
                                }
                            }
                        }
                    }

                    @Override
                    public void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String response) {
                        // On a network or server failure, a toast is shown, nothing is written,
                        // and the callback is still completed.
                        ToastUtil.showToast(R.string.synchronize_label_fail, 1);
                        if (callback != null) {
                            callback.onSearchLabelComplete();
                        }
                    }
                });
    }


    //云端没有但是本地存在标签是需要进行移除，并且把对应笔记的标签(云端，本地)移除。
    private static void deleteNotExistOnServerLabels(List<GeniusLabelInfo> mGeniusLabelInfos) {
        // Clears the note references first, reading each label's server id, and then removes the
        // label rows in one transaction.
        updateDeletedLabelContactNoteInfos(mGeniusLabelInfos);
        deleteGeniusLabelInfoLists(mGeniusLabelInfos);
    }

    //根据请求创建实体
    private static GeniusLabelInfo createLabelInfo(Long tag_id, int use_count, String tag_name) {
        // Type 2 matches the type that insert2CloudLabelDB gives labels created on the server.
        // local_use_count keeps the entity's default.
        GeniusLabelInfo mlabelInfo = new GeniusLabelInfo();
        mlabelInfo.setLabelServerId(tag_id);
        mlabelInfo.setUse_count(use_count);
        mlabelInfo.setLabelContent(tag_name);
        mlabelInfo.setType(2);
        mlabelInfo.setBookId(GeniusBookUtil.currentBookItem.getBook_id());
        return mlabelInfo;
    }

    // 本地存在而云端已不存在的标签，需要把本地笔记中关联这些标签的标签id清除
    private static void updateDeletedLabelContactNoteInfos(List<GeniusLabelInfo> deletedLabelInfos) {
        for (GeniusLabelInfo item : deletedLabelInfos) {
            // For each removed label, finds the notes whose stored ids contain its server id as
            // text, strips the exact id from their lists, and saves that batch. One update
            // transaction runs per label.
            List<GeniusNoteInfo> noteInTypeInfos = queryNoteInfosByLabelId(GeniusBookUtil.currentBookItem.getBook_id(), String.valueOf(item.getLabelServerId()));
            for (GeniusNoteInfo noteInTypeInfo : noteInTypeInfos) {
                List<String> labelids = noteInTypeInfo.getLabelIds();
                if (labelids.contains(String.valueOf(item.getLabelServerId()))) {
                    labelids.remove(String.valueOf(item.getLabelServerId()));
                }
            }
            updateGeniusNoteInfo(noteInTypeInfos);
        }
    }

    //删除多个标签
    public static void deleteGeniusLabelInfoLists(List<GeniusLabelInfo> databaseGeniusLabelInfos) {
        ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().deleteInTx(databaseGeniusLabelInfos);
    }

    /**
     * 高级搜索
     *
     * @param currentBookId   当前书目id
     * @param startPageIndex  起始页，-1表示不按页码筛选
     * @param endPageIndex    结束页
     * @param startTimeStamp  起始时间
     * @param endTimeStamp    结束时间
     * @param labelTypes      笔记类型
     * @param includeLabelIds 包含的标签id
     * @param lineStyle       划线类型
     * @param onlyLabel
     * @param onlyLocal
     * @return 按时间倒序的笔记列表
     */
    public static List<GeniusNoteInfo> advancedFilter(String currentBookId, int startPageIndex,
                                                      int endPageIndex,
                                                      long startTimeStamp, long endTimeStamp,
                                                      List<Integer> labelTypes,
                                                      List<String> includeLabelIds,
                                                      List<Integer> lineStyle,
                                                      boolean onlyLabel, boolean onlyLocal) {
        // Returns an empty list for the illegal option combination. Otherwise it builds database
        // conditions for book, page range, date range, note types and line styles. It then filters
        // the rows again in memory, sorts them newest first, and optionally narrows them by label.
        List<GeniusNoteInfo> queriedNoteInfos = new ArrayList<>();
        if (!illegalCombination(onlyLabel, onlyLocal, labelTypes)) {
            QueryBuilder<GeniusNoteInfo> queryBuilder = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder();

            List<Object> conditionObjects = new ArrayList<>();
            conditionObjects.add(GeniusNoteInfoDao.Properties.BookId.eq(currentBookId));
            // -1 disables the page filter. Pages arrive 1-based and are stored 0-based, so start 3
            // and end 5 query pageIndex 2 through 4, with both ends inclusive through between.
            if (startPageIndex != -1) {
                conditionObjects.add(GeniusNoteInfoDao.Properties.PageIndex.between(startPageIndex - 1, endPageIndex - 1));
            }
            // The date range always applies and is inclusive at both ends, so a caller that wants
            // no time limit must pass a wide range.
            conditionObjects.add(GeniusNoteInfoDao.Properties.Date.between(startTimeStamp, endTimeStamp));
            if (labelTypes != null && labelTypes.size() > 0) {
                conditionObjects.add(GeniusNoteInfoDao.Properties.Type.in(labelTypes));
            }
            if (lineStyle != null && lineStyle.size() > 0) {
                // the line style narrows type 1 notes only, as the filter below does
                conditionObjects.add(queryBuilder.or(GeniusNoteInfoDao.Properties.Type.notEq(1),
                        GeniusNoteInfoDao.Properties.LineType.in(lineStyle)));
            }

            // The conditions are split into a first one and the rest because QueryBuilder.where
            // takes one condition plus varargs. The book condition is always present, so len is at
            // least 1.
            WhereCondition[] conditions = new WhereCondition[conditionObjects.size()];
            conditionObjects.toArray(conditions);
            int len = conditions.length;
            if (len != 0) {
                List<GeniusNoteInfo> geniusNoteInfos = queryBuilder.where(conditions[0], Arrays.copyOfRange(conditions, 1, len)).orderDesc(GeniusNoteInfoDao.Properties.Date).list();
                // A row passes only when labelTypes contains its type; a type-1 row with 1
                // selected also needs its line type in lineStyle. A null or empty labelTypes
                // therefore lets no row through, and the result is empty.
                for (GeniusNoteInfo geniusNoteInfo : geniusNoteInfos) {
                    if (geniusNoteInfo != null) {
                        //备注类型为 划线备注
                        if (geniusNoteInfo.getType() == 1 && labelTypes != null && labelTypes.contains(1)) {
                            //这是当前选择要影响查找结果的因素
                            if (lineStyle != null && lineStyle.contains(geniusNoteInfo.getLineType())) {
                                queriedNoteInfos.add(geniusNoteInfo);
                            }
                        } else {
                            //如果类型数据包含了该备注类型，且包含该标签下的笔记备注
                            if (labelTypes != null && labelTypes.contains(geniusNoteInfo.getType())) {
                                queriedNoteInfos.add(geniusNoteInfo);
                            }
                        }

                    }
                }

                // Reorders the results newest first by date. Long.compare gives the sign directly,
                // so subtracting two long timestamps cannot overflow.
                Collections.sort(queriedNoteInfos, new Comparator<GeniusNoteInfo>() {

                    @Override
                    public int compare(GeniusNoteInfo o1, GeniusNoteInfo o2) {
                        return Long.compare(o2.getDate(), o1.getDate());
                    }
                });

                //添加可以选择的标签
                if (includeLabelIds != null && includeLabelIds.size() > 0 && !onlyLabel && !onlyLocal) {
                    // Label narrowing applies only when both flags are false. Type-1 notes must
                    // then have at least one selected label; notes of other types are kept.
                    queriedNoteInfos = getIncludeIdsNoteInfos(queriedNoteInfos, includeLabelIds);
                }
            }
        }
        return queriedNoteInfos;
    }

    /**
     * labelTypes is dereferenced only when onlyLabel is true and onlyLocal is false, so it must be
     * non-null in that case. Example: onlyLabel true, onlyLocal false and types [1] returns true,
     * and both filters then return an empty list.
     */
    private static boolean illegalCombination(boolean onlyLabel, boolean onlyLocal, List<Integer> labelTypes) {
        boolean result = false;
        //只查有标签的且不只查本地，同时选择了笔记类型时为非法组合
        if (onlyLabel && !onlyLocal && labelTypes.size() > 0) {
            result = true;
        }
        return result;
    }


    /**
     * 云端笔记的高级筛选
     *
     * @param cloudNoteInfos
     * @param startPageIndex
     * @param endPageIndex
     * @param startTimeStamp
     * @param endTimeStamp
     * @param labelTypes
     * @param includeLabelIds
     * @param lineStyle
     * @param onlyLabel
     * @param onlyLocal
     * @return
     */
    public static List<GeniusNoteInfo> advancedCloudFilter(List<GeniusNoteInfo> cloudNoteInfos, int startPageIndex, int endPageIndex, long startTimeStamp, long endTimeStamp, List<Integer> labelTypes,
                                                           List<String> includeLabelIds, List<Integer> lineStyle, boolean onlyLabel, boolean onlyLocal) {
        // Filters an already downloaded list in memory and keeps its order. Unlike advancedFilter,
        // a start page of 0 disables the page filter, and no sort is applied.
        List<GeniusNoteInfo> queriedNoteInfos = new ArrayList<>();
        if (illegalCombination(onlyLabel, onlyLocal, labelTypes)) {
            return queriedNoteInfos;
        }
        if (cloudNoteInfos != null) {
            for (int count = 0; count < cloudNoteInfos.size(); count++) {
                GeniusNoteInfo geniusNoteInfo = cloudNoteInfos.get(count);
                // startPageIndex 0 skips the page check; any other value is treated as a 1-based
                // inclusive range.
                if (startPageIndex == 0) {
                    filterByTime(startTimeStamp, endTimeStamp, labelTypes, includeLabelIds,
                            lineStyle, queriedNoteInfos, geniusNoteInfo, onlyLabel, onlyLocal);
                } else {
                    // With start 3 and end 5, page indexes 2 through 4 pass this check.
                    if (startPageIndex - 1 <= geniusNoteInfo.getPageIndex() && geniusNoteInfo.getPageIndex() <= endPageIndex - 1) {
                        filterByTime(startTimeStamp, endTimeStamp, labelTypes, includeLabelIds, lineStyle, queriedNoteInfos, geniusNoteInfo, onlyLabel, onlyLocal);
                    }

                }
            }
        }
        return queriedNoteInfos;
    }

    //根据时间来筛选
    private static void filterByTime(long startTimeStamp, long endTimeStamp,
                                     List<Integer> labelTypes, List<String> includeLabelIds,
                                     List<Integer> lineStyle, List<GeniusNoteInfo> queriedNoteInfos,
                                     GeniusNoteInfo geniusNoteInfo, boolean onlyLabel, boolean onlyLocal) {
        // Appends the note to queriedNoteInfos when its date lies in the inclusive range and it
        // passes the type, line-style and label rules below. Nothing is returned.
        long date = geniusNoteInfo.getDate();
        if (startTimeStamp <= date && date <= endTimeStamp) {
            //备注类型为不为空且大于0
            if (labelTypes != null && labelTypes.size() > 0) {
                int geniusNoteInfoType = geniusNoteInfo.getType();
                // The contains check runs on a copy of labelTypes, so the caller's list is not
                // modified.
                List<Integer> tempList = new ArrayList<>();
                for (int count1 = 0; count1 < labelTypes.size(); count1++) {
                    tempList.add(labelTypes.get(count1));
                }
                //包含着当前备注类型
                if (tempList.contains(geniusNoteInfoType)) {
                    // A type-1 note needs a non-empty lineStyle that contains its line type, and
                    // labels narrow it further only when both flags are false. Other selected
                    // types are added without any label or line check.
                    if (geniusNoteInfoType == 1) {
                        if (lineStyle != null && lineStyle.size() > 0) {
                            if (lineStyle.contains(geniusNoteInfo.getLineType())) {
                                if (includeLabelIds != null && includeLabelIds.size() > 0 && !onlyLabel && !onlyLocal) {
                                    getIncludeIdsNoteInfos(queriedNoteInfos, geniusNoteInfo, includeLabelIds);
                                } else {
                                    queriedNoteInfos.add(geniusNoteInfo);
                                }
                            }
                        }
                    } else {
                        queriedNoteInfos.add(geniusNoteInfo);
                    }
                }
            } else {
                //根据是否处于哪些备注类型进行的判断，那么只有一个全不选也要试图在进行根据包含笔记标签区间进行判断
                if (includeLabelIds != null && includeLabelIds.size() > 0 && !onlyLocal) {
                    // With no types selected, every note in range passes. It is narrowed by label
                    // whenever labels are given and onlyLocal is false, whatever the value of
                    // onlyLabel.
                    getIncludeIdsNoteInfos(queriedNoteInfos, geniusNoteInfo, includeLabelIds);
                } else {
                    queriedNoteInfos.add(geniusNoteInfo);
                }
            }
        }
    }

    /**
     * 所要处理的已经筛选的笔记中的是那个需要处理的
     *
     * @param queriedGeniusNoteInfos
     * @param geniusNoteInfo
     * @param includeLabelIds
     */
    private static void getIncludeIdsNoteInfos(List<GeniusNoteInfo> queriedGeniusNoteInfos, GeniusNoteInfo geniusNoteInfo, List<String> includeLabelIds) {
        // Adds the note once when any of its label ids is in includeLabelIds. The break prevents
        // duplicates when several ids match. Notes with no labels are never added.
        List<String> noteLabelIds = geniusNoteInfo.getLabelIds();
        if (noteLabelIds != null && !noteLabelIds.isEmpty()) {
            for (int i = 0; i < noteLabelIds.size(); i++) {
                if (includeLabelIds.contains(noteLabelIds.get(i))) {
                    queriedGeniusNoteInfos.add(geniusNoteInfo);
                    break;
                }
            }
        }
    }

    //处理已经筛选好的备注集合中经过备注类型和标签类型筛选的笔记
    private static List<GeniusNoteInfo> getIncludeIdsNoteInfos
    (List<GeniusNoteInfo> queriedGeniusNoteInfos, List<String> includeLabelIds) {
        // Builds a new list in the same order. Type-1 notes stay only when they have a matching
        // label; all other notes stay unconditionally.
        List<GeniusNoteInfo> newQueriedGeniusNoteInfos = new ArrayList<>();
        for (int cout = 0; cout < queriedGeniusNoteInfos.size(); cout++) {
            GeniusNoteInfo item = queriedGeniusNoteInfos.get(cout);
            if (item.getType() == 1) {
                List<String> noteLabelIds = item.getLabelIds();
                if (noteLabelIds != null && !noteLabelIds.isEmpty()) {
                    for (int i = 0; i < noteLabelIds.size(); i++) {
                        if (includeLabelIds.contains(noteLabelIds.get(i))) {
                            newQueriedGeniusNoteInfos.add(item);
                            break;
                        }
                    }
                }
            } else {
                newQueriedGeniusNoteInfos.add(item);
            }
        }
        return newQueriedGeniusNoteInfos;
    }


    /**
     * 把本地笔记转换为上传请求
     *
     * @param noteInfos
     * @param currentPageSize
     * @return 笔记集合
     */
    public static List<GeniusNoteRequest> convert2UploadGeniusNoteRequestBeans(List<GeniusNoteInfo> noteInfos,
                                                                               PointF currentPageSize) {
        // Builds one request per note, in order. A note that is already synced carries its
        // serverNoteId as the request id, while a new note leaves the id unset. Every request gets
        // the current user, class and book, a fixed caption, share type 0, and the page size given
        // by the caller.
        List<GeniusNoteRequest> geniusNoteRequests = new ArrayList<>();
        for (int i = 0; i < noteInfos.size(); i++) {
            GeniusNoteInfo noteInfo = noteInfos.get(i);
            GeniusNoteRequest request = new GeniusNoteRequest();
            int type = noteInfo.getType();

            int lineType = noteInfo.getLineType();
            //已经上传，带回请求的id为笔记的修改，不用上传。
            if (noteInfo.getServerNoteId() != null && noteInfo.getServerNoteId() > 0) {
                request.id = noteInfo.getServerNoteId();
            }
            request.class_id = GeniusUserManager.INSTANCE.getStudentClazzId();
            request.caption = "笔记标题";
            request.user_code = GeniusUserManager.INSTANCE.getCurrentUserId();
            request.user_name = GeniusUserManager.INSTANCE.getCurrentUserName();
            request.local_id = noteInfo.getAnnotationId();
            request.note_type = ConstantUtil.convert2GeniusNoteName(type);
            request.addition_note = noteInfo.getPostil();
            GeniusNoteRequest.ShareBean share = new GeniusNoteRequest.ShareBean();
            share.type = 0;
            request.share = share;
            //如果是划线或者链接内容
            request.content = getContent(type, noteInfo);
            GeniusNoteRequest.AnnotationBean annotation = new GeniusNoteRequest.AnnotationBean();
            annotation.content_start_pos = "0";
            annotation.page = noteInfo.getPageIndex();
            annotation.catalog_id = 0; //不需要
            annotation.book_id = GeniusBookUtil.currentBookItem.getBook_id();
            annotation.page_width = currentPageSize.x;
            annotation.page_height = currentPageSize.y;
            // Type 1 sends its line color as a palette index, its line type as a name, and its
            // label ids as integers. A non-numeric label id makes convert2IntegerList throw
            // NumberFormatException.
            if (1 == type) {
                annotation.line_color = ConstantUtil.getColorIndex(noteInfo.getLineColor());
                annotation.line_type = ConstantUtil.convert2LineTypeName(lineType);
                annotation.line_width = noteInfo.getLineWidth();
                request.tags = convert2IntegerList(noteInfo.getLabelIds());
            } else if (14 == type && !TextUtils.isEmpty(noteInfo.getPostil())) {
                // Type-14 notes send at most 46 characters of postil: a 60-character postil is
                // sent as its first 46 characters followed by ……
                if (noteInfo.getPostil().length() > 46) {
                    request.addition_note = noteInfo.getPostil().substring(0, 46).concat("……");
                } else {
                    request.addition_note = noteInfo.getPostil();
                }

            }

            annotation.coord = getCoordString(noteInfo, type);
            request.annotation = annotation;

            //其他类型的
            if (19 == type || 17 == type ||
                    18 == type || 14 == type || 11 == type) {
                // Types 19, 17, 18, 14 and 11 each send a single attachment built from the note.
                request.attaches = getAttachBeanForUpload(noteInfo);
            }
            geniusNoteRequests.add(request);
        }
        return geniusNoteRequests;
    }

    /**
     * 获得内容 如下划线的content 或 链接则为链接url
     *
     * @param type
     * @param noteInfo
     * @return
     */
    private static String getContent(int type, GeniusNoteInfo noteInfo) {
        if (1 == type) {
            return noteInfo.getContent();
        } else if (14 == type) {
            return noteInfo.getHtmlUrl();
        } else {
            return "";
        }


    }

    /**
     * 获取未同步时的附件
     *
     * @param noteInfo
     * @return
     */
    private static List<GeniusNoteRequest.AttachesBean> getAttachBeanForUpload(GeniusNoteInfo noteInfo) {
        // The format depends on the type: 19 and 14 give .jpg, 17 gives .amr, 18 gives .mp4, and
        // type 11 leaves the format unset. Synced notes send the server resourcePath as the url;
        // unsynced notes send their local resPath.
        GeniusNoteRequest.AttachesBean attach;
        List<GeniusNoteRequest.AttachesBean> beans = new ArrayList<>();
        attach = new GeniusNoteRequest.AttachesBean();
        int typeIndex = noteInfo.getType();
        if (19 == typeIndex || 14 == typeIndex) {
            attach.format = ".jpg";

        } else if (17 == typeIndex) {
            attach.format = ".amr";
        } else if (18 == typeIndex) {
            attach.format = ".mp4";
        }
        if (noteInfo.getServerNoteId() != null && noteInfo.getServerNoteId() > 0) {
            attach.url = noteInfo.getResourcePath();
        } else {
            attach.url = noteInfo.getResPath();
        }
        beans.add(attach);
        return beans;
    }

    /**
     * Serializes the note's geometry in a format chosen by type; restoreCoordInfo reads the same
     * format back.
     */
    private static String getCoordString(GeniusNoteInfo noteInfo, int type) {
        if (type == 1) {
            // Type 1 gives an array of rectangles: RectF(10, 20, 110, 50) becomes x 10, y 20, w
            // 100, h 30. A note with no areas gives "[]".
            List<RectF> selectAreas = noteInfo.getSelectAreas();
            JSONArray array = new JSONArray();
            if (selectAreas != null && selectAreas.size() > 0) {
                for (int i = 0; i < selectAreas.size(); i++) {
                    RectF rectF = selectAreas.get(i);
                    JSONObject object = new JSONObject();
                    try {
                        object.put("y", rectF.top);
                        object.put("w", rectF.right - rectF.left);
                        object.put("h", rectF.bottom - rectF.top);
                        object.put("x", rectF.left);
                        array.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return array.toString();
        } else if (type == 13) {
            // Type 13 gives one object per stroke, with its points under line and its color and
            // width as ConstantUtil palette indexes rather than raw values.
            List<GeniusFreeBrushInfo> geniusFreeBrushInfos = noteInfo.getGeniusFreeBrushInfos();
            JSONArray array = new JSONArray();
            if (geniusFreeBrushInfos != null && !geniusFreeBrushInfos.isEmpty()) {
                for (int count = 0; count < geniusFreeBrushInfos.size(); count++) {
                    GeniusFreeBrushInfo freeBrushInfo = geniusFreeBrushInfos.get(count);
                    JSONObject object = new JSONObject();
                    JSONArray array1 = new JSONArray();
                    try {
                        ArrayList<PointF> pointFS = freeBrushInfo.getPointFS();
                        if (pointFS != null && pointFS.size() > 0) {
                            for (int k = 0; k < pointFS.size(); k++) {
                                PointF pointF = pointFS.get(k);
                                JSONObject object2 = new JSONObject();
                                object2.put("x", pointF.x);
                                object2.put("y", pointF.y);
                                array1.put(object2);
                            }
                        }
                        object.put("line", array1);
                        object.put("color", ConstantUtil.indexOfColorId(freeBrushInfo.getmStrokeColor()));
                        object.put("width", ConstantUtil.indexOfPaintWidthId(freeBrushInfo.getmStrokeWidth()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The stroke object is appended even after a JSONException, so a stroke can be
                    // sent with only some of its keys.
                    array.put(object);
                }
            }
            return array.toString();
        } else {
            // Other types send one object with x and y from the point and w and h from the
            // rectangle. A missing part is simply left out, so a note with neither gives "{}".
            JSONObject object = new JSONObject();
            try {
                if (noteInfo.getPoint() != null) {
                    object.put("y", noteInfo.getPoint().y);
                    object.put("x", noteInfo.getPoint().x);
                }
                RectF rectF = noteInfo.getRectF();
                if (rectF != null) {
                    object.put("w", rectF.right - rectF.left);
                    object.put("h", rectF.bottom - rectF.top);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object.toString();
        }
    }

    /**
     * Keeps null as null and converts each id with Integer.parseInt, which throws for non-numeric
     * text or text outside the int range.
     */
    private static List<Integer> convert2IntegerList(List<String> labelIds) {
        if (labelIds == null) {
            return null;
        } else {
            List<Integer> integerList = new ArrayList<>();
            for (int i = 0; i < labelIds.size(); i++) {
                integerList.add(Integer.parseInt(labelIds.get(i)));
            }
            return integerList;
        }

    }


    //资源类型
    private static String conver2FileType(String url) {
        // Matches on the suffix, case-sensitively: "a.docx" gives word, while "a.DOCX" and unknown
        // suffixes give an empty string.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.endsWith(".doc") || url.endsWith(".docx")) {
            return "word";
        }

        if (url.endsWith(".xls") || url.endsWith(".xlsx")) {
            return "excel";
        }

        if (url.endsWith(".ppt") || url.endsWith(".pptx")) {
            return "ppt";
        }

        if (url.endsWith(".pdf")) {
            return "pdf";
        }
        return "";
    }


    /**
     * 把coord信息取出转化原先的信息
     *
     * @param coord
     * @param noteInfo
     */
    public static void restoreCoordInfo(String coord, GeniusNoteInfo noteInfo) {
        // Reverses getCoordString and chooses how to parse by the note's type, so setType must run
        // before this call. A null coord leaves the note unchanged; parse errors are printed and
        // can leave the note partly filled.
        if (null == coord) {
            return;
        }

        int type = noteInfo.getType();
        if (1 == type) {
            try {
                List<RectF> rectFs = new ArrayList<RectF>();
                JSONArray array = new JSONArray(coord);
                for (int count = 0; count < array.length(); count++) {
                    JSONObject json =
                            array.optJSONObject(count);
                    RectF rectF = new RectF();
                    // The values are read with optInt, which drops fractions, so x 10.7 comes back
                    // as 10. Missing keys default to 0.
                    int x = json.optInt("x", 0);
                    int y = json.optInt("y", 0);
                    int w = json.optInt("w", 0);
                    int h = json.optInt("h", 0);
                    rectF.left = x;
                    rectF.right = x + w;
                    rectF.top = y;
                    rectF.bottom = y + h;
                    rectFs.add(rectF);
                }
                noteInfo.setSelectAreas(rectFs);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 13) {
            List<GeniusFreeBrushInfo> geniusFreeBrushInfos = new ArrayList<>();

            try {
                JSONArray array = new JSONArray(coord);
                for (int count = 0; count < array.length(); count++) {
                    GeniusFreeBrushInfo geniusFreeBrushInfo = new GeniusFreeBrushInfo();
                    JSONObject object = array.optJSONObject(count);
                    int width = object.optInt("width", 0);
                    int color = object.optInt("color", 0);
                    // color and width are palette indexes. Only indexes below 5 are mapped; any
                    // other value leaves the stroke with the entity's default color or width.
                    if (color < 5) {
                        geniusFreeBrushInfo.setmStrokeColor(ConstantUtil.getPaintColor(color));
                    }
                    if (width < 5) {
                        geniusFreeBrushInfo.setmStrokeWidth((int) ConstantUtil.getPaintWidth(width));
                    }
                    // The line array text is given to Gson as a list of PointF, reading x and y. A
                    // missing line arrives as an empty string, for which Gson returns null.
                    String line = object.optString("line");
                        ArrayList<PointF> pointFS = new Gson().fromJson(line, new TypeToken<List<PointF>>() {
                        }.getType());
                        geniusFreeBrushInfo.setPointFS(pointFS);
                    geniusFreeBrushInfos.add(geniusFreeBrushInfo);
                }
                noteInfo.setGeniusFreeBrushInfos(geniusFreeBrushInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Other types expect a single object. When coord is an array instead, a
                // one-element array is accepted and longer arrays are ignored.
                JSONObject object = new JSONObject(coord);
                setPosition(noteInfo, object);
            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    JSONArray array = new JSONArray(coord);
                    if (array.length() == 1) {
                        setPosition(noteInfo, array.getJSONObject(0));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }


    }

    /**
     * Sets only the point, from x and y, defaulting each to 0; w and h in the coord are not read
     * back.
     */
    private static void setPosition(GeniusNoteInfo noteInfo, JSONObject object) {
        PointF pointF = new PointF();
        float x = (float) object.optDouble("x", 0);
        float y = (float) object.optDouble("y", 0);
        pointF.x = x;
        pointF.y = y;
        noteInfo.setPoint(pointF);
    }

    /**
     * 从网络下载下来的noteInfo信息转成NoteInfo的数据
     *
     * @param noteInfoResponse
     * @return
     */
    public static List<GeniusNoteInfo> convertNoteInfoResponse2GeniusNoteInfos
            (NoteInfoResponse noteInfoResponse) {
        // Converts each annotation in order. Folders become folder notes, and entries whose note
        // type is not recognised come back null and are skipped.
        List<GeniusNoteInfo> geniusNoteInfos = new ArrayList<>();
        List<NoteInfoResponse.DataModel> dataModels = noteInfoResponse.getAnnotations();
        if (dataModels != null && dataModels.size() > 0) {
            for (int i = 0; i < dataModels.size(); i++) {
                GeniusNoteInfo mGeniusNoteInfo = new GeniusNoteInfo();
                mGeniusNoteInfo = handleNetNoteInfoJson(mGeniusNoteInfo, dataModels.get(i));
                if (mGeniusNoteInfo != null) {
                    geniusNoteInfos.add(mGeniusNoteInfo);
                }
            }
        }
        return geniusNoteInfos;
    }

    /**
     * 将从网络获取到的json数据进行唯一解析成Note信息
     *
     * @param geniusNoteInfo
     * @param response
     * @return
     */
    private static GeniusNoteInfo handleNetNoteInfoJson(GeniusNoteInfo geniusNoteInfo, NoteInfoResponse.DataModel response) {
        // Folder entries become notes flagged as folders, with the server id used as both
        // annotationId and folder_id.
        if (response.isFolder()) {
            if (response.isFolder()) {
                geniusNoteInfo.setIsFolder(true);
                geniusNoteInfo.setAnnotationId(response.getId());
                geniusNoteInfo.setFolder_id(String.valueOf(response.getId()));
                if (response.getAnnotation() != null) {
                    geniusNoteInfo.setBookId(response.getAnnotation().getBook_id());
                }
                //name是对应着课堂名称
                geniusNoteInfo.setFolderName(response.getCaption());
                // ConstantUtil turns server time strings into milliseconds. An empty end time or
                // insert time leaves the expiry or the date unset.
                if (!TextUtils.isEmpty(response.getEnd_time())) {
                    geniusNoteInfo.setExpireTime(ConstantUtil.convert2MilliSecondTime(response.getEnd_time()));
                }

                if (!TextUtils.isEmpty(response.getInsert_time()))
                    geniusNoteInfo.setDate(ConstantUtil.convert2MilliSecondTime(response.getInsert_time()));
                //share_id
                geniusNoteInfo.share_id = response.getShare_id();
                geniusNoteInfo.setCurrentMember(response.getShare_student_count());
                geniusNoteInfo.setTotalMember(response.getStudent_count());
                //annotations
                List<NoteInfoResponse.DataModel> dataModels = response.getAnnotations();
                //从第一个笔记获取书本id
                if (dataModels != null && dataModels.size() > 0) {
                    // The first nested annotation's book id overrides the folder's own. Every
                    // nested entry adds its share_id to share_ids, in order.
                    NoteInfoResponse.DataModel tempSingleDataModel = dataModels.get(0);
                    if (tempSingleDataModel.getAnnotation() != null) {
                        geniusNoteInfo.setBookId(tempSingleDataModel.getAnnotation().getBook_id());
                    }
                    for (int count = 0; count < dataModels.size(); count++) {
                        tempSingleDataModel = dataModels.get(count);
                        geniusNoteInfo.share_ids.add(tempSingleDataModel.getShare_id());
                    }
                }
            }

        } else {
            // Non-folder entries are filled by getGeniusNoteInfo, which may return null.
            geniusNoteInfo = getGeniusNoteInfo(geniusNoteInfo, response);
        }
        return geniusNoteInfo;
    }

    /**
     * 导入标签Label到云端笔记库中（标签最多可以创建20个）
     */
    public static void insert2CloudLabelDB(final String labelName, final OnImportLabelDone callback) {
        // The 20-label cap is checked against the local cache for the current book before any
        // request is sent; a full cache shows a toast and completes at once. callback is called on
        // every path and must not be null.
        List<GeniusLabelInfo> localLabels = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder()
                .where(GeniusLabelInfoDao.Properties.BookId.eq(GeniusBookUtil.currentBookItem.getBook_id())).list();
        if (localLabels != null && localLabels.size() >= 20) {
            ToastUtil.showToast("标签库已满，" + labelName + " 标签导入失败！");
            callback.onImportLabelDone();
            return;
        }

        GeniusHttpManager.getInstance().createGeniusNoteLabel(labelName, GeniusBookUtil.currentBookItem.getBook_id(),
                GeniusUserManager.INSTANCE.getCurrentUserId(), new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int i, String s) {
                        int result =
                                ResponseCodeUtils.getResponseCode(s);
                        // Only response code 1 counts as success. The new label's server id is
                        // read from data.id, and a missing data object ends in the catch.
                        if (result == 1) {//返回正确
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                JSONObject dataObject = jsonObject.optJSONObject("data");
                                Long tagId = dataObject.optLong("id");
                                GeniusLabelInfo mlabelInfo = new GeniusLabelInfo();
                                mlabelInfo.setBookId(GeniusBookUtil.currentBookItem.getBook_id());
                                mlabelInfo.setLabelServerId(tagId);
                                mlabelInfo.setType(2);
                                mlabelInfo.setLabelContent(labelName);
                                // The new label starts with a local use count one above the
                                // entity's default.
                                int currentLableUseCount = mlabelInfo.getLocal_use_count() + 1;
                                mlabelInfo.setLocal_use_count(currentLableUseCount);
                                insertLabelInfo(mlabelInfo);
                                // After the label is stored, notes that already carry this name
                                // get the real server id in place of the placeholder recorded
                                // while the name was not cached.
                                changeHasSameLabelNoteInfo(labelName);
                                callback.onImportLabelDone();
                            } catch (Exception e) {
                                callback.onImportLabelDone();
                                e.printStackTrace();
                            }
                        } else {
                            callback.onImportLabelDone();
                        }
                    }

                    @Override
                    public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String s) {
                        callback.onImportLabelDone();
                    }
                });
    }

    //更替所有相同name的NoteInfo中sameName对应的id
    private static void changeHasSameLabelNoteInfo(String sameName) {
        try {
            // Names are matched with LIKE, so notes holding a longer name that contains this one
            // are also fetched. indexOf then finds the exact name, and labelIds is updated at the
            // same index; this relies on ids and names being built side by side, as
            // getGeniusNoteInfo builds them.
            List<GeniusNoteInfo> mNoteInfos = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().queryBuilder().where(
                    GeniusNoteInfoDao.Properties.LabelNames.like("%" + sameName + "%")
            ).list();
            if (mNoteInfos != null && !mNoteInfos.isEmpty()) {
                Iterator iterator = mNoteInfos.iterator();
                while (iterator.hasNext()) {
                    GeniusNoteInfo mNoteInfo = (GeniusNoteInfo) iterator.next();
                    // The id is looked up by name again for each note. It is the server id just
                    // inserted, or 0 if that label is absent.
                    long tempId = queryLabelIsExsit(sameName);
                    List<String> sameNames = mNoteInfo.getLabelNames();
                    int index = sameNames.indexOf(sameName);
                    if (index >= 0) {
                        mNoteInfo.getLabelIds().set(index, tempId + "");
                    }
                    ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusNoteInfoDao().updateInTx(mNoteInfo);
                }
                // One event is posted after all matched notes are saved, and only when at least
                // one note matched.
                EventBus.getDefault().post(new NoteEvent(110));

            }
        } catch (Exception e) {

        }


    }


    //根据name判断是否处于缓存的标签缓存列表
    public static long queryLabelIsExsit(String labelName) {
        // Returns the server id of the first label in the current book whose name equals
        // labelName, or 0 when there is none; callers store that 0 as a "0" placeholder id.
        List<GeniusLabelInfo> databaseLabels = ReaderBaseApplication.getInstance().getUserDaoSession().getGeniusLabelInfoDao().queryBuilder()
                .where(GeniusLabelInfoDao.Properties.BookId.eq(GeniusBookUtil.currentBookItem.getBook_id()),GeniusLabelInfoDao.Properties.LabelContent.eq(labelName)).list();

        if (databaseLabels != null && databaseLabels.size() > 0) {
            GeniusLabelInfo mLabelInfo = databaseLabels.get(0);
            return mLabelInfo.getLabelServerId();
        }
        return 0;
    }

    /**
     * 把网络返回的笔记数据填入本地笔记信息，笔记类型无法识别时返回null
     *
     * @param noteInfo
     * @param response
     */
    private static GeniusNoteInfo getGeniusNoteInfo(GeniusNoteInfo noteInfo, NoteInfoResponse.DataModel response) {
        // Fills a note from one server entry. When the note type string maps to -1000, it stops
        // early and returns null, leaving the passed note partly filled.
        noteInfo.setIsFolder(false);
        noteInfo.setServerNoteId(response.getId());
        noteInfo.setClassID(response.getClass_id());
        noteInfo.setContent(response.getContent());
        String responseNoteType = response.getNote_type();
        int noteType = ConstantUtil.convert2GeniusNoteType(responseNoteType);
        if (noteType == -1000) {
            return null;
        }
        noteInfo.setUserCode(response.getUser_code());
        noteInfo.setType(noteType);
        String addition_note = response.getAddition_note();
        if (!TextUtils.isEmpty(addition_note)) {
            //\r 匹配要修改为\n
            addition_note = addition_note.replaceAll("\r", "\n");
        }
        // Each carriage return becomes a newline, so "\r\n" is stored as two newlines.
        noteInfo.setPostil(addition_note);
        //noteshare ID
        noteInfo.share_id = response.getShare_id();
        noteInfo.userName = response.getUser_name();
        NoteInfoResponse.AnnotationInner annotation = response.getAnnotation();
        // getAnnotation must be non-null here, because the book, page and date all come from it.
        noteInfo.setBookId(annotation.getBook_id());
        noteInfo.setPageIndex(annotation.getPage());
        noteInfo.setDate(ConstantUtil.convert2MilliSecondTime(annotation.getInsert_time()));

        //保存附件资源，从网上获取的才会有保存路径,这个路径在本地页保存
        if (response.getAttaches() != null && !response.getAttaches().isEmpty() && response.getAttaches().get(0) != null) {
            // Only the first attachment is kept: its URL becomes resourcePath, and its suffix sets
            // file_type.
            String path = response.getAttaches().get(0).getUrl();
            noteInfo.setResourcePath(path);
            noteInfo.setFile_type(conver2FileType(path));
        }
        // 如果是划线备注
        if (1 == ConstantUtil.convert2GeniusNoteType(responseNoteType)) {
            // 笔记内容在这个变量中
            noteInfo.setContent(response.getContent());
            //颜色，线长，线类型
            int colorIndex = response.getAnnotation().getLine_color();
            // A line color index past the end of colorIds falls back to index 0; for example,
            // index 9 with a 5-entry table gives colorIds[0].
            if (colorIndex >= ConstantUtil.colorIds.length) {
                colorIndex = 0;

            }
            noteInfo.setLineColor(ConstantUtil.colorIds[colorIndex]);
            noteInfo.setLineWidth(annotation.getLine_width());
            noteInfo.setLineType(ConstantUtil.convert2LineType(annotation.getLine_type()));


            List<NoteInfoResponse.Tag> dataModels = response.getTag_models();
            //标签Ids
            if (dataModels != null && dataModels.size() > 0) {
                List<String> labelIds = new ArrayList<>();
                List<String> labelNames = new ArrayList<>();
                for (int count = 0; count < dataModels.size(); count++) {
                    NoteInfoResponse.Tag tempTag = dataModels.get(count);
                    // Tag names are resolved to local server ids by name. A name that is not
                    // cached yields "0", which insert2CloudLabelDB later replaces through the name
                    // at the same index.
                    labelIds.add(String.valueOf(queryLabelIsExsit(tempTag.getTag_name())));
                    labelNames.add(tempTag.getTag_name());
                }
                noteInfo.setLabelIds(labelIds);
                noteInfo.setLabelNames(labelNames);
            }

        } else {
            //笔记链接的url放在content中
            if (TextUtils.equals("NoteLink", response.getNote_type())) {
                // For NoteLink, the URL moves from content to htmlUrl, and content is cleared.
                noteInfo.setHtmlUrl(response.getContent());
                noteInfo.setContent(null);
            }

        }

        // The date is set again from the same insert time that was read above.
        noteInfo.setDate(ConstantUtil.convert2MilliSecondTime(response.getAnnotation().getInsert_time()));
        // Coord parsing runs last because restoreCoordInfo branches on the type set above.
        String coord = response.getCoord();
        // 解析note的坐标信息Coord
        restoreCoordInfo(coord, noteInfo);
        return noteInfo;
    }

    /**
     * 我的分享中的 1、分享给班级 2、分享给组
     *
     * @param noteInfos
     * @param paramType
     * @param rootId    组id，或是老师的code
     * @return
     */
    public static GeniusNoteShareInfo convert2GeniusShareInfo(List<GeniusNoteInfo> noteInfos,
                                                              String mRootPath,
                                                              int paramType, String rootId, Map<String, String> checkedClassNameIds, Map<String, Long> classId_TypeFolderId_HashMap) {
        // Collects the server ids of the notes, so every note must already have been uploaded; a
        // null serverNoteId is added as null.
        GeniusNoteShareInfo geniusNoteShareInfo = new GeniusNoteShareInfo();
        geniusNoteShareInfo.setUser_code(GeniusUserManager.INSTANCE.getCurrentUserId());
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < noteInfos.size(); i++) {
            //这里一定是需要serverNoteId
            ids.add(noteInfos.get(i).getServerNoteId());
        }
        geniusNoteShareInfo.setIds(ids);
        //我的分享中笔记，教师中根据班级来分享的
        if (GeniusUserManager.INSTANCE.isTeacher()) {
            //classes
            List<GeniusNoteShareInfo.ClassesBean> classes = new ArrayList<>();
            if (checkedClassNameIds != null && checkedClassNameIds.size() > 0) {
                // Teachers share per class. Each map key is a class name mapped to its class id,
                // and the folder id comes from the second map keyed by that class id; it is null
                // when absent.
                Iterator<String> iterator = checkedClassNameIds.keySet().iterator();
                while (iterator.hasNext()) {
                    String className = iterator.next();
                    GeniusNoteShareInfo.ClassesBean paramClasse = new GeniusNoteShareInfo.ClassesBean();
                    paramClasse.setClass_id(checkedClassNameIds.get(className));
                    paramClasse.setClass_name(className);
                    if (classId_TypeFolderId_HashMap != null && classId_TypeFolderId_HashMap.size() > 0) {
                        paramClasse.setFolder_id(classId_TypeFolderId_HashMap.get(paramClasse.getClass_id()));
                    }
                    paramClasse.setClass_name(className);
                    classes.add(paramClasse);
                }
                geniusNoteShareInfo.setClasses(classes);
            }
        } else { //非教师，分享给组或老师
            // Other users share with a group when paramType is 2, with rootId parsed as a long
            // folder id. Any other paramType treats rootId as a teacher code.
            if (paramType == 2) { //根据组分享
                geniusNoteShareInfo.setFolder_id(Long.parseLong(rootId));
            } else {
                //根据某个老师个人分享
                geniusNoteShareInfo.setTeacher_code(rootId);
            }
        }
        return geniusNoteShareInfo;

    }

    // 根据从网络下载获取的解析获取GeniusNoteInfo
    public static List<GeniusNoteInfo> generateGeniusNoteInfos(List<NoteInfoResponse.DataModel> dataModels) {
        // Unlike convertNoteInfoResponse2GeniusNoteInfos, folder entries become blank notes with
        // no fields set, kept in their position. Entries with unrecognised note types are skipped.
        List<GeniusNoteInfo> geniusNoteInfos = new ArrayList<>();
        if (dataModels != null && dataModels.size() > 0) {
            for (int i = 0; i < dataModels.size(); i++) {
                GeniusNoteInfo mGeniusNoteInfo = new GeniusNoteInfo();
                NoteInfoResponse.DataModel response = dataModels.get(i);
                if (response.isFolder()) {
                    geniusNoteInfos.add(mGeniusNoteInfo);
                } else {
                    mGeniusNoteInfo = getGeniusNoteInfo(mGeniusNoteInfo, response);
                    if (mGeniusNoteInfo != null) {
                        geniusNoteInfos.add(mGeniusNoteInfo);
                    }
                }


            }
        }
        return geniusNoteInfos;
    }

    public static void handleNoteDeleted(GeniusNoteInfo geniusNoteInfo) {
        // Only adjusts label counts and removes the resource file; the note row itself is not
        // deleted here.
        if (geniusNoteInfo.getType() == 1
                && geniusNoteInfo.getLabelIds() != null && !geniusNoteInfo.getLabelIds().isEmpty()) {
            //删除这个笔记减少关联标签的数量
            setTabNumLessen(geniusNoteInfo);
        }
        // Types 17 and above may have a local resource file, which is removed with the note.
        if (geniusNoteInfo.getType() >= 17 && geniusNoteInfo.getResPath() != null) {
            // The file is deleted only when it exists.
            File temp = new File(geniusNoteInfo.getResPath());
            if (temp.exists()) {
                temp.delete();
            }
        }
    }
}
