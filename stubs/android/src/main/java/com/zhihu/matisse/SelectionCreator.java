package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.a.ImageEngine;
import com.zhihu.matisse.internal.entity.a_2;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

/**
 * Stand-in for Matisse's selection builder, under the obfuscated member names its callers use:
 * collects the options and starts the picker for a result.
 */
public final class SelectionCreator {
    private final b_2 matisse;
    private final Set<MimeType> mimeTypes;
    private final boolean mediaTypeExclusive;
    private boolean countable;
    private boolean capture;
    private a_2 captureStrategy;
    private int maxSelectable = 1;
    private int gridExpectedSize;
    private int orientation = -1;
    private float thumbnailScale = 0.5f;
    private int themeId;
    private ImageEngine imageEngine;
    private boolean autoHideToolbar;
    private boolean showPreview = true;
    private boolean showSingleMediaType;

    SelectionCreator(b_2 matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    /** Whether the picked items are numbered. */
    public SelectionCreator b(boolean countable) {
        this.countable = countable;
        return this;
    }

    /** Whether a photo may be taken. */
    public SelectionCreator c(boolean capture) {
        this.capture = capture;
        return this;
    }

    /** Where a taken photo goes. */
    public SelectionCreator a(a_2 captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    /** How many items may be picked. */
    public SelectionCreator b(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** The wanted size of a grid cell, in pixels. */
    public SelectionCreator f(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    /** The picker screen's orientation. */
    public SelectionCreator d(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /** Thumbnail size as a share of the cell. */
    public SelectionCreator a(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        this.thumbnailScale = scale;
        return this;
    }

    /** The picker's theme. */
    public SelectionCreator e(int themeId) {
        this.themeId = themeId;
        return this;
    }

    /** Whether a single tap hides the toolbar of the preview. */
    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        this.autoHideToolbar = enable;
        return this;
    }

    /** Whether a picked picture may be previewed. */
    public SelectionCreator showPreview(boolean showPreview) {
        this.showPreview = showPreview;
        return this;
    }

    /** Whether only one media kind is listed. */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        this.showSingleMediaType = showSingleMediaType;
        return this;
    }

    /** How pictures are loaded. */
    public SelectionCreator a(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** Starts the picker; the result comes back under requestCode. */
    public void g(int requestCode) {
        MatisseActivity.spec = this;
        Intent intent = new Intent(matisse.getActivity(), MatisseActivity.class);
        matisse.start(intent, requestCode);
    }

    public Set<MimeType> getMimeTypes() {
        return mimeTypes;
    }

    public int getMaxSelectable() {
        return maxSelectable;
    }

    public float getThumbnailScale() {
        return thumbnailScale;
    }

    public int getThemeId() {
        return themeId;
    }

    public ImageEngine getImageEngine() {
        return imageEngine;
    }

    public int getOrientation() {
        return orientation;
    }
}
