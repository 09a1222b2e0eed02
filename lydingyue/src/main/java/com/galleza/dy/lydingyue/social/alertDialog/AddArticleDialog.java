/*
 * Lets the user file an article into one of the collections they created. show() starts a paged
 * request for those collections, and its state listener either shows an error or empty-list toast
 * or opens a chooser. The chosen collection goes to add(), which calls FavarticleEngine and reads
 * the JSON reply to decide which toast to show. The stored context is used only for the chooser
 * dialog and the follow-up task; every toast uses the application instance instead.
 */
package com.galleza.dy.lydingyue.social.alertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.engine.FavarticleEngine;
import com.galleza.dy.lydingyue.modal.User;
import com.galleza.dy.lydingyue.social.api.PagedRequest;
import com.galleza.dy.lydingyue.social.api.UserFoldersRequest;
import com.galleza.dy.lydingyue.social.modal.ArticleCollection;
import com.galleza.dy.lydingyue.social.modal.ArticleProfile;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.RedEnvelopeUtil;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.List;

/**
 * Adds an article to one of the user's own collections ("文集"), chosen from a list of them.
 */
public class AddArticleDialog {
    private final Context context;
    private final User user;
    private final ArticleProfile profile;

    public AddArticleDialog(Context context, User user, ArticleProfile profile) {
        this.context = context;
        this.user = user;
        this.profile = profile;
    }

    /** Loads the user's collections and offers them. */
    public void show() {
        // TYPE_CREATED restricts the list to collections the user owns, not ones they follow.
        final UserFoldersRequest folders = UserFoldersRequest.of(user, UserFoldersRequest.TYPE_CREATED);
        folders.setListener(new PagedRequest.StateListener() {
            @Override
            public void onStateChanged(int state) {
                // Every state the request reports passes through these checks. An error wins over
                // whatever items are already loaded.
                if (state == PagedRequest.STATE_ERROR) {
                    Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
                } else if (folders.getItems().isEmpty()) {
                    Toast.makeText(MyApp.getInstance(), "还没有文集", Toast.LENGTH_SHORT).show();
                } else {
                    offer(folders.getItems());
                }
            }
        });
        folders.load();
    }

    /**
     * Same as show(); it does nothing extra.
     */
    public void showDialog() {
        show();
    }

    private void offer(final List<ArticleCollection> collections) {
        // The names keep the order of the collections, so the index the dialog reports maps
        // straight back to a collection.
        String[] names = new String[collections.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = collections.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setTitle("收藏到文集")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        add(collections.get(which));
                    }
                })
                .show();
    }

    private void add(ArticleCollection collection) {
        FavarticleEngine engine = ServiceLocator.get(FavarticleEngine.class);
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String message = "收藏成功";
                try {
                    JSONObject reply = new JSONObject(new String(responseBody));
                    // Only the exact code "0000" counts as success. Any other code shows the
                    // server's Msg, or "收藏失败" if the reply has none.
                    if (!"0000".equals(reply.optString("Code"))) {
                        message = reply.optString("Msg", "收藏失败");
                    } else {
                        // Only on success is the shared AppState.collectChanged flag raised, and
                        // the reply passed on to RedEnvelopeUtil with the dialog's context.
                        AppState.collectChanged = true;
                        RedEnvelopeUtil.showTaskDelayed(reply, 5, 2000, context);
                    }
                } catch (org.json.JSONException e) {
                    message = "收藏失败";
                }
                Toast.makeText(MyApp.getInstance(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any transport or HTTP error gets the same network toast, whatever the status
                // code.
                Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        };
        // A non-empty article id uses the two-id form of addFavarticle. Otherwise the article is
        // identified by its resource id and title id.
        if (!TextUtils.isEmpty(profile.getArticleId())) {
            engine.addFavarticle(handler, collection.getId(), profile.getArticleId());
        } else {
            engine.addFavarticle(handler, collection.getId(), profile.getResourceId(), profile.getTitleId());
        }
    }
}
