/*
 * Pages through a list of ChooseCover items. For each page it builds a CoverListView whose rows
 * are the cover's articles, sets the cover view on the list and adds an optional description
 * header above them. Each page gets its own item-click listener, which opens an article, and a
 * scroll listener, which reports through pageChangeListener whether the cover or the catalog is in
 * view.
 */
package com.galleza.dy.lydingyue.choose.a;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.choose.ui.ChooseActivity;
import com.galleza.dy.lydingyue.choose.ui.ChooseCoverViewFactory;
import com.galleza.dy.lydingyue.choose.ui.CoverListView;
import com.galleza.dy.lydingyue.home.bean.ChooseCover;

import java.util.ArrayList;

public class ChoosePagerAdapter extends PagerAdapter {
	private ArrayList<ChooseCover> covers;
	ChooseActivity activity;
	/**
	 * Package-private so CoverScrollListener can read it; it may stay null, in which case the
	 * scroll position is not reported.
	 */
	ViewPager.OnPageChangeListener pageChangeListener;
	private View lastDestroyedView;

	public ChoosePagerAdapter(ChooseActivity activity, ArrayList<ChooseCover> covers) {
		this.covers = covers;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return covers.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		lastDestroyedView = view;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// instantiateItem returns the page's root view itself, so an identity comparison is
		// enough.
		return view == o;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ChooseCover cover = covers.get(position);
		View view = LayoutInflater.from(activity).inflate(R.layout.item_choose_vertical, null);
		CoverListView listView = (CoverListView) view.findViewById(R.id.choose_vertical_lv);
		ArticleProfileAdapter adapter = new ArticleProfileAdapter(activity, R.layout.item_choose_two_article, covers.get(position).getArticles());
		listView.setAdapter(adapter);
		View headerCover = ChooseCoverViewFactory.inflateCoverItem(activity, cover);
		listView.setCover(headerCover);
		// Header count matters: CoverItemClickListener subtracts two leading rows when a
		// description exists and one otherwise, so any header added or removed here must be
		// matched there.
		if (!TextUtils.isEmpty(cover.getDescription())) {
			headerCover = LayoutInflater.from(activity).inflate(R.layout.item_choose_vertical_two_list_header, listView, false);
			TextView coverDescription = (TextView) headerCover.findViewById(R.id.tv_item_choose_vertical_two_list_header);
			coverDescription.setText(cover.getDescription());
			listView.addHeaderView(headerCover);
		}
		container.addView(view);
		listView.setOnItemClickListener(new CoverItemClickListener(this, cover));
		listView.setOnScrollListener(new CoverScrollListener(this, listView));
		return view;
	}
	public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}
}
