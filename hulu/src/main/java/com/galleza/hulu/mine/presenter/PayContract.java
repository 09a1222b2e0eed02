package com.galleza.hulu.mine.presenter;

/** The payment flow's parties. */
public interface PayContract {

    /** Told how a payment ended. */
    interface PayCallback {
        void payResult(boolean success, String message);
    }

    /** A screen that starts payments and shows their result. */
    interface PayView extends PayCallback {
    }
}
