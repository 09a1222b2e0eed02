/*
 * Overlay with a loading panel and a failure panel whose visibility is changed only through
 * messages to a Handler. The public methods just post a code, and LoadHintHandler later calls the
 * matching package-private method on the looper of the thread that built the view. Because of this
 * they can be called from any thread and take effect in the order sent.
 */
package com.galleza.dy.lydingyue.view.load_hint;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galleza.dy.lydingyue.R;

public class LoadHint extends RelativeLayout {

    private LinearLayout loadingView;
    private RelativeLayout failView;
    Handler handler;
    /**
     * Message codes read by LoadHintHandler's switch.
     */
    static final int MSG_GONE = -1;
    static final int MSG_INVISIBLE = 0;
    static final int MSG_HIDE_FAIL = 1;
    static final int MSG_SHOW_FAIL = 2;

    public LoadHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new LoadHintHandler(this);
        LayoutInflater.from(context).inflate(R.layout.load_hind, this);
        this.loadingView = (LinearLayout) this.findViewById(R.id.loading);
        this.failView = (RelativeLayout) this.findViewById(R.id.load_fail);

    }


    /**
     * True hides both panels but keeps their space; false removes both from the layout.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            handler.sendEmptyMessage(MSG_INVISIBLE);
        } else {
            handler.sendEmptyMessage(MSG_GONE);
        }
    }

    final void setBothInvisible() {
        loadingView.setVisibility(View.INVISIBLE);
        failView.setVisibility(View.INVISIBLE);
    }

    final void setBothGone() {
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
    }

    /**
     * Only hides the failure panel; the loading panel's visibility is left as it was.
     */
    public void showLoading() {
        handler.sendEmptyMessage(MSG_HIDE_FAIL);
    }

    final void hideFailView() {
        failView.setVisibility(View.INVISIBLE);
    }

    public void showLoadFail() {
        handler.sendEmptyMessage(MSG_SHOW_FAIL);
    }

    final void showFailView() {
        loadingView.setVisibility(View.INVISIBLE);
        failView.setVisibility(View.VISIBLE);
    }

    public View getLoadFail() {
        return failView;
    }

}
