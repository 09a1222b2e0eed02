/*
 * Shows Magazine items as tiles with a cover and a name, inflating the constructor's layout for
 * new rows and reusing recycled ones through a MagazineHolder tag. The cover URL is chosen from
 * coverPicList by resource type, matching how BookJsonParser stores it. ImageLoader then loads it
 * into the ImageView with the display options from ImageLoaderPicture.
 */
package com.galleza.dy.lydingyue.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;

import java.util.List;

public class MagazineAdapter extends BaseArrayAdapter<Magazine> {

    private int layoutId;
    public MagazineAdapter(Context context, int resource, List<Magazine> objects) {
        super(context, resource, objects);
        layoutId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        MagazineHolder holder;
        if(convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, null);
            holder = new MagazineHolder();
            holder.cover = (ImageView) view.findViewById(R.id.item_book_relate_cover);
            holder.name = (TextView) view.findViewById(R.id.item_book_relate_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MagazineHolder) view.getTag();
        }
        String coverUrl;
        Magazine magazine = getItem(position);
        // Type 1 keeps a null at index 0 and its cover at index 1, so reading index 0 would hand
        // the loader null; other types have only index 0.
        if(magazine.getResourceType() == 1) {
            coverUrl = magazine.getCoverPicList()[1];
        } else {
            coverUrl = magazine.getCoverPicList()[0];
        }

        holder.name.setText(magazine.getResourceName());
        ImageLoader.getInstance().displayImage(coverUrl, holder.cover, new ImageLoaderPicture(getContext()).getDisplayOptions(), new SimpleImageLoadingListener());

        return view;
    }

    public class MagazineHolder {
        public ImageView cover;
        public TextView name;
    }
}
