/*
 * Creator callbacks for VerticalPager.SavedState: rebuilding reads state from the parcel with the
 * supplied class loader, and newArray returns an array of the requested size with null slots.
 */
package com.galleza.dy.lydingyue.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalPager.SavedState> {
    @Override
    public VerticalPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new VerticalPager.SavedState(in, loader);
    }

    @Override
    public VerticalPager.SavedState[] newArray(int size) {
        return new VerticalPager.SavedState[size];
    }
}
