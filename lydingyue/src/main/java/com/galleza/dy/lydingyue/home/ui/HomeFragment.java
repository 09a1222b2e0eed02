/*
 * Builds the home screen: a swipe-to-refresh list whose headers are a banner-and-portal view
 * followed by eight plate views, plus an optional feedback footer. onCreateView wires these up in
 * order, starts an ad load whose results fill the banner, and calls onRefresh, which asks every
 * plate to reload. All plates report back through one shared HomeRefreshCallback, and the spinner
 * stops once no plate is in state 2. Banner clicks route the ad at the clicked index, and tooltip
 * clicks store a flag under a per-tooltip key.
 */
package com.galleza.dy.lydingyue.home.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nhaarman.supertooltips.ToolTipView;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.MainActivity;
import com.galleza.dy.lydingyue.common.AdvModalLoader;
import com.galleza.dy.lydingyue.common.AdvRouter;
import com.galleza.dy.lydingyue.common.SharedPrefHelper;
import com.galleza.dy.lydingyue.fragment.BaseFragment;
import com.galleza.dy.lydingyue.home.adapter.PlateAdapter;
import com.galleza.dy.lydingyue.home.plate.BasePlate;
import com.galleza.dy.lydingyue.home.plate.BookChoosePlate;
import com.galleza.dy.lydingyue.home.plate.FSSChoosePlate;
import com.galleza.dy.lydingyue.home.plate.FreeMassagePlate;
import com.galleza.dy.lydingyue.home.plate.MagazineChoosePlate;
import com.galleza.dy.lydingyue.home.plate.MeritPlate;
import com.galleza.dy.lydingyue.home.plate.NewCoverPlate;
import com.galleza.dy.lydingyue.home.plate.NewResPlate;
import com.galleza.dy.lydingyue.home.plate.VersePlate;
import com.galleza.dy.lydingyue.modal.AdvModal;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.view.HomeFeedBack;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.xlist.BannerLinear;

import java.util.List;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener, ToolTipView.OnToolTipViewClickedListener, AdvModalLoader.AdvModalCallback, BannerLinear.OnBannerClickListener {

    private MySwipeRefreshLayout refreshLayout;

    private ListView listView;

    private View headerView;

    private View portal1;
    private View portal2;
    private View portal3;
    private View portal4;

    private BasePlate[] plates;
    private PlateAdapter plateAdapter;

    private ToolTipView topTip;
    private ToolTipView themeTip;

    public BannerLinear banner;

    //------------------------------------------ 首页数据
    private boolean bannerLoaded;
    private boolean portalLoaded;
    private boolean plateListLoaded;

    /**
     * Turns the spinner off only when the banner, portal and plate-list flags are all true; if any
     * one is false, the spinner keeps running.
     */
    private void checkLoadEnd() {
        DebugLog.debugLog("loadEnd", "" + bannerLoaded + "   " + portalLoaded + "   " + plateListLoaded);
        if (bannerLoaded && portalLoaded && plateListLoaded) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        listView = (ListView) view.findViewById(R.id.find_list);

        refreshLayout = (MySwipeRefreshLayout) view.findViewById(R.id.find_refresh);
        // The spinner is shown from the start because onRefresh, at the end of this method, begins
        // loading every plate; stopRefreshWhenIdle turns it off later.
        refreshLayout.setRefreshing(true);

        // Inflated with a null parent, so it is not attached here; it becomes the first list
        // header below.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_three_portal, null);
        portal1 = headerView.findViewById(R.id.bt_home_three_portal_1);
        portal2 = headerView.findViewById(R.id.bt_home_three_portal_2);
        portal3 = headerView.findViewById(R.id.bt_home_three_portal_3);
        portal4 = headerView.findViewById(R.id.bt_home_three_portal_4);

        // The order of this array sets the order of the plate headers, since the loop below adds
        // each plate's view after the portal header in array order.
        plates = new BasePlate[]{
                new MagazineChoosePlate(getActivity()),
                new BookChoosePlate(getActivity()),
                new FSSChoosePlate(getActivity()),
                new NewResPlate(getActivity()),
                new NewCoverPlate(getActivity()),
                new FreeMassagePlate(getActivity()),
                new VersePlate(getActivity()),
                new MeritPlate(getActivity())
        };
        plateAdapter = new PlateAdapter(getActivity(), R.layout.item_fss_top, plates);
        listView.setAdapter(plateAdapter);

        // One callback instance is shared by all plates, so any plate that finishes a reload
        // triggers the same idle check.
        HomeRefreshCallback callback = new HomeRefreshCallback(this);

        banner = (BannerLinear)headerView.findViewById(R.id.home_banner);
        banner.setClickListenter(this);
        banner.setShieldSwipeRefreshLayout(refreshLayout);

        // Headers appear in the order they are added: this banner-and-portal view first, then each
        // plate's view.
        listView.addHeaderView(headerView);
        for (BasePlate plate : plates) {
            plate.setListener(callback);
            listView.addHeaderView(plate.getView());
        }

        // The rating card closes the list, until it is answered for this version.
        if (!AppUtils.checkFeedbackVersion(false)) {
            final HomeFeedBack feedBack = new HomeFeedBack(getActivity());
            // ListView children need AbsListView layout params, so the card gets full width and a
            // fixed height of 100 dp converted to pixels.
            feedBack.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(100)));
            feedBack.setClose(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.removeFooterView(feedBack);
                }
            });
            listView.addFooterView(feedBack);
        }

        // Must run after the four portal lookups above, since it dereferences each one; it also
        // registers this fragment as the swipe-refresh listener.
        bindPortalClicks();

        dataLoader = new AdvModalLoader();
        // The loader reports back to this fragment through onLoaded or onError.
        dataLoader.loadAdvModals(this);

        // Starts the first load by hand; later swipes reach onRefresh through the listener set in
        // bindPortalClicks.
        onRefresh();
        return view;
    }

    private void placeholder() {
    }

    // Stops the refresh indicator once no plate is still in state 2
    final void stopRefreshWhenIdle() {
        // Returns at the first plate still in state 2. For example, if only the fourth plate is in
        // that state, the loop stops there and the spinner keeps going until a later callback
        // finds none.
        for (BasePlate plate : plates) {
            if (plate.getState() == 2) {
                return;
            }
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onToolTipViewClicked(ToolTipView view) {
        // Matches by reference against the stored tooltips; clearing the matched field means a
        // repeat click on the same view matches neither branch.
        if (topTip == view) {
            topTip = null;
            SharedPrefHelper.putBoolean("isHomeTopShow", true);
        } else if (themeTip == view) {
            themeTip = null;
            SharedPrefHelper.putBoolean("isHomeThemeShow", true);
        }
    }

    private void bindPortalClicks() {
        portal1.setOnClickListener(new BestSellerClickListener(this));
        portal2.setOnClickListener(new MustReadClickListener(this));
        portal3.setOnClickListener(new ArticleClickListener(this));
        portal4.setOnClickListener(new ChooseClickListener(this));
        refreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onRefresh() {
        // Clearing the flags means checkLoadEnd cannot stop the spinner until each flag is set
        // true again.
        plateListLoaded = false;
        portalLoaded = false;
        bannerLoaded = false;
        // Plate results come back through the callback set on each plate in onCreateView.
        for (int i = 0; i < plates.length; ++i) {
            plates[i].refresh();
        }
    }


    private List<AdvModal> advList;

    @Override
    public void onLoaded(List<AdvModal> advList) {
        this.advList=advList;
        // One image URL per ad, in list order, so a banner position indexes the same ad. For
        // example, three ads give urls[0..2], and clicking position 1 dispatches advList.get(1).
        String[] urls=new String[advList.size()];
        for (int i = 0; i < advList.size(); i++) {
            urls[i]=advList.get(i).getImage();
        }
        // An empty ad list leaves the banner's images unchanged.
        if (urls.length > 0) {
            banner.setImageUrls(urls);
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onItemClick(int position) {
        // Reads the list stored by onLoaded; the position comes from the banner built from that
        // same list.
        AdvModal advModal=advList.get(position);
        // The cast requires the hosting activity to be a MainActivity; any other host throws
        // ClassCastException here.
        AdvRouter.dispatchAdv(((MainActivity) getActivity()), advModal);

    }

    private AdvModalLoader dataLoader;

}
