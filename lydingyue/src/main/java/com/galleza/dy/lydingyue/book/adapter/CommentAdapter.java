/*
 * Lists comments as rows showing the comment text and its author, reusing rows through a
 * CommentHolder kept in the view tag. Unlike the other adapters here, it extends ArrayAdapter
 * directly.
 */
package com.galleza.dy.lydingyue.book.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.BookModal;

import java.util.List;

public class CommentAdapter extends ArrayAdapter<BookModal.CommentsEntity> {

	private int layoutId;
	public CommentAdapter(Context context, int resource, List<BookModal.CommentsEntity> objects) {
		super(context, resource, objects);
		layoutId = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		CommentHolder holder;
		BookModal.CommentsEntity comment = getItem(position);
		if(convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(layoutId, null);
			holder = new CommentHolder();
			holder.contentView = (TextView) view.findViewById(R.id.item_book_phrase_content);
			holder.authorView = (TextView) view.findViewById(R.id.item_book_phrase_author);
			holder.authorLine = view.findViewById(R.id.item_book_phrase_author_line);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CommentHolder) view.getTag();
		}

		holder.contentView.setText(comment.getContent());
		holder.authorView.setText(comment.getAuthor());

		// An empty or null author hides the author line with INVISIBLE, which keeps its space in
		// the layout. Both branches are needed because a recycled row may have been hidden for an
		// earlier comment.
		if(TextUtils.isEmpty(comment.getAuthor())) {
			holder.authorLine.setVisibility(View.INVISIBLE);
		} else {
			holder.authorLine.setVisibility(View.VISIBLE);
		}

		return view;
	}

	public class CommentHolder {
		public TextView contentView;
		public TextView authorView;
		public View authorLine;
	}
}
