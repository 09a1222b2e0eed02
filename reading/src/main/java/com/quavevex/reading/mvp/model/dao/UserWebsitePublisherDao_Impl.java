/*
 * Carries out the two table operations on one RoomDatabase. The constructor builds a single
 * insertion adapter that turns a publisher into the nine parameters of an INSERT OR REPLACE
 * statement. insert runs that adapter inside a transaction once its Maybe is subscribed. getAll
 * queries the table on the calling thread and builds a new object per row. Both methods must agree
 * on the column names and order of the entity's table.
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

import com.quavevex.reading.mvp.model.entity.database.UserWebsitePublisher;

import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Single;

public final class UserWebsitePublisherDao_Impl implements UserWebsitePublisherDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserWebsitePublisher> __insertionAdapterOfUserWebsitePublisher;

  public UserWebsitePublisherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is created once and reused for every insert. Its bind step fills parameters 1 to
    // 9 in the order of the column list in createQuery, so adding or moving a column means
    // changing both.
    this.__insertionAdapterOfUserWebsitePublisher = new EntityInsertionAdapter<UserWebsitePublisher>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so an object whose id was never set does
        // not claim id 0. A nonzero id is written as given and, on a conflict, replaces the
        // existing row.
        return "INSERT OR REPLACE INTO `user_website_publisher` (`id`,`publisher_id`,`publisher_name`,`publisher_type`,`webSite`,`category`,`main_color`,`intro`,`display_image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserWebsitePublisher value) {
        stmt.bindLong(1, value.getId());
        // Each nullable String is bound as SQL NULL when absent, because bindString does not
        // accept null. The id and publisher type are primitives and are always bound as numbers.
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
        if (value.getWebSite() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWebSite());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategory());
        }
        if (value.getMainColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMainColor());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIntro());
        }
        if (value.getDisplayImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDisplayImage());
        }
      }
    };
  }

  @Override
  public Maybe<Long> insert(final UserWebsitePublisher publisher) {
    // Nothing runs until the Maybe is subscribed, and it then runs on the subscriber's thread. The
    // returned id is emitted as success, and an exception from the insert reaches the subscriber
    // as an error.
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfUserWebsitePublisher.insertAndReturnId(publisher);
          // Marking success before endTransaction commits the row. If insertAndReturnId throws,
          // this line is skipped and the finally block ends the transaction without a commit,
          // which rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<UserWebsitePublisher> getAll() {
    final String _sql = "SELECT * FROM user_website_publisher";
    // The query has no parameters, hence zero arguments. The pooled statement is handed back by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws here
      // rather than giving wrong values for every row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPublisherId = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_id");
      final int _cursorIndexOfPublisherName = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_name");
      final int _cursorIndexOfPublisherType = CursorUtil.getColumnIndexOrThrow(_cursor, "publisher_type");
      final int _cursorIndexOfWebSite = CursorUtil.getColumnIndexOrThrow(_cursor, "webSite");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfMainColor = CursorUtil.getColumnIndexOrThrow(_cursor, "main_color");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfDisplayImage = CursorUtil.getColumnIndexOrThrow(_cursor, "display_image");
      // An empty table yields an empty list, never null. A NULL text column comes back as a null
      // field on the item.
      final List<UserWebsitePublisher> _result = new ArrayList<UserWebsitePublisher>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserWebsitePublisher _item;
        _item = new UserWebsitePublisher();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPublisherId;
        _tmpPublisherId = _cursor.getString(_cursorIndexOfPublisherId);
        _item.setPublisherId(_tmpPublisherId);
        final String _tmpPublisherName;
        _tmpPublisherName = _cursor.getString(_cursorIndexOfPublisherName);
        _item.setPublisherName(_tmpPublisherName);
        final int _tmpPublisherType;
        _tmpPublisherType = _cursor.getInt(_cursorIndexOfPublisherType);
        _item.setPublisherType(_tmpPublisherType);
        final String _tmpWebSite;
        _tmpWebSite = _cursor.getString(_cursorIndexOfWebSite);
        _item.setWebSite(_tmpWebSite);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpMainColor;
        _tmpMainColor = _cursor.getString(_cursorIndexOfMainColor);
        _item.setMainColor(_tmpMainColor);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        _item.setIntro(_tmpIntro);
        final String _tmpDisplayImage;
        _tmpDisplayImage = _cursor.getString(_cursorIndexOfDisplayImage);
        _item.setDisplayImage(_tmpDisplayImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
