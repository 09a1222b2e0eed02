package com.jess.arms.mvp;

/**
 * Stand-in for MVPArms' presenter interface: started when built, destroyed with its view.
 */
public interface IPresenter {
    void onStart();

    void onDestroy();
}
