package com.galleza.hulu.lib.view.pulltozoomview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.recyclerview.MyRecyclerView;

/**
 * A list whose first row is a header over a picture (the zoom view). Pulling down at the top
 * stretches the picture; scrolling the header out of sight tells the listener so that the screen
 * can give its bar a solid background. The header and zoom layouts come from the
 * {@code headerView} and {@code zoomView} attributes.
 */
public class PullToZoomRecyclerViewEx extends FrameLayout {
    private final MyRecyclerView recyclerView;
    private final FrameLayout headerContainer;
    private View headerView;
    private View zoomView;
    private OnChangeBarBGListener listener;
    private int headerHeight;
    private float downY = -1;
    private boolean barSolid;

    public PullToZoomRecyclerViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomRecyclerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new MyRecyclerView(context);
        recyclerView.setId(R.id.ptz_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headerContainer = new FrameLayout(context);
        headerContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToZoomRecyclerViewEx);
        int zoomLayout = a.getResourceId(R.styleable.PullToZoomRecyclerViewEx_zoomView, 0);
        int headerLayout = a.getResourceId(R.styleable.PullToZoomRecyclerViewEx_headerView, 0);
        a.recycle();
        LayoutInflater inflater = LayoutInflater.from(context);
        zoomView = zoomLayout != 0 ? inflater.inflate(zoomLayout, headerContainer, false) : new FrameLayout(context);
        headerView = headerLayout != 0 ? inflater.inflate(headerLayout, headerContainer, false) : new FrameLayout(context);
        headerContainer.addView(zoomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headerContainer.addView(headerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // the header sits in the adapter's header row; a row out of the list is scrolled away unless the
                // list is at its top (an empty view shown alone)
                View row = (View) headerContainer.getParent();
                boolean solid = row != null && row.getParent() == rv ? row.getTop() + headerContainer.getBottom() <= 0
                        : rv.computeVerticalScrollOffset() > 0;
                if (solid != barSolid && listener != null) {
                    barSolid = solid;
                    if (solid) {
                        listener.onChangeToWhite();
                        listener.onBarDark();
                        listener.showDarkTitle();
                    } else {
                        listener.onChangeToTransparent();
                        listener.onBarLight();
                        listener.showLightTitle();
                    }
                }
            }
        });
    }

    /** The list; its layout manager may be replaced. */
    public RecyclerView getPullRootView() {
        return recyclerView;
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getZoomView() {
        return zoomView;
    }

    /** Shows the adapter's rows below the header. */
    public void setAdapter(BaseQuickAdapter adapter) {
        adapter.addHeaderView(headerContainer);
        recyclerView.setAdapter(adapter);
    }

    public void setHeaderLayoutParams(LinearLayout.LayoutParams params) {
        headerHeight = params.height;
        // the header sits in the adapter's header row, a LinearLayout
        headerContainer.setLayoutParams(new LinearLayout.LayoutParams(params.width, params.height));
    }

    public void setHeaderViewSize(int width, int height) {
        setHeaderLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    public void setOnChangeBarBGListener(OnChangeBarBGListener listener) {
        this.listener = listener;
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener touchListener) {
        recyclerView.addOnItemTouchListener(touchListener);
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (recyclerView.isAtTop() && headerHeight > 0) {
                    if (downY < 0) {
                        downY = event.getY();
                        if (listener != null) {
                            listener.onZoomStart();
                        }
                    }
                    float pull = Math.max(0, event.getY() - downY) / 2;
                    ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
                    lp.height = headerHeight + (int) pull;
                    headerContainer.setLayoutParams(lp);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && headerHeight > 0) {
                    ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
                    if (listener != null && lp.height - headerHeight > headerHeight / 4) {
                        listener.onRefresh();
                    }
                    lp.height = headerHeight;
                    headerContainer.setLayoutParams(lp);
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /** Told about the header: a pull started or reloads, or the bar should turn solid or see-through. */
    public interface OnChangeBarBGListener {
        default void onZoomStart() {
        }

        default void onChangeToWhite() {
        }

        default void onChangeToTransparent() {
        }

        default void onBarDark() {
        }

        default void onBarLight() {
        }

        default void showDarkTitle() {
        }

        default void showLightTitle() {
        }

        /** The header was pulled down far enough to reload the page. */
        default void onRefresh() {
        }

        default void onHeaderShown() {
        }

        default void onHeaderHidden() {
        }

        /** The list was scrolled to its end. */
        default void onLoadMore() {
        }
    }
}
