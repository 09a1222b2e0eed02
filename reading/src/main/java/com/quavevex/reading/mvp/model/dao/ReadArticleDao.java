/*
 * Room access to the read_article table: a Single lookup by article_id and an insert that replaces
 * a conflicting row.
 */
package com.quavevex.reading.mvp.model.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quavevex.reading.mvp.model.entity.database.ReadArticle;

import io.reactivex.Maybe;
import io.reactivex.Single;

@Dao
public interface ReadArticleDao {
    @Query("SELECT * FROM read_article WHERE article_id = :articleId")
    Single<ReadArticle> getById(String articleId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Maybe<Long> insert(ReadArticle readArticle);
}
