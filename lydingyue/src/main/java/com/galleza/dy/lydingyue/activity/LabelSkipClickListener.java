/*
 * Skips label selection. It stores feIsSkip = true in SimplePrefs, opens MainActivity and finishes
 * LabelActivity so it leaves the back stack.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.view.View;

import com.galleza.dy.lydingyue.common.SimplePrefs;

class LabelSkipClickListener implements View.OnClickListener {
    final LabelActivity activity;

    LabelSkipClickListener(LabelActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
        SimplePrefs.getInstance().setBoolean("feIsSkip", true);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
