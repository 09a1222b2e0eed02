/*
 * Implements MyRoomDatabase on top of Room's RoomOpenHelper. createOpenHelper wires a callback
 * that creates, drops, opens and validates the four tables, and createInvalidationTracker watches
 * the same four tables. clearAllTables empties the tables in one transaction, and each DAO getter
 * lazily builds a single DAO bound to this database. On each open, RoomOpenHelper checks the hash
 * stored in room_master_table against the strings passed here before onOpen stores the database
 * and starts tracking.
 */
package com.quavevex.reading.app;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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

public final class MyRoomDatabase_Impl extends MyRoomDatabase {
  /**
   * Each DAO field starts null and is set at most once under synchronized(this) in its getter;
   * volatile lets the unlocked null check see a fully built DAO.
   */
  private volatile SearchHistoryDao searchHistoryDao;

  private volatile PublisherDao publisherDao;

  private volatile ReadArticleDao readArticleDao;

  private volatile UserWebsitePublisherDao userWebsitePublisherDao;

  /**
   * Room calls this while it initializes the database. The callback holds schema version 2 and two
   * hash strings, while configuration supplies the file name and the factory that builds the
   * helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The CREATE SQL in createAllTables(), the expected shapes in validateMigration() and the hash strings go together: changing
    // a table means updating all of them.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is AUTOINCREMENT, so SQLite never reuses the id of a deleted row, and keyword may be
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT)");
        // Inserting a second row whose non-null keyword is already stored, such as two rows with
        // keyword abc, violates this index, while SQLite lets any number of NULL keywords coexist.
        _db.execSQL("CREATE UNIQUE INDEX `index_search_history_keyword` ON `search_history` (`keyword`)");
        // image_width and image_height are NOT NULL integers, so every row carries both numbers;
        // main_color, intro, head_image and display_image may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `publisher` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `publisher_id` TEXT NOT NULL, `publisher_name` TEXT NOT NULL, `publisher_type` INTEGER NOT NULL, `main_color` TEXT, `intro` TEXT, `head_image` TEXT, `image_width` INTEGER NOT NULL, `image_height` INTEGER NOT NULL, `display_image` TEXT)");
        // With this unique index, the AUTOINCREMENT id and publisher_id each identify exactly one
        // row.
        _db.execSQL("CREATE UNIQUE INDEX `index_publisher_publisher_id` ON `publisher` (`publisher_id`)");
        // Has the same columns as publisher but without head_image, image_width and image_height,
        // and it adds nullable webSite and category; the next index again makes publisher_id
        // unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_website_publisher` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `publisher_id` TEXT NOT NULL, `publisher_name` TEXT NOT NULL, `publisher_type` INTEGER NOT NULL, `webSite` TEXT, `category` TEXT, `main_color` TEXT, `intro` TEXT, `display_image` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX `index_user_website_publisher_publisher_id` ON `user_website_publisher` (`publisher_id`)");
        // Rows are keyed by the article's own TEXT id rather than a row counter, so each
        // article_id holds one scroll_y.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `read_article` (`article_id` TEXT NOT NULL, `scroll_y` INTEGER NOT NULL, PRIMARY KEY(`article_id`))");
        // RoomOpenHelper reads room_master_table on each open. IF NOT EXISTS here and OR REPLACE
        // below let this run against a file that already has the table, because they rewrite row
        // 42 instead of failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored in row 42 is the same string passed as the first hash to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6eb72e204ca3c3537dcb591588fdfb06')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping a table in SQLite also drops its indexes, so the plain CREATE UNIQUE INDEX
        // statements can run again afterwards without clashing; room_master_table is left in
        // place.
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `publisher`");
        _db.execSQL("DROP TABLE IF EXISTS `user_website_publisher`");
        _db.execSQL("DROP TABLE IF EXISTS `read_article`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null; when set, each entry's onCreate() runs with the database in list order.
        if (MyRoomDatabase_Impl.this.mCallbacks != null) {
          int _size = MyRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MyRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // _db is stored in mDatabase before internalInitInvalidationTracker(_db) and the per-entry b() calls, so those calls see
        // it already set.
        MyRoomDatabase_Impl.this.mDatabase = _db;
        MyRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MyRoomDatabase_Impl.this.mCallbacks != null) {
          int _size = MyRoomDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MyRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room calls this before it runs migrations, and DBUtil.dropFtsSyncTriggers removes any
        // FTS sync triggers that Room created.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Room runs this after migrations. For each table, the expected columns, indexes and empty
        // foreign-key set are compared with TableInfo.read of the live table, and the first
        // mismatch throws IllegalStateException showing both shapes. The Column arguments are
        // name, SQL type, NOT NULL flag and primary-key position, where 1 marks the first key
        // column and 0 a column outside the key.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(1);
        _indicesSearchHistory.add(new TableInfo.Index("index_search_history_keyword", true, Arrays.asList("keyword")));
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        // equals compares names, columns, foreign keys and indexes, so a migration that, for
        // example, makes keyword NOT NULL or drops the unique index fails here.
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          throw new IllegalStateException("Migration didn't properly handle search_history(com.quavevex.reading.mvp.model.entity.database.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // The ten entries match the publisher CREATE statement, so a new column has to be added
        // both there and here.
        final HashMap<String, TableInfo.Column> _columnsPublisher = new HashMap<String, TableInfo.Column>(10);
        _columnsPublisher.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPublisher.put("publisher_id", new TableInfo.Column("publisher_id", "TEXT", true, 0));
        _columnsPublisher.put("publisher_name", new TableInfo.Column("publisher_name", "TEXT", true, 0));
        _columnsPublisher.put("publisher_type", new TableInfo.Column("publisher_type", "INTEGER", true, 0));
        _columnsPublisher.put("main_color", new TableInfo.Column("main_color", "TEXT", false, 0));
        _columnsPublisher.put("intro", new TableInfo.Column("intro", "TEXT", false, 0));
        _columnsPublisher.put("head_image", new TableInfo.Column("head_image", "TEXT", false, 0));
        _columnsPublisher.put("image_width", new TableInfo.Column("image_width", "INTEGER", true, 0));
        _columnsPublisher.put("image_height", new TableInfo.Column("image_height", "INTEGER", true, 0));
        _columnsPublisher.put("display_image", new TableInfo.Column("display_image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublisher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublisher = new HashSet<TableInfo.Index>(1);
        _indicesPublisher.add(new TableInfo.Index("index_publisher_publisher_id", true, Arrays.asList("publisher_id")));
        final TableInfo _infoPublisher = new TableInfo("publisher", _columnsPublisher, _foreignKeysPublisher, _indicesPublisher);
        final TableInfo _existingPublisher = TableInfo.read(_db, "publisher");
        if (! _infoPublisher.equals(_existingPublisher)) {
          throw new IllegalStateException("Migration didn't properly handle publisher(com.quavevex.reading.mvp.model.entity.database.Publisher).\n"
                  + " Expected:\n" + _infoPublisher + "\n"
                  + " Found:\n" + _existingPublisher);
        }
        final HashMap<String, TableInfo.Column> _columnsUserWebsitePublisher = new HashMap<String, TableInfo.Column>(9);
        _columnsUserWebsitePublisher.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsUserWebsitePublisher.put("publisher_id", new TableInfo.Column("publisher_id", "TEXT", true, 0));
        _columnsUserWebsitePublisher.put("publisher_name", new TableInfo.Column("publisher_name", "TEXT", true, 0));
        _columnsUserWebsitePublisher.put("publisher_type", new TableInfo.Column("publisher_type", "INTEGER", true, 0));
        _columnsUserWebsitePublisher.put("webSite", new TableInfo.Column("webSite", "TEXT", false, 0));
        _columnsUserWebsitePublisher.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsUserWebsitePublisher.put("main_color", new TableInfo.Column("main_color", "TEXT", false, 0));
        _columnsUserWebsitePublisher.put("intro", new TableInfo.Column("intro", "TEXT", false, 0));
        _columnsUserWebsitePublisher.put("display_image", new TableInfo.Column("display_image", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserWebsitePublisher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserWebsitePublisher = new HashSet<TableInfo.Index>(1);
        _indicesUserWebsitePublisher.add(new TableInfo.Index("index_user_website_publisher_publisher_id", true, Arrays.asList("publisher_id")));
        final TableInfo _infoUserWebsitePublisher = new TableInfo("user_website_publisher", _columnsUserWebsitePublisher, _foreignKeysUserWebsitePublisher, _indicesUserWebsitePublisher);
        final TableInfo _existingUserWebsitePublisher = TableInfo.read(_db, "user_website_publisher");
        if (! _infoUserWebsitePublisher.equals(_existingUserWebsitePublisher)) {
          throw new IllegalStateException("Migration didn't properly handle user_website_publisher(com.quavevex.reading.mvp.model.entity.database.UserWebsitePublisher).\n"
                  + " Expected:\n" + _infoUserWebsitePublisher + "\n"
                  + " Found:\n" + _existingUserWebsitePublisher);
        }
        // read_article's key is article_id at position 1, and the table has no indexes, so its
        // index set stays empty.
        final HashMap<String, TableInfo.Column> _columnsReadArticle = new HashMap<String, TableInfo.Column>(2);
        _columnsReadArticle.put("article_id", new TableInfo.Column("article_id", "TEXT", true, 1));
        _columnsReadArticle.put("scroll_y", new TableInfo.Column("scroll_y", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadArticle = new TableInfo("read_article", _columnsReadArticle, _foreignKeysReadArticle, _indicesReadArticle);
        final TableInfo _existingReadArticle = TableInfo.read(_db, "read_article");
        if (! _infoReadArticle.equals(_existingReadArticle)) {
          throw new IllegalStateException("Migration didn't properly handle read_article(com.quavevex.reading.mvp.model.entity.database.ReadArticle).\n"
                  + " Expected:\n" + _infoReadArticle + "\n"
                  + " Found:\n" + _existingReadArticle);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "6eb72e204ca3c3537dcb591588fdfb06", "3bdef3e390c51c5a6a70fd8263a79154");
    // The helper opens the file named in configuration and routes create, upgrade and open events
    // into the RoomOpenHelper callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared; the four names match the tables created in createAllTables()
    // above.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to these four tables are reported to observers registered on the tracker, so
    // observing queries can refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history","publisher","user_website_publisher","read_article");
  }

  @Override
  public void clearAllTables() {
    // Room skips this check when main-thread queries were allowed, as MyRoomDatabase.getInstance
    // does; otherwise a call made on the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The DELETEs run between beginTransaction() and setTransactionSuccessful(); endTransaction() runs in finally even when a
    // DELETE throws.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `publisher`");
      _db.execSQL("DELETE FROM `user_website_publisher`");
      _db.execSQL("DELETE FROM `read_article`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint copies write-ahead log pages into the main database file, and its
      // cursor is closed right away. VACUUM then rebuilds the file to reclaim the freed space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If clearAllTables runs within an outer
      // transaction, endTransaction closes only the nested one, so inTransaction stays true and
      // VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    // The unlocked read serves the common case, and the second check under synchronized(this)
    // stops two threads that both saw null from building two DAOs.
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
    // Uses the same pattern as getSearchHistoryDao, and because all four getters lock on this
    // database, the first creation of any two DAOs is serialized.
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
    // The DAO is built once with this database as its argument and reused on every later call.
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
    // Uses the same locking as the other getters, and the UserWebsitePublisherDao_Impl built here
    // is returned on every later call.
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
