/*
 * Switches the visible page within one container: each fragment is added the first time it is
 * shown and afterwards only hidden and shown, so pages keep their views. currentPosition holds the
 * visible page and is -1 before the first call.
 */
package com.galleza.hulu.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/** Shows one of the search pages in a container: it adds each page once, then shows and hides them. */
public class SearchPagerAdapter {
    private final FragmentManager manager;
    private final int containerId;
    private final List<? extends Fragment> fragments;
    private int currentPosition = -1;

    public SearchPagerAdapter(FragmentManager manager, int containerId, List<? extends Fragment> fragments) {
        this.manager = manager;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    public void showFragment(int position) {
        // Out-of-range positions and a repeat of the visible page return early, so no empty
        // transaction is committed.
        if (position < 0 || position >= fragments.size() || position == currentPosition) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentPosition >= 0) {
            transaction.hide(fragments.get(currentPosition));
        }
        Fragment fragment = fragments.get(position);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        // This commit is allowed even after the host saved its state, though such a change may be
        // lost on restore.
        transaction.commitAllowingStateLoss();
        currentPosition = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
