/*
 * Shows a centred dialog with a title and body text, both passed through newInstance as arguments.
 * initData copies them into the two bound text views once the layout is inflated. The OK button is
 * the only bound click, and it just dismisses the dialog. No listener is involved, so the caller
 * is not told about the tap.
 */
package com.quavevex.reading.mvp.ui.main.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.jess.arms.di.component.AppComponent;

public class TipsDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * "title" and "content" are the keys initData reads back. A null string shows as empty text in
     * the TextView.
     */
    public static TipsDialog newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        TipsDialog fragment = new TipsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.CENTER);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_tips, container, false);
    }

    @Override
    public void initData(@Nullable Bundle arguments) {
        String title = getArguments().getString("title");
        String content = getArguments().getString("content");
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.btn_ok})
    @Override
    public void onClick(View v) {
        // Only btn_ok is bound to this handler, so any call here closes the dialog without
        // checking the view id.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
