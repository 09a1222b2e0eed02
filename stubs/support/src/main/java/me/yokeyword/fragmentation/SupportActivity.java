package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for Fragmentation (support fragments): an AppCompatActivity that loads root
 * fragments into a container, switches between them by showing one and hiding others, and finds
 * them by class.
 */
public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Transactions.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /** Adds all fragments to the container; only the one at showPosition is shown. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        Transactions.loadMultipleRoot(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    /** Shows the fragment and hides all others of this activity. */
    public void showHideFragment(ISupportFragment showFragment) {
        Transactions.showHide(getSupportFragmentManager(), showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        Transactions.showHide(getSupportFragmentManager(), showFragment, hideFragment);
    }

    /** The loaded fragment of this class, or null. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return Transactions.find(getSupportFragmentManager(), fragmentClass);
    }
}
