/*
 * Lists the user's subscriptions of one kind in a grid. start() passes the mode as an intent
 * extra. onCreate sets the title, plus an adapter over the subscriptions list. Each onResume
 * fetches the subscriptions again through SubscribeEngin, refills that list with entries whose
 * kind matches the mode, and refreshes the grid. A failed fetch shows a toast and keeps the
 * earlier entries.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.engine.SubscribeEngin;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.social.adapter.MagazineAdapter;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * All subscriptions of one kind: magazines (mode 0) or books (mode 1).
 */
public class UserTakeActivity extends BaseActivity {
    /**
     * Passed to getSubscribe, next to 1, on every resume.
     */
    private static final int ALL = 1000;
    /**
     * Owned by this activity and shared with the adapter; only the onSuccess callback refills it.
     */
    private final List<Magazine> subscriptions = new ArrayList<Magazine>();
    private MagazineAdapter adapter;
    private int mode;

    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, UserTakeActivity.class);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_take);
        setSwipeBack();
        // A missing extra falls back to 0. Any value other than 1 is treated as magazines, in the
        // title and in the filter alike.
        mode = getIntent().getIntExtra("mode", 0);
        ((TextView) findViewById(R.id.user_take_title)).setText(mode == 1 ? "我的图书" : "我的杂志");
        findViewById(R.id.user_take_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter also receives the mode, plus the same list instance that onSuccess refills.
        adapter = new MagazineAdapter(mode, this, R.layout.item_find_magazine, subscriptions);
        ((GridView) findViewById(R.id.user_take_grid)).setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so subscriptions changed on other screens appear when the user
        // comes back.
        ServiceLocator.get(SubscribeEngin.class).getSubscribe(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                List<Magazine> all = ServiceLocator.get(SubscribeEngin.class).takeResponseToMagazines(new String(responseBody));
                // Cleared before refilling so repeated resumes do not pile up duplicates; a null
                // result leaves the list empty.
                subscriptions.clear();
                if (all != null) {
                    for (Magazine magazine : all) {
                        // Both sides must agree: resource type 2 belongs to mode 1 and every other
                        // type to the other mode. For example, type 2 in mode 0 gives true ==
                        // false, so it is skipped.
                        if ((magazine.getResourceType() == 2) == (mode == 1)) {
                            subscriptions.add(magazine);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }, 1, ALL);
    }
}
