/*
 * Declares the two Room operations on the user_website_publisher table. One is a blocking read of
 * every row. The other is an insert that replaces a conflicting row and reports the row id through
 * a Maybe.
 */
package com.quavevex.reading.mvp.model.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quavevex.reading.mvp.model.entity.database.UserWebsitePublisher;

import java.util.List;

import io.reactivex.Maybe;

@Dao
public interface UserWebsitePublisherDao {
    @Query("SELECT * FROM user_website_publisher")
    List<UserWebsitePublisher> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Maybe<Long> insert(UserWebsitePublisher publisher);
}
