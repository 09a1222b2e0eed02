/*
 * Screen for a single course, identified by the "courseId" string extra that start puts into the
 * intent and readIntent reads back. initView prepares the toolbar over a see-through status bar
 * with a white navigation icon. It then finds the title, description and background views inside
 * the pull-to-zoom list's header and zoom views.
 */
package com.galleza.hulu.course.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.pulltozoomview.PullToZoomRecyclerViewEx;

public class CourseHomeActivity extends BaseActivity {
    @BindView(R.id.pv_course)
    PullToZoomRecyclerViewEx pvCourse;
    @BindView(R.id.ll_course_bootom)
    LinearLayout llCourseBootom;
    @BindView(R.id.btn_course_previews)
    RoundButton btnCoursePreviews;
    @BindView(R.id.btn_course_order)
    RoundButton btnCourseOrder;

    @BindView(R.id.bg_top_bar)
    View bgTopBar;

    private String courseId;

    private TextView headTitleView;
    private TextView headDescView;
    private SimpleDraweeView headBgView;

    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, CourseHomeActivity.class);
        // The key must match the one read in readIntent.
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    protected void readIntent() {
        Intent intent = getIntent();
        courseId = intent.getStringExtra("courseId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The toolbar is prepared before the status bar is made see-through and before the toolbar
        // is shifted and recoloured below, since those calls use it.
        initToolbar(R.id.tool_bar);
        setLucencyStatusBar(true);


        downStatusBarHeight(toolbar);
        toolbar.setNavigationColor(Color.WHITE);


        // These views live inside the list's header and zoom views rather than the activity
        // layout, so they are searched there instead of being bound with BindView.
        headTitleView = (TextView) ViewUtils.findView(pvCourse.getHeaderView(), R.id.tv_head_title);
        headDescView = (TextView) ViewUtils.findView(pvCourse.getHeaderView(), R.id.tv_head_desc);
        headBgView = (SimpleDraweeView) ViewUtils.findView(pvCourse.getZoomView(), R.id.sdv_collection_head_bg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_home;
    }

    @Override
    protected void setupListeners() {

    }
}
