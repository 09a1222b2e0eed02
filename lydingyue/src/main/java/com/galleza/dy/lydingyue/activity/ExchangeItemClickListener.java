/*
 * Redeems points for the tapped exchange item in IntegralConvertActivity, or explains why it
 * cannot.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.modal.json.ExchangeJSON;

class ExchangeItemClickListener implements AdapterView.OnItemClickListener {
	final IntegralConvertActivity integralConvertActivity;

	ExchangeItemClickListener(IntegralConvertActivity integralConvertActivity) {
		this.integralConvertActivity = integralConvertActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final ExchangeJSON data = integralConvertActivity.exchanges
				.get(position);
		// Example: an item costing 500 with totalPoint 300 shows the failure dialog with result 0;
		// with 500 or more it proceeds, since only a strictly greater cost fails.
		if (data.getPoints() > integralConvertActivity.totalPoint) {
			integralConvertActivity.dialogMessage = "兑换失败\n您的积分还不够，快去完成任务领取积分吧！";
			integralConvertActivity.showResultDialog(0);
		} else if (integralConvertActivity.idle) {
			integralConvertActivity.showWaitDialog();
			integralConvertActivity.idle = false;
			integralConvertActivity.convertPoints(data.getType());
		}
	}
}
