package com.galleza.hulu.voice.event;

/** A seek asked by a screen: progress out of 1000. */
public class PlayerProgressEvent {
    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
