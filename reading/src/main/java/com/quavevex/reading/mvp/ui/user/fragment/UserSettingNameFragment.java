/*
 * Edits the nickname: the field is prefilled from the presenter's current user, a save tap trims
 * the text, and a non-empty name is sent to the presenter. It is injected through the same
 * component and contract as the settings page, and it treats the presenter's refreshUserInfo call
 * as the signal that the update succeeded.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.di.component.UserSettingComponent;
import com.quavevex.reading.mvp.contract.UserSettingContract;
import com.quavevex.reading.mvp.presenter.UserSettingPresenter;

/**
 * 修改昵称: edits the user's nickname (UserSettingPresenter.updateUsername) and closes when the
 * presenter reports the updated user.
 */
public class UserSettingNameFragment extends BaseFragment2<UserSettingPresenter>
        implements View.OnClickListener, UserSettingContract.View {

    private EditText edtUserName;

    public static UserSettingNameFragment newInstance() {
        Bundle args = new Bundle();
        UserSettingNameFragment fragment = new UserSettingNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // This fills the presenter, which initData reads at once to prefill the field.
        UserSettingComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_setting_name, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar(R.id.toolbar, R.string.text_setting_name);
        setSwipeBackEnable(true);
        edtUserName = getView().findViewById(R.id.edt_user_name);
        // getUser is dereferenced directly, so the page needs a user to exist when it opens.
        edtUserName.setText(presenter.getUser().getUsername());
        getView().findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so a name of only spaces is rejected, and surrounding spaces are never saved.
        String name = edtUserName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showMessage(getString(R.string.text_setting_name_empty));
            return;
        }
        // Hides the keyboard before the request so it is not left open when the page closes.
        hideKeyboard();
        presenter.updateUsername(name);
    }

    @Override
    public void refreshUserInfo() {
        // Here the refresh callback closes the page instead of redrawing it, so a reported update
        // returns the user to the previous screen.
        pop();
    }
}
