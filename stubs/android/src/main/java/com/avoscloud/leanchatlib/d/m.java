/*
 * Stand-in for a LeanChat class under the obfuscated name its callers use; of it they use only
 * the event d, posted when the IM client opens or closes.
 */
package com.avoscloud.leanchatlib.d;

public class m {
    public static class d {
        public final boolean opened;

        public d(boolean opened) {
            this.opened = opened;
        }
    }
}
