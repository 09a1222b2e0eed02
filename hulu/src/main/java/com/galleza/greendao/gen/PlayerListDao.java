/*
 * Stores PlayerList objects in the PLAYER_LIST SQLite table via greenDAO's AbstractDao, with an
 * autoincrement _id key, an optional unique audio id and two boolean flags. bindValues writes
 * fields into statement slots and readEntity reads them back by cursor offset, both in the order
 * Properties and createTable define. The deep queries LEFT JOIN AUDIO on AUDIO_AUTO_ID and fill
 * each PlayerList's Audio from the same row, which needs the DaoSession from the two-argument
 * constructor.
 */
package com.galleza.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galleza.hulu.entity.voice.PlayerList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

public class PlayerListDao extends AbstractDao<PlayerList, Long> {

    /**
     * Deep SELECT text, built lazily by getSelectDeep and cached.
     */
    private String selectDeep;

    public static final String TABLENAME = "PLAYER_LIST";

    /**
     * Properties of entity PlayerList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match column positions in createTable and cursor rows; bind slots are ordinal +
         * 1, so any reorder must touch bindValues, readEntity and createTable together.
         */
        public final static Property AutoId = new Property(0, Long.class, "autoId", true, "_id");
        public final static Property AudioAutoId = new Property(1, Long.class, "audioAutoId", false, "AUDIO_AUTO_ID");
        public final static Property IsPlaying = new Property(2, boolean.class, "isPlaying", false, "IS_PLAYING");
        public final static Property IsPlayFinished = new Property(3, boolean.class, "isPlayFinished", false, "IS_PLAY_FINISHED");
    }

    /**
     * Null with the one-argument constructor; attachEntity forwards it and the deep methods call
     * through it.
     */
    private DaoSession daoSession;

    public PlayerListDao(DaoConfig config) {
        super(config);
    }

    public PlayerListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UNIQUE on AUDIO_AUTO_ID rejects a second row with the same non-null audio id but allows
        // many NULLs; flags are stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAYER_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoId
                "\"AUDIO_AUTO_ID\" INTEGER UNIQUE ," + // 1: audioAutoId
                "\"IS_PLAYING\" INTEGER NOT NULL ," + // 2: isPlaying
                "\"IS_PLAY_FINISHED\" INTEGER NOT NULL );"); // 3: isPlayFinished
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAYER_LIST\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayerList entity) {
        // Needed because the statement is reused: a null autoId or audioAutoId stays unbound and
        // is written as NULL, not the prior entity's value, and a NULL _id lets SQLite choose the
        // row id.
        stmt.clearBindings();
 
        Long autoId = entity.getAutoId();
        if (autoId != null) {
            stmt.bindLong(1, autoId);
        }
 
        Long audioAutoId = entity.getAudioAutoId();
        if (audioAutoId != null) {
            stmt.bindLong(2, audioAutoId);
        }
        // Each flag becomes 1 or 0; readEntity reads any nonzero value as true.
        stmt.bindLong(3, entity.getIsPlaying() ? 1L: 0L);
        stmt.bindLong(4, entity.getIsPlayFinished() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayerList entity) {
        // Mirrors the DatabaseStatement overload above for the platform statement; keep both
        // identical.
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
    protected final void attachEntity(PlayerList entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at offset; NULL maps to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * @inheritdoc
     */
    @Override
    public PlayerList readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow Properties order, with offset allowing reads from a joined
        // row where this table's columns are not first.
        PlayerList entity = new PlayerList( //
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
    public void readEntity(Cursor cursor, PlayerList entity, int offset) {
        // Overwrites an existing instance's fields using the same mapping as the constructor path.
        entity.setAutoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAudioAutoId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIsPlaying(cursor.getShort(offset + 2) != 0);
        entity.setIsPlayFinished(cursor.getShort(offset + 3) != 0);
     }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(PlayerList entity, long rowId) {
        // Stores the inserted row id in autoId, so an insert returning row id 3 leaves getKey
        // returning 3.
        entity.setAutoId(rowId);
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(PlayerList entity) {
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
    public boolean hasKey(PlayerList entity) {
        // Null autoId means the object has not been inserted yet.
        return entity.getAutoId() != null;
    }

    /**
     * Selects this table's four columns as T, then all AUDIO columns as T0; the LEFT JOIN still
     * returns a row when AUDIO_AUTO_ID is NULL or matches no audio row, with T0 columns null, and
     * the trailing space lets a clause follow.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getAudioDao().getAllColumns());
            builder.append(" FROM PLAYER_LIST T");
    
            builder.append(" LEFT JOIN AUDIO T0 ON T.\"AUDIO_AUTO_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PlayerList loadCurrentDeep(Cursor cursor, boolean lock) {
        PlayerList entity = loadCurrent(cursor, 0, lock);
        // Four columns belong to PLAYER_LIST, so the Audio columns start at index 4.
        int offset = getAllColumns().length;

        entity.setAudio(loadCurrentOther(daoSession.getAudioDao(), cursor, offset));

        return entity;    
    }

    public PlayerList loadDeep(Long key) {
        // Fails unless there is a single key column; a null key returns null before any query.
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
            // Zero rows yields null and two or more throws; finally closes the cursor in every
            // case.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Takes the identity scope lock itself, since no batch lock is held on this path.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PlayerList objects. */
    public List<PlayerList> loadAllDeepFromCursor(Cursor cursor) {
        // Sizes the list and identity scope from the row count; an empty cursor returns an empty
        // list without locking, and closing the cursor is left to the caller.
        int count = cursor.getCount();
        List<PlayerList> list = new ArrayList<PlayerList>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            // identityScope.unlock() sits in finally so it still follows lock() if a row fails.
            try {
                do {
                    // Passes false because the batch already holds the scope lock.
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
    
    protected List<PlayerList> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PlayerList> queryDeep(String where, String... selectionArg) {
        // where is appended right after the join, so it must start with its keyword, e.g. "WHERE
        // T.IS_PLAYING = ?", and needs T or T0 prefixes because both tables have _id; selectionArg
        // supplies the placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
