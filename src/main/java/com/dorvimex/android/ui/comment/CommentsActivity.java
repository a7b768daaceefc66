/*
 * Shows an article's comments in a list backed by CommentsAdapter and lets the user vote each one
 * up or down. onCreate reads the article id and URL from the Intent, passes this activity to the
 * adapter as its OnDataStateChange listener and starts the first load. The adapter's start, finish
 * and error callbacks all lead to updateProgress, which picks between spinner, reload screen,
 * content, refresh indicator and a retry snackbar. Votes go out as VoteCommentRequest objects on
 * the shared Volley queue with this activity as listener. The menu can refresh the list or open
 * AddCommentActivity with the same article extras.
 */
package com.dorvimex.android.ui.comment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.adapter.CommentsAdapter;
import com.dorvimex.android.adapter.OnDataStateChange;
import com.dorvimex.android.model.Comment;
import com.dorvimex.android.request.ActionError;
import com.dorvimex.android.request.VoteCommentRequest;
import com.dorvimex.android.ui.ProgressActivity;
import com.dorvimex.android.util.AnalyticsManager;

import java.security.SecureRandom;
import java.util.Random;

public class CommentsActivity extends ProgressActivity implements Response.Listener<Comment>, Response.ErrorListener, OnDataStateChange {

	private CommentsAdapter mCommentsAdapter;
	private ListView mCommentsListView;
	private int mArticleId;
	private String mArticleUrl;

	/**
	 * Holds the retry snackbar shown on an error with content, so a later successful load can
	 * dismiss it.
	 */
	protected Snackbar mSnackbar;
	
	/**
	 * Picks len characters from the fixed character set with SecureRandom, giving a random cookie
	 * name or value when the store is empty.
	 */
	private String generateCookie(int len) {
		StringBuffer output = new StringBuffer();
		Random rdm = new SecureRandom();
		String chars = "abcdefghigklmnopqrstuvwxy0123456789";
		for (int i = 0; i < len; i++) {
			output.append(chars.charAt(rdm.nextInt(chars.length())));
		}
		return output.toString();
	}
	
	/**
	 * The comment is flagged as updating and the list redrawn before the network call, so its row
	 * can show the pending state. Each vote sends the article URL as Referer plus either the
	 * stored cookies for that URL or a random 6-character name and 20-character value.
	 */
	private void vote(final Comment comment, final boolean isGood) {
		comment.setUpdatingScore(true);
		mCommentsAdapter.notifyDataSetChanged();

		VoteCommentRequest request = new VoteCommentRequest(comment, isGood, this, this, this);
		request.addHeader("Referer", mArticleUrl);
		
		if (CookieManager.getInstance().hasCookies()) {
			request.addHeader("Cookie", CookieManager.getInstance().getCookie(mArticleUrl));
		} else {
			String cookie_name = generateCookie(6);
			String cookie_value = generateCookie(20);
			
			request.addHeader("Cookie", cookie_name + "=" + cookie_value);
		}

		DorvimexApp.getRequestQueue().add(request);
	}

	@Override
	public void finishLoading() {
		updateProgress();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments);
		ensureContent();
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		AnalyticsManager.flurryOnStartSession(this);
		
		mCommentsListView = findViewById(R.id.comments_list);
		mArticleId = getIntent().getIntExtra("article_id", 0);
		mArticleUrl = getIntent().getStringExtra("article_url");

		// The activity is passed twice: as the context and as the data-state listener.
		mCommentsAdapter = new CommentsAdapter(this, mArticleId, this);
		mCommentsListView.setAdapter(mCommentsAdapter);
		mCommentsAdapter.loadComments();
		
		AnalyticsManager.sendScreenView("Comments");
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.menu_comments, menu);
		return true;
	}

	@Override
	public void onError(final String message) {
		updateProgress();
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		// Redraws the rows first so a comment's changed state shows even when the vote fails.
		mCommentsAdapter.notifyDataSetChanged();

		// The parse-error text is the fallback; connection and timeout errors get fixed texts, and
		// an ActionError gives its own message.
		String message = getString(R.string.error_unable_to_parse);

		if (error instanceof NoConnectionError) {
			message = getString(R.string.error_no_connection);
		} else if (error instanceof TimeoutError) {
			message = getString(R.string.error_server_not_responding);
		} else if (error instanceof ActionError) {
			message = ((ActionError) error).getActionMessage();
		}

		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Home returns at once; the add and refresh actions still fall through to the superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}

		if (item.getItemId() == R.id.action_add_comment) {
			Intent intent = new Intent(this, AddCommentActivity.class);
			intent.putExtra("article_id", mArticleId);
			intent.putExtra("article_url", mArticleUrl);
			startActivity(intent);
		}

		if (item.getItemId() == R.id.action_refresh) {
			mCommentsAdapter.loadComments();
		}
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRefresh() {
		mCommentsAdapter.loadComments();
	}

	@Override
	public void onResponse(final Comment comment) {
		// The request hands back the voted comment; redrawing the list shows its new state.
		mCommentsAdapter.notifyDataSetChanged();

		AnalyticsManager.sendEvent("dorvimex_action", "comment_vote", String.valueOf(mArticleId));
		AnalyticsManager.sendFlurryEvent("comment_vote", "article_id", String.valueOf(mArticleId));
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsManager.flurryOnEndSession(this);
	}
	
	@Override
	public void startLoading() {
		updateProgress();
	}

	/**
	 * With no items, an error shows the reload screen with the adapter's last message and anything
	 * else shows the spinner. With items, loading turns on the refresh indicator; an error stops
	 * it and shows an indefinite snackbar whose retry reloads; otherwise the indicator stops and
	 * any open snackbar is dismissed.
	 */
	public void updateProgress() {
		if (mCommentsAdapter.getCount() == 0) {
			if (mCommentsAdapter.isError()) {
				showReload(mCommentsAdapter.getLastErrorMessage());
			} else {
				showProgress();
			}
		} else {
			showContent();
			if (mCommentsAdapter.isLoading()) {
				mSwipeRefreshLayout.setRefreshing(true);
			} else if (mCommentsAdapter.isError()) {
				mSwipeRefreshLayout.setRefreshing(false);
				// Error with content
				mSnackbar = Snackbar.make(findViewById(R.id.snackbarPosition),
						mCommentsAdapter.getLastErrorMessage(), Snackbar.LENGTH_INDEFINITE);
				mSnackbar.setAction(R.string.retry_botton, new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						mCommentsAdapter.loadComments();
					}
				});
				((TextView) mSnackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
				
				mSnackbar.show();
			} else {
				mSwipeRefreshLayout.setRefreshing(false);
				if (mSnackbar != null) {
					mSnackbar.dismiss();
				}
			}
		}
	}

	/**
	 * Looks up which list row contains the tapped view and votes that comment down; a view that is
	 * not inside a displayed row gives INVALID_POSITION and sends nothing.
	 */
	public void voteBad(final View view) {
		int positionForView = mCommentsListView.getPositionForView(view);
		if (positionForView != ListView.INVALID_POSITION) {
			Comment comment = mCommentsAdapter.getItem(positionForView);
			vote(comment, false);
		}
	}

	/**
	 * Same row lookup as voteBad, but votes the comment up.
	 */
	public void voteGood(final View view) {
		int positionForView = mCommentsListView.getPositionForView(view);
		if (positionForView != ListView.INVALID_POSITION) {
			Comment comment = mCommentsAdapter.getItem(positionForView);
			vote(comment, true);
		}
	}
}
