package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ZoomPreviewPicture, under the short names its caller uses: GPreviewBuilder.a(
 * activity).a(previewActivityClass).a(images).a(index).c(singleFling).a(indicatorType).a() starts
 * the preview activity with the images and settings as extras under the KEY_ names below.
 */
public final class GPreviewBuilder {
    public static final String KEY_IMAGES = "imagePaths";
    public static final String KEY_POSITION = "position";
    /** Whether a single tap on the preview closes it. */
    public static final String KEY_SINGLE_FLING = "isSingleFling";
    public static final String KEY_TYPE = "type";

    public enum IndicatorType {
        Dot, Number
    }

    private final Activity activity;
    private final Intent intent = new Intent();
    private Class<?> previewClass;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    /** from(activity) */
    public static GPreviewBuilder a(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    /** to(activity class): the activity that shows the preview. */
    public GPreviewBuilder a(Class<?> previewClass) {
        this.previewClass = previewClass;
        return this;
    }

    /** setData(images) */
    public <T extends IThumbViewInfo> GPreviewBuilder a(List<T> images) {
        intent.putParcelableArrayListExtra(KEY_IMAGES, new ArrayList<Parcelable>(images));
        return this;
    }

    /** setCurrentIndex(index) */
    public GPreviewBuilder a(int index) {
        intent.putExtra(KEY_POSITION, index);
        return this;
    }

    /** setSingleFling(singleFling): a single tap closes the preview. */
    public GPreviewBuilder c(boolean singleFling) {
        intent.putExtra(KEY_SINGLE_FLING, singleFling);
        return this;
    }

    /** setType(type): how the position among the images is shown. */
    public GPreviewBuilder a(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type);
        return this;
    }

    /** start() */
    public void a() {
        if (previewClass == null) {
            throw new IllegalStateException("no preview activity set");
        }
        intent.setClass(activity, previewClass);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
