/*
 * Shows the picture list from the launching intent as a swipeable pager on black. Each page's view
 * is built when the pager asks for it and removed when the pager drops it. onCreate reads the
 * intent extras once, and the adapter closes over the resulting list and flag, so both stay fixed
 * while the activity lives.
 */
package com.galleza.hulu.main.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of the pictures handed over by {@link GPreviewBuilder}: one page a picture,
 * opened at the given position; a tap closes it when the builder asked for that.
 */
public class HomePreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<IThumbViewInfo> images = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGES);
        // A missing list becomes empty, so getCount returns 0 and only the black background shows.
        final List<IThumbViewInfo> pictures = images == null ? new ArrayList<IThumbViewInfo>() : images;
        // If the extra is absent this is false, and pages get no click listener.
        final boolean tapCloses = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView picture = new SimpleDraweeView(HomePreviewActivity.this);
                picture.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                // The position is below getCount, so get stays within the list.
                picture.setImageURI(pictures.get(position).getUrl());
                if (tapCloses) {
                    picture.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
                // The view is returned as the page key, which lets isViewFromObject use a plain
                // identity check.
                container.addView(picture, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return picture;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the view that instantiateItem returned.
                container.removeView((View) object);
            }
        });
        // ViewPager clamps an out-of-range position, so 5 with three pictures opens the third.
        pager.setCurrentItem(getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0));
        setContentView(pager);
    }
}
