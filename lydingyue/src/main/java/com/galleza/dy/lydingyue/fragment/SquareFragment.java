/*
 * Lists the topics loaded by a GroupsRequest as plain names in a pull-to-refresh list. Two header
 * buttons open the ranking page and the category page. The loader starts in onCreateView with the
 * spinner on. Every state report stops the spinner and, unless it is an error, copies the item
 * names into topicNames. Taps map back to the loader's items by position, so names and items must
 * stay in the same order.
 */
package com.galleza.dy.lydingyue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.social.activity.FSSTopActivity;
import com.galleza.dy.lydingyue.social.activity.SortActivity;
import com.galleza.dy.lydingyue.social.activity.ThemContentActivity;
import com.galleza.dy.lydingyue.social.api.GroupsRequest;
import com.galleza.dy.lydingyue.social.api.PagedRequest;
import com.galleza.dy.lydingyue.social.modal.Topic;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The square: the ranking of collections, the magazine categories and the topics of the day, each
 * opening its own page.
 */
public class SquareFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        PagedRequest.StateListener, AdapterView.OnItemClickListener {
    private MySwipeRefreshLayout refreshLayout;
    private GroupsRequest topicsLoader;
    /**
     * The adapter wraps this list, so it is cleared and refilled in place, never replaced.
     */
    private final List<String> topicNames = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_square, container, false);
        refreshLayout = (MySwipeRefreshLayout) rootView.findViewById(R.id.square_refresh);
        ListView topicList = (ListView) rootView.findViewById(R.id.square_list);
        rootView.findViewById(R.id.square_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FSSTopActivity.class));
            }
        });
        rootView.findViewById(R.id.square_sort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SortActivity.class));
            }
        });
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.square_topic_item, R.id.square_topic_name, topicNames);
        topicList.setAdapter(adapter);
        topicList.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        topicsLoader = new GroupsRequest();
        topicsLoader.setListener(this);
        topicsLoader.load();
        // The spinner is switched on by hand, because setRefreshing does not call onRefresh. The
        // load already started on the line above.
        refreshLayout.setRefreshing(true);
        return rootView;
    }

    @Override
    public void onRefresh() {
        topicsLoader.load();
    }

    @Override
    public void onStateChanged(int state) {
        refreshLayout.setRefreshing(false);
        if (state == PagedRequest.STATE_ERROR) {
            showToast("网络出错，请稍后重试");
            // After an error the previous names stay in the list.
            return;
        }
        topicNames.clear();
        for (Topic topic : topicsLoader.getItems()) {
            topicNames.add(topic.getName());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes getItems directly: row 3 shows item 3's name, because names are
        // copied in item order.
        ThemContentActivity.start(getActivity(), topicsLoader.getItems().get(position));
    }
}
