/*
 * Binds ArticleProfile items into item_theme_article rows showing each article's title and
 * resource name. Each bind attaches a fresh CollectClickListener to the collect button and an
 * ArticleClickListener2 to the whole row. Both hold the row's current item, so a recycled row
 * always acts on the article it now shows.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.social.modal.ArticleProfile;

import java.util.List;

public class ArticleAdapter extends BaseArrayAdapter<ArticleProfile> {


    public ArticleAdapter(Context context, int resource, List<ArticleProfile> objects) {
        super(context, resource, objects);
    }

    @Override

        public View getView(int position, View convertView, ViewGroup parent) {
            final ArticleProfile item = getItem(position);
            ArticleViewHolder holder;

            // A row is inflated only when the list offers no view to recycle. Its child views are
            // kept in an ArticleViewHolder stored as the view's tag, so later binds of that view
            // skip findViewById.
            if (convertView == null) {
                holder = new ArticleViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_theme_article, null);
                holder.title = (TextView) convertView.findViewById(R.id.tv_item_theme_article_name);
                holder.magazineName = (TextView) convertView.findViewById(R.id.tv_item_theme_article_magazine_name);
                holder.collectButton = convertView.findViewById(R.id.bt_item_fss_theme_article_collect);
                convertView.setTag(holder);
            } else {
                holder = (ArticleViewHolder) convertView.getTag();
            }

            holder.title.setText(item.getTitle());
            holder.magazineName.setText(item.getResourceName());
            holder.collectButton.setOnClickListener(new CollectClickListener(ArticleAdapter.this,item));
            convertView.setOnClickListener(new ArticleClickListener2(ArticleAdapter.this,item));
            return convertView;
        }

    public class ArticleViewHolder {
        public TextView title;
        public TextView magazineName;
        public View collectButton;
    }
}
