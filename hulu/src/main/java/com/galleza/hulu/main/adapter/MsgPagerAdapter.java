/*
 * Holds the message pager's pages: one letters page while signed in and none while signed out.
 * onLogin and onLogout only flip the flag, so the caller must call notifyDataSetChanged afterwards
 * for the pager to see the new count.
 */
package com.galleza.hulu.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.galleza.hulu.main.ui.msg.LetterFragment;

/** The message pages: the letters (chats); none while signed out. */
public class MsgPagerAdapter extends FragmentStatePagerAdapter {
    private static final String[] TITLES = {"私信"};
    private boolean loggedIn = true;

    public MsgPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void onLogin() {
        loggedIn = true;
    }

    public void onLogout() {
        loggedIn = false;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position gets a new LetterFragment, and while signed in there is exactly one
        // position.
        return new LetterFragment();
    }

    @Override
    public int getCount() {
        return loggedIn ? TITLES.length : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on each notifyDataSetChanged.
        // That way a sign-out removes the letters page and a sign-in creates a fresh one.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
