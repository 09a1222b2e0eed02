/*
 * A base fragment that offers view lookup, toasts, a loading dialog and an error check. It tracks
 * whether the fragment is shown through the hidden flag and the resume/pause lifecycle.
 * onVisibilityChanged is called only when the tracked visibility actually flips.
 */
package com.galleza.dy.lydingyue.fragment;

import android.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.view.MemberDialogs;

/**
 * fragment extends 到这个类，可以复用一部分代码
 *
 */
public class BaseFragment extends Fragment {

    /**
     * Combines hidden state with resume state; read and written by the three lifecycle overrides
     * below.
     */
    public boolean visible;
    private MemberDialogs loadingHelper = new MemberDialogs();

    public View findView(int id) {
        return getView().findViewById(id);
    }

    public void showLoading() {
        loadingHelper.showJoinMemberDialog(getActivity());
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Returns true when there is no error; otherwise shows the message as a toast and returns
     * false.
     */
    protected boolean checkError(Exception e) {
        if (e != null) {
            showToast(e.getMessage());
            return false;
        }
        return true;
    }

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires only on a real change, so a repeated hide or show does not call
        // onVisibilityChanged again.
        if (visible != !hidden) {
            visible = !hidden;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!visible) {
            visible = true;
            onVisibilityChanged(visible);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (visible) {
            visible = false;
            onVisibilityChanged(visible);
        }
    }

    /**
     * Subclasses override this to react to visibility; the base version only logs.
     */
    public void onVisibilityChanged(boolean visible) {
        DebugLog.debugLog("fragment", visible + "");
    }
}
