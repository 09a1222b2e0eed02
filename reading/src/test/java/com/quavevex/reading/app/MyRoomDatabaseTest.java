package com.quavevex.reading.app;

import androidx.room.Room;

import com.quavevex.reading.mvp.model.entity.database.ReadArticle;
import com.quavevex.reading.mvp.model.entity.database.SearchHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The tables search history and the reader's scroll positions rest on. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MyRoomDatabaseTest {
    private MyRoomDatabase db;

    /** The program's own Application runs, and its HTTP client reads the backend's trust store. */
    @BeforeClass
    public static void backend() {
        com.galleza.backend.Backend.start();
    }

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MyRoomDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    private static SearchHistory history(String keyword) {
        SearchHistory h = new SearchHistory();
        h.setKeyword(keyword);
        return h;
    }

    @Test
    public void aKeywordSearchedAgainMovesToTheTopOnce() {
        db.getSearchHistoryDao().insert(history("城市")).blockingGet();
        db.getSearchHistoryDao().insert(history("旅行")).blockingGet();
        db.getSearchHistoryDao().insert(history("城市")).blockingGet();
        List<SearchHistory> all = db.getSearchHistoryDao().queryAll().blockingGet();
        assertEquals(2, all.size());
        assertEquals("城市", all.get(0).getKeyword());
        assertEquals("旅行", all.get(1).getKeyword());

        db.getSearchHistoryDao().deleteAll().blockingGet();
        assertEquals(0, db.getSearchHistoryDao().queryAll().blockingGet().size());
    }

    @Test
    public void anArticleKeepsOnlyItsLastScrollPosition() {
        db.getReadArticleDao().insert(new ReadArticle("a1", 120)).blockingGet();
        db.getReadArticleDao().insert(new ReadArticle("a1", 480)).blockingGet();
        assertEquals(480, db.getReadArticleDao().getById("a1").blockingGet().getScrollY());
        // an article never read has no row: the reader starts at the top
        db.getReadArticleDao().getById("a2").test().assertError(IllegalStateException.class);
    }
}
