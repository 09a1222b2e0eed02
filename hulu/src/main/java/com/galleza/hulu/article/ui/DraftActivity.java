/*
 * Shows an audio's manuscript. start passes the article id and title in the intent, and the title
 * is shown at once. loadData fetches the article with the action getArticle and renders its HTML
 * content into the text view.
 */
package com.galleza.hulu.article.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.callback.JsonCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.voice.Audio;
import com.galleza.hulu.util.ToastUtils;
import com.network.api.ApiRequest;

/** The manuscript of an audio: the text of its article. */
public class DraftActivity extends BaseActivity {
    private String articleId;

    /**
     * Only the audio's articleId and title are passed, and audio must not be null.
     */
    public static void start(Context context, Audio audio) {
        Intent intent = new Intent(context, DraftActivity.class);
        intent.putExtra("articleId", audio.getArticleId());
        intent.putExtra("title", audio.getTitle());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_draft;
    }

    @Override
    protected void initData() {
        // Kept in a field because loadData sends it, so this must run before the request.
        articleId = getIntent().getStringExtra("articleId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_draft_title)).setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void loadData() {
        ApiRequest.create().action("getArticle").param("articleId", articleId).callback(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject frame) {
                JSONObject article = frame.getJSONObject("result");
                // A missing result object and a missing content field both end as an empty string,
                // so fromHtml never gets null.
                String content = article == null ? "" : article.getString("content");
                ((TextView) findViewById(R.id.tv_draft_content)).setText(Html.fromHtml(content == null ? "" : content));
            }

            @Override
            public void onError(ErrorMessage error) {
                // On failure the content view is left as it was and only a toast is shown.
                ToastUtils.show(error.getMessage());
            }
        }).execute();
    }
}
