/*
 * Base for fragments that handle scrollable-container events and load their own content through
 * loadData.
 */
package com.galleza.hulu.user.fragment;

import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.store.view.scrollable.ScrollUtils;

public abstract class RefreshFragment extends BaseFragment implements ScrollUtils.OnScrollableListener {

    public abstract void loadData();
}
