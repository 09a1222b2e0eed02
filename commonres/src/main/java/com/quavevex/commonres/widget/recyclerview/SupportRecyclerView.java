/*
 * Extends f, and each constructor, after its super call, passes a new LoadingStateView to a()
 * under state byte 2. showErrorState passes an ErrorStateView built from an image resource and a
 * message to a() under state 1. The show*State methods pass state bytes 2, 1 or 3 to b(),
 * showContent calls e(), and release clears the adapter.
 */
package com.quavevex.commonres.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tylersuehr.esr.f;

/**
 * <p><b>
 *     描述：RecyclerView封装类，注册并切换各状态下显示的视图。
 * </b></p>
 */
public class SupportRecyclerView extends f {
    public SupportRecyclerView(Context context) {
        super(context);
        initStateViews(context);
    }

    public SupportRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initStateViews(context);
    }

    public SupportRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStateViews(context);
    }

    // 为状态 2 注册加载视图
    private void initStateViews(Context context) {
        a((byte) 2, new LoadingStateView(context));
    }

    /**
     * 为状态 1 注册视图
     *
     * @param imageRes 资源ID
     * @param message  文案
     */
    public void showErrorState(@androidx.annotation.DrawableRes int imageRes, @NonNull String message) {
        // A new ErrorStateView is built on every call, and state 1 here is the same byte that
        // showEmptyState passes to b().
        a((byte) 1, new ErrorStateView(getContext(), imageRes, message));
    }

    /**
     * 切换到状态 2
     */
    public void showLoadingState() {
        b((byte) 2);
    }

    /**
     * 切换到状态 1
     */
    public void showEmptyState() {
        b((byte) 1);
    }

    /**
     * 切换到状态 3
     */
    public void showNetworkErrorState() {
        b((byte) 3);
    }

    /**
     * 清除状态显示正常
     */
    public void showContent() {
        e();
    }

    /**
     * Detaches the adapter, which may outlive the list.
     */
    public void release() {
        setAdapter(null);
    }
}
