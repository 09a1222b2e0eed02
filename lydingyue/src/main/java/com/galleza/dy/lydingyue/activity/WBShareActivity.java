package com.galleza.dy.lydingyue.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博分享结果处理Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
