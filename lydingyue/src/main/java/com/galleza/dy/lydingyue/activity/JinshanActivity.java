/*
 * Shows a fixed shop page in a WebView with JavaScript on and a client set so links open in the
 * same view. The back key first steps back through the page history and leaves the screen only
 * when there is no page to go back to. The on-screen back button closes the screen at once.
 */
package com.galleza.dy.lydingyue.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.galleza.dy.lydingyue.R;

public class JinshanActivity extends BaseActivity {

	private ImageView backButton;
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwipeBack();
		setContentView(R.layout.activity_jinshan);
		initView();
		bindListeners();
	}
	
	private void initView(){
		backButton = (ImageView) findViewById(R.id.jinshan_back);
		webView = (WebView) findViewById(R.id.jinshan_web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new JinshanWebViewClient());
		webView.loadUrl("http://shop.example/Home/AppIndex?m=APP_ID_PLACEHOLDER&from=singlemessage&isappinstalled=0");
	}

	private void bindListeners() {
		backButton.setOnClickListener(new BackClickListener());		
	}

	class BackClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}

	}

	/**
	 * Keeps page navigation inside the WebView.
	 */
	class JinshanWebViewClient extends WebViewClient {
	}
	
    /*
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     * 设置返回键动作：
     * 如果浏览过程中按下返回键，返回上一步浏览，而不是直接退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
  	if((keyCode == KeyEvent.KEYCODE_BACK)&&webView.canGoBack()){
  		// Returning true consumes the key, so the activity stays open.
  		webView.goBack();
  		return true;
  	}
  	// Every key that reaches here is passed on to Activity's own onKeyDown handling.
  	return super.onKeyDown(keyCode, event);
      }

}
