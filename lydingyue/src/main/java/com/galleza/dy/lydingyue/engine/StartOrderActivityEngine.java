package com.galleza.dy.lydingyue.engine;

import com.galleza.dy.lydingyue.activity.BaseActivity;

/**
 * Opens the order activity from the given BaseActivity.
 */
public interface StartOrderActivityEngine {
    void startOrderActivity( BaseActivity baseActivity);
}
