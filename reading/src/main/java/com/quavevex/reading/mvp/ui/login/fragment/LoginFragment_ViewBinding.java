/*
 * For each of the three log-in buttons, the constructor looks the view up and attaches a listener
 * that forwards the click to target.onClick. findRequiredView throws at construction if any id is
 * missing from the layout. The views are kept in fields only so unbind can detach their listeners
 * later.
 */
package com.quavevex.reading.mvp.ui.login.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

/**
 * Binds LoginFragment's layout: the three ways to log in route their clicks to its onClick.
 * unbind() may run only once and clears the listeners set up here.
 */
public class LoginFragment_ViewBinding implements Unbinder {
	private LoginFragment target;

	private View btnLoginPhoneView;
	private View btnLoginWechatView;
	private View btnLoginHuaweiView;

	@UiThread
	public LoginFragment_ViewBinding(final LoginFragment target, View source) {
		this.target = target;

		View view;
		// The description string only names the binding in the exception message if the view is
		// missing.
		view = Utils.findRequiredView(source, R.id.btn_login_phone, "method 'onClick'");
		btnLoginPhoneView = view;
		// DebouncingOnClickListener swallows extra clicks until the main thread has run again, so
		// a double tap calls onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_login_wechat, "method 'onClick'");
		btnLoginWechatView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_login_huawei, "method 'onClick'");
		btnLoginHuaweiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// A null target serves as the "already unbound" flag.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		// Dropping each listener also drops the anonymous class's reference to the fragment.
		btnLoginPhoneView.setOnClickListener(null);
		btnLoginPhoneView = null;
		btnLoginWechatView.setOnClickListener(null);
		btnLoginWechatView = null;
		btnLoginHuaweiView.setOnClickListener(null);
		btnLoginHuaweiView = null;
	}
}
