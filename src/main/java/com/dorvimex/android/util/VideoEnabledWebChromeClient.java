/*
 * When a page asks for full screen, this client puts the page's view into the video layout,
 * filling it, and hides the other children of the main layout. When full screen ends, it undoes
 * both and tells the web view through the saved callback. mVideoView and mCallback hold the
 * current full-screen view between the two calls. Only direct children of the main layout are
 * compared with the video layout, so the video layout must be one of them to stay visible.
 */
package com.dorvimex.android.util;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Plays a page's video full screen: the video's view takes the video layout, and the rest of the
 * main layout is hidden until the video leaves full screen.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {
    private final ViewGroup mMainLayout;
    private final ViewGroup mVideoLayout;
    private View mVideoView;
    private CustomViewCallback mCallback;

    public VideoEnabledWebChromeClient(ViewGroup mainLayout, ViewGroup videoLayout) {
        mMainLayout = mainLayout;
        mVideoLayout = videoLayout;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        mVideoView = view;
        mCallback = callback;
        // The view fills the video layout.
        mVideoLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOthersVisibility(View.GONE);
        mVideoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        // A hide with no matching show is ignored.
        if (mVideoView == null) return;
        mVideoLayout.removeView(mVideoView);
        mVideoLayout.setVisibility(View.GONE);
        setOthersVisibility(View.VISIBLE);
        mVideoView = null;
        // The web view is told last, after the layout has been restored.
        mCallback.onCustomViewHidden();
    }

    private void setOthersVisibility(int visibility) {
        for (int i = 0; i < mMainLayout.getChildCount(); i++) {
            if (mMainLayout.getChildAt(i) != mVideoLayout) mMainLayout.getChildAt(i).setVisibility(visibility);
        }
    }
}
