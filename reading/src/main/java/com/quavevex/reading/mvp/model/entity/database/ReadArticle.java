/*
 * Room entity holding one vertical scroll offset per article id. Because the id is the primary
 * key, a later write for the same article targets the same row.
 */
package com.quavevex.reading.mvp.model.entity.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(
    tableName = "read_article"
)
public class ReadArticle {
    @NonNull
    @ColumnInfo(name = "article_id")
    @PrimaryKey
    private String articleId;
    @ColumnInfo(name = "scroll_y")
    private int scrollY;
    public ReadArticle() {

    }

    @Ignore
    public ReadArticle(@NonNull String articleId, int scrollY) {
        this.articleId = articleId;
        this.scrollY = scrollY;
    }
    

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }
}
