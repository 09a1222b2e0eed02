/*
 * Shows related books as tiles with a cover, a name and a second line, taking each row's data from
 * the Magazine inside a BookInfo. Rows are reused through a RelatedBookHolder tag, and the cover
 * index and line count are chosen for each item from its resource type.
 */
package com.galleza.dy.lydingyue.book.adapter;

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
import com.galleza.dy.lydingyue.book.c.BookInfo;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;

import java.util.List;

public class RelatedBookAdapter extends BaseArrayAdapter<BookInfo> {

	private int layoutId;
	public RelatedBookAdapter(Context context, int resource, List<BookInfo> objects) {
		super(context, resource, objects);
		layoutId = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		RelatedBookHolder holder;
		if(convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(layoutId, null);
			holder = new RelatedBookHolder();
			holder.cover = (ImageView) view.findViewById(R.id.item_book_relate_cover);
			holder.name = (TextView) view.findViewById(R.id.item_book_relate_name);
			holder.author = (TextView) view.findViewById(R.id.item_book_relate_author);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (RelatedBookHolder) view.getTag();
		}
		BookInfo book = getItem(position);
        Magazine magazine = book.getMagazine();
		String coverUrl;
		if(magazine.getResourceType() == 1) {
			coverUrl = magazine.getCoverPicList()[1];
		} else {
			coverUrl = magazine.getCoverPicList()[0];
		}

		// Line limits are reset on every bind because a recycled row keeps whatever limits its
		// previous item set.
		holder.name.setMaxLines(2);
		holder.name.setText(magazine.getResourceName());
		// Holds the parser's summary: year and issue for type 1, the author string otherwise. Type
		// 2 gets two lines for it and all other types get one.
		holder.author.setText(magazine.getSummary());

		if(magazine.getResourceType() == 2) {
			holder.author.setLines(2);
		} else {
			holder.author.setLines(1);
		}

		ImageLoader.getInstance().displayImage(coverUrl, holder.cover, new ImageLoaderPicture(getContext()).getDisplayOptions(), new SimpleImageLoadingListener());

		return view;
	}

	public class RelatedBookHolder {
		public ImageView cover;
		public TextView name;
		public TextView author;
	}
}
