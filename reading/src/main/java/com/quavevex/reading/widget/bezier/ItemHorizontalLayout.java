/*
 * Vertical container for one titled row: a title, a horizontal RecyclerView and a trailing "more"
 * area with a BezierView. ButterKnife fills its public fields in onFinishInflate, which runs only
 * when the view is inflated from XML whose children carry these ids. An instance built in code
 * keeps them null.
 */
package com.quavevex.reading.widget.bezier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavevex.reading.R;

public class ItemHorizontalLayout extends LinearLayout {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.header_more_title)
    public View moreHeader;

    @BindView(R.id.bezier_view)
    public BezierView bezierView;

    @BindView(R.id.more_text)
    public TextView moreText;

    public ItemHorizontalLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ItemHorizontalLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    /**
     * Callback with no arguments for a tap on the more area.
     */
    public interface MoreClickListener {
        void onMoreClick();
    }
}
