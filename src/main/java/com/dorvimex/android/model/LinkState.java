package com.dorvimex.android.model;

import org.json.JSONObject;

/**
 * How often an article's link was shared.
 */
public class LinkState {
    private final int mTotalCount;

    public LinkState(JSONObject json) {
        mTotalCount = json.optInt("total_count");
    }

    public int getTotalCount() {
        return mTotalCount;
    }
}
