package com.galleza.hulu.media;

import android.support.v4.media.MediaBrowserCompat;

/** A screen that holds the connection to the music service, shared by its fragments. */
public interface MusicPlayerHost {
    MediaBrowserCompat getMediaBrowser();
}
