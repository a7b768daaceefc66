package com.dorvimex.android.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvimex.android.R;

/**
 * ProgressActivity's scheme for a fragment: its view holds a progress, a content and a reload
 * container (with a message and a retry button), and may hold a pull-to-refresh layout.
 */
public class ProgressFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private View mProgressContainer, mContentContainer, mReloadContainer;
    private TextView mReloadMessage;
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Finds the containers in the fragment's view; called from onCreateView.
     */
    protected void ensureContent(View rootView) {
        mProgressContainer = rootView.findViewById(R.id.progress_container);
        mContentContainer = rootView.findViewById(R.id.content_container);
        mReloadContainer = rootView.findViewById(R.id.reload_container);
        mReloadMessage = rootView.findViewById(R.id.reload_message);
        rootView.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                retryLoadingData();
            }
        });
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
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
     * The retry button's action; fragments that load override it.
     */
    public void retryLoadingData() {
    }

    /**
     * Pull to refresh; fragments that refresh override it.
     */
    @Override
    public void onRefresh() {
    }
}
