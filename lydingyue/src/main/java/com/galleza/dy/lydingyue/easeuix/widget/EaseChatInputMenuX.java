/*
 * Composes the chat input area from three inflated parts: the primary bar, and a container that
 * shows either the extend menu or the emoji panel. Sends and press-to-speak touches from the bar
 * go to one ChatInputMenuListener. The constructor only inflates and looks up views. init must
 * then run once after the extend items are registered through addExtendMenuItem, because it calls
 * extendMenu.init and wires the bar's callbacks. Mode switches between text, voice and emoji are
 * posted to a Handler as runnables rather than run inline. The container's visibility is the state
 * that toggleMore, toggleEmojicon and onBackPressed test.
 */
package com.galleza.dy.lydingyue.easeuix.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.easemob.easeui.domain.EaseEmojicon;
import com.easemob.easeui.widget.EaseChatExtendMenu;
import com.easemob.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.galleza.dy.lydingyue.R;

/**
 * The whole input area of the customer-service chat: the primary bar, the emoji panel and the
 * extend menu (photo, image, location) below it. It switches between typing, talking and emoji
 * modes and hands what is sent to its ChatInputMenuListener.
 */
public class EaseChatInputMenuX extends LinearLayout {

    /** Told what to send. */
    public interface ChatInputMenuListener {
        void onSendText(String content);

        boolean onPressToSpeak(View v, MotionEvent event);

        void onEmojiconClick(EaseEmojicon easeEmojicon);
    }

    final Context context;
    ChatInputMenuListener listener;
    EaseChatPrimaryMenuX primaryMenu;
    View edittextLayout;
    View faceNormal;
    View faceChecked;
    Button pressToSpeakButton;
    private EaseChatExtendMenu extendMenu;
    private EaseEmojiconMenuBase emojiconMenu;
    private View extendMenuContainer;
    /**
     * Created on the thread that builds the view. Mode runnables posted to it run after the
     * current click has been handled.
     */
    private final Handler handler = new Handler();
    /**
     * Makes every init call after the first do nothing.
     */
    private boolean inited;

    public EaseChatInputMenuX(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.easex_chat_input_menu, this);
        primaryMenu = (EaseChatPrimaryMenuX) findViewById(R.id.primary_menu);
        extendMenuContainer = findViewById(R.id.extend_menu_container);
        extendMenu = (EaseChatExtendMenu) findViewById(R.id.extend_menu);
        emojiconMenu = (EaseEmojiconMenuBase) findViewById(R.id.emojicon_menu);
        // These four views are taken from the primary bar, so the layout must hold an
        // EaseChatPrimaryMenuX with id primary_menu that contains the two face icons.
        edittextLayout = primaryMenu.editText;
        faceNormal = primaryMenu.findViewById(R.id.iv_face_normal);
        faceChecked = primaryMenu.findViewById(R.id.iv_face_checked);
        pressToSpeakButton = primaryMenu.pressToSpeakButton;
    }

    /** Builds the menus; the extend items are registered before. */
    public void init() {
        // Because of this guard, extendMenu.init runs only once, so all extend items must be
        // registered before the first call.
        if (inited) {
            return;
        }
        inited = true;
        extendMenu.init();
        emojiconMenu.setEmojiconMenuListener(new InputMenuEmojiListener(this));
        primaryMenu.setPrimaryMenuListener(new EaseChatPrimaryMenuX.PrimaryMenuListener() {
            @Override
            public void onSendBtnClicked(String content) {
                if (listener != null) {
                    listener.onSendText(content);
                }
            }

            @Override
            public void onToggleVoiceBtnClicked() {
                hideExtendMenuContainer();
                // The press-to-speak button's visibility shows the current mode. If it is visible,
                // the user is in voice mode and the toggle returns to text mode; otherwise it
                // switches to voice mode. Any open panel is closed first either way.
                handler.post(pressToSpeakButton.getVisibility() == VISIBLE
                        ? new ShowTextModeRunnable(EaseChatInputMenuX.this) : new ShowVoiceModeRunnable(EaseChatInputMenuX.this));
            }

            @Override
            public void onToggleExtendClicked() {
                toggleMore();
            }

            @Override
            public void onToggleEmojiconClicked() {
                toggleEmojicon();
            }

            @Override
            public void onEditTextClicked() {
                hideExtendMenuContainer();
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // Without a listener the touch is reported as not handled (false).
                return listener != null && listener.onPressToSpeak(v, event);
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void addExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                  EaseChatExtendMenu.EaseChatExtendMenuItemClickListener itemClickListener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, itemClickListener);
    }

    public void setInputMessage(int textRes) {
        primaryMenu.setInputMessage(context.getString(textRes));
    }

    private void toggleMore() {
        // The panel counts as open only when both the container and the extend menu are shown. If
        // the emoji panel is showing instead, this tap swaps to the extend menu rather than
        // closing anything.
        if (extendMenuContainer.getVisibility() == VISIBLE && extendMenu.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
        } else {
            extendMenuContainer.setVisibility(VISIBLE);
            extendMenu.setVisibility(VISIBLE);
            emojiconMenu.setVisibility(GONE);
            // Text mode is posted after the panel visibility changes, so it runs once this click
            // has finished.
            handler.post(new ShowTextModeRunnable(this));
        }
    }

    private void toggleEmojicon() {
        // This is the same test as toggleMore, but for the emoji panel. A second tap on the face
        // button closes the panel and returns to text mode.
        if (extendMenuContainer.getVisibility() == VISIBLE && emojiconMenu.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            handler.post(new ShowTextModeRunnable(this));
        } else {
            extendMenuContainer.setVisibility(VISIBLE);
            emojiconMenu.setVisibility(VISIBLE);
            extendMenu.setVisibility(GONE);
            handler.post(new ShowEmojiModeRunnable(this));
        }
    }

    public void hideExtendMenuContainer() {
        extendMenuContainer.setVisibility(GONE);
        extendMenu.setVisibility(GONE);
        emojiconMenu.setVisibility(GONE);
        // Puts the face icon back to its normal state, whichever panel was open.
        faceNormal.setVisibility(VISIBLE);
        faceChecked.setVisibility(GONE);
    }

    /** Closes an open menu first; true when there was none, so the screen may close. */
    public boolean onBackPressed() {
        // An open panel, extend or emoji, is closed on the first back press, which keeps the
        // screen open.
        if (extendMenuContainer.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }
}
