/*
 * Shows the app's version and two links: it reads versionName from the package manager, formats it
 * into the version text, and opens either agreement page in a BrowserFragment when its text view
 * is tapped.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.mvp.ui.main.fragment.BrowserFragment;

/**
 * 关于我们: the program's name and version, and the user protocol and privacy policy (the pages
 * the agreement dialog links to).
 */
public class AboutUsFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * onClick chooses between these two by which text view was tapped.
     */
    private static final String URL_PROTOCOL = "https://web.example/protocol?from=app";
    private static final String URL_PRIVACY_POLICY = "https://web.example/protocol/privacy?from=app";

    /**
     * The argument bundle is empty; the page needs no input.
     */
    public static AboutUsFragment newInstance() {
        Bundle args = new Bundle();
        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty: the page has no presenter, so nothing is injected.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar(R.id.toolbar, R.string.text_setting_about);
        setSwipeBackEnable(true);
        String version;
        // If the package manager cannot find this app's own package, the version falls back to an
        // empty string and the label is still formatted.
        try {
            version = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) getView().findViewById(R.id.tv_about_version))
                .setText(getString(R.string.text_about_version, version));
        // Both links share one click handler, which tells them apart by view id.
        getView().findViewById(R.id.tv_about_protocol).setOnClickListener(this);
        getView().findViewById(R.id.tv_about_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The browser title is the tapped view's own text; any id other than the protocol view
        // opens the privacy policy.
        start(BrowserFragment.newInstance(((TextView) v).getText().toString(), v.getId() == R.id.tv_about_protocol
                ? URL_PROTOCOL : URL_PRIVACY_POLICY));
    }
}
