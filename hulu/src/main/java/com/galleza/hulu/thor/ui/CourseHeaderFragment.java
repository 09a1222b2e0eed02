/*
 * Stores a title and image and writes them into the header layout, so setHeader may be called
 * before the view exists and initView then applies the stored values.
 */
package com.galleza.hulu.thor.ui;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.lib.utils.ViewUtils2;

/** The audio now playing: its title and its speaker's picture. */
public class CourseHeaderFragment extends BaseFragment {
    private CharSequence title;
    private String image;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_header;
    }

    @Override
    protected void initView(View view) {
        // Applies any values from an earlier setHeader.
        show();
    }

    public void setHeader(CharSequence title, String image) {
        this.title = title;
        this.image = image;
        show();
    }

    private void show() {
        // Before the view is built, values are only stored. A null title shows a fixed prompt
        // instead.
        if (rootView == null) return;
        ((TextView) rootView.findViewById(R.id.tv_course_header_title)).setText(title == null ? "点击目录中的一讲开始收听" : title);
        ViewUtils2.loadImage((SimpleDraweeView) rootView.findViewById(R.id.sdv_course_header_image), image);
    }
}
