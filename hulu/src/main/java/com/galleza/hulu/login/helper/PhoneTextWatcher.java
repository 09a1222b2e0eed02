/*
 * Re-checks a phone field after each edit, using DensityUtils.isPhoneNumber on the trimmed text,
 * and calls the listener only when the result differs from the last one.
 */
package com.galleza.hulu.login.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.galleza.hulu.lib.utils.DensityUtils;

/** Watches a phone field and tells when the entry turns into a valid phone number or stops being one. */
public class PhoneTextWatcher implements TextWatcher {
    private OnValidChangeListener listener;
    /**
     * Starts false, so the listener hears nothing until the entry first becomes valid.
     */
    private boolean valid;

    public PhoneTextWatcher(EditText editText) {
        // With a null field the watcher attaches to nothing and never fires.
        if (editText != null) {
            editText.addTextChangedListener(this);
        }
    }

    public void setOnValidChangeListener(OnValidChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean nowValid = DensityUtils.isPhoneNumber(s.toString().trim());
        if (nowValid != valid) {
            valid = nowValid;
            if (listener != null) {
                listener.onValidChange(valid);
            }
        }
    }

    /** Told when the entry's validity changes. */
    public abstract static class OnValidChangeListener {
        /**
         * Called by the watcher and passed on to onValidChanged, so a subclass may override either
         * method.
         */
        public void onValidChange(boolean isValid) {
            onValidChanged(isValid);
        }

        public void onValidChanged(boolean valid) {
        }
    }
}
