package com.quavevex.reading.app;

import androidx.room.ag;
import androidx.room.w;

import com.quavevex.reading.mvp.model.dao.ReadArticleDao;
import com.quavevex.reading.mvp.model.dao.ReadArticleDao_Impl;
import com.quavevex.reading.mvp.model.dao.PublisherDao;
import com.quavevex.reading.mvp.model.dao.PublisherDao_Impl;
import com.quavevex.reading.mvp.model.dao.SearchHistoryDao;
import com.quavevex.reading.mvp.model.dao.SearchHistoryDao_Impl;
import com.quavevex.reading.mvp.model.dao.UserWebsitePublisherDao;
import com.quavevex.reading.mvp.model.dao.UserWebsitePublisherDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The DAO fields are volatile so the unlocked first check in each getter sees a fully built DAO.
 */
public final class MyRoomDatabase_Impl extends MyRoomDatabase {
  private volatile SearchHistoryDao searchHistoryDao;

  private volatile PublisherDao publisherDao;

  private volatile ReadArticleDao readArticleDao;

  private volatile UserWebsitePublisherDao userWebsitePublisherDao;

  @Override
  protected androidx.h.a.d b(androidx.room.f configuration) {
    // The CREATE SQL in b(), the expected shapes in e() and the hash strings go together: changing
    // a table means updating all of them.
    final ag _openCallback = new ag(configuration, new ag.a_2(2) {
      @Override
      public void b(androidx.h.a.c _db) {
        // keyword is nullable, and SQLite lets a UNIQUE index hold many NULL rows, so only
        // non-null keywords are kept distinct.
        _db.c("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT)");
        _db.c("CREATE UNIQUE INDEX `index_search_history_keyword` ON `search_history` (`keyword`)");
        _db.c("CREATE TABLE IF NOT EXISTS `publisher` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `publisher_id` TEXT NOT NULL, `publisher_name` TEXT NOT NULL, `publisher_type` INTEGER NOT NULL, `main_color` TEXT, `intro` TEXT, `head_image` TEXT, `image_width` INTEGER NOT NULL, `image_height` INTEGER NOT NULL, `display_image` TEXT)");
        // publisher_id is NOT NULL and unique, so each publisher id appears at most once;
        // user_website_publisher keeps the same rule.
        _db.c("CREATE UNIQUE INDEX `index_publisher_publisher_id` ON `publisher` (`publisher_id`)");
        _db.c("CREATE TABLE IF NOT EXISTS `user_website_publisher` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `publisher_id` TEXT NOT NULL, `publisher_name` TEXT NOT NULL, `publisher_type` INTEGER NOT NULL, `webSite` TEXT, `category` TEXT, `main_color` TEXT, `intro` TEXT, `display_image` TEXT)");
        _db.c("CREATE UNIQUE INDEX `index_user_website_publisher_publisher_id` ON `user_website_publisher` (`publisher_id`)");
        // article_id is the primary key, so each article has exactly one scroll_y row.
        _db.c("CREATE TABLE IF NOT EXISTS `read_article` (`article_id` TEXT NOT NULL, `scroll_y` INTEGER NOT NULL, PRIMARY KEY(`article_id`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored in row 42 is the same string passed as the first hash to ag below.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6eb72e204ca3c3537dcb591588fdfb06')");
      }

      @Override
      public void a(androidx.h.a.c _db) {
        // Drops only the four entity tables; room_master_table is left in place.
        _db.c("DROP TABLE IF EXISTS `search_history`");
        _db.c("DROP TABLE IF EXISTS `publisher`");
        _db.c("DROP TABLE IF EXISTS `user_website_publisher`");
        _db.c("DROP TABLE IF EXISTS `read_article`");
      }

      @Override
      protected void d(androidx.h.a.c _db) {
        // d_3 may be null; when set, each entry's a() runs with the database in list order.
        if (MyRoomDatabase_Impl.this.d_3 != null) {
          int _size = MyRoomDatabase_Impl.this.d_3.size();
          for (int _i = 0; _i < _size; _i++) {
            MyRoomDatabase_Impl.this.d_3.get(_i).a(_db);
          }
        }
      }

      @Override
      public void c(androidx.h.a.c _db) {
        // _db is stored in field b before a(_db) and the per-entry b() calls, so those calls see
        // it already set.
        MyRoomDatabase_Impl.this.b = _db;
        MyRoomDatabase_Impl.this.a(_db);
        if (MyRoomDatabase_Impl.this.d_3 != null) {
          int _size = MyRoomDatabase_Impl.this.d_3.size();
          for (int _i = 0; _i < _size; _i++) {
            MyRoomDatabase_Impl.this.d_3.get(_i).b(_db);
          }
        }
      }

      @Override
      public void f(androidx.h.a.c _db) {
        androidx.room.c.b_2.a(_db);
      }

      @Override
      protected void e(androidx.h.a.c _db) {
        // Each expected column map mirrors its CREATE statement: NOT NULL columns carry true and
        // the key column carries 1. The map capacity equals the column count, 2 here.
        final HashMap<String, androidx.room.c.f.a_2> _columnsSearchHistory = new HashMap<String, androidx.room.c.f.a_2>(2);
        _columnsSearchHistory.put("id", new androidx.room.c.f.a_2("id", "INTEGER", true, 1));
        _columnsSearchHistory.put("keyword", new androidx.room.c.f.a_2("keyword", "TEXT", false, 0));
        final HashSet<androidx.room.c.f.b_2> _foreignKeysSearchHistory = new HashSet<androidx.room.c.f.b_2>(0);
        final HashSet<androidx.room.c.f.d> _indicesSearchHistory = new HashSet<androidx.room.c.f.d>(1);
        _indicesSearchHistory.add(new androidx.room.c.f.d("index_search_history_keyword", true, Arrays.asList("keyword")));
        final androidx.room.c.f _infoSearchHistory = new androidx.room.c.f("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final androidx.room.c.f _existingSearchHistory = androidx.room.c.f.a(_db, "search_history");
        // A mismatch in any column, index or foreign key aborts the open with an
        // IllegalStateException that names the table and prints both shapes; tables are checked in
        // this order, so the first mismatch found is the one reported.
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          throw new IllegalStateException("Migration didn't properly handle search_history(com.quavevex.reading.mvp.model.entity.database.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, androidx.room.c.f.a_2> _columnsPublisher = new HashMap<String, androidx.room.c.f.a_2>(10);
        _columnsPublisher.put("id", new androidx.room.c.f.a_2("id", "INTEGER", true, 1));
        _columnsPublisher.put("publisher_id", new androidx.room.c.f.a_2("publisher_id", "TEXT", true, 0));
        _columnsPublisher.put("publisher_name", new androidx.room.c.f.a_2("publisher_name", "TEXT", true, 0));
        _columnsPublisher.put("publisher_type", new androidx.room.c.f.a_2("publisher_type", "INTEGER", true, 0));
        _columnsPublisher.put("main_color", new androidx.room.c.f.a_2("main_color", "TEXT", false, 0));
        _columnsPublisher.put("intro", new androidx.room.c.f.a_2("intro", "TEXT", false, 0));
        _columnsPublisher.put("head_image", new androidx.room.c.f.a_2("head_image", "TEXT", false, 0));
        _columnsPublisher.put("image_width", new androidx.room.c.f.a_2("image_width", "INTEGER", true, 0));
        _columnsPublisher.put("image_height", new androidx.room.c.f.a_2("image_height", "INTEGER", true, 0));
        _columnsPublisher.put("display_image", new androidx.room.c.f.a_2("display_image", "TEXT", false, 0));
        final HashSet<androidx.room.c.f.b_2> _foreignKeysPublisher = new HashSet<androidx.room.c.f.b_2>(0);
        final HashSet<androidx.room.c.f.d> _indicesPublisher = new HashSet<androidx.room.c.f.d>(1);
        _indicesPublisher.add(new androidx.room.c.f.d("index_publisher_publisher_id", true, Arrays.asList("publisher_id")));
        final androidx.room.c.f _infoPublisher = new androidx.room.c.f("publisher", _columnsPublisher, _foreignKeysPublisher, _indicesPublisher);
        final androidx.room.c.f _existingPublisher = androidx.room.c.f.a(_db, "publisher");
        if (! _infoPublisher.equals(_existingPublisher)) {
          throw new IllegalStateException("Migration didn't properly handle publisher(com.quavevex.reading.mvp.model.entity.database.Publisher).\n"
                  + " Expected:\n" + _infoPublisher + "\n"
                  + " Found:\n" + _existingPublisher);
        }
        final HashMap<String, androidx.room.c.f.a_2> _columnsUserWebsitePublisher = new HashMap<String, androidx.room.c.f.a_2>(9);
        _columnsUserWebsitePublisher.put("id", new androidx.room.c.f.a_2("id", "INTEGER", true, 1));
        _columnsUserWebsitePublisher.put("publisher_id", new androidx.room.c.f.a_2("publisher_id", "TEXT", true, 0));
        _columnsUserWebsitePublisher.put("publisher_name", new androidx.room.c.f.a_2("publisher_name", "TEXT", true, 0));
        _columnsUserWebsitePublisher.put("publisher_type", new androidx.room.c.f.a_2("publisher_type", "INTEGER", true, 0));
        _columnsUserWebsitePublisher.put("webSite", new androidx.room.c.f.a_2("webSite", "TEXT", false, 0));
        _columnsUserWebsitePublisher.put("category", new androidx.room.c.f.a_2("category", "TEXT", false, 0));
        _columnsUserWebsitePublisher.put("main_color", new androidx.room.c.f.a_2("main_color", "TEXT", false, 0));
        _columnsUserWebsitePublisher.put("intro", new androidx.room.c.f.a_2("intro", "TEXT", false, 0));
        _columnsUserWebsitePublisher.put("display_image", new androidx.room.c.f.a_2("display_image", "TEXT", false, 0));
        final HashSet<androidx.room.c.f.b_2> _foreignKeysUserWebsitePublisher = new HashSet<androidx.room.c.f.b_2>(0);
        final HashSet<androidx.room.c.f.d> _indicesUserWebsitePublisher = new HashSet<androidx.room.c.f.d>(1);
        _indicesUserWebsitePublisher.add(new androidx.room.c.f.d("index_user_website_publisher_publisher_id", true, Arrays.asList("publisher_id")));
        final androidx.room.c.f _infoUserWebsitePublisher = new androidx.room.c.f("user_website_publisher", _columnsUserWebsitePublisher, _foreignKeysUserWebsitePublisher, _indicesUserWebsitePublisher);
        final androidx.room.c.f _existingUserWebsitePublisher = androidx.room.c.f.a(_db, "user_website_publisher");
        if (! _infoUserWebsitePublisher.equals(_existingUserWebsitePublisher)) {
          throw new IllegalStateException("Migration didn't properly handle user_website_publisher(com.quavevex.reading.mvp.model.entity.database.UserWebsitePublisher).\n"
                  + " Expected:\n" + _infoUserWebsitePublisher + "\n"
                  + " Found:\n" + _existingUserWebsitePublisher);
        }
        final HashMap<String, androidx.room.c.f.a_2> _columnsReadArticle = new HashMap<String, androidx.room.c.f.a_2>(2);
        _columnsReadArticle.put("article_id", new androidx.room.c.f.a_2("article_id", "TEXT", true, 1));
        _columnsReadArticle.put("scroll_y", new androidx.room.c.f.a_2("scroll_y", "INTEGER", true, 0));
        final HashSet<androidx.room.c.f.b_2> _foreignKeysReadArticle = new HashSet<androidx.room.c.f.b_2>(0);
        // read_article has no extra index; its only key is the primary key on article_id.
        final HashSet<androidx.room.c.f.d> _indicesReadArticle = new HashSet<androidx.room.c.f.d>(0);
        final androidx.room.c.f _infoReadArticle = new androidx.room.c.f("read_article", _columnsReadArticle, _foreignKeysReadArticle, _indicesReadArticle);
        final androidx.room.c.f _existingReadArticle = androidx.room.c.f.a(_db, "read_article");
        if (! _infoReadArticle.equals(_existingReadArticle)) {
          throw new IllegalStateException("Migration didn't properly handle read_article(com.quavevex.reading.mvp.model.entity.database.ReadArticle).\n"
                  + " Expected:\n" + _infoReadArticle + "\n"
                  + " Found:\n" + _existingReadArticle);
        }
      }

      // Empty body; nothing runs at this point.
      @Override
      public void g(androidx.h.a.c _db) {
      }
    }, "6eb72e204ca3c3537dcb591588fdfb06", "3bdef3e390c51c5a6a70fd8263a79154");
    final androidx.h.a.d.b_2 _sqliteConfig = androidx.h.a.d.b_2.a(configuration.b)
        .a(configuration.c)
        .a(_openCallback)
        .a();
    final androidx.h.a.d _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected w e() {
    // No shadow tables or views are declared; the four names match the tables created in b()
    // above.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new w(this, _shadowTablesMap, _viewTables, "search_history","publisher","user_website_publisher","read_article");
  }

  @Override
  public void f() {
    super.i();
    final androidx.h.a.c _db = super.d().b();
    // The DELETEs run between super.k() and super.o(); super.l() runs in finally even when a
    // DELETE throws.
    try {
      super.k();
      _db.c("DELETE FROM `search_history`");
      _db.c("DELETE FROM `publisher`");
      _db.c("DELETE FROM `user_website_publisher`");
      _db.c("DELETE FROM `read_article`");
      super.o();
    } finally {
      super.l();
      _db.b("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.e()) {
        _db.c("VACUUM");
      }
    }
  }

  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    // The unlocked check returns a cached DAO; the second check under the lock stops two threads
    // from each building one.
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return searchHistoryDao;
      }
    }
  }

  @Override
  public PublisherDao getPublisherDao() {
    // Same lazy, build-once pattern as getSearchHistoryDao.
    if (publisherDao != null) {
      return publisherDao;
    } else {
      synchronized(this) {
        if(publisherDao == null) {
          publisherDao = new PublisherDao_Impl(this);
        }
        return publisherDao;
      }
    }
  }

  @Override
  public ReadArticleDao getReadArticleDao() {
    // Same lazy, build-once pattern as getSearchHistoryDao.
    if (readArticleDao != null) {
      return readArticleDao;
    } else {
      synchronized(this) {
        if(readArticleDao == null) {
          readArticleDao = new ReadArticleDao_Impl(this);
        }
        return readArticleDao;
      }
    }
  }

  @Override
  public UserWebsitePublisherDao getUserWebsitePublisherDao() {
    // Same lazy, build-once pattern as getSearchHistoryDao.
    if (userWebsitePublisherDao != null) {
      return userWebsitePublisherDao;
    } else {
      synchronized(this) {
        if(userWebsitePublisherDao == null) {
          userWebsitePublisherDao = new UserWebsitePublisherDao_Impl(this);
        }
        return userWebsitePublisherDao;
      }
    }
  }
}
