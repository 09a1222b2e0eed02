/*
 * Array adapter over BasePlate objects in which each plate supplies its own row. getView ignores
 * convertView and parent and returns the plate's getView result. getCount reports 0, so a list
 * bound to this adapter requests no rows.
 */
package com.galleza.dy.lydingyue.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.home.plate.BasePlate;

public class PlateAdapter extends BaseArrayAdapter<BasePlate> {


    public PlateAdapter(Context context, int layoutId, BasePlate[] plates) {
        super(context, layoutId, plates);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BasePlate item = getItem(position);
        return item.getView();
    }

    @Override
    public int getCount() {
        return 0;
    }

}
