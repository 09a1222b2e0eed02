/*
 * Shows one topic's articles for a chosen date, with previous and next buttons, a related list and
 * magazine pickup groups as list footers. The topic is handed over through the static pendingTopic
 * rather than the intent. Three requests load in parallel. The article request reports to
 * onStateChanged here, which sets selectedDate and calls renderPage; the topic and group requests
 * report to their own listener classes. renderPage and onResume share today and selectedDate to
 * decide whether the next button is shown.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.activity.MagazineListActivity;
import com.galleza.dy.lydingyue.adapter.TakeMagazineAdapter;
import com.galleza.dy.lydingyue.modal.TakeMagazine;
import com.galleza.dy.lydingyue.social.adapter.ArticleAdapter;
import com.galleza.dy.lydingyue.social.adapter.RelatedAdapter;
import com.galleza.dy.lydingyue.social.api.GroupArticlesRequest;
import com.galleza.dy.lydingyue.social.api.GroupFoldersRequest;
import com.galleza.dy.lydingyue.social.api.HomeGroupsRequest;
import com.galleza.dy.lydingyue.social.api.PagedRequest;
import com.galleza.dy.lydingyue.social.modal.Topic;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.dialog.WaitDialogFactory;
import com.galleza.dy.lydingyue.view.mylistview.HorizontalListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ThemContentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, PagedRequest.StateListener {

    /**
     * start stores the topic here and onCreate takes and clears it, so a later onCreate for the
     * same launch, such as after recreation, finds null and finishes.
     */
    private static Topic pendingTopic;
    /**
     * onStateChanged acts on a result only while this dialog is showing or the refresh layout is
     * loading.
     */
    Dialog loadingDialog;
    ListView relatedList;
    RelatedAdapter relatedAdapter;
    TakeMagazineAdapter magazineAdapter;
    HomeGroupsRequest groupEngine;
    List<TakeMagazine> takeMagazines;
    TextView groupTitle;
    HorizontalListView groupList;
    /**
     * 此总个组件的标题
     */
    private TextView titleText;
    /**
     * date number
     */
    private TextView dateText;
    private MySwipeRefreshLayout refreshLayout;
    private ListView contentList;
    /**
     * "no articles" hint
     */
    private View hintView;
    private View footerButtons;
    View nextButton, lastButton;
    Calendar today;
    /**
     * Null until the first article result; until then renderPage hides the date and the footer
     * buttons.
     */
    Calendar selectedDate;
    GroupArticlesRequest articleEngine;
    GroupFoldersRequest topicEngine;
    private ArticleAdapter articleAdapter;
    private Topic topic;
    /**
     * Sent as the title extra by mkhChoose; starts empty.
     */
    String magazineTitle = "";
    public static void start(Context context, Topic topic) {
        // A null topic starts nothing.
        if (topic == null) {
            return;
        }
        Intent intent = new Intent(context, ThemContentActivity.class);
        pendingTopic = topic;
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_them_content);
        setSwipeBack();
        topic = pendingTopic;
        pendingTopic = null;
        if (topic == null) {
            finish();
            return;
        }
        titleText = (TextView) findViewById(R.id.tv_them_content_title);
        dateText = (TextView) findViewById(R.id.tv_them_content_date);
        dateText.getPaint().setFakeBoldText(true);
        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.them_content_refresh);
        contentList = (ListView) findViewById(R.id.them_content_list);
        View header = LayoutInflater.from(this).inflate(R.layout.them_hint_view, null);
        contentList.addHeaderView(header);
        hintView = findViewById(R.id.hint_text);
        hintView.setVisibility(View.GONE);
        // The buttons are looked up on the inflated footer itself, since it is not in the window
        // yet.
        footerButtons = LayoutInflater.from(this).inflate(R.layout.them_btn_view,
                null);
        nextButton = footerButtons.findViewById(R.id.bt_theme_next);
        lastButton = footerButtons.findViewById(R.id.bt_theme_last);
        //添加上下期按钮
        contentList.addFooterView(footerButtons);
        //底部相关新闻
        contentList.addFooterView(LayoutInflater.from(this).inflate(R.layout.them_related_view, null));
        relatedList = (ListView) findViewById(R.id.related_list);
        relatedList.setVisibility(View.GONE);
        //添加取刊点
        contentList.addFooterView(LayoutInflater.from(this).inflate(R.layout.item_find_view_no_volume, null));
        groupTitle = (TextView) findViewById(R.id.find_group_title);
        groupList = (HorizontalListView) findViewById(R.id.find_group_list);
        loadingDialog = WaitDialogFactory.createWaitDialog(
                ThemContentActivity.this, null, true);

        articleEngine = new GroupArticlesRequest(topic.getId());
        topicEngine = new GroupFoldersRequest();
        groupEngine = new HomeGroupsRequest();

        takeMagazines = new ArrayList<TakeMagazine>();
        // Listeners are set before the loads below start, so their results have somewhere to go.
        bindListeners();

        // 加载数据，默认加载当日数据
        articleEngine.loadDate(Calendar.getInstance());
        topicEngine.load(topic);
        groupEngine.load();

        refreshLayout.setRefreshing(true);
    }

    private void bindListeners() {

        groupEngine.setListener(new ThemDataListener(this));
        topicEngine.setListener(new TopicDataListener(this));
        articleEngine.setListener(this);
        refreshLayout.setOnRefreshListener(this);
        nextButton.setOnClickListener(new NextClickListener(this));
        lastButton.setOnClickListener(new LastClickListener(this));
    }

    /**
     * The adapter is built once over articleEngine.getItems(); later renders only notify it, so it
     * keeps showing the list it was first given.
     */
    private void renderPage() {
        titleText.setText(topic.getName());
        if (selectedDate != null) {
            if (articleAdapter == null) {
                articleAdapter = new ArticleAdapter(this, R.layout.item_theme_article,
                        articleEngine.getItems());
                contentList.setAdapter(articleAdapter);
            } else {
                articleAdapter.notifyDataSetChanged();
            }
            // Only the day of the month is shown.
            dateText.setText(String.valueOf(selectedDate.get(Calendar.DATE)));
            dateText.setVisibility(View.VISIBLE);

            // A distance of 0 means the selected date is today, so the next button is hidden; any
            // other distance shows it. For example, today the 15th and selected the 13th give 2,
            // and the button shows. The previous button is left as it is.
            switch (dayDistance(today, selectedDate)) {
                case 0:
                    nextButton.setVisibility(View.GONE);
                    break;
                case 1:
                    nextButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    nextButton.setVisibility(View.VISIBLE);
                    break;
            }
            footerButtons.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.GONE);
            footerButtons.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Taken again on each resume, so a screen left open past midnight compares against the new
        // day.
        today = Calendar.getInstance();
        renderPage();
    }
    /**
     * Subtracts each calendar's time of day from its epoch millis to get its midnight, divides the
     * gap by one day and takes the absolute value, so argument order does not matter. Example: day
     * 10 at 14:30 and day 8 at 09:00 give midnights 172800000 ms apart, which is 2.
     */
    private int dayDistance(Calendar c1, Calendar c2) {
        long t1 = c1.getTimeInMillis();
        long t2 = c2.getTimeInMillis();
        long t3 = (c1.get(Calendar.HOUR_OF_DAY) * 3600
                + c1.get(Calendar.MINUTE) * 60 + c1.get(Calendar.SECOND)) * 1000
                + c1.get(Calendar.MILLISECOND);
        long t4 = (c2.get(Calendar.HOUR_OF_DAY) * 3600
                + c2.get(Calendar.MINUTE) * 60 + c2.get(Calendar.SECOND)) * 1000
                + c2.get(Calendar.MILLISECOND);
        int days = (int) Math.abs((t1 - t3 - (t2 - t4)) / 24 / 3600 / 1000);
        DebugLog.debugLog("", days + "   " + t1 + "  " + t2);
        return days;
    }
    @Override
    public void onStateChanged(int state) {
        // A result that arrives with neither the spinner nor the dialog active is ignored
        // entirely.
        if (refreshLayout.isLoading() || loadingDialog.isShowing()) {
            refreshLayout.setRefreshing(false);
            loadingDialog.dismiss();
            // States -1 and 0 both show the network error toast and leave the page as it was.
            switch (state) {
                case -1:
                case 0:
                    Toast.makeText(this,
                            "\u7f51\u7edc\u8bf7\u6c42\u51fa\u9519,\u8bf7\u7a0d\u540e\u91cd\u8bd5!", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    hintView.setVisibility(View.GONE);
                    // State 1 means articles arrived: the hint is hidden and the page is redrawn
                    // for the date the request loaded.
                    selectedDate = this.articleEngine.getDate();
                    renderPage();
                    break;
                case 2:
                    // 无文章时显示提示
                    hintView.setVisibility(View.VISIBLE);
                    // State 2 means no articles: the hint shows, and today stands in if the
                    // request has no date.
                    selectedDate = this.articleEngine.getDate();
                    if (selectedDate == null) {
                        selectedDate = today;
                    }
                    renderPage();
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void onRefresh() {
        // Reloads the date on screen, not today, along with the topic and the groups.
        articleEngine.loadDate(selectedDate);
        topicEngine.load(topic);
        groupEngine.load();
    }
    /**
     * 本期取刊按钮。跳转到杂志列表页面
     */
    public void mkhChoose(View view) {
        //如果获取的取刊点数据为空则return
        if (groupEngine == null || groupEngine.getItems().size() == 0 || groupEngine.getItems().get(0) == null) {
            return;
        }

        Intent intent = new Intent(this,
                MagazineListActivity.class);
        intent.putExtra("title", magazineTitle);
        // Only the first group's id is passed; the check above makes a tap do nothing while no
        // group has loaded.
        intent.putExtra("GroupID", groupEngine.getItems().get(0).getGroupID());
        intent.putExtra("from", 1);
        startActivity(intent);
    }
}
