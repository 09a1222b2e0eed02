/*
 * Runs the main card screen: a list of module cards that snaps one card at a time, an animated
 * search bar, a day-of-month label and a row of tab buttons that open other fragments. initData
 * wires the list, starts the search animation and asks the presenter to refresh. The presenter
 * hands cards back through setModules, and login or logout events refresh again. Card clicks use a
 * module's first item, cover clicks use the item stored in the cover's tag, and both go through
 * openResource. Navigation goes through getParentFragment(), which the tab actions cast to
 * MainFragment, so this fragment has to be nested in one.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.transition.TransitionSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.florent37.expectanim.a.c_2;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.MainCardComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.mvp.contract.MainCardContract;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.MainCardPresenter;
import com.quavevex.reading.mvp.ui.magazine.fragment.MagazineStoreFragment;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;
import com.quavevex.reading.mvp.ui.main.view.scroll.HorizontalRecyclerLayout;
import com.quavevex.reading.mvp.ui.main.view.scroll.HorizontalRefreshCallback;
import com.quavevex.reading.mvp.ui.search.fragment.SearchFragment;
import com.quavevex.reading.mvp.ui.user.dialog.UserMenuCallback;
import com.quavevex.reading.mvp.ui.user.dialog.UserMenuDialog;
import com.ruffian.library.widget.REditText;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

import com.jess.arms.di.component.AppComponent;

public class MainCardFragment extends BaseFragment<MainCardPresenter> implements
        View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        MainCardContract.MainCardView,
        HorizontalRefreshCallback,
        UserMenuCallback {

    @BindView(R.id.horizontal_recycler_layout)
    HorizontalRecyclerLayout horizontalRecyclerLayout;

    @BindView(R.id.recycler_view_main)
    RecyclerView recyclerViewMain;

    @BindView(R.id.edt_search)
    REditText edtSearch;

    @BindView(R.id.view_search)
    FrameLayout viewSearch;

    @BindView(R.id.tv_search_keyword)
    TextView tvSearchKeyword;

    @BindView(R.id.tv_tab_calendar)
    TextView tvTabCalendar;

    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;

    @Inject
    SupportQuickAdapter adapter;

    /**
     * Screen position used as the reference for the search view's vertical shift in
     * SearchLayoutListener; closeSearch logs it.
     */
    private final float[] startLocation = new float[2];

    private com.github.florent37.expectanim.b_2 showAnimation;
    private com.github.florent37.expectanim.b_2 hideAnimation;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Width and height pairs, index 0 for width and 1 for height. SearchLayoutListener fills
     * currentSize only while either entry is still zero, so it keeps the first non-zero size it
     * measures.
     */
    private final int[] initialSize = new int[2];
    private final int[] currentSize = new int[2];

    public static MainCardFragment newInstance(){
        Bundle args = new Bundle();
        MainCardFragment fragment = new MainCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        MainCardComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_card, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupRecyclerView();
        startSearchAnimation();
        // Passes false on first display, while the login and logout subscribers at the end pass
        // true.
        presenter.refresh(false);
    }

    @Override
    public void setData(@Nullable Object event) {

    }

    private void setupRecyclerView(){
        horizontalRecyclerLayout.setRefreshCallback(this);
        // The decoration adds 22dp before the first card and after the last one, and
        // PagerSnapHelper makes each fling settle on a single card.
        recyclerViewMain.addItemDecoration(new CardItemDecoration());

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerViewMain);

        recyclerViewMain.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Calendar calendar = Calendar.getInstance();
        // Calendar.DATE is the day of the month, padded to two digits: 7 becomes "07" and 15 stays
        // "15". It is set in onResume, so the label is current each time the screen comes back.
        int date  = calendar.get(Calendar.DATE);
        String dateStr = date < 10 ? new String("0" + date) : String.valueOf(date);
        tvTabCalendar.setText(dateStr);
    }

    @Override
    public FragmentActivity getSupportActivity(){
        return activity;
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void setModules(List<ModuleResource> data) {
        adapter.setNewData(data);
    }

    @Override
    public void addModules(List<ModuleResource> data) {

    }

    public void showKeyword(String keyword) {

    }

    public void showText(String text) {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Starts the fragment from this fragment itself, while the click handlers start theirs from
     * the parent.
     */
    public void startFragment(me.yokeyword.fragmentation.h fragment) {
        b((me.yokeyword.fragmentation.e) fragment);
    }

    /**
     * Selects tab index 0 on the parent MainFragment.
     */
    public void showHomeTab() {
        ((MainFragment)getParentFragment()).selectTab(0);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onFooterLoad() {
        // Passes the fixed text "FooterLoad" with the host context.
        com.jess.arms.c.a_2.d(hostContext, "FooterLoad");
    }

    public void onLoadMoreComplete() {

    }

    public void onLoadMoreEnd() {

    }

    public me.yokeyword.fragmentation.h getHostFragment() {
        return this;
    }

    @Override
    @OnClick({R.id.view_search, R.id.layout_search, R.id.v_main_tab_find, R.id.v_main_tab_recommend,
              R.id.v_main_tab_user, R.id.v_main_tab_more, R.id.tv_resource_magazine})
    public void onClick(View v) {
        // Each id opens its own target. Search opens SearchFragment, the search layout closes the
        // search bar, recommend opens HomepageFragment with argument 2, find adds WebsiteFragment
        // with custom enter and exit animations, more shows the user menu with this fragment as
        // its listener, and magazine opens the magazine store.
        switch (v.getId()){
            case R.id.view_search:
                ((MainFragment)getParentFragment()).b((me.yokeyword.fragmentation.e) SearchFragment.newInstance());
                break;
            case R.id.layout_search:
                closeSearch();
                break;
            case R.id.v_main_tab_recommend:
                ((MainFragment)getParentFragment()).onNewFragment(HomepageFragment.newInstance(2));
                break;
            case R.id.v_main_tab_find:
                ((MainFragment)getParentFragment()).r()
                        .a(R.anim.v_fragment_enter, 0, 0, R.anim.v_fragment_exit)
                        .b(WebsiteFragment.createInstance());
                break;
            case R.id.v_main_tab_user:
                // Logged-in users get their resource page; everyone else gets whatever the
                // no-argument ResourceRouter.route() returns.
                if (presenter.isLoggedIn()){
                    ((MainFragment)getParentFragment()).onNewFragment(UserResourceFragment.newInstance());
                }else {
                    ((MainFragment)getParentFragment()).onNewFragment(ResourceRouter.route());
                }
                break;
            case R.id.v_main_tab_more:
                UserMenuDialog.createDefault().setListener(this)
                        .show(getFragmentManager());
                break;
            case R.id.tv_resource_magazine:
                ((MainFragment)getParentFragment()).onNewFragment(MagazineStoreFragment.newInstance());
                break;
        }
    }

    public void onResourceClick(SimpleResource resource) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ModuleResource resource = (ModuleResource) adapter.getItem(position);
        // Ignores template type 50 and any module whose resource list is null or empty; otherwise
        // item 0 opens, so a module holding three items opens its first.
        if(resource.getTemplateType() == 50
        || resource.getResources() == null || resource.getResources().size() <= 0){
            return;
        }
        ModuleResourceItem item = resource.getResources().get(0);
        openResource(item);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_resource_more:
                ModuleResource mr = (ModuleResource) adapter.getItem(position);
                ModuleResourceListFragment list_fragment = ModuleResourceListFragment.newInstance(mr.getResourceName(), mr.getResourceId(), mr.getResourceType());
                ((me.yokeyword.fragmentation.h)getParentFragment()).b(list_fragment);
                break;
            case R.id.iv_resource_cover_one:
            case R.id.iv_resource_cover_two:
            case R.id.iv_resource_cover_three:
            case R.id.iv_resource_cover_four:
                // Cover views carry their item under the v_resource tag key; covers without a
                // ModuleResourceItem there are ignored.
                if (view.getTag(R.id.v_resource) != null && view.getTag(R.id.v_resource) instanceof ModuleResourceItem){
                    openResource((ModuleResourceItem) view.getTag(R.id.v_resource));
                }
                break;
        }
    }

    private void openResource(ModuleResourceItem item) {
        // The item's store has to be non-null, because its id and type go to the router; a null
        // route result leaves the screen unchanged.
        SimplePublisher store = item.getStore();
        me.yokeyword.fragmentation.h target = ResourceRouter.route(item.getResourceName(),
                item.getResourceId(), item.getResourceType(),
                store.getResourceId(), store.getResourceType());
        if (target != null)
            ((me.yokeyword.fragmentation.h)getParentFragment()).b(target);
    }

    /**
     * Animates layoutSearch toward the c_2.h() state over 1000 ms; the first listener acts on
     * edtSearch and the second is empty.
     */
    private void startEntranceAnimation(){
        new com.github.florent37.expectanim.b_2().a(
                new com.github.florent37.expectanim.b.b_2() {
                    @Override
                    public void a(com.github.florent37.expectanim.b_2 expectAnim) {
                        MainCardFragment.this.a(edtSearch);
                    }
                }
        ).a(
                new com.github.florent37.expectanim.b.a_2() {
                    @Override
                    public void a(com.github.florent37.expectanim.b_2 expectAnim) {
                    }
                }
        ).a(layoutSearch)
                .a(c_2.h())
                .m()
                .b(1000L)
                .a();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public class CardTransitionSet extends TransitionSet {

        public CardTransitionSet(){
            initTransitions();
        }

        public CardTransitionSet(Context context, AttributeSet attributeSet){
            super(context, attributeSet);
            initTransitions();
        }

        private void initTransitions(){
            setOrdering(ORDERING_TOGETHER);
            addTransition(new androidx.transition.ChangeBounds())
                    .addTransition(new androidx.transition.ChangeTransform())
                    .addTransition(new androidx.transition.ChangeImageTransform());
        }
    }

    /**
     * Applies the same c_2.i() state to layoutSearch as closeSearch does, but ends with c() rather
     * than a 500 ms run.
     */
    private void startSearchAnimation(){
        new com.github.florent37.expectanim.b_2().a(layoutSearch)
                .a(c_2.i())
                .m()
                .c();
    }

    private void closeSearch(){
        v();
        int prevWidth = initialSize[0];
        int currentWidth = currentSize[0];

        // Resets the search view's scale and translation to their defaults, reversing what
        // SearchLayoutListener applies.
        viewSearch.animate()
                .scaleX(1.0f)
                .translationX(0)
                .translationY(0);

        timber.log.Timber.e("hide " + startLocation[0] + " , " + startLocation[1]);

        new com.github.florent37.expectanim.b_2().a(
                new com.github.florent37.expectanim.b.a_2() {
                    @Override
                    public void a(com.github.florent37.expectanim.b_2 expectAnim) {
                    }
                }
        ).a(layoutSearch)
         .a(c_2.i())
         .m()
         .b(500L)
         .a();
    }

    private void resetSearch(){

    }

    /**
     * Waits until edtSearch has a non-zero size and saves its first size. When its top edge sits
     * at screen y 961, the search view is narrowed and shifted. With initialSize[0] = 800 and
     * currentSize[0] = 600, the difference is 200, so scaleX becomes 1 - 200/800 = 0.75 and
     * translationX becomes -100.
     */
    private class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            int mWidth = edtSearch.getWidth();
            int mHeight = edtSearch.getHeight();
            if(mWidth == 0 || mHeight == 0)
                return;

            int[] location = new int[2];
            edtSearch.getLocationOnScreen(location);

            // Only the first non-zero measurement is kept, so later layout passes compare against
            // that size.
            if(currentSize[0] == 0 || currentSize[1] == 0){
                currentSize[0] = mWidth;
                currentSize[1] = mHeight;
            }

            timber.log.Timber.e("x = " + location[0] + ", y = " + location[1] + ", width = " + mWidth + ", height = " + mHeight);

            if(location[1] == 961){
                float width = initialSize[0] - currentSize[0];
                timber.log.Timber.e("difference = " + width);

                viewSearch.animate()
                        .scaleX(1.0f - width / initialSize[0])
                        .translationX(-width / 2)
                        .translationY(location[1] - startLocation[1]);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class CardItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // totalCount is the index of the last card. With a single card, position 0 is also the
            // last, but the first branch wins, so it gets 22dp on the left and none on the right.
            int position = parent.getLayoutManager().getPosition(view);
            int totalCount = parent.getAdapter().getItemCount() - 1;
            parent.getLayoutManager().getItemViewType(view);

            if(position == 0){
                outRect.left = ColorUtils.dpToPx(22.0);
                outRect.right = ColorUtils.dpToPx(0.0);
            }else if(position == totalCount){
                outRect.left = ColorUtils.dpToPx(0.0);
                outRect.right = ColorUtils.dpToPx(22.0);
            }else {
                outRect.left = ColorUtils.dpToPx(0.0);
                outRect.right = ColorUtils.dpToPx(0.0);
            }
        }
    }

    /**
     * Subscribers for the "UserLogin" and "UserLogout" event tags; both reload the cards with
     * refresh(true), so the user tab and the card list follow the login state.
     */
    @Subscriber(tag = "UserLogin")
    private void onUserLogin(SimpleUser user){
        presenter.refresh(true);
    }

    @Subscriber(tag = "UserLogout")
    private void onUserLogout(Message msg){
        presenter.refresh(true);
    }
}
