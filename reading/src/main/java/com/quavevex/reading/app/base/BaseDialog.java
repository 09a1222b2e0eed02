package com.quavevex.reading.app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import org.simple.eventbus.EventBus;

/**
 * The program's dialog: a dialog fragment with its presenter injected by its component
 * (setupFragmentComponent), its view made by initView and bound by ButterKnife, initData once the
 * view exists, and its window placed by gravity, width, height and margin.
 */
public abstract class BaseDialog<P extends IPresenter> extends DialogFragment implements IView, FragmentLifecycleable {
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Inject
    @Nullable
    protected P presenter;
    /** The same presenter as {@link #presenter}. */
    protected P mPresenter;

    protected Context context;
    protected Context mContext;

    private Unbinder unbinder;
    private int gravity = Gravity.CENTER;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int margin;
    private boolean outsideCancelable = true;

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
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getParentFragmentManager().registerFragmentLifecycleCallbacks(unbindAfterViewDestroyed, false);
        setStyle(STYLE_NO_TITLE, 0);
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

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(outsideCancelable);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = width == ViewGroup.LayoutParams.MATCH_PARENT && margin > 0
                ? getResources().getDisplayMetrics().widthPixels - 2 * margin : width;
        params.height = height;
        window.setAttributes(params);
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
                    if (f == BaseDialog.this) {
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

    /** Builds the dialog's component and injects the dialog. */
    public abstract void setupFragmentComponent(@NonNull AppComponent appComponent);

    /** The dialog's view. */
    public abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState);

    /** Sets the dialog up once its view exists. */
    public abstract void initData(@Nullable Bundle savedInstanceState);

    /** Whether the dialog takes events from the event bus (its @Subscriber methods). */
    protected boolean useEventBus() {
        return true;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** The space kept free on the left and right of a dialog as wide as the screen. */
    public void setMargin(int margin) {
        this.margin = margin;
    }

    /** Whether a tap outside the dialog closes it. */
    public void setOutsideCancelable(boolean cancelable) {
        this.outsideCancelable = cancelable;
    }

    @Override
    public void showMessage(@NonNull String message) {
        if (context != null) {
            com.jess.arms.c.a_2.d(context, message);
        }
    }

    @Override
    public void killMyself() {
        dismissAllowingStateLoss();
    }
}
