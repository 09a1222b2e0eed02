package com.galleza.hulu.common.music;

/** The toolbars that show the music icon of the player. */
public interface ToolbarContract {

    interface ToolbarView {
        void setMusicIcon(IconSource iconSource);
    }
}
