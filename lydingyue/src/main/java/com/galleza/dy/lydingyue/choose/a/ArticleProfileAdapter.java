/*
 * List adapter that shows each ArticleProfile as a row with title, author, summary and an optional
 * cover image. It uses the view-holder pattern so recycled rows skip layout inflation and view
 * lookups.
 */
package com.galleza.dy.lydingyue.choose.a;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.social.modal.ArticleProfile;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

import java.util.List;

public class ArticleProfileAdapter extends BaseArrayAdapter<ArticleProfile> {
	public ArticleProfileAdapter(Context context, int vRes, List<ArticleProfile> articles) {
		super(context, vRes, articles);
	}

	@Override
	public @NonNull
	View getView(int position, View convertView, ViewGroup parent) {
		ArticleProfile articleProfile = getItem(position);
		ViewHolder holder;
		// A fresh row is inflated without a parent, and its child views are looked up once and
		// stored in a holder tagged onto the row; a recycled row gets its holder back from the
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_choose_two_article, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.item_choose_two_article_title_tv);
			holder.authorView = (TextView) convertView.findViewById(R.id.item_choose_two_article_author_tv);
			holder.coverView = (ImageView) convertView.findViewById(R.id.item_choose_two_article_cover_im);
			holder.summaryView = (TextView) convertView.findViewById(R.id.item_choose_two_article_summary_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleView.setText(articleProfile.getTitle());
		holder.authorView.setText(articleProfile.getAuthor());
		// Visibility is set on both branches because a recycled row may still be hidden from an
		// earlier article without a cover; the image is requested at a target size of 720 by 346.
		if (TextUtils.isEmpty(articleProfile.getCoverImage())) {
			holder.coverView.setVisibility(View.GONE);
		} else {
			ImageLoaderUtil.displayImage(articleProfile.getCoverImage(), new ImageSize(720, 346), 0, holder.coverView);
			holder.coverView.setVisibility(View.VISIBLE);
		}
		holder.summaryView.setText(articleProfile.getSummary());

		return convertView;
	}

	public class ViewHolder {
		public TextView titleView;
		public TextView authorView;
		public ImageView coverView;
		public TextView summaryView;
	}


}
