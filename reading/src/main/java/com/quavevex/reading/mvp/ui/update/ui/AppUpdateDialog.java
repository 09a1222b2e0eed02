/*
 * Holds the update offer's text, link and forced flag only in the fragment arguments, so every
 * step reads them from there. newInstance packs the five values, onCreate uses the forced flag to
 * set outside-tap cancelling, initData fills the views once the layout exists, and onClick reads
 * the link and forced flag again. Because nothing is kept in fields, the dialog shows the same
 * content whenever it is rebuilt from its arguments.
 */
package com.quavevex.reading.mvp.ui.update.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.util.BrowserUtils;

/**
 * The update offer MainActivity shows when the server has a newer version: its title, version
 * and notes, "update now" (the download link opens outside the program) and, unless the update
 * is forced, "later". A forced update cannot be dismissed.
 */
public class AppUpdateDialog extends BaseDialog implements View.OnClickListener {

    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_URL = "url";
    private static final String ARG_VERSION = "versionName";
    private static final String ARG_FORCED = "forced";

    public static AppUpdateDialog newInstance(String title, String content, String url,
                                              String versionName, boolean forced) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_URL, url);
        args.putString(ARG_VERSION, versionName);
        args.putBoolean(ARG_FORCED, forced);
        AppUpdateDialog dialog = new AppUpdateDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.CENTER);
        // When forced, outside taps do not close the dialog.
        setOutsideCancelable(!getArguments().getBoolean(ARG_FORCED));
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_app_update, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // initData relies on getView, so it only works after initView has returned the inflated
        // layout.
        View root = getView();
        ((TextView) root.findViewById(R.id.tv_update_title)).setText(args.getString(ARG_TITLE));
        TextView version = root.findViewById(R.id.tv_update_version);
        String versionName = args.getString(ARG_VERSION);
        // A null or empty version hides the version line instead of showing the format with
        // nothing in it.
        if (TextUtils.isEmpty(versionName)) {
            version.setVisibility(View.GONE);
        } else {
            version.setText(getString(R.string.text_update_version, versionName));
        }
        ((TextView) root.findViewById(R.id.tv_update_content)).setText(args.getString(ARG_CONTENT));
        View later = root.findViewById(R.id.btn_update_later);
        // The later button still gets the listener when hidden; it simply cannot be tapped.
        later.setVisibility(args.getBoolean(ARG_FORCED) ? View.GONE : View.VISIBLE);
        later.setOnClickListener(this);
        root.findViewById(R.id.btn_update).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_update) {
            String url = getArguments().getString(ARG_URL);
            // With no link, nothing opens, but a non-forced dialog still closes below.
            if (!TextUtils.isEmpty(url)) {
                BrowserUtils.openUrl(requireContext(), url);
            }
            // A forced dialog stays open after the link opens, so the user is kept on the offer.
            if (!getArguments().getBoolean(ARG_FORCED)) {
                dismiss();
            }
        } else if (v.getId() == R.id.btn_update_later) {
            dismiss();
        }
    }
}
