/*
 * Builds a user's head entirely in code: a centered vertical stack of a circular avatar, a name,
 * an intro line and a counts line. setUser fills them from a DetailUser.
 */
package com.galleza.hulu.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.lib.utils.ViewUtils2;

/** The head of a user's page: avatar, name, intro and the follow and visit counts. */
public class MainUserView extends LinearLayout {
    private final SimpleDraweeView avatar;
    private final TextView name;
    private final TextView intro;
    private final TextView counts;

    public MainUserView(Context context) {
        this(context, null);
    }

    public MainUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Padding and avatar size are given in dp and turned into pixels by dp().
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        avatar = new SimpleDraweeView(context);
        avatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        addView(avatar, new LayoutParams(dp(72), dp(72)));
        name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        name.setTextColor(0xFF222222);
        addView(name);
        intro = new TextView(context);
        intro.setTextColor(0xFF666666);
        addView(intro);
        counts = new TextView(context);
        counts.setTextColor(0xFF999999);
        addView(counts);
    }

    private int dp(int value) {
        // Scales by the screen density and truncates the result: 16 dp at density 1.5 is 24 px,
        // and 72 dp at 2.75 is 198 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setUser(DetailUser user) {
        // A null user is ignored and the previous content stays on screen.
        if (user == null) {
            return;
        }
        ViewUtils2.loadImage(avatar, user.getDisplayImage());
        name.setText(user.getUsername());
        // A null or empty intro shows a fixed placeholder line instead.
        intro.setText(TextUtils.isEmpty(user.getIntro()) ? "这个人很懒，什么都没有写" : user.getIntro());
        // The three counts share one line, each after its label and separated by three spaces.
        counts.setText("关注 " + user.getFolloweeCount() + "   粉丝 " + user.getFollowerCount() + "   访客 " + user.getVisitCount());
    }
}
