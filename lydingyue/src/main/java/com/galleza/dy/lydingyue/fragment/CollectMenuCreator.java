/*
 * Builds the swipe menu shown under each row of the favorites list. Each row gets one red delete
 * item, 90 dp wide and titled with the delete text. A press on it is handled by
 * MenuItemClickListener.
 */
package com.galleza.dy.lydingyue.fragment;

import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.view.swipemenulistview.SwipeMenu;
import com.galleza.dy.lydingyue.view.swipemenulistview.SwipeMenuCreator;
import com.galleza.dy.lydingyue.view.swipemenulistview.SwipeMenuItem;

/**
 * Gives each favorite row a delete button.
 */
class CollectMenuCreator implements SwipeMenuCreator {
    final CollectFragment fragment;

    CollectMenuCreator(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem();
        deleteItem.setTitle("删除");
        deleteItem.setBackground(0xFFF93F25);
        // The width is converted from dp, so the button keeps the same physical size on screens of
        // any density.
        deleteItem.setWidth(AppUtils.dpToPx(90));
        menu.addMenuItem(deleteItem);
    }
}
