package com.quavevex.reading.mvp.model.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quavevex.reading.mvp.model.entity.database.SearchHistory;

import java.util.List;

import io.reactivex.Maybe;

@Dao
public interface SearchHistoryDao {
    /** The newest keyword first. */
    @Query("SELECT * FROM search_history ORDER BY id DESC")
    Maybe<List<SearchHistory>> queryAll();

    @Query("DELETE FROM search_history")
    Maybe<Void> deleteAll();

    /** A keyword entered again replaces its old row, so it moves to the top. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Maybe<Long> insert(SearchHistory history);
}
