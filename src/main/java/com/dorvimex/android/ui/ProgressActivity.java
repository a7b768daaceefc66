package com.dorvimex.android.ui;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvimex.android.R;

/**
 * A screen that loads its data: its layout holds a progress, a content and a reload container
 * (with a message and a retry button), and may hold a pull-to-refresh layout.
 */
public class ProgressActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private View mProgressContainer, mContentContainer, mReloadContainer;
    private TextView mReloadMessage;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Finds the containers; called after setContentView.
     */
    protected void ensureContent() {
        mProgressContainer = findViewById(R.id.progress_container);
        mContentContainer = findViewById(R.id.content_container);
        mReloadContainer = findViewById(R.id.reload_container);
        mReloadMessage = findViewById(R.id.reload_message);
        findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                retryLoadingData();
            }
        });
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    public void showProgress() {
        show(mProgressContainer);
    }

    public void showContent() {
        show(mContentContainer);
    }

    public void showReload(String message) {
        mReloadMessage.setText(message);
        show(mReloadContainer);
    }

    private void show(View container) {
        mProgressContainer.setVisibility(container == mProgressContainer ? View.VISIBLE : View.GONE);
        mContentContainer.setVisibility(container == mContentContainer ? View.VISIBLE : View.GONE);
        mReloadContainer.setVisibility(container == mReloadContainer ? View.VISIBLE : View.GONE);
    }

    /**
     * The retry button's action: loading again as a pull to refresh does, unless a screen
     * retries otherwise.
     */
    public void retryLoadingData() {
        onRefresh();
    }

    /**
     * Pull to refresh; screens that refresh override it.
     */
    @Override
    public void onRefresh() {
    }
}
