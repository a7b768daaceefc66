/*
 * Collects an author, email and comment body from three form fields, checks them locally, and
 * posts them as one AddCommentRequest on the app-wide Volley queue for the article named in the
 * launching Intent. onCreate reads the article id and URL; the id becomes a request parameter and
 * the URL selects the cookies sent. The send menu action calls sendComment, and the activity
 * itself is both success and error listener. mCurrentRequest marks a post in flight, so repeated
 * taps send nothing until onResponse or onErrorResponse clears it. Success shows a toast, logs
 * analytics and closes the screen; failure shows a toast and keeps the form.
 */
package com.dorvimex.android.ui.comment;

import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.request.ActionError;
import com.dorvimex.android.request.AddCommentRequest;
import com.dorvimex.android.ui.BaseActivity;
import com.dorvimex.android.util.AnalyticsManager;

import java.security.SecureRandom;
import java.util.Random;

public class AddCommentActivity extends BaseActivity implements Response.Listener<String>, Response.ErrorListener {

	/**
	 * Read from the "article_id" extra; it is 0 when the extra is absent.
	 */
	private int mArticleId;
	/**
	 * Non-null only while a post is pending; sendComment will not start another until a listener
	 * callback sets it back to null.
	 */
	private AddCommentRequest mCurrentRequest;
	private String mArticleUrl;

	/**
	 * Builds a string of len characters, each picked on its own by SecureRandom from the fixed
	 * character set, so len 6 gives six characters. It supplies a throwaway cookie name and value
	 * when the cookie store is empty.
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
	 * Every call checks all three fields without stopping at the first failure, so each bad field
	 * shows its own error at once and each valid field has its error cleared. The request is built
	 * and queued only when nothing failed and no request is pending.
	 */
	private void sendComment() {
		EditText field_author = findViewById(R.id.field_author);
		EditText field_email = findViewById(R.id.field_email);
		EditText field_comment = findViewById(R.id.field_comment);
		boolean errorFound = false;

		// Author
		String author = field_author.getText().toString().trim();
		// Trimmed length must be 3 to 30; for example "  Al " trims to "Al", length 2, and gets
		// the too-short error. Empty input also clears the field, which removes whitespace-only
		// text.
		if (author.length() == 0) {
			errorFound = true;
			field_author.setError(getString(R.string.error_comment_author_empty));
			field_author.setText("");
		} else if (author.length() < 3) {
			errorFound = true;
			field_author.setError(getString(R.string.error_comment_author_small));
		} else if (author.length() > 30) {
			errorFound = true;
			field_author.setError(getString(R.string.error_comment_author_large));
		} else {
			field_author.setError(null);
		}

		// Email
		String email = field_email.getText().toString().trim();
		if (email.length() == 0) {
			errorFound = true;
			field_email.setError(getString(R.string.error_comment_email_empty));
			field_email.setText("");
		} else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			errorFound = true;
			field_email.setError(getString(R.string.error_comment_email_invalid));
		} else {
			field_email.setError(null);
		}

		// Comment
		String comment = field_comment.getText().toString().trim();
		if (comment.length() == 0) {
			errorFound = true;
			field_comment.setError(getString(R.string.error_comment_body_empty));
			field_comment.setText("");
		} else if (comment.length() < 30) {
			errorFound = true;
			field_comment.setError(getString(R.string.error_comment_body_small));
		} else if (comment.length() > 1000) {
			errorFound = true;
			field_comment.setError(getString(R.string.error_comment_body_large));
		} else {
			field_comment.setError(null);
		}

		// Send requests
		if (!errorFound && mCurrentRequest == null) {
			mCurrentRequest = new AddCommentRequest(this, this, this);
			mCurrentRequest.addParam("COMMENT_article_id", String.valueOf(mArticleId));
			mCurrentRequest.addParam("COMMENT_author", author);
			mCurrentRequest.addParam("COMMENT_email", email);
			mCurrentRequest.addParam("COMMENT_description", comment);
			mCurrentRequest.addParam("template_output", "box/comments_add");
			mCurrentRequest.addParam("form_container", "comment_form_holder");

			// If the WebView cookie store holds any cookies, those for the article URL are
			// forwarded. Otherwise a random 6-character name and 20-character value are sent as a
			// single name=value cookie.
			if (CookieManager.getInstance().hasCookies()) {
				mCurrentRequest.addHeader("Cookie", CookieManager.getInstance().getCookie(mArticleUrl));
			} else {
				String cookie_name = generateCookie(6);
				String cookie_value = generateCookie(20);

				mCurrentRequest.addHeader("Cookie", cookie_name + "=" + cookie_value);
			}

			DorvimexApp.getRequestQueue().add(mCurrentRequest);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_comment);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		AnalyticsManager.flurryOnStartSession(this);

		mArticleId = getIntent().getIntExtra("article_id", 0);
		mArticleUrl = getIntent().getStringExtra("article_url");

		AnalyticsManager.sendScreenView("Add Comment");
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.menu_add_comment, menu);
		return true;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		// Any error not matched below keeps the parse-error text, and an ActionError supplies its
		// own message.
		String message = getString(R.string.error_unable_to_parse);

		if (error instanceof NoConnectionError) {
			message = getString(R.string.error_no_connection);
		} else if (error instanceof TimeoutError) {
			message = getString(R.string.error_server_not_responding);
		} else if (error instanceof ActionError) {
			message = ((ActionError) error).getActionMessage();
		}

		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		// Clearing the pending request lets the user press send again after the failure.
		mCurrentRequest = null;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Home finishes the screen and the send action only tries a post; both still fall through
		// to the superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}

		if (item.getItemId() == R.id.action_send_now) {
			sendComment();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResponse(final String response) {
		Toast.makeText(this, getString(R.string.add_comment_success), Toast.LENGTH_LONG).show();

		// The article id is logged to both analytics services before the screen closes.
		AnalyticsManager.sendEvent("dorvimex_action", "comment_added", String.valueOf(mArticleId));
		AnalyticsManager.sendFlurryEvent("comment_added", "article_id", String.valueOf(mArticleId));

		mCurrentRequest = null;
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Ends the analytics session opened in onCreate.
		AnalyticsManager.flurryOnEndSession(this);
	}
}
