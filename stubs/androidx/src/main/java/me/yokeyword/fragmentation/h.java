package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for Fragmentation's SupportFragment (obfuscated name as its callers use it): a fragment
 * that starts others on top of itself (hiding itself), pops, loads child roots, passes results,
 * handles the back key and tells when it becomes visible (first time: onLazyInitView). Callers
 * also use short names: b(e) start, c(e) startWithPop, w()/H_() pop, r() extraTransaction,
 * z() the top child, a(Class) findChildFragment, b(Class) findFragment, a(int, e)
 * loadRootFragment, a(int, int, e...) loadMultipleRootFragment, a(e, e) showHideFragment, a(View) showSoftInput, v()
 * hideSoftInput, and G_() is told of each onSupportVisible.
 */
public class h extends Fragment implements e {
    protected FragmentActivity _mActivity;
    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && parentVisible()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchVisible(!hidden && parentVisible());
        }
    }

    @Override
    public void onDestroy() {
        if (isRemoving()) {
            Stack.deliverResult(this);
        }
        super.onDestroy();
    }

    private boolean parentVisible() {
        Fragment parent = getParentFragment();
        return !(parent instanceof h) || ((h) parent).isSupportVisible();
    }

    private void dispatchVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof h && child.isResumed() && !child.isHidden()) {
                ((h) child).dispatchVisible(visible);
            }
        }
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    /** The first time the fragment becomes visible. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
        G_();
    }

    public void G_() {
    }

    public void onSupportInvisible() {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** The result given to the fragment that started this one with startForResult. */
    public void setFragmentResult(int resultCode, Bundle bundle) {
        Bundle args = getArguments();
        if (args == null || !args.containsKey(Stack.KEY_REQUEST_CODE)) {
            return;
        }
        args.putInt(Stack.KEY_RESULT_CODE, resultCode);
        args.putBundle(Stack.KEY_RESULT, bundle);
    }

    private FragmentManager stackManager() {
        return getParentFragmentManager();
    }

    public void start(e toFragment) {
        Stack.start(stackManager(), this, toFragment, null);
    }

    public void b(e toFragment) {
        start(toFragment);
    }

    public void startForResult(e toFragment, int requestCode) {
        Stack.startForResult(stackManager(), this, toFragment, requestCode);
    }

    /** Starts the fragment in place of this one. */
    public void startWithPop(e toFragment) {
        FragmentManager manager = stackManager();
        int containerId = getId();
        Stack.pop(manager);
        Fragment below = Stack.top(manager);
        if (below != null && below.getId() == containerId) {
            Stack.start(manager, below, toFragment, null);
        } else {
            Stack.loadRoot(manager, containerId, toFragment, true);
        }
    }

    public void c(e toFragment) {
        startWithPop(toFragment);
    }

    public void pop() {
        Stack.pop(stackManager());
    }

    public void w() {
        pop();
    }

    public void H_() {
        pop();
    }

    /** Starts the next fragment with custom animations. */
    public ExtraTransaction r() {
        return new ExtraTransaction(this);
    }

    /** The top visible child fragment, or null. */
    public e z() {
        return (e) Stack.top(getChildFragmentManager());
    }

    public void loadRootFragment(int containerId, e toFragment) {
        Stack.loadRoot(getChildFragmentManager(), containerId, toFragment, true);
    }

    public void a(int containerId, e toFragment) {
        loadRootFragment(containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, e... toFragments) {
        Stack.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    public void a(int containerId, int showPosition, e... toFragments) {
        loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showHideFragment(e showFragment, e hideFragment) {
        Stack.showHide(getChildFragmentManager(), showFragment, hideFragment);
    }

    public void a(e showFragment, e hideFragment) {
        showHideFragment(showFragment, hideFragment);
    }

    @SuppressWarnings("unchecked")
    public <T extends e> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    public <T extends e> T a(Class<T> fragmentClass) {
        return findChildFragment(fragmentClass);
    }

    @SuppressWarnings("unchecked")
    public <T extends e> T findFragment(Class<T> fragmentClass) {
        return (T) stackManager().findFragmentByTag(fragmentClass.getName());
    }

    public <T extends e> T b(Class<T> fragmentClass) {
        return findFragment(fragmentClass);
    }

    public void showSoftInput(final View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void a(View view) {
        showSoftInput(view);
    }

    public void hideSoftInput() {
        View view = getView();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void v() {
        hideSoftInput();
    }
}
