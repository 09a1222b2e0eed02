/*
 * Clears the activity stack, opens the nickname screen on top, and requests recommended magazines
 * (page 1, 8 items) to fill the list underneath. The next button goes to the main page and closes
 * this one.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.AppConfig;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.RecommendMagazineAdapter;
import com.galleza.dy.lydingyue.engine.RecTakeEngine;
import com.galleza.dy.lydingyue.modal.TakeMagazine;
import com.galleza.dy.lydingyue.social.activity.SetNickActivity;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.xlist.XListView;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TakeActivity extends BaseActivity implements OnClickListener {

	private XListView takeListView;
	private Button nextButton;
	private RecTakeEngine recEngine;
	private List<TakeMagazine> takeList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_take);
		// The stack is cleared before anything else opens, leaving only this screen and the
		// nickname screen.
		ActivityStackManager.clearStack();
		
		// The nickname screen opens on top immediately, so this list is seen only after returning
		// from it.
		startActivity(new Intent(this, SetNickActivity.class));
		
		setCanExit(true);
		recEngine = ServiceLocator.getService(RecTakeEngine.class);
		// The reply is handled after onCreate returns, so takeListView is assigned by the time the
		// handler fills it.
		recEngine.getRec(new RecListHandler(), 1,8);
		takeListView = (XListView) findViewById(R.id.rec_take_list);
		nextButton = (Button) findViewById(R.id.take_next);
		nextButton.setTypeface(AppConfig.buttonTypeface);
		nextButton.setOnClickListener(this);
		View simpleView = LayoutInflater.from(this).inflate(R.layout.take_more, null);
		takeListView.addHeaderView(simpleView);
		// Pull-to-refresh is off and pull-to-load-more is on.
		takeListView.setPullRefreshEnable(false);
		takeListView.setPullLoadEnable(true);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.take_next:
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;

		default:
			break;
		}
	}
	
	class RecListHandler extends AsyncHttpResponseHandler{

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			try {
				DebugLog.debugLog("请求", new String(data));
				JSONObject origin = new JSONObject(new String(data));
				String code = (String) origin.get("Code");
				// Only Code "0000" fills the list. Any other code leaves it empty without a
				// message.
				if (code.equals("0000")){
					Gson gson = new Gson();
					// Parses the "ResourceList" string into TakeMagazine objects and builds the
					// adapter from that list.
					takeList = gson.fromJson(origin.getString("ResourceList"), new TakeMagazineTypeToken(this).getType());
					RecommendMagazineAdapter adapter = new RecommendMagazineAdapter(TakeActivity.this, R.layout.magazine_list_item, takeList);
					takeListView.setAdapter(adapter);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
            // Shows a network-error toast on failure and leaves the list as it was.
            Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
			
		}
		 
    }
}
