/*
 * Wraps the caller's adapter so that each row sits in a sideways scroller with swipe-menu buttons
 * laid out after it. The buttons of each row come from the SwipeMenuCreator, and a tap on a button
 * goes to the OnMenuItemClickListener. setMenuCreator has to be called before setAdapter: without
 * a creator, the caller's adapter is used as it is and no menus appear.
 */
package com.galleza.dy.lydingyue.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list whose rows can be swiped aside to show the buttons of a swipe menu; a tap on a button is
 * reported with the row's position and the button's index.
 */
public class SwipeMenuListView extends ListView {

    /** Told which button of which row was tapped. */
    public interface OnMenuItemClickListener {
        /**
         * index is the button's position in menu.getMenuItems(), in the order the creator added
         * them. position is the row's index in the wrapped adapter, without header views.
         */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private MenuAdapter menuAdapter;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (menuAdapter != null) {
            // Detaches the previous wrapper from its adapter, so that its changes no longer notify
            // a wrapper the list has dropped.
            menuAdapter.rows.unregisterDataSetObserver(menuAdapter.observer);
        }
        menuAdapter = menuCreator == null ? null : new MenuAdapter(adapter);
        super.setAdapter(menuCreator == null ? adapter : menuAdapter);
    }

    /** Wraps each row of the given adapter in a sideways scroller with the menu after it. */
    private class MenuAdapter extends android.widget.BaseAdapter {
        private final ListAdapter rows;
        /**
         * Passes each change of the wrapped adapter on to the wrapper, so the list redraws when
         * the caller calls notifyDataSetChanged on its own adapter.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        MenuAdapter(ListAdapter rows) {
            this.rows = rows;
            rows.registerDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return rows.getCount();
        }

        @Override
        public Object getItem(int position) {
            return rows.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return rows.getItemId(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HorizontalScrollView scroller = new HorizontalScrollView(getContext());
            scroller.setHorizontalScrollBarEnabled(false);
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            // Each call builds a new scroller, line and menu, and asks the wrapped adapter for a
            // row with no view to reuse.
            View row = rows.getView(position, null, line);
            // Each row is as wide as the list, so the buttons start just past the right edge and
            // are reached by scrolling sideways. For example, a list 1080 px wide with two 200 px
            // buttons gives a 1480 px line, and a swipe reveals the last 400 px. Before layout the
            // width is 0, and MATCH_PARENT is used instead.
            int width = SwipeMenuListView.this.getWidth();
            line.addView(row, new LinearLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's own click listener takes the tap, so the list's item click is
                    // raised here by hand. Adapter positions leave out header views, while list
                    // positions count them. With one header, row 0 is reported as position 1.
                    performItemClick(v, position + getHeaderViewsCount(), getItemId(position));
                }
            });
            final SwipeMenu menu = new SwipeMenu();
            // A fresh SwipeMenu is filled for every row. The same instance is then handed to the
            // listener when one of its buttons is tapped.
            menuCreator.create(menu);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(getContext());
                button.setText(item.getTitle());
                button.setTextColor(0xFFFFFFFF);
                button.setGravity(Gravity.CENTER);
                button.setBackgroundColor(item.getBackground());
                // The loop counter is copied into a final local so the click listener can capture
                // it.
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                line.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            scroller.addView(line);
            return scroller;
        }
    }
}
