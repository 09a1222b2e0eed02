/*
 * Lets a user pick a plan from the static priceList and pay for it by one of two paths. In the
 * first, createAliOrder asks PayEngine for an order and CreateOrderResponseHandler stores the
 * returned OrderID. startAliPay then builds a quoted key=value order string, RSA-signs it with the
 * static key fields and hands it to AlipayRunnable on a new thread. In the second,
 * createWechatOrder requests a prepay id and WxPrepayResponseHandler stores it in prepayResult;
 * sendWechatPayRequest then fills payReq, signs it with signParams and sends it through wxApi.
 * selectedIndex is the shared state that picks the plan's type, name and price at each step.
 */
package com.galleza.dy.lydingyue.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.PayTypeAdapter;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.LoginEngine;
import com.galleza.dy.lydingyue.engine.PayEngine;
import com.galleza.dy.lydingyue.modal.PayType;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.RsaSigner;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.dialog.MyPayDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import net.sourceforge.simcpux.Md5Util;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends BaseActivity {
	/**
	 * Static and read in onCreate, so it must be non-null and hold at least selectedIndex + 1
	 * entries before the activity is created, or setupPriceList throws.
	 */
	public static List<PayType> priceList;
	private ListView priceListView;
	/**
	 * 支付宝支付参数
	 */
	public static String partnerId = "";
	/**
	 * Public and static, like partnerId and rsaPrivateKey: whatever they hold when startAliPay
	 * runs goes into the partner and seller_id fields and becomes the signing key.
	 */
	public static String sellerId = "";
	public static String rsaPrivateKey = "";
	public static String payExtra = "";
	private static final String LOG_TAG = "MicroMsg.SDKSample.PayActivity";
	private static final int ALI_PAY_FLAG = 1;
	private static final int WECHAT_PAY_FLAG = 2;
	PayReq payReq;
	/**
	 * Set by WxPrepayResponseHandler just before sendWechatPayRequest reads its "prepay_id" entry;
	 * it is null until the first successful prepay response.
	 */
	Map<String, String> prepayResult;
	TextView priceText;
	Handler uiHandler;
	final IWXAPI wxApi;
	/**
	 * Collects each signature base string and signature from signParams and sendWechatPayRequest;
	 * nothing in this class clears it, so it grows with every attempt.
	 */
	StringBuffer signLog;
	/**
	 * 用户相关信息
	 */
	LoginEngine loginEngine;
	LoginManager userSession = LoginManager.getInstance();
	/**
	 * 订单编号
	 */
	private String orderId;
	/**
	 * 当前选中项
	 */
	int selectedIndex = 0;
	private final int ALI_PAY_INDEX = 0;
	private final int WECHAT_PAY_INDEX = 1;
	/**
	 * In onCreate this picks which payment tab starts selected; with its initial value 0 that is
	 * aliPayView.
	 */
	int payType = ALI_PAY_INDEX;
	private View vipProtocolView;
	private View payButton;
	private PayEngine payEngine;
	private ProgressDialog progressDialog;
	private ImageView backButton;
	View aliPayView;
	View wechatPayView;
	/**
	 * Built while the activity is constructed, with this activity as owner; showPayDialog creates
	 * a fresh dialog from it each time, carrying the last title and price set.
	 */
	MyPayDialog.Builder payDialogBuilder = new MyPayDialog.Builder(this)
			.setAliPayListener(new OrderAuthClickListener(this))
			.setWechatListener(new OrderAuthConfirmListener(this));

	/**
	 * Both objects are made at construction time, before onCreate; wxApi is final, so it can only
	 * be assigned here.
	 */
	public OrderActivity() {
		uiHandler = new OrderPayHandler(this);
		wxApi = WXAPIFactory.createWXAPI(this, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwipeBack();
		setContentView(R.layout.activity_order);
		backButton = (ImageView) findViewById(R.id.order_back);

		priceListView = (ListView) findViewById(R.id.payinfo_list);

		aliPayView = findViewById(R.id.order_ailpay);
		if (payType == ALI_PAY_INDEX) {
			aliPayView.setSelected(true);
		}
		wechatPayView = findViewById(R.id.order_wechat);
		if (payType == WECHAT_PAY_INDEX) {
			wechatPayView.setSelected(true);
		}
		priceText = (TextView) findViewById(R.id.order_show_price);
		vipProtocolView = findViewById(R.id.pay_vip_protocol);
		payButton = findViewById(R.id.pay);
		payEngine = ServiceLocator.get(PayEngine.class);
		progressDialog = new ProgressDialog(this);
		loginEngine = ServiceLocator.get(LoginEngine.class);

		// payReq is reused for every request; sendWechatPayRequest overwrites the fields it sends
		// each time.
		payReq = new PayReq();
		signLog = new StringBuffer();
		// setupPriceList uses priceText and priceListView, so it must run after the findViewById
		// calls above.
		setupPriceList();
		bindClickListeners();
		AppState.orderActivity = this;
	}

	private void setupPriceList() {
		PayTypeAdapter adapter = new PayTypeAdapter(this,
				R.layout.item_order_price, priceList);
		// Flags the plan at selectedIndex (0 at first) and shows its price before the adapter is
		// attached, so the adapter receives a list that already carries the flag.
		priceList.get(this.selectedIndex).setIsSelect(true);
		priceText.setText(priceList.get(this.selectedIndex).getPrice());
		priceListView.setAdapter(adapter);
		priceListView
				.setOnItemClickListener(new OrderPayTypeClickListener(this, adapter));
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(new OrderFinishListener(this));
		aliPayView.setOnClickListener(new OrderFirstTabListener(this));
		wechatPayView.setOnClickListener(new OrderSecondTabListener(this));
		vipProtocolView.setOnClickListener(new OpenVipProtocolListener(this));
		payButton.setOnClickListener(new OrderPayClickListener(this));
	}

	/**
	 * Shows the progress dialog and requests an order for the selected plan's type;
	 * CreateOrderResponseHandler dismisses the dialog and continues into startAliPay on success.
	 */
	final void createAliOrder() {
		progressDialog.setMessage("请稍后...");
		progressDialog.show();
		payEngine.createOrder(new CreateOrderResponseHandler(), priceList.get(this.selectedIndex)
				.getType());
	}

	/**
	 * Same pattern for the second path; WxPrepayResponseHandler dismisses the dialog and continues
	 * into sendWechatPayRequest.
	 */
	final void createWechatOrder() {
		progressDialog.setMessage("请稍后...");
		progressDialog.show();
		payEngine.createWXOrder(new WxPrepayResponseHandler(), priceList.get(
				this.selectedIndex).getType());
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (userSession.isLoggedIn()) {
		}
	}

	/**
	 * Code "0000" means success: OrderID goes into orderId before startAliPay, which writes it as
	 * out_trade_no. Any other code shows the server's Msg. A parse error is only printed.
	 */
	class CreateOrderResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			try {
				DebugLog.debugLog("支付", new String(responseBody));
				JSONObject responseJson = new JSONObject(new String(
						responseBody));
				if ("0000".equals((String) responseJson.get("Code"))) {
					orderId = responseJson.getString("OrderID");
					progressDialog.dismiss();
					startAliPay();
				} else {
					progressDialog.dismiss();
					String errorMessage = (String) responseJson.get("Msg");

					Toast.makeText(MyApp.getInstance(), errorMessage,
							Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			progressDialog.dismiss();
			Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 支付宝支付
	 */
	public void startAliPay() {
		// Drops the price string's last character before it becomes total_fee; for example "10.00"
		// followed by one unit character yields "10.00".
		String price = priceList.get(this.selectedIndex).getPrice();
		String orderInfo = buildOrderInfo("名刊会会员",
				priceList.get(this.selectedIndex).getName(),
				price.substring(0, price.length() - 1));
		DebugLog.debugLog("支付价格", price.substring(0, price.length() - 1));
		DebugLog.debugLog("支付orderInfo", orderInfo);
		// The signature covers orderInfo exactly as built, so any change to orderInfo after this
		// line would no longer match sign.
		String sign = signOrderInfo(orderInfo);

		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			// UTF-8 support is required on every Java platform, so this branch does not run in
			// practice.
			e1.printStackTrace();
		}

		/**
		 * 仅需对sign 做URL编码
		 */
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ signTypeParam();

		// The payment call runs on its own thread rather than the UI thread; AlipayRunnable
		// receives this activity and payInfo.
		Runnable payRunnable = new AlipayRunnable(this, payInfo);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * create the out trade number. 生成商户订单号
	 *
	 */
	public String createOutTradeNo() {
		// Ten date-time digits (month, day, hour, minute, second) are followed by the decimal text
		// of a random int, which may begin with a minus sign, and the result is cut to 15
		// characters; for example 0312143005 plus 1234567890 gives 031214300512345.
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
				Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * create the order info. 创建订单信息
	 *
	 */
	public String buildOrderInfo(String subject, String body, String price) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + partnerId + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + sellerId + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + orderId + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + "http://plus.magazine.example/api/pay/notify"
				+ "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间：30分钟
		orderInfo += "&it_b_pay=\"30m\"";

		// Result shape: partner="…"&seller_id="…"&out_trade_no="<orderId>"…&it_b_pay="30m". Each
		// value is in double quotes and none is URL-encoded; startAliPay appends sign and
		// sign_type.
		return orderInfo;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String signOrderInfo(String content) {
		// Uses rsaPrivateKey as it stands at call time; startAliPay URL-encodes the returned
		// signature.
		return RsaSigner.sign(content, rsaPrivateKey);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 *
	 */
	public String signTypeParam() {
		// This must name the algorithm that signOrderInfo actually uses, because it is sent next
		// to the signature.
		return "sign_type=\"RSA\"";
	}

	/**
	 * 选择年用户
	 */
	private void selectYearPlan() {
		// Assumes the year plan sits at index 1 of priceList; the dialog's title and price are
		// fixed text, not read from priceList.
		selectedIndex = 1;
		payDialogBuilder.setTitle("名刊会包年用户: 1年");
		payDialogBuilder.setPrice("100.00");
		showPayDialog();
	}

	/**
	 * 选择月用户
	 */
	private void selectMonthPlan() {
		// Index 0 is taken as the month plan, matching the default selectedIndex.
		selectedIndex = 0;
		payDialogBuilder.setTitle("名刊会包月用户: 1个月");
		payDialogBuilder.setPrice("10.00");
		showPayDialog();
	}

	private void showPayDialog() {
		// Each call builds a new dialog from the shared builder, so it shows whatever title and
		// price were set last.
		final Dialog dialog = payDialogBuilder.create();
		dialog.setOnDismissListener(new OrderDismissListener(this));
		dialog.show();
	}

	// ********************************* 微信支付准备工作
	// *********************************************************************//
	private String signParams(List<NameValuePair> params) {
		// Joins name=value& in list order, appends key=<api key>, and returns the uppercase
		// Md5Util digest of the bytes. Nothing is sorted here, so callers fix the order; for
		// example appid=A&noncestr=N&…&timestamp=T&key=K.
		String appSign = "";
		StringBuilder appSignBuilder = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			appSignBuilder.append(params.get(i).getName());
			appSignBuilder.append('=');
			appSignBuilder.append(params.get(i).getValue());
			appSignBuilder.append('&');
		}
		appSignBuilder.append("key=");
		appSignBuilder.append("YOUR_WECHAT_API_KEY");
		String appSignTemp = appSignBuilder.toString();
		signLog.append("sign str\n" + appSignTemp + "\n\n");
		appSign = Md5Util.md5(appSignTemp.getBytes()).toUpperCase();
		Log.e("orion", appSign);
		return appSign;
	}

	private String createNonceStr() {
		// A random int in 0..9999 goes through Md5Util, so at most 10000 distinct nonces can
		// occur.
		return Md5Util.md5(String.valueOf(new Random().nextInt(10000)).getBytes());
	}

	private long currentTimeSeconds() {
		// Integer division truncates; for example 12999 ms becomes 12.
		return System.currentTimeMillis() / 1000;
	}

	private void sendWechatPayRequest() {

		payReq.appId = "YOUR_WECHAT_APP_ID";
		payReq.partnerId = "YOUR_WECHAT_MCH_ID";
		// Relies on prepayResult having been set by WxPrepayResponseHandler; calling this earlier
		// would throw on the null map.
		payReq.prepayId = prepayResult.get("prepay_id");
		payReq.packageValue = "com.galleza.dy.lydingyue";
		payReq.nonceStr = createNonceStr();
		payReq.timeStamp = String.valueOf(currentTimeSeconds());
		// Names are added in ascending order (appid, noncestr, package, partnerid, prepayid,
		// timestamp) because signParams joins them as listed; a new entry out of place changes the
		// signed string.
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", payReq.appId));
		params.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
		params.add(new BasicNameValuePair("package", payReq.packageValue));
		params.add(new BasicNameValuePair("partnerid", payReq.partnerId));
		params.add(new BasicNameValuePair("prepayid", payReq.prepayId));
		params.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

		// Must come after every other field is set, since the signature covers their values.
		payReq.sign = signParams(params);

		signLog.append("sign\n" + payReq.sign + "\n\n");

		Log.e("orion", params.toString());

		launchWechatPay();
	}

	private void launchWechatPay() {
		// The app id is registered with the SDK before sendReq on every launch.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		wxApi.sendReq(payReq);
	}

	// ********************************** 微信支付准备工作
	// *********************************************************************//

	class WxPrepayResponseHandler extends AsyncHttpResponseHandler {

		/**
		 * On Code "0000" the prepay_id is wrapped in a fresh map and stored in prepayResult, and
		 * only then is sendWechatPayRequest called to read it. Other codes show Msg, and parse
		 * errors are only printed.
		 */
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			try {
				DebugLog.debugLog("支付", new String(responseBody));
				JSONObject responseJson = new JSONObject(new String(
						responseBody));
				if ("0000".equals((String) responseJson.get("Code"))) {
					String prepayId = responseJson.getString("prepay_id");
					Map<String, String> map = new HashMap<String, String>();
					map.put("prepay_id", prepayId);
					progressDialog.dismiss();
					prepayResult = map;
					sendWechatPayRequest();
				} else {
					progressDialog.dismiss();
					String errorMessage = (String) responseJson.get("Msg");

					Toast.makeText(MyApp.getInstance(), errorMessage,
							Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			progressDialog.dismiss();
			Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试",
					Toast.LENGTH_SHORT).show();
		}
	}
}
