/*
 * Renders one Fss message in a chat bubble, in the same two steps as the article holder. initView
 * picks the left or right Fss layout by isLeft, adds it to conventLayout and caches its views.
 * bindData fills those views from a CUIMFssMessage and makes a tap open FSSMainActivity for the
 * message's folder.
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
import com.galleza.dy.lydingyue.leancloudiIm.message.CUIMFssMessage;
import com.galleza.dy.lydingyue.leancloudiIm.util.LCUtils;
import com.galleza.dy.lydingyue.social.activity.FSSMainActivity;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;

public class CuChatItemFssHolder extends LcChatItemHolder {
  private TextView tvTitle;
  private TextView tvDescribe;
  private TextView tvFssName;
  private ImageView ivCover;
  private TextView tvSummary;

  public CuChatItemFssHolder(Context context, ViewGroup root, boolean isLeft) {
    super(context, root, isLeft);
  }

  @Override
  public void initView() {
    super.initView();
    if (isLeft) {
      // The view lookups must follow this addView, since the ids only exist once the inflated
      // layout is in the tree.
      conventLayout.addView(View.inflate(getContext(), R.layout.lc_chat_item_left_fss_layout, null));
      tvTitle = (TextView) itemView.findViewById(R.id.chat_left_fss_tv_title);
      tvDescribe = (TextView) itemView.findViewById(R.id.chat_left_fss_tv_describe);
      tvFssName = (TextView) itemView.findViewById(R.id.chat_left_fss_tv_fss_name);
      ivCover = (ImageView) itemView.findViewById(R.id.chat_left_fss_tv_fss_cover);
      tvSummary = (TextView) itemView.findViewById(R.id.chat_left_fss_tv_fss_summary);
    } else {
      conventLayout.addView(View.inflate(getContext(), R.layout.lc_chat_item_right_fss_layout, null));
      tvTitle = (TextView) itemView.findViewById(R.id.chat_right_fss_tv_title);
      tvDescribe = (TextView) itemView.findViewById(R.id.chat_right_fss_tv_describe);
      tvFssName = (TextView) itemView.findViewById(R.id.chat_right_fss_tv_fss_name);
      ivCover = (ImageView) itemView.findViewById(R.id.chat_right_fss_tv_fss_cover);
      tvSummary = (TextView) itemView.findViewById(R.id.chat_right_fss_tv_fss_summary);
    }
  }

  @Override
  public void bindData(Object o) {
    super.bindData(o);
    // Only a CUIMFssMessage fills the views; other message types leave them unchanged.
    AVIMMessage avimMessage = (AVIMMessage) o;

    if (avimMessage instanceof CUIMFssMessage) {
      final CUIMFssMessage cuimFssMessage = (CUIMFssMessage) avimMessage;

      tvTitle.setText(LCUtils.spliceCUMessageTitle(cuimFssMessage.getSecondType(), cuimFssMessage.getThirdType()) + "：");
      // Visibility is set in both branches so a reused holder never keeps a previous message's
      // description state.
      if (!TextUtils.isEmpty(cuimFssMessage.getDescribe())) {
        tvDescribe.setText(cuimFssMessage.getDescribe());
        tvDescribe.setVisibility(View.VISIBLE);
      } else {
        tvDescribe.setVisibility(View.GONE);
      }

      tvFssName.setText(cuimFssMessage.getFssName());
      // The cover is requested as a 53 dp square and hidden when the message has no cover image
      // URL.
      if (!TextUtils.isEmpty(cuimFssMessage.getFssCoverImage())) {
        ImageLoaderUtil.displayImage(cuimFssMessage.getFssCoverImage(), new ImageSize(AppUtils.dpToPx(53), AppUtils.dpToPx(53)), 0, ivCover);
        ivCover.setVisibility(View.VISIBLE);
      } else {
        ivCover.setVisibility(View.GONE);
      }
      // The summary line shows the author prefixed with "by ", so author Ann gives "by Ann".
      tvSummary.setText("by " + cuimFssMessage.getFssAuthor());

      // The listener is replaced on each bind; the captured final message supplies the folder id
      // passed to FSSMainActivity.startWithId.
      conventLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          FSSMainActivity.startWithId(getContext(), cuimFssMessage.getFolderId());
        }
      });
    }
  }
}
