/*
 * Builds a vertical pair in code: an edit box with no background, 15sp text in the black_title
 * colour, and under it a one-pixel, full-width view in the line colour that serves as the
 * underline. Callers reach the box through getEditText, or read and write its text through the two
 * text methods.
 */
package com.galleza.hulu.lib.view.editText;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galleza.hulu.R;

/** A one-line form field: a text box over a thin line. */
public class LineEditText extends LinearLayout {
    private final EditText editText;

    public LineEditText(Context context) {
        this(context, null);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new AppCompatEditText(context);
        // Clearing the background removes the box's own underline, so only the drawn line shows.
        editText.setBackground(null);
        editText.setTextSize(15);
        editText.setTextColor(getResources().getColor(R.color.black_title));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundColor(getResources().getColor(R.color.line));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }
}
