/*
 * Fetches the category list by POST to the category endpoint and parses the body into HLResponse
 * with ResponseConverter. The request runs on an IO thread and delivers its result on the main
 * thread. A successful response stores the items in a static field shared by every instance, so
 * later loadCategories calls on any instance answer from it without a request. requestData always
 * goes to the server and replaces that stored list.
 */
package com.galleza.hulu.store.presenter;

import com.galleza.hulu.common.DataCallback;
import com.galleza.hulu.common.net.ResponseConverter;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.common.ListResult;
import com.galleza.hulu.entity.store.Category;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Categories from {@link ApiUrls#CATEGORY_LIST}, kept for the whole run once loaded. */
public class CategoryPresenterImpl implements CategoryPresenter {
    /**
     * Null until the first successful response, and an empty list after a success with no items,
     * so "not loaded yet" stays distinct from "loaded but empty". Being static, it lasts for the
     * life of the process.
     */
    private static List<Category> categories;

    @Override
    public void requestData(final DataCallback callback) {
        OkGo.<HLResponse<ListResult<Category>>>post(ApiUrls.CATEGORY_LIST)
                .converter(new ResponseConverter<HLResponse<ListResult<Category>>>() {
                })
                .adapt(new ObservableBody<HLResponse<ListResult<Category>>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HLResponse<ListResult<Category>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HLResponse<ListResult<Category>> response) {
                        // Only code 0 with a non-null result counts as success. Any other code
                        // passes the server's code and message to onError and leaves the stored
                        // list unchanged.
                        if (response.code == 0 && response.result != null) {
                            List<Category> items = response.result.items;
                            // Null items become an empty list, so loadCategories will not request
                            // the data again.
                            categories = items == null ? new ArrayList<Category>() : items;
                            if (callback != null) callback.onSuccess(categories);
                        } else if (callback != null) {
                            callback.onError(response.code, response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures are reported with code -1 and the
                        // throwable's message, which may be null.
                        if (callback != null) callback.onError(-1, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void loadCategories(DataCallback callback) {
        // When categories are already stored, this branch calls the callback directly and
        // synchronously, so the callback must be non-null here.
        if (categories != null) {
            callback.onSuccess(categories);
        } else {
            // Before the first success this defers to requestData, so the answer arrives later on
            // the main thread.
            requestData(callback);
        }
    }
}
