package com.quavevex.reading.widget.card;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

/**
 * A member card: the member level, a message (the end of the membership, or an offer), a button
 * (open or renew), and a mark shown while the card is selected. The subclass fills it (resetCard).
 */
public abstract class BaseMemberCardView extends FrameLayout {
    protected TextView levelView;
    protected TextView messageView;
    protected TextView stateView;
    protected TextView selectedView;

    public BaseMemberCardView(Context context) {
        this(context, null);
    }

    public BaseMemberCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMemberCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = 21)
    public BaseMemberCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.parseColor("#2B2B33"));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        column.setPadding(padding, padding, padding, padding);
        levelView = text(context, 18, Color.parseColor("#E0C28A"));
        messageView = text(context, 13, Color.WHITE);
        stateView = text(context, 14, Color.parseColor("#2B2B33"));
        stateView.setBackgroundColor(Color.parseColor("#E0C28A"));
        stateView.setGravity(Gravity.CENTER);
        column.addView(levelView);
        column.addView(messageView);
        column.addView(stateView);
        addView(column);
        selectedView = text(context, 12, Color.WHITE);
        selectedView.setText("✓");
        addView(selectedView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        resetCard();
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        return view;
    }

    /** Puts the card back to its first state. */
    abstract void resetCard();

    /** The level's name (0: not a member) and, for a member, the end of the membership. */
    protected void setMemberLevelText(int level, String endDate) {
        levelView.setText(level > 0 ? "VIP" + level : "普通用户");
    }

    protected void setStateViewText(String text) {
        stateView.setText(text);
    }

    protected void setStateViewVisibility(int visibility) {
        stateView.setVisibility(visibility);
    }

    protected void setSelectedViewVisibility(int visibility) {
        selectedView.setVisibility(visibility);
    }
}
