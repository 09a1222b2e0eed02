/*
 * Pager adapter with three pages, each backed by a fragment built from the same ChooseCover:
 * position 0 is a ChooseOneFragment with a click listener, and positions 1 and 2 are
 * ChooseTwoFragments. Each add and remove is committed at once through the support fragment
 * manager of the activity hosting the pager.
 */
package com.galleza.dy.lydingyue.choose.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galleza.dy.lydingyue.choose.ui.ChooseOneFragment;
import com.galleza.dy.lydingyue.choose.ui.ChooseTwoFragment;
import com.galleza.dy.lydingyue.home.bean.ChooseCover;

public class ChooseTabsAdapter extends PagerAdapter {
    private ChooseCover cover;

    public ChooseTabsAdapter(ChooseCover cover) {
        this.cover = cover;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Fragment fragment;
        if (position == 0) {
            ChooseOneFragment chooseOneFragment = ChooseOneFragment.newInstance(cover);
            chooseOneFragment.setClickListener(new ChooseTabsClickListener(this));
            fragment = chooseOneFragment;
        } else
            fragment = ChooseTwoFragment.newInstance(cover);
        // Added to the host's fragment manager, which builds the fragment's view into the pager.
        ((FragmentActivity) container.getContext()).getSupportFragmentManager().beginTransaction()
                .add(container.getId(), fragment).commitNowAllowingStateLoss();
        // The fragment itself is the page key; the synchronous commit lets its view be built
        // before isViewFromObject compares against it.
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is detached from the pager first when present, then the fragment is removed;
        // the pager's context must be a FragmentActivity for the cast to work.
        View view = ((Fragment) object).getView();
        if (view != null)
            container.removeView(view);
        ((FragmentActivity) container.getContext()).getSupportFragmentManager().beginTransaction()
                .remove((Fragment) object).commitNowAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
