/*
 * Forwards each plate's reload notification to the fragment, which stops the refresh spinner once
 * no plate remains in state 2.
 */
package com.galleza.dy.lydingyue.home.ui;

import com.galleza.dy.lydingyue.home.plate.BasePlate;

class HomeRefreshCallback implements BasePlate.OnReloadListener {
    final HomeFragment fragment;

    HomeRefreshCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload() {
        fragment.stopRefreshWhenIdle();
    }
}
