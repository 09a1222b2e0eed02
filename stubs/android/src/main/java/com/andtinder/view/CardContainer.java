/*
 * Stand-in for AndTinder's card stack: the adapter's cards from the current position on, the top
 * one in front (up to four shown). Dragging the top card more than a third of the width and
 * letting go swipes it away; its model's listener is told (a() for right, b() for left) and the
 * next card comes up. A change of the adapter's data keeps the place in the stack.
 */
package com.andtinder.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class CardContainer extends AdapterView<ListAdapter> {
    private static final int MAX_VISIBLE = 4;

    private final int touchSlop;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillStack();
        }

        @Override
        public void onInvalidated() {
            clearStack();
        }
    };
    private ListAdapter adapter;
    private int topPosition;
    private float downX;
    private float downY;
    private boolean dragging;

    public CardContainer(Context context) {
        this(context, null);
    }

    public CardContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        topPosition = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillStack();
    }

    @Override
    public View getSelectedView() {
        return getTopCard();
    }

    @Override
    public void setSelection(int position) {
        topPosition = position;
        fillStack();
    }

    private View getTopCard() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private void clearStack() {
        removeAllViewsInLayout();
        requestLayout();
    }

    /** Shows the cards from topPosition on; the top card is the last child, drawn in front. */
    private void fillStack() {
        removeAllViewsInLayout();
        if (adapter != null) {
            int last = Math.min(adapter.getCount(), topPosition + MAX_VISIBLE) - 1;
            for (int position = last; position >= topPosition; position--) {
                View card = adapter.getView(position, null, this);
                LayoutParams params = card.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(card, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            dragging = false;
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getTopCard() != null) {
            dragging = Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View card = getTopCard();
        if (card == null) {
            return false;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                card.setTranslationX(dx);
                card.setTranslationY(dy);
                card.setRotation(15 * dx / Math.max(1, getWidth()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 3f) {
                    swipeAway(card, dx > 0);
                } else {
                    card.animate().translationX(0).translationY(0).rotation(0).setDuration(200);
                }
                return true;
            default:
                return true;
        }
    }

    private void swipeAway(final View card, final boolean right) {
        final int position = topPosition;
        card.animate().translationX((right ? 2 : -2) * getWidth()).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                topPosition = position + 1;
                fillStack();
                Object item = adapter != null && position < adapter.getCount() ? adapter.getItem(position) : null;
                if (item instanceof com.andtinder.model.a_2) {
                    com.andtinder.model.a_2.a_3 listener = ((com.andtinder.model.a_2) item).getOnCardDismissedListener();
                    if (listener != null) {
                        if (right) {
                            listener.a();
                        } else {
                            listener.b();
                        }
                    }
                }
            }
        });
    }
}
