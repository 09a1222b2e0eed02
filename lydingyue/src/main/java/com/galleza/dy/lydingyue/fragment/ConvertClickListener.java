/*
 * Click handler that, when its view is tapped, opens ConvertActivity from the activity hosting the
 * given MeFragment, starting it through that fragment's startActivity.
 */
package com.galleza.dy.lydingyue.fragment;

import android.content.Intent;
import android.view.View;

import com.galleza.dy.lydingyue.activity.ConvertActivity;

class ConvertClickListener implements View.OnClickListener{
    final MeFragment fragment;

    ConvertClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(fragment.getActivity(), ConvertActivity.class);
        fragment.startActivity(i);
    }
}
