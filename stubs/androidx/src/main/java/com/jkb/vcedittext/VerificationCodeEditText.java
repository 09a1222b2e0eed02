/*
 * Shows a plain numeric EditText, not the library's box per figure; completion is reported after
 * any edit that leaves exactly six characters, so deleting one and retyping it reports completion
 * again.
 */
package com.jkb.vcedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for VerificationCodeEditText: a field for a six-figure code that tells its listener of
 * each change and when all figures are typed.
 */
public class VerificationCodeEditText extends EditText {
    private static final int FIGURES = 6;
    private b_2.a_2 listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.a(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null && s.length() == FIGURES) {
                    listener.a(s);
                }
            }
        });
    }

    public void setOnVerificationCodeChangedListener(b_2.a_2 listener) {
        this.listener = listener;
    }
}
