/*
 * Builds a two-page feedback prompt inside a CustomViewPager whose swiping stays off. initialize
 * inflates both pages into questionPages, wraps that same list in FeedbackPagerAdapter, and adds
 * the pager to this FrameLayout. The buttons on each page are handed listener objects that take
 * this view. close(v) forwards to whatever listener setClose stored. The frame's own pagingEnabled
 * flag is only ever set to false, so its touch overrides never consume or intercept events.
 */
package com.galleza.dy.lydingyue.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFeedBack extends FrameLayout {

    ViewPager pager;
    Context context;
    List<View> questionPages;
    private android.view.LayoutInflater inflater;
    private View.OnClickListener closeListener;
    private View question1View;
    private boolean pagingEnabled;

    public HomeFeedBack(Context context) {
        super(context);
        this.pagingEnabled = false;
        initialize(context);
    }

    public HomeFeedBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = false;
        initialize(context);
    }

    public HomeFeedBack(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.pagingEnabled = false;
        initialize(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeFeedBack(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.pagingEnabled = false;
        initialize(context);
    }

    /**
     * The pages must be added to questionPages before the adapter is set, because the adapter
     * counts and serves pages from that same list.
     */
    private void initialize(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pager = new CustomViewPager(context);
        this.questionPages = new ArrayList<>();
        this.getQuestion1();
        this.getQuestion2();

        pager.setAdapter(new FeedbackPagerAdapter(questionPages));
        // The pager spans the full width and wraps its height. The zero x and y offsets place it
        // at the top-left corner.
        AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 0);
        addView(pager, param);
    }

    /**
     * 第一个问题页面
     */
    private void getQuestion1(){
        // The page is inflated without a parent, so it is not attached anywhere until the adapter
        // adds it to the pager.
        question1View = inflater.inflate(R.layout.home_item_question1, null);
        TextView title = (TextView) question1View.findViewById(R.id.home_item_feedback_title);
        View cancel = question1View.findViewById(R.id.home_item_feedback_cancel);
        View ok = question1View.findViewById(R.id.home_item_feedback_ok);
        cancel.setOnClickListener(new BackClickListener(this));
        ok.setOnClickListener(new SwitchToTabListener(this));
        // This becomes page 0, the page the pager shows first.
        questionPages.add(question1View);
    }

    public void setClose(OnClickListener listener){
        this.closeListener = listener;
    }

    /**
     * Does nothing if no listener has been registered through setClose.
     */
    final void close(View v){
        if(closeListener!=null){
            closeListener.onClick(v);
        }
    }

    /**
     * Reuses the first page's layout and overwrites its title and button texts. The cancel and ok
     * views are read as TextViews here, so the layout must define them as TextView types.
     */
    private void getQuestion2(){
        View v = inflater.inflate(R.layout.home_item_question1, null);
        TextView title = (TextView) v.findViewById(R.id.home_item_feedback_title);
        TextView head = (TextView) v.findViewById(R.id.home_item_feedback_cancel);
        TextView foot = (TextView) v.findViewById(R.id.home_item_feedback_ok);
        title.setText("谢谢支持，去为名刊会评个分吧~");
        head.setText("取消");
        head.setOnClickListener(new CloseClickListener(this));
        foot.setText("确定");
        foot.setOnClickListener(new RateAppClickListener(this));
        // This becomes page 1.
        questionPages.add(v);
    }

    public class FeedbackPagerAdapter extends PagerAdapter {

        public List<View> views;

        /**
         * The adapter keeps the list passed in, so changes made to questionPages are seen through
         * getCount and instantiateItem.
         */
        public FeedbackPagerAdapter(List<View> views) {
            super();
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * The page view itself is returned as the key, which is what lets isViewFromObject match
         * keys by reference.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            (( ViewPager) container).addView(views.get(position), 0);

            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (object);
        }

        /**
         * The view stays in the list after removal, so the same instance can be added again when
         * the page comes back.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            (( ViewPager )container).removeView(views.get(position));
        }

        /**
         * Nothing is saved, so restoreState has no page state to bring back.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    /**
     * With pagingEnabled false, touches pass on to the pager and the page buttons instead of being
     * taken by this frame.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }
}
