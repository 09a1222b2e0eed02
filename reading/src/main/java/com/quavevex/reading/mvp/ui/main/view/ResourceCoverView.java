/*
 * Card view that inflates a cover image and a tag label into itself; callers load the cover
 * through getImageView and show or hide the label with setIsNew.
 */
package com.quavevex.reading.mvp.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevex.reading.R;

import net.soulwolf.widget.ratiolayout.widget.RatioCardView;

public class ResourceCoverView extends RatioCardView {

    private ImageView coverImage;

    private TextView tagView;


    public ResourceCoverView(Context context) {
        super(context);
        initView(context);
    }


    public ResourceCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public ResourceCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_resource_cover, this);
        coverImage = findViewById(R.id.iv_resource_cover);
        tagView = findViewById(R.id.tv_resource_cover_tag);
    }



    public ImageView getImageView() {
        return coverImage;
    }



    /**
     * Only the value 1 shows the tag; 0 or any other value hides it with GONE, so it takes no
     * space in the layout.
     */
    public void setIsNew(int isNew) {
        tagView.setVisibility(isNew == 1 ? VISIBLE : GONE);
    }
}
