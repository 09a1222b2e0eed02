/*
 * Pages a fixed pair of membership cards. Each page is a centred white-text TextView built on the
 * fly and removed when the pager discards it.
 */
package com.galleza.hulu.mine.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleza.hulu.R;

/**
 * The membership cards at the top of the member centre, in the order of its pages: the magazine
 * membership (right 1), the literature membership (right 4).
 */
public class MemberCardPagerAdapter extends PagerAdapter {
    /**
     * NAMES and BACKGROUNDS are parallel arrays indexed by position. The page count comes from
     * NAMES, so a name without a background fails with an index error.
     */
    private static final String[] NAMES = {"杂志大会员", "文学会员"};
    private static final int[] BACKGROUNDS = {R.drawable.bg_main_member_card_all, R.drawable.bg_main_member_card_literature};

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView card = new TextView(container.getContext());
        card.setText(NAMES[position]);
        card.setTextColor(Color.WHITE);
        // The one-argument setTextSize is in scaled pixels, so the card text follows the user's
        // font scale.
        card.setTextSize(20);
        card.setGravity(Gravity.CENTER);
        card.setBackgroundResource(BACKGROUNDS[position]);
        // The card fills the whole page. It must be added to the container before it is returned.
        container.addView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem added for this page.
        container.removeView((View) object);
    }
}
