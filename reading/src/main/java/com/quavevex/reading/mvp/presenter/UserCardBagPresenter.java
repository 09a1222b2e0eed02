/*
 * Pages through gift cards from the model and shows a member card for the stored user. refresh and
 * loadMore both go through loadCards, which keeps state across calls in three fields. loadedCount
 * is the offset of the next page, totalCount is the server's total, and loadMoreDisposable is the
 * pending load-more, which a refresh cancels. Each first page gets an extra card at the front,
 * filled from the stored user when logged in. loadUserInfo and loadGiftCard are one-shot requests
 * that touch none of this state.
 */
package com.quavevex.reading.mvp.presenter;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.rx.RetryWithDelay2;
import com.quavevex.reading.mvp.contract.UserCardContract.UserCardBagModel;
import com.quavevex.reading.mvp.contract.UserCardContract.UserCardBagView;
import com.quavevex.reading.mvp.model.entity.base.BaseResult;
import com.quavevex.reading.mvp.model.entity.giftCard.UserGiftCard;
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
public class UserCardBagPresenter extends BasePresenter<UserCardBagModel, UserCardBagView> {
    @Inject
    RxErrorHandler errorHandler;
    /**
     * Counts only the server items received since the last refresh, not the extra user card, so it
     * can be used as the next offset as it is.
     */
    private int loadedCount = 0;
    private int totalCount = 0;
    /**
     * A refresh disposes it, so an older page cannot be appended after the new first page.
     */
    private Disposable loadMoreDisposable;

    @Inject
    public UserCardBagPresenter(UserCardBagModel model, UserCardBagView rootView) {
        super(model, rootView);
    }


    public SimpleUser getCurrentUser() {
        return  UserManager.getInstance().getUser();
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnected();
    }
    

    public void loadUserInfo() {
        // getCurrentUser must not be null, since its id is read before the request starts.
        // retryWhen sits above doOnSubscribe, so retries do not show loading again.
        mModel.getUserInfo(getCurrentUser().getUserId())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() ->  mRootView.hideLoading())
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<SimpleUser>(errorHandler){
                    @Override
                    public void onNext(SimpleUser simpleUser) {
                            handleUser(simpleUser);
                    }

                    public  void handleUser( SimpleUser simpleUser){
                        // The user is stored before display, so the extra card built in later
                        // loadCards calls reads this fresh data.
                        UserManager.getInstance().saveUser(simpleUser);
                        mRootView.showMemberCard(simpleUser);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void refresh() {
        loadCards(0);
    }

    public void loadMore() {
        loadCards(loadedCount);
    }


    /**
     * Example: a first page of 10 items with a total of 25 sets loadedCount to 10 and shows 11
     * cards. loadMore then asks for offset 10, and after pages of 10 and 5, loadedCount reaches 25
     * and showLoadMoreEnd fires.
     */
    private void loadCards(final int offset) {
        mModel.getGiftCards(offset)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> onLoadStart(offset,disposable))
                .map(new Function<BaseResult<UserGiftCard>, List<UserGiftCard>>() {
                    @Override
                    public List<UserGiftCard> apply(BaseResult<UserGiftCard> res) throws Exception {
                          return  toCards(res);
                    }

                    // Runs in map below retryWhen, so the counters change once per delivered page,
                    // not once per attempt. It also runs upstream of observeOn, on the thread the
                    // source emits on.
                    public List<UserGiftCard> toCards(BaseResult<UserGiftCard> res) throws Exception {
                        List<UserGiftCard> cards = res.getItems();
                        totalCount = res.getTotal();
                        // The extra card is inserted into the same list that getItems returns, so
                        // that list must support add.
                        loadedCount += res.getItems().size();

                        //增加 用户虚拟卡
                        UserGiftCard currentCard = new UserGiftCard();
                        // The card is built even when logged out. It then keeps the fields its
                        // constructor gives and is still placed first on a refresh.
                        if(isLoggedIn()){
                            //login
                            currentCard.setGiftId(getCurrentUser().getUserId());
                            currentCard.setGiftName(getCurrentUser().getUsername());
                            currentCard.setUserRightName(getCurrentUser().getValidTime());
                            currentCard.setUserRightType(String.valueOf(getCurrentUser().getPayType()));
                            currentCard.setGiftCardId(getCurrentUser().getUserCardId());
                            currentCard.setCoverImage(getCurrentUser().getDisplayImage());
                            // vip tag
                            if(getCurrentUser().isVip()){
                                // VIP users get templateType 1, others -1.
                                currentCard.setTemplateType(1);
                            }else {
                                currentCard.setTemplateType(-1);
                            }
                        }
                        // Only the first page gets the extra card, so appended pages never repeat
                        // it.
                        if(offset == 0){
                            cards.add(0,currentCard);
                        }
                        return cards;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onLoadFinish(offset))
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<List<UserGiftCard>>(errorHandler) {
                    @Override
                    public void onNext(List<UserGiftCard> userGiftCards) {
                          handleCards(userGiftCards);
                    }

                    public void handleCards(List<UserGiftCard> cards){
                        if( offset == 0){
                            //刷新清空
                            mRootView.showCards(cards);
                        }else {
                            mRootView.appendCards(cards);
                            mRootView.onLoadMoreComplete();
                        }

                        // Runs for both kinds of load. An empty first page with a total of 0 gives
                        // 0 >= 0 and ends paging at once.
                        if(loadedCount >= totalCount){
                            mRootView.showLoadMoreEnd();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Besides the RxErrorHandler, a failed refresh shows the message, while a
                        // failed load-more only signals failure.
                        if(offset == 0){
                            mRootView.showError(e.getMessage());
                        }else {
                            mRootView.showLoadMoreFail();
                        }
                    }
                });
    }

    private void onLoadStart(int offset,Disposable disposable)throws Exception{
        // Runs on the main thread because of the later subscribeOn. A refresh first disposes a
        // pending load-more, then resets both counters before any new page is counted.
        if(offset == 0){
            if(loadMoreDisposable != null){
                loadMoreDisposable.dispose();
            }
            mRootView.showLoading();
            //刷新
            loadedCount = 0;
            totalCount = 0;

        }else {
            // Only load-more requests are tracked; a refresh keeps no handle to its own request.
            loadMoreDisposable = disposable;
        }
    }

    private void onLoadFinish(int offset)throws Exception{
        // Only a refresh showed loading in onLoadStart, so only a refresh hides it. doFinally also
        // runs when the request is disposed.
        if( offset == 0){
            mRootView.hideLoading();
        }
    }

    public void loadGiftCard(String cardId){
       // Fetches one card by id. Failures go to the RxErrorHandler and also to showError.
       mModel.getGiftCard(cardId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay2(3, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(com.jess.arms.c.j.a(mRootView, FragmentEvent.STOP))
                .subscribe(new ErrorHandleSubscriber<UserGiftCard>(errorHandler) {
                    @Override
                    public void onNext(UserGiftCard userGiftCard) {
                        handleCard(userGiftCard);
                    }

                    public void handleCard(UserGiftCard userGiftCard){
                        mRootView.showGiftCard(userGiftCard);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.showError(e.getMessage());
                    }
                });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
