/*
 * Maps Audio entities to rows of the AUDIO table for greenDAO. Properties fixes each column's
 * index, Java type and name, and createTable and dropTable manage the table. The two bindValues
 * methods write an entity into a statement, and readKey and the two readEntity methods read rows
 * back. All of them use the same column order 0 to 13, so a column change has to be made in the
 * same place in each. The autoId key is assigned by SQLite on insert and copied back to the
 * entity.
 */
package com.galleza.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galleza.hulu.entity.resource.voice.Audio;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table AUDIO, keyed by the Long autoId in "_id". */
public class AudioDao extends AbstractDao<Audio, Long> {

    /**
     * Quoted in the CREATE and DROP statements below, which spell it out again, so renaming it
     * means changing those too.
     */
    public static final String TABLENAME = "AUDIO";

    /**
     * Properties of entity Audio.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is both the property's index and its column offset in readEntity. The
         * true flag marks the primary key, stored in the "_id" column.
         */
        public final static Property AutoId = new Property(0, Long.class, "autoId", true, "_id");
        /**
         * The ID column is UNIQUE, so inserting a second row with the same non-null id fails with
         * a constraint error.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property ArticleId = new Property(2, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property ResourceId = new Property(3, String.class, "resourceId", false, "RESOURCE_ID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(5, String.class, "author", false, "AUTHOR");
        public final static Property Audio = new Property(6, String.class, "audio", false, "AUDIO");
        public final static Property AudioImage = new Property(7, String.class, "audioImage", false, "AUDIO_IMAGE");
        public final static Property CoverImage = new Property(8, String.class, "coverImage", false, "COVER_IMAGE");
        /**
         * int properties are stored in NOT NULL INTEGER columns and read back without a null
         * check.
         */
        public final static Property Duration = new Property(9, int.class, "duration", false, "DURATION");
        public final static Property PlayDuration = new Property(10, String.class, "playDuration", false, "PLAY_DURATION");
        public final static Property PlayProgress = new Property(11, int.class, "playProgress", false, "PLAY_PROGRESS");
        public final static Property LikesCount = new Property(12, int.class, "likesCount", false, "LIKES_COUNT");
        public final static Property IsLike = new Property(13, int.class, "isLike", false, "IS_LIKE");
    }

    /**
     * Set only by the two-argument constructor; it stays null with the config-only one.
     */
    private DaoSession daoSession;

    public AudioDao(DaoConfig config) {
        super(config);
    }

    public AudioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is a no-op; with false it
        // fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: autoId
                "\"ID\" TEXT UNIQUE ," + // 1: id
                "\"ARTICLE_ID\" TEXT ," + // 2: articleId
                "\"RESOURCE_ID\" TEXT ," + // 3: resourceId
                "\"TITLE\" TEXT ," + // 4: title
                "\"AUTHOR\" TEXT ," + // 5: author
                "\"AUDIO\" TEXT ," + // 6: audio
                "\"AUDIO_IMAGE\" TEXT ," + // 7: audioImage
                "\"COVER_IMAGE\" TEXT ," + // 8: coverImage
                "\"DURATION\" INTEGER NOT NULL ," + // 9: duration
                "\"PLAY_DURATION\" TEXT," + // 10: playDuration
                "\"PLAY_PROGRESS\" INTEGER NOT NULL ," + // 11: playProgress
                "\"LIKES_COUNT\" INTEGER NOT NULL ," + // 12: likesCount
                "\"IS_LIKE\" INTEGER NOT NULL );"); // 13: isLike
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Audio entity) {
        // Statements are reused across entities. Clearing first makes each field skipped below
        // bind as NULL, instead of keeping the value from the entity bound before.
        stmt.clearBindings();
        // Bind indexes are the property index plus one, because SQLite parameters count from 1. A
        // null autoId leaves NULL bound, and on insert SQLite then assigns a new key.
        Long autoId = entity.getAutoId();
        if (autoId != null) {
            stmt.bindLong(1, autoId);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(3, articleId);
        }
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(4, resourceId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(7, audio);
        }
        String audioImage = entity.getAudioImage();
        if (audioImage != null) {
            stmt.bindString(8, audioImage);
        }
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(9, coverImage);
        }
        // Primitive fields are bound each time, matching their NOT NULL columns.
        stmt.bindLong(10, entity.getDuration());
        String playDuration = entity.getPlayDuration();
        if (playDuration != null) {
            stmt.bindString(11, playDuration);
        }
        stmt.bindLong(12, entity.getPlayProgress());
        stmt.bindLong(13, entity.getLikesCount());
        stmt.bindLong(14, entity.getIsLike());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Audio entity) {
        // Same binding as the DatabaseStatement overload, for a raw framework statement; the two
        // must stay identical.
        stmt.clearBindings();
        Long autoId = entity.getAutoId();
        if (autoId != null) {
            stmt.bindLong(1, autoId);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(3, articleId);
        }
        String resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindString(4, resourceId);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(7, audio);
        }
        String audioImage = entity.getAudioImage();
        if (audioImage != null) {
            stmt.bindString(8, audioImage);
        }
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(9, coverImage);
        }
        stmt.bindLong(10, entity.getDuration());
        String playDuration = entity.getPlayDuration();
        if (playDuration != null) {
            stmt.bindString(11, playDuration);
        }
        stmt.bindLong(12, entity.getPlayProgress());
        stmt.bindLong(13, entity.getLikesCount());
        stmt.bindLong(14, entity.getIsLike());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so column k is read at
        // offset + k.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Audio readEntity(Cursor cursor, int offset) {
        // Arguments go in the Audio constructor's parameter order, which matches the column order.
        // Nullable columns become null, and NOT NULL int columns are read directly.
        return new Audio( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // autoId,
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id,
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // articleId,
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourceId,
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title,
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // author,
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // audio,
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // audioImage,
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // coverImage,
            cursor.getInt(offset + 9), // duration,
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // playDuration,
            cursor.getInt(offset + 11), // playProgress,
            cursor.getInt(offset + 12), // likesCount,
            cursor.getInt(offset + 13) // isLike
        );
    }

    @Override
    public void readEntity(Cursor cursor, Audio entity, int offset) {
        // Fills an existing instance in place instead of making a new one, with the same column
        // order as the constructor form.
        entity.setAutoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArticleId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAudio(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAudioImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCoverImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDuration(cursor.getInt(offset + 9));
        entity.setPlayDuration(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPlayProgress(cursor.getInt(offset + 11));
        entity.setLikesCount(cursor.getInt(offset + 12));
        entity.setIsLike(cursor.getInt(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(Audio entity, long rowId) {
        // The row id from the insert becomes the entity's key, so it can be updated or deleted
        // right after inserting.
        entity.setAutoId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Audio entity) {
        // Returns null for a null entity; hasKey below expects a non-null one.
        return entity != null ? entity.getAutoId() : null;
    }

    @Override
    public boolean hasKey(Audio entity) {
        return entity.getAutoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO run update statements for this table.
        return true;
    }
}
