/*
 * Builds a list of magazine groups, each row showing a group title and a horizontal strip of that
 * group's magazines. getView binds the title to a GroupTitleClickListener for the group shown. It
 * reuses one TakeMagazineAdapter per group ID, kept in a map for the adapter's lifetime, so a
 * group scrolled back into view gets the same inner adapter again. When a MySwipeRefreshLayout is
 * supplied, it is handed to each horizontal strip through setShieldSwipeRefreshLayout.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.MagazineGroup;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.mylistview.HorizontalListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MagazineGroupAdapter extends BaseArrayAdapter<MagazineGroup>{
	
	private List<MagazineGroup> groups;
	private int layoutId;
	/**
	 * Keyed by group ID, and entries are never removed. Two groups sharing an ID therefore share
	 * the first adapter created, along with that adapter's resource list.
	 */
	private Map<String,TakeMagazineAdapter> magazineAdapters;
	private MySwipeRefreshLayout swipeRefreshLayout;

	public MagazineGroupAdapter(Context context, int layoutId,
			List<MagazineGroup> groups,MySwipeRefreshLayout swipeRefreshLayout) {
		super(context, layoutId, groups);
		this.layoutId = layoutId;
		this.groups = groups;
		this.swipeRefreshLayout=swipeRefreshLayout;
		magazineAdapters = new HashMap<String, TakeMagazineAdapter>();
	}
	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Position 0 gives type 0, the last position gives 1 and any other gives 2. With a single
		// group, position 0 returns 0 because the first check wins. Every result stays below the
		// count of 3 declared above.
		if(position==0)
			return 0;
		else if(position==groups.size()-1)
			return 1;
		else
			return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MagazineGroup group = getItem(position);
		if (convertView == null) {
			if(position==groups.size()-1){
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_find_view_no_volume, null);
			}else{
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_find_view_no_volume, null);
			}
		}
		
		// A fresh listener is built on every bind because a recycled row may now show a different
		// group.
		GroupTitleClickListener listener =new GroupTitleClickListener(this,group);
		TextView groupTitleView = (TextView) convertView.findViewById(R.id.find_group_title);
		groupTitleView.setOnClickListener(listener);
		HorizontalListView magazineListView = (HorizontalListView) convertView.findViewById(R.id.find_group_list);
		groupTitleView.setText(group.getGroupName());
		// Looking up the cache before creating an adapter keeps one inner adapter per group ID
		// across rebinds of recycled rows.
		TakeMagazineAdapter adapter = magazineAdapters.get(group.getGroupID());
		if (adapter == null) {
			adapter = new TakeMagazineAdapter(getContext(), R.layout.item_find_magazine,
					group.getResourceList());
			magazineAdapters.put(group.getGroupID(), adapter);
		}
		magazineListView.setAdapter(adapter);
		// With no refresh layout supplied, the strip is left without one.
		if(swipeRefreshLayout!=null){
			magazineListView.setShieldSwipeRefreshLayout(swipeRefreshLayout);
		}
		return convertView;
	}


}
