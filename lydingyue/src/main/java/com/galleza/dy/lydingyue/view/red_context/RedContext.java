/*
 * Inflates a layout that shows one task response's name and points, plus either an all-finished
 * view or, when the second list given to setData is non-empty, a part-finished view listing those
 * responses through a RedContextAdapter. setData can be called again and again: the first
 * non-empty list becomes the adapter's backing list, and later lists are copied into it. setClose
 * links a child view to dismissing the dialog that hosts this view.
 */
package com.galleza.dy.lydingyue.view.red_context;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.json.AddTaskResponJSON;

import java.util.List;

public class RedContext extends RelativeLayout {
    private TextView titleView;
    private TextView numberView;
    private List<AddTaskResponJSON> data;
    private Context context;
    private ListView listView;
    private RedContextAdapter adapter;
    private View allFinishView;
    private View partFinishView;
    private View protocolOkView;

    public RedContext(Context context) {
        super(context);
        initView(context);
    }

    public RedContext(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RedContext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.red_envelope_context, this);
        listView = (ListView) findViewById(R.id.red_context_listview);
        allFinishView = findViewById(R.id.all_finish);
        partFinishView = findViewById(R.id.part_finish);
        titleView = (TextView) findViewById(R.id.red_envelope_context_title);
        numberView = (TextView) findViewById(R.id.red_envelope_context_number);
        protocolOkView = findViewById(R.id.vip_protocol_ok);
    }

    /**
     * The title is the task name followed by a fixed suffix. The number shows the points with a
     * plus sign, so 30 points is shown as "+30". A null or empty list switches to the all-finished
     * view and leaves the earlier list and adapter untouched.
     */
    public void setData(AddTaskResponJSON reward, List<AddTaskResponJSON> failed) {
        String s = reward.getTaskName() + "奖励";
        titleView.setText(s);
        String n = "+" + reward.getGivenPoints();
        numberView.setText(n);
        if (failed == null || failed.size() == 0) {
            partFinishView.setVisibility(GONE);
            allFinishView.setVisibility(VISIBLE);
        } else {
            partFinishView.setVisibility(VISIBLE);
            allFinishView.setVisibility(GONE);
            // The adapter keeps a reference to data. For that reason, later lists are copied into
            // the same list rather than replacing the field. The first list passed in is the one
            // that gets cleared and refilled.
            if (data == null) {
                data = failed;
            } else if (data != failed) {
                data.clear();
                data.addAll(failed);
            }
            // The adapter is created only once. After that, calls only tell it that the shared
            // list changed.
            if (adapter == null) {
                adapter = new RedContextAdapter(context, R.layout.red_context_item, data);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each call replaces the listener, so only the latest dialog is dismissed.
     */
    public void setClose(Dialog dialog) {
        protocolOkView.setOnClickListener(new DismissOnClickListener(this, dialog));
    }
}
