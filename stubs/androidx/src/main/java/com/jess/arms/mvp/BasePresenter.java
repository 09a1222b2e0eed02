package com.jess.arms.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import org.simple.eventbus.EventBus;

/**
 * Stand-in for MVPArms' BasePresenter: holds the model and the view, registers with the event
 * bus, and on destroy unregisters and destroys the model. Callers name the model mModel or n_ and the view mRootView or o_ (the same objects), and the
 * teardown onDestroy or e; onDestroy runs e. As in MVPArms, a presenter (and a model that is a
 * LifecycleObserver) observes the lifecycle of a view that is a LifecycleOwner, so its
 * {@code @OnLifecycleEvent} methods run.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter, LifecycleObserver {
    protected M mModel;
    protected M n_;
    protected V mRootView;
    protected V o_;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.n_ = model;
        this.mRootView = rootView;
        this.o_ = rootView;
        onStart();
    }

    public BasePresenter(V rootView) {
        this(null, rootView);
    }

    public BasePresenter() {
        this(null, null);
    }

    @Override
    public void onStart() {
        if (mRootView instanceof LifecycleOwner) {
            ((LifecycleOwner) mRootView).getLifecycle().addObserver(this);
            if (mModel instanceof LifecycleObserver) {
                ((LifecycleOwner) mRootView).getLifecycle().addObserver((LifecycleObserver) mModel);
            }
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void onDestroy() {
        e();
    }

    public void e() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
        n_ = null;
        mRootView = null;
        o_ = null;
    }

    /** Whether this presenter receives event bus events (its @Subscriber methods). */
    public boolean useEventBus() {
        return true;
    }
}
