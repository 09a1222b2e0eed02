/*
 * Carries one image's address and its on-screen rectangle to the preview library through the
 * IThumbViewInfo interface, and flattens both into a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order, url first and bounds second, or reading back would
 * mix them up; CREATOR is what Android calls to rebuild instances from a parcel.
 */
package com.galleza.hulu.main.info;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

@SuppressLint("ParcelCreator")
public class HomeImageInfo implements IThumbViewInfo {

    /**
     * Null until setBounds is called, and written to the parcel as is, so a null Rect comes back
     * as null.
     */
    private Rect bounds;
    private String url;

    public HomeImageInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    /**
     * 必须要实现的
     */
    @Override
    @Nullable
    public String getVideoUrl() {
        // Always null, so an instance never carries a video address.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeParcelable(this.bounds, 0);
    }

    protected HomeImageInfo(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomeImageInfo> CREATOR = new Parcelable.Creator<HomeImageInfo>() {
        @Override
        public HomeImageInfo createFromParcel(Parcel source) {
            return new HomeImageInfo(source);
        }

        @Override
        public HomeImageInfo[] newArray(int size) {
            return new HomeImageInfo[size];
        }
    };
}
