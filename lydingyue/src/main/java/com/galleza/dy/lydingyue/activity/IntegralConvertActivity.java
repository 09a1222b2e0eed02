/*
 * Shows the user's point total and a grid of point exchanges, both read from one signed POST whose
 * handler builds the grid only on the first load. ConvertItemClickListener guards exchanges with
 * the idle flag, shows a wait dialog and sends the chosen option's points as a signed GET.
 * ConvertCallback stores the returned card number and reloads the summary so the total updates. It
 * then writes a message into dialogMessage before showResultDialog reads it. When the request
 * ends, it dismisses the wait dialog and sets idle again.
 */
package com.galleza.dy.lydingyue.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.ExchangeAdapter;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.modal.json.ExchangeJSON;
import com.galleza.dy.lydingyue.modal.response.ResponCommentHeard;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.ExchangePointRequest;
import com.galleza.dy.lydingyue.net.api.request.GetExchangesRequest;
import com.galleza.dy.lydingyue.net.response.JsonResponseHandler;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.view.dialog.MyAlertDialog;
import com.galleza.dy.lydingyue.view.mygridview.MyGridView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralConvertActivity extends BaseActivity {
	private MyGridView convertGrid;
	private SignedRequest requestSender;
	private GetExchangesRequest exchangeRequest;
	private View integralView;
	private Dialog waitDialog;
	private View waitView;
	private TextView pointText;
	/**
	 * Current points, as last read from the summary response.
	 */
	int totalPoint;
	List<ExchangeJSON> exchanges;
	String cardNo;
	/**
	 * True while no exchange is in flight; cleared on a tap and set back in
	 * ConvertCallback.onFinish.
	 */
	boolean idle = true;
	String dialogMessage;
	/**
	 * Dialog kinds for showResultDialog, whose switch handles 0 and 1 only; any other value gets a
	 * message with no button set here. typeDefault equals typeActivate.
	 */
	private final int typeConfirm = 0;
	private final int typeActivate = 1;
	private final int typeCopyCode = 2;
	private final int typeDefault = 1;
	private Gson gson = new Gson();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral_convert);
		setSwipeBack();
		initViews();
		loadSummary();
	}

	private void initViews() {
		// Built once and reused, so every summary reload sends the same request.
		exchangeRequest = new GetExchangesRequest(LoginManager.getInstance().getUser().getAuthCode());
		requestSender = new SignedRequest(exchangeRequest);
		integralView = findViewById(R.id.integral_view);
		pointText = (TextView) findViewById(R.id.ponit_number);
		convertGrid = (MyGridView) findViewById(R.id.integral_convert_grid);
		convertGrid.setup();
		integralView.setOnClickListener(new IntegralClickListener());
		findViewById(R.id.integral_record).setOnClickListener(new OpenPointsRecordClickListener(this));
		convertGrid.setOnItemClickListener(new ExchangeItemClickListener(this));
	}
	
	class IntegralClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
		
	}
	
	class ConvertItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (idle) {
				idle = false;
				showWaitDialog();
				// Needs the summary loaded first, since exchanges stays null until then; position
				// indexes the same list the grid adapter shows.
				convertPoints(exchanges.get(position).getPoints());
			}
		}
		
	}
	
	/**
	 * The wait view and dialog are made on first use and reused for every later exchange.
	 */
	final void showWaitDialog() {
		if (waitView == null) {
			waitView = LayoutInflater.from(this).inflate(R.layout.wait_view, null);
		}
		if (waitDialog == null) {
			waitDialog = new Dialog(this, R.style.Dialog);
			waitDialog.setContentView(waitView);
		}
		waitDialog.show();
	}
	
	final void convertPoints(int point) {
		ExchangePointRequest newRequest = new ExchangePointRequest(String.valueOf(point), LoginManager.getInstance().getUser().getAuthCode());
		new SignedRequest(newRequest).get(new ConvertCallback(0.0));
	}
	
	private void loadSummary() {
		requestSender.post(new PointSummaryCallback(0.0));
	}

	static class ExchangeTypeToken extends TypeToken<List<ExchangeJSON>> {
	}
	
	class PointSummaryCallback extends JsonResponseHandler {

		public PointSummaryCallback(double value) {
			super(value);
		}

		@Override
		public void onData(ResponCommentHeard heard, JSONObject object) {
			try {
				totalPoint = object.getInt("TotalPoint");
				pointText.setText(String.valueOf(totalPoint));
				// Only the first summary builds the grid; reloads after an exchange update just
				// the total.
				if (exchanges == null) {
					exchanges = gson.fromJson(object.getString("Exchanges"), new ExchangeTypeToken().getType());
					ExchangeAdapter adapter = new ExchangeAdapter(IntegralConvertActivity.this, R.layout.exchanga_item, exchanges);
					convertGrid.setAdapter(adapter);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(ResponCommentHeard heard) {
		}

		@Override
		public void onFinish() {
		}
		
	}
	
	class ConvertCallback extends JsonResponseHandler {

		public ConvertCallback(double value) {
			super(value);
		}

		@Override
		public void onData(ResponCommentHeard heard, JSONObject object) {
			DebugLog.debugLog("请求", object.toString());
			// Stays 0 if the fields are missing, so neither case matches and no dialog appears,
			// though the summary still reloads.
			int cardType = 0;
			try {
				cardNo = object.getString("CardNo");
				cardType = object.getInt("CardType");
			} catch (JSONException e) {
				e.printStackTrace();
			} 
			// Reloads the total so the spent points show at once.
			loadSummary();
			switch (cardType) {
			// Type 1 copies the code to the clipboard and offers an activate button; type 2 only
			// tells the user where to enter the code.
			case 1:
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			    cmb.setText(cardNo);
				dialogMessage = "兑换成功\n兑换码 "+cardNo+" 已复制到剪贴板，请到“会员卡兑换”区激活";
				showResultDialog(typeActivate);
				break;
			case 2:
				dialogMessage = "兑换成功\n兑换码 "+cardNo+" ，请用电脑登陆示例书城，在“兑换会员卡”区输入兑换码进行兑换。";
				showResultDialog(typeConfirm);
				break;

			}
		}

		@Override
		public void onError(ResponCommentHeard heard) {
			DebugLog.debugLog("请求", heard.getMessage());
			// Only code 1002, not enough points, gets a dialog; other errors just end the wait.
			if (heard.getCode().equals("1002")) {
				dialogMessage = "兑换失败\n您的积分还不够，快去完成任务领取积分吧！";
				showResultDialog(typeConfirm);
			}
		}

		@Override
		public void onFinish() {
			idle = true;
			// The item listener calls showWaitDialog before convertPoints, so waitDialog is
			// already set when this runs.
			waitDialog.dismiss();
		}
		
	}
	
	public void showResultDialog(int type) {
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
		switch(type) {
		case 0:
			// Type 0 offers a single button that only closes the dialog; type 1 hands activation
			// to IntegralConvertDialogListener.
			builder.setRightButton("确定", new DialogOkListener());
			break;
		case 1:
			builder.setRightButton("去激活", new IntegralConvertDialogListener(this));
			break;
		}
		builder.setMessage(dialogMessage);
		builder.create().show();
	}
	
	public class DialogOkListener implements DialogInterface.OnClickListener {
		
		public void onClick (DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
	
	public class DialogActivateListener implements DialogInterface.OnClickListener {

		public void onClick(DialogInterface dialog, int which) {  
			dialog.dismiss();
		}
	}

}
