/*
 * Shows one resource as a scrolling list and lets the user read or play its items, buy it, claim
 * it with a member right, list it in their own store, and share it. The resource id, type and
 * store id come from the intent data URI or, without one, from intent extras. They feed a
 * FolderRepository load, whose callback stores the result in the resource field and rebuilds the
 * FolderAdapter2 rows and the bottom price bar. Click handlers branch on that entity's isBuy,
 * userRight, isAddStore and onSale flags, and after a server call succeeds they change the flags
 * locally instead of reloading. A MediaBrowserCompat bound to MusicService connects in onStart and
 * disconnects in onStop, so that for type 8 the row whose title is playing is marked.
 */
package com.galleza.hulu.thor.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.czy1121.view.RoundButton;
import com.lzy.okrx2.adapter.ObservableBody;
import com.lzy.okgo.OkGo;
import com.galleza.hulu.R;
import com.galleza.hulu.article.ui.ReadActivity;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.buy.ui.BuyDialog;
import com.galleza.hulu.common.callback.ObjectCallback;
import com.galleza.hulu.common.dialog.DialogCommon;
import com.galleza.hulu.common.dialog.DialogShareResource;
import com.galleza.hulu.common.dialog.listener.DialogSimpleListener;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.net.ResponseConverter;
import com.galleza.hulu.common.view.hintview.HintModal;
import com.galleza.hulu.common.view.hintview.HintView;
import com.galleza.hulu.entity.account.FormsStore;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.multiple.MultipleItem;
import com.galleza.hulu.entity.pay.PayModel;
import com.galleza.hulu.entity.resource.ResourceEntity;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.entity.resource.type.ResourceType;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.utils.NumberUtils;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.login.LoginHelper;
import com.galleza.hulu.main.ui.SubscriberActivity;
import com.galleza.hulu.media.model.MusicProvider;
import com.galleza.hulu.media.service.MusicService;
import com.galleza.hulu.store.ui.ResourceStockActivity;
import com.galleza.hulu.store.ui.StoreMainActivity;
import com.galleza.hulu.store.ui.StoreStartActivity;
import com.galleza.hulu.tangram.navigation.UserNavigator;
import com.galleza.hulu.thor.adapter.FolderAdapter2;
import com.galleza.hulu.thor.data.FolderDataSource;
import com.galleza.hulu.thor.data.FolderRepository;
import com.galleza.hulu.thor.data.callback.ResourceLoadCallback;
import com.galleza.hulu.thor.util.FolderItemsBuilder;
import com.galleza.hulu.thor.util.ResourceViewUtils;
import com.galleza.hulu.user.ui.UserMainActivity;
import com.galleza.hulu.util.ToastUtils;
import com.network.api.ApiRequest;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Acts as the swipe-refresh listener, the click target for the bottom text, and the
 * MagazineListener passed to ResourceViewUtils.attachScrollListener in initViews.
 */
public class ResourceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ResourceType, ResourceViewUtils.MagazineListener {
    /**
     * Extra bottom offset, computed once when the class is initialized, that BottomSpaceDecoration
     * gives to the last list row.
     */
    private static final int bottomPadding = DensityUtils.dp2px(84);

    @BindView(R.id.rv_resource_content)
    RecyclerView rvResourceContent;


    /**
     * Created in initData and left null when initData returns early for a missing id, which is why
     * onStart and onStop check it.
     */
    private MediaBrowserCompat mediaBrowser;

    /**
     * Filled by initData from either the data URI query or the intent extras, never from both.
     */
    private String resourceId;
    /**
     * Compared with 1 to pick the header offset and with 8 to decide whether playing metadata
     * marks a row.
     */
    private int resourceType;
    private String storeId;

    private HintView hintView;

    /**
     * Source of every load; each call reports to the same loadCallback.
     */
    private FolderDataSource resourceLoader;

    /**
     * Null until the first successful load; onClick, onShareClick and onOperateClick check it,
     * while the other handlers assume it is set.
     */
    private ResourceEntity resource;

    private FolderAdapter2 adapter;
    @BindView(R.id.srl_resource)
    MySwipeRefreshLayout srlResource;
    private ResourceLoadCallback loadCallback;
    private boolean showBackground;

    @BindView(R.id.btn_resource_store_operate)
    ImageView btnResourceStoreOperate;
    @BindView(R.id.tv_resource_store_buy)
    BhTextView tvResourceStoreBuy;
    @BindView(R.id.btn_resource_store_buy)
    RoundButton btnResourceStoreBuy;
    @BindView(R.id.tv_bottom_get)
    TextView tvBottomGet;
    @BindView(R.id.rl_resource_buy)
    RelativeLayout rlResourceBuy;
    /**
     * Set whenever a login screen is launched; onStart clears it and reloads if the user is then
     * logged in, so the flags match the new user.
     */
    private boolean pendingLogin;
    /**
     * Adapter position of the first type 13 row, or -1 until BottomSpaceDecoration finds one; only
     * that decoration assigns it, so once found it stays for the fragment's life.
     */
    private int firstBuyItemIndex = -1;
    /**
     * Cleared on every successful load and rebuilt from the current resource each time
     * startPurchase opens the dialog.
     */
    private PayModel payModel;
    /**
     * Built lazily by ensureBuyDialog and reused for later purchases.
     */
    private BuyDialog buyDialog;
    /**
     * Last view seen at child index 0; lets the scroll listener skip work while the top row is
     * unchanged.
     */
    private View lastFirstChild;

    /**
     * Registered in connectSession and unregistered in onStop; only metadata changes are handled,
     * playback state changes are ignored.
     */
    private final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (metadata != null) {
                ResourceFragment.this.applyMetadata(metadata.getDescription());
            }
        }

        @Override
        public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {

        }
    };
    /**
     * Once the browser connects, its session token becomes a controller; a RemoteException is
     * swallowed, leaving no controller attached and playback clicks with nothing to call.
     */
    private final MediaBrowserCompat.ConnectionCallback browserCallback = new MediaBrowserCompat.ConnectionCallback(){

        @Override
        public void onConnected() {
            try {
                ResourceFragment.this.connectSession(ResourceFragment.this.mediaBrowser.getSessionToken());
            } catch (RemoteException ignored) {
            }
        }
    };

    /**
     * Passes the track title to the adapter as the playing id and redraws the whole list; only
     * type 8 resources react, and only once the adapter exists.
     */
    private void applyMetadata(MediaDescriptionCompat metadata){
        if(metadata!=null && resourceType == 8 && adapter != null){
            adapter.setPlayingId(metadata.getTitle());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Installing the controller on the host activity lets onItemSelected and onStop find it with
     * getMediaController; the current metadata is applied at once because the callback only fires
     * on later changes.
     */
    private void connectSession(MediaSessionCompat.Token token) throws RemoteException{
        MediaControllerCompat controllerCompat = new MediaControllerCompat(getHostActivity(),token);
        MediaControllerCompat.setMediaController(getHostActivity(),controllerCompat);
        controllerCompat.registerCallback(controllerCallback);
        MediaControllerCompat.setMediaController(getHostActivity(),controllerCompat);
        controllerCompat.registerCallback(controllerCallback);
        MediaMetadataCompat metadataCompat = controllerCompat.getMetadata();
        if(metadataCompat!=null){
            applyMetadata(metadataCompat.getDescription());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_resource;
    }

    @Override
    protected void initData(View view) {
        // A data URI wins: when the activity was opened from a link, the extras are not read at
        // all.
        Uri data = getHostActivity().getIntent().getData();
        if (data == null) {
            resourceId = getHostActivity().getIntent().getStringExtra("resourceId");
            resourceType = getHostActivity().getIntent().getIntExtra("resourceType", 0);
            storeId = getHostActivity().getIntent().getStringExtra("storeId");
        } else {
            resourceId = data.getQueryParameter("resourceId");
            // The query holds the type as text, so it is parsed here, while the extras path reads
            // an int with 0 as its default.
            resourceType = NumberUtils.toInt(data.getQueryParameter("resourceType"));
            storeId = data.getQueryParameter("storeId");
        }
        // Without an id nothing can be loaded, so the host closes; the return skips creating the
        // loader, browser and views.
        if (TextUtils.isEmpty(resourceId)) {
            getHostActivity().finish();
            return;
        }
        resourceLoader = new FolderRepository();
        // Only built here; connecting waits for onStart.
        mediaBrowser = new MediaBrowserCompat(getContext(),
                new ComponentName(getContext(), MusicService.class), browserCallback, null);
        initViews();
        // Must follow initViews, because loadCallback is created there and the load reports to it.
        loadResource();
    }

    /**
     * Builds the list, adapter, empty view, load callback and scroll listener; loadResource
     * depends on all of them.
     */
    protected void initViews() {
        initToolBar(R.id.tool_bar);
        getHostActivity().setLightStatusBar(true);
        int topOffset;
        // For type 1 the offset is 168 dp minus the status bar; e.g. if 168 dp comes to 504 px and
        // the bar is 72 px, 432 px is passed; all other types start from 166 dp.
        if (resourceType == 1) {
            topOffset = DensityUtils.dp2px(168) - getHostActivity().getStatusBarHeight();
        } else {
            topOffset = DensityUtils.dp2px(166) - getHostActivity().getStatusBarHeight();
        }
        ResourceViewUtils.attachScrollListener(rvResourceContent, this, topOffset);
        srlResource.setOnRefreshListener(this);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        rvResourceContent.setLayoutManager(lm);
        // Does two jobs: pads the last row and discovers firstBuyItemIndex as rows are laid out.
        BottomSpaceDecoration decoration = new BottomSpaceDecoration();
        rvResourceContent.addItemDecoration(decoration);

        // Starts with no data; each successful load replaces it through setNewData.
        adapter = new FolderAdapter2(null);
        ViewUtils2.applyTouchEffect(btnResourceStoreBuy, true);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only MultipleItem rows are forwarded; any other object in the data is ignored.
                Object o = adapter.getData().get(position);
                if (o instanceof MultipleItem) {
                    onItemSelected((MultipleItem) o);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    default:
                        break;
                }
            }
        });

        rvResourceContent.setAdapter(adapter);

        // Serves as the adapter's empty view; it stays hidden until a load fails.
        hintView = new HintView(getContext());
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap retries only when the hint shows the network error image; other hint types
                // ignore taps.
                if (hintView.getType() == R.mipmap.ic_hint_wifi_error) {
                    hintView.setIsShow(false);
                    srlResource.setRefreshing(true);
                    loadResource();
                }
            }
        });
        hintView.setIsShow(false);
        adapter.setEmptyView(hintView);

        // Shared by the initial load, pull to refresh, the hint retry and the reload after login.
        loadCallback = new ResourceLoadCallback() {

            @Override
            public void onSuccess(ResourceEntity resource) {
                // The resource field must be set before updateBottomBar, which reads it rather
                // than the parameter.
                payModel = null;
                srlResource.setRefreshing(false);
                ResourceFragment.this.resource = resource;
                adapter.setNewData(FolderItemsBuilder.buildItems(resource));
                onResourceLoaded();
                onDataChanged();
                updateBottomBar();
            }

            @Override
            public void onFailure(int code, String msg) {
                // For code 2125 the server message is shown in a dialog whose confirm button
                // closes the host; any other code stops the spinner and shows the failure hint.
                if (code == 2125) {
                    new AlertDialog.Builder(getContext())
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getHostActivity().finish();
                                }
                            }).setMessage(msg).create().show();
                } else {
                    srlResource.setRefreshing(false);
                    hintView.setHintModal(HintModal.LOAD_FAILED);
                    hintView.setIsShow(true);
                }
            }
        };

        // Shows the spinner for the first load and hides the buy bar until the list is scrolled to
        // the buy row.
        srlResource.setRefreshing(true);
        rlResourceBuy.setVisibility(View.GONE);

        rvResourceContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Works from the top visible row only; e.g. with firstBuyItemIndex 5 the bar shows
                // when row 5 or later is at the top and hides at row 4, and with -1 it stays
                // hidden.
                View firstChild = recyclerView.getChildAt(0);
                if (firstChild == lastFirstChild) {
                    return;
                }
                lastFirstChild = firstChild;
                // With no children the bar keeps whatever visibility it had.
                if (firstChild != null) {
                    int position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                    // the buy bar shows once the list has scrolled to the buy item
                    if (firstBuyItemIndex >= 0 && position >= firstBuyItemIndex) {
                        rlResourceBuy.setVisibility(View.VISIBLE);
                    } else {
                        rlResourceBuy.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Re-requests by the id and type read in initData; results arrive in loadCallback.
     */
    protected void loadResource() {
        resourceLoader.loadResource(resourceId, resourceType, loadCallback);
    }

    @Override
    public void onRefresh() {
        loadResource();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reconnects each time the fragment becomes visible; browserCallback then installs a fresh
        // controller.
        if(mediaBrowser!=null)
        mediaBrowser.connect();
        // The flag is cleared even when the user is still logged out, so a cancelled login does
        // not trigger a later reload.
        if(pendingLogin){
            pendingLogin = false;
            if(UserManager.getInstance().isLogin()){
                srlResource.setRefreshing(true);
                loadResource();
            }
        }
    }
    /**
     * Disconnects the browser and detaches controllerCallback from whatever controller the
     * activity still holds.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(mediaBrowser!=null)
        mediaBrowser.disconnect();
        if (MediaControllerCompat.getMediaController(getActivity()) != null) {
            MediaControllerCompat.getMediaController(getActivity()).unregisterCallback(controllerCallback);
        }
    }

    /**
     * Reports showBackground to the scroll listener; this class never assigns it, so it keeps its
     * default false.
     */
    @Override
    public boolean isShowBg() {
        return showBackground;
    }

    @Override
    public void showBg() {

    }

    @Override
    public void hideBg() {

    }

    private void onResourceLoaded() {

    }

    private void onDataChanged() {

    }

    /**
     * Needs a loaded resource. Bought resources hide the bar text; with a member right the price
     * is grey and struck through before the member text, otherwise the text is a purchase label
     * with the price.
     */
    private void updateBottomBar() {
        if (resource.getIsBuy() == 1) {
            tvBottomGet.setVisibility(View.GONE);
        } else {
            tvBottomGet.setVisibility(View.VISIBLE);
            if (resource.getUserRight() == 1) {
                String price = new String("￥" +resource.getPrice());
                // For a price of 9.9 the prefix is the four characters of ￥9.9, so both spans
                // cover indexes 0 to 4 and leave the trailing text plain.
                SpannableString sp = new SpannableString(price +" 大会员免费领取");
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#BBBBBB")), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new StrikethroughSpan(), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvBottomGet.setText(sp);
            } else {
                tvBottomGet.setText("购买￥" + resource.getPrice());
            }
        }
    }

    /**
     * Routes a tapped row by its item type; types with no case do nothing.
     */
    private void onItemSelected(MultipleItem item) {
        switch (item.getItemType()) {
            // Audio row: with access, the audio page opens, the player gets this album, and the
            // tapped article is asked to play; without access, the purchase flow starts.
            case 121:
                if (item.getItemType() == 121 && item.getBean() instanceof SimpleArticle) {
                    final SimpleArticle article = (SimpleArticle) item.getBean();
                    if (canAccess(article)) {
                        AudioCourseActivity.start(getHostActivity(), resource);
                        // The album is reset only when its id or bought state differs from what
                        // MusicProvider holds, so reopening the same album keeps its queue.
                        if(!MusicProvider.getInstance().isCurrentAlbum(resource.getResourceId(), resource.getIsBuy()==1)){
                            MusicProvider.getInstance().setResource(resource);
                            MusicProvider.getInstance().setAlbumId(resource.getResourceId());
                            MusicProvider.getInstance().setIsBuy(resource.getIsBuy() ==1);
                        }

                        // Null until the browser has connected, in which case the audio page opens
                        // without a play request.
                        MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
                        if (controller != null) {
                            controller.getTransportControls().playFromMediaId(article.getArticleId(),null);
                        }
                    } else {
                        startPurchase();
                    }
                }
                break;
            // Text row: the group tag picks the list, 1 for free articles and 2 for all articles,
            // anything else null, and aIndex is the tapped article's index within that list.
            case 122:
                if (item.getItemType() == 122 && item.getBean() instanceof SimpleArticle) {
                    if (canAccess((SimpleArticle) item.getBean())) {
                        List<SimpleArticle> articles;
                        int aIndex;
                        switch (item.getIntTag("group")) {

                            case 1:
                                articles = resource.getFreeArticles();
                                break;
                            case 2:
                                articles = resource.getArticles();
                                break;
                            default:
                                articles = null;
                        }
                        aIndex = item.getIntTag("aIndex");
                        ReadActivity.startCheckLimits(getContext(), articles,
                                aIndex, resource.getResourceId(), resource.getResourceType(), resource.getCoverImage());
                    } else {
                        startPurchase();
                    }
                }
                break;
            // Subscriber list, guarded against a missing resource; the author and store cases
            // below assume the resource and its author or publisher are present.
            case 111:
                if (resource != null) {
                    SubscriberActivity.start(getHostActivity(), resource.getResourceId(), resource.getResourceType());
                }
                break;
            case 112:
                UserMainActivity.start(getHostActivity(), resource.getAuthor().getUserId());
                break;
            case 113:
                StoreMainActivity.start(getHostActivity(), resource.getPublisher().getStoreId());
                break;
            // Expand row: expandArticles changes the adapter's data list in place, so the whole
            // list is redrawn afterwards.
            case 11:
                FolderItemsBuilder.expandArticles(adapter.getData(), resource.getArticles(), FolderItemsBuilder.getExpandIndex(resource));
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Bound to the bottom text by ButterKnife; taps before the first load are ignored, and a
     * member right leads to the free claim rather than payment.
     */
    @Override
    @OnClick(R.id.tv_bottom_get)
    public void onClick(View v) {
        if (resource == null)
            return;
        switch (v.getId()) {
            case R.id.tv_bottom_get:
                if (resource.getUserRight() == 1) {
                    claimMemberFree();
                } else {
                    startPurchase();
                }
                break;
        }
    }

    /**
     * Repeats the caller's checks, since buying or claiming may have happened in between; a
     * logged-out user is sent to login and the claim must be tapped again.
     */
    private void claimMemberFree() {
        if (resource.getUserRight() != 1 || resource.getIsBuy()==1) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            LoginHelper.startLogin(getHostActivity());
            pendingLogin = true;
            return;
        }

        // Type 4 sends 29, 6 sends 33 and 8 sends 34; any other type sends -1.
        int payType = -1;
        switch (resource.getResourceType()) {
            case 4:
                payType = 29;
                break;
            case 6:
                payType = 33;
                break;
            case 8:
                payType = 34;
                break;
        }
        // The request runs on the io scheduler; doOnSubscribe sits below subscribeOn, so the
        // progress dialog opens on the subscribing main thread, and results come back on the main
        // thread.
        OkGo.<HLResponse<Void>>post(ApiUrls.MEMBER_RECEIVE)
                .params("payType", payType)
                .params("resourceId", resource.getResourceId())
                .converter(new ResponseConverter<HLResponse<Void>>() {
                })
                .adapt(new ObservableBody<HLResponse<Void>>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // The Consumer is raw, so the object is cast back to the Disposable it is.
                        handleSubscribe((Disposable) o);
                    }


                    public void handleSubscribe(@NonNull Disposable disposable) {
                        getHostActivity().showDialog("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HLResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Handing the Disposable to the fragment lets BaseFragment's addDisposable
                        // track the request.
                        ResourceFragment.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNext(HLResponse<Void> hlResponse) {
                        handleResponse(hlResponse);
                    }

                    public void handleResponse(HLResponse<Void> hlResponse) {
                        getHostActivity().dismissDialog();
                        // Marks the resource owned locally, which opens every row through
                        // canAccess and hides the bottom text without a reload.
                        resource.setIsBuy(1);
                        adapter.notifyDataSetChanged();
                        updateBottomBar();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure, network or converter, closes the progress dialog and toasts
                        // the exception message.
                        getHostActivity().dismissDialog();
                        ToastUtils.showShort(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Members and owners never pay here; a logged-out user is sent to login with pendingLogin set.
     */
    private void startPurchase() {
        if (resource.getUserRight() == 1 || resource.getIsBuy() == 1) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            LoginHelper.startLogin(getHostActivity());
            pendingLogin = true;
            return;
        }
        // Double.parseDouble throws on a null or non-numeric price; the last argument is the id
        // from the intent, not the one on the loaded entity.
        payModel = new PayModel(getPayType(resource.getResourceType()),
                resource.getResourceName(),
                resource.getPublisher().getStoreName(),
                0,
                Double.parseDouble(resource.getPrice()),
                resourceId);
        ensureBuyDialog();
        buyDialog.show(payModel);
    }

    /**
     * Creates the dialog once per fragment; its success callback marks the resource bought and
     * refreshes the list and bar the same way a member claim does.
     */
    private void ensureBuyDialog() {
        if (buyDialog == null) {
            buyDialog = new BuyDialog(getHostActivity());
            buyDialog.setOnBuyListener(new BuyDialog.BuyListener() {
                @Override
                public void onBuySuccess() {
                    resource.setIsBuy(1);
                    adapter.notifyDataSetChanged();
                    updateBottomBar();
                }
            });
        }
    }

    /**
     * ButterKnife handler for the two store buttons above the list.
     */
    @OnClick({R.id.btn_resource_store_operate, R.id.btn_resource_store_generalize})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_resource_store_operate:
                onOperateClick();
                break;
            case R.id.btn_resource_store_generalize:
                onShareClick();
                break;
        }
    }

    /**
     * Checks in order: login, having a store, the resource being added to the user's store, being
     * on sale; only a resource that passes every check gets the share dialog.
     */
    private void onShareClick() {
        if (resource == null) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            LoginHelper.startLogin(getHostActivity());
            pendingLogin = true;
        } else {

            // With no store, the confirm button opens store creation instead of sharing.
            if (UserManager.getInstance().getStoreCount() == 0) {
                new AlertDialog.Builder(getHostActivity())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                StoreStartActivity.start(getContext());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setMessage("您还没有小站，创建一个吧！")
                        .create().show();
            } else {
                // Not yet added: the confirm button opens the stocking flow, whose result returns
                // through onActivityResult.
                if (resource.getIsAddStore() != 1) {
                    new AlertDialog.Builder(getHostActivity())
                            .setPositiveButton("上架", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UserNavigator.toStock(getContext(), resource.getResourceType(), resource.getResourceId());
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("再考虑一下", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setMessage("上架到小站")
                            .create().show();

                } else if (resource.getOnSale() != 1) {
                    DialogCommon.newInstance().setTitle("需先上架商品，才能进行推广")
                            .setConfirmText("立即上架")
                            .setListener(new DialogSimpleListener() {
                                @Override
                                public void onViewClick(View v) {
                                    putOnShelf();
                                }
                            })
                            .setDimAmount(0.3f)
                            .setOutCancel(true)
                            .show(getFragmentManager());
                } else {
                    // The link is the resource web URL with the chosen store id appended as a
                    // storeId query parameter.
                    DialogShareResource.newInstance(
                            resource.getWebUrl() + "?storeId=" + getShareStoreId(),
                            resource.getResourceName(),
                            resource.getSubTitle(),
                            resource.getCoverImage()
                    )
                            .setOutCancel(true)
                            .show(getFragmentManager());

                }
            }
        }
    }

    /**
     * Same ladder as sharing without the store count check: stock it, then put it on sale, then
     * ask before taking it off sale.
     */
    private void onOperateClick() {
        if (resource == null) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            LoginHelper.startLogin(getHostActivity());
            pendingLogin = true;
        } else if (resource.getIsAddStore() != 1) {
            UserNavigator.toStock(getHostActivity(), resource.getResourceType(), resource.getResourceId());
        } else if (resource.getOnSale() != 1) {
            putOnShelf();
        } else {
            DialogCommon.newInstance().setTitle("从微店下架")
                    .setConfirmText("下架")
                    .setListener(new DialogSimpleListener() {
                        @Override
                        public void onViewClick(View v) {
                            takeOffShelf();
                        }
                    })
                    .setDimAmount(0.3f)
                    .setOutCancel(true)
                    .show(getHostActivity().getSupportFragmentManager());
        }
    }

    /**
     * True when any one flag is 1; e.g. an unbought resource without member right still opens an
     * item whose isFree is 1.
     */
    private boolean canAccess(SimpleItem item) {
        return resource.getUserRight() == 1 || resource.getIsBuy() == 1 || item.getIsFree() == 1;
    }

    private String getShareStoreId() {
        // 本人直接对分享对象添加到小站，storeId优先取自己的
        if (resource.getIsAddStore() == 1 && UserManager.getInstance().getStoreCount() > 0) {
            // Uses the first store in the user's list, read through that entity's getResourceId.
            return UserManager.getInstance().getUser().getStores().get(0).getResourceId();
        }
        // Otherwise falls back to the store id from the intent or link.
        return storeId;
    }

    /**
     * Sends storeResourceOn with the store resource id; success only flips onSale locally, and
     * failure shows a toast.
     */
    private void putOnShelf() {
        adapter.notifyDataSetChanged();

        ApiRequest.create()
                .action("storeResourceOn")
                .param("storeResourceId", resource.getStoreResourceId())
                .callback(new ObjectCallback<FormsStore>(FormsStore.class) {
                       @Override
                       public void onSuccess(FormsStore result) {
                           resource.setOnSale(1);
                           adapter.notifyDataSetChanged();
                           onDataChanged();
                       }

                       @Override
                       public void onError(ErrorMessage errorMessage) {
                           ToastUtils.showShort("上架失败");
                       }
                   }
                ).execute();
    }

    /**
     * Mirror of putOnShelf using storeResourceOff; success sets onSale to 0 so the operate button
     * offers listing again.
     */
    private void takeOffShelf() {
        adapter.notifyDataSetChanged();
        ApiRequest.create()
                .action("storeResourceOff")
                .param("storeResourceId", resource.getStoreResourceId())
                .callback(new ObjectCallback<FormsStore>(FormsStore.class) {
                       @Override
                       public void onSuccess(FormsStore result) {
                           resource.setOnSale(0);
                           adapter.notifyDataSetChanged();
                           onDataChanged();
                       }

                       @Override
                       public void onError(ErrorMessage errorMessage) {
                           ToastUtils.showShort("下架失败");
                       }
                   }
                ).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 321 is handled; if the stock screen reports the resource
        // stocked, it is marked added and on sale with the returned store resource id, so no
        // reload is needed.
        if (resultCode == Activity.RESULT_OK && requestCode == 321) {
            if (ResourceStockActivity.getIsStock(data)) {
                resource.setIsAddStore(1);
                resource.setOnSale(1);
                resource.setStoreResourceId(ResourceStockActivity.getStoreResourceId(data));
                adapter.notifyDataSetChanged();
                onDataChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the toolbar's navigation color to gray when the fragment is destroyed.
        if (toolBar != null) {
            toolBar.setNavigationColor(getResources().getColor(R.color.tool_bar_gray));
        }
    }

    /**
     * Inner class so it can read the adapter and write firstBuyItemIndex.
     */
    class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // The last row gets bottomPadding unless it is also the first; e.g. with 10 items row
            // 9 is padded, and with a single item nothing is.
            int position = parent.getChildAdapterPosition(view);
            if (position == adapter.getItemCount() - 1 &&
                    position != 0) {
                outRect.bottom = bottomPadding;
            }

            // Row 0 and unattached rows, whose position is -1, are skipped; the index is only
            // found once a type 13 row has been laid out, and later rows stop being checked after
            // that.
            if (firstBuyItemIndex < 0 && position > 0) {
                MultipleItem item = adapter.getItem(position);
                if (firstBuyItemIndex < 0 &&item != null) {
                    if (item.getItemType() == 13) {
                        firstBuyItemIndex = position;
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        System.out.println("=========savedInstanceState ");
        // Only the superclass state is saved; the fragment puts nothing of its own into the
        // bundle.
        super.onSaveInstanceState(outState);

    }

    /**
     * Used only by startPurchase: 1 gives 32, 4 gives 29, 6 gives 33, 8 gives 34 and any other
     * type gives 0.
     */
    private int getPayType(int resourceType){
        switch (resourceType){
            case 1:
                return 32;
            case 4:
                return 29;
            case 6:
                return 33;
            case 8:
                return 34;
            default:
                return 0;
        }
    }
}
