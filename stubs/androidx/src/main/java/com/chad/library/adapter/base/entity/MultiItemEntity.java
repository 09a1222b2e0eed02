package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's multi-type item: tells its view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
