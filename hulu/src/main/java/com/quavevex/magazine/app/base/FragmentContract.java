package com.quavevex.magazine.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * What a magazine fragment gives its base ({@link BaseSupportFragment}): its layout, the setup
 * steps the base runs in order (initData in onCreate, initView once the views are bound, loadData
 * once the activity is created), and whether it takes events from the EventBus.
 */
public interface FragmentContract {
    int getLayoutId();

    void initData(@Nullable Bundle savedInstanceState);

    void initView(View view);

    void loadData();

    boolean useEventBus();

    void onEvent(@Nullable Object event);
}
