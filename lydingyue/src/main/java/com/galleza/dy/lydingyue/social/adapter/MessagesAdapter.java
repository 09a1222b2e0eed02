/*
 * Binds each message to a row showing the sender's avatar and nick, a fixed action phrase chosen
 * by the message type, and the creation time. Rows are recycled through a Holder that caches the
 * four views. The phrase comes from a lookup table, and any type outside it falls back to the
 * first entry.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.social.modal.Message2;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Rows of "my messages": who did what (by the message type: share, comment on a collection, relay, collect, like)
 * and when.
 */
public class MessagesAdapter extends BaseArrayAdapter<Message2> {
    /**
     * Indexed by message type. Index 0, "给你发了消息", is also the phrase for any type that is out of
     * range.
     */
    private static final String[] ACTIONS = {"给你发了消息", "分享了你的文章", "评论了你的文集", "转发了你的分享", "收藏了你的文集", "赞了你的分享"};
    private final int layout;
    /**
     * One formatter per adapter, used only from getView. It prints month-day and 24-hour time
     * without a year.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public MessagesAdapter(Context context, int resource, List<Message2> objects) {
        super(context, resource, objects);
        // Kept so getView can inflate every row from the same layout id that was given to the base
        // adapter.
        this.layout = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Message2 item = getItem(position);
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layout, null);
            holder = new Holder();
            holder.head = (ImageView) convertView.findViewById(R.id.message_head);
            holder.name = (TextView) convertView.findViewById(R.id.message_name);
            holder.text = (TextView) convertView.findViewById(R.id.message_text);
            holder.date = (TextView) convertView.findViewById(R.id.message_date);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        if (item.getUser() != null) {
            ImageLoaderUtil.displayImage(item.getUser().getDisplayImage(), holder.head);
            holder.name.setText(item.getUser().getNick());
        }
        int type = item.getType();
        // Types 1 to 5 pick their own phrase, so type 3 gives "转发了你的分享". Type 0, a negative type,
        // or 6 and above all resolve to index 0.
        holder.text.setText(ACTIONS[type > 0 && type < ACTIONS.length ? type : 0]);
        // A missing time writes an empty string, so a recycled row does not keep the previous
        // message's date.
        holder.date.setText(item.getCreatedAt() == null ? "" : dateFormat.format(item.getCreatedAt()));
        return convertView;
    }

    static class Holder {
        ImageView head;
        TextView name;
        TextView text;
        TextView date;
    }
}
