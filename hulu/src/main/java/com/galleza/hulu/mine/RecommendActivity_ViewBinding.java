package com.galleza.hulu.mine;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.Menu;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.dialog.util.ShareHelper;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** Binds the views of a RecommendActivity and routes its clicks; generated in the manner of ButterKnife 8.8.1. */
public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    target.tvRecommendWechat = Utils.findRequiredViewAsType(source, R.id.tv_recommend_wechat, "field 'tvRecommendWechat'", ZhTextView.class);
    target.tvRecommendWechatCircle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_wechat_circle, "field 'tvRecommendWechatCircle'", ZhTextView.class);
    target.tvRecommendQq = Utils.findRequiredViewAsType(source, R.id.tv_recommend_qq, "field 'tvRecommendQq'", ZhTextView.class);
    target.tvRecommendAddressBook = Utils.findRequiredViewAsType(source, R.id.tv_recommend_address_book, "field 'tvRecommendAddressBook'", ZhTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecommendWechat = null;
    target.tvRecommendWechatCircle = null;
    target.tvRecommendQq = null;
    target.tvRecommendAddressBook = null;
  }
}
