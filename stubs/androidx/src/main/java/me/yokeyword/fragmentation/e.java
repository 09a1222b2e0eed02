package me.yokeyword.fragmentation;

import android.os.Bundle;

/**
 * Stand-in for Fragmentation's ISupportFragment (obfuscated name as its callers use it): a
 * fragment that the stack can start, give results to and ask about the back key.
 */
public interface e {
    /** The result a fragment started with startForResult set before it was popped. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** Whether the fragment handled the back key itself. */
    boolean onBackPressedSupport();
}
