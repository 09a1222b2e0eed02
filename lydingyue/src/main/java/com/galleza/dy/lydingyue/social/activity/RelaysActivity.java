/*
 * Shows the relays of a user handed over through setPendingUser. It reuses FollowFragment, giving
 * it the relays request path and that user before the fragment transaction is committed.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.os.Bundle;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.fragment.FollowFragment;
import com.galleza.dy.lydingyue.social.modal.MinUser;

public class RelaysActivity extends BaseActivity {
    private FollowFragment followFragment;
    private MinUser user;

    // User handed over by the caller before starting this activity.
    private static MinUser pendingUser;

    public static void setPendingUser(MinUser pendingUser) {
        RelaysActivity.pendingUser = pendingUser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBack();
        setContentView(R.layout.activity_relays);
        if (user == null) {
            user = pendingUser;
        }
        followFragment = new FollowFragment();
        // Path and user are set before commit, which runs the transaction asynchronously, so the
        // fragment holds them when it starts.
        followFragment.setRequestPath("user/relays?");
        followFragment.setUser(user);
        getFragmentManager().beginTransaction()
                .replace(R.id.relays_fragment, followFragment)
                .show(followFragment).commit();
    }

}
