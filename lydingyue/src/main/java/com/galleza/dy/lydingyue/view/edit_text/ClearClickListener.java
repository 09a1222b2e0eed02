/*
 * Empties the host's text field when its clear icon is clicked, but only while that icon is
 * visible.
 */
package com.galleza.dy.lydingyue.view.edit_text;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final EditTextWithClearBtn host;

    ClearClickListener(EditTextWithClearBtn host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host.clearButton.getVisibility() == View.VISIBLE) {
            host.editText.setText("");
        }
    }
}
