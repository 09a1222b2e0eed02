/*
 * Four playback modes that cycle in a fixed order, with LOOP as the default.
 */
package com.galleza.hulu.voice.util.player;

public enum PlayMode {

    SINGLE, LOOP, LIST, SHUFFLE;

    public static PlayMode getDefault() {
        return LOOP;
    }

    /**
     * SINGLE→LOOP→LIST→SHUFFLE→SINGLE. null yields the default, so starting from null three calls
     * give LOOP, LIST, SHUFFLE.
     */
    public static PlayMode switchNextMode(PlayMode mode) {
        if (mode == null) {
            mode = getDefault();
        } else {
            switch (mode) {
                case SINGLE:
                    mode = LOOP;
                    break;
                case LOOP:
                    mode = LIST;
                    break;
                case LIST:
                    mode = SHUFFLE;
                    break;
                case SHUFFLE:
                    mode = SINGLE;
                    break;
                default:
                    mode = getDefault();
            }
        }
        return mode;
    }
}
