/*
 * Renders one article message inside a chat bubble. initView adds the left or right article layout
 * to the inherited conventLayout, chosen by isLeft, and caches its five child views. bindData then
 * fills those cached views from a CUIMArticleMessage and makes a tap open the article. The two
 * methods share those view fields, so bindData relies on initView having run first.
 */
package com.galleza.dy.lydingyue.leancloudiIm.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.ArticleActivity;
import com.galleza.dy.lydingyue.leancloudiIm.message.CUIMArticleMessage;
import com.galleza.dy.lydingyue.leancloudiIm.util.LCUtils;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

public class CuChatItemArticleHolder extends LcChatItemHolder {
  private TextView tvTitle;
  private TextView tvDescribe;
  private TextView tvArticleTitle;
  private ImageView ivCover;
  private TextView tvSummary;


  public CuChatItemArticleHolder(Context context, ViewGroup root, boolean isLeft) {
    super(context, root, isLeft);
  }

  @Override
  public void initView() {
    super.initView();
    if (isLeft) {
      // The lookups below must come after this addView, because the ids exist in the item's tree
      // only once the inflated layout is attached.
      conventLayout.addView(View.inflate(getContext(), R.layout.lc_chat_item_left_article_layout, null));
      tvTitle = (TextView) itemView.findViewById(R.id.chat_left_article_tv_title);
      tvDescribe = (TextView) itemView.findViewById(R.id.chat_left_article_tv_describe);
      tvArticleTitle = (TextView) itemView.findViewById(R.id.chat_left_article_tv_article_title);
      ivCover = (ImageView) itemView.findViewById(R.id.chat_left_article_tv_article_cover);
      tvSummary = (TextView) itemView.findViewById(R.id.chat_left_article_tv_article_summary);
    } else {
      conventLayout.addView(View.inflate(getContext(), R.layout.lc_chat_item_right_article_layout, null));
      tvTitle = (TextView) itemView.findViewById(R.id.chat_right_article_tv_title);
      tvDescribe = (TextView) itemView.findViewById(R.id.chat_right_article_tv_describe);
      tvArticleTitle = (TextView) itemView.findViewById(R.id.chat_right_article_tv_article_title);
      ivCover = (ImageView) itemView.findViewById(R.id.chat_right_article_tv_article_cover);
      tvSummary = (TextView) itemView.findViewById(R.id.chat_right_article_tv_article_summary);
    }
  }

  @Override
  public void bindData(Object o) {
    super.bindData(o);
    // The cast assumes every item passed here is an AVIMMessage. Only the CUIMArticleMessage
    // subtype fills the views; any other subtype leaves them as they were last bound.
    AVIMMessage avimMessage = (AVIMMessage) o;

    if (avimMessage instanceof CUIMArticleMessage) {
      final CUIMArticleMessage cuimArticleMessage = (CUIMArticleMessage) avimMessage;

      // The heading is the text LCUtils builds from the second and third type codes, followed by a
      // full-width colon.
      tvTitle.setText(LCUtils.spliceCUMessageTitle(cuimArticleMessage.getSecondType(), cuimArticleMessage.getThirdType()) + "：");
      // Both branches set visibility because a recycled holder may still show an earlier message's
      // state. Null or empty text hides the line.
      if (!TextUtils.isEmpty(cuimArticleMessage.getDescribe())) {
        tvDescribe.setText(cuimArticleMessage.getDescribe());
        tvDescribe.setVisibility(View.VISIBLE);
      } else {
        tvDescribe.setVisibility(View.GONE);
      }

      tvArticleTitle.setText(cuimArticleMessage.getArticleTitle());
      if (!TextUtils.isEmpty(cuimArticleMessage.getCoverImage())) {
        // The cover is requested as a 53 dp square, converted to pixels by AppUtils.dpToPx. With
        // no cover URL the image view is hidden instead.
        ImageLoaderUtil.displayImage(cuimArticleMessage.getCoverImage(), new ImageSize(AppUtils.dpToPx(53), AppUtils.dpToPx(53)), 0, ivCover);
        ivCover.setVisibility(View.VISIBLE);
      } else {
        ivCover.setVisibility(View.GONE);
      }


      tvSummary.setText(cuimArticleMessage.getSummary());

      // Each bind replaces the previous listener. The final local captures this message, so a tap
      // opens the article of whichever message was bound last.
      conventLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ArticleActivity.startWithIds(getContext(), true, cuimArticleMessage.getResourceId(), cuimArticleMessage.getArticleTitleId(), cuimArticleMessage.getMessageType());
        }
      });
    }

  }
}
