/*
 * Binds the phone-login fragment's views to its fields and its click handler, and removes those
 * bindings on unbind. The constructor finds the phone EditText and four clickable views in the
 * inflated layout. It stores the submit button and the agreement icon on the fragment and sends
 * every click to the fragment's onClick. Unbind may run once; after it, the fragment fields and
 * all four listeners are cleared.
 */
package com.quavevex.reading.mvp.ui.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class PhoneLoginFragment_ViewBinding implements Unbinder {
	private PhoneLoginFragment target;

	/**
	 * These references exist so unbind can detach the listeners. The two text links are bound for
	 * clicks only and have no field on the fragment.
	 */
	private View btnSubmitView;
	private View btnUserProtocolView;
	private View tvUserProtocolView;
	private View tvUserPrivacyPolicyView;

	@UiThread
	public PhoneLoginFragment_ViewBinding(final PhoneLoginFragment target, View source) {
		this.target = target;

		target.etPhoneRegister = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'etPhoneRegister'", EditText.class);
		View view;
		// A view that is missing or has the wrong type makes these lookups throw while binding,
		// and the quoted description names the field or method involved.
		view = Utils.findRequiredView(source, R.id.btn_submit, "field 'tvPhoneRegisterSubmit' and method 'onClick'");
		target.tvPhoneRegisterSubmit = Utils.castView(view, R.id.btn_submit, "field 'tvPhoneRegisterSubmit'", TextView.class);
		btnSubmitView = view;
		// The debouncing listener ignores further clicks until the main thread has handled the
		// current one, so a quick double tap reaches onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_user_protocol, "field 'btnUserProtocol' and method 'onClick'");
		target.btnUserProtocol = Utils.castView(view, R.id.btn_user_protocol, "field 'btnUserProtocol'", ImageView.class);
		btnUserProtocolView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onClick'");
		tvUserProtocolView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_user_privacy_policy, "method 'onClick'");
		tvUserPrivacyPolicyView = view;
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
		PhoneLoginFragment target = this.target;
		// A second call throws, so the owner must unbind exactly once, normally when its view is
		// destroyed.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etPhoneRegister = null;
		target.tvPhoneRegisterSubmit = null;
		target.btnUserProtocol = null;

		// Clearing each listener removes the anonymous listener's reference to the fragment.
		btnSubmitView.setOnClickListener(null);
		btnSubmitView = null;
		btnUserProtocolView.setOnClickListener(null);
		btnUserProtocolView = null;
		tvUserProtocolView.setOnClickListener(null);
		tvUserProtocolView = null;
		tvUserPrivacyPolicyView.setOnClickListener(null);
		tvUserPrivacyPolicyView = null;
	}
}
