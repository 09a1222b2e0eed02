/*
 * Forwards clicks to whatever listener the ChooseOneFragment holds at click time, so a listener
 * set after the view is built still gets them, and with none set the click is dropped.
 */
package com.galleza.dy.lydingyue.choose.ui;

import android.view.View;

class ChooseOneClickForwarder implements View.OnClickListener {
    final ChooseOneFragment fragment;

    ChooseOneClickForwarder(ChooseOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.clickListener != null) {
            fragment.clickListener.onClick(v);
        }
    }
}
