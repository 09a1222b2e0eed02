package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * Stand-in for ZoomPreviewPicture: one image to preview (its URL, the on-screen bounds of its
 * thumbnail, and a video URL if it is a video).
 */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
