/*
 * Finishes the activity hosting the given chat fragment when clicked; the fragment uses it as the
 * title bar's back action.
 */
package com.galleza.dy.lydingyue.easeuix.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final EaseChatFragmentX fragment;

    BackClickListener(EaseChatFragmentX fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
