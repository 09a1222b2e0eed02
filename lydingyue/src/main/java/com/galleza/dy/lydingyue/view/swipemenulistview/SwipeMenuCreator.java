package com.galleza.dy.lydingyue.view.swipemenulistview;

/**
 * Fills the swipe menu of the rows.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
