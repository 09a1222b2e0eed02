/*
 * Maps SearchLabelItem entities to the SEARCH_LABEL_ITEM table through greenDAO, with two columns:
 * the autoId key in _id and the name. createTable and dropTable manage the schema, and bindValues
 * writes an entity into a statement at indexes 1 and 2. readKey and readEntity read property
 * ordinal n from cursor column offset+n. An insert writes the new row id back into the entity.
 */
package com.galleza.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galleza.hulu.entity.search.SearchLabelItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table SEARCH_LABEL_ITEM, keyed by the Long autoId in "_id". */
public class SearchLabelItemDao extends AbstractDao<SearchLabelItem, Long> {

    public static final String TABLENAME = "SEARCH_LABEL_ITEM";

    /**
     * Properties of entity SearchLabelItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property AutoId = new Property(0, Long.class, "autoId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    private DaoSession daoSession;

    public SearchLabelItemDao(DaoConfig config) {
        super(config);
    }

    public SearchLabelItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NAME has no UNIQUE or NOT NULL constraint, so the same name can be stored in several
        // rows and a row can have no name.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_LABEL_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoId
                "\"NAME\" TEXT );"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_LABEL_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchLabelItem entity) {
        stmt.clearBindings();
        Long autoId = entity.getAutoId();
        if (autoId != null) {
            stmt.bindLong(1, autoId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchLabelItem entity) {
        // Cleared first because the statement is reused; a null name must end up NULL rather than
        // the previous entity's name.
        stmt.clearBindings();
        Long autoId = entity.getAutoId();
        // A null autoId is left unbound, so SQLite assigns the next id on insert.
        if (autoId != null) {
            stmt.bindLong(1, autoId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key from column offset, without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchLabelItem readEntity(Cursor cursor, int offset) {
        return new SearchLabelItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoId,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
    }

    @Override
    public void readEntity(Cursor cursor, SearchLabelItem entity, int offset) {
        // Fills an existing entity in place, setting both fields, nulls included.
        entity.setAutoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchLabelItem entity, long rowId) {
        // For example, an insert that gets row id 12 sets autoId to 12 and returns 12 as the key.
        entity.setAutoId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchLabelItem entity) {
        return entity != null ? entity.getAutoId() : null;
    }

    @Override
    public boolean hasKey(SearchLabelItem entity) {
        // entity must not be null here, unlike in getKey, which returns null for a null entity.
        return entity.getAutoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
