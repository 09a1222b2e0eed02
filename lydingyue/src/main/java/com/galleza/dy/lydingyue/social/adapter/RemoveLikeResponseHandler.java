package com.galleza.dy.lydingyue.social.adapter;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.modal.RecArticles;
import com.galleza.dy.lydingyue.util.DebugLog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clears the in-flight flag first. A Msg containing "成功" keeps the current state. Any other reply,
 * or a failure, marks the article liked again and adds one back to its count, e.g. 4 becomes 5.
 */
class RemoveLikeResponseHandler extends AsyncHttpResponseHandler {

    final ArticleChooseAdapter adapter;
    final RecArticles articles;

    public RemoveLikeResponseHandler(ArticleChooseAdapter adapter,RecArticles articles) {
        this.adapter = adapter;
        this.articles=articles;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        articles.setIsNating(false);
        DebugLog.debugLog("请求成功",new String(bytes));

        try {
            // A missing Msg or a body that is not JSON throws JSONException and falls through to
            // the restore below.
            JSONObject jsonObject=new JSONObject(new String(bytes));
            String msg= (String) jsonObject.get("Msg");


            if (msg.contains("成功")){
                adapter.notifyDataSetChanged();
                return;
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
        articles.setIsLike(true);
        articles.setLikesCount(articles.getLikesCount() + 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        articles.setIsNating(false);
        articles.setIsLike(true);
        articles.setLikesCount(articles.getLikesCount() + 1);
        adapter.notifyDataSetChanged();
    }
}
