/*
 * Persists PlayerModel objects in the PLAYER_MODEL SQLite table through greenDAO's AbstractDao,
 * keyed by an autoincrement _id and holding an optional unique audio id plus two boolean flags.
 * bindValues writes an entity's fields into statement slots and readEntity rebuilds entities from
 * cursor columns, both using the order set in Properties and createTable. The deep methods LEFT
 * JOIN AUDIO on AUDIO_AUTO_ID to load each model's Audio in the same query. They need the
 * DaoSession passed to the two-argument constructor.
 */
package com.galleza.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galleza.hulu.entity.voice.PlayerModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

public class PlayerModelDao extends AbstractDao<PlayerModel, Long> {

    /**
     * getSelectDeep fills this on first call and returns it unchanged afterwards.
     */
    private String selectDeep;

    public static final String TABLENAME = "PLAYER_MODEL";

    /**
     * Properties of entity PlayerModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal equals column position in createTable and in cursor rows, and bind slot equals
         * ordinal + 1; reordering must update bindValues, readEntity and createTable together.
         */
        public final static Property AutoId = new Property(0, Long.class, "autoId", true, "_id");
        public final static Property AudioAutoId = new Property(1, Long.class, "audioAutoId", false, "AUDIO_AUTO_ID");
        public final static Property IsPlaying = new Property(2, boolean.class, "isPlaying", false, "IS_PLAYING");
        public final static Property IsPlayFinished = new Property(3, boolean.class, "isPlayFinished", false, "IS_PLAY_FINISHED");
    }

    /**
     * Remains null if the one-argument constructor was used; attachEntity hands it to entities and
     * the deep methods dereference it.
     */
    private DaoSession daoSession;

    public PlayerModelDao(DaoConfig config) {
        super(config);
    }

    public PlayerModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUDIO_AUTO_ID is UNIQUE, so a duplicate non-null audio id makes the insert fail, though
        // multiple NULLs are allowed; flags are INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAYER_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoId
                "\"AUDIO_AUTO_ID\" INTEGER UNIQUE ," + // 1: audioAutoId
                "\"IS_PLAYING\" INTEGER NOT NULL ," + // 2: isPlaying
                "\"IS_PLAY_FINISHED\" INTEGER NOT NULL );"); // 3: isPlayFinished
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAYER_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayerModel entity) {
        // Reused statements keep old bindings, so clearing makes a null autoId or audioAutoId go
        // in as NULL; a NULL _id lets SQLite assign the next row id.
        stmt.clearBindings();
 
        Long autoId = entity.getAutoId();
        if (autoId != null) {
            stmt.bindLong(1, autoId);
        }
 
        Long audioAutoId = entity.getAudioAutoId();
        if (audioAutoId != null) {
            stmt.bindLong(2, audioAutoId);
        }
        // Flags go in as 1 for true and 0 for false; any nonzero value reads back as true.
        stmt.bindLong(3, entity.getIsPlaying() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsPlayFinished() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayerModel entity) {
        // Same slots as the DatabaseStatement overload above, for the platform statement type;
        // changes must be made to both.
        stmt.clearBindings();
 
        Long autoId = entity.getAutoId();
        if (autoId != null) {
            stmt.bindLong(1, autoId);
        }
 
        Long audioAutoId = entity.getAudioAutoId();
        if (audioAutoId != null) {
            stmt.bindLong(2, audioAutoId);
        }
        stmt.bindLong(3, entity.getIsPlaying() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsPlayFinished() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(PlayerModel entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * @inheritdoc
     */
    @Override
    public PlayerModel readEntity(Cursor cursor, int offset) {
        // Argument order follows Properties; offset allows reading this table's columns from the
        // middle of a joined row.
        PlayerModel entity = new PlayerModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // audioAutoId
            cursor.getShort(offset + 2) != 0, // isPlaying
            cursor.getShort(offset + 3) != 0 // isPlayFinished
        );
        return entity;
    }
     
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PlayerModel entity, int offset) {
        // Reuses an existing instance, setting each field with the same mapping as the constructor
        // path.
        entity.setAutoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAudioAutoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsPlaying(cursor.getShort(offset + 2) != 0);
        entity.setIsPlayFinished(cursor.getShort(offset + 3) != 0);
     }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(PlayerModel entity, long rowId) {
        // Writes the new row id into autoId, so an insert returning row id 12 makes getKey return
        // 12 and hasKey true.
        entity.setAutoId(rowId);
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(PlayerModel entity) {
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
    public boolean hasKey(PlayerModel entity) {
        // A null autoId means the model has not been inserted.
        return entity.getAutoId() != null;
    }

    /**
     * Lists this table's four columns as T, then AUDIO's columns as T0; the LEFT JOIN keeps rows
     * whose AUDIO_AUTO_ID is NULL or unmatched, with null T0 columns, and the trailing space lets
     * a clause be appended.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getAudioDao().getAllColumns());
            builder.append(" FROM PLAYER_MODEL T");
    
            builder.append(" LEFT JOIN AUDIO T0 ON T.\"AUDIO_AUTO_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PlayerModel loadCurrentDeep(Cursor cursor, boolean lock) {
        PlayerModel entity = loadCurrent(cursor, 0, lock);
        // PLAYER_MODEL has four columns, so the joined Audio columns begin at index 4.
        int offset = getAllColumns().length;

        entity.setAudio(loadCurrentOther(daoSession.getAudioDao(), cursor, offset));

        return entity;    
    }

    public PlayerModel loadDeep(Long key) {
        // Requires exactly one key column; a null key returns null with no query.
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
            // Empty result returns null and more than one row throws; the cursor is closed by
            // finally on every path.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Locks the identity scope for this single row, since no batch lock is held here.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PlayerModel objects. */
    public List<PlayerModel> loadAllDeepFromCursor(Cursor cursor) {
        // Row count presizes list and identity scope; an empty cursor gives an empty list with no
        // locking, and the caller keeps ownership of the cursor.
        int count = cursor.getCount();
        List<PlayerModel> list = new ArrayList<PlayerModel>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            // identityScope.unlock() is in finally so it follows lock() even if loading a row throws.
            try {
                do {
                    // false because the surrounding batch already holds the scope lock.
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
    
    protected List<PlayerModel> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PlayerModel> queryDeep(String where, String... selectionArg) {
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        // where is placed straight after the join text, so it must begin with its keyword, e.g.
        // "WHERE T.IS_PLAY_FINISHED = 0"; columns need T or T0 since both tables have _id, and
        // selectionArg binds the placeholders in order.
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
