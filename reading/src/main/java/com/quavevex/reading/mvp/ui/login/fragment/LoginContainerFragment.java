package com.quavevex.reading.mvp.ui.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavevex.reading.R;

import me.yokeyword.fragmentation.h;

/**
 * 登录: the log-in pages, one over the other inside this page (the ways to log in, the phone, the
 * SMS code); the whole stack closes when the user is logged in.
 */
public class LoginContainerFragment extends h {

    public static LoginContainerFragment newInstance() {
        return new LoginContainerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (findChildFragment(LoginFragment.class) == null) {
            loadRootFragment(R.id.fl_login_container, LoginFragment.newInstance());
        }
    }
}
