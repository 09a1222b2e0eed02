/*
 * Adds a size and a selection flag to the Audio it extends.
 */
package com.galleza.hulu.entity.column;

import com.galleza.hulu.entity.resource.voice.Audio;

/** An audio of a column, selectable for download. */
public class ColumnAudio extends Audio {
    /**
     * A long, so sizes past Integer.MAX_VALUE fit.
     */
    private long originalSize;
    /**
     * False until setSelect(true), so a new item starts unselected.
     */
    private boolean select;

    public long getOriginalSize() {
        return originalSize;
    }

    public void setOriginalSize(long originalSize) {
        this.originalSize = originalSize;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
