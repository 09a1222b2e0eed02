/*
 * ReadArticleDao is carried out against one RoomDatabase. insert writes an article_id and scroll_y
 * pair with INSERT OR REPLACE inside a transaction, and getById reads the pair back into a new
 * ReadArticle. Both run their SQL through Callables, so nothing happens until subscription, and
 * the lookup's pooled query is released once its Single ends.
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

import com.quavevex.reading.mvp.model.entity.database.ReadArticle;

import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Single;

public final class ReadArticleDao_Impl implements ReadArticleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReadArticle> __insertionAdapterOfReadArticle;

  public ReadArticleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReadArticle = new EntityInsertionAdapter<ReadArticle>(__db) {
      @Override
      public String createQuery() {
        // No nullif here: article_id is written exactly as given, and OR REPLACE lets a later
        // insert for the same article replace a row it clashes with on a unique key.
        return "INSERT OR REPLACE INTO `read_article` (`article_id`,`scroll_y`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadArticle value) {
        // bindString rejects null, so a null articleId is stored as SQL NULL; getById can never
        // find such a row, because its equality test does not match NULL.
        if (value.getArticleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArticleId());
        }
        stmt.bindLong(2, value.getScrollY());
      }
    };
  }

  @Override
  public Maybe<Long> insert(final ReadArticle readArticle) {
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The emitted Long is SQLite's rowid for the row, not the article_id string.
          long _result = __insertionAdapterOfReadArticle.insertAndReturnId(readArticle);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<ReadArticle> getById(final String articleId) {
    final String _sql = "SELECT * FROM read_article WHERE article_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null articleId is bound as NULL, which matches no row, so the Single errors.
    if (articleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, articleId);
    }
    return Single.fromCallable(new Callable<ReadArticle>() {
      @Override
      public ReadArticle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "article_id");
          final int _cursorIndexOfScrollY = CursorUtil.getColumnIndexOrThrow(_cursor, "scroll_y");
          final ReadArticle _result;
          // Only the first matching row is mapped, with scroll_y read as an int.
          if(_cursor.moveToFirst()) {
          _result = new ReadArticle();
          final String _tmpArticleId;
          _tmpArticleId = _cursor.getString(_cursorIndexOfArticleId);
          _result.setArticleId(_tmpArticleId);
          final int _tmpScrollY;
          _tmpScrollY = _cursor.getInt(_cursorIndexOfScrollY);
          _result.setScrollY(_tmpScrollY);
          } else {
            _result = null;
          }
          // An article with no stored row yields an IllegalStateException through onError rather
          // than an empty result, so callers must treat that error as "no saved position".
          if(_result == null) {
            throw new IllegalStateException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }).doFinally(_statement::release);
  }
}
