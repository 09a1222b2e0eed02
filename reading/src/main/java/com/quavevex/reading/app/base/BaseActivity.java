package com.quavevex.reading.app.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import me.yokeyword.fragmentation.SupportActivity;
import org.simple.eventbus.EventBus;

/**
 * The program's activity: its presenter injected by the activity's component
 * (setupActivityComponent), its layout (getLayoutId) bound by ButterKnife, initData once the view
 * is set, its Rx lifecycle, the event bus, and the back key handed to handleBackPress once the top
 * page has not taken it.
 */
public abstract class BaseActivity<P extends IPresenter> extends SupportActivity implements IView, ActivityLifecycleable {
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Inject
    @Nullable
    protected P presenter;
    /** The same presenter as {@link #presenter}. */
    protected P mPresenter;

    private Unbinder unbinder;

    @NonNull
    @Override
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return lifecycleSubject;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(com.jess.arms.c.a_2.d(this));
        mPresenter = presenter;
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        int layoutId = getLayoutId(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;
        mPresenter = null;
    }

    /** Builds the activity's component and injects the activity. */
    public abstract void setupActivityComponent(@NonNull AppComponent appComponent);

    /** The layout set as the activity's content; 0 sets none. */
    public abstract int getLayoutId(@Nullable Bundle savedInstanceState);

    /** Sets the activity up once its content is set. */
    public abstract void initData(@Nullable Bundle savedInstanceState);

    /** Whether the activity takes events from the event bus (its @Subscriber methods). */
    public boolean useEventBus() {
        return true;
    }

    @Override
    public final void onBackPressedSupport() {
        handleBackPress();
    }

    /** The back key that no page took: pops the top page, or with the root alone finishes. */
    public void handleBackPress() {
        super.onBackPressedSupport();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(this, message);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
