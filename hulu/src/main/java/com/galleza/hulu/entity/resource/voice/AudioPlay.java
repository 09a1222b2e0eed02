package com.galleza.hulu.entity.resource.voice;

/** An audio of the player's list with its place in the day. */
public class AudioPlay extends Audio {
    private String date;
    private int position;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
