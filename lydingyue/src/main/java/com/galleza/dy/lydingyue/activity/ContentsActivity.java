/*
 * Shows the catalog of one magazine issue: a pull-to-zoom list of column headings and articles
 * under a cover header, with subscribe, share and copy-link actions. The caller hands the Magazine
 * over through the static pendingMagazine rather than the Intent, and onCreate falls back to the
 * retained instance or to scan extras. loadContents posts a signed CatalogRequest, and
 * ContentsResponseHandler fills the magazine, rebuilds the shared articles list in place, builds
 * the ShareModal and re-runs bindHeader. The list's callbacks fade the title bar and start a
 * reload when a pull ends, with the loading flag stopping a pull from starting a second request.
 */
package com.galleza.dy.lydingyue.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ecloud.pulltozoomview.PullToZoomListViewEx;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.ArticleContentAdapter;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.common.SubscribeController;
import com.galleza.dy.lydingyue.common.VerticalImageSpan;
import com.galleza.dy.lydingyue.modal.ArticleContent;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.modal.ShareModal;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.CatalogRequest;
import com.galleza.dy.lydingyue.third.UmengShareHelper;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;
import com.galleza.dy.lydingyue.util.ImageLoaderUtil;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.view.BhTextView;
import com.galleza.dy.lydingyue.view.dialog.BottomDialogFactory;
import com.galleza.dy.lydingyue.view.dialog.WaitDialogFactory;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;
import com.umeng.socialize.Config;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with the list as its a_2 listener, so the list's d_, b, c and d calls below
 * arrive here.
 */
public class ContentsActivity extends BaseActivity implements
		PullToZoomListViewEx.a_2 {
	/**
	 * Handoff slot written by start and by onResume and read once in onCreate. Being static, it
	 * holds one magazine at a time, so a second start before the first onCreate replaces the
	 * first.
	 */
	private static Magazine pendingMagazine;

	/**
	 * Builds a Magazine with only an id and type 1, so the header stays mostly empty until the
	 * catalog response fills name, summary and covers.
	 */
	public static void open(Context c, String resourceId) {
		Magazine magazine = new Magazine();
		magazine.setResourceID(resourceId);
		magazine.setResourceType(1);
		start(c, magazine);
	}

	/**
	 * Three outcomes: a null magazine or empty id only toasts and launches nothing, type 2 opens
	 * BookMainActivity instead, and any other type is parked in pendingMagazine before this screen
	 * starts.
	 */
	public static void start(Context context, Magazine magazine) {
		if (magazine == null || TextUtils.isEmpty(magazine.getResourceID())) {
			Toast.makeText(context, "参数错误!", Toast.LENGTH_SHORT).show();
		} else if (magazine.getResourceType() == 2) {
			BookMainActivity.start(context, magazine);
		} else {
			pendingMagazine = magazine;
			context.startActivity(new Intent(context, ContentsActivity.class));
		}
	}

	Magazine magazine;

	private PullToZoomListViewEx contentsList;
	private View barBackground;
	// 头部
	private ImageView headImage;
	private ImageView coverImage;
	private TextView nameText, titleText, whiteTitleText;
	private TextView commentButton;
	private View progressBar;
	BhTextView collectButton;
	BhTextView shareButton;
	private ShareModal shareModal;
	private List<ArticleContent> articles;
	private boolean barVisible;
	private boolean pendingLoad;
	private boolean loading;

	private ArticleContentAdapter adapter;
	private TextView summaryText;

	private Dialog shareDialog;
	private View shareView;
	private PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwipeBack();
		setContentView(R.layout.activity_contents);
		// Takes the handoff first; it is null when the screen is opened without start, for example
		// with the scan extras handled below.
		magazine = pendingMagazine;
		// a recreated screen (e.g. rotated) takes the magazine it retained
		if (magazine == null) {
			magazine = (Magazine) getLastCustomNonConfigurationInstance();
		}
		// a scanned code hands over the issue by its magazine's guid, year and issue
		if (magazine == null && getIntent().hasExtra("resourceguid")) {
			magazine = new Magazine();
			magazine.setResourceID(getIntent().getStringExtra("resourceId"));
			magazine.setResourceGuid(getIntent().getStringExtra("resourceguid"));
			magazine.setResourceType(1);
		}
		// Any other source type, including a retained type-2 magazine, closes the screen here;
		// everything after this assumes magazine is non-null.
		if (magazine == null || magazine.getResourceType() != 1) {
			toast("参数错误!");
			finish();
			return;
		}
		// Cleared once accepted, so a later onCreate that got no fresh handoff does not reuse this
		// magazine.
		pendingMagazine = null;
		contentsList = (PullToZoomListViewEx) findViewById(R.id.contents_list);
		coverImage = (ImageView) findViewById(R.id.mag_main_cover);
		headImage = (ImageView) findViewById(R.id.list_head_img);

		nameText = (TextView) findViewById(R.id.mag_main_name);
		summaryText = (TextView) findViewById(R.id.mag_main_summary);
		collectButton = (BhTextView) findViewById(R.id.bt_mag_main_collect);
		commentButton = (TextView) findViewById(R.id.bt_mag_main_comment);
		shareButton = (BhTextView) findViewById(R.id.bt_mag_main_share);
		barBackground = findViewById(R.id.mag_main_bar_bg);
		progressBar = findViewById(R.id.mag_main_progressbar);
		titleText = (TextView) findViewById(R.id.title_name);
		whiteTitleText = (TextView) findViewById(R.id.title_name_white);

		// The adapter shares this very list, and the response handler clears and refills it in
		// place before notifying, so it must never be replaced by a new instance.
		articles = new ArrayList<ArticleContent>();
		adapter = new ArticleContentAdapter(this, R.layout.content_itme,
				articles);
		setupList();
		// Runs after setupList so the adapter is attached and the progress bar is showing before
		// the request goes out.
		loadContents();

	}

	@Override
	protected void onResume() {
		super.onResume();
		pendingMagazine = magazine;
	}

	@Override
	protected void onPause() {
		super.onPause();
		pendingMagazine = null;
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		return magazine;
	}

	/**
	 * Binds the header from whatever the magazine holds yet, perhaps only an id. It wires the
	 * action buttons and list callbacks and sets the collect button from the cached subscribed
	 * flag, which the response later overwrites.
	 */
	private void setupList() {

		bindHeader();
		SubscribeController controller = new SubscribeController(
				magazine.getResourceID(), true, this);
		controller.setListener(new SubscribeStateCallback(this));
		collectButton.setOnClickListener(new SubscribeClickListener(this,
				controller));
		collectButton.setSelected(magazine.isSubscribed());
		collectButton.setText(magazine.isSubscribed() ? "已定制" : "定制");
		commentButton.setOnClickListener(new ContentsDownloadClickListener(this));
		shareButton.setOnClickListener(new ContentsActionClickListener(this));
		contentsList.setOnChangeBarBGListener(this);
		contentsList.setAdapter(adapter);
		((MyListView) contentsList.getPullRootView()).init();
		((MyListView) contentsList.getPullRootView())
				.setOnItemClickListener(new ArticleItemClickListener(this));
		// Stays visible until the response handler or d hides it.
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs at setup and again after each successful response; every part is guarded, so a missing
	 * name, summary or cover leaves that view as it was.
	 */
	private void bindHeader() {

		String name = magazine.getResourceName();
		if (!TextUtils.isEmpty(name)) {
			Bitmap icon = AppUtils.getTagBitmap(magazine.getResourceType());
			if (icon != null) {
				VerticalImageSpan span = new VerticalImageSpan(this, icon);

				// Two spaces are appended and the image span covers only the last one, so the tag
				// icon replaces it and the first space separates it from the name; for "ABC" the
				// text is "ABC  " with loc 5 and the span on index 4 to 5.
				String str = name + "  ";
				int loc = str.length();
				SpannableString ss = new SpannableString(str);
				ss.setSpan(span, loc - 1, loc,
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);

				// subSequence(0, loc) covers the whole string, so the span is kept.
				nameText.setText(ss.subSequence(0, loc));
			} else {
				nameText.setText(name);
			}
			whiteTitleText.setText(name);
			titleText.setText(name);

		}
		if (!TextUtils.isEmpty(magazine.getSummary())) {
			summaryText.setText(magazine.getSummary());
		}
		// Only the second cover URL is shown, so fewer than two entries leaves the images unset;
		// the response splits "a.jpg,b.jpg" into two entries and index 1 is "b.jpg".
		if (magazine.getCoverPicList() != null
				&& magazine.getCoverPicList().length > 1
				&& !TextUtils.isEmpty(magazine.getCoverPicList()[1])) {
			// 设置封面图片
			ImageLoader.getInstance().displayImage(
					magazine.getCoverPicList()[1], coverImage,
					new ImageLoaderPicture(this).getOptions(),
					new SimpleImageLoadingListener());

			// The head image is loaded at a 370 by 370 target size, separately from the cover
			// image above.
			ImageLoaderUtil.loadImage(magazine.getCoverPicList()[1], new ImageSize(370,
					370), headImage);

		}
		collectButton.setState(!TextUtils.isEmpty(magazine.getResourceID()));
		// On the first call from setupList shareModal is still null, so the share button is only
		// enabled once a successful response has built it.
		shareButton.setState(shareModal == null ? false : true);
	}

	/**
	 * Sets loading before posting, and both handler callbacks clear it. The guid, year and issue
	 * extras are null when the screen came through start, and LoginManager must already hold a
	 * user.
	 */
	private void loadContents() {
		loading = true;
		CatalogRequest catalogRequest = new CatalogRequest(LoginManager
				.getInstance().getUser().getAuthCode(),
				magazine.getResourceID(), getIntent().getStringExtra("resourceguid"),
				getIntent().getStringExtra("year"), getIntent().getStringExtra("issue"));
		new SignedRequest(catalogRequest)
				.post(new ContentsResponseHandler());
	}

	/**
	 * Handles the catalog reply; the body is JSON whose Code "0000" marks success.
	 */
	class ContentsResponseHandler extends AsyncHttpResponseHandler {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] response) {
			progressBar.setVisibility(View.GONE);
			loading = false;
			try {
				JSONObject obj = new JSONObject(new String(response));
				String code = (String) obj.get("Code");

				if (code.equals("0000")) {
					DebugLog.debugLog("-------------------", "响应成功" + code);
					// The magazine is updated before the type check, so a type-2 result reaches
					// BookMainActivity with name, covers and summary filled.
					magazine.setResourceGuid(obj.getString("ResourceGuid"));
					magazine.setSubscribed(obj.getInt("IsSubscribed") == 1);
					magazine.setCoverPicList(obj.getString("CoverPicList")
							.split(","));
					magazine.setResourceName(obj.getString("ResourceName"));
					magazine.setSummary(obj.getString("Summary"));
					boolean isFree = obj.getInt("IsFree") == 1;
					magazine.setResourceType(obj.getInt("ResourceType"));
					// The catalog can report a book instead; the screen then hands over and
					// finishes without touching the list.
					if (magazine.getResourceType() == 2) {
						magazine.setResourceGuid(obj.getString("ResourceGuid"));
						BookMainActivity.start(ContentsActivity.this,
								magazine);
						ContentsActivity.this.finish();
						return;
					}
					// Clearing first makes a pull reload replace the rows instead of appending to
					// them.
					if (articles.size() > 0) {
						articles.clear();
					}

					// Each item yields an optional heading row of type 0 followed by its article
					// rows of type 1. Two items, one headed "A" with two articles and one with an
					// empty column and one article, give four rows.
					JSONArray items = obj.getJSONArray("Items");
					for (int i = 0; i < items.length(); i++) {
						JSONObject item = items.getJSONObject(i);
						// 添加栏目标题
						String columnName = item.getString("Column");
						// A JSON null read through getString comes back as the text "null", so it
						// is excluded along with an empty name.
						if (!TextUtils.isEmpty(columnName)
								&& !"null".equals(columnName)) {
							ArticleContent column = new ArticleContent();
							column.setType(0);
							column.setTitle(columnName);
							articles.add(column);
						}

						JSONArray articleList = item.getJSONArray("ArticleList");
						for (int j = 0; j < articleList.length(); j++) {
							JSONObject articleObj = articleList.getJSONObject(j);
							ArticleContent article = new ArticleContent();
							article.setType(1);
							article.setID(articleObj.getString("ID"));
							article.setTitle(articleObj.getString("Title"));
							// Every article takes the issue-level IsFree value, not a per-article
							// one.
							article.setFree(isFree);// 继承的
							article.setAuthor(articleObj.getString("Author"));
							article.setSummary(articleObj.getString("Summary"));
							article.setIsFavorite(articleObj
									.getInt("IsFavorite"));
							article.setUrl(articleObj.getString("Url"));
							articles.add(article);
						}
					}
					// Rebuilt on every successful reply so the title, link and image follow the
					// latest catalog.
					shareModal = new ShareModal();
					shareModal.setTitle(magazine.getResourceName());
					shareModal.setUrl(obj.getString("Url"));
					// String.split always returns at least one element, so index 0 exists when the
					// second cover is missing.
					if (magazine.getCoverPicList().length > 1) {
						shareModal.setImgUrl(magazine.getCoverPicList()[1]);
					} else {
						shareModal.setImgUrl(magazine.getCoverPicList()[0]);
					}
					shareModal.setDescription(magazine.getSummary());
					// shareTo refuses to share while this bitmap is null.
					shareModal.setBitmap(BitmapFactory.decodeResource(
							getResources(), R.drawable.logo_share));

					adapter.notifyDataSetChanged();
					// Re-binding after the update shows the new name, summary and covers and
					// enables the share button now that shareModal exists.
					bindHeader();
					// the button shows the magazine's state as the catalog tells it
					collectButton.setSelected(magazine.isSubscribed());
					collectButton.setText(magazine.isSubscribed() ? "已定制" : "定制");
				} else {
					DebugLog.debugLog("响应失败", obj.getString("Msg"));
					Toast.makeText(MyApp.getInstance(), "请求出错，请稍后重试",
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				// A missing key or wrong value type in the reply lands here, and only a toast is
				// shown.
				e.printStackTrace();
				Toast.makeText(MyApp.getInstance(), "数据解析出错，请稍后重试",
						Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Clears loading so a later pull can retry, and hides the spinner that c or setupList
		 * showed.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] errorResponse, Throwable e) {
			loading = false;
			Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试",
					Toast.LENGTH_SHORT).show();
			progressBar.setVisibility(View.GONE);
		}

	}

	// Fades the title bar background in when the list scrolls up.
	@Override
	public void d_() {
		DebugLog.debugLog("Change--->", " upChange");
		// The flag keeps repeated scroll-up events from restarting the fade while the bar is
		// already shown.
		if (!barVisible) {
			DebugLog.debugLog("Change--->yes", " upChange");
			if (barBackground.getVisibility() != View.VISIBLE) {
				barBackground.setVisibility(View.VISIBLE);
			}
			// setFillAfter keeps the final alpha after the 500 ms animation, so the bar stays
			// opaque until b fades it.
			AlphaAnimation alpha = new AlphaAnimation(0, 1.0f);
			alpha.setDuration(500);
			alpha.setFillAfter(true);
			barBackground.startAnimation(alpha);
			barVisible = true;
		}
	}

	// Fades the title bar background out when the list scrolls back down.
	@Override
	public void b() {
		DebugLog.debugLog("Change--->", " downChange");
		// The view stays VISIBLE afterwards; only the retained alpha of 0 hides it, and d_ fades
		// it back in.
		if (barVisible) {
			DebugLog.debugLog("Change--->yes", " downChange");
			AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
			alpha.setDuration(500);
			alpha.setFillAfter(true);
			barBackground.startAnimation(alpha);
			barVisible = false;
		}

	}

	// Pull gesture started: remember that a reload is wanted.
	@Override
	public void c() {
		// Only records the request; the reload waits for d.
		pendingLoad = true;
		progressBar.setVisibility(View.VISIBLE);
	}

	// Pull gesture ended: reload unless a request is already running.
	@Override
	public void d() {
		// A pull that ends while a request is running only hides the spinner and starts nothing.
		// pendingLoad is reset either way, so each pull can trigger at most one load.
		if (pendingLoad && !loading) {
			loadContents();
		} else {
			progressBar.setVisibility(View.GONE);
		}
		pendingLoad = false;
	}

	/**
	 * The dialog and its view are inflated on the first call and reused afterwards.
	 */
	final void showShareMenu() {
		if (shareDialog == null) {
			shareView = LayoutInflater.from(this).inflate(
					R.layout.share_popupwindowmenu_content, null);
			shareDialog = BottomDialogFactory.createBottomDialog(this,
					shareView);
		}
		shareDialog.show();
	}

	public void share(View view) {
		// Maps the six share buttons to the codes 1 to 6 that shareTo switches on; other ids are
		// ignored.
		switch (view.getId()) {
		case R.id.share_friendster:
			shareTo(1);
			break;
		case R.id.share_wechat:
			shareTo(2);
			break;
		case R.id.share_weibo:
			shareTo(3);
			break;
		case R.id.share_qq:
			shareTo(4);
			break;
		case R.id.share_qzone:
			shareTo(5);
			break;
		case R.id.share_copy:
			shareTo(6);
			break;
		default:
			break;
		}
	}

	/**
	 * Passes the resource id with an empty title and closes the share menu if it is showing.
	 */
	final void openResourceList() {
		Intent it = new Intent(this, ResourceListActivity.class);
		it.putExtra("resourceId", magazine.getResourceID());
		it.putExtra("title", "");
		startActivity(it);
		dismissShareMenu();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Only logs; setIntent is not called, so getIntent and loadContents keep reading the
		// extras of the intent that created the screen.
		DebugLog.debugLog("onNewIntent", "onNewIntent-------");

		super.onNewIntent(intent);
	}

	private void shareTo(int shareTo) {
		// Shares nothing until a successful catalog reply has built shareModal and its bitmap.
		if (shareModal == null || shareModal.getBitmap() == null) {
			Toast.makeText(MyApp.getInstance(), "目录还未加载成功请稍后！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		dismissShareMenu();
		switch (shareTo) {
		case 1:// 微信朋友圈
			// Each of the cases 1 to 5 sets a fresh wait dialog on the share library's Config
			// before calling UmengShareHelper with its platform and the same four fields.
			Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);
			new UmengShareHelper(this).shareWithMedia(SHARE_MEDIA.WEIXIN_CIRCLE,
					shareModal.getTitle(), shareModal.getImgUrl(),
					shareModal.getUrl(), shareModal.getDescription());
			break;
		case 2:// 微信
			Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);
			new UmengShareHelper(this).shareWithMedia(SHARE_MEDIA.WEIXIN,
					shareModal.getTitle(), shareModal.getImgUrl(),
					shareModal.getUrl(), shareModal.getDescription());
			break;
		case 3:// 微博
			Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);
			new UmengShareHelper(this).shareWithMedia(SHARE_MEDIA.SINA,
					shareModal.getTitle(), shareModal.getImgUrl(),
					shareModal.getUrl(), shareModal.getDescription());
			break;
		case 4:// qq
			Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);
			new UmengShareHelper(this).shareWithMedia(SHARE_MEDIA.QQ,
					shareModal.getTitle(), shareModal.getImgUrl(),
					shareModal.getUrl(), shareModal.getDescription());
			break;
		case 5:// qq空间
			Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);
			new UmengShareHelper(this).shareWithMedia(SHARE_MEDIA.QZONE,
					shareModal.getTitle(), shareModal.getImgUrl(),
					shareModal.getUrl(), shareModal.getDescription());
			break;
		case 6:// 复制链接
			// Case 6 skips the share library and puts only the link on the clipboard.
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(shareModal.getUrl());
			showYesToast(this, "链接已复制");
			break;
		default:
			break;
		}
	}

	/**
	 * The dialog is created lazily, so this may run before it exists.
	 */
	private void dismissShareMenu() {
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
	}

	private void showPopup(final View view) {

		// A new popup replaces popupWindow on every call.
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		// The popup is stretched to the full display width and shown at the bottom centre of the
		// R.id.main view.
		int viewWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		popupWindow.setWidth(viewWidth);
		Drawable dw = getResources().getDrawable(R.color.setting_bg);
		popupWindow.setBackgroundDrawable(dw);
		popupWindow.update();
		// PopupDismissListener is attached to each newly created popup.
		popupWindow.setOnDismissListener(new PopupDismissListener(this));

		popupWindow.showAtLocation((View) findViewById(R.id.main),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

}
