package com.quavevex.tts.callback;

import com.quavevex.tts.model.LoadMoreHelper;

/**
 * A screen that follows reading aloud: which article is read and when it is done.
 */
public interface SpeechCallback {
    void onSpeechStart(LoadMoreHelper article);

    void onSpeechEnd(LoadMoreHelper article);
}
