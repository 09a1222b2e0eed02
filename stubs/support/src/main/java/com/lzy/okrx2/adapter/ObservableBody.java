package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Stand-in for OkRx2: makes a request's call an Observable of its converted body. Each
 * subscription runs the call on the subscribing thread; like OkGo's callbacks (OkRx2's default,
 * asynchronous adapter), the body then the completion, or the error, reach the observer on the
 * main thread. Disposing cancels the HTTP call.
 */
public class ObservableBody<T> implements CallAdapter<T, io.reactivex.Observable<T>> {
    @Override
    public Observable<T> adapt(final Call<T> call) {
        return new Observable<T>() {
            @Override
            protected void subscribeActual(final Observer<? super T> observer) {
                final Call<T> run = call.clone();
                final Disposable disposable = new Disposable() {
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
                final Response<T> response = run.execute();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(response, observer, disposable);
                    }
                });
            }
        };
    }

    private static <T> void deliver(Response<T> response, Observer<? super T> observer, Disposable disposable) {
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
}
