/*
 * Binds RecArticles items to item_choose_article rows, reusing inflated views through a ViewHolder
 * stored as the view tag. Each row shows the cover when one exists, the title, the summary and an
 * author line with a fallback name.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.modal.RecArticles;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

import java.util.List;

public class ArticleChooseAdapter extends BaseArrayAdapter<RecArticles> {

    public ArticleChooseAdapter(BaseActivity context,
                                int resource, List<RecArticles> listData) {
        super(context, resource, listData);
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    public class ViewHolder {
        public ImageView cover;
        public TextView title;
        public TextView summary;
        public TextView author;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RecArticles item = getItem(position);

        final ViewHolder holder;
        // convertView is null only for a fresh row; a recycled row already carries its holder in
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_choose_article, null);

            holder.cover = (ImageView) convertView.findViewById(R.id.im_item_choose_article_cover);
            holder.title = (TextView) convertView.findViewById(R.id.tv_item_choose_article_title);
            holder.summary = (TextView) convertView.findViewById(R.id.tv_item_choose_article_summary);
            holder.author = (TextView) convertView.findViewById(R.id.tv_item_choose_article_author);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Visibility is set in both branches because a recycled row may still show the previous
        // item's cover; covers are requested at 940 by 460.
        if (!TextUtils.isEmpty(item.getArticleProfile().getCoverImage())) {
            holder.cover.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(item.getArticleProfile().getCoverImage(), new ImageSize(940, 460), 0, holder.cover);

        } else {
            holder.cover.setVisibility(View.GONE);
        }
        holder.title.setText(item.getArticleProfile().getTitle());

        holder.summary.setText(item.getArticleProfile().getSummary());

        // An empty or null author shows "编辑部" after the "作者 " prefix.
        holder.author.setText("作者 " + (TextUtils.isEmpty(item.getAuthor()) ? "编辑部" : item.getAuthor()));


        // Each bind creates two handler objects for this adapter and item; getView keeps no
        // reference to them.
        new AddLikeResponseHandler(this, item);

        new RemoveLikeResponseHandler(this, item);

        return convertView;
    }
}
