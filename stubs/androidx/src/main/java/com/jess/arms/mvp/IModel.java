package com.jess.arms.mvp;

/**
 * Stand-in for MVPArms' model interface: a model is told when its presenter is destroyed.
 */
public interface IModel {
    void onDestroy();
}
