/*
 * Shows the saved favorites in a grid, filled by a cursor loader over the favorites URI and
 * ordered by the saved column, newest first. Tapping an item opens the pager for result under
 * request code 15. The article id the pager returns is held in mSelectionArticleId, and
 * updatePosition scrolls the grid to it, either at once or after the next cursor load. Deleting
 * one favorite or all of them goes through the content resolver and notifies the favorites URI.
 * Each loaded cursor watches that URI, so the loader reloads and the grid and empty view follow. A
 * banner ad is built into the content container on create and on every configuration change, and
 * it follows pause, resume and destroy.
 */
package com.dorvimex.android.ui.article;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.adapter.FavoritesAdapter;
import com.dorvimex.android.model.Article;
import com.dorvimex.android.provider.DorvimexContract.Articles;
import com.dorvimex.android.provider.DorvimexContract.Favorites;
import com.dorvimex.android.ui.BaseActivity;
import com.dorvimex.android.util.AdManager;
import com.dorvimex.android.util.AdViewWrapper;
import com.dorvimex.android.util.AnalyticsManager;
import com.dorvimex.android.util.HttpUtil;

import java.io.InputStream;

public class FavoritesActivity extends BaseActivity implements
		LoaderManager.LoaderCallbacks<Cursor> {

	private FavoritesAdapter mArticlesAdapter;
	private GridView mArticlesGridView;
	private View mEmptyContainer;
	private View mContentContainer;
	private MenuItem mDeleteAllMenu;
	private RequestQueue mRequestQueue;
	/**
	 * Id of the article to scroll to; 0 means nothing is pending. It is set from the pager's
	 * result and cleared by updatePosition once the article is found.
	 */
	private int mSelectionArticleId = 0;
	private AdViewWrapper adView;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The pager returns its current article as an int extra, and 0 is treated as no article.
		if (requestCode == 15
				&& RESULT_OK == resultCode && data.hasExtra("article_id")
				&& data.getIntExtra("article_id", 0) != 0) {

			mSelectionArticleId = data.getIntExtra("article_id", 0);
			// If the article is not in the adapter's current cursor, the id stays pending and is
			// looked up again when the next cursor loads.
			updatePosition();

		}

		// The interstitial is shown after coming back from request 15 or 20, whatever the result
		// code.
		if (requestCode == 15
				| requestCode == 20) {
			AdManager.showInterstitialAd(this);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The banner is rebuilt so its adaptive size is measured again against the content
		// container in the new configuration.
		createAd();
		refreshAd();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorites);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setTitle("المقالات المفضلة");

		mContentContainer = findViewById(R.id.content_container);
		mEmptyContainer = findViewById(R.id.empty_container);

		mArticlesGridView = findViewById(R.id.article_list);
		mArticlesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Article article = mArticlesAdapter.getArticle(position);
				showArticle(article.getId(), article.getTitle());
			}
		});

		// The adapter starts without a cursor; onLoadFinished supplies one.
		mArticlesAdapter = new FavoritesAdapter(this, null);
		mArticlesGridView.setAdapter(mArticlesAdapter);

		mRequestQueue = DorvimexApp.getRequestQueue();
		// Image requests of GlideUrl type are fetched through the shared HTTP client from
		// HttpUtil.
		Glide.get(this).register(
				GlideUrl.class,
				InputStream.class,
				new OkHttpUrlLoader.Factory(HttpUtil.getClient()));



		AnalyticsManager.sendScreenView("Favorites");
		createAd();
		refreshAd();

	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The projection fixes the columns the favorites adapter reads; "saved DESC" puts the most
		// recently saved favorite first.
		String[] projection = { "_id", "article_id",
				"title", "image", "category_id",
				"category_name", "url",
				"comments_count", "created",
				"show_comment", "body", "author",
				"mobile_url", "show_ad" };

		return new CursorLoader(this,
				Favorites.CONTENT_URI, projection, null, null,
				"saved DESC");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.favorites, menu);
		mDeleteAllMenu = menu.findItem(R.id.action_delete_all);
		// The loader starts here rather than in onCreate because showContent and showEmpty use
		// mDeleteAllMenu, which exists only after the menu is inflated.
		getSupportLoaderManager().initLoader(15,
				null, this);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView!=null){
			adView.destroy();
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		if (data != null) {
			// Makes the cursor watch the favorites URI, so the notifyChange calls after a delete
			// trigger a reload.
			data.setNotificationUri(getContentResolver(),
					Favorites.CONTENT_URI);

			if (data.getCount() > 0) {
				showContent();
			} else {
				showEmpty();
			}

		} else {
			showEmpty();
		}

		// The cursor is swapped in before updatePosition so that the search runs over the new
		// rows.
		mArticlesAdapter.swapCursor(data);
		// A pager result that came before this load is applied now.
		updatePosition();

		if (data != null) {
			Log.d("DORVIMEX_APP", "Loader Finished");
		} else {
			Log.d("DORVIMEX_APP", "cursor empty");
		}

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mArticlesAdapter.swapCursor(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}

		if (item.getItemId() == R.id.action_delete_all) {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("هل أنت متأكد من حذف جميع المقالات المفضلة");
			builder.setPositiveButton("نعم",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// A null selection deletes every favorite row. The following
							// notifyChange reloads the loader, which then shows the empty view and
							// hides the delete-all item.
							FavoritesActivity.this.getContentResolver().delete(
									Favorites.CONTENT_URI, null, null);
							FavoritesActivity.this.getContentResolver()
									.notifyChange(Favorites.CONTENT_URI, null);
							dialog.cancel();

							AnalyticsManager
									.sendEvent("Favorites",
											"remove_all_articles",
											null);
						}
					});
			builder.setNegativeButton("لا",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// User cancelled the dialog
							dialog.cancel();
						}
					});

			// Create and show the dialog
			builder.show();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Receives a view inside a grid item and maps it to its row with getPositionForView. If the
	 * view is not in the grid, the result is INVALID_POSITION and nothing happens. Besides
	 * deleting the favorite row, it clears is_favorite on the matching row of the articles table
	 * so both tables agree.
	 */
	public void deleteArticle(View view) {
		int position = mArticlesGridView.getPositionForView(view);
		if (position != GridView.INVALID_POSITION) {
			int articleId = mArticlesAdapter.getArticleId(position);
			this.getContentResolver().delete(Favorites.CONTENT_URI,
					"article_id" + " = " + articleId, null);
			this.getContentResolver().notifyChange(Favorites.CONTENT_URI, null);

			// ----- Change is_favorite field
			ContentValues values = new ContentValues();
			values.put("is_favorite", 0);
			this.getContentResolver().update(Articles.CONTENT_URI, values,
					"article_id" + " = " + articleId, null);

			AnalyticsManager
					.sendEvent("Favorites",
							"remove_article",
							String.valueOf(articleId));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if(adView!=null){
			adView.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(adView!=null){
			adView.resume();
		}
	}

	private void showContent() {
		mContentContainer.setVisibility(View.VISIBLE);
		mEmptyContainer.setVisibility(View.GONE);
		// Needs onCreateOptionsMenu to have run, since mDeleteAllMenu is set there.
		mDeleteAllMenu.setVisible(true);
	}

	private void showEmpty() {
		mContentContainer.setVisibility(View.GONE);
		mEmptyContainer.setVisibility(View.VISIBLE);
		mDeleteAllMenu.setVisible(false);
	}

	public void showArticle(int articleId, String articleTitle) {
		AnalyticsManager.sendEvent("Favorites",
				"select_article",
				String.valueOf(articleId));

		AnalyticsManager.firebaseSelectContent(String.valueOf(articleId),articleTitle,"favorite_article");
		Intent intent = new Intent(this, FavoritesPagerActivity.class);
		// The id is sent as a string; the pager compares it with the article id column of its own
		// cursor.
		intent.putExtra("article_id", String.valueOf(articleId));
		startActivityForResult(intent,
				15);
	}

	/**
	 * Scans the adapter's rows for the pending id. For example, id 42 found at position 3 posts
	 * setSelection(3) and clears the pending id. If the id is not found, it stays pending for the
	 * next load. The selection is posted so that it runs after the grid has taken in the new data.
	 */
	private void updatePosition() {
		if (mSelectionArticleId != 0) {

			for (int i = 0; i < mArticlesAdapter.getCount(); i++) {
				if (mArticlesAdapter.getArticleId(i) == mSelectionArticleId) {
					final int position = i;

					mArticlesGridView.post(new Runnable() {
						public void run() {
							mArticlesGridView.setSelection(position);
						}
					});

					mSelectionArticleId = 0;
					break;
				}
			}
		}
	}

	private void refreshAd() {
		// Needs createAd to have run first, because adView is null until then.
		adView.loadAd();
	}

	private void showAd()
	{
		adView.setVisibility(View.VISIBLE);
	}

	private void createAd() {
		// The banner is appended to content_container. Any earlier banner view is removed and
		// destroyed first so rebuilds do not stack banners.
		LinearLayout layout = findViewById(R.id.content_container);
		if (adView !=null){
			layout.removeView(adView.getView());
			adView.destroy();
		}

		// The adaptive banner size is computed from the content container layout.
		adView = AdManager.createView(this,AdManager.getAdaptiveBannerAdSize(this,layout));
		// Starts hidden, and shows once an ad has loaded.
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				super.onAdFailedToLoad(error);
				Log.d("ad_debug", "Ad Failed To Load, error code : " + error.getCode());
			}

			@Override
			public void onAdLoaded() {
				showAd();
			}
		});
		layout.addView(adView.getView());
	}
}
