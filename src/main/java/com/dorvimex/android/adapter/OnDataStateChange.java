package com.dorvimex.android.adapter;

/**
 * How a paging adapter tells its screen that a load started, finished or failed.
 */
public interface OnDataStateChange {
    void startLoading();

    void finishLoading();

    void onError(String message);
}
