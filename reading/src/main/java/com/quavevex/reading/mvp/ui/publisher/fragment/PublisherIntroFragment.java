/*
 * Shows a publisher's introduction page from a SupportPublisher passed in its arguments. The page
 * has a toolbar logo or title on the publisher's main color, the creator's avatar and name, and
 * the summary rendered from HTML. No data request is made; initData reads the argument, obtains
 * the image loader and then fills the views. The loader must be set before initToolbar and
 * initCreator run, because both load images with it.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.publisher.SupportPublisher;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare;
import com.jess.arms.http.imageloader.ImageLoader;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;

public class PublisherIntroFragment extends BaseFragment2 implements View.OnClickListener {
  @BindView(R.id.appbar_layout)
  AppBarLayout appbarLayout;
  @BindView(R.id.iv_toolbar_logo)
  SupportImageView ivToolbarLogo;
  @BindView(R.id.tv_toolbar_title)
  TextView tvToolbarTitle;
  @BindView(R.id.iv_user_avatar)
  SupportImageView ivUserAvatar;
  @BindView(R.id.tv_user_name)
  TextView tvUserName;
  @BindView(R.id.tv_publisher_intro)
  TextView tvPublisherIntro;

  /**
   * Not injected, since setupFragmentComponent does nothing; initData assigns it before any image
   * loads, and onDestroy clears it.
   */
  ImageLoader imageLoader;

  /**
   * Read from the arguments in initData; initToolbar and initCreator dereference it without a null
   * check.
   */
  private SupportPublisher publisher;

  public static PublisherIntroFragment newInstance(SupportPublisher publisher) {
    Bundle args = new Bundle();
    // The publisher goes in as a Serializable, so the page works on the copy that is read back
    // from the Bundle.
    args.putSerializable("publisher", publisher);
    PublisherIntroFragment fragment = new PublisherIntroFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected boolean useEventBus() {
    return false;
  }

  @Override
  public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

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
    View view = inflater.inflate(R.layout.fragment_publisher_intro, container, false);
    ImmersionBar.setTitleBarMarginTop(activity, view.findViewById(R.id.layout_toolbar));
    return view;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // The cast depends on the argument stored by newInstance; a fragment created without it has no
    // arguments to read here.
    publisher = (SupportPublisher) getArguments().getSerializable("publisher");
    imageLoader = com.jess.arms.c.a_2.d(context).imageLoader();

    // This two-argument initToolbar comes from the base class; the no-argument call below is this
    // class's own method, which fills the logo or the title.
    initToolbar(R.id.toolbar, publisher.getResourceName());
    setSwipeBackEnable(true);

    initToolbar();
    initCreator();
  }

  private void initToolbar() {
    ImageResource imageResource = publisher.getHeadImage();
    // getHeadImage must be non-null here. A non-empty url shows the logo and hides the title; an
    // empty url shows the resource name as text and hides the logo.
    if (!TextUtils.isEmpty(imageResource.getUrl())) {
      if (imageResource.getWidth() > 0 && imageResource.getHeight() > 0) {
        ivToolbarLogo.setRatio(RatioDatumMode.DATUM_HEIGHT, imageResource.getWidth(), imageResource.getHeight());
      }
      ImageLoaderUtils.loadImage(context, imageLoader, ivToolbarLogo, imageResource.getUrl());
      ivToolbarLogo.setVisibility(View.VISIBLE);
      tvToolbarTitle.setVisibility(View.GONE);
    } else {
      tvToolbarTitle.setText(publisher.getResourceName());
      ivToolbarLogo.setVisibility(View.GONE);
      tvToolbarTitle.setVisibility(View.VISIBLE);
    }
    // Here the main color goes on the app bar, whereas PublisherFragment colors its root layout.
    appbarLayout.setBackgroundColor(ColorUtils.parseColor(publisher.getMainColor()));
  }

  private void initCreator() {
    SimpleUser creator = publisher.getCreator();
    // With no creator, the avatar, the name and the intro text all stay as laid out, since the
    // summary is also set inside this check.
    if (creator != null) {
      ImageLoaderUtils.loadAvatar(getContext(), imageLoader, ivUserAvatar, creator.getDisplayImageUrl());
      tvUserName.setText(creator.getUsername());
      // FROM_HTML_MODE_COMPACT separates block-level elements with single line breaks.
      tvPublisherIntro.setText(androidx.core.text.HtmlCompat.fromHtml(publisher.getSummary(), Html.FROM_HTML_MODE_COMPACT));
    }
  }

  @Override
  @OnClick({})
  public void onClick(View v) {

  }

  /**
   * Same share flow as PublisherFragment.onShare, but built from the argument publisher, so it
   * needs no loaded state.
   */
  public void onShare() {
    if (publisher == null || TextUtils.isEmpty(publisher.getResourceId())) {
      return;
    }

    DialogCommonShare
        .newInstance(
            publisher.getResourceName(),
            publisher.getSummary(),
            ShareUrlBuilder.build(publisher.getResourceId())
        )
        .show(getFragmentManager());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cleared on destroy together with the fragment, matching its assignment in initData.
    imageLoader = null;
  }

  @Override
  public void setData(@Nullable Object data) {
  }
}
