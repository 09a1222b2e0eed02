/*
 * Redeems a code the user types, or one passed in the "code" extra, through PayEngine. The text
 * watcher and the click listeners are separate classes given this activity. ConvertResponseHandler
 * treats Code "0000" as success, refreshes the session silently and finishes; other codes show the
 * failure dialog, and parse or network errors show a short toast.
 */
package com.galleza.dy.lydingyue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.AppConfig;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.PayEngine;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.dialog.MyAlertDialog;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ConvertActivity extends BaseActivity {
	PayEngine payEngine;
	/**
	 * Starts true, and every completion path of ConvertResponseHandler sets it back to true.
	 */
	boolean busy = true;
	private LoginManager accountManager = LoginManager.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwipeBack();
		setContentView(R.layout.activity_convert);
		backButton = (ImageView) findViewById(R.id.convert_back);
		codeEdit = (EditText) findViewById(R.id.convert_edit_text);
		convertButton = (Button) findViewById(R.id.convert_button);
		payEngine = ServiceLocator.get(PayEngine.class);
		// With a prefilled code the button starts selected, because hasCode is set here without
		// waiting for a text change.
		code = getIntent().getStringExtra("code");
		if (!TextUtils.isEmpty(code)) {
			codeEdit.setText(code);
			hasCode = true;
			convertButton.setSelected(hasCode);
		}
		applyTypeface();
		bindListeners();
	}

	private void bindListeners() {
		codeEdit.addTextChangedListener(new ConvertTextWatcher(this));
		convertButton.setOnClickListener(new ConvertClickListener(this));
		backButton.setOnClickListener(new ConvertCloseClickListener(this));
	}

	private void applyTypeface() {
		codeEdit.setTypeface(AppConfig.TYPEFACE);
		convertButton.setTypeface(AppConfig.TYPEFACE);
	}

	/**
	 * One-button dialog whose button uses ConvertDismissListener.
	 */
	public void showFailureDialog() {
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
		builder.setRightButton("好的", new ConvertDismissListener(this));
		builder.setMessage("兑换失败\n兑换码错误或已失效，请核对后重试");
		builder.create().show();
	}

	EditText codeEdit;
	Button convertButton;
	boolean hasCode;
	private String code;
	private ImageView backButton;

	class ConvertResponseHandler extends AsyncHttpResponseHandler {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] response) {
			DebugLog.debugLog("兑换", new String(response));
			try {
				JSONObject obj = new JSONObject(new String(response));
				// This local code shadows the code field.
				String code = (String) obj.get("Code");
				if (code.equals("0000")) {
					// Success refreshes the account session without any UI, then toasts and closes
					// the screen.
					accountManager.refreshSessionSilently();
					showYesToast(ConvertActivity.this,"兑换成功");
					finish();
				} else {
					showFailureDialog();
				}
			} catch (JSONException e) {
				showNoToast(ConvertActivity.this,"兑换失败");
				e.printStackTrace();
			} finally {
				// The finally block resets busy whether or not the reply parsed.
				busy = true;
			}
		}

		/**
		 * A network failure only toasts and resets busy, leaving the screen open for another try.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] errorResponse, Throwable e) {
			DebugLog.debugLog("请求失败", statusCode + "  :  ");
			showNoToast(ConvertActivity.this,"网络出错");
			busy = true;
		}

	}

}
