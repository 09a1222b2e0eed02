/*
 * Custom LinearLayout that inflates a tab bar with a sliding cursor image above a ViewPager, and
 * keeps the cursor, the tab selection and the pager in step. The constructor measures the cursor
 * bitmap and the screen width to place the cursor under the first tab of a centred 208dp bar, then
 * wires the two tab labels to switch pages. bindPages is called afterwards to attach the page
 * views and the callback. Tab clicks only change the pager's page; the page-change listener then
 * animates the cursor, toggles tab selection and notifies the callback. showTagBar and hideTagBar
 * slide the bar vertically by 35dp.
 */
package com.galleza.dy.lydingyue.view.xtag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.galleza.dy.lydingyue.util.AppUtils;

import java.util.List;

public class TagSlide extends LinearLayout {
	private Context context;
	private View root;
	private View tagBar;
	private ImageView cursor;
	private TextView tab1;
	private TextView tab2;
	private TextView tab3;
	private LayoutInflater inflater;
	private ViewPager pager;
	private List<View> pageViews;
	/**
	 * Left x in pixels of the cursor under the first tab, set once by initCursor; it is also the
	 * start x when animating from tab 0 to tab 2.
	 */
	private int cursorOffset = 0;
	/**
	 * Page index last reported to onPageSelected; it picks the start point of the next cursor
	 * animation.
	 */
	private int currentTab = 0;
	/**
	 * Tab bar width in pixels (208dp); each of the two tabs spans half of it.
	 */
	private int tabBarWidth;
	private int cursorWidth;
	private TagSlideCallback callback;

	public interface TagSlideCallback {
		public void onFirstTabSelected();
		public void onSecondTabSelected();
	}
	
	/**
	 * Switches the pager to a fixed page index; the cursor and tab states follow through
	 * TagPageChangeListener.
	 */
	public class TagTabClickListener implements OnClickListener {
		private int tabIndex = 0;

		public TagTabClickListener(int i) {
			tabIndex = i;
		}

		@Override
		public void onClick(View v) {
			pager.setCurrentItem(tabIndex);
		}
	}

	/**
	 * Adapter over a fixed list of page views: each page is added to the pager when instantiated
	 * and removed on destroy, and the view itself is the key that isViewFromObject checks. Pager
	 * state is not saved or restored.
	 */
	public class TagPagerAdapter extends PagerAdapter {
		public List<View> pages;

		public TagPagerAdapter(List<View> pages) {
			this.pages = pages;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position), 0); // 使用addView()
			return pages.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	public class TagPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Read when the listener is created, so tabBarWidth must already be set, which the
		 * constructor does before bindPages can run. For an odd width fullWidth drops the
		 * remainder: 417 gives 208 and 416.
		 */
		int halfWidth = tabBarWidth / 2;
		int fullWidth = halfWidth * 2;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int i) {
			Animation animation = null;

			// Offsets are relative to the cursor's resting place: 0 keeps it under the first tab
			// and halfWidth puts it under the second. Only moves between pages 0 and 1 change tab
			// selection and call the callback.
			switch (i) {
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
			currentTab = i;
			// Fill-after holds the cursor at the end point, since a view animation does not move
			// the view itself.
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursor.startAnimation(animation);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	public TagSlide(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Inflated without a parent and added as this layout's single child at the end of the
		// constructor.
		root = inflater.inflate(R.layout.tag_slide, null);
		tagBar = root.findViewById(R.id.tag_bar);

		initCursor();
		initTabs();

		addView(root);
	}

	private void initTabs() {
		tab1 = (TextView) root.findViewById(R.id.text1);
		tab2 = (TextView) root.findViewById(R.id.text2);
		tab1.setOnClickListener(new TagTabClickListener(0));
		tab2.setOnClickListener(new TagTabClickListener(1));
		tab1.setSelected(true);
	}

	/**
	 * Stores the callback used on page changes and attaches the pages. The listener is added last,
	 * so the initial setCurrentItem(0) triggers no cursor animation or callback.
	 */
	public void bindPages(List<View> pages, TagSlideCallback callback) {
		this.callback = callback;
		pager = (ViewPager) root.findViewById(R.id.vPager); // 得到viewpager对象
		pageViews = pages; // 把页面存入list
		pager.setAdapter(new TagPagerAdapter(pageViews)); // 设置viewpager的适配器
		pager.setCurrentItem(0); // 设置当前显示页面是0#
		pager.addOnPageChangeListener(new TagPageChangeListener()); // 新加的页面切换响应
	}

	/** 初始化光标 **/
	private void initCursor() {
		cursor = (ImageView) root.findViewById(R.id.cursor); // 获取指针图片
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.tag_line); // 获取指针图片的宽度
		cursorWidth = bmp.getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(dm);
		int screenWidth = dm.widthPixels; // 屏幕的宽
		tabBarWidth = AppUtils.dpToPx(208); // tab栏的宽度,单位是dp
		// Centres the cursor within the first half of the bar, then adds the bar's margin from the
		// screen edge. Example: a 1080px screen, 624px bar and 100px cursor give (312 - 100) / 2 =
		// 106, plus (1080 - 624) / 2 = 228, so 334.
		cursorOffset = ((tabBarWidth / 2) - cursorWidth) / 2;
		cursorOffset += (screenWidth - tabBarWidth) / 2; // 居中处理
		Matrix matrix = new Matrix(); // 设置指针图片的偏移
		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix);
	}
	
	/**
	 * Slides the tag bar down from 35dp above into its normal place over 200ms; fill-after holds
	 * it there.
	 */
	public void showTagBar() {
		TranslateAnimation show = new TranslateAnimation(0, 0, -AppUtils.dpToPx(35), 0);
		show.setFillAfter(true);
		show.setDuration(200);
		tagBar.startAnimation(show);
		
	}
	
	/**
	 * Slides the tag bar up by 35dp over 200ms and keeps it there; showTagBar reverses this.
	 */
	public void hideTagBar() {
		TranslateAnimation hide = new TranslateAnimation(0, 0, 0, -AppUtils.dpToPx(35));
		hide.setFillAfter(true);
		hide.setDuration(200);
		tagBar.startAnimation(hide);
		
	}
}
