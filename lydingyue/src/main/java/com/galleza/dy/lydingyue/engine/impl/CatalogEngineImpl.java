/*
 * Loads one resource's catalog from the server and fills the contents screen of the activity given
 * to init. getCatalog finds the views, gives the list a placeholder adapter and a spacer footer,
 * and posts a signed catalog request. MyResponseHandler parses the reply into a Catalog with its
 * columns and articles, sets up the subscribe button and share data, fills the cover, title,
 * summary and read count, and adds a footer that opens the resource list. The goLogin flag links
 * cratorTakeAlert, setGoLogin and addSubscribe: a subscribe request is sent only while the flag is
 * set, and sending clears it. init must run before any other method, since they all use the stored
 * activity.
 */
package com.galleza.dy.lydingyue.engine.impl;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.activity.LoginActivity;
import com.galleza.dy.lydingyue.activity.ResourceListActivity;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.CatalogEngine;
import com.galleza.dy.lydingyue.engine.SubscribeEngin;
import com.galleza.dy.lydingyue.modal.Article;
import com.galleza.dy.lydingyue.modal.Articles;
import com.galleza.dy.lydingyue.modal.Catalog;
import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.modal.ShareModal;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.CatalogRequest;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.button.TakeButton;
import com.galleza.dy.lydingyue.view.dialog.MyAlertDialog;
import com.galleza.dy.lydingyue.view.dialog.MyTakeDialog;
import com.galleza.dy.lydingyue.view.load_hint.LoadHint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogEngineImpl implements CatalogEngine {

	/**
	 * Set by init; used for view lookups, resources, dialogs, toasts and starting other screens.
	 */
	BaseActivity activity;
	private ListView listView;
	private ImageView imageView;
	private TextView c_name;
	private TextView c_no;
	private LoadHint loadHint;
	private TextView readNumber;
	private String imgUrl;
	private TakeButton takeButton;
	/**
	 * 资源id
	 */
	private String resourceId;
	/**
	 * 分享动作对象
	 */
	private ShareModal shareModal;
	/**
	 * Set to true when a logged-in user confirms subscribing or chooses to log in. addSubscribe
	 * reads it and resets it.
	 */
	boolean goLogin = false;

	@Override
	public void init(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void getCatalog(String resourceID, String resourceType,
			String readYear, String readMonth) {
		// Kept so a later subscribe request targets this resource. A successful response replaces
		// it with the server's ResourceID.
		resourceId = resourceID;
		listView = (ListView) activity.findViewById(R.id.contents_list);

		loadHint.showLoading();
		imageView = (ImageView) activity.findViewById(R.id.c_cover);
		c_name = (TextView) activity.findViewById(R.id.title_name);
		c_no = (TextView) activity.findViewById(R.id.c_no);
		readNumber = (TextView)activity.findViewById(R.id.read_number);

		// An empty footer with a minimum height of 70 pixels acts as bottom spacing under the list
		// rows.
		LinearLayout footer = new LinearLayout(activity);
		footer.setMinimumHeight(70);
		listView.addFooterView(footer);

		// The adapter holds a single empty-string row.
		String[] data = new String[] { "" };
		// 填充数据
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_list_item_1, data);
		listView.setAdapter(arrayAdapter);
		// The request carries the current user's auth code, and the year and month exactly as they
		// were passed in.
		CatalogRequest catalogRequest = new CatalogRequest(LoginManager
				.getInstance().getUser().getAuthCode(), resourceID, resourceType,
				readYear, readMonth);
		SignedRequest request = new SignedRequest(catalogRequest);
		// The post runs asynchronously, and MyResponseHandler handles its result.
		request.post(new MyResponseHandler());

	}
	/**
	 * Turns the catalog reply into UI state. A failed parse, a non-success Code or a network error
	 * each show the load-failure hint.
	 */
	class MyResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {

			try {
				// The body is decoded with the platform default charset. A JSONException from this
				// or any later lookup jumps to the catch block and shows the failure hint.
				JSONObject jsonObj = new JSONObject(new String(responseBody));
				String parentCode = (String)jsonObj.get("Code");
				// Only a Code of "0000" counts as success. Any other code logs Msg and shows the
				// failure hint.
				if (parentCode.equals("0000")) {
					DebugLog.debugLog("-------------------", "响应成功"+parentCode);
					final Catalog catalog = new Catalog();	
					List<Content> allArticles = new ArrayList<Content>();
					List<Content> allArticle = new ArrayList<Content>();
					catalog.setResouceID(jsonObj.getString("ResourceID"));
					// The server's ID replaces the one passed to getCatalog, so later subscribe
					// calls use it.
					resourceId=catalog.getResouceID();
					catalog.setResourceName(jsonObj.getString("ResourceName"));
				    catalog.setResourceType(jsonObj.getInt("ResourceType"));
	                // CoverPicList is a comma-separated string. For example, "a.jpg,b.jpg" gives
	                // two URLs. Index 0 feeds the share image, and index 1 is used below for type
	                // 1 resources.
	                catalog.setCoverPicList(jsonObj.getString("CoverPicList").split(","));
					catalog.setIsFree(jsonObj.getString("IsFree"));
					catalog.setSummary(jsonObj.getString("Summary"));
					catalog.setAppraisingCount(jsonObj.getInt("AppraisingCount"));
					catalog.setRating(jsonObj.getInt("Rating"));
					catalog.setReadCount(jsonObj.getInt("ReadCount"));
					catalog.setIsSubscribed(jsonObj.getInt("IsSubscribed"));
					takeButton = (TakeButton) activity.findViewById(R.id.btn_contents_take);
					shareModal = new ShareModal();
					shareModal.setTitle(catalog.getResourceName());
					shareModal.setUrl(jsonObj.getString("Url"));
					shareModal.setImgUrl(catalog.getCoverPicList()[0]);
					shareModal.setDescription(catalog.getSummary());
					shareModal.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo_share));
					
					// An IsSubscribed value of 0 shows the button as not subscribed. Any other
					// value shows it as subscribed.
					if(catalog.getIsSubscribed() == 0){

						takeButton.setSelected(false);
					}else{

						takeButton.setSelected(true);
					}
					// The button is bound to the server's resource ID. Every callback is empty, so
					// this class does nothing after a take or remove.
					takeButton.bindSubscribe(resourceId, new TakeButton.TakeListener() {
						@Override
						public void takeSuccess() {
						}

						@Override
						public void takeFailure() {
						}

						@Override
						public void removeTakeSuccess() {

						}

						@Override
						public void removeTakeFailure() {

						}
					});
					JSONArray jsonArticleArray = jsonObj.getJSONArray("Items");
					Articles[] items = new Articles[jsonArticleArray.length()];
					// 读取父标题
					int articleNo = 0;
					for (int i = 0; i < jsonArticleArray.length(); i++) {
						Articles articlesItem = new Articles();
						JSONObject childObj = jsonArticleArray.getJSONObject(i);
						// 父标题
						Content content = new Content();
						/*
                            去除空白字符
                         */
						content.setType(0);
						// A header row of type 0 is kept only when the column name is non-empty
						// after removing spaces. A name of "  " becomes empty, so the header is
						// titled "目录" but not added. Only space characters are removed, not tabs.
						if (!TextUtils.isEmpty(childObj.getString("Column").replaceAll(" +","")) ) {
							content.setTitle((childObj.getString("Column")));
							allArticles.add(content);
						} else {
							content.setTitle("目录");
						}
						// The raw column string is stored even when it is blank.
						articlesItem.setColumn(childObj.getString("Column"));
						JSONArray articleListArray = childObj
								.getJSONArray("ArticleList");
						Article[] articleItem = new Article[articleListArray
								.length()];
						// 读取子标题
						for (int j = 0; j < articleListArray.length(); j++) {
							JSONObject grandSonObj = articleListArray
									.getJSONObject(j);
							Article article = new Article();
							// Each article becomes two objects. One is an Article inside the
							// catalog's items. The other is a type 1 Content row that carries its
							// running number, the resource ID and its favorite flag.
							Content item = new Content();
							item.setType(1);
							articleNo++;
							item.setNo(articleNo);
							item.setTitle(grandSonObj.getString("Title"));
							item.setResourceID(resourceId);
							item.setId(grandSonObj.getString("ID"));						
							item.setAuthor(grandSonObj.getString("Author"));
							item.setSummary(grandSonObj.getString("Summary"));
							item.setIsFavorite(grandSonObj.getInt("IsFavorite"));
							article.setId(grandSonObj.getString("ID"));
							
							article.setTitle(grandSonObj.getString("Title"));
							article.setAuthor(grandSonObj
									.getString("Author"));
							articleItem[j] = article;
							allArticles.add(item);
							allArticle.add(item);
						}

						articlesItem.setArticleList(articleItem);
						items[i] = articlesItem;
					}
					catalog.setItems(items);
							
					//加载图片
					String bigImgUrl= "";
					// Type 1 resources show the second cover URL as the large image. All other
					// types show the first.
					if(catalog.getResourceType()==1){
						bigImgUrl = catalog.getCoverPicList()[1];
					}else {
						bigImgUrl = catalog.getCoverPicList()[0];
					}
					ImageLoader.getInstance().displayImage(bigImgUrl,
							imageView,new ImageLoaderPicture(activity).getOptions(), new SimpleImageLoadingListener());
					c_name.setText(catalog.getResourceName());
					c_no.setText(catalog.getSummary());
					readNumber.setText("阅读量："+catalog.getReadCount());
					loadHint.setLoading(false);
					LayoutInflater inflater = LayoutInflater.from(activity);
			        // The footer is inflated without a parent. Clicking it opens
			        // ResourceListActivity with this catalog's ID and name.
			        View view = inflater.inflate(R.layout.content_history, null);
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							 Intent intent = new Intent(activity,
		                                ResourceListActivity.class);
		                        intent.putExtra("resourceId",
		                                catalog.getResouceID());
		                        intent.putExtra("title",
		                                catalog.getResourceName());
		                        activity.startActivity(intent);

						}
				    });
					listView.addFooterView(view);

				} else {
					DebugLog.debugLog("响应失败",jsonObj.getString("Msg"));
					loadHint.showLoadFail();
				}
			} catch (JSONException e) {
				loadHint.showLoadFail();
				e.printStackTrace();	
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// The toast uses the application instance rather than the activity.
			loadHint.showLoadFail();
			Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
		}



	}
	/**
	 * Returns null until a catalog response has succeeded.
	 */
	@Override
	public ShareModal getShareModal() {
		return this.shareModal;
	}
	/**
	 * 订阅 
	 */
	@Override
	public  void addSubscribe() {
		// Does nothing unless goLogin is set. The flag is cleared before sending, so repeated
		// calls send at most one request per set.
		if (goLogin) {
			goLogin = false;
			ServiceLocator.getService(SubscribeEngin.class).addSubscribe(new AddSubscribeResponseHandler(), resourceId);
		}
	}
	/**
	 * Reports the subscribe result with a toast. On a Code of "0000" it also sets
	 * AppState.isLoading to true. A bad Code, unparsable JSON and a network error each show a
	 * failure toast.
	 */
	class AddSubscribeResponseHandler extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			DebugLog.debugLog("订阅", new String(responseBody));
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(new String(responseBody));
				if ("0000".equals((String) jsonObject.get("Code"))) {	
					AppState.isLoading = true;
					activity.showYesToast(activity,"订阅成功");
				} else {
					activity.showNoToast(activity, "订阅失败");
				}
			} catch (JSONException e) {
				activity.showNoToast(activity, "订阅失败");
				e.printStackTrace();
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {

			activity.showNoToast(activity, "网络出错");
		}

	}
	@Override
	public boolean isGoLogin() {
		return this.goLogin;
	}
	@Override
	public void setGoLogin(boolean goLogin) {
		this.goLogin = goLogin;
	}

	/**
	 * Shows the subscribe dialog. A logged-in user who confirms gets an immediate subscribe
	 * request. A user who is not logged in is asked to log in. Choosing login sets goLogin and
	 * opens LoginActivity, so a later addSubscribe call can send the request.
	 */
	public void cratorTakeAlert() {
		MyTakeDialog.Builder takeDialog = new MyTakeDialog.Builder(activity);
		takeDialog.setTakeListener(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				if (LoginManager.getInstance().isLoggedIn()) {
					// The flag must be set before addSubscribe runs, because addSubscribe ignores
					// calls while it is false.
					goLogin = true;
					dialog.dismiss();
					addSubscribe();
				} else {// 未登录
					dialog.dismiss();
					MyAlertDialog.Builder alertDialog = new MyAlertDialog.Builder(
							CatalogEngineImpl.this.activity);
					alertDialog.setRightButton("登录",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									goLogin = true;
									dialog.dismiss();
									Intent intent = new Intent(activity,
											LoginActivity.class);
									activity.startActivity(intent);
								}
							});
					// Cancel only closes the alert, so goLogin stays as it was.
					alertDialog.setLeftButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					alertDialog.setMessage("您还没有登录，需要登录后完成订购");
					alertDialog.create().show();
				}

			}
		});
		takeDialog.create().show();
	}
}
