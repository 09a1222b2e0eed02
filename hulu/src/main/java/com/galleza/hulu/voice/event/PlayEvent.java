/*
 * Carries the player's current audio as a plain bean: id, title, image, display duration, and the
 * playing, cached and downloaded flags.
 */
package com.galleza.hulu.voice.event;

/** The audio the player has now: its id, title, picture, length and state. */
public class PlayEvent {
    private String audioId;
    private String title;
    private String image;
    /**
     * Held already formatted for display, not as a number.
     */
    private String duration;
    private boolean playing;
    private boolean cached;
    private boolean downloaded;

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDuration() {
        return duration;
    }

    /** The length in milliseconds, kept as the player shows it ("mm:ss"). */
    public void setDuration(int durationMs) {
        // Keeps whole seconds only: 185,400 ms becomes 185 s and shows as 03:05. formatElapsedTime
        // adds an hour part past 59:59.
        setDuration(android.text.format.DateUtils.formatElapsedTime(durationMs / 1000));
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
