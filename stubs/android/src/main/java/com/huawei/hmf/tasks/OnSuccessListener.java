package com.huawei.hmf.tasks;

/**
 * Stand-in for HMS tasks' success listener.
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
