/*
 * Builds a publisher page from values passed in through its arguments: name, id, type, theme
 * colour and a serialized column list. `newInstance` stores those values, and `initData` reads
 * them back under the same keys and then calls `initViews`. `initViews` may add a horizontal
 * resource child fragment and fills a `ViewPager` with one `ColumnArticleFragment` per column. The
 * pages are tabbed by a `SlidingTabLayout` tinted with the theme colour. `setupFragmentComponent`
 * and `setData` do nothing.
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
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.FragmentTabAdapter;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.mvp.model.entity.resource.ResourceColumn;
import com.quavevex.reading.mvp.model.entity.resource.expand.ResourceColumnList;
import com.quavevex.reading.mvp.ui.publisher.fragment.child.ColumnArticleFragment;
import com.quavevex.reading.mvp.ui.publisher.fragment.child.ResourceHorizontalFragment;

import java.util.ArrayList;
import java.util.List;

public class PublisherContainerFragment extends BaseFragment {

    /**
     * These fields are package-private so that the generated
     * `PublisherContainerFragment_ViewBinding` in this package can assign and clear them.
     */
    @BindView(R.id.layout_horizontal_resource)
    FrameLayout layoutHorizontalResource;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * A new adapter is created on each call to `initViews`.
     */
    FragmentTabAdapter pagerAdapter;

    private String publisherName;
    private String publisherId;
    private int publisherType;
    private List<ResourceColumn> columns;
    private String themeColor;

    /**
     * The keys used here must match the ones `initData` reads. `putSerializable` requires
     * `ResourceColumnList` to be `Serializable`.
     */
    public static PublisherContainerFragment newInstance(String publisherName, String publisherId, int publisherType, String color, ResourceColumnList resourceColumnList) {
        Bundle args = new Bundle();
        args.putString("publisherName", publisherName);
        args.putString("publisherId", publisherId);
        args.putInt("publisherType", publisherType);
        args.putString("color", color);
        args.putSerializable("resourceColumnList", resourceColumnList);
        PublisherContainerFragment fragment = new PublisherContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_publisher_container, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            publisherName = bundle.getString("publisherName");
            publisherId = bundle.getString("publisherId");
            publisherType = bundle.getInt("publisherType");
            themeColor = bundle.getString("color");

            // The columns list decides the tab count and tab order built in `initViews`.
            ResourceColumnList columnList = (ResourceColumnList) bundle.getSerializable("resourceColumnList");
            columns = columnList.getColumns();
        }

        initViews();
    }

    private void initViews() {
        // only publisher types 9 and 10 show the horizontal resource strip
        if (publisherType == 9 || publisherType == 10) {
            // The child fragment is added through `a(...)` only when `b(...)` returns null for
            // `ResourceHorizontalFragment`.
            if (b(ResourceHorizontalFragment.class) == null) {
                a(R.id.layout_horizontal_resource, ResourceHorizontalFragment.newInstance(publisherName, publisherId, publisherType));
            }
            layoutHorizontalResource.setVisibility(View.VISIBLE);
        } else {
            layoutHorizontalResource.setVisibility(View.GONE);
        }

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        // The `ViewPager` keeps up to five pages on each side of the current one, so with six or
        // fewer columns every page stays alive.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);

        // The tab layout is attached while the adapter is still empty. The pages and titles are
        // supplied afterwards by `setFragments`, and then `tabLayout.a()` is called.
        tabLayout.setViewPager(viewPager);
        // The theme colour string is parsed twice, for the selected text and for the indicator.
        // Unselected text uses a fixed colour resource.
        tabLayout.setTextSelectColor(ColorUtils.parseColor(themeColor));
        tabLayout.setTextUnselectColor(ContextCompat.getColor(getContext(), R.color.text_3F3F3C));
        tabLayout.setIndicatorColor(ColorUtils.parseColor(themeColor));

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are added in column order, so tab i shows column i. Each page gets
        // its column id together with the publisher id and type.
        for (ResourceColumn column : columns) {
            titles.add(column.getColumnName());
            fragments.add(ColumnArticleFragment.newInstance(column.getColumnId(), publisherId, publisherType));
        }
        pagerAdapter.setFragments(fragments, titles);

        tabLayout.a();
    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
