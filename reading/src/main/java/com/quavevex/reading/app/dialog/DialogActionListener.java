package com.quavevex.reading.app.dialog;

/**
 * Receives what a dialog hands back to its host: a Message made by ArgsUtil (open a page, follow
 * an ad, exit ...).
 */
public interface DialogActionListener {
    void onAction(Object result);
}
