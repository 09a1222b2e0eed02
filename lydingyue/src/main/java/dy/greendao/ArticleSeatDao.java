/*
 * Maps ArticleSeat entities to the ARTICLE_SEAT table through greenDAO's AbstractDao, with the
 * text key as primary key in column 0 and the integer seat in column 1. DaoMaster calls the static
 * create and drop methods when it sets up the schema. The bind methods write an entity into insert
 * or update statements, and the read methods rebuild one from a cursor row starting at a given
 * column offset. The key comes from the entity rather than from SQLite, so an insert leaves it
 * unchanged.
 */
package dy.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE_SEAT", keyed by the article key in "KEY".
 */
public class ArticleSeatDao extends AbstractDao<ArticleSeat, String> {

    public static final String TABLENAME = "ARTICLE_SEAT";

    /**
     * Properties of entity ArticleSeat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make KEY the primary key; these ordinals must match the
         * column order used in createTable, bindValues and readEntity.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Seat = new Property(1, int.class, "seat", false, "SEAT");
    }

    public ArticleSeatDao(DaoConfig config) {
        super(config);
    }

    public ArticleSeatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, an existing table is kept instead of execSQL failing on it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE_SEAT\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"SEAT\" INTEGER NOT NULL );"); // 1: seat
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE_SEAT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleSeat entity) {
        // Statements are reused, so clearing comes first: a null key skips index 1, which then
        // binds NULL instead of the previous entity's key.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            // Bind indexes are 1-based, so column 0 in Properties is index 1 here.
            stmt.bindString(1, key);
        }
        // The int seat is widened to long and is always bound, matching its NOT NULL column.
        stmt.bindLong(2, entity.getSeat());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleSeat entity) {
        // Binds the same way as the DatabaseStatement variant above, but for Android's own
        // statement type; the two must stay in step.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getSeat());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start, so the same code can read a row that
        // holds other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public ArticleSeat readEntity(Cursor cursor, int offset) {
        // The key may come back null, but the seat is read directly because SEAT is declared NOT
        // NULL.
        ArticleSeat entity = new ArticleSeat( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.getInt(offset + 1) // seat
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ArticleSeat entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructor
        // form.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSeat(cursor.getInt(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(ArticleSeat entity, long rowId) {
        // The SQLite row id is ignored because the primary key is the text key the entity already
        // holds.
        return entity.getKey();
    }

    @Override
    public String getKey(ArticleSeat entity) {
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ArticleSeat entity) {
        // An entity whose key is null counts as having no key.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls rewrite existing rows.
        return true;
    }
}
