/*
 * Room access to the publisher table: a Single lookup by publisher_id, plus insert, update and
 * delete, each a Maybe of the new row id or of the rows changed.
 */
package com.quavevex.reading.mvp.model.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quavevex.reading.mvp.model.entity.database.Publisher;

import io.reactivex.Maybe;
import io.reactivex.Single;

@Dao
public interface PublisherDao {
    @Query("SELECT * FROM publisher WHERE publisher_id = :publisherId")
    Single<Publisher> getById(String publisherId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Maybe<Long> insert(Publisher publisher);

    @Update
    Maybe<Integer> update(Publisher publisher);

    @Delete
    Maybe<Integer> delete(Publisher publisher);
}
