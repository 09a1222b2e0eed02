/*
 * Full-screen DialogFragment that shows one cover image, with a scaled copy of it as background,
 * and lets the user save that image. The URL goes through the arguments Bundle from newInstance
 * into a field in onCreate. onCreateView then inflates the layout and binds both images. A tap on
 * the save button writes the foreground image's drawing cache through ImageSaver, and any other
 * handled tap dismisses. showCover adds the fragment under a time-based tag and first removes it
 * if it is already added.
 */
package com.quavevex.magazine.resource.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quavevex.magazine.app.util.ImageSaver;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.lib.utils.ImageLoader;

public class DialogResourceCover extends DialogFragment implements View.OnClickListener {

    private ImageView closeButton;
    private SimpleDraweeView resourceImage;
    private SimpleDraweeView resourceBgImage;
    private TextView saveButton;

    /**
     * Set in onCreate from the "coverImage" argument and used by bindResourceImage, which runs
     * later from onCreateView.
     */
    private String coverImageUrl;

    public static DialogResourceCover newInstance(String coverImage) {

        DialogResourceCover dialog = new DialogResourceCover();

        Bundle bundle = new Bundle();
        bundle.putString("coverImage", coverImage);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getTheme() later hands this DialogFullScreen theme to FullScreenDialog in
        // onCreateDialog.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);

        // 1.获取上个页面传递过来的 资源图片
        coverImageUrl = getArguments().getString("coverImage");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new FullScreenDialog(getActivity(),getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_resource_cover, container,false);
        // The root view is clickable too, so a tap that lands on it rather than on the save button
        // goes to the default branch and dismisses.
        v.setOnClickListener(this);

        closeButton = (ImageView) v.findViewById(R.id.btn_dialog_close);

        resourceImage = (SimpleDraweeView) v.findViewById(R.id.iv_dialog_resource);
        resourceBgImage = (SimpleDraweeView) v.findViewById(R.id.iv_dialog_resource_bg);
        saveButton = (TextView) v.findViewById(R.id.btn_dialog_save);
        saveButton.setOnClickListener(this);

        bindResourceImage();

        return v;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_dialog_save: {

                // 保存图片
                saveImage();
                break;
            }

            default: {

                dismiss();
            }
        }
    }

    /**
     * 设置封面图片
     */
    private void bindResourceImage() {

        resourceImage.setImageURI(coverImageUrl);

        // The background view loads the same URL through ImageLoader.loadScaledImage with a scale
        // factor of .05.
        ImageLoader.loadScaledImage(resourceBgImage,coverImageUrl,.05f);
    }

    private void saveImage() {

        // The drawing cache is switched on only for this read and switched off again at the end,
        // whether the save succeeded, failed or got no bitmap.
        resourceImage.setDrawingCacheEnabled(true);
        Bitmap bitmap = resourceImage.getDrawingCache();
        // A null bitmap shows the loading toast, and no save is attempted.
        if (bitmap != null) {

            boolean saved = ImageSaver.saveBitmap(getContext(),bitmap);
            if (saved) {

                ToastUtils.show("已保存");
            } else {

                ToastUtils.show("保存失败");
            }
        } else {

            ToastUtils.show("加载中");
        }

        resourceImage.setDrawingCacheEnabled(false);
    }

    public void showCover(FragmentManager manager) {
        // 保证不会重复弹出了
        FragmentTransaction transaction = manager.beginTransaction();
        // An instance that is already added is removed in its own committed transaction, and a new
        // transaction is begun for the add.
        if (isAdded()) {
            transaction.remove(this).commit();
            transaction = manager.beginTransaction();
        }

        // The tag is the current time in milliseconds, so each show gets a new tag.
        // commitAllowingStateLoss lets the add go through even after the host's state has been
        // saved.
        transaction.add(this,String.valueOf(System.currentTimeMillis()));
        transaction.commitAllowingStateLoss();
    }

    /**
     * Looks up the platform dimen named status_bar_height and returns its size in pixels.
     */
    private int getStatusBarHeight() {
        Resources resources =getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height","dimen","android");

        return resources.getDimensionPixelSize(resourceId);
    }
}
