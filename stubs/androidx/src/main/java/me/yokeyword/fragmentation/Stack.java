package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Part of the Fragmentation stand-in: the fragment transactions behind start, pop and load. Each
 * fragment is added under its class name as tag; a started fragment hides the one below it.
 */
final class Stack {
    static final String KEY_REQUEST_CODE = "fragmentation_arg_request_code";
    static final String KEY_REQUESTER = "fragmentation_arg_requester";
    static final String KEY_RESULT_CODE = "fragmentation_arg_result_code";
    static final String KEY_RESULT = "fragmentation_arg_result";

    private Stack() {
    }

    static String tag(Object fragment) {
        return fragment.getClass().getName();
    }

    /** The top visible fragment added to the manager, or null. */
    static Fragment top(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof e && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    static void loadRoot(FragmentManager manager, int containerId, e root, boolean addToBackStack) {
        FragmentTransaction transaction = manager.beginTransaction().add(containerId, (Fragment) root, tag(root));
        if (addToBackStack) {
            transaction.addToBackStack(tag(root));
        }
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    static void loadMultipleRoot(FragmentManager manager, int containerId, int showPosition, e... roots) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < roots.length; i++) {
            Fragment fragment = (Fragment) roots[i];
            transaction.add(containerId, fragment, tag(fragment));
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    static void showHide(FragmentManager manager, e show, e hide) {
        FragmentTransaction transaction = manager.beginTransaction().show((Fragment) show);
        if (hide != null && hide != show) {
            transaction.hide((Fragment) hide);
        }
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    /** Adds to above from, in from's container, hiding from. */
    static void start(FragmentManager manager, Fragment from, e to, int[] animations) {
        int containerId = from != null ? from.getId() : 0;
        if (containerId == 0) {
            throw new IllegalStateException("No container: load a root fragment first");
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (animations != null) {
            transaction.setCustomAnimations(animations[0], animations[1], animations[2], animations[3]);
        }
        transaction.add(containerId, (Fragment) to, tag(to)).hide(from).addToBackStack(tag(to));
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    static void startForResult(FragmentManager manager, Fragment from, e to, int requestCode) {
        Fragment target = (Fragment) to;
        Bundle args = target.getArguments() != null ? target.getArguments() : new Bundle();
        args.putInt(KEY_REQUEST_CODE, requestCode);
        args.putString(KEY_REQUESTER, from.getTag());
        target.setArguments(args);
        // No animations are passed, so a fragment started for a result appears without any here,
        // while Fragmentation plays its fragment animator for startForResult just as it does for
        // start.
        start(manager, from, to, null);
    }

    /** Pops the top entry of the manager's back stack. */
    static void pop(FragmentManager manager) {
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate();
        }
    }

    /** Delivers the result a popped fragment set to the fragment that started it for a result. */
    static void deliverResult(Fragment popped) {
        Bundle args = popped.getArguments();
        FragmentManager manager = popped.getFragmentManager();
        if (args == null || manager == null || !args.containsKey(KEY_REQUEST_CODE)) {
            return;
        }
        Fragment requester = manager.findFragmentByTag(args.getString(KEY_REQUESTER));
        if (requester instanceof e) {
            ((e) requester).onFragmentResult(args.getInt(KEY_REQUEST_CODE),
                    args.getInt(KEY_RESULT_CODE, 0), args.getBundle(KEY_RESULT));
        }
        args.remove(KEY_REQUEST_CODE);
    }

    /** Asks the top fragments (children first) to handle the back key. */
    static boolean dispatchBack(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (dispatchBack(top(fragment.getChildFragmentManager()))) {
            return true;
        }
        return ((e) fragment).onBackPressedSupport();
    }
}
