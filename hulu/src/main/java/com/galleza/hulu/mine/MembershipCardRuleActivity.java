/*
 * Shows the membership-card rules layout under a toolbar with a light status bar. It reads no
 * intent extras, so start passes none.
 */
package com.galleza.hulu.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;

/** The rules of membership cards, from the card activation screen. */
public class MembershipCardRuleActivity extends BaseActivity {

    /**
     * Starts the screen from the given context with a plain intent and no flags.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MembershipCardRuleActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_membership_card_rule;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        setLightStatusBar(true);
    }
}
