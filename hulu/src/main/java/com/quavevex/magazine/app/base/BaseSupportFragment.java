/*
 * Gives fragments a fixed lifecycle template of optional hooks plus a load that waits until the
 * user can see the fragment. onCreate may register with the default EventBus, then runs
 * initArguments, initData and onFragmentCreated in turn. onViewCreated binds views with
 * ButterKnife before initView and initListener, and onActivityCreated calls loadData. onResume,
 * onHiddenChanged and setUserVisibleHint all lead to dispatchVisible, which fires onLazyLoad once,
 * fires the visible hooks on each pass and then recurses into child fragments. The view binding is
 * released in onDestroyView, and RxJava disposables are released in onDestroy.
 */
package com.quavevex.magazine.app.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseSupportFragment extends SupportFragment implements FragmentContract {
    /**
     * Debug TAG
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Created by the first addDisposable call, so a fragment that never subscribes holds no
     * container; it can still be null at teardown, which is why clearDisposables checks for null.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void clearDisposables() {
        if (disposables != null) {
            // After dispose, RxJava's CompositeDisposable disposes any disposable added later at
            // once, so a subscription started after onDestroy is cancelled immediately.
            disposables.dispose();
        }
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onEvent(@Nullable Object event) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // useEventBus must return the same value here and in onDestroy; otherwise the default
        // EventBus sees a register without an unregister, or the reverse.
        if (useEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Arguments are read first so that initData and onFragmentCreated can already use them.
        initArguments(savedInstanceState);
        initData(savedInstanceState);
        onFragmentCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    private Unbinder unbinder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null){
            // Binding comes before initView and initListener so subclasses can use their bound
            // fields in those hooks.
            unbinder = ButterKnife.bind(this, view);
        }
        initView(view);
        initListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadData runs on every onActivityCreated, once the view exists; work that should wait
        // until the user sees the fragment belongs in onLazyLoad instead.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            dispatchVisible();
        }
    }

    /**
     * Runs the visibility hooks when the user sees this fragment (resumed, not hidden, the current
     * page of a pager, inside a shown parent): onLazyLoad the first time, onFragmentVisible and
     * onVisible every time; the children that are shown too follow.
     */
    private void dispatchVisible() {
        // The walk starts with this fragment itself, so one loop checks it and every ancestor; any
        // one that is not resumed, is hidden or has its user-visible hint off stops the whole
        // dispatch.
        for (android.support.v4.app.Fragment f = this; f != null; f = f.getParentFragment()) {
            if (!f.isResumed() || f.isHidden() || !f.getUserVisibleHint()) {
                return;
            }
        }
        // The flag is set before onLazyLoad runs, so a dispatch started from inside that hook
        // cannot load a second time.
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
        onFragmentVisible();
        onVisible();
        // Each child repeats the ancestor walk, so only children that are themselves resumed,
        // shown and visible get their hooks; instanceof also skips null entries in the list.
        for (android.support.v4.app.Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseSupportFragment) {
                ((BaseSupportFragment) child).dispatchVisible();
            }
        }
    }

    /**
     * Per instance and never reset, so onLazyLoad runs at most once per fragment object.
     */
    private boolean lazyLoaded;

    // Steps that a fragment overrides when it needs them; by default they do nothing.
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void loadData() {
    }

    public void initArguments(@Nullable Bundle savedInstanceState) {
    }

    public void onFragmentCreated(@Nullable Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    /** The first time the user sees the fragment. */
    public void onLazyLoad() {
    }

    /** Each time the user sees the fragment. */
    public void onFragmentVisible() {
    }

    public void onVisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinder.EMPTY has nothing to release and is skipped. Unbinding an already cleared
        // binding throws IllegalStateException, which is caught and logged so teardown carries on.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            try {
                unbinder.unbind();
            }catch (IllegalStateException e){
                e.printStackTrace();
                Logger.e("onDestroyView: " + e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        unbinder = null;
        // Disposing here cancels requests still running when the fragment is destroyed, so their
        // callbacks do not reach a dead fragment.
        clearDisposables();
    }
}
