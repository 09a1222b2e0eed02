/*
 * Binds Cate items to sort_list_item rows, showing each category's image through the global
 * ImageLoader and its name, with a holder kept as the row tag so recycled rows skip inflation and
 * view lookups.
 */
package com.galleza.dy.lydingyue.social.adapter;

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
import com.galleza.dy.lydingyue.modal.Cate;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;

import java.util.List;

public class CateAdapter extends BaseArrayAdapter<Cate> {
    public class CateViewHolder{
        public ImageView cover;
        public TextView title;

    }

    public CateAdapter(Context context, int resource, List<Cate> listData) {
        super(context, resource, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Cate item = getItem(position);

        final CateViewHolder holder;
        // Only a fresh row inflates and looks up views; a recycled one reuses the holder from its
        // tag.
        if (convertView == null) {

            holder = new CateViewHolder();

            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.sort_list_item, null);

            holder.cover = (ImageView) convertView
                    .findViewById(R.id.sort_list_cover);
            holder.title = (TextView) convertView
                    .findViewById(R.id.sort_list_title);

            convertView.setTag(holder);

        } else {
            holder = (CateViewHolder) convertView.getTag();
        }


        //加载图片
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The image loads on every bind, so a recycled row's old picture is replaced; display
        // options come from a new ImageLoaderPicture built on each call, and the listener adds
        // nothing beyond its defaults.
        imageLoader.displayImage(item.getCategoryImg(), holder.cover, new ImageLoaderPicture(getContext()).getDisplayOptions(), new SimpleImageLoadingListener());



        holder.title.setText(item.getCategoryName());

        return convertView;
    }
}
