/*
 * Opens the tapped article of a cover page, turning the list position into an index into the
 * cover's article list.
 */
package com.galleza.dy.lydingyue.choose.a;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.article.ui.ArticleLauncher;
import com.galleza.dy.lydingyue.home.bean.ChooseCover;
import com.galleza.dy.lydingyue.social.modal.ArticleProfile;

class CoverItemClickListener implements AdapterView.OnItemClickListener {
	final ChoosePagerAdapter adapter;
	final ChooseCover cover;
	CoverItemClickListener(ChoosePagerAdapter adapter, ChooseCover cover) {
		this.adapter = adapter;
		this.cover = cover;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Leading header rows are subtracted: with a description, position 3 gives index 1. A
		// negative index means a header was tapped, and nothing opens.
		int index;
		if (!TextUtils.isEmpty(cover.getDescription())) {
			index = position - 2;
		} else {
			index = position - 1;
		}
		if (index >= 0) {
			ArticleProfile article = cover.getArticles().get(index);
			ArticleLauncher.startArticleFromProfile(adapter.activity, article, cover.getResourceLogo());
		}
	}
}
