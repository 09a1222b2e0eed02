/*
 * Lists the user's recharge or purchase records as plain text rows. The record type comes from the
 * "type" extra that start() puts in, and it picks both the title and the "type" parameter of the
 * "payRecords" request. The adapter is backed by the rows list itself. A successful response
 * rebuilds that list and notifies the adapter, and a failed one only shows a toast.
 */
package com.galleza.hulu.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.callback.JsonCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.util.ToastUtils;
import com.network.api.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/** The user's money records: recharges (type 1) or purchases (type 2), newest first. */
public class PayBuyRecordActivity extends BaseActivity {
    public static final int TYPE_RECHARGE = 1;
    public static final int TYPE_CONSUME = 2;

    private int type;
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PayBuyRecordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_pay_buy_record;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to purchases, so a caller that omits the type sees purchase
        // records.
        type = getIntent().getIntExtra("type", TYPE_CONSUME);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        ((TextView) findViewById(R.id.tv_pay_record_title)).setText(type == TYPE_RECHARGE ? "充值记录" : "消费记录");
        ListView list = (ListView) findViewById(R.id.lv_pay_record);
        list.setEmptyView(findViewById(R.id.tv_pay_record_empty));
        // The adapter shows the rows list itself, not a copy, so changes to rows appear after
        // notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Only the first 100 records are asked for, and no further page is requested.
        ApiRequest.create().action("payRecords").param("type", type).param("start", 0).param("take", 100)
                .callback(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject frame) {
                        // Clearing first makes a reload replace the rows rather than append to
                        // them. A missing result or item list leaves the list empty, so the empty
                        // view shows.
                        rows.clear();
                        JSONObject result = frame.getJSONObject("result");
                        JSONArray items = result == null ? null : result.getJSONArray("items");
                        if (items != null) {
                            for (int i = 0; i < items.size(); i++) {
                                JSONObject item = items.getJSONObject(i);
                                // A record with title "A" and money "5" becomes "A   ￥5", with its
                                // createTime on a second line.
                                rows.add(item.getString("title") + "   ￥" + item.getString("money") + "\n" + item.getString("createTime"));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ErrorMessage error) {
                        ToastUtils.show(error.getMessage());
                    }
                }).execute();
    }
}
