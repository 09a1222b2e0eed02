/*
 * Loads one store's info from the network and shows its logo, name and intro text. newInstance
 * puts the store id in the arguments and readArguments copies it to a field. loadData then sends a
 * GET to ApiUrls.STORE_INFO with the id appended, converts the body with HLResponseConverter and
 * runs the request as an RxJava Observable. The response's result is unwrapped and passed to
 * bindStoreInfo, which fills the three views bound by ButterKnife.
 */
package com.quavevex.magazine.resource.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.resourcev2.SupportResource;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MagazineInfoFragment extends BaseFragment {
    @BindView(R.id.iv_store_logo)
    SimpleDraweeView ivStoreLogo;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_intro)
    TextView tvStoreIntro;

    /**
     * Appended directly to the URL path, not sent as a query parameter. Java string concatenation
     * turns a null id into the text "null" in the URL.
     */
    private String storeId;

    public static MagazineInfoFragment newInstance(String storeId) {
        MagazineInfoFragment fragment = new MagazineInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        storeId = getArguments().getString("storeId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_magazine_info;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    protected void loadData() {
        super.loadData();


        // The empty anonymous subclass records the full generic type HLResponse<SupportResource>
        // in the subclass's class signature.
        HLResponseConverter<HLResponse<SupportResource>> converter = new HLResponseConverter<HLResponse<SupportResource>>() {
        };

        GetRequest<HLResponse<SupportResource>> request =
                OkGo.<HLResponse<SupportResource>>get(ApiUrls.STORE_INFO + storeId)
                        .converter(converter);

        // ObservableBody emits the converted body itself rather than a response wrapper.
        Observable observable = request.adapt(new ObservableBody<>());

        // Of the two subscribeOn calls, the first one, io, is the one that takes effect for the
        // request. Because observeOn(mainThread) comes before map, both the unwrapping and the
        // view binding run on the main thread.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        onSubscribing((Disposable) o);
                    }

                    public void onSubscribing(@NonNull Disposable disposable) {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // RxJava 2 does not let map emit null, so a null result becomes an error
                        // sent to onError instead of onNext.
                        return extractResult((HLResponse<SupportResource>) o);
                    }

                    public SupportResource extractResult(HLResponse<SupportResource> response) throws Exception {
                        return response.result;
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(Object o) {
                        showResource((SupportResource) o);
                    }

                    public void showResource(SupportResource resource) {
                        bindStoreInfo(resource);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void bindStoreInfo(SupportResource resource) {
        // With a null resource the views keep whatever they showed before.
        if (resource == null) {
            return;
        }

        ivStoreLogo.setImageURI(resource.getDisplayImage());
        tvStoreName.setText(resource.getResourceName());
        tvStoreIntro.setText(resource.getNote());
    }
}
