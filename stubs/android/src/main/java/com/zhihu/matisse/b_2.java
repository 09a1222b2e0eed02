package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.List;

/**
 * Stand-in for Matisse's entry point (obfuscated name as its callers use it): starts a selection
 * from an activity, or through a starter (a fragment's startActivityForResult), and reads its
 * result.
 */
public final class b_2 {
    private final Activity activity;
    private final Starter starter;

    private b_2(Activity activity, Starter starter) {
        this.activity = activity;
        this.starter = starter;
    }

    /** A selection whose result comes back to the activity. */
    public static b_2 a(Activity activity) {
        return new b_2(activity, null);
    }

    /** A selection started by the starter, so the result comes back to its owner. */
    public static b_2 a(Activity activity, Starter starter) {
        return new b_2(activity, starter);
    }

    /** Starts choosing among the given kinds. */
    public SelectionCreator a(java.util.Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    /** The chosen pictures' URIs from the picker's result. */
    public static List<Uri> a(Intent data) {
        return data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
    }

    /** The chosen pictures' file paths from the picker's result. */
    public static List<String> b(Intent data) {
        return data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
    }

    Activity getActivity() {
        return activity;
    }

    void start(Intent intent, int requestCode) {
        if (starter != null) {
            starter.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** Starts an activity for a result on behalf of its owner (a fragment). */
    public interface Starter {
        void startActivityForResult(Intent intent, int requestCode);
    }
}
