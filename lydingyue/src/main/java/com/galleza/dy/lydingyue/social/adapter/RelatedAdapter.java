/*
 * Shows collections as rows with cover, name, author and intro. When the adapter is built with
 * ranked true, each row also shows a rank taken from its list position. Views are cached in a
 * Holder on the row's tag. Every bind replaces the row's click listener, so a tap always opens the
 * collection of the item bound last.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.social.activity.FSSMainActivity;
import com.galleza.dy.lydingyue.social.modal.CollectionDetail;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

import java.util.List;

/**
 * Rows of collections (cover, name, author, article count), optionally ranked; a tap opens the
 * collection.
 */
public class RelatedAdapter extends BaseArrayAdapter<CollectionDetail> {
    private final int layout;
    /**
     * Fixed for the adapter's lifetime and decides whether the rank view is shown on every row.
     */
    private final boolean ranked;

    public RelatedAdapter(Context context, int resource, List<CollectionDetail> objects, boolean ranked) {
        super(context, resource, objects);
        this.layout = resource;
        this.ranked = ranked;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CollectionDetail item = getItem(position);
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, null);
            holder = new Holder();
            holder.rank = (TextView) convertView.findViewById(R.id.related_rank);
            holder.cover = (ImageView) convertView.findViewById(R.id.related_cover);
            holder.name = (TextView) convertView.findViewById(R.id.related_name);
            holder.author = (TextView) convertView.findViewById(R.id.related_author);
            holder.count = (TextView) convertView.findViewById(R.id.related_count);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The rank text is written even when the rank is hidden. It is one-based, so position 0
        // shows "1" and position 9 shows "10".
        holder.rank.setVisibility(ranked ? View.VISIBLE : View.GONE);
        holder.rank.setText(String.valueOf(position + 1));
        // An empty or null cover URL sets the local placeholder explicitly. This also replaces any
        // image left on a recycled row.
        if (TextUtils.isEmpty(item.getCollection().getCoverImage())) {
            holder.cover.setImageResource(R.drawable.t_ic_fss_main_img);
        } else {
            ImageLoaderUtil.displayImage(item.getCollection().getCoverImage(), holder.cover);
        }
        holder.name.setText(item.getCollection().getName());
        // A missing owner writes an empty string rather than skipping the view, so a recycled row
        // does not show the previous author.
        holder.author.setText(item.getOwner() == null ? "" : "by " + item.getOwner().getNick());
        // The view cached as count receives the collection's intro text.
        holder.count.setText(item.getCollection().getIntro());
        // A new listener is set on every bind and captures this item. A recycled row therefore
        // opens its current collection, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The collection object itself is passed, with null as the third argument.
                FSSMainActivity.startWithFolder(getContext(), item.getCollection(), null);
            }
        });
        return convertView;
    }

    static class Holder {
        TextView rank;
        ImageView cover;
        TextView name;
        TextView author;
        TextView count;
    }
}
