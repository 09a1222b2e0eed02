/*
 * Lists article titles and marks one row as selected. The selected index is fixed at construction
 * and has no setter, so showing a different selection needs a new adapter.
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

public class ArticleReaderAdapter extends BaseArrayAdapter<ArticleContent> {

	private int selectedIndex;
	private int layoutId;
	public ArticleReaderAdapter(Context context, int resource, List<ArticleContent> objects, int selected) {
		super(context, resource, objects);
		layoutId = resource;
		selectedIndex = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ChapterHolder holder;
		if(convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(layoutId, null);
			holder = new ChapterHolder();
			holder.titleView = (TextView) view.findViewById(R.id.item_reader_content_title);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ChapterHolder) view.getTag();
		}

		ArticleContent article = getItem(position);
		holder.titleView.setText(article.getTitle());

		// Set on every bind, to true or false, because a recycled row may still carry the selected
		// state from the position it showed before.
		holder.titleView.setSelected(position == selectedIndex);

		return view;
	}

	public class ChapterHolder {
		public TextView titleView;
	}
}
