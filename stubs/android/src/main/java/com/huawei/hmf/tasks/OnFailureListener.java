package com.huawei.hmf.tasks;

/**
 * Stand-in for HMS tasks' failure listener.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}
