/*
 * Renders article contents in two row styles chosen by each item's type: type 0 shows only a
 * column title, while type 1 shows a title, a compacted summary and an author. getItemViewType
 * returns that type and getViewTypeCount declares two, so the list hands getView a recycled row
 * only from an item of the same type. That is why the layout inflated for a reused convertView
 * always matches the item being bound.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.ArticleContent;
import com.galleza.dy.lydingyue.util.AppUtils;

import java.util.List;

public class ArticleContentAdapter extends BaseArrayAdapter<ArticleContent> {

    public ArticleContentAdapter(Context context, int resource, List<ArticleContent> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleContent content = getItem(position);
        ViewHolder holder = null;
        // Types must be 0 or 1, matching the two declared view types; no layout is inflated for
        // any other value.
        if (convertView == null) {
            switch (content.getType()) {
                case 0:
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.content_itme_column, null);
                    break;
                case 1:
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.content_itme, null);
                    break;

            }
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The holder's views are looked up again on every bind, whether the row was just inflated
        // or reused.
        switch (content.getType()) {
            case 0:
                holder.title = (TextView) convertView.findViewById(R.id.column_title);
                holder.title.setText(content.getTitle());
                break;
            case 1:
                holder.title = (TextView) convertView.findViewById(R.id.content_title);
                holder.notice = (TextView) convertView.findViewById(R.id.content_notice);
                holder.author = (TextView) convertView.findViewById(R.id.content_item_article_author);
                holder.title.setText(content.getTitle());
                holder.notice.setText(AppUtils.compactText(content.getSummary()));
                String author = content.getAuthor();
                // A null or empty author falls back to the editorial-office default, so a null
                // author is shown as 作者 编辑部.
                if (TextUtils.isEmpty(author)) {
                    author = "编辑部";
                }
                holder.author.setText("作者 " + author);
                break;

        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        ArticleContent content = getItem(position);
        return content.getType();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public class ViewHolder {
        public TextView title;
        public TextView notice;
        public TextView author;
    }
}
