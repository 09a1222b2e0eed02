/*
 * A Button that shows whether one article, named by an article id and a column id, is in the
 * user's favourites, and removes it from them. Clicks go to CollectionClickListener, which reads
 * the ready, selected and id fields directly. The ready flag is cleared before a request and set
 * back by the response handler, so a new request cannot start while one is waiting for an answer.
 * When the user is not logged in, a click opens a dialog that leads to the login screen. Callers
 * must call setArticleIds before a click can send anything.
 */
package com.galleza.dy.lydingyue.view.button;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.engine.FavarticleEngine;
import com.galleza.dy.lydingyue.util.RedEnvelopeUtil;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.toast.ToastHelper;
import com.galleza.dy.lydingyue.view.dialog.MyAlertDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionButton extends Button {

    Context context;
    FavarticleEngine favarticleEngine = ServiceLocator.get(FavarticleEngine.class);
    /**
     * Created once and reused for every remove request; ready keeps a second request from starting
     * before this one answers.
     */
    AsyncHttpResponseHandler removeHandler = new CollectionRemoveHandler(this);
    /**
     * True when no favourite request is waiting for an answer; click handling does nothing while
     * it is false.
     */
    boolean ready = true;
    String articleId;
    String columnId;
    /**
     * Copy of the view's selected state, so the click listener can tell whether the article is
     * already a favourite; only setSelected below writes it.
     */
    boolean selected;

    @TargetApi(21)
    public CollectionButton(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public CollectionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CollectionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CollectionButton(Context context) {
        super(context);
        init(context);
    }

    public void setArticleIds(String articleId, String columnId) {
        this.articleId = articleId;
        this.columnId = columnId;
    }

    /**
     * Called from every constructor, so each inflation path gets the same click listener.
     */
    private void init(Context context) {
        this.context = context;
        this.setOnClickListener(new CollectionClickListener(this));
    }

    public void showLoginDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getContext());
        builder.setRightButton("登录", new CollectionLoginListener(this));
        builder.setLeftButton("取消", new CollectionDismissListener(this));
        builder.setMessage(R.string.login_alert);
        builder.create().show();
    }

    /**
     * Overridden to keep the selected field in step with the view state; the remove handler's
     * setSelected(false) relies on this.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        super.setSelected(selected);
    }

    /**
     * Counts the request as done only when the JSON body has Code equal to "0000"; any other code
     * or a body that won't parse shows the failure toast, and ready is reset on every path.
     */
    class CollectionAddHandler extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String result = new String(responseBody);
            try {
                JSONObject json = new JSONObject(new String(responseBody));
                if ("0000".equals((String) json.get("Code"))) {
                    AppState.isNotified = true;
                    showSuccess(context, "收藏成功");
                    setSelected(true);
                    RedEnvelopeUtil.showTaskDelayed(json, 5, 2000, context);
                } else {
                    showFailure(context, "收藏失败");
                }
            } catch (JSONException e) {
                showFailure(context, "收藏失败");
                e.printStackTrace();
            }
            ready = true;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            showFailure(context, "收藏失败");
            ready = true;
        }

    }

    public void showSuccess(Context context, String text) {
        ToastHelper.show(context, text, R.drawable.icon_yes);
    }

    public void showFailure(Context context, String text) {
        ToastHelper.show(context, text, R.drawable.icon_no);
    }
}
