/*
 * Room entity for the search_history table, holding one row per keyword.
 */
package com.quavevex.reading.mvp.model.entity.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A search keyword the user has entered, kept once per keyword.
 */
@Entity(
    tableName = "search_history",
    indices = @Index(value = "keyword", unique = true)
)
public class SearchHistory {
    /**
     * With autoGenerate, an id of 0 on insert lets the database assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * The unique index on this column makes a second insert of the same keyword conflict. The
     * conflict strategy of the inserting DAO decides the outcome.
     */
    @ColumnInfo(name = "keyword")
    private String keyword;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
