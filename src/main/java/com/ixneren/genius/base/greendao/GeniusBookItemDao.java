/*
 * Maps GeniusBookItem objects to rows of the GENIUS_BOOK_ITEM SQLite table through greenDAO, keyed
 * by the text column BOOK_ID. Properties fixes each field's ordinal and column name. bindValues
 * writes an entity into statement slots at ordinal+1, and the readEntity methods read cursor
 * columns back at offset+ordinal. The extras, resources and contents fields are objects or lists
 * that three converters turn into TEXT on write and back on read. Adding or moving a field means
 * updating Properties, the DDL, both bindValues and both readEntity overloads together.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.db.converter.ContentsBeanListConverter;
import com.ixneren.genius.base.db.converter.ExtraListConverter;
import com.ixneren.genius.base.db.converter.ResourcesBeanListConverter;
import com.ixneren.genius.base.entity.GeniusBookItem;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GENIUS_BOOK_ITEM".
*/
public class GeniusBookItemDao extends AbstractDao<GeniusBookItem, String> {

    /**
     * createTable and dropTable write the same name as a literal; keep all three identical.
     */
    public static final String TABLENAME = "GENIUS_BOOK_ITEM";

    /**
     * Properties of entity GeniusBookItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key (the fourth argument is true), so lookups by book id
         * go through this property.
         */
        public final static Property Book_id = new Property(0, String.class, "book_id", true, "BOOK_ID");
        public final static Property Book_full_name = new Property(1, String.class, "book_full_name", false, "BOOK_FULL_NAME");
        public final static Property Book_short_name = new Property(2, String.class, "book_short_name", false, "BOOK_SHORT_NAME");
        /**
         * The field is a primitive boolean, which is why its column is NOT NULL and holds 1 or 0.
         */
        public final static Property Current = new Property(3, boolean.class, "current", false, "CURRENT");
        public final static Property Body_start_page = new Property(4, int.class, "body_start_page", false, "BODY_START_PAGE");
        public final static Property Author = new Property(5, String.class, "author", false, "AUTHOR");
        public final static Property Subject = new Property(6, String.class, "subject", false, "SUBJECT");
        public final static Property Apply_grade = new Property(7, String.class, "apply_grade", false, "APPLY_GRADE");
        public final static Property Grade = new Property(8, String.class, "grade", false, "GRADE");
        public final static Property School_term = new Property(9, String.class, "school_term", false, "SCHOOL_TERM");
        public final static Property School_year = new Property(10, String.class, "school_year", false, "SCHOOL_YEAR");
        public final static Property School_year_term = new Property(11, String.class, "school_year_term", false, "SCHOOL_YEAR_TERM");
        public final static Property Year = new Property(12, String.class, "year", false, "YEAR");
        public final static Property Cover_download_url = new Property(13, String.class, "cover_download_url", false, "COVER_DOWNLOAD_URL");
        public final static Property Book_download_url = new Property(14, String.class, "book_download_url", false, "BOOK_DOWNLOAD_URL");
        public final static Property Md5 = new Property(15, String.class, "md5", false, "MD5");
        public final static Property Is_used = new Property(16, String.class, "is_used", false, "IS_USED");
        public final static Property File_name = new Property(17, String.class, "file_name", false, "FILE_NAME");
        public final static Property Update_time = new Property(18, String.class, "update_time", false, "UPDATE_TIME");
        /**
         * Declared with String.class because the column holds converter text, not the list type of
         * the entity field; the same holds for Resources and Contents.
         */
        public final static Property Extras = new Property(19, String.class, "extras", false, "EXTRAS");
        public final static Property DecodedPath = new Property(20, String.class, "decodedPath", false, "DECODED_PATH");
        /**
         * Holds the converted text of a single ResourcesBean, not a list, unlike Extras and
         * Contents.
         */
        public final static Property Resources = new Property(21, String.class, "resources", false, "RESOURCES");
        public final static Property Textbook_type = new Property(22, String.class, "textbook_type", false, "TEXTBOOK_TYPE");
        /**
         * Last ordinal, 23, so the table has 24 columns and bindValues uses slots 1 to 24.
         */
        public final static Property Contents = new Property(23, String.class, "contents", false, "CONTENTS");
    }

    /**
     * One converter instance per DAO, reused for every row; extras are written through
     * convertToDatabaseValue and read back through convertToEntityProperty.
     */
    private final ExtraListConverter extrasConverter = new ExtraListConverter();
    private final ResourcesBeanListConverter resourcesConverter = new ResourcesBeanListConverter();
    private final ContentsBeanListConverter contentsConverter = new ContentsBeanListConverter();

    /**
     * Builds the DAO without a session.
     */
    public GeniusBookItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO bound to a DaoSession.
     */
    public GeniusBookItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // BOOK_ID is TEXT PRIMARY KEY NOT NULL; besides it, only CURRENT and BODY_START_PAGE are
        // NOT NULL, matching the two primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_BOOK_ITEM\" (" + //
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: book_id
                "\"BOOK_FULL_NAME\" TEXT," + // 1: book_full_name
                "\"BOOK_SHORT_NAME\" TEXT," + // 2: book_short_name
                "\"CURRENT\" INTEGER NOT NULL ," + // 3: current
                "\"BODY_START_PAGE\" INTEGER NOT NULL ," + // 4: body_start_page
                "\"AUTHOR\" TEXT," + // 5: author
                "\"SUBJECT\" TEXT," + // 6: subject
                "\"APPLY_GRADE\" TEXT," + // 7: apply_grade
                "\"GRADE\" TEXT," + // 8: grade
                "\"SCHOOL_TERM\" TEXT," + // 9: school_term
                "\"SCHOOL_YEAR\" TEXT," + // 10: school_year
                "\"SCHOOL_YEAR_TERM\" TEXT," + // 11: school_year_term
                "\"YEAR\" TEXT," + // 12: year
                "\"COVER_DOWNLOAD_URL\" TEXT," + // 13: cover_download_url
                "\"BOOK_DOWNLOAD_URL\" TEXT," + // 14: book_download_url
                "\"MD5\" TEXT," + // 15: md5
                "\"IS_USED\" TEXT," + // 16: is_used
                "\"FILE_NAME\" TEXT," + // 17: file_name
                "\"UPDATE_TIME\" TEXT," + // 18: update_time
                "\"EXTRAS\" TEXT," + // 19: extras
                "\"DECODED_PATH\" TEXT," + // 20: decodedPath
                "\"RESOURCES\" TEXT," + // 21: resources
                "\"TEXTBOOK_TYPE\" TEXT," + // 22: textbook_type
                "\"CONTENTS\" TEXT);"); // 23: contents
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_BOOK_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GeniusBookItem entity) {
        // Clearing first means every slot skipped below for a null value goes in as NULL, rather
        // than keeping a value from an earlier bind.
        stmt.clearBindings();
 
        // Slots are 1-based, one more than the property ordinal: book_id (ordinal 0) goes to slot
        // 1, and contents (ordinal 23) goes to slot 24.
        String book_id = entity.getBook_id();
        if (book_id != null) {
            // A null book_id leaves slot 1 NULL, which the NOT NULL primary key rejects, so the
            // insert fails.
            stmt.bindString(1, book_id);
        }
 
        String book_full_name = entity.getBook_full_name();
        if (book_full_name != null) {
            stmt.bindString(2, book_full_name);
        }
 
        String book_short_name = entity.getBook_short_name();
        if (book_short_name != null) {
            stmt.bindString(3, book_short_name);
        }
 
        // SQLite has no boolean type, so true is bound as 1 and false as 0; readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(4, entity.getCurrent() ? 1L: 0L);
 
        // Bound without a null check because the field is a primitive int.
        stmt.bindLong(5, entity.getBody_start_page());
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(7, subject);
        }
 
        String apply_grade = entity.getApply_grade();
        if (apply_grade != null) {
            stmt.bindString(8, apply_grade);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(9, grade);
        }
 
        String school_term = entity.getSchool_term();
        if (school_term != null) {
            stmt.bindString(10, school_term);
        }
 
        String school_year = entity.getSchool_year();
        if (school_year != null) {
            stmt.bindString(11, school_year);
        }
 
        String school_year_term = entity.getSchool_year_term();
        if (school_year_term != null) {
            stmt.bindString(12, school_year_term);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(13, year);
        }
 
        String cover_download_url = entity.getCover_download_url();
        if (cover_download_url != null) {
            stmt.bindString(14, cover_download_url);
        }
 
        String book_download_url = entity.getBook_download_url();
        if (book_download_url != null) {
            stmt.bindString(15, book_download_url);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(16, md5);
        }
 
        String is_used = entity.getIs_used();
        if (is_used != null) {
            stmt.bindString(17, is_used);
        }
 
        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(18, file_name);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(19, update_time);
        }
 
        // Values that are not plain strings are turned into text by their converter before
        // binding; a null list leaves the slot NULL without calling the converter.
        ArrayList<GeniusBookItem.Extra> extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(20, extrasConverter.convertToDatabaseValue(extras));
        }
 
        String decodedPath = entity.getDecodedPath();
        if (decodedPath != null) {
            stmt.bindString(21, decodedPath);
        }
 
        // Same for the resources bean, whose converted text lands in slot 22 (ordinal 21).
        GeniusBookItem.ResourcesBean resources = entity.getResources();
        if (resources != null) {
            stmt.bindString(22, resourcesConverter.convertToDatabaseValue(resources));
        }
 
        String textbook_type = entity.getTextbook_type();
        if (textbook_type != null) {
            stmt.bindString(23, textbook_type);
        }
 
        // Contents go to the last slot, 24, so each of the 24 properties has exactly one slot.
        ArrayList<GeniusBookItem.ContentsBean> contents = entity.getContents();
        if (contents != null) {
            stmt.bindString(24, contentsConverter.convertToDatabaseValue(contents));
        }
    }

    /**
     * Mirror of the method above for the platform SQLiteStatement. Both versions must bind the
     * same values to the same slots, or a row would read back differently depending on which path
     * wrote it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GeniusBookItem entity) {
        stmt.clearBindings();
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
 
        String book_full_name = entity.getBook_full_name();
        if (book_full_name != null) {
            stmt.bindString(2, book_full_name);
        }
 
        String book_short_name = entity.getBook_short_name();
        if (book_short_name != null) {
            stmt.bindString(3, book_short_name);
        }
 
        // Same 1/0 encoding as in the DatabaseStatement version.
        stmt.bindLong(4, entity.getCurrent() ? 1L: 0L);
 
        // The int is widened to long for binding; a primitive has no null case.
        stmt.bindLong(5, entity.getBody_start_page());
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(7, subject);
        }
 
        String apply_grade = entity.getApply_grade();
        if (apply_grade != null) {
            stmt.bindString(8, apply_grade);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(9, grade);
        }
 
        String school_term = entity.getSchool_term();
        if (school_term != null) {
            stmt.bindString(10, school_term);
        }
 
        String school_year = entity.getSchool_year();
        if (school_year != null) {
            stmt.bindString(11, school_year);
        }
 
        String school_year_term = entity.getSchool_year_term();
        if (school_year_term != null) {
            stmt.bindString(12, school_year_term);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(13, year);
        }
 
        String cover_download_url = entity.getCover_download_url();
        if (cover_download_url != null) {
            stmt.bindString(14, cover_download_url);
        }
 
        String book_download_url = entity.getBook_download_url();
        if (book_download_url != null) {
            stmt.bindString(15, book_download_url);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(16, md5);
        }
 
        String is_used = entity.getIs_used();
        if (is_used != null) {
            stmt.bindString(17, is_used);
        }
 
        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(18, file_name);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(19, update_time);
        }
 
        // This converter is shared with the other bindValues and with readEntity, so its text
        // format must round-trip between write and read.
        ArrayList<GeniusBookItem.Extra> extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(20, extrasConverter.convertToDatabaseValue(extras));
        }
 
        String decodedPath = entity.getDecodedPath();
        if (decodedPath != null) {
            stmt.bindString(21, decodedPath);
        }
 
        GeniusBookItem.ResourcesBean resources = entity.getResources();
        if (resources != null) {
            stmt.bindString(22, resourcesConverter.convertToDatabaseValue(resources));
        }
 
        String textbook_type = entity.getTextbook_type();
        if (textbook_type != null) {
            stmt.bindString(23, textbook_type);
        }
 
        ArrayList<GeniusBookItem.ContentsBean> contents = entity.getContents();
        // As above: the contents list becomes text here, and a null list leaves slot 24 NULL.
        if (contents != null) {
            stmt.bindString(24, contentsConverter.convertToDatabaseValue(contents));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first selected column, hence offset+0; a NULL column comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public GeniusBookItem readEntity(Cursor cursor, int offset) {
        // Arguments run in ordinal order and must match the order of GeniusBookItem's all-fields
        // constructor. Two swapped String arguments would still compile but would load values into
        // the wrong fields.
        GeniusBookItem entity = new GeniusBookItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // book_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // book_full_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // book_short_name
            cursor.getShort(offset + 3) != 0, // current
            cursor.getInt(offset + 4), // body_start_page
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // author
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subject
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // apply_grade
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // grade
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // school_term
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // school_year
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // school_year_term
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // year
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cover_download_url
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // book_download_url
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // md5
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // is_used
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // file_name
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // update_time
            cursor.isNull(offset + 19) ? null : extrasConverter.convertToEntityProperty(cursor.getString(offset + 19)), // extras
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // decodedPath
            cursor.isNull(offset + 21) ? null : resourcesConverter.convertToEntityProperty(cursor.getString(offset + 21)), // resources
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // textbook_type
            cursor.isNull(offset + 23) ? null : contentsConverter.convertToEntityProperty(cursor.getString(offset + 23)) // contents
        );
        // Returns a new entity; the other readEntity overload refills an existing one instead.
        return entity;
    }
     
    /**
     * Reloads an existing entity in place, for example when greenDAO refreshes it, so callers keep
     * the same object.
     */
    @Override
    public void readEntity(Cursor cursor, GeniusBookItem entity, int offset) {
        // Sets the fields in the same ordinal order as the constructor call above, so both
        // overloads must be edited together.
        entity.setBook_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBook_full_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBook_short_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any non-zero stored value reads as true, matching the 1/0 written by bindValues.
        entity.setCurrent(cursor.getShort(offset + 3) != 0);
        entity.setBody_start_page(cursor.getInt(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubject(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setApply_grade(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGrade(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSchool_term(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSchool_year(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSchool_year_term(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setYear(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCover_download_url(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBook_download_url(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMd5(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIs_used(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFile_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUpdate_time(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // A NULL column sets the field to null without calling the converter, so the converter
        // only ever receives stored text.
        entity.setExtras(cursor.isNull(offset + 19) ? null : extrasConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setDecodedPath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // The resources column turns back into one ResourcesBean, not a list.
        entity.setResources(cursor.isNull(offset + 21) ? null : resourcesConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setTextbook_type(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setContents(cursor.isNull(offset + 23) ? null : contentsConverter.convertToEntityProperty(cursor.getString(offset + 23)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(GeniusBookItem entity, long rowId) {
        // The key is the book_id the caller already set, so SQLite's rowId is ignored; an insert
        // assigns no key here.
        return entity.getBook_id();
    }
    
    @Override
    public String getKey(GeniusBookItem entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getBook_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GeniusBookItem entity) {
        // True only when book_id is non-null.
        return entity.getBook_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update existing rows of this entity, not only insert and delete them.
        return true;
    }
    
}
