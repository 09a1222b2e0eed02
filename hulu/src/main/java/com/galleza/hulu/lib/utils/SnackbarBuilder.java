/*
 * Collects the message, duration and an optional action in fields; show then makes the Snackbar on
 * the given view, adds the action and displays it. The alias methods forward to the same setters,
 * so each spelling leaves the same state, and the last value set wins.
 */
package com.galleza.hulu.lib.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/** Builds a Snackbar step by step: {@code SnackbarBuilder.with(view).message("...").show()}. */
public class SnackbarBuilder {
    private final View view;
    /**
     * These defaults, an empty message and the short duration, apply when the matching setter is
     * never called.
     */
    private CharSequence message = "";
    private int duration = Snackbar.LENGTH_SHORT;
    private CharSequence actionText;
    private View.OnClickListener action;

    private SnackbarBuilder(View view) {
        this.view = view;
    }

    public static SnackbarBuilder with(View view) {
        return new SnackbarBuilder(view);
    }

    public static SnackbarBuilder make(View view) {
        return with(view);
    }

    public static SnackbarBuilder create(View view) {
        return with(view);
    }

    public SnackbarBuilder message(CharSequence message) {
        this.message = message;
        return this;
    }

    public SnackbarBuilder duration(int duration) {
        this.duration = duration;
        return this;
    }

    public SnackbarBuilder setMessage(CharSequence message) {
        return message(message);
    }

    public SnackbarBuilder setText(CharSequence message) {
        return message(message);
    }

    public SnackbarBuilder setDuration(int duration) {
        return duration(duration);
    }

    public SnackbarBuilder action(CharSequence text, View.OnClickListener listener) {
        this.actionText = text;
        this.action = listener;
        return this;
    }

    public SnackbarBuilder setAction(CharSequence text, View.OnClickListener listener) {
        return action(text, listener);
    }

    public Snackbar show() {
        Snackbar snackbar = Snackbar.make(view, message, duration);
        // The action is only added when a listener was given; a text without a listener is
        // dropped.
        if (action != null) {
            snackbar.setAction(actionText, action);
        }
        snackbar.show();
        // Returning the shown Snackbar lets the caller dismiss or change it later.
        return snackbar;
    }
}
