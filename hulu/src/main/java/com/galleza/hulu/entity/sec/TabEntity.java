package com.galleza.hulu.entity.sec;

import com.galleza.hulu.entity.common.BaseBean;

/** A tab of the sec section: its id and title. */
public class TabEntity extends BaseBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
