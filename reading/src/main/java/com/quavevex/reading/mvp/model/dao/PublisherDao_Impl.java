/*
 * PublisherDao is carried out against one RoomDatabase. The constructor builds an insert, a delete
 * and an update adapter, each pairing an SQL statement with a bind method that copies Publisher
 * fields into numbered placeholders. The writes call their adapter inside a transaction wrapped in
 * Maybe.fromCallable, so no SQL runs until a subscriber arrives, and each subscription runs it
 * again. getById binds its argument at once but queries only on subscription, maps the first
 * matching row into a new Publisher, and hands its pooled query back when the Single ends.
 */
package com.quavevex.reading.mvp.model.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavevex.reading.mvp.model.entity.database.Publisher;

import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Single;

public final class PublisherDao_Impl implements PublisherDao {
  /**
   * Every adapter and every query below runs on this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Publisher> __insertionAdapterOfPublisher;

  private final EntityDeletionOrUpdateAdapter<Publisher> __deletionAdapterOfPublisher;

  private final EntityDeletionOrUpdateAdapter<Publisher> __updateAdapterOfPublisher;

  public PublisherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublisher = new EntityInsertionAdapter<Publisher>(__db) {
      @Override
      public String createQuery() {
        // The id placeholder is wrapped in nullif(?, 0): a Publisher still holding id 0 is written
        // with a NULL id, while an id such as 5 is written as 5. In that case OR REPLACE first
        // removes any existing row the new one clashes with on a unique key, then inserts.
        return "INSERT OR REPLACE INTO `publisher` (`id`,`publisher_id`,`publisher_name`,`publisher_type`,`main_color`,`intro`,`head_image`,`image_width`,`image_height`,`display_image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Publisher value) {
        // Placeholder order must match the column list above: 1 id, 2 publisher_id, and so on up
        // to 10 display_image.
        stmt.bindLong(1, value.getId());
        // bindString rejects null, so each nullable String field is checked and bound as SQL NULL
        // instead.
        if (value.getPublisherId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPublisherId());
        }
        if (value.getPublisherName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPublisherName());
        }
        // publisherType, imageWidth and imageHeight are bound as numbers with no null check.
        stmt.bindLong(4, value.getPublisherType());
        if (value.getMainColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMainColor());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntro());
        }
        if (value.getHeadImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeadImage());
        }
        stmt.bindLong(8, value.getImageWidth());
        stmt.bindLong(9, value.getImageHeight());
        if (value.getDisplayImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDisplayImage());
        }
      }
    };
    this.__deletionAdapterOfPublisher = new EntityDeletionOrUpdateAdapter<Publisher>(__db) {
      @Override
      public String createQuery() {
        // Only id is bound, so the other fields of the Publisher play no part; an id of 0 or one
        // not in the table deletes nothing.
        return "DELETE FROM `publisher` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Publisher value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPublisher = new EntityDeletionOrUpdateAdapter<Publisher>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE and takes the same value in both, so the row keeps
        // its id. OR ABORT makes a constraint violation end this statement with an exception
        // instead of skipping or replacing rows.
        return "UPDATE OR ABORT `publisher` SET `id` = ?,`publisher_id` = ?,`publisher_name` = ?,`publisher_type` = ?,`main_color` = ?,`intro` = ?,`head_image` = ?,`image_width` = ?,`image_height` = ?,`display_image` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Publisher value) {
        stmt.bindLong(1, value.getId());
        if (value.getPublisherId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPublisherId());
        }
        if (value.getPublisherName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPublisherName());
        }
        stmt.bindLong(4, value.getPublisherType());
        if (value.getMainColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMainColor());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIntro());
        }
        if (value.getHeadImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeadImage());
        }
        stmt.bindLong(8, value.getImageWidth());
        stmt.bindLong(9, value.getImageHeight());
        if (value.getDisplayImage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDisplayImage());
        }
        // Placeholder 11 is the WHERE id, bound from the same getId() as placeholder 1; a
        // Publisher never inserted, still at id 0, matches no row and update reports 0.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public Maybe<Long> insert(final Publisher publisher) {
    // fromCallable defers the insert until subscription, so subscribing twice inserts twice. Room
    // refuses to begin the transaction on the main thread unless main-thread queries are allowed,
    // so callers subscribe on a background scheduler.
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back; the exception then reaches the subscriber through onError.
        __db.beginTransaction();
        try {
          // The emitted Long is the SQLite rowid of the row just inserted.
          long _result = __insertionAdapterOfPublisher.insertAndReturnId(publisher);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<Integer> delete(final Publisher publisher) {
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // handle() returns how many rows the DELETE removed; the total starts at 0, so a missing
        // row emits 0 rather than an error.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfPublisher.handle(publisher);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<Integer> update(final Publisher publisher) {
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Same pattern as delete: the count of rows the UPDATE changed, 0 when no row has this
          // id.
          _total += __updateAdapterOfPublisher.handle(publisher);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Publisher> getById(final String publisherId) {
    final String _sql = "SELECT * FROM publisher WHERE publisher_id = ?";
    // The query object comes from Room's pool, sized for one argument, and must be released; the
    // doFinally on the returned Single does that when it succeeds, fails or is disposed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null publisherId is bound as SQL NULL; publisher_id = NULL is never true, so nothing
    // matches and the Single fails with the exception below.
    if (publisherId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publisherId);
    }
    return Single.fromCallable(new Callable<Publisher>() {
      @Override
      public Publisher call() throws Exception {
        // This runs on the subscribing thread at subscription time, not when getById is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name before any row is read; if one of these ten
          // columns is missing, getColumnIndexOrThrow throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_id");
          final int _cursorIndexOfPublisherName = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_name");
          final int _cursorIndexOfPublisherType = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_type");
          final int _cursorIndexOfMainColor = CursorUtil.getColumnIndexOrThrow(_cursor, "main_color");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfHeadImage = CursorUtil.getColumnIndexOrThrow(_cursor, "head_image");
          final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "image_width");
          final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "image_height");
          final int _cursorIndexOfDisplayImage = CursorUtil.getColumnIndexOrThrow(_cursor, "display_image");
          final Publisher _result;
          // Only the first row is read; if several rows share a publisher_id, the rest are
          // ignored.
          if(_cursor.moveToFirst()) {
          _result = new Publisher();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          _result.setId(_tmpId);
          final String _tmpPublisherId;
          _tmpPublisherId = _cursor.getString(_cursorIndexOfPublisherId);
          _result.setPublisherId(_tmpPublisherId);
          final String _tmpPublisherName;
          _tmpPublisherName = _cursor.getString(_cursorIndexOfPublisherName);
          _result.setPublisherName(_tmpPublisherName);
          final int _tmpPublisherType;
          _tmpPublisherType = _cursor.getInt(_cursorIndexOfPublisherType);
          _result.setPublisherType(_tmpPublisherType);
          final String _tmpMainColor;
          _tmpMainColor = _cursor.getString(_cursorIndexOfMainColor);
          _result.setMainColor(_tmpMainColor);
          final String _tmpIntro;
          _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
          _result.setIntro(_tmpIntro);
          final String _tmpHeadImage;
          _tmpHeadImage = _cursor.getString(_cursorIndexOfHeadImage);
          _result.setHeadImage(_tmpHeadImage);
          final int _tmpImageWidth;
          _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
          _result.setImageWidth(_tmpImageWidth);
          final int _tmpImageHeight;
          _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
          _result.setImageHeight(_tmpImageHeight);
          final String _tmpDisplayImage;
          _tmpDisplayImage = _cursor.getString(_cursorIndexOfDisplayImage);
          _result.setDisplayImage(_tmpDisplayImage);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a lookup with no match becomes an IllegalStateException
          // carrying the SQL, delivered through onError; callers must handle that error for an
          // unknown publisher.
          if(_result == null) {
            throw new IllegalStateException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed in finally whether the mapping succeeds or throws.
          _cursor.close();
        }
      }
    }).doFinally(_statement::release);
  }
}
