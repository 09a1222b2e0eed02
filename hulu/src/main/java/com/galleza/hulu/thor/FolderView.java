/*
 * Compound view that inflates the folder info layout into itself. It exposes the cover, name,
 * intro, user avatar, user name and user description views as public fields for callers to fill.
 * Every constructor runs initViews, so the fields are set once construction returns.
 */
package com.galleza.hulu.thor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;

public class FolderView extends RelativeLayout {

	public SimpleDraweeView coverView;
	public TextView nameView;
	public TextView introView;
	public SimpleDraweeView userHeaderView;
	public TextView userView;
	public TextView userDescribeView;


	public FolderView(Context context) {
		super(context);
		initViews(context);
	}

	public FolderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public FolderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	private void initViews(Context context) {
		// Inflating with this as root attaches the layout directly to this RelativeLayout before
		// the lookups below.
		View.inflate(context, R.layout.view_folder_info, this);

		coverView = (SimpleDraweeView) findViewById(R.id.iv_folder_cover);
		nameView = (TextView) findViewById(R.id.tv_folder_name);
		introView = (TextView) findViewById(R.id.tv_folder_intro);
		userHeaderView = (SimpleDraweeView) findViewById(R.id.iv_folder_user_header);
		userView = (TextView) findViewById(R.id.tv_folder_user);
		userDescribeView = (TextView) findViewById(R.id.tv_folder_user_describe);

	}
}
