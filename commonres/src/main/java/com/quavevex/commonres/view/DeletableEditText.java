/*
 * Wraps an EditText and a delete ImageButton inflated from one layout, copies the view's styled
 * attributes onto the inner field, and forwards the setters to it. A text watcher and a focus
 * listener show the button only while the field is focused and non-empty. A click on the button
 * clears the text, which runs the watcher again and hides the button. Each text change is also
 * passed to an optional TextChangeListener.
 */
package com.quavevex.commonres.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.quavevex.commonres.R;

/**
 * 带删除功能的edittext
 */
public class DeletableEditText extends RelativeLayout {
    private EditText editText;
    private ImageButton deleteButton;

    /**
     * Optional; afterTextChanged checks it for null, so it may be set or cleared at any time.
     */
    private TextChangeListener textChangeListener;

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public DeletableEditText(Context context) {
        this(context, null);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this layout places the field and button inside this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.public_view_edit_text_delete, this, true);


        editText = findViewById(R.id.edt_input);
        editText.setBackground(null);
        deleteButton = findViewById(R.id.btn_delete);

        // Values come from the XML attributes, then the defStyleAttr style; each read below
        // supplies its own fallback when neither sets one.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DeletableEditText, defStyleAttr, 0);

        CharSequence hint = typedArray.getText(R.styleable.DeletableEditText_hint);
        CharSequence text = typedArray.getText(R.styleable.DeletableEditText_text);
        int inputType = typedArray.getInt(R.styleable.DeletableEditText_inputType, EditorInfo.TYPE_CLASS_TEXT);
        ColorStateList textColor = typedArray.getColorStateList(R.styleable.DeletableEditText_textColor);
        ColorStateList textColorHint = typedArray.getColorStateList(R.styleable.DeletableEditText_textColorHint);
        // -1 marks a missing size, in which case the field keeps the size from the layout.
        int textSize = typedArray.getDimensionPixelSize(R.styleable.DeletableEditText_textSize, -1);

        if (textSize != -1) {
            // Pixel unit because getDimensionPixelSize has already converted the dimension, e.g.
            // 16sp at a scale of 2 arrives as 32.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        typedArray.recycle();


        // Runs before bindListeners, so the initial text reaches neither the watcher nor the
        // listener.
        setText(text);
        setTextColor(textColor == null ? ColorStateList.valueOf(Color.BLACK) : textColor);
        if (hint != null) {
            setHint(hint);
        }
        setHintTextColor(textColorHint);
        setInputType(inputType);

        bindListeners();
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public final void setText(CharSequence text) {
        editText.setText(text);
    }

    /**
     * Uses TextView's default unit, scaled pixels, unlike the pixel size taken from XML.
     */
    public void setTextSize(float size) {
        editText.setTextSize(size);
    }

    public void setTextColor(ColorStateList textColor) {
        editText.setTextColor(textColor);
    }

    public final void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public final void setHintTextColor(ColorStateList textColorHint) {
        editText.setHintTextColor(textColorHint);
    }

    private void bindListeners() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both conditions must hold; after the delete button clears the field the length
                // is 0, so the button is hidden.
                deleteButton.setVisibility(editText.isFocused() && editable.length() > 0 ? View.VISIBLE : View.GONE);
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged2(editable);
                }
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Same rule as the watcher, so losing focus hides the button even when there is
                // text.
                deleteButton.setVisibility(editText.getText().length() == 0 || !hasFocus ? View.GONE : View.VISIBLE);
            }
        });
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, which hides the button and notifies
                // the listener with an empty editable.
                editText.setText("");
            }
        });
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Receives the field's editable after every change, including the clear done by the delete
     * button.
     */
    public interface TextChangeListener {
        void onTextChanged2(Editable editable);
    }
}
