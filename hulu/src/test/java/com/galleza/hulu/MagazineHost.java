package com.galleza.hulu;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.galleza.hulu.main.ui.MainFragment;
import com.galleza.runner.Screens;

/**
 * The magazine part's four-tab main (MainFragment: 日报, 杂志, 我的, 账户) has no place in hulu's
 * start: hulu's MainActivity hosts 发现, 我的 and 账户 itself. The tests show MainFragment over the
 * main screen's own pages, as its missing host activity would.
 */
final class MagazineHost {
    private MagazineHost() {
    }

    static Screens show(Screens screens) {
        FragmentActivity activity = (FragmentActivity) screens.top();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            content.getChildAt(i).setVisibility(View.GONE);
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MainFragment.newInstance(), MainFragment.class.getName())
                .commitNow();
        screens.settle();
        return screens;
    }

    /** From the launcher, signed in as the seeded user hulu01 through the phone log-in. */
    static Screens signedIn() {
        return Services.signedIn("13800000001", "secret01");
    }
}
