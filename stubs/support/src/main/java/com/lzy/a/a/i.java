package com.lzy.a.a;

import com.lzy.okrx2.adapter.ObservableBody;

/**
 * Stand-in for OkRx2: ObservableBody under the short name most callers use.
 */
public class i<T> extends ObservableBody<T> {
}
