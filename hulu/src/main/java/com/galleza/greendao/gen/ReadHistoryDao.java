/*
 * Maps ReadHistory entities to the READ_HISTORY table through greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity's four fields into an insert or update statement,
 * and readKey and readEntity turn a cursor row back into an entity. All of them share one column
 * order: autoId, articleId, scrollY, readTime, at property ordinals 0 to 3, statement indexes 1 to
 * 4 and cursor columns offset+0 to offset+3. After an insert, the new row id is written back to
 * the entity as its key.
 */
package com.galleza.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galleza.hulu.entity.database.ReadHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table READ_HISTORY, keyed by the Long autoId in "_id". */
public class ReadHistoryDao extends AbstractDao<ReadHistory, Long> {

    public static final String TABLENAME = "READ_HISTORY";

    /**
     * Properties of entity ReadHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal (first argument) must match the column's position in createTable and the
         * cursor offsets used below.
         */
        public final static Property AutoId = new Property(0, Long.class, "autoId", true, "_id");
        public final static Property ArticleId = new Property(1, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property ScrollY = new Property(2, int.class, "scrollY", false, "SCROLL_Y");
        public final static Property ReadTime = new Property(3, long.class, "readTime", false, "READ_TIME");
    }

    private DaoSession daoSession;

    public ReadHistoryDao(DaoConfig config) {
        super(config);
    }

    public ReadHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ARTICLE_ID is UNIQUE, so a second row for the same article fails a plain insert, while
        // an insert-or-replace deletes the old row and writes the new one. SQLite exempts NULL
        // from UNIQUE, so several rows may have no articleId.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoId
                "\"ARTICLE_ID\" TEXT UNIQUE ," + // 1: articleId
                "\"SCROLL_Y\" INTEGER NOT NULL ," + // 2: scrollY
                "\"READ_TIME\" INTEGER NOT NULL );"); // 3: readTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadHistory entity) {
        // The statement is reused between entities, so its bindings are cleared first; otherwise a
        // null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        Long autoId = entity.getAutoId();
        // A null autoId stays unbound, so the insert writes NULL into _id and SQLite picks the
        // next AUTOINCREMENT id.
        if (autoId != null) {
            stmt.bindLong(1, autoId);
        }
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(2, articleId);
        }
        // scrollY and readTime are primitives and always bound, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getScrollY());
        stmt.bindLong(4, entity.getReadTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadHistory entity) {
        stmt.clearBindings();
        Long autoId = entity.getAutoId();
        if (autoId != null) {
            stmt.bindLong(1, autoId);
        }
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(2, articleId);
        }
        stmt.bindLong(3, entity.getScrollY());
        stmt.bindLong(4, entity.getReadTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, which lets a cursor carry other
        // columns before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadHistory readEntity(Cursor cursor, int offset) {
        return new ReadHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoId,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // articleId,
            cursor.getInt(offset + 2), // scrollY,
            cursor.getLong(offset + 3) // readTime
        );
    }

    @Override
    public void readEntity(Cursor cursor, ReadHistory entity, int offset) {
        entity.setAutoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScrollY(cursor.getInt(offset + 2));
        entity.setReadTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadHistory entity, long rowId) {
        // Copies the generated row id into the entity; for example, an insert that gets row 7
        // leaves autoId at 7.
        entity.setAutoId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadHistory entity) {
        return entity != null ? entity.getAutoId() : null;
    }

    @Override
    public boolean hasKey(ReadHistory entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getAutoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
