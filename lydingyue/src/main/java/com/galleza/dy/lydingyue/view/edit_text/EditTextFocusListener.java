/*
 * Ties the clear icon to focus: visible while the host's text field is focused, otherwise
 * invisible but still taking its layout space.
 */
package com.galleza.dy.lydingyue.view.edit_text;

import android.view.View;

class EditTextFocusListener implements View.OnFocusChangeListener {

    final EditTextWithClearBtn host;

    EditTextFocusListener(EditTextWithClearBtn bean) {
        super();
        this.host = bean;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        host.clearButton.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }
}
