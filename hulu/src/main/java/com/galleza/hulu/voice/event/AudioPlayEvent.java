package com.galleza.hulu.voice.event;

/** Play or pause: asked by a screen, or told by the player once its state changed. */
public class AudioPlayEvent {
    private boolean playing;

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(Boolean playing) {
        this.playing = playing != null && playing;
    }

    /** Asks the player to play (true) or pause (false). */
    public void setPlay(boolean play) {
        this.playing = play;
    }
}
