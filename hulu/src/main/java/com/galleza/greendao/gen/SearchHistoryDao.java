/*
 * Maps SearchHistory objects to rows of the SEARCH_HISTORY table for greenDAO, keyed by a Long
 * auto-increment id. The column order is shared by four places that must change together: the
 * ordinals in Properties, the CREATE TABLE column list, the 1-based bind indices in bindValues
 * (ordinal plus one) and the cursor offsets in readKey and readEntity. Writes go through
 * bindValues and reads through readEntity. After an insert, updateKeyAfterInsert copies the new
 * row id into the entity so later updates and deletes can find it.
 */
package com.galleza.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galleza.hulu.entity.label.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * The first constructor argument is the column ordinal; the true flag on AutoId marks it as
     * the primary key, stored in the "_id" column.
     */
    public static class Properties {

        public final static Property AutoId = new Property(0, Long.class, "autoId", true, "_id");

        public final static Property ResourceId = new Property(1, String.class, "resourceId", false, "RESOURCE_ID");

        public final static Property ResourceName = new Property(2, String.class, "resourceName", false, "RESOURCE_NAME");

        public final static Property ResourceType = new Property(3, int.class, "resourceType", false,
                "RESOURCE_TYPE");

        public final static Property ResourceCover = new Property(4, String.class, "resourceCover", false,
                "RESOURCE_COVER");

    }

    public SearchHistoryDao(DaoConfig config) {

        super(config);

    }

    public SearchHistoryDao(DaoConfig config,
                            DaoSession daoSession) {

        super(config, daoSession);

    }

    // 创建数据表
    public static void createTable(Database db, boolean ifNotExists) {

        String constraint = ifNotExists ? "IF NOT EXISTS " : "";

        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS", so running it
        // on an existing database does nothing instead of failing. SQLite lets the UNIQUE
        // RESOURCE_ID column hold several NULLs, but a second equal non-null value fails a plain
        // insert.
        db.execSQL("CREATE TABLE " + constraint
                + "\"SEARCH_HISTORY\" (" + // 数据表名
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 主键，自增
                "\"RESOURCE_ID\" TEXT UNIQUE ," + // 唯一
                "\"RESOURCE_NAME\" TEXT NOT NULL ," + // 非空
                "\"RESOURCE_TYPE\" INTEGER NOT NULL ," +
                "\"RESOURCE_COVER\" TEXT);"); // 封面图片

    }

    // 删除数据表
    public static void dropTable(Database db, boolean ifExists) {

        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";

        db.execSQL(sql);

    }

    @Override
    protected final void bindValues(DatabaseStatement stmt,
                                    SearchHistory entity) {
        // Statements are reused, so clearing first makes every index skipped below bind as NULL
        // instead of keeping the previous entity's value; a null autoId therefore lets
        // AUTOINCREMENT assign the id.
        stmt.clearBindings();

        Long autoId = entity.getAutoId();
        if (autoId != null) {
            stmt.bindLong(1, autoId);
        }

        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(2, resourceId);
        }
        // Bound without a null check, so resourceName must be set, matching its NOT NULL column.
        stmt.bindString(3, entity.getResourceName());
        stmt.bindLong(4, entity.getResourceType());

        String resourceCover = entity.getResourceCover();
        if (resourceCover != null) {
            stmt.bindString(5, resourceCover);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt,
                                    SearchHistory entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // the two must stay identical.
        stmt.clearBindings();

        Long autoId = entity.getAutoId();
        if (autoId != null) {
            stmt.bindLong(1, autoId);
        }

        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(2, resourceId);
        }
        stmt.bindString(3, entity.getResourceName());
        stmt.bindLong(4, entity.getResourceType());

        String resourceCover = entity.getResourceCover();
        if (resourceCover != null) {
            stmt.bindString(5, resourceCover);
        }
    }

    // 游标方式，
    // 返回一个相关联的key

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // 读取数据的时候使用，
    // 从cursor中获取相关参数，然后手动创建对象

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, e.g. offset 3 puts _id at
        // column 3 and RESOURCE_COVER at column 7; nullable columns are checked with isNull, while
        // the two NOT NULL columns are read directly.
        SearchHistory entity = new SearchHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // AutoID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Resource_ID
                cursor.getString(offset + 2), // Resource_Name
                cursor.getInt(offset + 3), // Resource_Type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // Resource_Cover

        );
        return entity;
    }

    // 获取数据时使用，
    // 从游标cursor读取数据填充到已有对象。

    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        entity.setAutoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourceName(cursor.getString(offset + 2));
        entity.setResourceType(cursor.getInt(offset + 3));
        entity.setResourceCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    // 在插入数据的时候使用。其参数是插入对象和一个key值。

    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowid is the _id value, so the entity now
        // holds its stored key.
        entity.setAutoId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistory entity) {
        if (entity != null) {
            return entity.getAutoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        // False means the entity has no id yet, i.e. it has not been inserted; unlike getKey, this
        // requires a non-null entity.
        return entity.getAutoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
