package com.quavevex.tts.listener;

/**
 * Told how reading aloud goes: started, paused, resumed, stopped by the user, at its end, or failed.
 */
public interface SpeechListener {
    void onSpeechStart();

    void onSpeechPause();

    void onSpeechResume();

    void onSpeechStop();

    void onSpeechEnd();

    void onSpeechError(Exception e);

    void logError(Exception e);
}
