/*
 * Keeps the rename screen's controls in step with the name field after every edit. It updates the
 * save button's selected state, the delete button's visibility and any warning shown from a failed
 * save.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The name can be saved once it is not empty and differs from the current one.
 */
class FssNameWatcher implements TextWatcher {
    final EditFssNameActivity activity;

    FssNameWatcher(EditFssNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String name = s.toString().trim();
        // The trimmed text is compared with the collection's current name, so " Books " against
        // "Books" stays unsavable. The selected state is the flag FssSaveClickListener checks
        // before sending.
        activity.saveButton.setSelected(name.length() > 0 && !name.equals(EditFssNameActivity.currentFss.getCollection().getName()));
        // This uses the untrimmed length, so a field holding only spaces still shows the delete
        // button.
        activity.deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        // A warning left by a refused save is hidden on the first edit after it, and only once,
        // because the flag is then cleared.
        if (activity.warningShown) {
            activity.warnView.setVisibility(View.INVISIBLE);
            activity.warningShown = false;
        }
    }
}
