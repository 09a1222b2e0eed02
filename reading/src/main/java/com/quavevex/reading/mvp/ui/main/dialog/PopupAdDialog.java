/*
 * Shows a centred dialog holding one image loaded from a cover URL, with outside cancel turned
 * off. Tapping the image passes the stored link, wrapped by ArgsUtil.ofAdLink, to the listener and
 * closes the dialog; the close button only closes it. newInstance stores both strings in the
 * arguments bundle, and onCreate sets up the layout settings and the image loader. initData reads
 * the strings back and starts the image load, so the loader must already exist by then. The
 * listener and the loader are both dropped in onDestroyView.
 */
package com.quavevex.reading.mvp.ui.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.app.util.ArgsUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;

public class PopupAdDialog extends BaseDialog implements View.OnClickListener{

    @BindView(R.id.iv_dialog_image)
    SupportImageView ivDialogImage;

    private String coverUrl;
    private String linkUrl;
    private ImageLoader imageLoader;
    private DialogActionListener listener;

    /**
     * The keys "resourceCover" and "url" must match the ones initData reads. Passing the values as
     * arguments lets them survive the fragment being recreated.
     */
    public static PopupAdDialog newInstance(String resourceCover, String url) {
        Bundle args = new Bundle();
        args.putString("resourceCover", resourceCover);
        args.putString("url", url);
        PopupAdDialog fragment = new PopupAdDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance. The reference is cleared in
     * onDestroyView, so if the view is rebuilt the dialog has no listener unless this is called
     * again.
     */
    public PopupAdDialog setListener(DialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.CENTER);
        setOutsideCancelable(false);
        setMargin(getResources().getDimensionPixelSize(R.dimen.public_width_40));
        // Must be set before initData, which passes it to the image load.
        imageLoader = com.jess.arms.c.a_2.d(context).imageLoader();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_popup_ad, container, false);
    }

    @Override
    public void initData(@Nullable Bundle arguments) {
        coverUrl = getArguments().getString("resourceCover");
        linkUrl = getArguments().getString("url");

        ImageLoaderUtils.loadImage(context, imageLoader, ivDialogImage, coverUrl);
    }

    @OnClick({R.id.iv_dialog_image, R.id.iv_dialog_close})
    @Override
    public void onClick(View v) {
        // The image tap reports to the listener before dismissing, so the listener sees the link
        // while the dialog is still open. With no listener, the tap just closes the dialog.
        switch (v.getId()){
            case R.id.iv_dialog_image:
                if (listener != null) {
                    listener.onAction(ArgsUtil.ofAdLink(linkUrl));
                }
                dismiss();
                break;
            case R.id.iv_dialog_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing these once the view is gone stops the fragment from keeping the caller and the
        // loader alive after its view.
        listener = null;
        imageLoader = null;
    }
}
