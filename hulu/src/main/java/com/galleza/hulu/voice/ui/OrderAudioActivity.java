/*
 * A screen with a back-enabled toolbar and one RoundButton field, which
 * OrderAudioActivity_ViewBinding fills from the layout. initData and loadData do nothing.
 */
package com.galleza.hulu.voice.ui;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import butterknife.BindView;

import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;

public class OrderAudioActivity extends BaseActivity {

    @BindView(R.id.rb_order_audio_time_45)
    RoundButton rbOrderAudioTime45;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_audio;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The tool_bar id must exist in the layout returned by getLayoutId.
        initToolBar(R.id.tool_bar);
        showBackButton(true);
        SpannableStringBuilder text = new SpannableStringBuilder("45分钟");
        text.setSpan(new AbsoluteSizeSpan(20), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
    }


}
