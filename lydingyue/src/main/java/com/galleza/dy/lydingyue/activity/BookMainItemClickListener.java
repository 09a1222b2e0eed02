/*
 * Opens a new BookMainActivity for the Magazine at the tapped position, read from the adapter.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.modal.Magazine;

class BookMainItemClickListener implements AdapterView.OnItemClickListener {
	final BookMainActivity bookMainActivity;

	BookMainItemClickListener(BookMainActivity bookMainActivity) {
		this.bookMainActivity = bookMainActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Magazine resource = (Magazine) parent.getAdapter().getItem(position);
		// A null item leaves the tap without effect.
		if (resource != null)
			BookMainActivity.start(bookMainActivity, resource);
	}
}
