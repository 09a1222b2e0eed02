/*
 * Shows one resource, named by the id and type in the starting intent, as a list of its articles
 * under a header with cover and publisher, plus a bottom bar for claiming it. fetchResource loads
 * the detail from the server, stores it in the shared resource field and then refreshes the bar,
 * list and header. The item click handler, the bottom button and purchaseResource all read that
 * field to decide whether the user may open an article, must log in, must become a member, or can
 * buy. The pendingLogin and pendingVip flags are set before the user leaves for login or the
 * member center, and onStart reloads the detail when the user comes back in the awaited state.
 */
package com.quavevex.magazine.resource.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quavevex.magazine.resource.adapter.ResourceAdapter2;
import com.quavevex.magazine.resource.dialog.DialogMemberVip;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.dialog.listener.CatalogItemListener;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.resourcev2.BaseResourceItem;
import com.galleza.hulu.entity.resourcev2.SupportResource;
import com.galleza.hulu.entity.type.ResourceType;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.login.LoginHelper;
import com.galleza.hulu.mine.ui.MemberCenterActivity;
import com.galleza.hulu.thor.ArticleRouter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ResourceActivity extends BaseActivity
    implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CatalogItemListener<Boolean>, ResourceType {

  @BindView(R.id.tool_bar_title)
  TextView toolBarTitle;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.swiperefreshlayout)
  MySwipeRefreshLayout swiperefreshlayout;
  @BindView(R.id.tv_bottom_get_resource)
  TextView tvBottomGetResource;
  @BindView(R.id.layout_bottom)
  LinearLayout layoutBottom;

  private SimpleDraweeView coverImage;
  private View storeView;
  private SimpleDraweeView storeLogo;
  private TextView storeName;

  private String resourceId;
  private int resourceType;

  private ResourceAdapter2 adapter;

  /**
   * Last detail returned by the server, null until the first fetch gets through its map step; this
   * is why the header, bottom bar and store click return early on null.
   */
  private SupportResource resource;
  /**
   * Set just before the user leaves to log in (from checkLogin's dialog) or to the member center;
   * onStart consumes these flags to decide whether a reload is needed.
   */
  private boolean pendingLogin;
  private boolean pendingVip;

  /**
   * Builds the intent with the two extras that readIntentExtras later requires.
   */
  public static void start(Context context, String resourceId, int type) {
    Intent intent = new Intent(context, ResourceActivity.class);
    intent.putExtra("resourceId", resourceId);
    intent.putExtra("resourceType", type);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_resource_common;
  }

  @Override
  protected void readIntentExtras() {
    resourceId = getIntent().getStringExtra("resourceId");
    resourceType = getIntent().getIntExtra("resourceType", -1);
    // A missing type extra reads as -1, so an absent id or type ends the screen at once.
    if (TextUtils.isEmpty(resourceId) || resourceType == -1) {
      finish();
    }
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    initStatusBar();
    setupToolbar(R.id.tool_bar);
    swiperefreshlayout.setOnRefreshListener(this);
    // The header layout is inflated without a parent and handed to the adapter, which shows it
    // above the article rows; its views are kept in fields so refreshHeader can fill them once
    // data arrives.
    View view = LayoutInflater.from(this).inflate(R.layout.view_resource_common, null);
    coverImage = view.findViewById(R.id.iv_resource_cover);
    storeView = view.findViewById(R.id.v_resource_store);
    // Store clicks go through the same onClick as the bottom button, which dispatches on the view
    // id.
    storeView.setOnClickListener(this);
    storeLogo = view.findViewById(R.id.iv_resource_store_logo);
    storeName = view.findViewById(R.id.tv_resource_store_name);
    // The adapter starts with no data; fetchResource fills the list.
    adapter = new ResourceAdapter2(null);
    adapter.openLoadAnimation();
    adapter.setHeaderView(view);
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    recyclerview.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseResourceItem item = (BaseResourceItem) adapter.getItem(position);
        // An article opens if it is free, or if the resource says the user has rights or has
        // bought it. Otherwise a logged-out user gets the login prompt and a logged-in one the VIP
        // dialog. Rows exist only after a fetch has stored resource, so it is set here.
        if (item.getIsFree() == 1
            || resource.getUserRight() == 1
            || resource.getIsBuy() == 1) {
          ArticleRouter.openArticle(ResourceActivity.this, item.getArticleId(),
              resourceId, resourceType);
        } else {    //没有权限，提示开通VIP
          if (checkLogin()) {
            DialogMemberVip.newInstance()
                .show(getSupportFragmentManager());
          }
        }
      }
    });
  }

  private void refreshHeader() {
    // Called after each fetch; returns early when nothing has loaded yet.
    if (resource == null) return;
    toolBarTitle.setText(resource.getResourceName());
    coverImage.setImageURI(resource.getCoverImage());
    storeLogo.setImageURI(resource.getPublisher().getDisplayImage());
    storeName.setText(resource.getPublisher().getStoreName());
  }

  @Override
  protected void loadData() {
    fetchResource();
  }

  @Override
  public void onRefresh() {
    fetchResource();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Only one flag is handled per onStart: when pendingLogin is set, pendingVip stays as it is
    // until a later start. Each flag is cleared before its check, so returning without logging in
    // or without becoming a member does not trigger a reload next time.
    if (pendingLogin) {
      pendingLogin = false;
      if (UserManager.getInstance().isLoggedIn()) {
        fetchResource();
      }
    } else if (pendingVip) {
      pendingVip = false;
      if (UserManager.getInstance().isVip()) {
        fetchResource();
      }
    }
  }

  @OnClick({R.id.tv_bottom_get_resource})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.v_resource_store:
        if (resource == null) return;
        ArticleRouter.openStore(this, resource.getPublisher().getStoreId(), resource.getResourceId());
        break;
      case R.id.tv_bottom_get_resource:   //点击立即领取或成为VIP
        // checkLogin shows its own prompt when the user is logged out, so returning here needs no
        // further message.
        if (!checkLogin() || resource == null) return;
        // With userRight 1 the user can claim the resource directly. Otherwise the member center
        // opens, and pendingVip makes onStart reload if the user is a member on return.
        if (resource.getUserRight() == 1) {   //已是VIP，走购买流程
          purchaseResource();
        } else {//否则打开VIP充值窗口
          pendingVip = true;
          MemberCenterActivity.start(this, UserManager.getInstance().getUserInfo());
        }
        break;
    }
  }

  private void fetchResource() {
    // The request is subscribed on the io scheduler. The later subscribeOn(mainThread) only moves
    // the subscribe call below it, so the doOnSubscribe spinner starts on the main thread.
    // observeOn then runs map and the observer on the main thread too.
    OkGo.<HLResponse<SupportResource>>get(ApiUrls.RESOURCE_DETAIL)
        .params("resourceId", resourceId)
        .params("resourceType", resourceType)
        .converter(new HLResponseConverter<HLResponse<SupportResource>>() {
        })
        .adapt(new ObservableBody<HLResponse<SupportResource>>())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(@NonNull Disposable disposable) throws Exception {
            showLoading(disposable);
          }

          protected void showLoading(@NonNull Disposable disposable) {
            swiperefreshlayout.setRefreshing(true);
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new Function<HLResponse<SupportResource>, List<BaseResourceItem>>() {
          @Override
          public List<BaseResourceItem> apply(@NonNull HLResponse<SupportResource> HLResponse) throws Exception {
            return parseResponse(HLResponse);
          }

          protected List<BaseResourceItem> parseResponse(HLResponse<SupportResource> HLResponse) throws Exception {
            // Runs on the main thread after observeOn, so the resource is stored and the bottom
            // bar updated before the observer shows the list.
            resource = HLResponse.result;
            updateBottomBar();
            // Articles are numbered from 1 in list order; three articles get indexes 1, 2 and 3.
            int index = 0;
            for (BaseResourceItem article : resource.getArticles()) {
              ++index;
              article.getSummary().replaceAll("\n", "");
              article.setIndex(index);
            }
            return resource.getArticles();
          }
        })
        .doFinally(new Action() {
          @Override
          public void run() throws Exception {
            swiperefreshlayout.setRefreshing(false);
          }
        })
        .subscribe(new Observer<List<BaseResourceItem>>() {
          @Override
          public void onSubscribe(@NonNull Disposable disposable) {
            addDisposable(disposable);
          }

          @Override
          public void onNext(@NonNull List<BaseResourceItem> resourceItems) {
            showArticles(resourceItems);
          }

          protected void showArticles(List<BaseResourceItem> resourceItems) {
            // An empty or null list leaves the previously shown articles in place, while the
            // header is still refreshed from the new resource.
            if (resourceItems != null && resourceItems.size() > 0) {
              adapter.setNewData(resourceItems);
            }
            refreshHeader();
          }

          @Override
          public void onError(@NonNull Throwable throwable) {
            // Errors end here as a toast of the message, including those thrown in the map step.
            ToastUtils.showToast(throwable.getMessage());
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * Returns false right away while the dialog is open. Confirming the dialog sets pendingLogin
   * before starting login, so onStart reloads the detail if the user is logged in on return.
   */
  private boolean checkLogin() {
    if (!UserManager.getInstance().isLoggedIn()) {
      new AlertDialog.Builder(this)
          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              pendingLogin = true;
              LoginHelper.startLogin(ResourceActivity.this);
            }
          })
          .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          })
          .setMessage("还没有登录，请登录")
          .create()
          .show();
      return false;
    }
    return true;
  }

  private void purchaseResource() {
    int payType;
    // Resource types 4, 8 and 6 map to pay types 29, 34 and 33; any other type sends -1.
    switch (resource.getResourceType()) {
      case 4:
        payType = 29;
        break;
      case 8:
        payType = 34;
        break;
      case 6:
        payType = 33;
        break;
      default:
        payType = -1;
        break;
    }
    PostRequest<HLResponse<Void>> request = OkGo.<HLResponse<Void>>post(ApiUrls.PAY_BUY)
        .params("payType", payType)
        .params("resourceId", resource.getResourceId())
        .converter(new HLResponseConverter<HLResponse<Void>>() {
        });
    // Uses the same threading as fetchResource: the loading dialog opens on the main thread and
    // the result arrives there.
    request.adapt(new ObservableBody<HLResponse<Void>>())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(@NonNull Disposable disposable) throws Exception {
            showLoading(disposable);
          }

          protected void showLoading(@NonNull Disposable disposable) {
            showLoadingDialog("");
          }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<HLResponse<Void>>() {
          @Override
          public void onSubscribe(@NonNull Disposable disposable) {
            addDisposable(disposable);
          }

          @Override
          public void onNext(@NonNull HLResponse<Void> voidHLResponse) {
            onPurchased(voidHLResponse);
          }

          // After a successful purchase the local resource is marked bought and entitled without a
          // refetch. updateBottomBar then hides the bar because isBuy is 1.
          protected void onPurchased(HLResponse<Void> voidHLResponse) {
            hideLoadingDialog();
            resource.setIsBuy(1);
            resource.setUserRight(1);
            updateBottomBar();
          }

          @Override
          public void onError(@NonNull Throwable throwable) {
            // The dialog opened in doOnSubscribe is closed on both success and error.
            hideLoadingDialog();
            ToastUtils.showToast(throwable.getMessage());
          }

          @Override
          public void onComplete() {
          }
        });
  }

  private void updateBottomBar() {
    if (resource == null) return;
    if (resource.getIsBuy() == 1) {   //已购买，隐藏底部按钮
      layoutBottom.setVisibility(View.GONE);
    } else {
      // When the resource is not bought, the label depends on userRight: the claim label for 1 and
      // the membership label otherwise, matching the two branches in onClick.
      layoutBottom.setVisibility(View.VISIBLE);
      tvBottomGetResource.setText(resource.getUserRight() == 1 ? "立即领取" : "开通会员，免费领取");
    }
  }

  /**
   * The boolean is ignored; any result marks a VIP change as pending, so the next onStart reloads
   * if the user is then a member.
   */
  @Override
  public void onResult(Boolean aBoolean) {
    pendingVip = true;
  }
}
