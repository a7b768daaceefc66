package com.dorvimex.android.adapter;

/**
 * The feed's paging state, shared by the feed adapters and the article pager through
 * DorvimexApp.getFeedSync(): the page that the next request asks for.
 */
public class FeedSync {
    public int nextPage = 1;
}
