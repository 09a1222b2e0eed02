package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Stand-in for Fragmentation: the fragment transactions behind SupportActivity and
 * SupportFragment. Each fragment is added under its class name, so it can be found again after
 * the activity is recreated.
 */
final class Transactions {
    private Transactions() {
    }

    static void loadRoot(FragmentManager manager, int containerId, ISupportFragment fragment) {
        loadMultipleRoot(manager, containerId, 0, fragment);
    }

    static void loadMultipleRoot(FragmentManager manager, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows one fragment and hides another, or, when hide is null, every other one. */
    static void showHide(FragmentManager manager, ISupportFragment show, ISupportFragment hide) {
        if (show == hide) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.show((Fragment) show);
        if (hide == null) {
            for (Fragment fragment : manager.getFragments()) {
                if (fragment != null && fragment != show && !fragment.isHidden()) {
                    transaction.hide(fragment);
                }
            }
        } else {
            transaction.hide((Fragment) hide);
        }
        transaction.commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager manager, Class<T> fragmentClass) {
        if (manager == null) {
            return null;
        }
        Fragment fragment = manager.findFragmentByTag(fragmentClass.getName());
        return fragmentClass.isInstance(fragment) ? (T) fragment : null;
    }
}
