package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Stand-in for OkRx2: makes a request's call an Observable of its converted body. Each
 * subscription runs the call on the subscribing thread and emits the body then completes, or
 * emits the error; disposing cancels the HTTP call.
 */
public class ObservableBody<T> implements CallAdapter<T, io.reactivex.Observable<T>> {
    @Override
    public Observable<T> adapt(final Call<T> call) {
        return new Observable<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                final Call<T> run = call.clone();
                Disposable disposable = new Disposable() {
                    @Override
                    public void dispose() {
                        run.cancel();
                    }

                    @Override
                    public boolean isDisposed() {
                        return run.isCanceled();
                    }
                };
                observer.onSubscribe(disposable);
                if (disposable.isDisposed()) {
                    return;
                }
                Response<T> response = run.execute();
                if (disposable.isDisposed()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    try {
                        observer.onError(response.getException());
                    } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        RxJavaPlugins.onError(e);
                    }
                    return;
                }
                if (response.body() == null) {
                    observer.onError(new NullPointerException("the converter returned null"));
                    return;
                }
                observer.onNext(response.body());
                if (!disposable.isDisposed()) {
                    observer.onComplete();
                }
            }
        };
    }
}
