/*
 * Shared base for home plates: it keeps a load state taken from the four constants, the plate's
 * root view and at most one reload listener, and notifyListener lets a subclass tell that listener
 * a load state change has happened.
 */
package com.galleza.dy.lydingyue.home.plate;

import android.view.View;

/**
 * @Description: 首页模块基类
 */

public abstract class BasePlate {
    public static final int STATE_IDLE = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_LOADED = 3;
    public static final int STATE_FAILED = 4;

    protected int state;
    protected View rootView;
    protected OnReloadListener listener;

    public void setListener(OnReloadListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public abstract void refresh();
    public abstract View getView();

    /**
     * A no-op while no listener has been set.
     */
    protected void notifyListener() {
        if (listener != null) {
            listener.onReload();
        }
    }

    public static interface OnReloadListener {
        public void onReload();
    }
}
