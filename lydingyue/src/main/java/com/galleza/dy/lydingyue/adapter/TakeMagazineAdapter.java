/*
 * Renders magazines with a cover image and a name, plus a summary when showSummary is on. A tap on
 * either the cover or the name goes to a TakeMagazineClickListener, which opens that magazine.
 * MagazineGroupAdapter keeps one instance of it per group, inside each horizontal strip. getView
 * always inflates item_find_magazine, whatever layout id was passed in.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.TakeMagazine;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;

import java.util.List;

public class TakeMagazineAdapter extends BaseArrayAdapter<TakeMagazine>{

	private int layoutId;
	private List<TakeMagazine> magazines;
	/**
	 * Defaults to false; only the four-argument constructor can turn it on.
	 */
	private boolean showSummary = false;
	
	public TakeMagazineAdapter(Context context, int layoutId,
			List<TakeMagazine> magazines) {
		super(context, layoutId, magazines);
		this.layoutId = layoutId;
		this.magazines = magazines;
	}
	
	public TakeMagazineAdapter(Context context, int layoutId,
			List<TakeMagazine> magazines, boolean showSummary) {
		super(context, layoutId, magazines);
		this.layoutId = layoutId;
		this.magazines = magazines;
		this.showSummary = showSummary;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TakeMagazine magazine = getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_find_magazine, null);
		}
		
		ImageView magazineCoverImg = (ImageView) convertView.findViewById(R.id.find_magazine_cover);
		TextView magazineTitleView = (TextView) convertView.findViewById(R.id.find_group_item_title);
		// The summary view is made visible and filled only in summary mode. Otherwise it keeps
		// whatever visibility the layout declares.
		if (showSummary) {
			TextView magazineSummaryView = (TextView) convertView.findViewById(R.id.find_group_item_number);
			magazineSummaryView.setVisibility(View.VISIBLE);
			magazineSummaryView.setText(magazine.getSummary());
		}
		magazineTitleView.setText(magazine.getResourceName());
		String url;
		// Resource type 1 splits the cover string on commas and uses the second entry, so it needs
		// at least one comma; any other type uses the whole string.
		if(magazine.getResourceType()==1){
			String[] urlList = magazine.getCoverPicList().split(",");
			url= urlList[1];
		}else{
			url= magazine.getCoverPicList();
		}
		ImageLoader.getInstance().displayImage(url, magazineCoverImg,new ImageLoaderPicture(getContext()).getCoverOptions(), new SimpleImageLoadingListener());
		// One listener per bind is shared by the cover and the title, and it holds the magazine
		// this row now shows.
		TakeMagazineClickListener listener = new TakeMagazineClickListener(this, magazine);
		magazineCoverImg.setOnClickListener(listener);
		magazineTitleView.setOnClickListener(listener);
		return convertView;
	}


}
