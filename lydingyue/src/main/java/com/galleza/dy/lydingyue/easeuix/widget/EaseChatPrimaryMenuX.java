/*
 * Inflates the chat input bar and turns taps on its buttons into PrimaryMenuListener calls. The
 * text box and the press-to-speak button stay as package-visible fields, which EaseChatInputMenuX
 * reads. The voice and keyboard buttons swap visibility with each other, and both report the same
 * onToggleVoiceBtnClicked, so the owner decides the mode. Focus changes, text changes and
 * press-to-speak touches go to separate listener classes that are given this bar. Emoji insertion
 * and deletion are exposed as methods that edit the text box directly.
 */
package com.galleza.dy.lydingyue.easeuix.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.galleza.dy.lydingyue.R;

/**
 * The input bar of the customer-service chat: the voice/keyboard switch, the text box (or the
 * press-to-speak button), the emoji toggle, the "more" button and send.
 */
public class EaseChatPrimaryMenuX extends RelativeLayout {

    /** Told what the user does in the bar. */
    public interface PrimaryMenuListener {
        void onSendBtnClicked(String content);

        void onToggleVoiceBtnClicked();

        void onToggleExtendClicked();

        void onToggleEmojiconClicked();

        void onEditTextClicked();

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
    }

    PrimaryMenuListener listener;
    EditText editText;
    View sendButton;
    View voiceButton;
    View keyboardButton;
    View moreButton;
    Button pressToSpeakButton;

    public EaseChatPrimaryMenuX(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All views are looked up right after inflation because every listener below uses them.
        // Any tap before setPrimaryMenuListener is dropped by the null checks.
        LayoutInflater.from(context).inflate(R.layout.easex_chat_primary_menu, this);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        sendButton = findViewById(R.id.btn_send);
        voiceButton = findViewById(R.id.btn_set_mode_voice);
        keyboardButton = findViewById(R.id.btn_set_mode_keyboard);
        moreButton = findViewById(R.id.btn_more);
        pressToSpeakButton = (Button) findViewById(R.id.btn_press_to_speak);
        editText.setOnFocusChangeListener(new PrimaryMenuFocusListener(this));
        editText.addTextChangedListener(new PrimaryMenuTextWatcher(this));
        pressToSpeakButton.setOnTouchListener(new PrimaryMenuTouchListener(this));
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is not sent and the box is left as it is. Otherwise the box is
                // cleared before the listener runs, and the listener still gets the text as it
                // was.
                String text = editText.getText().toString();
                if (listener != null && !TextUtils.isEmpty(text)) {
                    editText.setText("");
                    listener.onSendBtnClicked(text);
                }
            }
        });
        voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one of the voice and keyboard buttons is visible at a time, and each click
                // swaps them.
                voiceButton.setVisibility(GONE);
                keyboardButton.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onToggleVoiceBtnClicked();
                }
            }
        });
        keyboardButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardButton.setVisibility(GONE);
                voiceButton.setVisibility(VISIBLE);
                // Leaving voice mode puts focus back in the text box.
                editText.requestFocus();
                if (listener != null) {
                    listener.onToggleVoiceBtnClicked();
                }
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToggleExtendClicked();
                }
            }
        });
        // The face area is looked up only for its click. The two face icons inside it are shown
        // and hidden by EaseChatInputMenuX.
        findViewById(R.id.rl_face).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToggleEmojiconClicked();
                }
            }
        });
    }

    public void setPrimaryMenuListener(PrimaryMenuListener listener) {
        this.listener = listener;
    }

    /** Inserts an emoji at the cursor. */
    public void onEmojiconInputEvent(CharSequence emojiContent) {
        // getSelectionStart returns -1 when there is no cursor, and Math.max then inserts at
        // position 0. For example, with the cursor at 3, the emoji goes in after the third
        // character.
        editText.getText().insert(Math.max(0, editText.getSelectionStart()), emojiContent);
    }

    /** Deletes the character before the cursor. */
    public void onEmojiconDeleteEvent() {
        if (!TextUtils.isEmpty(editText.getText())) {
            // Dispatches a synthetic key-down of KEYCODE_DEL, so the text box deletes before the
            // cursor as a hardware key would. Empty text sends nothing.
            editText.dispatchKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL));
        }
    }

    public void setInputMessage(CharSequence text) {
        editText.setText(text);
        Editable content = editText.getText();
        // Moves the cursor after the new text so typing continues at the end. For example, text of
        // length 5 gets selection 5.
        editText.setSelection(content.length());
    }
}
