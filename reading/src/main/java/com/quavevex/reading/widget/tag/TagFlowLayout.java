/*
 * Keeps a list of TagItem entries in step with the TextView children of a wrapping FlexboxLayout,
 * plus, after setEditable(true), a text field that sits after the tags. The panel never makes or
 * deletes tags from its own input: enter, delete in an empty field and taps only reach the
 * callback, and the owner answers with addTag or removeTag. addTag and removeTag end in
 * refreshTags, which calls onReset and asks for a layout; onLayout then records the cross size of
 * each flex line in lineHeights.
 */
package com.quavevex.reading.widget.tag;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.quavevex.reading.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A panel of tags laid out in lines, each tag a text that can be selected; when editable, a text
 * field after the tags makes a new tag of what is typed (on enter), and deleting in the empty
 * field deletes the last tag. What happens is told to the callback.
 */
public class TagFlowLayout extends FlexboxLayout {
    /**
     * Typed text of 12 characters or more is reported as at the maximum, but only a trimmed entry
     * longer than 12 is refused; so exactly 12 is accepted while isMax is already true.
     */
    private static final int MAX_TAG_LENGTH = 12;
    /**
     * Holds the tags in the order their views were added; getTagList and the delete key read it,
     * so it must change together with the child views.
     */
    private final List<TagItem> items = new ArrayList<>();
    private TagPanelCallback callBack;
    /**
     * Null until setEditable(true); turning editing off drops it and inputView together.
     */
    private EditText editText;
    /** The text field of an editable panel, or null. */
    public EditText inputView;
    /** The height of each line the tags take, and the space between the lines. */
    public final List<Integer> lineHeights = new ArrayList<>();
    public int lineSpacing;
    private boolean editable;
    private boolean allowEnterCharacter;
    /**
     * Kept so a field made later by setEditable gets it too; 0 means none was set and the field
     * keeps its own background.
     */
    private int editTextBackground;

    /** A tag: its text and its view. */
    public static class TagItem {
        public String text;
        public TextView view;
    }

    /** What the panel tells about its tags and its text field. */
    public interface TagPanelCallback {
        /**
         * Every method has an empty default, so a callback overrides only the events it needs.
         */
        default void onTagClick(String tag) {
        }

        default void onTagLongClick(String tag) {
        }

        default void onTagCreate(String tag) {
        }

        default void onTagDelete(String tag) {
        }

        default void onTagError(String tag) {
        }

        default void onInputStart() {
        }

        default void onInputLengthChange(boolean isMax, int count) {
        }
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Wrapping lets tags flow onto new lines; each line becomes one flex line read in
        // onLayout.
        setFlexWrap(FlexWrap.WRAP);
    }

    public void setCallBack(TagPanelCallback callBack) {
        this.callBack = callBack;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // The field is made once; a second setEditable(true) keeps the existing field and its
        // text.
        if (editable && editText == null) {
            editText = new EditText(getContext());
            editText.setSingleLine(true);
            editText.setMinEms(4);
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            if (editTextBackground != 0) {
                editText.setBackgroundResource(editTextBackground);
            }
            // Every editor action tries to make a tag, and returning true consumes the action.
            editText.setOnEditorActionListener((v, actionId, event) -> {
                createTagFromInput();
                return true;
            });
            // Delete on an empty field only reports the last tag through onTagDelete; the tag
            // stays until removeTag is called, and without a callback the key falls through to the
            // field.
            editText.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && editText.getText().length() == 0 && !items.isEmpty() && callBack != null) {
                    callBack.onTagDelete(items.get(items.size() - 1).text);
                    return true;
                }
                return false;
            });
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Fires when the field goes from empty to holding text, such as the first
                    // typed character or a paste into an empty field.
                    if (s.length() == 0 && after > 0 && callBack != null) {
                        callBack.onInputStart();
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (callBack != null) {
                        // Reports the length on every change; isMax turns true at 12 characters.
                        callBack.onInputLengthChange(s.length() >= MAX_TAG_LENGTH, s.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            inputView = editText;
            // Added after any tags already shown; addTag later inserts each new tag just before
            // it.
            addView(editText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (!editable && editText != null) {
            removeView(editText);
            editText = null;
            inputView = null;
        }
    }

    public void setTagEditTextBG(int background) {
        this.editTextBackground = background;
        if (editText != null) {
            editText.setBackgroundResource(background);
        }
    }

    /** Whether a new line typed in the field may end a tag. */
    public void setIsAllowEnterCharacter(boolean allow) {
        this.allowEnterCharacter = allow;
    }

    private void createTagFromInput() {
        // Trimmed before the checks, so "  a  " becomes "a" and input of spaces only does nothing.
        String text = getEditText().trim();
        if (callBack == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Example: a 13-character text, or one equal to a current tag, goes to onTagError;
        // onTagCreate only reports the text, and the owner calls addTag to show it.
        if (text.length() > MAX_TAG_LENGTH || getTagList().contains(text)) {
            callBack.onTagError(text);
        } else {
            callBack.onTagCreate(text);
        }
    }

    public String getEditText() {
        // Returns the raw, untrimmed text, or an empty string when there is no field.
        return editText == null ? "" : editText.getText().toString();
    }

    public void requestEditFocus() {
        if (editText != null) {
            editText.requestFocus();
        }
    }

    /** The input gives up its focus (and the keyboard goes away with it). */
    public void clearInputFocus() {
        if (editText != null) {
            editText.clearFocus();
        }
    }

    public List<String> getTagList() {
        List<String> tags = new ArrayList<>();
        for (TagItem item : items) {
            tags.add(item.text);
        }
        return tags;
    }

    /** The tags shown, those of the second collection selected. */
    public void setTags(Collection<String> tags, Collection<String> selected) {
        // Removes only tag views, so the text field stays in place after the new tags.
        for (TagItem item : items) {
            removeView(item.view);
        }
        items.clear();
        if (tags != null) {
            for (String tag : tags) {
                // Selection is matched by equal text, so a tag given twice is added twice, both
                // selected or both not.
                addTag(tag, selected != null && selected.contains(tag));
            }
        }
    }

    public void addTag(String tag, boolean selected) {
        TagItem item = createTagItem();
        bindTagItem(item, tag, selected);
        items.add(item);
        // With a field, its index puts the new view just before it; without one the view goes
        // last.
        addView(item.view, editText == null ? getChildCount() : indexOfChild(editText));
        if (editText != null) {
            // Clears the field after every added tag, including each one added by setTags.
            editText.setText("");
        }
        refreshTags();
    }

    public void removeTag(String tag) {
        // Loops over a copy so removing from items does not break the loop; every tag with that
        // text goes, not only the first.
        for (TagItem item : new ArrayList<>(items)) {
            if (item.text.equals(tag)) {
                items.remove(item);
                removeView(item.view);
            }
        }
        refreshTags();
    }

    protected TagItem createTagItem() {
        TagItem item = new TagItem();
        item.view = new TextView(getContext());
        item.view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Example: at density 2.0 the padding is 16 px across and 8 px up and down, and each
        // margin is 8 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        item.view.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        item.view.setLayoutParams(params);
        return item;
    }

    protected void bindTagItem(TagItem item, String text, boolean selected) {
        item.text = text;
        item.view.setText(text);
        setTagState(item.view, selected, false);
        // The listener keeps the text given here, so binding the item again sets a new listener
        // with the new text.
        item.view.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onTagClick(text);
            }
        });
        item.view.setOnLongClickListener(v -> {
            if (callBack != null) {
                callBack.onTagLongClick(text);
            }
            // Long presses are always consumed, so no click follows them.
            return true;
        });
    }

    /** A tag drawn selected or not; the view's tag holds 1 when selected, else 0. */
    protected void setTagState(TextView view, boolean selected, boolean animate) {
        // The view's tag holds the Integer 1 or 0, not the tag text.
        view.setTag(selected ? 1 : 0);
        view.setBackgroundResource(selected ? R.drawable.bg_article_tag_selected : R.drawable.bg_article_tag_normal);
        view.setTextColor(selected ? 0xFFFFFFFF : 0xFF181818);
    }

    /** Called when the tags were changed. */
    protected void refreshTags() {
        // onReset does nothing here; a subclass can react to each change before the new layout.
        onReset();
        requestLayout();
    }

    public void onReset() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs after the flexbox has placed its lines, so lineHeights matches them; before the
        // first layout the list is empty.
        super.onLayout(changed, left, top, right, bottom);
        lineHeights.clear();
        for (com.google.android.flexbox.FlexLine line : getFlexLines()) {
            lineHeights.add(line.getCrossSize());
        }
    }

    /** The number of lines the tags take. */
    public int getLineCount() {
        // Counts the lines from the last layout pass; the text field is a child too, so its line
        // counts.
        return getFlexLines().size();
    }
}
