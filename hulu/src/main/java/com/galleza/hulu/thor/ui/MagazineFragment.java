/*
 * Shows a horizontally paged strip of magazine issues; the page in the centre decides the header
 * text, the article catalog, the store block, the blurred cover background and the purchase bar.
 * onViewReady reads the starting issue id from the intent, and loadResources fetches a page of up
 * to 10 issues around it. handleResult merges that page into the shared magazines list, scrolls to
 * the right index and calls showMagazine. Reaching either end of the strip loads more issues with
 * a pull direction. Login and member-centre detours set pending flags, which onStart uses to
 * reload the page.
 */
package com.galleza.hulu.thor.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.article.ui.ReadActivity;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.buy.ui.BuyDialog;
import com.galleza.hulu.common.net.AccountApi;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.net.ResponseConverter;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.entity.account.SimplePublisher;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.pay.PayModel;
import com.galleza.hulu.entity.resource.MagazineResource;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.entity.resource.type.ResourceType;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.utils.NumberUtils;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.lib.view.headerlayout.EasyHeaderLayout;
import com.galleza.hulu.lib.view.imageview.SimpleDraweeIconView;
import com.galleza.hulu.lib.view.stack.PagerSnapHelper;
import com.galleza.hulu.lib.view.stack.ScaleLayoutManager;
import com.galleza.hulu.lib.view.stack.ViewPagerLayoutManager;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.login.LoginHelper;
import com.galleza.hulu.mine.ui.MemberCenterActivity;
import com.galleza.hulu.thor.adapter.ArticleCatalogAdapter;
import com.galleza.hulu.thor.adapter.MagazineAdapter;
import com.galleza.hulu.thor.util.ResourceViewUtils;
import com.galleza.hulu.util.ToastUtils;
import com.yi2580.roundview.RoundTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MagazineFragment extends BaseFragment
        implements
        BaseQuickAdapter.OnItemChildClickListener, ResourceType, EasyHeaderLayout.HeaderScrollListener, ResourceViewUtils.MagazineListener {

    /**
     * Values sent as pullType: "up" appends the returned issues after the last one, and "down"
     * inserts them before the first; updateLoadingIndicator passes the same strings as literals.
     */
    public static final String PULL_UP = "up";
    public static final String PULL_DOWN = "down";

    /**
     * Header scroll distance, in pixels, over which the top bar's alpha falls from 1 to 0;
     * scrollDistance maps 0 to alpha 1, half this distance to 0.5, and anything beyond it to 0.
     */
    private static final float BG_FADE_DISTANCE = DensityUtils.toPx(50);

    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.bg_top_bar)
    View bgTopBar;
    @BindView(R.id.view_header_magazine)
    RelativeLayout viewHeaderMagazine;
    @BindView(R.id.btn_magazine_unfold)
    ZhTextView btnMagazineUnfold;
    @BindView(R.id.iv_magazine_bg)
    SimpleDraweeView ivMagazineBg;
    @BindView(R.id.ehl_magazine)
    EasyHeaderLayout ehlMagazine;
    @BindView(R.id.rv_magazine_list)
    RecyclerView rvMagazineList;
    @BindView(R.id.magazine_store)
    RelativeLayout magazineStore;
    @BindView(R.id.btn_magazine_subscribe)
    RoundTextView btnMagazineSubscribe;
    @BindView(R.id.tv_magazine_title)
    BhTextView tvMagazineTitle;
    @BindView(R.id.tv_magazine_intro)
    ZhTextView tvMagazineIntro;
    @BindView(R.id.tv_magazine_is_loading_left)
    ZhTextView tvMagazineIsLoadingLeft;
    @BindView(R.id.tv_magazine_is_loading_right)
    ZhTextView tvMagazineIsLoadingRight;
    @BindView(R.id.rl_magazine_content)
    RecyclerView rlMagazineContent;
    @BindView(R.id.tv_magazine_subtitle)
    ZhTextView tvMagazineSubtitle;
    @BindView(R.id.iv_store_header)
    SimpleDraweeIconView ivStoreHeader;
    @BindView(R.id.tv_store_title)
    ZhTextView tvStoreTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout tvBottom;
    @BindView(R.id.tv_bottom_get_resource)
    TextView tvBottomGetResource;
    @BindView(R.id.tv_bottom_get_membership)
    TextView tvBottomGetMembership;


    /**
     * Inflated once, on the first showMagazine call, and added as the catalog adapter's header;
     * the title and sort button below point into it and are null until then.
     */
    private View catalogHeader;
    private TextView catalogTitle;
    private TextView catalogSortButton;

    /**
     * Filled from the intent's data URI when present, otherwise from its extras; resourceId
     * doubles as the anchor for full reloads in onStart.
     */
    private String resourceId;
    private int resourceType;
    private String storeId;

    /**
     * Mirrors whether the header is expanded; isOpen and isClose set it and push it to the toolbar
     * through updateNavigationState.
     */
    private boolean navigationOpen = true;

    private MagazineAdapter magazineAdapter;
    /**
     * Backing list of magazineAdapter, changed in place by handleResult so the adapter sees new
     * items after notifyDataSetChanged; page positions from scaleLayoutManager index straight into
     * it.
     */
    private List<MagazineResource> magazines;
    private ArticleCatalogAdapter catalogAdapter;
    private LinearLayoutManager catalogLayoutManager;

    /**
     * Set just before leaving for login or the member centre, and cleared in onStart, which
     * reloads the page if the detour succeeded.
     */
    private boolean pendingLoginSubscribe;
    private boolean pendingLoginMembership;
    private BuyDialog buyDialog;
    private PayModel payModel;

    /**
     * Cleared when an edge load returns fewer than 10 issues, or when a full load finds fewer than
     * 4 issues before the requested one; while false, reaching that edge loads nothing more.
     */
    private boolean hasMoreRight = true;
    private boolean hasMoreLeft = true;

    /**
     * Catalog data: free articles first, then the rest, rebuilt for each shown issue; the sort
     * button reverses it in place.
     */
    private List<SimpleArticle> articles;

    private PagerSnapHelper snapHelper;
    private ScaleLayoutManager scaleLayoutManager;
    private MagazineResource firstResource;
    /**
     * Store info cached from the first issue that carries a publisher; a full reload sets it to
     * null so the next showMagazine fills it again.
     */
    private SimplePublisher publisher;

    /**
     * Issue currently shown; the bottom bar, click handlers, reading checks and purchase flows all
     * read this field.
     */
    private MagazineResource magazine;

    private boolean bgShown;

    /**
     * URL of the cover last handed to the blurred background loader, used by loadCover to skip
     * repeat loads.
     */
    private String coverUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magazine;
    }

    @Override
    protected void onViewReady(View ve) {
        setupToolbar(R.id.tool_bar);
        getHostActivity().setLucencyStatusBar(true);
        getHostActivity().downStatusBarHeight(toolBar);
        getHostActivity().downStatusBarHeight(rvMagazineList);

        // A data URI takes precedence over extras; both supply the same three keys, and the URI's
        // resourceType goes through NumberUtils.parseInt.
        Uri magazineUri = getHostActivity().getIntent().getData();
        if (magazineUri == null) {
            resourceId = getHostActivity().getIntent().getStringExtra("resourceId");
            resourceType = getHostActivity().getIntent().getIntExtra("resourceType", 0);
            storeId = getHostActivity().getIntent().getStringExtra("storeId");
        } else {
            resourceId = magazineUri.getQueryParameter("resourceId");
            resourceType = NumberUtils.parseInt(magazineUri.getQueryParameter("resourceType"));
            storeId = magazineUri.getQueryParameter("storeId");
        }
        // Without an id there is nothing to load, so the host activity is finished before any
        // views or adapters are set up; the other methods depend on initViews having run.
        if (TextUtils.isEmpty(resourceId)) {
            getHostActivity().finish();
            return;
        }
        initViews();
        // A null pullType asks for a full load centred on resourceId, which resets the strip and
        // the store block.
        loadResources(resourceId, null);
    }

    protected void initViews() {
        // The status bar is translucent, so the header's bar height and the background image are
        // both enlarged by its height to keep content out from under it.
        int statusBarHeight = getHostActivity().getStatusBarHeight();
        ehlMagazine.setBarHeight(ehlMagazine.getBarHeight() + statusBarHeight);
        ehlMagazine.setListener(this);

        ViewGroup.LayoutParams layoutParams = ivMagazineBg.getLayoutParams();
        layoutParams.height = layoutParams.height + statusBarHeight;
        ivMagazineBg.setLayoutParams(layoutParams);


        scaleLayoutManager = new ScaleLayoutManager(getContext(), DensityUtils.toPx(3));
        // The adapter keeps this list, so later code must change it in place rather than replace
        // it.
        magazines = new ArrayList<>();
        magazineAdapter = new MagazineAdapter(magazines);

        rvMagazineList.setAdapter(magazineAdapter);
        rvMagazineList.setLayoutManager(scaleLayoutManager);

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvMagazineList);


        // Each settled page shows that issue and, at either end of the list, may start loading
        // more; releases are ignored.
        scaleLayoutManager.setPageChangeListener(new ViewPagerLayoutManager.PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showMagazine(magazines.get(position));
                updateLoadingIndicator(position);
            }

            @Override
            public void onPageReleased(int position) {
            }
        });

        // Tapping an issue scrolls it to the centre and shows it at once, without waiting for the
        // page change callback.
        rvMagazineList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                scaleLayoutManager.smoothScrollToPosition(rvMagazineList, null, position);
                showMagazine(magazines.get(position));
            }
        });

        articles = new ArrayList<>();
        catalogAdapter = new ArticleCatalogAdapter(articles);

        // Only the layout manager is set here; the adapter is attached to the catalog list in
        // showMagazine, after it has data.
        catalogLayoutManager = new LinearLayoutManager(getContext());
        rlMagazineContent.setLayoutManager(catalogLayoutManager);

        catalogAdapter.setOnItemChildClickListener(this);
    }

    /**
     * At index 0 with older issues possible, loads issues before the first id with "down"; at the
     * last index loads after the last id with "up". For example, with 10 issues, position 9
     * requests from magazines[9]. A one-item list matches only the first branch. Any other
     * position hides both loading labels.
     */
    private void updateLoadingIndicator(int position) {
        if (position == 0 && hasMoreLeft) {
            loadResources(magazines.get(0).getResourceId(), "down");
            tvMagazineIsLoadingLeft.setVisibility(View.VISIBLE);
        } else if (position == magazines.size() - 1 && hasMoreRight) {
            loadResources(magazines.get(magazines.size() - 1).getResourceId(), "up");
            tvMagazineIsLoadingRight.setVisibility(View.VISIBLE);
        } else {
            tvMagazineIsLoadingLeft.setVisibility(View.GONE);
            tvMagazineIsLoadingRight.setVisibility(View.GONE);
        }
    }

    /**
     * GET MAGAZINE_LIST anchored on resourceId with start 0 and take 10, on the io scheduler; map
     * unwraps the response's result and delivery happens on the main thread. The subscription is
     * handed to addDisposable, and errors only show a toast with the message.
     */
    protected void loadResources(String resourceId, final String pullType) {
        OkGo.<HLResponse<ListResult<MagazineResource>>>get(ApiUrls.MAGAZINE_LIST)
                .params("resourceId", resourceId)
                .params("start", 0)
                .params("take", 10)
                .params("pullType", pullType)
                .converter(new ResponseConverter<HLResponse<ListResult<MagazineResource>>>() {
                })
                .adapt(new ObservableBody<HLResponse<ListResult<MagazineResource>>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable d) throws Exception {

                    }
                })
                .map(new Function<HLResponse<ListResult<MagazineResource>>, ListResult<MagazineResource>>() {
                    @Override
                    public ListResult<MagazineResource> apply(HLResponse<ListResult<MagazineResource>> magazineListHLResponse) throws Exception {
                        return magazineListHLResponse.result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ListResult<MagazineResource>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ListResult<MagazineResource> magazineListHLResponse) {
                        handleResult(magazineListHLResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Merges one page into magazines according to pullType, then scrolls the strip
                    // so that the issue the user was on, or the requested one, is centred.
                    public void handleResult(ListResult<MagazineResource> result) {
                        List<MagazineResource> resultItems = result.items;
                        // A null item list is treated as an empty page, so a null response ends
                        // the matching edge's loading just as an empty one does.
                        if (resultItems == null) {
                            resultItems = new ArrayList<>();
                        }

                        if (firstResource == null) {
                            if (resultItems != null && resultItems.size() > 0) {
                                firstResource = resultItems.get(0);
                            }
                        }

                        // Starts from the current page and is adjusted below, so an "up" load
                        // leaves the position unchanged.
                        int newPosition = scaleLayoutManager.getCurrentPosition();
                        if (PULL_UP.equals(pullType)) {
                            // Fewer than 10 items means the server has no more on this side.
                            if (resultItems.size() < 10) {
                                hasMoreRight = false;
                            }
                            magazines.addAll(resultItems);
                            tvMagazineIsLoadingRight.setVisibility(View.GONE);
                        } else if (PULL_DOWN.equals(pullType)) {
                            if (resultItems.size() < 10) {
                                hasMoreLeft = false;
                            }
                            magazines.addAll(0, resultItems); // append to head
                            tvMagazineIsLoadingLeft.setVisibility(View.GONE);
                            // Inserting before the current issue moves it right by the number
                            // inserted; for example, page 0 with 10 new items becomes page 10, so
                            // the view stays on the same issue.
                            newPosition = newPosition + resultItems.size(); // force keep current position
                        } else if (TextUtils.isEmpty(pullType)) {
                            // Finds the requested id in the new page; if it is absent, pos ends
                            // equal to the size and the position falls back to 0. With ids [a, b,
                            // c] and c requested, pos is 2, which is below 4, so left loading is
                            // turned off.
                            int pos = 0;
                            for (MagazineResource res : resultItems) {
                                if (res.getResourceId().equals(resourceId)) {
                                    break;
                                }
                                pos++;
                            }
                            newPosition = pos < resultItems.size() ? pos : 0;
                            if (newPosition < 4) {
                                hasMoreLeft = false;
                            }
                            magazines.clear(); // reset
                            publisher = null;
                            magazines.addAll(resultItems);
                            tvMagazineIsLoadingLeft.setVisibility(View.GONE);
                            tvMagazineIsLoadingRight.setVisibility(View.GONE);
                        }
                        // The adapter must see the new list before the layout manager is moved to
                        // a position that may only exist after the merge.
                        magazineAdapter.notifyDataSetChanged();
                        scaleLayoutManager.scrollToPosition(newPosition);

                        // The background cover comes from the first item of this page, not
                        // necessarily from the issue being shown.
                        if (resultItems != null && resultItems.size() > 0) {
                            showMagazine(magazines.get(newPosition));
                            loadCover(resultItems.get(0).getCoverImage());
                        }
                        Log.d("请求成功", "" + resultItems.size());
                        magazineAdapter.notifyDataSetChanged();
                        // Bounds check, because an empty full load leaves magazines empty while
                        // newPosition is 0.
                        if (newPosition < magazines.size()) {
                            showMagazine(magazines.get(newPosition));
                        }
                    }
                });
    }

    /**
     * Makes the given issue current and refreshes everything that depends on it: bottom bar, title
     * and intro, catalog and, once per load, the store block.
     */
    private void showMagazine(MagazineResource magazine) {

        if (magazine != null) {
            viewHeaderMagazine.setVisibility(View.VISIBLE);
        } else {
            viewHeaderMagazine.setVisibility(View.GONE);
        }

        this.magazine = magazine;
        updateBottomBar();

        tvMagazineTitle.setText(magazine.getResourceName());
        tvMagazineIntro.setText(magazine.getIntro());

        // Free articles are flagged here so canReadArticle lets them open whatever the user's
        // rights.
        for (SimpleItem item : magazine.getFreeArticles()) {
            item.setIsFree(1);
        }

        articles.clear();
        articles.addAll(magazine.getFreeArticles());
        articles.addAll(magazine.getArticles());

        // Both calls run on every show, so the catalog is rebound to the same shared articles list
        // each time.
        catalogAdapter.setNewData(articles);
        rlMagazineContent.setAdapter(catalogAdapter);

        if (catalogHeader == null) {
            catalogHeader = LayoutInflater.from(getContext()).inflate(R.layout.view_header_catalog, null);
            catalogTitle = (TextView) catalogHeader.findViewById(R.id.tv_catalog_title);
            catalogSortButton = (TextView) catalogHeader.findViewById(R.id.btn_catalog_sort);
            // Sorting reverses the shared list in place and simply redraws; it does not refetch or
            // reorder by any field.
            catalogSortButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Collections.reverse(articles);
                    catalogAdapter.notifyDataSetChanged();
                }
            });
            catalogAdapter.addHeaderView(catalogHeader);
        }
        // The count covers free and paid articles together; the header row itself is not in
        // articles.
        catalogTitle.setText("目录（共" + articles.size() + "篇）");

        SimplePublisher pub = magazine.getPublisher();
        // Store info is taken from the first magazine that has a publisher. Later magazines do not
        // change it, but a reload does.
        if (pub != null && publisher == null) {
            publisher = pub;
            tvStoreTitle.setText(publisher.getStoreName());
            // An isFollow of 1 shows the subscribe button in its selected state; toggleSubscribe
            // later flips both the value and the button.
            btnMagazineSubscribe.setSelected(publisher.getIsFollow() == 1 ? true : false);
            ViewUtils2.loadImage(ivStoreHeader, publisher.getDisplayImage());
        }
    }

    /**
     * Hidden when the issue is already bought. When the user has member rights, the price is shown
     * grey and struck through, followed by a member-free label, and the membership button is
     * hidden. Otherwise the bar shows a buy label with the price and offers membership.
     */
    private void updateBottomBar() {
        if (magazine.getIsBuy() == 1) {
            tvBottom.setVisibility(View.GONE);
        } else {
            tvBottom.setVisibility(View.VISIBLE);
            if (magazine.getUserRight() == 1) {
                String price = new String("￥" + magazine.getPrice());
                SpannableString spannableString = new SpannableString(price + " 大会员免费领取");

                // Both spans run from 0 to price.length(), so only the currency sign and price are
                // styled; for a price of "12", that covers "￥12", characters 0 to 3.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#BBBBBB")), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                spannableString.setSpan(strikethroughSpan, 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvBottomGetResource.setText(spannableString);

                tvBottomGetMembership.setVisibility(View.GONE);
            } else {
                tvBottomGetResource.setText("购买￥" + magazine.getPrice());

                tvBottomGetMembership.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only one detour is handled per start, with the subscribe flag checked first. Each flag is
     * cleared whether or not the detour succeeded, and a full reload happens only if the user is
     * now logged in or is now a member.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (pendingLoginSubscribe) {
            pendingLoginSubscribe = false;
            if (UserManager.getInstance().isLoggedIn()) {
                loadResources(resourceId, null);
            }
        } else if (pendingLoginMembership) {
            pendingLoginMembership = false;
            if (UserManager.getInstance().isMember()) {
                loadResources(resourceId, null);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The catalog counts as scrolled to the top only when adapter position 0, the catalog header
     * once one is added, is fully visible; no fully visible item gives -1 and so false. The cast
     * relies on the LinearLayoutManager set in initViews.
     */
    @Override
    public boolean getContentViewIsTop() {
        RecyclerView.LayoutManager lm = rlMagazineContent.getLayoutManager();
        if (lm != null) {
            int topChildIndex = ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition();
            if (topChildIndex != 0) {
                return false;
            } else {
                return true;
            }

        }
        return true;
    }

    /**
     * Fades the top bar from white with its alpha byte cleared, which is fully transparent, to
     * opaque white over 500 ms, and switches the toolbar and status bar to their light-background
     * look. bgShown keeps repeated calls from restarting the animation.
     */
    @Override
    public void showBg() {
        if (!bgShown) {
            ValueAnimator colorAnim = ObjectAnimator.ofInt(bgTopBar, "backgroundColor", Color.WHITE & 0x00ffffff, Color.WHITE);
            colorAnim.setDuration(500);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.setRepeatCount(0);
            colorAnim.start();
            toolBar.setNavigationColor(getResources().getColor(R.color.colorAccent));
            getHostActivity().setLucencyStatusLight();
            bgShown = true;
        }
    }

    /**
     * Reverse of showBg: fades the bar back to transparent and restores white toolbar items and
     * the translucent status bar.
     */
    @Override
    public void hideBg() {
        if (bgShown) {
            ValueAnimator colorAnim = ObjectAnimator.ofInt(bgTopBar, "backgroundColor", Color.WHITE, Color.WHITE & 0x00ffffff);
            colorAnim.setDuration(500);
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.setRepeatCount(0);
            colorAnim.start();
            toolBar.setNavigationColor(Color.WHITE);
            setToolbarColor(R.color.white);
            getHostActivity().setLucencyStatusBar(true);
            bgShown = false;
        }
    }

    @Override
    public boolean isShowBg() {
        return bgShown;
    }

    /**
     * Skips the load when imageUrl equals the cover already shown, or when the second check on
     * coverUrl holds; otherwise records the URL and loads a blurred copy into the header
     * background. A null imageUrl throws at the equals call.
     */
    private void loadCover(String imageUrl) {
        if (imageUrl.equals(coverUrl) || !com.d.a.b.a.i.a(coverUrl)) {
            return;
        }
        coverUrl = imageUrl;
        ViewUtils2.loadBlurredImage(ivMagazineBg, imageUrl, 0.05f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (toolBar != null) {
            toolBar.setNavigationColor(getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Header callbacks, also invoked by updateBgAlpha when the fade reaches an end; each one sets
     * the status bar style and the toolbar's navigation state.
     */
    @Override
    public void isClose() {
        getHostActivity().setLucencyStatusLight();
        navigationOpen = false;
        updateNavigationState();
    }

    @Override
    public void isOpen() {
        getHostActivity().setLucencyStatusBar(true);
        navigationOpen = true;
        updateNavigationState();
    }

    /**
     * Turns header scroll into alpha as (D - distance) / D, where D is BG_FADE_DISTANCE; a
     * distance of 0 gives 1, D/4 gives 0.75, and anything past D gives 0.
     */
    @Override
    public void scrollDistance(int distance) {
        if (distance <= BG_FADE_DISTANCE) {
            updateBgAlpha((BG_FADE_DISTANCE - distance) / BG_FADE_DISTANCE);
        } else {
            updateBgAlpha(0.0f);
        }
    }

    private void updateNavigationState() {
        toolBar.setNavigationSelected(navigationOpen);
    }

    /**
     * The early return keeps repeated equal values from re-firing isOpen or isClose. The exact
     * float checks match only the endpoints, which scrollDistance produces exactly at distance 0
     * and at distance D or beyond.
     */
    private void updateBgAlpha(float a) {
        if (a == bgTopBar.getAlpha()) {
            return;
        }
        bgTopBar.setAlpha(a);
        if (a == 0.0f) {
            isOpen();
        } else if (a == 1.0f) {
            isClose();
        }
    }

    /**
     * A readable article opens ReadActivity with the adapter's full list, the tapped position and
     * the current issue's id, type and cover; a locked one goes to the purchase flow.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.item_catalog) {
            SimpleArticle magazine = articles.get(position);
            if (canReadArticle(magazine)) {
                // read
                List articles = adapter.getData();
                ReadActivity.startCheckLimits(getContext(), articles, position, this.magazine.getResourceId(), this.magazine.getResourceType(), this.magazine.getCoverImage());
            } else {
                startPurchase();
            }
        }
    }

    /**
     * Nothing responds until an issue has been shown, since every branch reads magazine.
     */
    @OnClick({2131362543, 2131361970, 2131362961, 2131362960})
    public void onClick(View v) {
        if (magazine == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_magazine_subscribe:
                // After login, onStart reloads the page so the follow state reflects the new
                // account.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginHelper.startLogin(getHostActivity());
                    pendingLoginSubscribe = true;
                    break;
                }
                toggleSubscribe(v);
                break;
            case R.id.tv_bottom_get_membership:
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginHelper.startLogin(getHostActivity());
                    pendingLoginSubscribe = true;
                    break;
                }
                // Set before opening the member centre so that, on return, onStart reloads the
                // page if the user has become a member.
                pendingLoginMembership = true;
                MemberCenterActivity.start(context, UserManager.getInstance().getUserId());
                break;
            case R.id.tv_bottom_get_resource:
                // Users with member rights claim the issue for free; everyone else is sent to the
                // purchase flow.
                if (magazine.getUserRight() == 1) {
                    claimMembershipMagazine();
                    break;
                }
                startPurchase();
                break;
            default:
                break;
        }
    }

    /**
     * Calls unfollow or follow depending on the cached state and disables the button while the
     * request runs; doFinally re-enables it on success and on error. Only a successful response
     * flips the cached isFollow and the button's selected state. Without a loaded publisher it
     * does nothing.
     */
    private void toggleSubscribe(final View view) {
        if (publisher == null) {
            return;
        }
        final boolean wasFollowed = publisher.getIsFollow() == 1 ? true : false;

        (wasFollowed ?
                AccountApi.unfollowStore(publisher.getStoreId()) :
                AccountApi.followStore(publisher.getStoreId()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable d) throws Exception {
                        view.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.setEnabled(true);
                    }
                })
                .subscribe(new Observer<HLResponse<Void>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull HLResponse<Void> voidHLResponse) {
                        handleResponse(voidHLResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResponse(HLResponse<Void> response) {
                        publisher.setIsFollow(!wasFollowed ? 1 : 0);
                        view.setSelected(!wasFollowed);
                    }
                });
    }

    /**
     * Readable when the user has member rights, has bought the issue, or the article was flagged
     * free in showMagazine. For example, userRight 0, isBuy 0 and isFree 1 gives true.
     */
    private boolean canReadArticle(SimpleItem article) {
        boolean purchased = magazine.getUserRight() == 1 || magazine.getIsBuy() == 1;
        boolean isChargeArticle = article.getIsFree() != 1;
        return purchased || !isChargeArticle;
    }

    /**
     * Does nothing when the user is already entitled. A logged-out user is sent to login, and
     * onStart reloads on return. Otherwise it builds a PayModel from the current issue and shows
     * the shared buy dialog; Double.parseDouble throws if the price is null or not numeric.
     */
    private void startPurchase() {
        if (magazine.getUserRight() == 1 || magazine.getIsBuy() == 1) {
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginHelper.startLogin(getHostActivity());
            pendingLoginSubscribe = true;
        } else {
            payModel = new PayModel(
                    32,
                    magazine.getResourceName(),
                    "",
                    0,
                    Double.parseDouble(magazine.getPrice()),
                    magazine.getResourceId()
            );
            ensureBuyDialog();
            buyDialog.show(payModel);
        }
    }

    /**
     * The dialog is created once and reused. Its listener reads the magazine field when the
     * purchase succeeds, so it marks whichever issue is current at that moment and hides its
     * bottom bar.
     */
    private void ensureBuyDialog() {
        if (buyDialog == null) {
            buyDialog = new BuyDialog(getHostActivity());
            buyDialog.setBuyListener(new BuyDialog.BuyListener() {
                @Override
                public void onBuySuccess() {
                    magazine.setIsBuy(1);
                    magazineAdapter.notifyDataSetChanged();
                    updateBottomBar();
                }
            });
        }
    }

    private void placeholder() {

    }

    /**
     * Only for users with member rights on an issue not yet bought; login comes first if needed.
     * POSTs MEMBER_RECEIVE with the issue id and shows a blocking dialog while the request runs,
     * dismissing it on success or error. Success marks the current issue bought and refreshes the
     * strip and the bottom bar.
     */
    private void claimMembershipMagazine() {
        if (magazine.getUserRight() != 1 || magazine.getIsBuy() == 1) {
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginHelper.startLogin(getHostActivity());
            pendingLoginSubscribe = true;
        } else {
            OkGo.<HLResponse<Void>>post(ApiUrls.MEMBER_RECEIVE)
                    .params("payType", 32)
                    .params("resourceId", magazine.getResourceId())
                    .converter(new ResponseConverter<HLResponse<Void>>() {
                    })
                    .adapt(new ObservableBody<HLResponse<Void>>())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            getHostActivity().showDialog("");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HLResponse<Void>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(HLResponse<Void> response) {
                            handleResponse(response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            getHostActivity().dismissDialog();
                            ToastUtils.show(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }

                        public void handleResponse(HLResponse<Void> response) {
                            getHostActivity().dismissDialog();
                            magazine.setIsBuy(1);
                            magazineAdapter.notifyDataSetChanged();
                            updateBottomBar();
                        }
                    });
        }
    }
}
