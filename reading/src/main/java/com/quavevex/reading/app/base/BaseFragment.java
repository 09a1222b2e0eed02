package com.quavevex.reading.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;
import com.quavevex.commonres.widget.MyToolbar;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import me.yokeyword.fragmentation.e;
import me.yokeyword.fragmentation.h;
import org.simple.eventbus.EventBus;

/**
 * The program's page: a fragment of the single activity's stack with its presenter injected by the
 * page's component (setupFragmentComponent), its views made by initView and bound by ButterKnife,
 * its data set up by initData once the view exists, its Rx lifecycle, the event bus, the toolbar
 * found by initToolbar, and the messages of the IView.
 */
public abstract class BaseFragment<P extends IPresenter> extends h implements IView, FragmentLifecycleable {
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Inject
    @Nullable
    protected P presenter;
    /** The same presenter as {@link #presenter}. */
    protected P mPresenter;

    protected Context context;
    protected Context mContext;
    protected Context hostContext;
    protected Context activityContext;

    protected FragmentActivity activity;
    protected FragmentActivity mActivity;
    protected FragmentActivity supportActivity;

    /** The page's toolbar, found by initToolbar. */
    protected Toolbar toolbar;
    protected Toolbar mToolbar;

    private Unbinder unbinder;
    private boolean swipeBackEnabled = true;
    private boolean lazyInit = true;

    @NonNull
    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return lifecycleSubject;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
        this.hostContext = context;
        this.activityContext = context;
        this.activity = (FragmentActivity) getActivity();
        this.mActivity = activity;
        this.supportActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getParentFragmentManager().registerFragmentLifecycleCallbacks(unbindAfterViewDestroyed, false);
        swipeBackEnabled = isSwipeBackEnabled();
        lazyInit = isLazyLoad();
        setupFragmentComponent(com.jess.arms.c.a_2.d(requireContext()));
        mPresenter = presenter;
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * The views are unbound once the page's onDestroyView (a subclass's included) has run, as
     * MVPArms' fragment delegate does from the fragment manager's callbacks, so onDestroyView may
     * still use them.
     */
    private final androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks unbindAfterViewDestroyed =
            new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewDestroyed(@NonNull androidx.fragment.app.FragmentManager fm,
                                                    @NonNull androidx.fragment.app.Fragment f) {
                    if (f == BaseFragment.this) {
                        if (unbinder != null && unbinder != Unbinder.EMPTY) {
                            unbinder.unbind();
                        }
                        unbinder = null;
                    }
                }
            };

    @Override
    public void onDestroy() {
        super.onDestroy();
        getParentFragmentManager().unregisterFragmentLifecycleCallbacks(unbindAfterViewDestroyed);
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;
        mPresenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
        mContext = null;
        hostContext = null;
        activityContext = null;
        activity = null;
        mActivity = null;
        supportActivity = null;
    }

    /** Builds the page's component and injects the page. */
    public abstract void setupFragmentComponent(@NonNull AppComponent appComponent);

    /** The page's view. */
    public abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState);

    /** Sets the page up once its view exists; pages that set up lazily leave it empty. */
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /** Data handed to the page by whoever holds it. */
    public void setData(@Nullable Object data) {
    }

    /** Whether the page takes events from the event bus (its @Subscriber methods). */
    protected boolean useEventBus() {
        return true;
    }

    /** Whether the page may be closed by swiping from the edge; read when the page is made. */
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    public void setSwipeBackEnable(boolean enable) {
        this.swipeBackEnabled = enable;
    }

    public boolean getSwipeBackEnable() {
        return swipeBackEnabled;
    }

    /** Whether the page's first load (onLazyInitView) waits for the page to be shown. */
    protected boolean isLazyLoad() {
        return true;
    }

    /** Whether the page sets the status and navigation bars (initImmersionBar) when it shows. */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /** Sets the status and navigation bars for the page; called each time the page shows. */
    protected void initImmersionBar() {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    /** false: the page's first load (onLazyInitView) isn't meant to wait for it to be shown. */
    public void setLazyInit(boolean lazyInit) {
        this.lazyInit = lazyInit;
    }

    public boolean isLazyInit() {
        return lazyInit;
    }

    /** Finds the page's toolbar by its id, with the back button that closes the page. */
    public Toolbar initToolbar(int toolbarId) {
        View view = getView();
        toolbar = view == null ? null : view.findViewById(toolbarId);
        mToolbar = toolbar;
        if (toolbar instanceof MyToolbar) {
            ((MyToolbar) toolbar).applyDefaultStyle();
        }
        return toolbar;
    }

    /** The toolbar with its title. */
    public Toolbar initToolbar(int toolbarId, CharSequence title) {
        initToolbar(toolbarId);
        if (toolbar instanceof MyToolbar) {
            ((MyToolbar) toolbar).setToolbarTitle(title);
        }
        return toolbar;
    }

    public Toolbar initToolbar(int toolbarId, @StringRes int title) {
        return initToolbar(toolbarId, getString(title));
    }

    /** Starts the page on top of this one. */
    public void startFragment(e fragment) {
        start(fragment);
    }

    /** Closes this page. */
    public void popBack() {
        pop();
    }

    /** Hides the soft keyboard (true) or leaves it as it is (false). */
    public void c(boolean hideKeyboard) {
        if (hideKeyboard) {
            hideSoftInput();
        }
    }

    public void hideKeyboard() {
        hideSoftInput();
    }

    public void hideKeyboard(View view) {
        hideSoftInput();
    }

    public void showKeyboard(View view) {
        showSoftInput(view);
    }

    @Override
    public void showMessage(@NonNull String message) {
        if (context != null) {
            com.jess.arms.c.a_2.d(context, message);
        }
    }

    @Override
    public void killMyself() {
        pop();
    }
}
