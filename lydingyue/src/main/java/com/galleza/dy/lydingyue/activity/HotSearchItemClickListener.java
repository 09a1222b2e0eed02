/*
 * Returns the tapped hot-search word to the activity that started HotSearchActivity, then closes
 * it.
 */
package com.galleza.dy.lydingyue.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HotSearchItemClickListener implements AdapterView.OnItemClickListener {
	final HotSearchActivity hotSearchActivity;

	HotSearchItemClickListener(HotSearchActivity hotSearchActivity) {
		this.hotSearchActivity = hotSearchActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The word is read from the row's tag rather than the adapter, so every row view must
		// carry a HotSearchActivity.ViewHolder as its tag.
		HotSearchActivity.ViewHolder vh = (HotSearchActivity.ViewHolder) view.getTag();
		String word = vh.nameView.getText().toString();
		Intent intent = new Intent();
		intent.putExtra("word", word);
		// The caller gets RESULT_OK with the word under the "word" extra.
		hotSearchActivity.setResult(Activity.RESULT_OK, intent);
		hotSearchActivity.finish();
	}
}
