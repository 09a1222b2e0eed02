/*
 * A base listener for dialog view events that can be written to a Parcel but carries no state.
 * Writing stores nothing, and reading back yields a fresh anonymous subclass whose callbacks fall
 * through to the empty defaults. Subclasses override only the callbacks they need.
 */
package com.galleza.hulu.common.dialog.listener;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public abstract class DialogSimpleListener<T> implements Parcelable{

    /**
     * Unparcelling cannot rebuild the original subclass or anything it captured. createFromParcel
     * returns a listener whose three callbacks do nothing.
     */
    public static final Creator<DialogSimpleListener> CREATOR = new Creator<DialogSimpleListener>() {
        @Override
        public DialogSimpleListener createFromParcel(Parcel in) {
            return new  DialogSimpleListener(in) {
                @Override
                public void onViewClick(View view) {
                    super.onViewClick(view);
                }

                @Override
                public void onViewLongClick(View view) {
                    super.onViewLongClick(view);
                }

                @Override
                public void onViewClickWithData(View view, Object data) {
                    super.onViewClickWithData(view, data);
                }
            };
        }

        @Override
        public DialogSimpleListener[] newArray(int size) {
            return new DialogSimpleListener[size];
        }
    };

    public DialogSimpleListener() {
    }

    protected DialogSimpleListener(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    public void onViewClick(View view) {

    }

    public void onViewLongClick(View view) {

    }

    public void onViewClickWithData(View view, T t) {

    }
}
