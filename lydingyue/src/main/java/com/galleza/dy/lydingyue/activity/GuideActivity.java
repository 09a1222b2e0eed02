/*
 * Runs the guide as a swipeable pager. The page views come from a separately inflated layout; they
 * are detached from it and handed to a ViewPager adapter, with one indicator dot for every page
 * except the last. Swiping toward the last page fades the controls out, and landing on it finishes
 * the activity, so the last page works only as an exit. Whether the next or the start button shows
 * depends on whether a user is already logged in. The login and skip buttons open the login or
 * main screen and close the guide.
 */
package com.galleza.dy.lydingyue.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.view.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity{
	
	private FrameLayout container;
	private ViewPager viewPager;
	private View startButton,noLoginButton,loginButton,nextButton;
	private LinearLayout pointContainer;
	/**
	 * Holds a dot for every page but the last, so dot i matches page i for all pages before the
	 * final one.
	 */
	private List<ImageView> pointViews;
	private List<View> pages;
	/**
	 * Index of the dot currently marked selected, so onPageSelected knows which one to clear.
	 */
	private int currentPage = 0;
	private int point;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initViews();

	}

	protected void onPageChanged(int currentPage) {
		
	}
	
	private void vibrate2(long milliseconds) {
		Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		// The pattern {0, ms} starts at once and vibrates for the given milliseconds; repeat index
		// -1 plays it a single time.
		vibrator.vibrate(new long[]{0,milliseconds},-1);
	}
	
	public void showSuccessToast(Context context,
            String content) {
		ToastHelper.show(context, content, R.drawable.icon_yes);
	}

	public void showErrorToast(Context context,
            String content) {
		ToastHelper.show(context, content, R.drawable.icon_no);
	}
	
	/**
	 * Passes the point field and a state of 1 to the login screen, then finishes the guide so back
	 * does not return to it.
	 */
	private void goToLogin() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("point", point);
		intent.putExtra("state", 1);
		startActivity(intent);
		this.finish();
	}
	
	private void initViews() {
		
		// Inflated without a parent only to serve as a source of page views; it is never shown
		// itself.
		container = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.guide_layout, null);
		viewPager = (ViewPager) findViewById(R.id.guide_page);
		nextButton = findViewById(R.id.guide_next);
		startButton = findViewById(R.id.guide_btn);
		// A logged-in user sees only the next button, anyone else only the start button.
		if (LoginManager.getInstance().isLoggedIn()) {
			startButton.setVisibility(View.INVISIBLE);
		} else {
			nextButton.setVisibility(View.INVISIBLE);
		}
		loginButton = this.findViewById(R.id.guide_login);
		noLoginButton = this.findViewById(R.id.guide_nologin);
		
		nextButton.setOnClickListener(new NextClickListener());
		loginButton.setOnClickListener(new LoginClickListener());
		noLoginButton.setOnClickListener(new NoLoginClickListener());
		
		pointContainer = (LinearLayout) findViewById(R.id.guide_point);
		final int pageCount = container.getChildCount();
		
		pages = new ArrayList<View>();
        pointViews = new ArrayList<ImageView>();
        
        for (int i = 0; i < pageCount; i++) {
    		View view = container.getChildAt(i);
    		pages.add(view);
    		
    		ImageView pointView = new ImageView(this);
    		Drawable pointDrawable = getResources().getDrawable(R.drawable.guide_point);
    		// the last page gets no indicator point
    		if (i < pageCount - 1) {
    			pointView.setImageDrawable(pointDrawable);
    			pointViews.add(pointView);
    			pointView.setPadding(AppUtils.dpToPx(7), 0, AppUtils.dpToPx(7), 0);
    			pointContainer.addView(pointView);
    		}
    	}
        // Marks the first dot. This needs at least two pages, since with one page no dot is made
        // and get(0) throws.
        pointViews.get(0).setSelected(true);
       
		// Each page must lose its old parent before the ViewPager can add it, because a view can
		// have only one parent.
		container.removeAllViews();
		GuidePagerAdapter adapter = new GuidePagerAdapter(pages);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(new PageChangeListener());

	}
	
	class NoLoginClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

        	Intent intent = new Intent(GuideActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
		}
		
	}
	
	class NextClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Moves one page forward with animation, and the modulo wraps the index, so with four
			// pages a tap on page 3 goes to 0.
			int itemIndex = (viewPager.getCurrentItem()+1) % pages.size();
			viewPager.setCurrentItem(itemIndex, true);
		}
		
	}
	
	class LoginClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			goToLogin();
	
		}
		
	}
	
	/**
	 * Serves the shared page list. Each page view is also its own key, which is why
	 * isViewFromObject compares by identity.
	 */
	public class GuidePagerAdapter extends PagerAdapter {
		public List<View> views;

		/**
		 * 获得一个新的ViewPagerAdapter，
		 * @param views 这里将每个viewpager的对象放入一个list集合里面去
		 */
		public GuidePagerAdapter(List<View> views) {
			this.views = views;
		}

		/**
		 * 获得ViewPager的数量
		 */
		public int getCount() {
			return views.size();
		}

		/**
		 * 判断对象是否生成界面
		 */
		public boolean isViewFromObject(View view, Object object) {
			return view == (object);// 两个参数相互对应
		}

		/**
		 * 这是销毁条目
		 * 作参数object表示现在要销毁的ViewPager的某一项
		 */
		public void destroyItem(View pager, int position, Object object) {
			((ViewPager) pager).removeView(views.get(position));

		}

		/**
		 * 生成的item
		 */
		public Object instantiateItem(View pager, int position) {
			((ViewPager) pager).addView(views.get(position), 0);// 加载默认条目
			return views.get(position);
		}

		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		public Parcelable saveState() {
			// No state is saved, and restoreState ignores whatever it gets.
			return null;
		}

		public void startUpdate(View pager) {
		}

		public void finishUpdate(View pager) {
		}
	}
	
	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			DebugLog.debugLog("导图", "onPageScrolled "+ position+ "  " + positionOffset+" "+positionOffsetPixels);
			// position is the leftmost visible page; once it is the last index, the final page fills
			// the screen and the guide closes.
			if (position == pages.size()-1) {
				finish();
			} else if (position == pages.size()-2) {
				// fade out the controls while scrolling towards the last page
				float alpha = 1 - 4 * positionOffset;
				// The incoming last page fades from opaque at offset 0 to transparent at offset 1.
				pages.get(pages.size()-1).setAlpha(1-positionOffset);
				nextButton.setAlpha(alpha);
				startButton.setAlpha(alpha);
				pointContainer.setAlpha(alpha);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// The last page has no dot, so selecting it leaves the current dot as it is.
			if (position < pages.size()-1) {
				pointViews.get(currentPage).setSelected(false);
				pointViews.get(position).setSelected(true);
				currentPage = position;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}  
		
	}

}
