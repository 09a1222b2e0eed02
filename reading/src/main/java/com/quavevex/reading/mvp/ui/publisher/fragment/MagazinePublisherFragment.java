/*
 * Shows a publisher's page as a tab strip bound to a view pager, with one tab per resource column.
 * newInstance packs the publisher name, id, type, main color and a serializable column list into
 * the arguments bundle. initData reads them back into fields before it calls setupViewPager, which
 * depends on every one of them. For publisher type 9 only, setupViewPager first loads a
 * ResourceHorizontalFragment into the top frame. It then colors the tabs and gives the adapter one
 * ColumnResourceFragment per column, each carrying the column id along with the publisher id and
 * type.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.FragmentTabAdapter;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.mvp.model.entity.resource.ResourceColumn;
import com.quavevex.reading.mvp.model.entity.resource.expand.ResourceColumnList;
import com.quavevex.reading.mvp.ui.publisher.fragment.child.ColumnResourceFragment;
import com.quavevex.reading.mvp.ui.publisher.fragment.child.ResourceHorizontalFragment;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 杂志媒体号页面
 */
public class MagazinePublisherFragment extends BaseFragment {


    /**
     * Receives the horizontal resource child, but only when publisherType is 9; for any other type
     * nothing is loaded into it here.
     */
    @BindView(R.id.layout_horizontal_resource)
    FrameLayout layoutHorizontalResource;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String publisherName;
    private String publisherId;
    private int publisherType;

    /**
     * Parsed by ColorUtils.parseColor for both the selected tab text and the indicator.
     */
    private String color;//主色调

    FragmentTabAdapter pagerAdapter;

    /**
     * Taken from the ResourceColumnList argument; its order sets the tab order, and each entry
     * yields one title and one page.
     */
    private List<ResourceColumn> columns;

    public static MagazinePublisherFragment newInstance(String publisherName, String publisherId, int publisherType, String mainColor,
                                                        ResourceColumnList resourceColumnList) {
        MagazinePublisherFragment fragment = new MagazinePublisherFragment();
        Bundle args = new Bundle();
        args.putString("publisherName", publisherName);
        args.putString("publisherId", publisherId);
        args.putInt("publisherType", publisherType);
        args.putString("color", mainColor);
        // The column list travels as a Serializable, so ResourceColumnList must stay serializable
        // for the bundle to hold it.
        args.putSerializable("resourceColumnList", resourceColumnList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publisher_magazine, container, false);
        // Pushes the toolbar placeholder down by the status bar height, so the content starts
        // below the status bar.
        ImmersionBar.setTitleBarMarginTop(activity, view.findViewById(R.id.toolbar_placeholder));
        return view;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            publisherName = args.getString("publisherName");
            publisherId = args.getString("publisherId");
            publisherType = args.getInt("publisherType");
            color = args.getString("color");
            ResourceColumnList columnList = (ResourceColumnList) args.getSerializable("resourceColumnList");
            columns = columnList.getColumns();
        }

        setupViewPager();
    }

    private void setupViewPager() {
        // The findFragment check keeps a second horizontal child from being loaded into the frame
        // when one is already present.
        if (publisherType == 9
                && findFragment(ResourceHorizontalFragment.class) == null) {
            loadRootFragment(R.id.layout_horizontal_resource, ResourceHorizontalFragment.newInstance(publisherName, publisherId, publisherType));
        }

        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        // Keeps up to five pages on each side of the current one alive, so moving between nearby
        // columns does not recreate their fragments.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        // The pager is bound while the adapter is still empty; pages and titles are supplied by
        // setFragments further down.
        tabLayout.setViewPager(viewPager);
        tabLayout.setTextSelectColor(ColorUtils.parseColor(color));
        tabLayout.setTextUnselectColor(ContextCompat.getColor(getContext(), R.color.text_3F3F3C));
        tabLayout.setIndicatorColor(ColorUtils.parseColor(color));

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // Titles and fragments are filled in lockstep, so index i of each list belongs to the same
        // column. An empty column list gives an empty pager.
        for (ResourceColumn column : columns) {
            titles.add(column.getColumnName());
            fragments.add(ColumnResourceFragment.newInstance(column.getColumnId(), publisherId, publisherType));
        }

        pagerAdapter.setFragments(fragments, titles);
        tabLayout.a();
    }

}
