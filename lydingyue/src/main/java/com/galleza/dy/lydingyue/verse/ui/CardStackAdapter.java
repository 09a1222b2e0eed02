/*
 * Supplies the views and items for a card stack. Items are kept in a private list that is read
 * back to front, so position 0 is the list's last element. Each view is a padded FrameLayout
 * wrapper around a card view built by the subclass in createCardView, with an optional colored
 * inner frame between them. On reuse, the old card view is passed back to createCardView so the
 * subclass can rebind it.
 */
package com.galleza.dy.lydingyue.verse.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.home.bean.ArticleItem;
import com.galleza.dy.lydingyue.util.AppUtils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An adapter for a stack of cards
 */
public abstract class CardStackAdapter extends com.andtinder.view.a_2 {
    /**
     * Guards the list for adds, removals and positional reads.
     */
    private final Object lock = new Object();


    private final Context context;
    private ArrayList<ArticleItem> items;

    private boolean backgroundEnabled = false;
    private int horizontalPadding;
    private int verticalPadding;

    public CardStackAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<ArticleItem>();

        // Wrapper padding is converted from dp to pixels once, when the adapter is built.
        horizontalPadding = AppUtils.dpToPx(24);
        verticalPadding = AppUtils.dpToPx(70);
    }

    public CardStackAdapter(Context context, Collection<? extends ArticleItem> items) {
        this.context = context;
        // Builds its own list from the given items, so later changes to the caller's collection do
        // not reach this adapter.
        this.items = new ArrayList<ArticleItem>(items);

        horizontalPadding = AppUtils.dpToPx(24);
        verticalPadding = AppUtils.dpToPx(70);
    }

    @Override
    public View getView(int position, View oldView, ViewGroup parent) {
        FrameLayout frameLayout = (FrameLayout) oldView;

        View newContentView;

        if (frameLayout == null) {
            frameLayout = new FrameLayout(context);

            frameLayout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

            // Set the flag before any views are created, because on reuse the wrapper's structure
            // is read according to the flag's current value.
            if(isBackgroundEnabled()) {
                FrameLayout bg = new FrameLayout(context);
                bg.setBackgroundColor(context.getResources().getColor(R.color.card_bg));

                frameLayout.addView(bg);

                bg.addView(createCardView(position, getItemAt(position), null, parent));

            }else {
                frameLayout.addView(createCardView(position, getItemAt(position), null, parent));
            }

        } else {

            FrameLayout holder = frameLayout;
            if(isBackgroundEnabled()) {
                // With a background, the card view sits one level down inside the colored frame,
                // so it is fetched from there.
                holder = (FrameLayout) frameLayout.getChildAt(0);
            }

             View oldContentView = holder.getChildAt(0);
             newContentView = createCardView(position, getItemAt(position), oldContentView, parent);
            // createCardView returns the same view when it rebinds in place, and only a different
            // instance needs swapping.
            if (newContentView != oldContentView) {
                // if a new view has been created, remove old view and add new one
                frameLayout.removeView(oldContentView);
                frameLayout.addView(newContentView);
            }

        }



        return frameLayout;


    }

    protected abstract View createCardView(int position, ArticleItem item, View contentView, ViewGroup parent);

    public void setBackgroundEnabled(boolean backgroundEnabled) {
        this.backgroundEnabled = backgroundEnabled;
    }

    public boolean isBackgroundEnabled() {
        return backgroundEnabled;
    }

    public void addItem(ArticleItem item) {
        synchronized (lock) {
            // Inserting at the list head gives the new item the highest position, because
            // positions count from the list's end.
            items.add(0,item);
        }
        notifyDataSetChanged();
    }

    public ArticleItem removeLastItem() {
        ArticleItem item;
        synchronized (lock) {
            // Removes position 0, which is the list's last element, and throws
            // IndexOutOfBoundsException when the list is empty.
            item = items.remove(items.size() - 1);
        }
        notifyDataSetChanged();
        return item;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public ArticleItem getItemAt(int position) {
        ArticleItem item;
        synchronized (lock) {
            // The lookup is reversed: with items [A, B, C], position 0 returns C and position 2
            // returns A.
            item = items.get(items.size() - 1 - position);
        }
        return item;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    public Context getContext() {
        return context;
    }
}
