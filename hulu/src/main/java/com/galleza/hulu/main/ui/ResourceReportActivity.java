/*
 * Lets the user pick one reason from a list and submit a report of a given kind. start puts the
 * kind into the intent, and parseIntent reads it back to choose the toolbar title. initView wires
 * the list and its selection handling. loadData and pull-to-refresh both refill the list through
 * loadReports. Submit is enabled on the first pick, and it closes the screen one second after a
 * toast.
 */
package com.galleza.hulu.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.entity.common.Report;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.lib.view.toast.ToastHelper;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.main.adapter.ResourceReportAdapter;
import com.yi2580.roundview.EnabledTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ResourceReportActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

  @Retention(RetentionPolicy.SOURCE)
  public @interface ReportType {

  }
  /**
   * Report kinds. Each value is also an index into the four-entry titles array, so only 0 to 3 are
   * usable.
   */
  public static final int REPORT_ARTICLE = 0;
  public static final int REPORT_FOLDER = 1;
  public static final int REPORT_USER = 2;
  public static final int REPORT_STORE = 3;

  private String[] titles = new String[]{"", "", "",
      ""};
  /**
   * Initial empty list given to the adapter in initView.
   */
  private List<Report> reports;
  private ResourceReportAdapter adapter;
  /**
   * Kind read in parseIntent.
   */
  private int reportType;

  @BindView(R.id.root_folder_update)
  CoordinatorLayout rootFolderUpdate;
  @BindView(R.id.submit)
  EnabledTextView submit;
  @BindView(R.id.srl_resource_report)
  MySwipeRefreshLayout srlResourceReport;
  @BindView(R.id.tob_bar_title)
  BhTextView tobBarTitle;
  @BindView(R.id.rv_resource_report)
  RecyclerView rvResourceReport;

  public static void start(Context context, @ReportType int type) {
    Intent starter = new Intent(context, ResourceReportActivity.class);
    starter.putExtra("", type);
    context.startActivity(starter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_resource_report;
  }

  @Override
  protected void parseIntent() {
    // A missing extra falls back to 0, REPORT_ARTICLE. The value indexes titles directly, so it
    // must lie between 0 and 3.
    reportType = getIntent().getIntExtra("", 0);
    tobBarTitle.setText(titles[reportType]);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setLightStatusBar(true);
    reports = new ArrayList<>();
    adapter = new ResourceReportAdapter(reports);
    adapter.openLoadAnimation();
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    rvResourceReport.setLayoutManager(layoutManager);
    rvResourceReport.setAdapter(adapter);
    rvResourceReport.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The selected position is -1 only before any pick, so this enables submit once, on the
        // first tap. Later taps only move the selection.
        if (ResourceReportActivity.this.adapter.getSelectedPosition() == -1) {
          submit.setEnabled(true);
        }
        ResourceReportActivity.this.adapter.setSelectedPosition(position);
      }
    });
    srlResourceReport.setOnRefreshListener(this);
  }

  @Override
  protected void loadData() {
    // Shows the spinner for the first load. loadReports clears it again before returning, because
    // it runs synchronously.
    srlResourceReport.setRefreshing(true);
    loadReports();
  }

  @Override
  public void onRefresh() {
    loadReports();
  }

  /**
   * Each call builds a new list of four Report entries, and this local list shadows the field. The
   * list goes to the adapter through setNewData, which replaces the shown rows. Any refresh
   * indicator is then stopped, whether loadData or a pull started it.
   */
  private void loadReports() {
    List<Report> reports = new ArrayList<>();
    Report report1 = new Report("");
    Report report2 = new Report("");
    Report report3 = new Report("");
    Report report4 = new Report("");
    reports.add(report1);
    reports.add(report2);
    reports.add(report3);
    reports.add(report4);
    adapter.setNewData(reports);
    srlResourceReport.setRefreshing(false);
  }

  @OnClick({R.id.close, R.id.submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.close:
        finish();
        break;

      case R.id.submit:
        // Submit does nothing until an item is chosen. Otherwise a toast is shown and the activity
        // finishes after a 1000 ms delay, posted on a Handler created on the UI thread.
        if (adapter.getSelectedPosition() != -1) {
          ToastHelper.show(this, "");
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              finish();
            }
          }, 1000);
        }

        break;
    }
  }
}
