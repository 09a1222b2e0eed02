package com.galleza.hulu.mine.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The membership cards at the top of the member centre: one page per kind of membership. */
public class MemberCardPagerAdapter extends PagerAdapter {
    private static final String[] NAMES = {"读书会员", "杂志会员"};
    private static final int[] COLORS = {0xFF3A3A3A, 0xFFB08D57};

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView card = new TextView(container.getContext());
        card.setText(NAMES[position]);
        card.setTextColor(Color.WHITE);
        card.setTextSize(20);
        card.setGravity(Gravity.CENTER);
        card.setBackgroundColor(COLORS[position]);
        container.addView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
