/*
 * Binds the ArticleShare items of a collection into item_fss_article_list rows for
 * FSSMainActivity, showing cover, title, summary, source name and a like button. The like button's
 * selected state and text mirror the item's liked flag and count. Each bind creates fresh like,
 * more and open listeners for the row's current item. LikeClickListener updates the item
 * optimistically, marks it in flight through setSelected(true) and sends the request through
 * engine with one of the two inner handlers. Those handlers clear the in-flight mark when the
 * reply arrives and undo the optimistic change unless the server's Msg contains "成功".
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.BaseArrayAdapter;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.FavarticleEngine;
import com.galleza.dy.lydingyue.social.activity.FSSMainActivity;
import com.galleza.dy.lydingyue.social.modal.ArticleProfile;
import com.galleza.dy.lydingyue.social.modal.ArticleShare;
import com.galleza.dy.lydingyue.social.modal.CollectionDetail;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;
import com.galleza.dy.lydingyue.util.ServiceLocator;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FssArticleAdapter extends BaseArrayAdapter<ArticleShare> {
    private View view;
    private int listType;
    private Dialog dialog;
    /**
     * Obtained from ServiceLocator when the adapter is built; LikeClickListener reaches it
     * directly to send addLike and removeLike requests.
     */
    FavarticleEngine engine= ServiceLocator.get(FavarticleEngine.class);
    /**
     * Kept for MoreClickListener, which opens this activity's article menu.
     */
    FSSMainActivity activity;

    /**
     * The collection being shown; its owner decides whether the more button appears, and a null
     * value hides it for everyone.
     */
    private CollectionDetail user;
    public FssArticleAdapter(FSSMainActivity activity,CollectionDetail user,int listType,List<ArticleShare> objects) {
        // listType is passed on as the base adapter's resource id argument.
        super(activity, listType, objects);
        this.listType =listType;
        this.activity=activity;
        this.user=user;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ArticleShare item = getItem(position);
        FssArticleAdapter.FssArticleViewHolder holder;



        if (convertView == null) {

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_fss_article_list, null);
            holder = new FssArticleAdapter.FssArticleViewHolder();

            holder.cover = (ImageView) convertView.findViewById(R.id.im_fss_article_cover);
            holder.moreButton=(ImageButton) convertView.findViewById(R.id.bt_fss_article_more);
            holder.name =(TextView) convertView.findViewById(R.id.tv_fss_article_name);
            holder.info=(TextView) convertView.findViewById(R.id.tv_fss_article_infor);
            holder.magazineName=(TextView) convertView.findViewById(R.id.tv_fss_article_magazine_name);
            holder.likeButton=(TextView) convertView.findViewById(R.id.btn_fss_article_like);
            convertView.setTag(holder);
        } else {
            holder = (FssArticleAdapter.FssArticleViewHolder) convertView.getTag();
        }
        // The more button appears only for a logged-in user whose user id equals the collection
        // owner's id. Every other case, including a null collection, hides it.
        if (LoginManager.getInstance().isLoggedIn()&&user!=null &&LoginManager.getInstance().getUser().getUserID().equals(user.getOwner().getUserID())){
            holder.moreButton.setVisibility(View.VISIBLE);
        } else {
            holder.moreButton.setVisibility(View.GONE);
        }
        // Set on every bind because LikeClickListener reads this selected state to choose between
        // liking and unliking.
        holder.likeButton.setSelected(item.isLiked());
        holder.likeButton.setOnClickListener( new  LikeClickListener(FssArticleAdapter.this,item,holder));
        holder.moreButton.setOnClickListener(new MoreClickListener(FssArticleAdapter.this,item));
        OpenArticleClickListener openListener = new OpenArticleClickListener(FssArticleAdapter.this,item);
        final ArticleProfile profile = item.getArticle();
        // The open listener goes on the cover only when a cover URL exists, and on the summary
        // only when one exists. Empty parts are set to GONE so the row collapses around them.
        if (!TextUtils.isEmpty(profile.getCoverImage())) {
            holder.cover.setVisibility(View.VISIBLE);
            holder.cover.setOnClickListener(openListener);
            ImageLoader.getInstance().displayImage(profile.getCoverImage(), holder.cover, new ImageLoaderPicture(getContext()).getOptions(), new SimpleImageLoadingListener());
        } else {
            holder.cover.setVisibility(View.GONE);
        }
        holder.name.setText(profile.getTitle());
        holder.name.setOnClickListener(openListener);
        if (!TextUtils.isEmpty(profile.getSummary())){
            holder.info.setText(profile.getSummary());
            holder.info.setVisibility(View.VISIBLE);
            holder.info.setOnClickListener(openListener);
        } else {
            holder.info.setVisibility(View.GONE);
        }
        holder.magazineName.setText(profile.getResourceName());
        holder.likeButton.setText(String.valueOf(item.getLikesCount()));

        return convertView;
    }

    /**
     * Handles the reply to addLike, sent after LikeClickListener has already shown the article as
     * liked. It is an inner class so it can refresh this adapter after undoing the change.
     */
    class RemoveLikeHandler extends AsyncHttpResponseHandler {
        private ArticleShare article;


        public RemoveLikeHandler( ArticleShare article) {
            this.article = article;
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            DebugLog.debugLog("请求成功", new String(bytes));
            article.setSelected(false);
            try {
                JSONObject jsonObject=new JSONObject(new String(bytes));
                String msg=(String) jsonObject.get("Msg");
                // A Msg containing "成功" keeps the optimistic like and returns without a refresh,
                // since the list already shows it. A missing Msg raises JSONException and falls
                // through to the undo.
                if (msg.contains("成功")){
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Undoes the optimistic like, e.g. a count shown as 5 goes back to 4 and the button is
            // no longer selected after the refresh.
            article.setLiked(false);
            article.setLikesCount(article.getLikesCount() - 1);
            notifyDataSetChanged();
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            article.setLiked(false);
            article.setLikesCount(article.getLikesCount()-1);
            notifyDataSetChanged();
            article.setSelected(false);
        }
    }

    /**
     * Mirrors RemoveLikeHandler for the reply to removeLike. On any reply other than a "成功" Msg,
     * or on failure, it marks the article liked again and adds one back, e.g. 3 returns to 4.
     */
    class AddLikeHandler extends AsyncHttpResponseHandler {
        private ArticleShare article;

        public AddLikeHandler(ArticleShare article) {
            this.article = article;
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            article.setSelected(false);
            try {
                JSONObject jsonObject=new JSONObject(new String(bytes));
                String msg=(String) jsonObject.get("Msg");
                if (msg.contains("成功")){
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            article.setLiked(true);
            article.setLikesCount(article.getLikesCount() + 1);
            notifyDataSetChanged();

        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            article.setSelected(false);
            article.setLiked(true);
            article.setLikesCount(article.getLikesCount() + 1);
            notifyDataSetChanged();
            throwable.printStackTrace();
        }
    }

    public class FssArticleViewHolder {
        public ImageView cover;
        public ImageButton moreButton;
        public TextView name;
        public TextView info;
        public TextView magazineName;
        public TextView likeButton;
    }


}
