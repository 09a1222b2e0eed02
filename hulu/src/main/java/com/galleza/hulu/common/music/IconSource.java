package com.galleza.hulu.common.music;

/** Something a toolbar can show as its music icon (the icons are drawables). */
public interface IconSource {
}
