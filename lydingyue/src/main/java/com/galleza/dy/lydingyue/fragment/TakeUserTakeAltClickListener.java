/*
 * Click handler that opens UserTakeActivity through its static start helper. It passes the
 * TakeFragment's host activity and argument 0; TakeUserTakeClickListener passes 1 instead.
 */
package com.galleza.dy.lydingyue.fragment;

import android.view.View;

import com.galleza.dy.lydingyue.social.activity.UserTakeActivity;

class TakeUserTakeAltClickListener implements View.OnClickListener{
    final TakeFragment fragment;

    TakeUserTakeAltClickListener(TakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        UserTakeActivity.start(fragment.getActivity(), 0);
    }
}
