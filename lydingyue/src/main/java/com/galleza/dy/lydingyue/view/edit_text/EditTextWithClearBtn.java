/*
 * Input widget made of a single-line text field with a clear icon beside it, inflated from a
 * layout and set up from XML attributes for text, hint and password masking. The field's focus
 * listener shows the icon only while the field is focused, and the icon's click listener empties
 * the field. The two view fields are package-visible so those listeners can reach them; the other
 * public methods forward to the inner field.
 */
package com.galleza.dy.lydingyue.view.edit_text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galleza.dy.lydingyue.AppConfig;
import com.galleza.dy.lydingyue.R;

public class EditTextWithClearBtn extends RelativeLayout{
    EditText editText;
    ImageView clearButton;

    private Resources resources;
    public CharSequence getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public CharSequence getHint() {
        return editText.getHint();
    }

    /**
     * Adds rather than replaces, just like addTextWatcher; each call registers one more watcher.
     */
    public void setTextChangeListener(TextWatcher textChangeListener) {
        editText.addTextChangedListener(textChangeListener);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public EditTextWithClearBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must come first, since the inner field and icon are looked up by id among the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.login_edit_text, this);
        resources = getResources();
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.EditTextWithClearBtn);
        // styleable indices: 0 = password flag, 1 = text, 2 = hint
        CharSequence text = a.getText(1);
        CharSequence hint = a.getText(2);
        // Falls back to false when the attribute is absent, including when attrs is null.
        Boolean isPassword = a.getBoolean(0,false);
        this.setGravity(Gravity.CENTER_VERTICAL);
        // Lets this layout's drawable state, such as focused or pressed, follow the inner field.
        this.setAddStatesFromChildren(true);
        editText = (EditText) this.findViewById(R.id.deit_text);
        editText.setSingleLine(true);
        editText.setText(text);
        editText.setHint(hint);
        editText.setTypeface(AppConfig.typeface);
        // Password mode masks the characters; otherwise carriage returns are hidden instead.
        if(isPassword)
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        else
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        editText.setOnFocusChangeListener(new EditTextFocusListener(this));

        clearButton = (ImageView) this.findViewById(R.id.deit_clear);
        // Starts hidden until the field first gains focus.
        clearButton.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(new ClearClickListener(this));
        a.recycle();
    }

    public EditTextWithClearBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWithClearBtn(Context context) {
        this(context, null);
    }

    /**
     * Replaces any filters already set on the inner field.
     */
    public void setFilters(InputFilter[] filters){
        editText.setFilters(filters);
    }

    public void addTextWatcher(TextWatcher watcher){
        editText.addTextChangedListener(watcher);
    }
}
