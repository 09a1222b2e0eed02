/*
 * Shows the membership page with two buy views. Both use one shared VipOrderListener built with
 * this activity, which also enables swipe-back.
 */
package com.galleza.dy.lydingyue.activity;

import android.os.Bundle;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.engine.StartOrderActivityEngine;

public class VipCenterActivity extends BaseActivity {

	private TextView buy1View;
	private TextView buy2View;

	StartOrderActivityEngine orderEngine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_center);
		setSwipeBack();
		buy1View = (TextView) this.findViewById(R.id.buy1);
		buy2View = (TextView) this.findViewById(R.id.buy2);
		bindBuyClicks();
	}

	private void bindBuyClicks() {
		OnClickListener listener = new VipOrderListener(this);
		buy1View.setOnClickListener(listener);
		buy2View.setOnClickListener(listener);
	}

}
