/*
 * Click handler that starts UserTakeActivity with the TakeFragment's host activity and argument 1,
 * where TakeUserTakeAltClickListener passes 0.
 */
package com.galleza.dy.lydingyue.fragment;

import android.view.View;

import com.galleza.dy.lydingyue.social.activity.UserTakeActivity;

class TakeUserTakeClickListener implements View.OnClickListener{
    final TakeFragment fragment;

    TakeUserTakeClickListener(TakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UserTakeActivity.start(fragment.getActivity(), 1);
    }
}
