/*
 * Room database declaration for four entity tables, stored in app.db at schema version 2 and
 * reached through a lazily built, process-wide singleton. Room's databaseBuilder finds the
 * MyRoomDatabase_Impl subclass by name, and that subclass creates the tables and implements the
 * four DAO getters.
 */
package com.quavevex.reading.app;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quavevex.reading.mvp.model.dao.ReadArticleDao;
import com.quavevex.reading.mvp.model.dao.UserWebsitePublisherDao;
import com.quavevex.reading.mvp.model.dao.PublisherDao;
import com.quavevex.reading.mvp.model.dao.SearchHistoryDao;
import com.quavevex.reading.mvp.model.entity.database.Publisher;
import com.quavevex.reading.mvp.model.entity.database.ReadArticle;
import com.quavevex.reading.mvp.model.entity.database.SearchHistory;
import com.quavevex.reading.mvp.model.entity.database.UserWebsitePublisher;

/**
 * The 2 here and the 2 passed to RoomOpenHelper.Delegate in MyRoomDatabase_Impl must stay equal.
 */
@Database(entities = {SearchHistory.class, Publisher.class, UserWebsitePublisher.class, ReadArticle.class}, version = 2, exportSchema = false)
public abstract class MyRoomDatabase extends RoomDatabase {
    // volatile lets the double-checked lock in getInstance publish a fully built database to
    // threads that skip the synchronized block.
    private static volatile MyRoomDatabase instance;

    // Only the first call's context reaches Room.databaseBuilder; later calls return the stored instance and
    // ignore their argument.
    public static MyRoomDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MyRoomDatabase.class) {
                if (instance == null) {
                    // allowMainThreadQueries stops Room from throwing when a query runs on the
                    // main thread. It also lets clearAllTables in MyRoomDatabase_Impl pass its
                    // main-thread check.
                    instance = Room.databaseBuilder(context, MyRoomDatabase.class, "app.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract SearchHistoryDao getSearchHistoryDao();
    public abstract PublisherDao getPublisherDao();
    public abstract ReadArticleDao getReadArticleDao();
    public abstract UserWebsitePublisherDao getUserWebsitePublisherDao();
}
