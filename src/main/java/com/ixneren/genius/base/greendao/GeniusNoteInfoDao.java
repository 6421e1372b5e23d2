/*
 * Maps GeniusNoteInfo objects to and from rows of the GENIUS_NOTE_INFO SQLite table for greenDAO's
 * AbstractDao, which calls these hooks to create and drop the table, bind an entity into an insert
 * or update statement, rebuild an entity from a cursor row, and read or set its Long key. One
 * position addresses each column, and it is shared by the Properties ordinal, the CREATE TABLE
 * column order, the statement bind index (ordinal plus one, because statement parameters start at
 * 1) and the cursor offset, so all four must change together. Lists, points and rectangles pass
 * through converter fields that turn them into TEXT and back. Each table and entity method, except
 * the constructors and isEntityUpdateable, first asks PatchProxy whether a replacement handles the
 * call, and runs its own body only when the result does not report isSupported.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ixneren.genius.base.db.converter.GeniusFreeBrushListConverter;
import com.ixneren.genius.base.db.converter.PointFConverter;
import com.ixneren.genius.base.db.converter.RectFConverter;
import com.ixneren.genius.base.db.converter.RectFListConverter;
import com.ixneren.genius.base.db.converter.StringListConverter;
import com.ixneren.genius.base.entity.GeniusFreeBrushInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long and comes from the entity's annotationId, which is stored in the _id
 * column. This key is what getKey, hasKey, readKey and updateKeyAfterInsert work with.
 */
public class GeniusNoteInfoDao extends AbstractDao<GeniusNoteInfo, Long> {

    /**
     * This static field is shared by every instance and by the static methods, and it is handed to
     * every PatchProxy.proxy call below. When a call's result reports isSupported, the method
     * returns or skips based on that result and does not run its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * createTable and dropTable write this table name out as a quoted literal instead of using the
     * constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "GENIUS_NOTE_INFO";

    /**
     * Properties of entity GeniusNoteInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, entity field name, primary-key flag and
         * column name. BookId has ordinal 0, so the first column is not the key, and code that
         * assumes the key sits at offset 0 would read bookId instead.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", false, "BOOK_ID");
        /**
         * This is the only property whose primary-key flag is true. Its ordinal 1 is why readKey
         * reads offset + 1, and why bindValues binds the key at index 2.
         */
        public final static Property AnnotationId = new Property(1, Long.class, "annotationId", true, "_id");
        public final static Property ServerNoteId = new Property(2, Long.class, "serverNoteId", false, "SERVER_NOTE_ID");
        /**
         * Properties with primitive types (int, long, boolean) pair with NOT NULL columns in
         * createTable, and bindValues binds them unconditionally.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Postil = new Property(4, String.class, "postil", false, "POSTIL");
        public final static Property ResPath = new Property(5, String.class, "resPath", false, "RES_PATH");
        public final static Property PageIndex = new Property(6, int.class, "pageIndex", false, "PAGE_INDEX");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property LineWidth = new Property(8, int.class, "lineWidth", false, "LINE_WIDTH");
        public final static Property LineColor = new Property(9, int.class, "lineColor", false, "LINE_COLOR");
        public final static Property CoverPath = new Property(10, String.class, "coverPath", false, "COVER_PATH");
        public final static Property LabelIds = new Property(11, String.class, "labelIds", false, "LABEL_IDS");
        public final static Property LabelNames = new Property(12, String.class, "labelNames", false, "LABEL_NAMES");
        public final static Property LineType = new Property(13, int.class, "lineType", false, "LINE_TYPE");
        /**
         * The declared type is String.class even though the entity holds a List of RectF, because
         * the property describes the TEXT value stored in the column, not the converted list.
         */
        public final static Property SelectAreas = new Property(14, String.class, "selectAreas", false, "SELECT_AREAS");
        public final static Property DisplayAreas = new Property(15, String.class, "displayAreas", false, "DISPLAY_AREAS");
        public final static Property GeniusFreeBrushInfos = new Property(16, String.class, "geniusFreeBrushInfos", false, "GENIUS_FREE_BRUSH_INFOS");
        public final static Property HtmlUrl = new Property(17, String.class, "htmlUrl", false, "HTML_URL");
        public final static Property Title = new Property(18, String.class, "title", false, "TITLE");
        public final static Property File_type = new Property(19, String.class, "file_type", false, "FILE_TYPE");
        public final static Property Date = new Property(20, long.class, "date", false, "DATE");
        /**
         * Booleans are stored as INTEGER 1 or 0. readEntity turns any nonzero value back into
         * true.
         */
        public final static Property IsCloudNote = new Property(21, boolean.class, "isCloudNote", false, "IS_CLOUD_NOTE");
        public final static Property IsShare = new Property(22, boolean.class, "isShare", false, "IS_SHARE");
        public final static Property ExpireTime = new Property(23, long.class, "expireTime", false, "EXPIRE_TIME");
        public final static Property ClassIds = new Property(24, String.class, "classIds", false, "CLASS_IDS");
        public final static Property ClassNames = new Property(25, String.class, "classNames", false, "CLASS_NAMES");
        public final static Property Teacher_code = new Property(26, String.class, "teacher_code", false, "TEACHER_CODE");
        public final static Property Folder_id = new Property(27, String.class, "folder_id", false, "FOLDER_ID");
        public final static Property FolderName = new Property(28, String.class, "folderName", false, "FOLDER_NAME");
        public final static Property IsFolder = new Property(29, boolean.class, "isFolder", false, "IS_FOLDER");
        public final static Property Catalog_id = new Property(30, int.class, "catalog_id", false, "CATALOG_ID");
        public final static Property Point = new Property(31, String.class, "point", false, "POINT");
        public final static Property TotalMember = new Property(32, int.class, "totalMember", false, "TOTAL_MEMBER");
        public final static Property CurrentMember = new Property(33, int.class, "currentMember", false, "CURRENT_MEMBER");
        public final static Property ResourcePath = new Property(34, String.class, "resourcePath", false, "RESOURCE_PATH");
        public final static Property RectF = new Property(35, String.class, "rectF", false, "RECT_F");
        /**
         * Extra1 is the last ordinal, 36. A new column would take ordinal 37, bind index 38 and
         * cursor offset + 37, and it would have to be appended in the same place in createTable,
         * both bindValues methods and both readEntity methods.
         */
        public final static Property Extra1 = new Property(36, String.class, "extra1", false, "EXTRA1");
    }


    /**
     * Each converted column gets its own converter instance. The same instance serves both
     * bindValues overloads and both readEntity methods, so writing and reading a column always use
     * one converter type.
     */
    private final StringListConverter labelIdsConverter = new StringListConverter();
    private final StringListConverter labelNamesConverter = new StringListConverter();
    private final RectFListConverter selectAreasConverter = new RectFListConverter();
    private final RectFListConverter displayAreasConverter = new RectFListConverter();
    private final GeniusFreeBrushListConverter geniusFreeBrushInfosConverter = new GeniusFreeBrushListConverter();
    private final StringListConverter classIdsConverter = new StringListConverter();
    private final StringListConverter classNamesConverter = new StringListConverter();
    /**
     * Unlike the list converters above, these two convert a single PointF or RectF value to and
     * from one TEXT column.
     */
    private final PointFConverter pointConverter = new PointFConverter();
    private final RectFConverter rectFConverter = new RectFConverter();

    /**
     * This form has no session; the base class receives only the table configuration.
     */
    public GeniusNoteInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * This form also passes the session to AbstractDao, for use by the base class.
     */
    public GeniusNoteInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // A static method has no instance, so the target is null and the static flag is true. The
        // boolean is boxed as a Byte of 1 or 0 because the argument array holds only objects.
        if (!PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 151, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported) {
            // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS
            // "GENIUS_NOTE_INFO" (...), so calling it on an existing table does nothing instead of
            // raising an SQL error.
            String constraint = ifNotExists ? "IF NOT EXISTS " : "";
            // Column order here defines the physical positions that the cursor offsets in
            // readEntity depend on. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that
            // leaves it NULL gets a new key from SQLite. Columns backed by Java primitives are NOT
            // NULL, and all other columns accept NULL.
            db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_NOTE_INFO\" (" +
                    "\"BOOK_ID\" TEXT," + // 0: bookId
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: annotationId
                    "\"SERVER_NOTE_ID\" INTEGER," + // 2: serverNoteId
                    "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                    "\"POSTIL\" TEXT," + // 4: postil
                    "\"RES_PATH\" TEXT," + // 5: resPath
                    "\"PAGE_INDEX\" INTEGER NOT NULL ," + // 6: pageIndex
                    "\"CONTENT\" TEXT," + // 7: content
                    "\"LINE_WIDTH\" INTEGER NOT NULL ," + // 8: lineWidth
                    "\"LINE_COLOR\" INTEGER NOT NULL ," + // 9: lineColor
                    "\"COVER_PATH\" TEXT," + // 10: coverPath
                    "\"LABEL_IDS\" TEXT," + // 11: labelIds
                    "\"LABEL_NAMES\" TEXT," + // 12: labelNames
                    "\"LINE_TYPE\" INTEGER NOT NULL ," + // 13: lineType
                    "\"SELECT_AREAS\" TEXT," + // 14: selectAreas
                    "\"DISPLAY_AREAS\" TEXT," + // 15: displayAreas
                    "\"GENIUS_FREE_BRUSH_INFOS\" TEXT," + // 16: geniusFreeBrushInfos
                    "\"HTML_URL\" TEXT," + // 17: htmlUrl
                    "\"TITLE\" TEXT," + // 18: title
                    "\"FILE_TYPE\" TEXT," + // 19: file_type
                    "\"DATE\" INTEGER NOT NULL ," + // 20: date
                    "\"IS_CLOUD_NOTE\" INTEGER NOT NULL ," + // 21: isCloudNote
                    "\"IS_SHARE\" INTEGER NOT NULL ," + // 22: isShare
                    "\"EXPIRE_TIME\" INTEGER NOT NULL ," + // 23: expireTime
                    "\"CLASS_IDS\" TEXT," + // 24: classIds
                    "\"CLASS_NAMES\" TEXT," + // 25: classNames
                    "\"TEACHER_CODE\" TEXT," + // 26: teacher_code
                    "\"FOLDER_ID\" TEXT," + // 27: folder_id
                    "\"FOLDER_NAME\" TEXT," + // 28: folderName
                    "\"IS_FOLDER\" INTEGER NOT NULL ," + // 29: isFolder
                    "\"CATALOG_ID\" INTEGER NOT NULL ," + // 30: catalog_id
                    "\"POINT\" TEXT," + // 31: point
                    "\"TOTAL_MEMBER\" INTEGER NOT NULL ," + // 32: totalMember
                    "\"CURRENT_MEMBER\" INTEGER NOT NULL ," + // 33: currentMember
                    "\"RESOURCE_PATH\" TEXT," + // 34: resourcePath
                    "\"RECT_F\" TEXT," + // 35: rectF
                    "\"EXTRA1\" TEXT);"); // 36: extra1
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // The static call pattern is the same as in createTable: null target, true static flag,
        // and the boolean passed as a Byte.
        if (!PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 152, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported) {
            // For example, ifExists true gives DROP TABLE IF EXISTS "GENIUS_NOTE_INFO", which
            // succeeds when the table is missing. ifExists false gives DROP TABLE
            // "GENIUS_NOTE_INFO", which fails in that case.
            String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_NOTE_INFO\"";
            db.execSQL(sql);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GeniusNoteInfo entity) {
        // For instance methods, this is the target and the static flag is false. When a
        // replacement reports isSupported, nothing is bound at all.
        if (!PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 153, new Class[]{DatabaseStatement.class, GeniusNoteInfo.class}, Void.TYPE).isSupported) {
            // The statement may be reused across entities, and nullable fields that are null are
            // skipped, not bound. Clearing first leaves those parameters NULL. Without it, an
            // earlier entity's value would stay bound and be written into this row.
            stmt.clearBindings();

            String bookId = entity.getBookId();
            if (bookId != null) {
                // Bind indices are the property ordinal plus one. bookId has ordinal 0 and binds
                // at 1.
                stmt.bindString(1, bookId);
            }

            Long annotationId = entity.getAnnotationId();
            if (annotationId != null) {
                // A null annotationId leaves parameter 2 NULL, so on insert the AUTOINCREMENT key
                // assigns a new row id. updateKeyAfterInsert then copies that id back into the
                // entity.
                stmt.bindLong(2, annotationId);
            }

            Long serverNoteId = entity.getServerNoteId();
            if (serverNoteId != null) {
                stmt.bindLong(3, serverNoteId);
            }
            // Primitive getters cannot return null, so type is always bound. This matches its NOT
            // NULL column.
            stmt.bindLong(4, entity.getType());

            String postil = entity.getPostil();
            if (postil != null) {
                stmt.bindString(5, postil);
            }

            String resPath = entity.getResPath();
            if (resPath != null) {
                stmt.bindString(6, resPath);
            }
            stmt.bindLong(7, entity.getPageIndex());

            String content = entity.getContent();
            if (content != null) {
                stmt.bindString(8, content);
            }
            stmt.bindLong(9, entity.getLineWidth());
            stmt.bindLong(10, entity.getLineColor());

            String coverPath = entity.getCoverPath();
            if (coverPath != null) {
                stmt.bindString(11, coverPath);
            }

            List<String> labelIds = entity.getLabelIds();
            if (labelIds != null) {
                // A null list is not bound, so the column stays NULL and reads back as null. A
                // non-null list, including an empty one, is stored as whatever string the
                // converter produces.
                stmt.bindString(12, labelIdsConverter.convertToDatabaseValue(labelIds));
            }

            List<String> labelNames = entity.getLabelNames();
            if (labelNames != null) {
                stmt.bindString(13, labelNamesConverter.convertToDatabaseValue(labelNames));
            }
            stmt.bindLong(14, entity.getLineType());

            List<RectF> selectAreas = entity.getSelectAreas();
            if (selectAreas != null) {
                stmt.bindString(15, selectAreasConverter.convertToDatabaseValue(selectAreas));
            }

            List<RectF> displayAreas = entity.getDisplayAreas();
            if (displayAreas != null) {
                stmt.bindString(16, displayAreasConverter.convertToDatabaseValue(displayAreas));
            }

            List<GeniusFreeBrushInfo> geniusFreeBrushInfos = entity.getGeniusFreeBrushInfos();
            if (geniusFreeBrushInfos != null) {
                // Free-brush data for a note is stored as one TEXT value produced by the
                // converter, not as rows in a separate table.
                stmt.bindString(17, geniusFreeBrushInfosConverter.convertToDatabaseValue(geniusFreeBrushInfos));
            }

            String htmlUrl = entity.getHtmlUrl();
            if (htmlUrl != null) {
                stmt.bindString(18, htmlUrl);
            }

            String title = entity.getTitle();
            if (title != null) {
                stmt.bindString(19, title);
            }

            String file_type = entity.getFile_type();
            if (file_type != null) {
                stmt.bindString(20, file_type);
            }
            stmt.bindLong(21, entity.getDate());
            // Booleans are written as 1L or 0L into the NOT NULL INTEGER columns, so a stored
            // value is never NULL.
            stmt.bindLong(22, entity.getIsCloudNote() ? 1L : 0L);
            stmt.bindLong(23, entity.getIsShare() ? 1L : 0L);
            stmt.bindLong(24, entity.getExpireTime());

            List<String> classIds = entity.getClassIds();
            if (classIds != null) {
                stmt.bindString(25, classIdsConverter.convertToDatabaseValue(classIds));
            }

            List<String> classNames = entity.getClassNames();
            if (classNames != null) {
                stmt.bindString(26, classNamesConverter.convertToDatabaseValue(classNames));
            }

            String teacher_code = entity.getTeacher_code();
            if (teacher_code != null) {
                stmt.bindString(27, teacher_code);
            }

            String folder_id = entity.getFolder_id();
            if (folder_id != null) {
                stmt.bindString(28, folder_id);
            }

            String folderName = entity.getFolderName();
            if (folderName != null) {
                stmt.bindString(29, folderName);
            }
            stmt.bindLong(30, entity.getIsFolder() ? 1L : 0L);
            stmt.bindLong(31, entity.getCatalog_id());

            PointF point = entity.getPoint();
            if (point != null) {
                // A missing point leaves column 32 NULL. A present point is stored as the
                // converter's string.
                stmt.bindString(32, pointConverter.convertToDatabaseValue(point));
            }
            stmt.bindLong(33, entity.getTotalMember());
            stmt.bindLong(34, entity.getCurrentMember());

            String resourcePath = entity.getResourcePath();
            if (resourcePath != null) {
                stmt.bindString(35, resourcePath);
            }

            RectF rectF = entity.getRectF();
            if (rectF != null) {
                // rectF binds at 36, after resourcePath at 35, matching ordinals 35 and 34.
                stmt.bindString(36, rectFConverter.convertToDatabaseValue(rectF));
            }

            String extra1 = entity.getExtra1();
            if (extra1 != null) {
                // extra1 binds at 37, the last of the 37 parameters for the 37 columns. An insert
                // statement with a different parameter count would not line up with these indices.
                stmt.bindString(37, extra1);
            }
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GeniusNoteInfo entity) {
        // This overload binds the same values at the same indices into a raw Android
        // SQLiteStatement instead of greenDAO's DatabaseStatement wrapper. Any change to the
        // column layout has to be made identically in both methods.
        if (!PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 154, new Class[]{SQLiteStatement.class, GeniusNoteInfo.class}, Void.TYPE).isSupported) {
            // As in the other overload, clearing matters because skipped null fields must not
            // inherit values bound for a previous entity.
            stmt.clearBindings();

            String bookId = entity.getBookId();
            if (bookId != null) {
                stmt.bindString(1, bookId);
            }

            Long annotationId = entity.getAnnotationId();
            if (annotationId != null) {
                // A null key is left unbound here too, so SQLite assigns the row id on insert.
                stmt.bindLong(2, annotationId);
            }

            Long serverNoteId = entity.getServerNoteId();
            if (serverNoteId != null) {
                stmt.bindLong(3, serverNoteId);
            }
            stmt.bindLong(4, entity.getType());

            String postil = entity.getPostil();
            if (postil != null) {
                stmt.bindString(5, postil);
            }

            String resPath = entity.getResPath();
            if (resPath != null) {
                stmt.bindString(6, resPath);
            }
            stmt.bindLong(7, entity.getPageIndex());

            String content = entity.getContent();
            if (content != null) {
                stmt.bindString(8, content);
            }
            stmt.bindLong(9, entity.getLineWidth());
            stmt.bindLong(10, entity.getLineColor());

            String coverPath = entity.getCoverPath();
            if (coverPath != null) {
                stmt.bindString(11, coverPath);
            }

            List<String> labelIds = entity.getLabelIds();
            if (labelIds != null) {
                stmt.bindString(12, labelIdsConverter.convertToDatabaseValue(labelIds));
            }

            List<String> labelNames = entity.getLabelNames();
            if (labelNames != null) {
                stmt.bindString(13, labelNamesConverter.convertToDatabaseValue(labelNames));
            }
            stmt.bindLong(14, entity.getLineType());

            List<RectF> selectAreas = entity.getSelectAreas();
            if (selectAreas != null) {
                stmt.bindString(15, selectAreasConverter.convertToDatabaseValue(selectAreas));
            }

            List<RectF> displayAreas = entity.getDisplayAreas();
            if (displayAreas != null) {
                stmt.bindString(16, displayAreasConverter.convertToDatabaseValue(displayAreas));
            }

            List<GeniusFreeBrushInfo> geniusFreeBrushInfos = entity.getGeniusFreeBrushInfos();
            if (geniusFreeBrushInfos != null) {
                stmt.bindString(17, geniusFreeBrushInfosConverter.convertToDatabaseValue(geniusFreeBrushInfos));
            }

            String htmlUrl = entity.getHtmlUrl();
            if (htmlUrl != null) {
                stmt.bindString(18, htmlUrl);
            }

            String title = entity.getTitle();
            if (title != null) {
                stmt.bindString(19, title);
            }

            String file_type = entity.getFile_type();
            if (file_type != null) {
                stmt.bindString(20, file_type);
            }
            stmt.bindLong(21, entity.getDate());
            // The isCloudNote and isShare flags are stored as 1L or 0L, just as in the
            // DatabaseStatement overload.
            stmt.bindLong(22, entity.getIsCloudNote() ? 1L : 0L);
            stmt.bindLong(23, entity.getIsShare() ? 1L : 0L);
            stmt.bindLong(24, entity.getExpireTime());

            List<String> classIds = entity.getClassIds();
            if (classIds != null) {
                stmt.bindString(25, classIdsConverter.convertToDatabaseValue(classIds));
            }

            List<String> classNames = entity.getClassNames();
            if (classNames != null) {
                stmt.bindString(26, classNamesConverter.convertToDatabaseValue(classNames));
            }

            String teacher_code = entity.getTeacher_code();
            if (teacher_code != null) {
                stmt.bindString(27, teacher_code);
            }

            String folder_id = entity.getFolder_id();
            if (folder_id != null) {
                stmt.bindString(28, folder_id);
            }

            String folderName = entity.getFolderName();
            if (folderName != null) {
                stmt.bindString(29, folderName);
            }
            stmt.bindLong(30, entity.getIsFolder() ? 1L : 0L);
            stmt.bindLong(31, entity.getCatalog_id());

            PointF point = entity.getPoint();
            if (point != null) {
                stmt.bindString(32, pointConverter.convertToDatabaseValue(point));
            }
            stmt.bindLong(33, entity.getTotalMember());
            stmt.bindLong(34, entity.getCurrentMember());

            String resourcePath = entity.getResourcePath();
            if (resourcePath != null) {
                stmt.bindString(35, resourcePath);
            }

            RectF rectF = entity.getRectF();
            if (rectF != null) {
                stmt.bindString(36, rectFConverter.convertToDatabaseValue(rectF));
            }

            String extra1 = entity.getExtra1();
            if (extra1 != null) {
                // The last bind index, 37, must stay equal to the number of columns, exactly as in
                // the other overload.
                stmt.bindString(37, extra1);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 155, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        // offset is where this entity's columns begin in the cursor row, which can be nonzero when
        // the query selects other columns first. The key is at offset + 1 because _id has ordinal
        // 1. For example, with offset 0 the method reads cursor column 1 and returns null when
        // that column is NULL.
        return result.isSupported ? (Long) result.result : cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    @Override
    public GeniusNoteInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 156, new Class[]{Cursor.class, Integer.TYPE}, GeniusNoteInfo.class);
        // Values are passed to the GeniusNoteInfo constructor by position, so its parameter order
        // must follow the ordinals 0 to 36. Nullable columns are checked with isNull first, and
        // converted columns are decoded only when they are not NULL. Primitive columns are read
        // directly, and the three booleans use getShort() != 0, so a stored 2 would also read as
        // true.
        return result.isSupported ? (GeniusNoteInfo) result.result : new GeniusNoteInfo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // annotationId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // serverNoteId
                cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // postil
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // resPath
                cursor.getInt(offset + 6), // pageIndex
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
                cursor.getInt(offset + 8), // lineWidth
                cursor.getInt(offset + 9), // lineColor
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // coverPath
                cursor.isNull(offset + 11) ? null : labelIdsConverter.convertToEntityProperty(cursor.getString(offset + 11)), // labelIds
                cursor.isNull(offset + 12) ? null : labelNamesConverter.convertToEntityProperty(cursor.getString(offset + 12)), // labelNames
                cursor.getInt(offset + 13), // lineType
                cursor.isNull(offset + 14) ? null : selectAreasConverter.convertToEntityProperty(cursor.getString(offset + 14)), // selectAreas
                cursor.isNull(offset + 15) ? null : displayAreasConverter.convertToEntityProperty(cursor.getString(offset + 15)), // displayAreas
                cursor.isNull(offset + 16) ? null : geniusFreeBrushInfosConverter.convertToEntityProperty(cursor.getString(offset + 16)), // geniusFreeBrushInfos
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // htmlUrl
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // title
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // file_type
                cursor.getLong(offset + 20), // date
                cursor.getShort(offset + 21) != 0, // isCloudNote
                cursor.getShort(offset + 22) != 0, // isShare
                cursor.getLong(offset + 23), // expireTime
                cursor.isNull(offset + 24) ? null : classIdsConverter.convertToEntityProperty(cursor.getString(offset + 24)), // classIds
                cursor.isNull(offset + 25) ? null : classNamesConverter.convertToEntityProperty(cursor.getString(offset + 25)), // classNames
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // teacher_code
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // folder_id
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // folderName
                cursor.getShort(offset + 29) != 0, // isFolder
                cursor.getInt(offset + 30), // catalog_id
                cursor.isNull(offset + 31) ? null : pointConverter.convertToEntityProperty(cursor.getString(offset + 31)), // point
                cursor.getInt(offset + 32), // totalMember
                cursor.getInt(offset + 33), // currentMember
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // resourcePath
                cursor.isNull(offset + 35) ? null : rectFConverter.convertToEntityProperty(cursor.getString(offset + 35)), // rectF
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // extra1
        );
    }

    @Override
    public void readEntity(Cursor cursor, GeniusNoteInfo entity, int offset) {
        if (!PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 157, new Class[]{Cursor.class, GeniusNoteInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // This fills an existing entity instead of creating one, and overwrites every field. A
            // NULL column sets the matching field to null rather than keeping its old value. The
            // offsets match those in the constructor-based readEntity above.
            entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
            entity.setAnnotationId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
            entity.setServerNoteId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
            entity.setType(cursor.getInt(offset + 3));
            entity.setPostil(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
            entity.setResPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
            entity.setPageIndex(cursor.getInt(offset + 6));
            entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
            entity.setLineWidth(cursor.getInt(offset + 8));
            entity.setLineColor(cursor.getInt(offset + 9));
            entity.setCoverPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
            // The converter is only called on non-NULL text, so it never receives a null string
            // from this method.
            entity.setLabelIds(cursor.isNull(offset + 11) ? null : labelIdsConverter.convertToEntityProperty(cursor.getString(offset + 11)));
            entity.setLabelNames(cursor.isNull(offset + 12) ? null : labelNamesConverter.convertToEntityProperty(cursor.getString(offset + 12)));
            entity.setLineType(cursor.getInt(offset + 13));
            entity.setSelectAreas(cursor.isNull(offset + 14) ? null : selectAreasConverter.convertToEntityProperty(cursor.getString(offset + 14)));
            entity.setDisplayAreas(cursor.isNull(offset + 15) ? null : displayAreasConverter.convertToEntityProperty(cursor.getString(offset + 15)));
            entity.setGeniusFreeBrushInfos(cursor.isNull(offset + 16) ? null : geniusFreeBrushInfosConverter.convertToEntityProperty(cursor.getString(offset + 16)));
            entity.setHtmlUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
            entity.setTitle(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
            entity.setFile_type(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
            entity.setDate(cursor.getLong(offset + 20));
            // Any nonzero stored value sets the flag to true, and 0 sets it to false.
            entity.setIsCloudNote(cursor.getShort(offset + 21) != 0);
            entity.setIsShare(cursor.getShort(offset + 22) != 0);
            entity.setExpireTime(cursor.getLong(offset + 23));
            entity.setClassIds(cursor.isNull(offset + 24) ? null : classIdsConverter.convertToEntityProperty(cursor.getString(offset + 24)));
            entity.setClassNames(cursor.isNull(offset + 25) ? null : classNamesConverter.convertToEntityProperty(cursor.getString(offset + 25)));
            entity.setTeacher_code(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
            entity.setFolder_id(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
            entity.setFolderName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
            entity.setIsFolder(cursor.getShort(offset + 29) != 0);
            entity.setCatalog_id(cursor.getInt(offset + 30));
            // The point is decoded with the same converter that bindValues used to encode it, so
            // both directions agree on the text format.
            entity.setPoint(cursor.isNull(offset + 31) ? null : pointConverter.convertToEntityProperty(cursor.getString(offset + 31)));
            entity.setTotalMember(cursor.getInt(offset + 32));
            entity.setCurrentMember(cursor.getInt(offset + 33));
            entity.setResourcePath(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
            entity.setRectF(cursor.isNull(offset + 35) ? null : rectFConverter.convertToEntityProperty(cursor.getString(offset + 35)));
            // extra1 at offset + 36 is the last column this entity reads from the cursor row.
            entity.setExtra1(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        }
    }

    @Override
    public final Long updateKeyAfterInsert(GeniusNoteInfo entity, long rowId) {
        // greenDAO passes rowId after an insert, and it is the id SQLite gave the new row.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 158, new Class[]{GeniusNoteInfo.class, Long.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            // The row id becomes the entity's key, so later updates and deletes can find the row.
            // For example, rowId 42 sets annotationId to 42 and returns 42.
            entity.setAnnotationId(rowId);
            return rowId;
        }
    }

    @Override
    public Long getKey(GeniusNoteInfo entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 159, new Class[]{GeniusNoteInfo.class}, Long.class);
        if (result.isSupported) {
            // A supported replacement's result is returned as the key without reading the entity.
            return (Long) result.result;
        } else if (entity != null) {
            // The key is annotationId and may be null if the entity has never been inserted.
            return entity.getAnnotationId();
        } else {
            // A null entity yields a null key rather than an exception.
            return null;
        }

    }

    @Override
    public boolean hasKey(GeniusNoteInfo entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 160, new Class[]{GeniusNoteInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // The entity counts as keyed exactly when annotationId is non-null. An unsaved entity
            // therefore reports false until updateKeyAfterInsert sets the id.
            return entity.getAnnotationId() != null;
        }

    }

    @Override
    public final boolean isEntityUpdateable() {
        // This method always returns true and makes no PatchProxy call, so a replacement cannot
        // redirect it.
        return true;
    }

}
