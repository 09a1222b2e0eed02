/*
 * Hosts five favorite tabs, one FavoriteChildFragment per resource type, under a sliding tab strip
 * over a ViewPager. The type passed in the arguments picks the first tab shown, by way of
 * tabIndexByType. The positions in that map must match the order of fragments and titles in
 * TabPagerAdapter. refreshCurrentPage forwards a reload message to the child that is visible.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.base.PresenterListFragment;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.app.util.ArgsUtil;
import com.jess.arms.di.component.AppComponent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/user/resource/favorite")
public class FavoriteFragment extends BaseFragment {

  /**
   * Source-retained marker for the int type parameter. It declares no allowed values itself.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface TabType {
  }

  /**
   * Resource type codes that are passed to each child and used as keys in tabIndexByType.
   */
  public static final int TYPE_ARTICLE = 5;
  public static final int TYPE_MAGAZINE = 1;
  public static final int TYPE_SPECIAL = 8;
  public static final int TYPE_NOVEL = 2;
  public static final int TYPE_RADIO = 18;

  @BindView(R.id.tab_layout) SlidingTabLayout tabLayout;
  @BindView(R.id.view_pager) ViewPager viewPager;

  private TabPagerAdapter pagerAdapter;
  private @TabType int type;

  /**
   * Maps a type code to its tab position, for example TYPE_NOVEL (2) to 3. The map is static and
   * filled once by an instance initializer of an anonymous subclass.
   */
  private static Map<Integer, Integer> tabIndexByType = new HashMap<Integer, Integer>() {
    {
      put(TYPE_ARTICLE, 0);
      put(TYPE_MAGAZINE, 1);
      put(TYPE_SPECIAL, 2);
      put(TYPE_NOVEL, 3);
      put(TYPE_RADIO, 4);
    }
  };

  /**
   * Opens with the article tab selected.
   */
  public static FavoriteFragment newDefaultInstance() {
    return newInstance(TYPE_ARTICLE);
  }

  /**
   * @param type 第一个tab
   * @return the new instance
   */
  public static FavoriteFragment newInstance(@TabType int type) {
    Bundle args = new Bundle();
    // Stored as a string and parsed back in initData.
    args.putString("type", String.valueOf(type));
    FavoriteFragment fragment = new FavoriteFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void setupFragmentComponent(@NonNull AppComponent appComponent) {

  }

  @Override public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
    @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_user_favorite, container, false);
  }

  @Override public void initData(@Nullable Bundle savedInstanceState) {
    // TYPE_ARTICLE is the fallback value given to the parse of the stored string.
    type = StringUtils.toInt(getArguments().getString("type"), TYPE_ARTICLE);
    initToolbar(R.id.toolbar, getString(R.string.text_search));
    setSwipeBackEnable(true);
    setupViewPager();
  }

  @Override public void setData(@Nullable Object message) {

  }

  private void setupViewPager() {
    // Translates the type into a position, for example TYPE_RADIO (18) gives 4.
    int targetTab = tabIndexByType.get(type);
    pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
    // Keeps three pages on each side of the current one alive, so from the middle tab all five
    // children stay created.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setAdapter(pagerAdapter);
    // The adapter is set on the pager first, because the tab strip reads its titles and count from
    // the pager's adapter.
    tabLayout.setViewPager(viewPager);

    // Position 4, the highest in the map, is still below the count of 5, so the guard passes for
    // every mapped type.
    if (targetTab < pagerAdapter.getCount()) {
      tabLayout.setCurrentTab(targetTab);
    }
  }

  public void refreshCurrentPage() {
    // instantiateItem gives back the fragment already added at the current position, so the live
    // child gets the message rather than a new one.
    Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
    // Only PresenterListFragment children receive the reload, and FavoriteChildFragment is one of
    // them.
    if (fragment instanceof PresenterListFragment) {
      ((PresenterListFragment) fragment).setData(ArgsUtil.refreshArgs());
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    pagerAdapter = null;
  }

  /**
   * Fixed five-page adapter. Index i of fragments and titles must line up with position i in
   * tabIndexByType.
   */
  class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm) {
      super(fm);
      // The order here is article, magazine, special, novel, radio, which matches positions 0 to 4
      // in tabIndexByType.
      fragments.add(FavoriteChildFragment.newInstance(TYPE_ARTICLE));
      fragments.add(FavoriteChildFragment.newInstance(TYPE_MAGAZINE));
      fragments.add(FavoriteChildFragment.newInstance(TYPE_SPECIAL));
      fragments.add(FavoriteChildFragment.newInstance(TYPE_NOVEL));
      fragments.add(FavoriteChildFragment.newInstance(TYPE_RADIO));
      titles = new ArrayList<>();
      titles.add("文章");
      titles.add("杂志");
      titles.add("专刊");
      titles.add("小说");
      titles.add("电台");
    }

    @Override public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override public int getCount() {
      // Hard-coded to match the five entries added to both lists in the constructor.
      return 5;
    }
  }
}
