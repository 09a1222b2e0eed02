/*
 * Shows the user's gift card records as two tabs, one for cards bought and one for cards received.
 * Each tab is a UserGiftCardListFragment, created with type 1 or type 2, inside a ViewPager tied
 * to a SlidingTabLayout. initData sets up the toolbar and then builds the pager. There is no
 * presenter or injection here, which is why setupFragmentComponent is empty.
 */
package com.quavevex.reading.mvp.ui.giftCard;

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

import com.flyco.tablayout.SlidingTabLayout;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户卡片
 **/
public class UserGiftCardFragment extends BaseFragment2 {

  /**
   * Created in initViewPager and set to null in onDestroy.
   */
  private GiftCardPagerAdapter pagerAdapter;

  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.tab_layout) SlidingTabLayout tabLayout;

  public static UserGiftCardFragment newInstance() {
    Bundle args = new Bundle();
    UserGiftCardFragment fragment = new UserGiftCardFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_gift_card_user, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    initToolbar(R.id.toolbar);
    ((MyToolbar) toolbar).applyDefaultStyle();
    ((MyToolbar) toolbar).setToolbarTitle("买赠记录");

    initViewPager();
  }

  private void initViewPager() {
    // Uses the child fragment manager because the pages are nested inside this fragment.
    pagerAdapter = new GiftCardPagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    // Must come after setAdapter, because the tab layout reads its tab count and titles from the
    // pager's adapter.
    tabLayout.setViewPager(viewPager);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.pagerAdapter = null;
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {

  }

  @Override
  public void setData(@Nullable Object data) {

  }

  /**
   * Both pages are built up front in the constructor. The lists are parallel: index 0 is the type
   * 1 list titled "我购买的" (bought) and index 1 is the type 2 list titled "我收到的" (received).
   */
  class GiftCardPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    public GiftCardPagerAdapter(FragmentManager fm) {
      super(fm);
      fragments.add(UserGiftCardListFragment.newInstance(1));
      fragments.add(UserGiftCardListFragment.newInstance(2));

      titles = new ArrayList<>();
      titles.add("我购买的");
      titles.add("我收到的");
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
      // Returns the prebuilt instance for the position. The pager calls this only when it has no
      // fragment for that position yet.
      return fragments.get(position);
    }

    @Override
    public int getCount() {
      // Fixed at 2, to match the two entries in each list. Adding a tab means changing both lists
      // and this count.
      return 2;
    }
  }
}
