/*
 * Presenter for the gift-card screens that turns model calls into view updates. It pages two card
 * lists, fetches a single card, redeems a code, lists member goods and creates orders. Every
 * request runs on the io scheduler and delivers on the main thread, with view hooks run through
 * doOnSubscribe and doFinally. Each request reports failures through an ErrorHandleSubscriber
 * built on the injected RxErrorHandler. The two list flows share loadedCount and total: a
 * first-page call (offset 0) resets them, the result mapping advances them, and onNext compares
 * them to decide when paging ends, so a load-more call must follow a first page to start from a
 * real offset.
 */
package com.quavevex.reading.mvp.presenter;

import android.text.TextUtils;

import com.quavevex.reading.R;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.GiftCardContract.GiftCardContractModel;
import com.quavevex.reading.mvp.contract.GiftCardContract.GiftCardView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.giftCard.BaseGiftCard;
import com.quavevex.reading.mvp.model.entity.giftCard.UserGiftCard;
import com.quavevex.reading.mvp.model.entity.pay.MemberServiceGoods;
import com.quavevex.reading.mvp.model.entity.pay.OrderInfo;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.a.c.b_2;
import com.jess.arms.mvp.BasePresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@b_2
public class GiftCardPresenter extends BasePresenter<GiftCardContractModel, GiftCardView> {

    /**
     * Injected after construction and passed to every ErrorHandleSubscriber built below; onDestroy
     * clears it.
     */
    @Inject
    RxErrorHandler errorHandler;

    // number of items loaded so far, used as the offset of the next page
    private int loadedCount = 0;
    // total item count reported by the server
    private int total = 0;

    /**
     * Card from the last fetchGiftCard call: null from the start of each fetch until its result is
     * mapped, and still null if that fetch fails.
     */
    private UserGiftCard giftCard;

    @Inject
    public GiftCardPresenter(GiftCardContractModel model, GiftCardView iView) {
        super(model, iView);
    }

    public SimpleUser getUser() {
        return UserManager.getInstance().getCurrentUser();
    }

    public boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    /**
     * Offset 0 marks a first page, which resets the shared counters and runs the view's start and
     * end hooks.
     */
    public void refresh() {
        fetchGiftCards(0);
    }

    /**
     * Resumes at loadedCount; fetchUserCards writes the same counter, so the offset comes from
     * whichever list loaded last.
     */
    public void loadMore() {
        fetchGiftCards(loadedCount);
    }

    private void fetchGiftCards(final int offset) {
        // retryWhen sits upstream of doOnSubscribe, so a retry resubscribes only the request and
        // the start hook fires once per fetch; the later subscribeOn(main thread) makes that hook
        // run on the main thread, while the first subscribeOn(io) still decides where the request
        // runs.
        mModel.getGiftCardList(offset)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onFetchStart(offset, disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<BaseResult<BaseGiftCard>, List<BaseGiftCard>>() {
                    @Override
                    public List<BaseGiftCard> apply(BaseResult<BaseGiftCard> baseResult) throws Exception {
                        // This runs on the main thread and updates the counters before onNext
                        // reads them. Example: total 25 with pages of 10
                        // gives loadedCount 10, 20, then 25, and only the third page triggers
                        // loadMoreEnd.
                        total = baseResult.getTotal();
                        // Derived from the offset rather than added, so a page fetched at offset
                        // 20 with 5 items always gives 25, however often it is repeated.
                        loadedCount = offset + baseResult.getItems().size();
                        return baseResult.getItems();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onFetchEnd(offset))
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<BaseGiftCard>>(errorHandler) {
                    @Override
                    public void onNext(List<BaseGiftCard> baseGiftCards) {
                        handleGiftCards(baseGiftCards);
                    }

                    public void handleGiftCards(List<BaseGiftCard> baseGiftCards) {
                        // Offset 0 replaces the list and may show the empty state; any later page
                        // is appended and ends the load-more spinner, and a null or empty first
                        // page shows text_no_data.
                        if (offset == 0) {
                            mRootView.showGiftCards(baseGiftCards);
                            if (null == baseGiftCards || baseGiftCards.size() == 0) {
                                String msg = mRootView.getHostContext().getString(R.string.text_no_data);
                                mRootView.showEmptyState(msg);
                            }
                        } else {
                            mRootView.showMoreGiftCards(baseGiftCards);
                            mRootView.onLoadMoreComplete();
                        }
                        // Checked after both branches, so a first page that already holds every
                        // item, or an empty result with total 0, ends paging at once.
                        if (loadedCount >= total) {
                            mRootView.onLoadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed first page is shown as an error on the whole view; a failed
                        // later page only marks load-more as failed, so the rows already shown
                        // stay.
                        if (offset == 0) {
                            mRootView.showError(t.getMessage());
                        } else {
                            mRootView.onLoadMoreFail();
                        }
                    }
                });
    }

    /**
     * Resets only for offset 0, so a load-more keeps counting from the pages already held; it runs
     * before any result arrives.
     */
    private void onFetchStart(int offset, Disposable disposable) throws Exception {
        if (offset == 0) {
            mRootView.z_();
            loadedCount = 0;
            total = 0;
        }
    }

    /**
     * Only first-page loads reach this hook; a load-more ends through onLoadMoreComplete or
     * onLoadMoreFail instead.
     */
    private void onFetchEnd(int offset) throws Exception {
        if (offset == 0) {
            mRootView.D_();
        }
    }

    public void loadUserCards(int type) {
        fetchUserCards(type, 0);
    }

    public void loadMoreUserCards(int type) {
        fetchUserCards(type, loadedCount);
    }

    /**
     * Same chain as fetchGiftCards, except that no observeOn precedes map, so the counters are
     * updated on the io thread, and loadedCount grows by each page's size: after a reset, pages of
     * 10, 10 and 5 give 10, 20, then 25.
     */
    private void fetchUserCards(int type, final int offset) {
        mModel.getUserGiftCards(type, offset)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onUserCardsStart(offset, disposable))
                .map(new Function<BaseResult<UserGiftCard>, List<UserGiftCard>>() {
                    @Override
                    public List<UserGiftCard> apply(BaseResult<UserGiftCard> baseResult) throws Exception {
                        total = baseResult.getTotal();
                        loadedCount += baseResult.getItems().size();
                        return baseResult.getItems();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onUserCardsEnd(offset))
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<UserGiftCard>>(errorHandler) {
                    @Override
                    public void onNext(List<UserGiftCard> baseGiftCards) {
                        handleUserCards(baseGiftCards);
                    }

                    public void handleUserCards(List<UserGiftCard> baseGiftCards) {
                        if (offset == 0) {
                            mRootView.showGiftCards(baseGiftCards);
                            if (null == baseGiftCards || baseGiftCards.size() == 0) {
                                // The user's own list uses text_no_data_gift for its empty state
                                // instead of the general empty text.
                                String msg = mRootView.getHostContext().getString(R.string.text_no_data_gift);
                                mRootView.showEmptyState(msg);
                            }
                        } else {
                            mRootView.showMoreGiftCards(baseGiftCards);
                            mRootView.onLoadMoreComplete();
                        }
                        if (loadedCount >= total) {
                            mRootView.onLoadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (offset == 0) {
                            mRootView.showError(t.getMessage());
                        } else {
                            mRootView.onLoadMoreFail();
                        }
                    }
                });
    }

    /**
     * The reset must come before the mapping adds to loadedCount; without it the count would
     * continue from the list loaded before.
     */
    private void onUserCardsStart(int offset, Disposable disposable) throws Exception {
        if (offset == 0) {
            mRootView.z_();
            loadedCount = 0;
            total = 0;
        }
    }

    private void onUserCardsEnd(int offset) throws Exception {
        if (offset == 0) {
            mRootView.D_();
        }
    }

    public UserGiftCard getGiftCard() {
        return giftCard;
    }

    /**
     * Loads one card by uuid; map stores it in giftCard before onNext shows it, so getGiftCard
     * already returns it when the view is told.
     */
    public void fetchGiftCard(String uuid) {
        mModel.getUserGiftCard(uuid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onGiftCardStart(disposable))
                .map(new Function<UserGiftCard, UserGiftCard>() {
                    @Override
                    public UserGiftCard apply(UserGiftCard giftCard) throws Exception {
                        return storeGiftCard(giftCard);
                    }

                    public UserGiftCard storeGiftCard(UserGiftCard giftCard) throws Exception {
                        GiftCardPresenter.this.giftCard = giftCard;
                        return giftCard;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onGiftCardEnd())
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<UserGiftCard>(errorHandler) {
                    @Override
                    public void onNext(UserGiftCard giftCard) {
                        showGiftCard(giftCard);
                    }

                    public void showGiftCard(UserGiftCard giftCard) {
                        mRootView.showGiftCard(giftCard);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showError(t.getMessage());
                    }
                });
    }

    /**
     * Clears the stored card so getGiftCard gives null while a new card loads or after that load
     * fails.
     */
    private void onGiftCardStart(Disposable disposable) throws Exception {
        mRootView.showRefreshing();
        giftCard = null;
    }

    private void onGiftCardEnd() throws Exception {
        mRootView.hideRefreshing();
    }

    /**
     * Redeems a code for a card; on success the view shows a success message and the current user
     * is fetched again.
     */
    public void exchangeGiftCard(String id, String code) {
        mModel.exchangeGiftCard(id, code)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onExchangeStart(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onExchangeEnd())
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        handleJson(baseJson);
                    }

                    // Skips super.onError, so the RxErrorHandler is not given this failure; the
                    // user sees only its message through showMessage.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(t.getMessage());
                    }

                    // The code took: the user is told so and reloaded, as after a sign-in, so the
                    // pages that show him (tag "UserRefresh") show the membership it gave.
                    public void handleJson(BaseJson baseJson) {
                        mRootView.showMessage(mRootView.getHostContext().getString(R.string.public_toast_success));
                        loadUser();
                    }
                });
    }

    /**
     * Needs a signed-in user, because getUser() is dereferenced at once; there is no retry and no
     * busy hook, and a failure goes only to the error handler, leaving the saved user unchanged.
     */
    private void loadUser() {
        mModel.getUserInfo(getUser().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<SimpleUser>(errorHandler) {
                    @Override
                    public void onNext(SimpleUser user) {
                        UserManager.getInstance().saveUser(user);
                    }
                });
    }

    private void onExchangeStart(Disposable disposable) throws Exception {
        mRootView.z_();
    }

    private void onExchangeEnd() throws Exception {
        mRootView.D_();
    }

    /**
     * Fetches the goods for the given type and hands the list to the view unchanged, with
     * showRefreshing and hideRefreshing around the request.
     */
    public void loadMemberGoods(String type) {
        mModel.getMemberServiceGoods(type)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onGoodsStart(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onGoodsEnd())
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<MemberServiceGoods>>(errorHandler) {
                    @Override
                    public void onNext(List<MemberServiceGoods> goods) {
                        handleGoods(goods);
                    }

                    public void handleGoods(List<MemberServiceGoods> goods) {
                        mRootView.showGoodsList(goods);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showError(t.getMessage());
                    }
                });
    }

    private void onGoodsStart(Disposable disposable) throws Exception {
        mRootView.showRefreshing();
    }

    private void onGoodsEnd() throws Exception {
        mRootView.hideRefreshing();
    }

    /**
     * Creates an order for goodsId; map passes the order through unchanged to onNext.
     */
    public void createOrder(String goodsId) {
        mModel.getOrderInfo(goodsId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onOrderStart(disposable))
                .map(new Function<OrderInfo, OrderInfo>() {
                    @Override
                    public OrderInfo apply(OrderInfo order) throws Exception {
                        return toOrder(order);
                    }

                    public OrderInfo toOrder(OrderInfo order) throws Exception {
                        return order;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onOrderEnd())
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<OrderInfo>(errorHandler) {
                    @Override
                    public void onNext(OrderInfo orderInfo) {
                        handleOrder(orderInfo);
                    }

                    public void handleOrder(OrderInfo orderInfo) {
                        // A gift id on the order sends that id to the view as a purchased card; a
                        // null goodsId or an empty gift id opens the record page instead.
                        if (null != goodsId && !TextUtils.isEmpty(orderInfo.getGiftId())) {
                            mRootView.onGiftCardPurchased(orderInfo.getGiftId());
                        } else {
                            mRootView.openRecordPage();
                        }
                    }

                    // Even on failure the record page opens, after super.onError has passed the
                    // error to the handler and the message is shown.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showMessage(t.getMessage());
                        mRootView.openRecordPage();
                    }
                });
    }

    private void onOrderStart(Disposable disposable) throws Exception {
        mRootView.z_();
    }

    private void onOrderEnd() throws Exception {
        mRootView.D_();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the presenter no longer holds the handler.
        this.errorHandler = null;
    }
}
