package com.galleza.hulu.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.menu.MenuColorTinter;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.lib.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base fragment whose view is inflated once and reused. Subclass hooks run in this order:
 * initArguments, then findViews, restoreState, setupViewAfterBind, initData, initView and
 * initListeners, then loadData.
 */
@SuppressWarnings("unchecked")
public abstract class BaseFragment extends SupportFragment {
    protected final String className = getClass().getSimpleName();
    /**
     * Written in onSaveInstanceState and read back in onCreate when the fragment is restored.
     */
    private static final String KEY_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    protected Context context;
    protected Activity mActivity;
    /** The same activity as mActivity, under the name later screens use. */
    protected Activity activity;
    protected final String TAG = getClass().getSimpleName();
    /** Requests made by this fragment carry this tag, so they can be cancelled together. */
    protected final String tag = getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    protected final String requestTag = tag;
    protected View rootView;
    /** The same view as rootView, under the name of another generation of the screens. */
    protected View mRootView;
    protected Bundle arguments;
    Unbinder unbinder;
    protected LayoutInflater layoutInflater;
    protected boolean isUserVisible;
    protected boolean isViewCreated = false;
    protected HLToolBar toolBar;
    private CompositeDisposable disposables;
    private MenuColorTinter menuColorTinter;
    private int menuColor;

    protected void initToolbar(int toolbarId) {
        setupToolbar(toolbarId, true);
    }

    protected void initToolbar(int toolbarId, boolean needHomeBtn) {
        setupToolbar(toolbarId, needHomeBtn);
    }

    /** The first load of a page; pages with a loading card start it here. */
    protected void startInitialLoad() {
    }

    /** Called whenever the fragment becomes visible (onShown). */
    protected void onFragmentResume() {
    }

    /** Called whenever the fragment is hidden or paused (onHidden). */
    protected void onFragmentPause() {
    }

    /** Screens that receive events register here (called from onCreate). */
    protected void registerEventBus() {
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    protected void setupToolbar(int toolbarId) {
        setupToolbar(toolbarId, true);
    }

    protected void initToolBar(int toolbarId) {
        setupToolbar(toolbarId, true);
    }

    /** Tints the bar's menu with the colour of this resource id. */
    protected void setToolbarColor(int colorRes) {
        setMenuColor(getResources().getColor(colorRes));
    }

    /**
     * 初始化ToolBar
     */
    protected void setupToolbar(int toolbarId, boolean needHomeBtn) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        toolBar = (HLToolBar) ViewUtils.findView(rootView, toolbarId);
        activity.setSupportActionBar(toolBar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(needHomeBtn);
    }

    /** The fragment's layout; a fragment names it here or in {@link #getLayoutId()}. */
    protected int getLayoutResId() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initArguments(Bundle arguments) {
    }

    protected void readArguments(Bundle arguments) {
    }

    protected void initParams(Bundle savedInstanceState) {
    }

    protected void init(Bundle savedInstanceState) {
    }

    /** Reads the fragment's arguments. */
    protected void initData(Bundle arguments) {
    }

    protected void initData(View view) {
    }

    protected void initView(View view) {
    }

    protected void initViews(View view) {
    }

    protected void initWidget(View view) {
    }

    /** Loads the fragment's content once its views are set up. */
    protected void loadData() {
    }

    /** The first time the fragment is shown. */
    protected void onFirstVisible() {
    }

    /** Each time the fragment is shown. */
    protected void onVisible() {
    }

    protected void setupViewAfterBind(View view) {
    }

    /** The views are bound (called after setupViewAfterBind). */
    protected void onViewReady(View view) {
    }

    protected void initData() {
    }

    protected void restoreState(Bundle savedInstanceState) {
    }

    protected void findViews(View rootView) {

    }

    protected void initListeners() {

    }

    /**
     * Returns null when the fragment has no arguments, or after onDestroy has cleared them. The
     * cast is unchecked, so a wrong T fails where the caller uses the result.
     */
    protected <T extends Serializable> T getArgument(String name) {
        if (arguments == null) return null;
        return (T) arguments.getSerializable(name);
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void dispose() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mActivity = getActivity();
        this.activity = mActivity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        initArguments(arguments);
        registerEventBus();
        readArguments(arguments);
        initParams(savedInstanceState);
        init(savedInstanceState);
        initData(arguments);
        onFragmentCreated(savedInstanceState);
        // On restore, reapplies the hidden flag saved in onSaveInstanceState through a transaction
        // on this fragment.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(KEY_IS_HIDDEN);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives onDestroyView. It is detached from its old parent before being
        // returned again, and rebound because onDestroyView unbinds it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            // Only the first inflation runs the setup hooks, so findViews, setupViewAfterBind and
            // initListeners are called once per fragment instance.
            rootView = inflater.inflate(getLayoutResId(), container, false);
            mRootView = rootView;
            this.layoutInflater = inflater;
            findViews(rootView);
            unbinder = ButterKnife.bind(this, rootView);
            if (savedInstanceState != null) {
                restoreState(savedInstanceState);
            }
            // Set before setupViewAfterBind, so that hook and lazyLoad can both see the view as
            // created.
            isViewCreated = true;
            setupViewAfterBind(rootView);
            onViewReady(rootView);
            // The screens of the later generation bind, then read their data, set up their views
            // and load, like the activities do.
            initData();
            initData(rootView);
            initView(rootView);
            initViews(rootView);
            initWidget(rootView);
            initListeners();
            loadData();
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_IS_HIDDEN, isHidden());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispose();
        // After this, getArgument always returns null.
        arguments = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView, when isViewCreated is still false.
        if (getUserVisibleHint()) {
            isUserVisible = true;

            lazyLoad();
        } else {
            isUserVisible = false;
            onUserInvisible();
        }
    }

    protected void lazyLoad() {
        lazyLoadIfReady();
    }

    protected void lazyLoadIfReady() {
        if (isViewCreated && isUserVisible) {
            return;
        }
    }

    protected void onUserInvisible() {

    }

    public void onReady() {

    }

    public BaseActivity getHostActivity() {
        return getBaseActivity();
    }

    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        return (activity instanceof BaseActivity) ? (BaseActivity) activity : null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onShown();
        } else {
            onHidden();
        }
    }

    private boolean isFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume always counts as shown, even while hidden. Later resumes only count
        // when the fragment is not hidden. onPause always counts as hidden.
        if (!isHidden() || isFirstResume) {
            isFirstResume = false;
            onShown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onHidden();
    }

    private boolean shownBefore;

    public void onShown() {
        if (!shownBefore) {
            shownBefore = true;
            onFirstVisible();
            autoRefresh();
        }
        onVisible();
        onFragmentResume();
        if (toolBar != null) {
            toolBar.clearMusicItem();
            MusicMenuHelper.bindToolBar(toolBar);
            if (menuColorTinter != null && menuColor != 0)
                menuColorTinter.setColor(menuColor);
        }
        // Reapplies the stored menu color. A value of 0 is ignored.
        setMenuColor(menuColor);
    }

    public void onHidden() {
        onFragmentPause();
        onInvisible();
        if (toolBar != null) {
            MusicMenuHelper.bindToolBar(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every onCreateView path sets unbinder, so it is non-null here.
        unbinder.unbind();
    }

    /**
     * toolBar must already be set through setupToolbar. A stored non-zero color is applied to the
     * new tinter straight away.
     */
    public void initMenu(Menu menu, MenuInflater inflater) {
       menuColorTinter= MusicMenuHelper.createMenu(getContext(), menu, inflater, toolBar);
        if (menuColor!=0)
            menuColorTinter.setColor(menuColor);

    }

    public void setMenuColor(int color) {
        // 0 means "no color", so a color value of 0 is never stored or applied.
        if (color != 0) {
            this.menuColor = color;
            if (menuColorTinter != null)
                menuColorTinter.setColor(color);
        }
    }



    /**
     * Returns true only when ex is null. Otherwise it shows the exception message as a toast and
     * returns false.
     */
    protected boolean handleError(Exception ex) {
        if (ex != null) {
            ToastUtils.show(ex.getMessage());
            return false;
        } else
            return true;
    }

    /** The fragment is created and its arguments are read (screens override it). */
    protected void onFragmentCreated(Bundle savedInstanceState) {
    }

    /** Starts the page's first refresh when it is first shown (pages that refresh override it). */
    protected void autoRefresh() {
    }

    /** The fragment went out of sight (screens override it). */
    public void onInvisible() {
    }

    /** Brings the page back to its top (pages with a list override it). */
    public void scrollToTop() {
    }

    protected void setTintColor(int colorRes) {
        setToolbarColor(colorRes);
    }

    protected boolean checkException(Exception ex) {
        return handleError(ex);
    }
}
