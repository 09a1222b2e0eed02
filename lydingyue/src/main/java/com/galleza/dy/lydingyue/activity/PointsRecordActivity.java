/*
 * Shows the logged-in user's points total and exchange history, and reloads both on
 * pull-to-refresh. onCreate wires the views, wraps a UserExchangeRequest carrying the user's auth
 * code in a SignedRequest, and calls onRefresh once for the first load. Each refresh posts that
 * request with a PointsRecordCallback, which fills the total and the list from the response body.
 * In onFinish it stops the spinner and shows the empty view or hides it, based on records.
 */
package com.galleza.dy.lydingyue.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.PointsRecordAdapter;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.modal.json.PointsRecordJSON;
import com.galleza.dy.lydingyue.modal.response.ResponCommentHeard;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.UserExchangeRequest;
import com.galleza.dy.lydingyue.net.response.JsonResponseHandler;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private MyListView listView;
    private View emptyView;
	private SwipeRefreshLayout refreshLayout;
    private SignedRequest recordEngine;
    private TextView pointsText;
    private Gson gson = new Gson();
    /**
     * Last list parsed from a response; it is kept across refreshes, so onFinish judges emptiness
     * by the latest successful parse.
     */
    private List<PointsRecordJSON> records;

    private UserExchangeRequest recordApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_record);
        setSwipeBack();
        initViews();
        bindListeners();
	    // Called directly so the first load needs no pull gesture; initViews has already turned
	    // the spinner on.
	    onRefresh();
    }

    private void initViews() {
        pointsText = (TextView) findViewById(R.id.ponit_number);

	    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
	    refreshLayout.setRefreshing(true);

        listView = (MyListView) findViewById(R.id.points_record_listview);
        emptyView = findViewById(R.id.record_no_have);
        listView.prepareLayout();
	    // An empty footer with a minimum height from AppUtils.dpToPx(16) leaves a gap below the
	    // last record.
	    View footerView = new View(PointsRecordActivity.this);
	    footerView.setMinimumHeight(AppUtils.dpToPx(16));
	    listView.addFooterView(footerView);
	    // Requires a logged-in user: getUser() is dereferenced once, here, so every later refresh
	    // reuses this auth code.
	    recordApi = new UserExchangeRequest(LoginManager.getInstance().getUser().getAuthCode());
		recordEngine = new SignedRequest(recordApi);

    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
    }

	@Override
	public void onRefresh() {
		recordEngine.post(new PointsRecordCallback(0.0));
	}

	class PointsRecordCallback extends JsonResponseHandler {
		public PointsRecordCallback(double value) {
			super(value);
		}

		@Override
		public void onData(ResponCommentHeard head, JSONObject body) {
			try {
				pointsText.setText(String.valueOf(body.getInt("TotalPoint")));
				// "Exchanges" is read as a string and parsed by Gson into the type from
				// PointsRecordTypeToken; each refresh replaces the old adapter with a new one.
				records = gson.fromJson(body.getString("Exchanges"), new PointsRecordTypeToken(this).getType());
				PointsRecordAdapter adapter = new PointsRecordAdapter(PointsRecordActivity.this, R.layout.point_record_item_0, records);
				listView.setAdapter(adapter);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFinish() {
			refreshLayout.setRefreshing(false);
			// Null covers the case where no response has ever been parsed.
			if (records == null || records.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		}

		@Override
		public void onError(ResponCommentHeard head) {

		}
	}

}
