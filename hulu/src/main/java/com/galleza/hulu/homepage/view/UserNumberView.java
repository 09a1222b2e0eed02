/*
 * A row of three tappable counters for follows, followers and visitors on a profile page. The
 * counts are drawn into text views, and the follower count is also kept in a field so it can be
 * changed by one step after a follow or unfollow. Each tap is routed by view id to an optional
 * listener. setIsMe hides the visitor counter for profiles that are not the viewer's own.
 */
package com.galleza.hulu.homepage.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galleza.hulu.R;

/**
 * 主页的关注 粉丝 访客数量控件
 */
public class UserNumberView extends FrameLayout implements View.OnClickListener {

    private TextView followText;
    private View line1;
    private TextView followerText;
    private View line2;
    private TextView visitorText;

    /**
     * This copy lets changeFollowerCount adjust the number without reading it back from the text.
     * It is 0 until setCounts is called.
     */
    private int followerCount;

    /**
     * This may be null, and taps are then ignored. Only one listener is held, and each set
     * replaces the last.
     */
    private UserNumberClickListener clickListener;

    public UserNumberView(@NonNull Context context) {
        this(context, null);
    }

    public UserNumberView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserNumberView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_home_page_user_number, this);
        // initViews looks up children by id, so it must follow the inflate call.
        initViews();
    }

    private void initViews() {
        followText = (TextView) findViewById(R.id.tv_home_page_follow_text);
        followText.setOnClickListener(this);
        line1 = findViewById(R.id.v_home_page_user_number_line_1);
        followerText = (TextView) findViewById(R.id.tv_home_page_follower_text);
        followerText.setOnClickListener(this);
        line2 = findViewById(R.id.v_home_page_user_number_line_2);
        visitorText = (TextView) findViewById(R.id.tv_home_page_visitorer_text);
        visitorText.setOnClickListener(this);
    }

    /**
     * 设置该控件的身份
     */
    public void setIsMe(boolean isMe) {
        // The divider before the visitor counter is hidden together with the counter, so no stray
        // separator is left behind.
        line2.setVisibility(isMe ? VISIBLE : GONE);
        visitorText.setVisibility(isMe ? VISIBLE : GONE);
    }

    /**
     * 设置数字
     */
    public void setCounts(int followCount, int followerCount, int visitorCount) {
        // The stored follower count is what changeFollowerCount later adds to. The other two
        // counts are only written as text.
        this.followerCount = followerCount;
        visitorText.setText("访客 " + visitorCount);
        followText.setText("关注 " + followCount);
        followerText.setText("粉丝 " + this.followerCount);
    }

    /**
     * 增加或者减少follower的数量
     * delta 为增加或者减小的数量，若为负数则为减数量
     */
    public void changeFollowerCount(int delta) {
        // Only a decrease of exactly 1 from zero is held at 0. For example, 0 with delta -1 stays
        // 0, and 5 with delta +1 becomes 6.
        followerCount = (followerCount == 0 && delta == -1) ? 0 : followerCount + delta;
        followerText.setText("粉丝 " + followerCount);
    }

    @Override
    public void onClick(View view) {
        // Each counter's id maps to one listener method. Any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_home_page_follow_text:
                if (clickListener != null) {
                    clickListener.onFollowClick();
                }
                break;
            case R.id.tv_home_page_follower_text:
                if (clickListener != null) {
                    clickListener.onFollowerClick();
                }
                break;
            case R.id.tv_home_page_visitorer_text:
                if (clickListener != null) {
                    clickListener.onVisitorClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置点击监听器
     */
    public void setOnUserNumberClickListener(UserNumberClickListener listener) {
        this.clickListener = listener;
    }

    public interface UserNumberClickListener {
        void onFollowClick();

        void onFollowerClick();

        void onVisitorClick();
    }
}
