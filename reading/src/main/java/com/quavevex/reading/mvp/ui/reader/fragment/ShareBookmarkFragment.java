/*
 * Shows a horizontally paged preview of share images for one article, and lets the user share the
 * current page's bitmap to WeChat or WeChat Moments, save it to the DCIM folder, or close the
 * screen. The article comes in through the fragment arguments and is handed to the injected pager
 * adapter in initData. The adapter then supplies both the current bitmap and the current page's
 * scroll view. Saving goes through the injected file-save presenter, which reports back through
 * onSaveSuccess or showSaveError. Sharing goes through the share SDK, whose callbacks show and
 * hide the injected loading dialog.
 */
package com.quavevex.reading.mvp.ui.reader.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.ShareBookmarkComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.mvp.contract.FileSaveContract;
import com.quavevex.reading.mvp.contract.ReaderBookmarkContract;
import com.quavevex.reading.mvp.model.entity.resource.article.ArticleResource;
import com.quavevex.reading.mvp.presenter.FileSavePresenter;
import com.quavevex.reading.mvp.presenter.ReaderBookmarkPresenter;
import com.quavevex.reading.mvp.ui.reader.adapter.ShareImagePagerAdapter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tmall.ultraviewpager.UltraViewPager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

import javax.inject.Inject;

public class ShareBookmarkFragment extends BaseFragment<ReaderBookmarkPresenter>
    implements View.OnClickListener, FileSaveContract.FileSaveView,
    ReaderBookmarkContract.ReaderBookmarkContractView, UMShareListener {


    /**
     * The injected fields are filled by setupFragmentComponent, and pageAdapter must be set before
     * initData runs because it is used there without a null check.
     */
    @Inject
    ShareImagePagerAdapter pageAdapter;
    @BindView(R.id.ultra_viewpager)
    UltraViewPager ultraViewpager;
    @Inject
    RxPermissions rxPermissions;
    @Inject
    FileSavePresenter fileSavePresenter;
    @Inject
    QMUITipDialog loadingDialog;
    /**
     * Read from the arguments in initData and passed to the adapter.
     */
    private ArticleResource article;
    /**
     * Holds the first non-zero page offset of the current swipe, or 0 when no swipe is in
     * progress; later offsets are compared with it to tell the swipe direction.
     */
    private float lastOffset;


    /**
     * Stores the article under the "article" key, which initData reads back; ArticleResource has
     * to be Serializable for putSerializable.
     */
    public static ShareBookmarkFragment newInstance(ArticleResource article) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("article", article);
        ShareBookmarkFragment fragment = new ShareBookmarkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The fragment implements both view contracts, so each cast picks the interface bound by
        // that builder method; inject then fills the @Inject fields.
        ShareBookmarkComponent.builder().appComponent(appComponent)
            .shareView((ReaderBookmarkContract.ReaderBookmarkContractView) this)
            .fileSaveView((FileSaveContract.FileSaveView) this)
            .build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reader_bookmark_share, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        article = (ArticleResource) getArguments().getSerializable("article");
        // The adapter builds its pages from the article, so it gets the article before
        // initViewPager attaches it to the pager.
        pageAdapter.setArticle(article);
        initViewPager();
    }

    private void initViewPager() {
        ultraViewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        ultraViewpager.setAdapter(pageAdapter);
        // 多屏显示，参数为单页宽度所占的比例
        ultraViewpager.setMultiScreen(0.9f);
        ultraViewpager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positions, float positionOffset,
                int positionOffsetPixels) {
                // Keeps the first non-zero offset of a swipe and goes back to 0 once the offset
                // returns to 0 at the end of the swipe.
                if (lastOffset == 0 && positionOffset != 0) {
                    lastOffset = positionOffset;
                } else if (lastOffset != 0 && positionOffset == 0) {
                    lastOffset = 0;
                }
                // 翻页时按滑动比例将当前页的滚动位置逐步复位
                if (positionOffset != 0 && lastOffset != 0 && lastOffset != positionOffset
                    && pageAdapter.getCurrentScrollView() != null) {
                    // The first callback of a swipe is skipped because its offset equals
                    // lastOffset. After that, a rising offset (lastOffset smaller) scales by
                    // positionOffset and a falling one by 1 - positionOffset, so the factor grows
                    // toward 1 as the swipe goes on in either direction.
                    int scrollY = pageAdapter.getCurrentScrollView().getScrollY();
                    if (scrollY > 0) {
                        // The reduction applies to the already reduced scrollY on each callback.
                        // Example: scrollY 400, lastOffset 0.1 and positionOffset 0.25 give 400 -
                        // 400*0.25 = 300. Swiping back with lastOffset 0.9 and offset 0.75 uses 1
                        // - 0.75 = 0.25 and also gives 300.
                        pageAdapter.getCurrentScrollView().scrollTo(0, (int) (scrollY - scrollY * (
                            lastOffset < positionOffset ? positionOffset : 1 - positionOffset)));
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // Share callbacks may arrive after the fragment has stopped; dismissing here keeps the
        // dialog from staying up while the fragment is not shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.btn_save_image, R.id.btn_share_cancel, R.id.btn_share_wechat,
        R.id.btn_share_wechat_circle})
    @Override
    public void onClick(View v) {

        // The image wraps the bitmap of the page that is current at click time; only the two share
        // branches use it.
        UMImage image = new UMImage(mContext, pageAdapter.getCurrentBitmap());
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.compressFormat = Bitmap.CompressFormat.PNG;

        switch (v.getId()) {
            case R.id.btn_share_cancel:
                pop();
                break;
            case R.id.btn_save_image:
                // Calls the save routine directly; the same method is part of the FileSaveView
                // contract.
                onStoragePermissionGranted();
                break;
            case R.id.btn_share_wechat:
                // mContext is cast to Activity, so this needs an Activity context. Passing this
                // fragment as the callback lets onStart, onResult, onError and onCancel drive the
                // loading dialog.
                new ShareAction((Activity) mContext)
                    .withMedia(image)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(this)
                    .share();

                break;
            case R.id.btn_share_wechat_circle:
                new ShareAction((Activity) mContext)
                    .withMedia(image)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(this)
                    .share();
                break;
        }
    }


    /**
     * getContext, getHostActivity and getRxPermissions expose the context, host activity and
     * injected RxPermissions to the save presenter through FileSaveContract.
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return mActivity;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void onStoragePermissionGranted() {
        // The target is the public DCIM directory with the current time in milliseconds plus .jpg
        // as the name, such as <millis>.jpg. The bitmap and file go to fileSavePresenter, which
        // reports through onSaveSuccess or showSaveError.
        File dirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .getAbsoluteFile();
        String imageName = System.currentTimeMillis() + ".jpg";
        File imageFile = new File(dirFile, imageName);
        fileSavePresenter.saveBitmap(pageAdapter.getCurrentBitmap(), imageFile);
    }


    @Override
    public void onSaveSuccess(String tip) {
        CommonToast.makeText(mContext, 1, tip).show();
    }

    @Override
    public void showSaveError(String tip) {
        CommonToast.makeText(mContext, 2, tip).show();
    }


    @Override
    public void setData(@Nullable Object data) {

    }

    public void onLoadFailed(String errTip) {

    }

    @Override
    public void showMessage(@NonNull String s) {
        com.jess.arms.c.a_2.d(mContext, s);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fields are cleared after super.onDestroy; the share callbacks below check loadingDialog
        // for null because they can arrive after this point.
        this.rxPermissions = null;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        this.loadingDialog = null;
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Shows the loading dialog until onResult, onError, onCancel or onStop dismisses it.
        loadingDialog.show();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
        // Only a completed share shows a toast; errors and cancels just close the dialog.
        CommonToast.makeText(mContext, 1).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }
}
