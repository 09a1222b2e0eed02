/*
 * Displays full-size images in a horizontal ViewPager2, one PhotoView per page, starting at the
 * image that was tapped. newInstance stores the tapped URL and an optional list of URLs.
 * onLazyInitView merges them so the tapped URL is always in the list, then builds the adapter and
 * jumps to that URL's page.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片大图浏览
 */
public class PictureBrowserFragment extends BaseFragment2 {

    private String imageUrl;
    /**
     * Read from the arguments and changed in onLazyInitView, after which it becomes the adapter's
     * data.
     */
    private ArrayList<String> imageUrls;

    @BindView(R.id.view_pager2)
    ViewPager2 viewPager2;

    private PictureAdapter adapter;

    public static PictureBrowserFragment newInstance(String imageUrl) {
        // Single-image form, so the list ends up holding only imageUrl.
        return newInstance(imageUrl, null);
    }

    public static PictureBrowserFragment newInstance(String imageUrl, ArrayList<String> imageUrls) {
        Bundle bundle = new Bundle();
        bundle.putString("image", imageUrl);
        bundle.putStringArrayList("images", imageUrls);
        PictureBrowserFragment fragment = new PictureBrowserFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater,
                         @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browser_picture, container, false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        imageUrl = bundle.getString("image");
        imageUrls = bundle.getStringArrayList("images");
        initToolbar(R.id.toolbar);
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        // A tapped URL that is not in the list goes first. For example, [b, c] with tapped a
        // becomes [a, b, c], and the pager opens at index 0.
        if (!imageUrls.contains(imageUrl)) {
            imageUrls.add(0, imageUrl);
        }
        // indexOf returns the first match, so when the list holds duplicates the pager opens at
        // the earliest one.
        int currentItemIndex = imageUrls.indexOf(imageUrl);

        adapter = new PictureAdapter(imageUrls);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager2.setAdapter(adapter);
        // Index 0 is already the pager's first page, so only later pages need an explicit jump.
        // Passing false skips the scroll animation.
        if (currentItemIndex > 0) {
            viewPager2.setCurrentItem(currentItemIndex, false);
        }

    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    /**
     * Items are cast to String in convert, so the data must hold URL strings.
     */
    private class PictureAdapter extends SupportQuickAdapter {

        public PictureAdapter(@Nullable List<String> data) {
            super(R.layout.item_picture_browser_image, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Object item) {
            bindImage((MyViewHolder) helper, (String) item);
        }

        protected void bindImage(@NonNull MyViewHolder helper, String item) {
            // The item layout's root must be a PhotoView because itemView is cast to it directly.
            // Any other root throws ClassCastException.
            helper.loadImageInto((PhotoView) helper.itemView, item, R.color.color_img_placeholder);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
    }
}
