/*
 * Custom LinearLayout that inflates a two-tab header with a triangle cursor and moves the cursor
 * between the two halves of the screen when a tab is picked, with no pager involved. The
 * constructor places the cursor under the first tab from the bitmap and screen widths, then wires
 * each tab label to selectTab. selectTab animates the cursor, updates tab selection and reports
 * the change through the callback given to setCallback.
 */
package com.galleza.dy.lydingyue.view.xtag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;

public class TagSlideLogin extends LinearLayout {
	private Context context;
	private View root;
	private View tagBar;
	private ImageView cursor;
	private TextView tab1;
	private TextView tab2;
	private TextView tab3;
	private LayoutInflater inflater;
	private int cursorOffset = 0;
	/**
	 * Last selected tab; it decides where the next cursor animation starts.
	 */
	private int currentTab = 0;
	private int cursorWidth;
	private TagSlideLoginCallback callback;
	/**
	 * Full screen width in pixels; each tab spans half of it.
	 */
	private int screenWidth;

	public void setCallback(TagSlideLoginCallback callback){
		this.callback=callback;
	}
	public interface TagSlideLoginCallback {
		public void onFirstTabSelected();
		public void onSecondTabSelected();
	}
	
	public class TagLoginTabClickListener implements OnClickListener {
		private int tabIndex = 0;

		public TagLoginTabClickListener(int i) {
			tabIndex = i;
		}

		@Override
		public void onClick(View v) {
			selectTab(tabIndex);
		}
	}

	public TagSlideLogin(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		root = inflater.inflate(R.layout.tag_slide_login, null);
		tagBar = root.findViewById(R.id.tag_bar);

		initCursor();
		initTabs();

		addView(root);
	}

	private void initTabs() {
		tab1 = (TextView) root.findViewById(R.id.text1);
		tab2 = (TextView) root.findViewById(R.id.text2);
		tab1.setOnClickListener(new TagLoginTabClickListener(0));
		tab2.setOnClickListener(new TagLoginTabClickListener(1));
		tab1.setSelected(true);
	}


	/** 初始化光标 **/
	private void initCursor() {
		cursor = (ImageView) root.findViewById(R.id.cursor); // 获取指针图片
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.tag_triangle); // 获取指针图片的宽度
		cursorWidth = bmp.getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(dm);
		screenWidth = dm.widthPixels;
		// Centres the cursor inside the left half of the screen: a 1080px screen and a 40px cursor
		// give (540 - 40) / 2 = 250.
		cursorOffset = ((screenWidth / 2) - cursorWidth) / 2;
		Matrix matrix = new Matrix(); // 设置指针图片的偏移
		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix);
	}
	
	/**
	 * Moves the cursor from the current tab's position to the position of tabIndex. Offsets are
	 * relative to the cursor's resting place, so halfWidth puts it under the second tab. Only
	 * switches between tabs 0 and 1 update selection and call the callback.
	 */
	public void selectTab(int tabIndex) {
		int halfWidth = screenWidth / 2;
		int fullWidth = halfWidth * 2;
		
		Animation animation = null;
		switch (tabIndex) {
		case 0:
			if (currentTab == 1) {
				animation = new TranslateAnimation(halfWidth, 0, 0, 0);
				tab1.setSelected(true);
				tab2.setSelected(false);
				callback.onFirstTabSelected();
			} else if (currentTab == 2) {
				animation = new TranslateAnimation(fullWidth, 0, 0, 0);
			}
			break;
		case 1:
			if (currentTab == 0) {
				animation = new TranslateAnimation(0, halfWidth, 0, 0);
				tab1.setSelected(false);
				tab2.setSelected(true);
				callback.onSecondTabSelected();
			} else if (currentTab == 2) {
				animation = new TranslateAnimation(fullWidth, halfWidth, 0,
						0);
			}
			break;
		case 2:
			if (currentTab == 0) {
				animation = new TranslateAnimation(cursorOffset, fullWidth,
						0, 0);
			} else if (currentTab == 1) {
				animation = new TranslateAnimation(halfWidth, fullWidth, 0,
						0);
			}
			break;
		}
		// No animation is built when tabIndex equals currentTab or lies outside 0 to 2, so a
		// repeat tap changes nothing, not even currentTab.
		if (animation != null) {
			currentTab = tabIndex;
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);
		}
	}
}
