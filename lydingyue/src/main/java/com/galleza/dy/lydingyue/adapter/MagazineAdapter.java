/*
 * Renders magazine tiles, each with a cover loaded by Universal Image Loader and a name. A
 * MagazineClickListener on both views opens either a book screen or a table of contents, depending
 * on the resource type.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;

import java.util.List;

public class MagazineAdapter extends BaseArrayAdapter<Magazine> {

    private List<Magazine> magazines;
    private int layoutId;

    public MagazineAdapter(Context context, int resource, List<Magazine> objects) {
        super(context, resource, objects);
        layoutId = resource;
        magazines = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Magazine magazine = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_find_magazine, null);
        }
        ImageView cover = (ImageView) convertView.findViewById(R.id.find_magazine_cover);
        TextView name = (TextView) convertView.findViewById(R.id.find_group_item_title);
        TextView note = (TextView) convertView.findViewById(R.id.find_group_item_number);
        note.setVisibility(View.GONE);
        String coverImg = null;
        // Type 1 takes the second cover URL and other types take the first, so the cover array
        // needs at least two entries for type 1.
        if (magazine.getResourceType() == 1) {
            coverImg = magazine.getCoverPicList()[1];
        } else {
            coverImg = magazine.getCoverPicList()[0];
        }
        ImageLoader.getInstance().displayImage(coverImg, cover,
                new ImageLoaderPicture(getContext()).getDisplayOptions(), new SimpleImageLoadingListener());
        name.setText(magazine.getResourceName());
        note.setText(magazine.getSummary());
        
        // A fresh listener on each bind keeps a reused tile pointing at its current magazine. The
        // cover and the name share one listener, so tapping either opens the same screen.
        MagazineClickListener itemClickListener = new MagazineClickListener(this, magazine);
        cover.setOnClickListener(itemClickListener);
        name.setOnClickListener(itemClickListener);
        return convertView;
    }
}
