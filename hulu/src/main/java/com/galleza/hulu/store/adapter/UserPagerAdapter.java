/*
 * Supplies ViewPager pages, one per SimpleUser, each inflated from item_common_cover and filled
 * with the user's picture and name. instantiateItem adds the card to the container and returns the
 * card itself as the page key. isViewFromObject then matches pages by identity, and destroyItem
 * removes that same view.
 */
package com.galleza.hulu.store.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.account.SimpleUser;

import java.util.List;

/** The members of a store, one card a page: picture and name. */
public class UserPagerAdapter extends PagerAdapter {
    /**
     * The field keeps the list passed in, so getCount follows its current size. The pager must be
     * told through notifyDataSetChanged when that size changes.
     */
    private final List<SimpleUser> users;

    public UserPagerAdapter(List<SimpleUser> users) {
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the returned view is the card itself and not the
        // container; the card is attached explicitly below.
        View card = LayoutInflater.from(container.getContext()).inflate(R.layout.item_common_cover, container, false);
        SimpleUser user = users.get(position);
        ((SimpleDraweeView) card.findViewById(R.id.sdv_item_cover)).setImageURI(user.getDisplayImage());
        ((TextView) card.findViewById(R.id.tv_item_name)).setText(user.getUsername());
        container.addView(card);
        // Returning the card as the key is what lets isViewFromObject compare with == and lets
        // destroyItem cast the key back to a View.
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
