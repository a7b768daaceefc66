/*
 * Pages through the same favorites cursor as the list, opening at the article whose id arrived as
 * a string extra. The first load finds that row, jumps to it without animation and records it as
 * the current article. Only after that does it enable interstitials, so the jump is not counted as
 * a swipe. Each later page change refreshes the current id, title, url and comment count. The
 * comment button, the sharing actions and the activity result all use these values. On back or up,
 * the current id is returned as an int result so the list can scroll to it. The menu callback
 * wires the action-bar views and only then starts the loader, so those views exist before
 * onPageSelected uses them.
 */
package com.dorvimex.android.ui.article;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.MenuItemCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.adapter.FavoritesPagerAdapter;
import com.dorvimex.android.provider.DorvimexContract.Favorites;
import com.dorvimex.android.ui.BaseActivity;
import com.dorvimex.android.ui.comment.AddCommentActivity;
import com.dorvimex.android.ui.comment.CommentsActivity;
import com.dorvimex.android.util.AdManager;
import com.dorvimex.android.util.AdViewWrapper;
import com.dorvimex.android.util.AnalyticsManager;
import com.dorvimex.android.util.WebViewUtils;

import java.util.List;

public class FavoritesPagerActivity extends BaseActivity implements
		LoaderManager.LoaderCallbacks<Cursor>, ViewPager.OnPageChangeListener,
		View.OnClickListener {

	private ViewPager mViewPager;
	private FavoritesPagerAdapter mPagerAdapter;
	/**
	 * The string id from the list, matched case-insensitively against the first-load cursor.
	 */
	private String mArticleId;
	private String mCurrentArticleTitle;
	private String mCurrentArticleUrl;
	private View mCommentsView;
	private RequestQueue mRequestQueue;
	private int mCurrentCommentCount = 0;
	/**
	 * Stays 0 until an article becomes current; the list treats 0 as no article.
	 */
	private int mCurrentArticleId = 0;
	/**
	 * Makes sure the initial jump happens only on the first load. Later reloads, for example after
	 * the favorites change, leave the pager where it is.
	 */
	private boolean mInitArticleSet = false;
	/**
	 * Stays false until the initial jump has run, so that jump neither shows an interstitial nor
	 * logs a swipe.
	 */
	private boolean mCanShowInterstitial = false;
	private View mSharesView;
	private MenuItem mWhatsAppMenu;
	/**
	 * Set in onCreate from the installed packages, and read when the menu is built and on every
	 * page selection.
	 */
	private boolean mShowWhatsApp = false;
	private AdViewWrapper adView;

	/**
	 * A long press shows the action's label as a toast placed from the view's screen position. For
	 * a view at x 900 and y 50, with width 100 and height 80, the toast goes to offset (800, 90)
	 * from the top-left.
	 */
	private View.OnLongClickListener menuOLongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {

			String contentDescription = "";

			if (v == mCommentsView) {
				// With no comments the button leads to the add-comment screen, so the label
				// matches that.
				contentDescription = mCurrentCommentCount == 0 ? getString(R.string.action_add_comment)
						: getString(R.string.action_read_comments);
			} else if (v == mSharesView) {
				contentDescription = getString(R.string.action_fb_share);
			}

			int[] screenPos = new int[2];
			v.getLocationOnScreen(screenPos);

			Toast toast = Toast.makeText(FavoritesPagerActivity.this,
					contentDescription, Toast.LENGTH_SHORT);

			toast.setGravity(Gravity.TOP | Gravity.LEFT, screenPos[0]
					- v.getWidth(), screenPos[1] + (v.getHeight() / 2));

			toast.show();
			return true;
		}
	};

	@Override
	public void onBackPressed() {

		// Returns the current article exactly as the up button does.
		Intent intent = new Intent();
		intent.putExtra("article_id", mCurrentArticleId);
		setResult(RESULT_OK, intent);

		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {

		if (view == mCommentsView) {
			showComments();
		} else if (view == mSharesView) {
			shareWithFacebook();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		createAd();
		refreshAd();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_articles_pager);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		AnalyticsManager.flurryOnStartSession(this);

		mArticleId = getIntent().getStringExtra("article_id");
		mRequestQueue = DorvimexApp.getRequestQueue();
		mViewPager = findViewById(R.id.articles_view_pager);
		// Keeps two pages on each side of the current one alive.
		mViewPager.setOffscreenPageLimit(2);
		mPagerAdapter = new FavoritesPagerAdapter(this, null);
		mViewPager.addOnPageChangeListener(this);
		mViewPager.setAdapter(mPagerAdapter);
		createAd();
		refreshAd();
		// The interstitial is requested here and later shown on page changes once
		// mCanShowInterstitial is true.
		AdManager.loadInterstitialRequest(this);

		// check Whatsapp is installed
		PackageManager packageManager = getPackageManager();
		// Scans every installed application for the messaging package name; a match makes its
		// share item visible.
		List<ApplicationInfo> applications_list = packageManager
				.getInstalledApplications(0);

		for (ApplicationInfo app : applications_list) {
			if (app.packageName.equals("com.whatsapp")) {
				mShowWhatsApp = true;
				break;
			}
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CursorLoader(this,
				Favorites.CONTENT_URI, null, null, null, "saved DESC");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_favorites_pager, menu);

		View comActionMenu = MenuItemCompat.getActionView(menu
				.findItem(R.id.com_actions));
		mCommentsView = comActionMenu.findViewById(R.id.comments_button);
		mSharesView = comActionMenu.findViewById(R.id.shares_button);
		mWhatsAppMenu = menu.findItem(R.id.action_whatsapp_share);
		mCommentsView.setOnLongClickListener(menuOLongClickListener);
		mSharesView.setOnLongClickListener(menuOLongClickListener);

		mCommentsView.setOnClickListener(this);
		mSharesView.setOnClickListener(this);

		if (mShowWhatsApp) {
			mWhatsAppMenu.setVisible(true);
		}

		// The loader starts only after the comment and share views are found, because
		// onPageSelected and updateCurrentArticle use them.
		getSupportLoaderManager().initLoader(15,
				null, this);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Swapped first so the adapter's getters read this cursor when the posted runnable calls
		// updateCurrentArticle.
		mPagerAdapter.swapCursor(cursor);
		if (cursor != null) {
			cursor.setNotificationUri(getContentResolver(),
					Favorites.CONTENT_URI);
		}
		if (!mInitArticleSet) {
			mInitArticleSet = true;
			// If no row matches, the pager stays on its first page and interstitials stay off. The
			// current article is then set only when a page is selected.
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);

				// column 1 holds the article id
				if (cursor.getString(1).equalsIgnoreCase(
						mArticleId)) {
					final int finalArticleIndex = i;
					// Posted so the jump runs after the pager has taken in the new adapter data.
					// If setCurrentItem does not change the page, onPageSelected is not called,
					// which is why updateCurrentArticle is also called directly.
					mViewPager.post(new Runnable() {

						@Override
						public void run() {
							mViewPager.setCurrentItem(finalArticleIndex, false);
							updateCurrentArticle(finalArticleIndex);
							mCanShowInterstitial = true;
						}
					});

					break;
				}
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mPagerAdapter.swapCursor(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == android.R.id.home) {
			Intent intent = new Intent();
			intent.putExtra("article_id", mCurrentArticleId);
			setResult(RESULT_OK, intent);
			finish();
			return true;
		}

		if (id == R.id.action_whatsapp_share) {
			try {
				AnalyticsManager.sendEvent(
						"social_action",
						"whatsapp_share",
						String.valueOf(mCurrentArticleId));

				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, mCurrentArticleTitle
						+ " " + mCurrentArticleUrl);

				// getPackageInfo throws NameNotFoundException when the package is absent. In that
				// case startActivity is skipped, and the item still counts as handled.
				PackageManager pm = this.getPackageManager();
				pm.getPackageInfo("com.whatsapp",
						PackageManager.GET_META_DATA);

				sendIntent.setPackage("com.whatsapp");
				startActivity(sendIntent);

			} catch (PackageManager.NameNotFoundException e) {
			}
			return true;
		}

		if (item.getItemId() == R.id.action_other_share) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, mCurrentArticleUrl);
			sharingIntent.setType("text/plain");
			try {
				startActivity(Intent.createChooser(sharingIntent,
						(getString(R.string.share_link_title))));
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(this, getString(R.string.no_app_intent),
						Toast.LENGTH_SHORT).show();

			}
		}

		if (item.getItemId() == R.id.change_text_size) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout fontAdjustmentDialogLayout = (LinearLayout) inflater
					.inflate(R.layout.font_size_dialog, null);

			TextView textView = fontAdjustmentDialogLayout
					.findViewById(R.id.adjust_font_text_view);
			SeekBar seekBar = fontAdjustmentDialogLayout
					.findViewById(R.id.adjust_font_seek_bar);
			// The seek bar starts at the saved size. Each change is saved and applied to the pager
			// adapter at once, so the dialog needs no confirm button.
			seekBar.setProgress(WebViewUtils.getFontSize(this));
			seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {

					WebViewUtils.saveFontSize(FavoritesPagerActivity.this,
							progress);

					mPagerAdapter.setFontSize(progress);
				}
			});

			builder.setView(fontAdjustmentDialogLayout);
			AlertDialog alert = builder.create();

			alert.setCanceledOnTouchOutside(true);
			alert.show();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {

		// Once enabled, an interstitial is requested to show on every page selection.
		if (mCanShowInterstitial) {
			AdManager.showInterstitialAd(this);
		}

		// The comment button follows each article's own show flag, while the share views are
		// always shown.
		mCommentsView
				.setVisibility(mPagerAdapter.getShowComment(position) ? View.VISIBLE
						: View.GONE);
		mSharesView.setVisibility(View.VISIBLE);
		mWhatsAppMenu.setVisible(mShowWhatsApp);

		AnalyticsManager.sendScreenView("Favorite Pager");
		updateCurrentArticle(position);

		// Swipe analytics run only after the initial jump, so arriving at the opening article is
		// not logged as a swipe.
		if (this.mCanShowInterstitial) {
			AnalyticsManager
					.sendEvent("Favorite Pager",
							"swipe_to_article",
							String.valueOf(mCurrentArticleId));

			AnalyticsManager.firebaseSelectContent(String.valueOf(mCurrentArticleId),mCurrentArticleTitle,"swipe_to_favorite_article");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (adView != null) {
			adView.pause();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		AnalyticsManager.flurryOnEndSession(this);
	}

	public void showComments() {

		// A count of 0 opens the add-comment screen, and any other count opens the comments list.
		// Both receive the int id and the url.
		if (mCurrentCommentCount == 0) {
			Intent intent = new Intent(this, AddCommentActivity.class);
			intent.putExtra("article_id", mCurrentArticleId);
			intent.putExtra("article_url", mCurrentArticleUrl);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, CommentsActivity.class);
			intent.putExtra("article_id", mCurrentArticleId);
			intent.putExtra("article_url", mCurrentArticleUrl);
			startActivity(intent);
		}
	}

	private void refreshAd() {
		adView.loadAd();
	}

	private void shareWithFacebook() {
		// No article is current until the requested one is found, so there is nothing to share.
		if (mCurrentArticleUrl == null) {
			return;
		}
		AnalyticsManager.sendEvent("social_action",
				"fb_share",
				String.valueOf(mCurrentArticleId));

		ShareLinkContent content = new ShareLinkContent.Builder()
				.setContentUrl(Uri.parse(mCurrentArticleUrl)).build();
		ShareDialog.show(this, content);
	}

	private void showAd() {
		adView.setVisibility(View.VISIBLE);
	}

	private void createAd() {

		// The banner is appended to main_layout, and any earlier banner is removed and destroyed
		// first.
		LinearLayout layout = findViewById(R.id.main_layout);
		if (adView != null) {
			layout.removeView(adView.getView());
			adView.destroy();
		}
		adView = AdManager.createView(this, AdManager.getAdaptiveBannerAdSize(this, layout));
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				showAd();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				super.onAdFailedToLoad(error);
				Log.d("ad_debug", "Ad Failed To Load, error code : " + error.getCode());

			}
		});
		layout.addView(adView.getView());

	}

	/**
	 * Copies the row's values at index from the adapter into the current-article fields. The
	 * comment button is only updated and shown here; hiding it when the flag is false is left to
	 * onPageSelected.
	 */
	private void updateCurrentArticle(int index) {
		mCurrentArticleId = mPagerAdapter.getArticleId(index);
		mCurrentArticleTitle = mPagerAdapter.getArticleTitle(index);
		mCurrentCommentCount = mPagerAdapter.getCommentsCount(index);
		mCurrentArticleUrl = mPagerAdapter.getArticleUrl(index);

		boolean showCommentButton = mPagerAdapter.getShowComment(index);

		if (showCommentButton) {

			if (mCommentsView != null) {
				ImageView commentButton = mCommentsView
						.findViewById(R.id.comments);
				TextView commentsCountText = mCommentsView
						.findViewById(R.id.comments_count);

				// For example, a count of 0 shows the add icon and hides the number, while a count
				// of 5 shows the comments icon with "5".
				if (mCurrentCommentCount == 0) {
					commentButton.setImageResource(R.drawable.ic_action_add_comment);
					commentsCountText.setVisibility(View.INVISIBLE);
				} else {
					commentButton
							.setImageResource(R.drawable.ic_action_show_comments);
					commentsCountText
							.setText(String.valueOf(mCurrentCommentCount));
					commentsCountText.setVisibility(View.VISIBLE);
				}

				mCommentsView.setVisibility(View.VISIBLE);
			}
		}
	}
}
