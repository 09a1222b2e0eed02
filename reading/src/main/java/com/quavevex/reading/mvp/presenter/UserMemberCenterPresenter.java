/*
 * Drives the member-center screen by pairing the model n_ with the view o_. Each loader builds one
 * RxJava chain: the n_ request is subscribed on the io scheduler, retried through
 * RetryWithDelay2(3, 2), observed on the main thread, bound to o_ through com.jess.arms.c.j.a, and
 * ended in an ErrorHandleSubscriber that passes the result to o_ or to UserManager. Where a loader
 * makes paired calls, o_.z_() runs on subscribe and o_.D_() runs in doFinally, so they stay
 * matched on success, on error and on disposal. Login state and the cached user come from the
 * UserManager singleton, and e() drops the injected errorHandler.
 */
package com.quavevex.reading.mvp.presenter;

import android.text.TextUtils;

import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.UserContract;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.pay.MemberServiceGoods;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 会员中心逻辑处理(增加容错能力)
 */
@com.jess.arms.a.c.b_2
public class UserMemberCenterPresenter extends BasePresenter<UserContract.UserMemberCenterContract, UserContract.ContractView> {
    /**
     * Field-injected rather than passed to the constructor. Each loader reads it when building its
     * subscriber, and e() sets it to null.
     */
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public UserMemberCenterPresenter(UserContract.UserMemberCenterContract model, UserContract.ContractView viewContractView) {
        super(model, viewContractView);
    }

    /**
     * 获取当前会员
     */
    public SimpleUser getCurrentUser() {
        // Reads the user cached in the UserManager singleton; no request is made.
        return UserManager.getInstance().getUser();
    }

    /**
     * 是否已登录
     */
    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    /**
     * 是否可支付 (华为设备的华为内购)
     */
    public boolean isPayAvailable() {
        // Payment availability depends only on RomUtils.isHuawei(), a check of the device ROM. It
        // drives the auto-renew filter in loadMemberGoods.
        return com.blankj.utilcode.util.RomUtils.isHuawei();
    }

    /**
     * 刷新当前用户信息
     */
    public void refreshCurrentUser(final boolean showLoading) {
        // When not logged in, the method returns without a request. Neither o_.z_() nor o_.D_() is
        // called, and the stored user stays unchanged.
        if (isLoggedIn()) {
            n_.getUser(UserManager.getInstance().getUserId())
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay2(3, 2))
                    .doOnSubscribe(disposable -> {
                        // The showLoading flag guards both this call and the matching o_.D_() in
                        // doFinally, so a silent refresh touches neither.
                        if (showLoading) {
                            o_.z_();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        if (showLoading) {
                            o_.D_();
                        }
                    })
                    .compose(com.jess.arms.c.j.a(o_))
                    .subscribe(new ErrorHandleSubscriber<SimpleUser>(errorHandler) {
                        @Override
                        public void onNext(SimpleUser result) {
                            // A successful response replaces the user held by UserManager. o_ is
                            // not notified here, and the new value is visible through
                            // getCurrentUser().
                            saveUser(result);
                        }

                        public void saveUser(SimpleUser result) {
                            UserManager.getInstance().saveUser(result);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Only delegates to ErrorHandleSubscriber, which reports t through
                            // errorHandler; the stored user is left as it was.
                            super.onError(t);
                        }
                    });

        }
    }

    /**
     * 加载会员商品
     */
    public void loadMemberGoods() {
        // Goods loading brackets the request with o_.showRefreshing() and o_.hideRefreshing()
        // instead of o_.z_() and o_.D_(). It is bound with FragmentEvent.STOP.
        n_.getMemberServiceGoods()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> o_.showRefreshing())
                .map(new Function<List<MemberServiceGoods>, List<MemberServiceGoods>>() {
                    @Override
                    public List<MemberServiceGoods> apply(List<MemberServiceGoods> memberServiceGoods) throws Exception {
                        List<MemberServiceGoods> goodsList = memberServiceGoods;
                        // When payment is unavailable, goods whose isAutoRenew() is true are left
                        // out of a new list. For example, an auto-renew monthly item plus a
                        // one-off yearly item becomes just the yearly item. When payment is
                        // available, the received list passes through as is.
                        if (!isPayAvailable()) {
                            //不可支付，过滤自动续订的
                            goodsList = new ArrayList<>();
                            for (MemberServiceGoods goods : memberServiceGoods) {
                                if (!goods.isAutoRenew()) {
                                    goodsList.add(goods);
                                }
                            }
                        }
                        return goodsList;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> o_.hideRefreshing())
                .compose(com.jess.arms.c.j.a(o_, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<MemberServiceGoods>>(errorHandler) {
                    @Override
                    public void onNext(List<MemberServiceGoods> memberServiceGoods) {
                        showGoods(memberServiceGoods);
                    }

                    public void showGoods(List<MemberServiceGoods> memberServiceGoods) {
                        o_.showGoods(memberServiceGoods);
                        // The description shown is the first item's offer spec after filtering. An
                        // empty or null list still reaches o_.showGoods but sets no description.
                        if (memberServiceGoods != null && memberServiceGoods.size() > 0) {
                            o_.showServiceDescription(memberServiceGoods.get(0).getOfferSpec());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * 加载目录列表
     */
    public void loadResourceList() {
        // No loading calls are made for this list; the empty doOnSubscribe and doFinally lambdas
        // have no effect.
        n_.getResources()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .compose(com.jess.arms.c.j.a(o_, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<SimpleResource>>(errorHandler) {
                    @Override
                    public void onNext(List<SimpleResource> resourceList) {
                        showResources(resourceList);
                    }

                    public void showResources(List<SimpleResource> resourceList) {
                        o_.showBanners(resourceList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // onError is overridden without calling super, so errorHandler never sees
                        // this failure. Only the message goes to o_.a_(), and it may be null when
                        // the Throwable carries no message.
                        o_.a_(t.getMessage());
                    }
                });
    }

    /**
     * 加载会员首页条目
     */
    public void loadModuleItems() {
        // Raw modules are flattened into list items by toModuleItems in the map step, which sits
        // before observeOn, so they arrive on the main thread already converted.
        n_.getModules()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showModuleLoading(disposable))
                .map(new Function<List<ModuleResource>, List<ModuleResourceItem>>() {
                    @Override
                    public List<ModuleResourceItem> apply(List<ModuleResource> moduleResources) throws Exception {
                        return toModuleItems(moduleResources);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideModuleLoading())
                .compose(com.jess.arms.c.j.a(o_, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<ModuleResourceItem>>(errorHandler) {
                    @Override
                    public void onNext(List<ModuleResourceItem> itemList) {
                        showModuleItems(itemList);
                    }

                    public void showModuleItems(List<ModuleResourceItem> itemList) {
                        o_.showModules(itemList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // As in loadResourceList, errorHandler is bypassed and only the message is
                        // passed to o_.a_().
                        o_.a_(t.getMessage());
                    }
                });
    }

    /**
     * 显示首页条目加载动画
     */
    private void showModuleLoading(Disposable disposable) throws Exception {
        o_.z_();
    }

    /**
     * 隐藏首页条目加载动画
     */
    private void hideModuleLoading() throws Exception {
        o_.D_();
    }

    /**
     * 验证google凭据
     */
    public void verifyPurchase(final String purchaseData, final String signature) {
        // The two credentials go to n_.getMemberDetails. The chain is bound with
        // com.jess.arms.c.j.a(o_) without FragmentEvent.STOP, as in refreshCurrentUser.
        n_.getMemberDetails(purchaseData, signature)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> showVerifyLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideVerifyLoading())
                .compose(com.jess.arms.c.j.a(o_))
                .subscribe((new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        // The response body is not read; the result is built from the purchaseData
                        // string passed to verifyPurchase.
                        showVerifyResult(baseJson);
                    }

                    public void showVerifyResult(BaseJson baseJson) {
                        String orderId = "";
                        boolean isAutoPay = false;
                        String purchaseToken = "";
                        JSONObject jsonObj = null;
                        // Malformed purchaseData falls back to an empty JSONObject. The opt
                        // lookups then return an empty string and false, and the purchase is still
                        // reported as successful.
                        try {
                            jsonObj = new JSONObject(purchaseData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonObj = new JSONObject();
                        }
                        // The order id sent back comes from the developerPayload field. A missing
                        // key yields an empty string, as it does for purchaseToken below.
                        orderId = jsonObj.optString("developerPayload");
                        isAutoPay = jsonObj.optBoolean("autoRenewing");
                        purchaseToken = jsonObj.optString("purchaseToken");
                        // The first argument true marks success. It is sent only after the verify
                        // request itself has succeeded.
                        o_.handlePurchaseResult(true, orderId, isAutoPay, purchaseToken);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Failure is reported after errorHandler has handled t, with an empty
                        // order id, a false auto-renew flag and a null token. On success, a
                        // missing token is an empty string instead.
                        o_.handlePurchaseResult(false, "", false, null);
                    }
                }));
    }

    /**
     * 校验中
     */
    private void showVerifyLoading(Disposable disposable) throws Exception {
        o_.z_();
    }

    /**
     * 校验完成
     */
    private void hideVerifyLoading() throws Exception {
        o_.D_();
    }

    /**
     * 目录转条目
     */
    private List<ModuleResourceItem> toModuleItems(List<ModuleResource> sources) {
        // Each module with a non-empty resource list becomes two entries, a header followed by a
        // content entry, so the result holds twice as many entries as such modules. A null source
        // list gives an empty list.
        List<ModuleResourceItem> targets = new ArrayList<>();
        if (sources != null) {
            for (int i = 0; i < sources.size(); i++) {
                // Modules whose resources are null or empty are skipped entirely, header included.
                if (sources.get(i).getResources() != null && sources.get(i).getResources().size() != 0) {
                    ModuleResourceItem item = new ModuleResourceItem();
                    // Header entries always get template type 101, whatever the module's own type.
                    item.setTemplateType(101);
                    item.setResourceId(sources.get(i).getResourceId());
                    item.setResourceName(sources.get(i).getResourceName());
                    item.setSummary(sources.get(i).getResourceSubName());
                    item.setResourceType(sources.get(i).getResourceType());
                    // && binds tighter than ?:, so showMore is 1 only when the module's template
                    // type is 2 and its name is non-empty. For example, type 2 named "Hot" gives
                    // 1, type 2 with an empty name gives 0, and type 3 gives 0.
                    item.setShowMore(sources.get(i).getTemplateType() == 2
                            && !TextUtils.isEmpty(sources.get(i).getResourceName()) ? 1 : 0);
                    targets.add(item);

                    // The content entry carries the module's own template type and its resource
                    // list, right after its header.
                    ModuleResourceItem itemResources = new ModuleResourceItem();
                    itemResources.setTemplateType(sources.get(i).getTemplateType());
                    itemResources.setResources(sources.get(i).getResources());
                    targets.add(itemResources);
                } else {
                    continue;
                }
            }
        }
        return targets;
    }

    @Override
    public void e() {
        super.e();
        // Runs the base e() first, then drops the injected errorHandler reference.
        this.errorHandler = null;
    }


}
