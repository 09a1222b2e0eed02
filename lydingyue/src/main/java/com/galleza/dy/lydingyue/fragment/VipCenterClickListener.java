/*
 * Click handler that opens VipCenterActivity from the host activity of the given MeFragment,
 * launching it through the fragment's own startActivity.
 */
package com.galleza.dy.lydingyue.fragment;

import android.content.Intent;
import android.view.View;

import com.galleza.dy.lydingyue.activity.VipCenterActivity;

class VipCenterClickListener implements View.OnClickListener{
    final MeFragment fragment;

    VipCenterClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(fragment.getActivity(), VipCenterActivity.class);
        fragment.startActivity(i);
    }
}
