/*
 * Shows a list of ArticleContent items as rows that hold only the article title, using the layout
 * passed to the constructor and a view holder so recycled rows skip findViewById.
 */
package com.galleza.dy.lydingyue.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.modal.ArticleContent;

import java.util.List;

public class ArticleAdapter extends BaseArrayAdapter<ArticleContent> {

	private int layoutId;
	public ArticleAdapter(Context context, int resource, List<ArticleContent> objects) {
		super(context, resource, objects);
		layoutId = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		TitleHolder holder;
		// A new row is inflated and gets its TitleHolder as the tag once; recycled rows reuse that
		// tag, so the layout must contain item_book_content_title.
		if(convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(layoutId, null);
			holder = new TitleHolder();
			holder.titleView = (TextView) view.findViewById(R.id.item_book_content_title);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (TitleHolder) view.getTag();
		}

		ArticleContent article = getItem(position);
		holder.titleView.setText(article.getTitle());

		return view;
	}

	public class TitleHolder {
		public TextView titleView;
	}
}
