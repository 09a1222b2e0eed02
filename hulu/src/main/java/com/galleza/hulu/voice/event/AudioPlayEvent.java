package com.galleza.hulu.voice.event;

/** Play or pause the player (from a screen), or the player's new state (from the player). */
public class AudioPlayEvent {
    private boolean play;
    private Boolean playing;

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public Boolean getPlaying() {
        return playing;
    }

    public void setPlaying(Boolean playing) {
        this.playing = playing;
    }
}
