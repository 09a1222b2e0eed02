package com.quavevex.reading.widget.discover;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavevex.reading.R;

/**
 * What lies behind the discover list: a card that shows more cards are to come, and an arrow,
 * both shown while the list is pulled aside at its end.
 */
public class CardContainer extends FrameLayout {
    private final View card;
    private final ImageView arrow;

    public CardContainer(Context context) {
        super(context);
        card = new View(context);
        card.setBackgroundColor(Color.parseColor("#F2F2F2"));
        addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.ic_discover_more_arrow);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));
        setShowCard(false);
        setShowArrow(false);
    }

    public void setShowCard(boolean show) {
        card.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setShowArrow(boolean show) {
        arrow.setVisibility(show ? VISIBLE : INVISIBLE);
    }
}
