/*
 * Shows a media publisher's page: a collapsing header with a main-to-sub color gradient and a
 * loaded background image, above a tab strip and pager with one page per resource column.
 * newInstance packs the name, id, type, both colors, the image address and a serializable column
 * list into the arguments. initData unpacks them, takes the image loader and then calls
 * setupViewPager, which uses all of these. Each page is a ColumnResourceFragment given its column
 * id with the publisher id and type. The loader reference is dropped in onDestroy.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.FragmentTabAdapter;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.mvp.model.entity.resource.ResourceColumn;
import com.quavevex.reading.mvp.model.entity.resource.expand.ResourceColumnList;
import com.quavevex.reading.mvp.ui.publisher.fragment.child.ColumnResourceFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 媒体号页面
 */
public class MediaPublisherFragment extends BaseFragment {

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.v_background)
    View vBackground;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String publisherName;
    private String publisherId;
    private int publisherType;
    private String mainColor;//主色调
    private String subColor;//副色调
    /**
     * Address of the header image, loaded into ivBackground through ImageLoaderUtils.
     */
    private String backgroundImg;

    /**
     * Held so setupViewPager can load the header image; set to null in onDestroy.
     */
    private ImageLoader imageLoader;

    FragmentTabAdapter pagerAdapter;

    private List<ResourceColumn> columns;

    public static MediaPublisherFragment newInstance(String publisherName, String publisherId, int publisherType, String mainColor,
                                                     String subColor, String backgroundImg, ResourceColumnList resourceColumnList) {
        MediaPublisherFragment fragment = new MediaPublisherFragment();
        Bundle args = new Bundle();
        args.putString("publisherName", publisherName);
        args.putString("publisherId", publisherId);
        args.putInt("publisherType", publisherType);
        args.putString("mainColor", mainColor);
        args.putString("subColor", subColor);
        args.putString("backgroundImg", backgroundImg);
        args.putSerializable("resourceColumnList", resourceColumnList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publisher_media, container, false);
        // Both the background placeholder and the toolbar placeholder are pushed down by the
        // status bar height, so the header and the toolbar start below it.
        ImmersionBar.setTitleBarMarginTop(activity, view.findViewById(R.id.background_placeholder), view.findViewById(R.id.toolbar_placeholder));
        return view;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            publisherName = args.getString("publisherName");
            publisherId = args.getString("publisherId");
            publisherType = args.getInt("publisherType");
            mainColor = args.getString("mainColor");
            subColor = args.getString("subColor");
            backgroundImg = args.getString("backgroundImg");
            ResourceColumnList columnList = (ResourceColumnList) args.getSerializable("resourceColumnList");
            columns = columnList.getColumns();
        }

        // Must be set before setupViewPager, which hands this loader to ImageLoaderUtils for the
        // header image.
        imageLoader = com.jess.arms.c.a_2.d(hostContext).imageLoader();

        setupViewPager();
    }

    private void setupViewPager() {
        // Each color string is parsed once and reused. colorMain feeds the gradient top, the
        // collapsed scrim and the tab colors; colorSub is used only for the gradient bottom.
        int colorMain = ColorUtils.parseColor(mainColor);
        int colorSub = ColorUtils.parseColor(subColor);
        // TOP_BOTTOM with two colors blends from colorMain at the top edge to colorSub at the
        // bottom edge of vBackground.
        GradientDrawable drawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colorMain, colorSub});
        vBackground.setBackground(drawable);

        ImageLoaderUtils.loadImage(hostContext, imageLoader, ivBackground, backgroundImg);

        // Once the header collapses, the toolbar area is filled with the main color, matching the
        // selected tab text and the indicator.
        collapsingToolbar.setContentScrimColor(colorMain);

        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        // Keeps up to five pages on each side of the current one alive, so moving between nearby
        // columns does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setTextSelectColor(colorMain);
        tabLayout.setTextUnselectColor(ContextCompat.getColor(getContext(), R.color.text_3F3F3C));
        tabLayout.setIndicatorColor(colorMain);

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // Titles and fragments grow in lockstep, so index i in both lists refers to the same
        // column. An empty column list leaves the pager with no pages.
        for (ResourceColumn column : columns) {
            titles.add(column.getColumnName());
            fragments.add(ColumnResourceFragment.newInstance(column.getColumnId(), publisherId, publisherType));
        }

        pagerAdapter.setFragments(fragments, titles);
        tabLayout.a();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the loader reference; nothing in this class reads it after onDestroy.
        imageLoader = null;
    }
}
