/*
 * Wraps a fluent setup of a picture selection around one fragment. from makes the helper. choose
 * must run first, since it creates the creator that every later setter and forResult call, and
 * forResult ends the chain. A setter called before choose meets a null creator and throws
 * NullPointerException. obtainPathResult is static and reads the returned Intent without an
 * instance.
 */
package com.quavevex.commonres.matisse;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.a.ImageEngine;
import com.zhihu.matisse.b_2;

import java.util.List;
import java.util.Set;

/**
 * Opens the picture picker from a fragment, so the picked pictures come back to the fragment's
 * onActivityResult, and reads the picked paths from the result.
 */
public final class MatisseHelper {
    private final Fragment fragment;
    /**
     * Null until choose runs, and replaced on every choose call, so any settings made before a
     * second choose are dropped.
     */
    private SelectionCreator creator;

    private MatisseHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static MatisseHelper from(Fragment fragment) {
        return new MatisseHelper(fragment);
    }

    /** The file paths of the pictures picked, from the picker's result. */
    public static List<String> obtainPathResult(Intent data) {
        return b_2.b(data);
    }

    public MatisseHelper choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        // requireActivity throws IllegalStateException while the fragment is detached. The
        // fragment's startActivityForResult is handed over as a method reference, and an activity
        // started through it reports back to the fragment's onActivityResult.
        creator = b_2.a(fragment.requireActivity(), fragment::startActivityForResult).a(mimeTypes, mediaTypeExclusive);
        return this;
    }

    public MatisseHelper theme(int themeId) {
        creator.e(themeId);
        return this;
    }

    public MatisseHelper countable(boolean countable) {
        creator.b(countable);
        return this;
    }

    public MatisseHelper maxSelectable(int maxSelectable) {
        creator.b(maxSelectable);
        return this;
    }

    public MatisseHelper thumbnailScale(float scale) {
        creator.a(scale);
        return this;
    }

    public MatisseHelper autoHideToolbarOnSingleTap(boolean enable) {
        creator.autoHideToolbarOnSingleTap(enable);
        return this;
    }

    public MatisseHelper showPreview(boolean showPreview) {
        creator.showPreview(showPreview);
        return this;
    }

    public MatisseHelper showSingleMediaType(boolean showSingleMediaType) {
        creator.showSingleMediaType(showSingleMediaType);
        return this;
    }

    public MatisseHelper imageEngine(ImageEngine imageEngine) {
        creator.a(imageEngine);
        return this;
    }

    public void forResult(int requestCode) {
        // The same request code comes back in onActivityResult, where it tells this result apart
        // before obtainPathResult reads the paths.
        creator.g(requestCode);
    }
}
