/*
 * Runnable that refreshes MainActivity's conversations. When tab 3 is current and meFragment
 * exists, it also refreshes that fragment.
 */
package com.galleza.dy.lydingyue.activity;

class MainDelayedTask implements Runnable {
    final MainActivity activity;

    MainDelayedTask(MainActivity ac) {
        this.activity = ac;
    }

    @Override
    public void run() {
        activity.refreshConversations();
        if (activity.currentTab == 3) {
            if (activity.meFragment != null)
                activity.meFragment.refresh();
        }
    }
}
