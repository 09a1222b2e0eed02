package com.galleza.hulu.magazine.entity;

import com.galleza.hulu.entity.resource.magazine.MagazineItem;

import java.io.Serializable;

/** A row of a magazine's list: a group's header (its column name) or one of its articles. */
public class MagazineListItem implements Serializable {
    public boolean isHeader;
    public String header;
    public MagazineItem t;

    public MagazineListItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public MagazineListItem(MagazineItem t) {
        this.isHeader = false;
        this.t = t;
    }
}
