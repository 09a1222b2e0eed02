package com.galleza.hulu.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.account.SimpleUser;

import java.util.List;

/**
 * A row of users (subscribers, contributors): the round head pictures of the first users that fit,
 * then the count of all of them.
 */
public class UserLayout extends LinearLayout {
    private static final int MAX_SHOWN = 6;

    public UserLayout(Context context) {
        this(context, null);
    }

    public UserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** Shows the given users' pictures and {@code count}, the number of all users (the list may hold fewer). */
    public void setUsers(List<SimpleUser> users, int count) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (28 * density);
        for (int i = 0; users != null && i < users.size() && i < MAX_SHOWN; i++) {
            SimpleDraweeView head = new SimpleDraweeView(getContext());
            head.getHierarchy().setRoundingParams(RoundingParams.asCircle());
            head.setImageURI(users.get(i).getDisplayImage());
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = (int) (6 * density);
            addView(head, lp);
        }
        TextView countView = new TextView(getContext());
        countView.setTextColor(getResources().getColor(R.color.text_gray));
        countView.setTextSize(13);
        countView.setText(count + "人");
        addView(countView);
    }
}
