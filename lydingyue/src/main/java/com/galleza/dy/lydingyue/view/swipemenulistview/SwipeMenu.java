package com.galleza.dy.lydingyue.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons that a row shows when it is swiped aside.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
