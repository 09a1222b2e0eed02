/*
 * Binds MinUser items into user_list_item rows showing avatar, nickname and intro. The looked-up
 * views are kept in a UserViewHolder stored as the row's tag.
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
import com.galleza.dy.lydingyue.social.modal.MinUser;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

import java.util.List;

public class UserListAdapter extends BaseArrayAdapter<MinUser>{

    public UserListAdapter(Context context, int resource, List<MinUser> objects) {
        super(context, resource, objects);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MinUser item = getItem(position);
        UserViewHolder holder;

        // Recycled rows reuse the holder from their tag, so findViewById runs only once per
        // inflated row.
        if(convertView == null){
            holder= new UserViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.user_list_item,null);
            holder.head = (ImageView) convertView.findViewById(R.id.user_list_head);
            holder.name = (TextView) convertView.findViewById(R.id.user_list_name);
            holder.intro=(TextView) convertView.findViewById(R.id.user_list_intro);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }

        ImageLoaderUtil.displayImage(item.getDisplayImage(),holder.head);
        holder.name.setText(item.getNick());

        // An empty intro is hidden with GONE, and a non-empty one is made visible again. This is
        // needed because a recycled row may still carry the previous user's hidden state.
        if(TextUtils.isEmpty(item.getIntro())) {
            holder.intro.setVisibility(View.GONE);
        } else {
            holder.intro.setVisibility(View.VISIBLE);
            holder.intro.setText(item.getIntro());
        }
        return convertView;
    }

    public class UserViewHolder{
        public ImageView head;
        public TextView name;
        public TextView intro;
    }
}
