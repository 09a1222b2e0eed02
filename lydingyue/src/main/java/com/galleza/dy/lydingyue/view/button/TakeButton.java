/*
 * A RelativeLayout control that subscribes to or unsubscribes from one subscription id, showing a
 * circular progress view in place of the image while a request runs. bindSubscribe supplies the id
 * and a TakeListener, makes the view visible and attaches the click listener; until then the
 * control stays invisible and ignores clicks. A click calls toggleSubscribe, which sends a remove
 * request when the image is selected and an add request otherwise, and it checks login only for
 * adds. The two response handlers restore the image, update the selected state and report the
 * result to the listener and a toast.
 */
package com.galleza.dy.lydingyue.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.SubscribeEngin;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.RedEnvelopeUtil;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.toast.ToastHelper;
import com.galleza.dy.lydingyue.view.dialog.MyAlertDialog;
import com.galleza.dy.lydingyue.view.progressbar9ge.CircularProgress;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeButton extends RelativeLayout {

    private Context context;
    private TakeListener listener;
    private View background;
    private ImageView button;
    private String subscribeId;
    /**
     * When false, a successful add skips the RedEnvelopeUtil call; it has no effect on removal.
     */
    private boolean showIntegral = true;
    private CircularProgress progress;
    private SubscribeEngin subscribeEngine;

    public interface TakeListener {
        void takeSuccess();

        void removeTakeSuccess();

        void takeFailure();

        void removeTakeFailure();
    }

    private OnClickListener clickListener = new TakeClickListener(this);

    public TakeButton(Context context) {
        super(context);
        init(context);
    }

    public TakeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public boolean getShowIntegral() {
        return showIntegral;
    }

    public void setShowIntegral(boolean showIntegral) {
        this.showIntegral = showIntegral;
    }

    /**
     * Inflates take_button into this layout, so the three ids looked up below must exist there.
     * Progress starts hidden, and the whole control stays invisible until bindSubscribe.
     */
    private void init(Context context) {
        this.context = context;
        subscribeEngine = ServiceLocator.get(SubscribeEngin.class);
        LayoutInflater.from(context).inflate(R.layout.take_button, this);
        background = findViewById(R.id.take_bg);
        button = (ImageView) findViewById(R.id.take_button);
        progress = (CircularProgress) findViewById(R.id.take_circular_progress);
        progress.setVisibility(View.INVISIBLE);
        background.setVisibility(View.VISIBLE);
        setVisibility(View.INVISIBLE);
    }

    /**
     * A visible progress view doubles as the busy flag: while a request is waiting, a further
     * click returns at once, so each button runs at most one request.
     */
    public void toggleSubscribe() {
        if (progress.getVisibility() == View.VISIBLE) {
            return;
        }
        // Removal is sent without a login check; only adding a subscription prompts for login.
        if (button.isSelected()) {
            progress.setVisibility(View.VISIBLE);
            button.setVisibility(View.INVISIBLE);
            subscribeEngine.removeSubscribe(new TakeRemoveHandler(), subscribeId);
        } else if (!LoginManager.getInstance().isLoggedIn()) {
            showLoginDialog();
        } else {
            progress.setVisibility(View.VISIBLE);
            button.setVisibility(View.INVISIBLE);
            subscribeEngine.addSubscribe(new TakeAddHandler(), subscribeId);
        }
    }

    public ImageView getButton() {
        return button;
    }

    /**
     * Must run before the control is usable, since it is the only place that shows the view and
     * attaches the click listener; calling it again replaces the id and listener.
     */
    public void bindSubscribe(String subscribeId, TakeListener listener) {
        this.subscribeId = subscribeId;
        this.listener = listener;
        setVisibility(View.VISIBLE);
        setOnClickListener(clickListener);
    }

    /**
     * Selects the background and image but does not call the superclass, so the layout's own
     * selected state stays unchanged; toggleSubscribe reads the image's state.
     */
    @Override
    public void setSelected(boolean selected) {
        background.setSelected(selected);
        button.setSelected(selected);
    }

    public void showLoginDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getContext());
        builder.setRightButton("登录", new TakeLoginListener(this));
        builder.setLeftButton("取消", new TakeDismissListener(this));
        builder.setMessage(R.string.login_alert);
        builder.create().show();
    }

    /**
     * The progress view is hidden on every answer, which lets clicks through again. With no
     * listener bound nothing else happens: no state change and no toast. A "0000" Code marks the
     * control selected, tells the listener and shows a success toast; any other code, or a body
     * that won't parse, reports takeFailure.
     */
    class TakeAddHandler extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            progress.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            DebugLog.debugLog("订阅", new String(responseBody));
            if (listener != null) {
                try {
                    JSONObject json = new JSONObject(new String(responseBody));
                    if ("0000".equals((String) json.get("Code"))) {
                        AppState.isLoading = true;
                        AppState.isLoading = true;
                        background.setSelected(true);
                        button.setSelected(true);
                        listener.takeSuccess();
                        showSuccess(getContext(), "订阅成功");
                        if (showIntegral) {
                            RedEnvelopeUtil.showTaskDelayed(json, 4, 2000, context);
                        }
                    } else {
                        listener.takeFailure();
                        showFailure(getContext(), "订阅失败");
                    }
                } catch (JSONException e) {
                    listener.takeFailure();
                    showFailure(getContext(), "订阅失败");
                    e.printStackTrace();
                }
            }
        }

        /**
         * A transport failure only restores the image and shows a network error toast; the
         * listener is not told.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            progress.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            showFailure(getContext(), "网络出错");
        }

    }

    /**
     * Same flow as TakeAddHandler for removal: a "0000" Code clears the selected state and calls
     * removeTakeSuccess, otherwise removeTakeFailure, again only when a listener is bound.
     */
    class TakeRemoveHandler extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            progress.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            DebugLog.debugLog("订阅", new String(responseBody));
            if (listener != null) {
                try {
                    JSONObject json = new JSONObject(new String(responseBody));
                    if ("0000".equals((String) json.get("Code"))) {
                        AppState.isLoading = true;
                        AppState.isLoading = true;
                        background.setSelected(false);
                        button.setSelected(false);
                        listener.removeTakeSuccess();
                        showSuccess(getContext(), "订阅已取消");
                    } else {
                        listener.removeTakeFailure();
                        showFailure(getContext(), "取消失败");
                    }
                } catch (JSONException e) {
                    listener.removeTakeFailure();
                    showFailure(getContext(), "取消失败");
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            progress.setVisibility(View.INVISIBLE);
            button.setVisibility(View.VISIBLE);
            showFailure(getContext(), "网络出错");
        }

    }

    /**
     * Both handlers send every toast through these two protected methods, so a subclass can change
     * how results are shown.
     */
    protected void showSuccess(Context context, String text) {
        ToastHelper.show(context, text, R.drawable.icon_yes);
    }

    protected void showFailure(Context context, String text) {
        ToastHelper.show(context, text, R.drawable.icon_no);
    }
}
