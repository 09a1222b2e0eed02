package com.galleza.hulu.voice.event;

/** How far the player is in an audio: position in ms and progress out of 1000. */
public class ProgressEvent {
    private String audioId;
    private int position;
    private int progress;

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /** The position as the player shows it ("mm:ss"). */
    public String getTime() {
        return android.text.format.DateUtils.formatElapsedTime(position / 1000);
    }
}
