package com.quavevex.reading.mvp.model.entity.base;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list reply: its items and the total count of the whole list.
 */
public class BaseResult<T> implements Serializable {

    private static final long serialVersionUID = 8519146035377416113L;

    private List<T> items;
    private int total;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
