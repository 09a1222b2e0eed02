/*
 * Maps DownloadItemAudio objects to rows of the DOWNLOAD_ITEM_AUDIO SQLite table through
 * greenDAO's AbstractDao, keyed by the autoincrement _id column. Writes go through bindValues,
 * which puts fields into 1-based statement slots. Reads go through readEntity, which takes columns
 * by cursor offset. Both follow the column order fixed in Properties and createTable. The deep
 * methods LEFT JOIN the AUDIO table on AUDIO_AUTO_ID, so each entity gets its Audio in the same
 * query; they use the DaoSession given to the two-argument constructor.
 */
package com.galleza.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galleza.hulu.entity.voice.DownloadItemAudio;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

public class DownloadItemAudioDao extends AbstractDao<DownloadItemAudio, Long> {

    /**
     * Holds the deep SELECT text; getSelectDeep builds it on first use and returns the same string
     * afterwards.
     */
    private String selectDeep;

    public static final String TABLENAME = "DOWNLOAD_ITEM_AUDIO";

    /**
     * Properties of entity DownloadItemAudio.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and in a cursor row, and its
         * bind slot is ordinal + 1, so reordering means changing bindValues, readEntity and
         * createTable together.
         */
        public final static Property AutoId = new Property(0, Long.class, "autoId", true, "_id");
        public final static Property DownloadId = new Property(1, int.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property IsDownload = new Property(2, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property AudioAutoId = new Property(4, Long.class, "audioAutoId", false, "AUDIO_AUTO_ID");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity passes it on and every
     * deep method dereferences it.
     */
    private DaoSession daoSession;

    public DownloadItemAudioDao(DaoConfig config) {
        super(config);
    }

    public DownloadItemAudioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUDIO_AUTO_ID is UNIQUE, so a second row with the same non-null audio id fails with a
        // constraint error, while SQLite allows several NULLs; the boolean column holds 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_ITEM_AUDIO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoId
                "\"DOWNLOAD_ID\" INTEGER NOT NULL ," + // 1: downloadId
                "\"IS_DOWNLOAD\" INTEGER NOT NULL ," + // 2: isDownload
                "\"PATH\" TEXT," + // 3: path
                "\"AUDIO_AUTO_ID\" INTEGER UNIQUE );"); // 4: audioAutoId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_ITEM_AUDIO\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadItemAudio entity) {
        // Clearing matters because the statement is reused: a null autoId, path or audioAutoId is
        // left unbound and so written as NULL instead of the previous entity's value, and a NULL
        // _id on insert makes SQLite assign a new row id.
        stmt.clearBindings();
 
        Long autoId = entity.getAutoId();
        if (autoId != null) {
            stmt.bindLong(1, autoId);
        }
        stmt.bindLong(2, entity.getDownloadId());
        // true is stored as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(3, entity.getIsDownload() ? 1L: 0L);
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
 
        Long audioAutoId = entity.getAudioAutoId();
        if (audioAutoId != null) {
            stmt.bindLong(5, audioAutoId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadItemAudio entity) {
        // Same slot mapping as the DatabaseStatement overload above, for the platform statement
        // type; the two must stay in step.
        stmt.clearBindings();
 
        Long autoId = entity.getAutoId();
        if (autoId != null) {
            stmt.bindLong(1, autoId);
        }
        stmt.bindLong(2, entity.getDownloadId());
        stmt.bindLong(3, entity.getIsDownload() ? 1L: 0L);
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
 
        Long audioAutoId = entity.getAudioAutoId();
        if (audioAutoId != null) {
            stmt.bindLong(5, audioAutoId);
        }
    }

    @Override
    protected final void attachEntity(DownloadItemAudio entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at offset is read, so a NULL id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * @inheritdoc
     */
    @Override
    public DownloadItemAudio readEntity(Cursor cursor, int offset) {
        // Arguments follow Properties order; offset lets the same code read a joined row whose
        // columns for this table start later, and isDownload is true for any stored nonzero value.
        DownloadItemAudio entity = new DownloadItemAudio( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoId
            cursor.getInt(offset + 1), // downloadId
            cursor.getShort(offset + 2) != 0, // isDownload
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // audioAutoId
        );
        return entity;
    }
     
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DownloadItemAudio entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the constructor
        // path above.
        entity.setAutoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownloadId(cursor.getInt(offset + 1));
        entity.setIsDownload(cursor.getShort(offset + 2) != 0);
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAudioAutoId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(DownloadItemAudio entity, long rowId) {
        // Copies the new row id into autoId, so after an insert that returns row id 7, getKey
        // gives 7 and hasKey is true.
        entity.setAutoId(rowId);
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DownloadItemAudio entity) {
        if(entity != null) {
            return entity.getAutoId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(DownloadItemAudio entity) {
        // A null autoId marks an entity that has not been inserted yet.
        return entity.getAutoId() != null;
    }

    /**
     * Builds SELECT with this table's five columns under alias T first, then the AUDIO columns
     * under T0; the LEFT JOIN keeps rows whose AUDIO_AUTO_ID is NULL or matches no audio row, with
     * T0 columns null, and the trailing space lets a clause be appended directly.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getAudioDao().getAllColumns());
            builder.append(" FROM DOWNLOAD_ITEM_AUDIO T");
    
            builder.append(" LEFT JOIN AUDIO T0 ON T.\"AUDIO_AUTO_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected DownloadItemAudio loadCurrentDeep(Cursor cursor, boolean lock) {
        DownloadItemAudio entity = loadCurrent(cursor, 0, lock);
        // This table's column count, 5, is the index where the joined Audio columns begin.
        int offset = getAllColumns().length;

        entity.setAudio(loadCurrentOther(daoSession.getAudioDao(), cursor, offset));

        return entity;    
    }

    public DownloadItemAudio loadDeep(Long key) {
        // Throws unless there is exactly one key column; a null key returns null without touching
        // the database.
        assertSinglePk();
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null and more than one row throws; the finally block closes the cursor
            // either way.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because no outer batch holds the identity scope lock here.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new DownloadItemAudio objects. */
    public List<DownloadItemAudio> loadAllDeepFromCursor(Cursor cursor) {
        // The count presizes the list and the identity scope; an empty cursor yields an empty list
        // without locking, and the cursor is left open for the caller.
        int count = cursor.getCount();
        List<DownloadItemAudio> list = new ArrayList<DownloadItemAudio>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            // identityScope.unlock() runs in finally, so it always follows lock() even when loading a row
            // throws.
            try {
                do {
                    // lock is false because the scope lock taken above covers the whole batch.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
    
        return list;
    }
    
    protected List<DownloadItemAudio> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<DownloadItemAudio> queryDeep(String where, String... selectionArg) {
        // where follows the join text directly, so it must carry its own keyword, e.g. "WHERE
        // T.PATH IS NULL"; both tables have an _id column, so columns need the T or T0 prefix, and
        // selectionArg fills the ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
