/*
 * Shows a publisher's home page. It reads a store id and type from its arguments and asks the
 * presenter to load the publisher and its combined content. As the presenter calls back, it fills
 * the toolbar, follower avatars and a content area. The content area hosts one of three child
 * fragments, chosen by the loaded resource type and column list. A toolbar button toggles
 * following and stays disabled from the request until setFollowState, while an empty view shows
 * loading, failure and retry.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment;

import com.quavevex.reading.di.component.PublisherPageComponent;
import com.quavevex.reading.mvp.contract.PublisherContract;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.ActivityComponent;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.publisher.SupportPublisher;
import com.quavevex.reading.mvp.model.entity.resource.expand.ResourceColumnList;
import com.quavevex.reading.mvp.model.entity.user.BaseUser;
import com.quavevex.reading.mvp.presenter.PublisherPresenter;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.publisher.fragment.child.PublisherMagazineFragment;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;
import com.jess.arms.http.imageloader.ImageLoader;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import javax.inject.Inject;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;

@Route(path = "/homepage/store")
public class PublisherFragment extends BaseFragment2<PublisherPresenter> implements View.OnClickListener, PublisherContract.PublisherContractView {
  @BindView(R.id.layout_root)
  ConstraintLayout layoutRoot;
  @BindView(R.id.fl_container_magazine)
  FrameLayout flContainerMagazine;

  // 工具栏
  @BindView(R.id.tv_toolbar_title)
  TextView tvToolbarTitle;
  @BindView(R.id.iv_toolbar_logo)
  SupportImageView ivToolbarLogo;
  @BindView(R.id.iv_toolbar_user_one)
  SupportImageView ivToolbarUserOne;
  @BindView(R.id.iv_toolbar_user_two)
  SupportImageView ivToolbarUserTwo;
  @BindView(R.id.iv_toolbar_user_three)
  SupportImageView ivToolbarUserThree;
  @BindView(R.id.layout_members)
  RelativeLayout layoutMembers;
  @BindView(R.id.layout_toolbar)
  RelativeLayout layoutToolbar;
  @BindView(R.id.btn_toolbar_favorite)
  ImageView btnToolbarFollow;
  @BindView(R.id.empty_view)
  QMUIEmptyView emptyView;

  @Inject
  ImageLoader imageLoader;

  /**
   * Both come from the arguments in initData and are reused by every reload, so retries always
   * repeat the original store.
   */
  private String storeId;
  private int storeType;

  /**
   * Filled by initToolbarUserAvatars so that showFollowers can address the three avatar views by
   * index; its slots stay null until initData runs.
   */
  private final ImageView[] toolbarUserAvatars = new ImageView[3];

  /**
   * 商户
   *
   * @param storeId 商户ID
   * @param storeType 商户类型
   */
  public static PublisherFragment newInstance(String storeId, int storeType) {
    Bundle args = new Bundle();
    args.putString("storeId", storeId);
    // storeType travels as a string and is parsed back with StringUtils.toInt in initData, so both
    // sides must use the same key and form.
    args.putString("storeType", String.valueOf(storeType));
    PublisherFragment fragment = new PublisherFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
    // Injection fills imageLoader and presenter, both of which initData and the view callbacks
    // use.
    PublisherPageComponent.builder().appComponent(appComponent).view(this).build().inject(this);
  }

  @Override
  protected boolean useEventBus() {
    return false;
  }

  @Override
  protected void initImmersionBar() {
    ImmersionBar.with(this)
        .statusBarDarkFont(false)
        .navigationBarDarkIcon(true)
        .navigationBarColor(R.color.colorPrimary)
        .init();
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_publisher, container, false);
    ImmersionBar.setTitleBarMarginTop(activity, view.findViewById(R.id.layout_toolbar));
    return view;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    Bundle args = getArguments();

    // 商户ID
    storeId = args.getString("storeId");
    // 商户类型
    storeType = StringUtils.toInt(args.getString("storeType"));

    initToolbar(R.id.toolbar, R.string.text_search);
    // The follow button gets its own lambda listener instead of going through onClick, so follow
    // taps never reach the switch below.
    btnToolbarFollow.setImageResource(R.drawable.ic_toolbar_bottom_follow);
    btnToolbarFollow.setOnClickListener(v -> onFollowClick());

    setSwipeBackEnable(true);
    setSwipeBackEnable(true);

    // 关注图标集合
    initToolbarUserAvatars();

    // 加载商户内容
    presenter.loadPublisher(storeId);
    // 联合加载商户内容
    presenter.loadSupportPublisher(storeId, storeType);
  }

  private void initToolbarUserAvatars() {
    toolbarUserAvatars[0] = ivToolbarUserOne;
    toolbarUserAvatars[1] = ivToolbarUserTwo;
    toolbarUserAvatars[2] = ivToolbarUserThree;
  }

  @Override
  @OnClick(R.id.layout_members)
  public void onClick(View v) {
    // Two ids reach this switch: layout_members through the generated binding, and
    // empty_view_button, because showLoadFailed passes this fragment as the empty view's button
    // listener.
    switch (v.getId()) {
      case R.id.empty_view_button:
        presenter.loadSupportPublisher(storeId, storeType);
        break;
      case R.id.layout_members:
        // With no current publisher yet, a tap on the member row does nothing rather than opening
        // the follower list with null.
        if (presenter.getCurrentPublisher() == null) {
          return;
        }
        start(PublisherFollowerFragment.newInstance(presenter.getCurrentPublisher()));
        break;
    }
  }

  public void onFollowClick() {

    // 判断是否已经登陆
    if (!presenter.isLoggedIn()) {
      // When the user is not logged in, this dialog replaces the follow toggle below. Its confirm
      // button opens the page from ResourceRouter.route().
      new AlertDialog.Builder(context)
          .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              dialogInterface.dismiss();
              start(ResourceRouter.route());
            }
          })
          .setMessage(R.string.tip_text_login_fail)
          .create()
          .show();
      return;
    }

    // 商户/栏目信息
    SimplePublisher publisher = presenter.getCurrentPublisher();
    // A missing publisher or resource id makes the tap a no-op and leaves the button enabled.
    if (publisher == null || TextUtils.isEmpty(publisher.getResourceId())) {
      return;
    }

    // 执行收藏与取消收藏
    boolean hasFollowed = publisher.getIsFollow() == 1;
    // The button stays disabled until setFollowState re-enables it, which blocks a second toggle
    // while one request is pending.
    btnToolbarFollow.setEnabled(false);
    presenter.changeFollowState(hasFollowed, publisher.getResourceId(), publisher.getResourceType());
  }

  @Override
  public void onShare() {
    SimplePublisher publisher = presenter.getCurrentPublisher();
    // The share URL is built from the resource id, so without one the dialog is not shown.
    if (publisher == null || TextUtils.isEmpty(publisher.getResourceId())) {
      return;
    }

    // 分享商户主页
    DialogCommonShare
        .newInstance(
            publisher.getResourceName(),
            publisher.getSummary(),
            ShareUrlBuilder.build(publisher.getResourceId())
        )
        .show(getFragmentManager());
  }

  @Override
  public void onRetry() {
    presenter.loadSupportPublisher(storeId, storeType);
  }

  @Override
  public Context getHostContext() {
    return context;
  }

  /**
   * 显示工具栏
   */
  @Override
  public void showToolbar(String headUrl, int headImgWidth, int headImgHeight, String title, String backgroundColor) {
    // ivToolbarLogo becomes null when the binding is cleared, so a callback that arrives after the
    // view is gone returns here; the other toolbar views are cleared at the same time.
    if (ivToolbarLogo == null) {
      return;
    }

    // 加载头部
    if (!TextUtils.isEmpty(headUrl)) {
      // 填充比例
      if (headImgWidth > 0 && headImgHeight > 0) {
        ivToolbarLogo.setRatio(RatioDatumMode.DATUM_HEIGHT, headImgWidth, headImgHeight);
      }
      // 加载logo
      ImageLoaderUtils.loadImage(context, imageLoader, ivToolbarLogo, headUrl);
      ivToolbarLogo.setVisibility(View.VISIBLE);
      tvToolbarTitle.setVisibility(View.GONE);
    } else {
      tvToolbarTitle.setText(title);
      ivToolbarLogo.setVisibility(View.GONE);
      tvToolbarTitle.setVisibility(View.VISIBLE);
    }

    // 设置背景色
    layoutRoot.setBackgroundColor(ColorUtils.parseColor(backgroundColor));
  }

  @Override
  public void showFollowers(SupportPublisher response) {
    // Always fills all three slots. With followers [a, b], slots 0 and 1 show a and b, and slot 2
    // loads the image url of a new empty BaseUser. A null list treats every slot that way.
    for (int i = 0; i < 3; i++) {
      BaseUser user;
      if (response.getFollowers() != null && response.getFollowers().size() > i) {
        user = response.getFollowers().get(i);
      } else {
        user = new BaseUser();
      }
      ImageLoaderUtils.loadAvatar(context, imageLoader, toolbarUserAvatars[i], user.getDisplayImageUrl());
    }
    layoutMembers.setVisibility(View.VISIBLE);
    // Selected means followed; setFollowState sets the same flag again after each toggle.
    btnToolbarFollow.setSelected(response.getIsFollow() == 1);
  }

  @Override
  public void showResourceContent(SupportPublisher response) {
    // Type 9 with no columns loads PublisherMagazineFragment into the separate magazine container,
    // which is made visible first. Type 9 with columns loads MagazinePublisherFragment into
    // fl_container. Any other type loads MediaPublisherFragment there, which also receives the sub
    // color and the background image.
    if (response.getResourceType() == 9) {
      if (response.getColumns() == null || response.getColumns().size() == 0) {
        flContainerMagazine.setVisibility(View.VISIBLE);
        loadRootFragment(R.id.fl_container_magazine, PublisherMagazineFragment.newInstance(response.getResourceId(), response.getResourceType()));
      } else {
        // 杂志主页
        loadRootFragment(R.id.fl_container, MagazinePublisherFragment.newInstance(
            response.getResourceName(),
            response.getResourceId(),
            response.getResourceType(),
            response.getMainColor(),
            new ResourceColumnList(response.getColumns())
        ));
      }
    } else {
      // 子栏目主页
      loadRootFragment(R.id.fl_container, MediaPublisherFragment.newInstance(
          response.getResourceName(),
          response.getResourceId(),
          response.getResourceType(),
          response.getMainColor(),
          response.getSubColor(),
          response.getBackgroundImageUrl(),
          new ResourceColumnList(response.getColumns())
      ));
    }
  }

  @Override
  public void setFollowState(boolean result) {
    // Re-enables the button that onFollowClick disabled, and shows the state that the presenter
    // reports.
    btnToolbarFollow.setEnabled(true);
    btnToolbarFollow.setSelected(result);
  }

  @Override
  public void showLoadFailed() {
    // The retry button's clicks go to onClick, which reloads only the combined content.
    emptyView.show(false, getResources().getString(R.string.empty_view_load_fail), null, getResources().getString(R.string.empty_view_retry), this);
  }

  @Override
  public void showLoading() {
    emptyView.setLoadingShowing(true);
  }

  @Override
  public void hideEmptyView() {
    // Hiding waits 500 ms; the null check covers the binding being cleared during that wait, after
    // which emptyView is null.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (emptyView != null) {
          emptyView.hide();
        }
      }
    }, 500);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Released together with the fragment, so no reference to the loader remains after
    // destruction.
    this.imageLoader = null;
  }

  @Override
  public void setData(@Nullable Object data) {
  }

  @Override
  public void showMessage(@NonNull String message) {
  }
}
