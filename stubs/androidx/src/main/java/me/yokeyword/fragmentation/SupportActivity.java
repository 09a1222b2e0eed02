package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for Fragmentation's SupportActivity: loads the root fragment, starts fragments on top
 * of the top one, pops them, and gives the back key to the top fragment first (then pops, and
 * with only the root left, finishes). Callers also use short names: b(e) start, q() pop, r() the
 * top fragment.
 */
public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, e toFragment) {
        Stack.loadRoot(getSupportFragmentManager(), containerId, toFragment, true);
    }

    public void start(e toFragment) {
        Stack.start(getSupportFragmentManager(), Stack.top(getSupportFragmentManager()), toFragment, null);
    }

    public void b(e toFragment) {
        start(toFragment);
    }

    public void pop() {
        Stack.pop(getSupportFragmentManager());
    }

    public void q() {
        pop();
    }

    /** The top visible fragment, or null. */
    public e getTopFragment() {
        return (e) Stack.top(getSupportFragmentManager());
    }

    public e r() {
        return getTopFragment();
    }

    @SuppressWarnings("unchecked")
    public <T extends e> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    @Override
    public void onBackPressed() {
        if (Stack.dispatchBack((Fragment) getTopFragment())) {
            return;
        }
        onBackPressedSupport();
    }

    /** With more than the root in the stack, pops; else finishes. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            finish();
        }
    }
}
