/*
 * Holds the app's remote configuration: server base URLs, ad placement settings, a football
 * notification dialog's text, a drawer menu with its categories, and splash images. The JSON
 * constructor builds the full state from a JSON object, and saveToPreferences writes that state
 * into the "config" SharedPreferences under the same keys the Context constructor reads back, with
 * its defaults filling any key that was never saved. The menu and categories go through the Gson
 * from getGson in both directions. Splash images go through ObjectSerializer, and the static
 * getRandomImage reads them back without building a Config.
 */
package com.dorvimex.android.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorvimex.android.drawer.DrawerAdapter;
import com.dorvimex.android.util.ObjectSerializer;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Config {
	private String mDrawerAdImage, mDrawerAdActionUrl;
	private int mDrawerAdImageHeight;
	private String mApiBaseUrl, mFeedBaseUrl, mShareBaseUrl, mMobileShareBaseUrl, mImageBaseUrl,mActionBaseUrl, mActionHost, mActionOrigin;
	private int mInterstitialShowCount, mInterstitialRequestCount, mInterstitialTimeBetween, mInterstitialStartTime, mInterstitialSessionLength;
	private Boolean mInterstitialActive, mShowListAds, mShowInArticleAds;
	private String mListAdType, mListAdUnit, mListAdSize;
	private String mInArticleAdType, mInArticleAdUnit, mInArticleAdSize;
	private String mBannerAdType, mBannerAdUnit, mBannerAdSize, mBannerAdSizes;
	private int mFootballNotificationDialogVersion;
	private String mFootballNotificationDialogCategory, mFootballNotificationDialogTitle, mFootballNotificationDialogBody;
	private String mInterstitialAdUnit, mMenuBannerAdUnit;
	/**
	 * Drawer entries in display order; stays null when the JSON has no "menu" or the preferences
	 * lack the "menu" key.
	 */
	private ArrayList<DrawerAdapter.DrawerItem> mMenu;
	/**
	 * Every category found in the menu, including those with show false that get no drawer entry.
	 */
	private ArrayList<Category> mCategories;

	/**
	 * Only the JSON constructor fills this, and only when "splash_images" is present; otherwise it
	 * stays null.
	 */
	private ArrayList<SplashImage> images;

	/**
	 * Whitelist for "action" menu entries: an entry whose "value" is not in this array is dropped
	 * while the menu is parsed.
	 */
	private String[] mAvailableMenuActions = {"favorites", "prayer_time", "weather", "jobs", "trains", "settings", "contact_us", "fb_page", "instagram_page", "twitter_page", "youtube_page"};

    /**
     * Restores a saved configuration from the private "config" preferences; each key that was
     * never written falls back to the literal default given beside it.
     */
    public Config(Context context) {
    	SharedPreferences pref = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    	mDrawerAdImage = pref.getString("drawer_ad_image", null);
        mDrawerAdImageHeight = pref.getInt("drawer_ad_image_height", 0);
    	mDrawerAdActionUrl = pref.getString("drawer_ad_action_url", null);
    	mApiBaseUrl = pref.getString("api_base_url", "https://iphone.portal.example/");
    	mFeedBaseUrl = pref.getString("feed_base_url", "https://www.portal.example/");
        mShareBaseUrl = pref.getString("share_base_url", "https://www.portal.example/");
        mMobileShareBaseUrl = pref.getString("mobile_share_base_url", "https://www.portal.example/");
    	mImageBaseUrl = pref.getString("image_base_url", "https://i1.portal.example/");
    	mActionBaseUrl = pref.getString("action_base_url", "https://www.portal.example/");
        mActionHost = pref.getString("action_host", "www.portal.example");
        mActionOrigin = pref.getString("action_origin", "https://www.portal.example");
		// With no saved values, interstitials are off, shown and requested once, with 60 between,
		// 60 to start and a session length of 360, in whatever unit the consumers use.
		mInterstitialActive = pref.getBoolean("interstitial_active", false);
        mInterstitialShowCount = pref.getInt("interstitial_show_count", 1);
		mInterstitialRequestCount = pref.getInt("interstitial_request_count", 1);
		mInterstitialTimeBetween = pref.getInt("interstitial_time_between", 60);
		mInterstitialStartTime = pref.getInt("interstitial_start_time", 60);
		mInterstitialSessionLength = pref.getInt("interstitial_session_length", 360);
		mShowListAds = pref.getBoolean("show_list_ads", false);
		mListAdType = pref.getString("list_ad_type", "banner");
		mListAdUnit = pref.getString("list_ad_unit", "YOUR_ADMOB_AD_UNIT_ID");
		mListAdSize = pref.getString("list_ad_size", "MEDIUM_RECTANGLE");
		mShowInArticleAds = pref.getBoolean("show_in_article_ads", false);
		mInArticleAdType = pref.getString("in_article_ad_type", "banner");
		mInArticleAdUnit = pref.getString("in_article_ad_unit", "YOUR_ADMOB_AD_UNIT_ID");
		mInArticleAdSize = pref.getString("in_article_ad_size", "MEDIUM_RECTANGLE");
		mBannerAdType = pref.getString("banner_ad_type", "dfp");
		mBannerAdUnit = pref.getString("banner_ad_unit", "YOUR_BANNER_AD_UNIT_ID");
		mBannerAdSize = pref.getString("banner_ad_size", "SMART_BANNER");
		mBannerAdSizes = pref.getString("banner_ad_sizes", "SMART_BANNER");
		mFootballNotificationDialogVersion = pref.getInt("football_notif_dialog_version", 1);
		mFootballNotificationDialogCategory = pref.getString("football_notif_dialog_category", null);
		mFootballNotificationDialogTitle = pref.getString("football_notif_dialog_title", null);
		mFootballNotificationDialogBody = pref.getString("football_notif_dialog_body", null);
		mInterstitialAdUnit = pref.getString("interstitial_ad_unit", "YOUR_INTERSTITIAL_AD_UNIT_ID");
		mMenuBannerAdUnit = pref.getString("menu_banner_ad_unit", "YOUR_MENU_BANNER_AD_UNIT_ID");
    	Gson gson = getGson();
		// The contains check leaves the list null when nothing was saved, so the "{}" fallback is
		// never parsed.
		if (pref.contains("menu")) {
			// Parsed with the Gson from getGson, which registers DrawerItemAdapter for DrawerItem,
			// the element type of this list.
			mMenu = gson.fromJson(pref.getString("menu", "{}"), new TypeToken<List<DrawerAdapter.DrawerItem>>(){}.getType());
		}
		if (pref.contains("categories")) {
			mCategories = gson.fromJson(pref.getString("categories", "{}"), new TypeToken<List<Category>>(){}.getType());
		}

		new DrawerAdapter.DrawerItem();
    }

    /**
     * Builds the configuration from JSON. The drawer and URL keys are optional and checked with
     * isNull, but the getBoolean/getInt/getString calls from the interstitial block on throw
     * JSONException when their key is missing, which aborts construction.
     */
    public Config(JSONObject json) throws JSONException {
    	if (!json.isNull("splash_images")) {
			images = new ArrayList<>();
			 // This local array shadows the images field, so the loop adds through this.images.
			 JSONArray images = json.getJSONArray("splash_images");
			for(int i = 0; i < images.length(); i++) {
				JSONObject object = images.getJSONObject(i);
                String url = object.getString("url");
				String position = object.getString("position");
				String name = url.substring(url.lastIndexOf('/') + 1);
				this.images.add(new SplashImage(url, position, name));
			}
		}
        // These drawer ad fields must be set before the menu loop below, because the "ad_image"
        // case reads them.
        mDrawerAdImage = json.isNull("drawer_ad_image") ? null : json.getString("drawer_ad_image");
        mDrawerAdImageHeight = json.isNull("drawer_ad_image_height") ? 0 : json.getInt("drawer_ad_image_height");
		mDrawerAdActionUrl = json.isNull("drawer_ad_action_url") ? null : json.getString("drawer_ad_action_url");
		// Each optional URL key falls back to a fixed default when missing or JSON null.
		mApiBaseUrl = json.isNull("api_base_url") ? "https://iphone.portal.example/" : json.getString("api_base_url");
		mFeedBaseUrl = json.isNull("feed_base_url") ? "https://www.portal.example/" : json.getString("feed_base_url");
        mShareBaseUrl = json.isNull("share_base_url") ? "https://www.portal.example/" : json.getString("share_base_url");
        mMobileShareBaseUrl = json.isNull("mobile_share_base_url") ? "https://www.portal.example/" : json.getString("mobile_share_base_url");
		mImageBaseUrl = json.isNull("image_base_url") ? "http://i1.portal.example/" : json.getString("image_base_url");
		mActionBaseUrl = json.isNull("action_base_url") ? "https://www.portal.example/" : json.getString("action_base_url");
        mActionHost = json.isNull("action_host") ? "www.portal.example" : json.getString("action_host");
        mActionOrigin = json.isNull("action_origin") ? "https://www.portal.example" : json.getString("action_origin");
		// From here on the keys are required; a missing one throws JSONException.
		mInterstitialActive = json.getBoolean("interstitial_active");
        mInterstitialShowCount = json.getInt("interstitial_show_count");
		mInterstitialRequestCount = json.getInt("interstitial_request_count");
		mInterstitialTimeBetween = json.getInt("interstitial_time_between");
		mInterstitialStartTime = json.getInt("interstitial_start_time");
		mInterstitialSessionLength = json.getInt("interstitial_session_length");
		mShowListAds = json.getBoolean("show_list_ads");
		mListAdType = json.getString("list_ad_type");
		mListAdUnit = json.getString("list_ad_unit");
		mListAdSize = json.getString("list_ad_size");
		mShowInArticleAds = json.getBoolean("show_in_article_ads");
		mInArticleAdType = json.getString("in_article_ad_type");
		mInArticleAdUnit = json.getString("in_article_ad_unit");
		mInArticleAdSize = json.getString("in_article_ad_size");
		mBannerAdType = json.getString("banner_ad_type");
		mBannerAdUnit = json.getString("banner_ad_unit");
		mBannerAdSize = json.getString("banner_ad_size");
		mBannerAdSizes = json.getString("banner_ad_sizes");
		mFootballNotificationDialogVersion = json.getInt("football_notif_dialog_version");
		mFootballNotificationDialogCategory = json.getString("football_notif_dialog_category");
		mFootballNotificationDialogTitle = json.getString("football_notif_dialog_title");
		mFootballNotificationDialogBody = json.getString("football_notif_dialog_body");
		mInterstitialAdUnit = json.getString("interstitial_ad_unit");
		mMenuBannerAdUnit = json.getString("menu_banner_ad_unit");
		// One pass over "menu" fills both mMenu and mCategories; when "menu" is absent or null,
		// both stay null.
		if (!json.isNull("menu")) {
			mMenu = new ArrayList<DrawerAdapter.DrawerItem>();
			mCategories = new ArrayList<>();
			List<String> availableActions = Arrays.asList(mAvailableMenuActions);
			JSONArray menuJson = json.getJSONArray("menu");
			for (int i = 0; i < menuJson.length(); i++) {
				JSONObject menuObject = menuJson.getJSONObject(i);
				
				// "type" selects the drawer item to build; unrecognised types reach the default
				// branch and add nothing.
				String type = menuObject.getString("type");
				switch (type) {
					case "category":
						final Category category;
						// Two category shapes. With "sort", the image name, URL params and URL
						// name may be null. Without it, those three must be present strings,
						// because getString throws otherwise.
						if (menuObject.has("sort")) {
							category = new Category(
								menuObject.getInt("category_id"),
								menuObject.getString("name"),
								menuObject.getString("color"),
								menuObject.isNull("android_image_name") ? null : menuObject.getString("android_image_name"),
								menuObject.isNull("url_params") ? null : menuObject.getString("url_params"),
								menuObject.isNull("url_name") ? null : menuObject.getString("url_name"),
								menuObject.getString("sort"),
								menuObject.has("show") ? menuObject.getBoolean("show") : true,
								menuObject.isNull("image_url") ? null : menuObject.getString("image_url"),
								menuObject.has("is_video") ? menuObject.getBoolean("is_video") : false,
								menuObject.has("show_image") ? menuObject.getBoolean("show_image") : true,
								menuObject.has("show_author") ? menuObject.getBoolean("show_author") : true,
								menuObject.has("text_color") ? menuObject.getString("text_color") : null
							);
						} else {
							// This Category constructor takes no sort value.
							category = new Category(
								menuObject.getInt("category_id"),
								menuObject.getString("name"),
								menuObject.getString("color"),
								menuObject.getString("android_image_name"),
								menuObject.getString("url_params").equals("search_cid=107,110") ? "search_cid=92" : menuObject.getString("url_params"),
								menuObject.getString("url_name"),
								menuObject.has("show") ? menuObject.getBoolean("show") : true,
								menuObject.isNull("image_url") ? null : menuObject.getString("image_url"),
								menuObject.has("is_video") ? menuObject.getBoolean("is_video") : false,
								menuObject.has("show_image") ? menuObject.getBoolean("show_image") : true,
								menuObject.has("show_author") ? menuObject.getBoolean("show_author") : true,
								menuObject.has("text_color") ? menuObject.getString("text_color") : null
							);
						}
						// The category is always recorded, but only categories whose show() is
						// true, which is the default when "show" is absent, get a drawer entry.
						mCategories.add(category);
						if (category.show())
							mMenu.add(new DrawerAdapter.DrawerCategoryItem(category));
						break;
					case "football_season_2":
						// A football season entry; "news_params" and "video_news_params" are
						// optional and become null when absent.
						mMenu.add(new DrawerAdapter.DrawerFootballSeasonItem(
							menuObject.getString("season_id"),
							menuObject.getString("season_name"),
							menuObject.getString("icon_url"),
							menuObject.has("news_params") ? menuObject.getString("news_params") : null,
							menuObject.has("video_news_params") ? menuObject.getString("video_news_params") : null
						));
						break;
					case "header":
						mMenu.add(new DrawerAdapter.DrawerHeaderItem(menuObject.getString("name")));
						break;
					case "separator":
						mMenu.add(new DrawerAdapter.DrawerSeparatorItem());
						break;
					case "ad_item":
						mMenu.add(new DrawerAdapter.DrawerAdItem());
						break;
					case "ad_image":
						// Added only when a drawer ad image was configured, using its height and
						// action URL; otherwise the entry is skipped.
						if (null != mDrawerAdImage) mMenu.add(new DrawerAdapter.DrawerAdImageItem(mDrawerAdImage, mDrawerAdImageHeight, mDrawerAdActionUrl));
						break;
					case "action":
						// Dropped unless "value" is one of mAvailableMenuActions, e.g. "weather"
						// is kept and any unlisted value is discarded.
						if (availableActions.contains(menuObject.getString("value"))) mMenu.add(new DrawerAdapter.DrawerActionItem(menuObject.getString("value"), menuObject.getString("name"), menuObject.getString("android_image_name")));
						break;
					case "url":
						// A link entry; its image name and image URL may be null.
						mMenu.add(new DrawerAdapter.DrawerUrlItem(menuObject.getString("url"), menuObject.getString("name"), menuObject.getString("color"), menuObject.isNull("android_image_name") ? null : menuObject.getString("android_image_name"), menuObject.isNull("image_url") ? null : menuObject.getString("image_url")));
						break;
					default:
						break;
				}
			}
		}
    }
    
    /**
     * The same builder serves the Context constructor's reads and saveToPreferences's writes, so
     * both use DrawerItemAdapter for DrawerItem values.
     */
    private Gson getGson() {
    	GsonBuilder builder = new GsonBuilder();
    	builder.registerTypeAdapter(DrawerAdapter.DrawerItem.class, new DrawerAdapter.DrawerItemAdapter());
        return builder.create();
    }
    
    /**
     * Picks one stored splash image at random. It returns null when the key is missing, the list
     * is empty, or deserialization throws, since any exception is caught and printed.
     */
    public static SplashImage getRandomImage(Context context) {
		SharedPreferences pref = context.getSharedPreferences("config", Context.MODE_PRIVATE);

		ArrayList<SplashImage> images = null;

		try {
			images = (ArrayList<SplashImage>) ObjectSerializer.deserialize(pref.getString("splash_images", null));
			if (images != null && images.size() > 0 ) {
				// Math.random() is in [0,1), so after truncation the index lies between 0 and
				// size−1; e.g. with 3 images, 0.7 × 3 = 2.1 gives index 2.
				int index = (int) (Math.random() * images.size());
				return images.get(index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

    	return null;
    }
    
    /**
     * Callback with a single notification method, configUpdated().
     */
    public static interface OnConfigUpdate {
    	public void configUpdated();
    }
    
    public String getDrawerAdImage() {
    	return mDrawerAdImage;
    }

    public int getDrawerAdImageHeight() {
        return mDrawerAdImageHeight;
    }
    
    public String getDrawerAdActionUrl() {
    	return mDrawerAdActionUrl;
    }

	/**
	 * Returns the field itself, null when this instance came from preferences.
	 */
	public ArrayList<SplashImage> getImages() {
		return images;
	}

    public String getApiBaseUrl() {
    	return mApiBaseUrl;
    }
    
    public String getFeedBaseUrl() {
    	return mFeedBaseUrl;
    }
    
    public String getShareBaseUrl() {
        return mShareBaseUrl;
    }

	public String getMobileShareBaseUrl() {
		return mMobileShareBaseUrl;
	}

    public String getImageBaseUrl() {
    	return mImageBaseUrl;
    }
    
    public String getActionBaseUrl() {
    	return mActionBaseUrl;
    }

    public String getActionHost() {
        return mActionHost;
    }

    public String getActionOrigin() {
        return mActionOrigin;
    }
    
    /**
     * Returns a boxed Boolean.
     */
    public Boolean isInterstitialActive() {
    	return mInterstitialActive;
    }
    
    public int getInterstitialShowCount() {
    	return mInterstitialShowCount;
    }
    
    public int getInterstitialRequestCount() {
    	return mInterstitialRequestCount;
    }
    
    public int getInterstitialTimeBetween() {
    	return mInterstitialTimeBetween;
    }
    
    public int getInterstitialStartTime() {
    	return mInterstitialStartTime;
    }
    
    public int getInterstitialSessionLength() {
    	return mInterstitialSessionLength;
    }
    
    public Boolean getShowListAds() {
    	return mShowListAds;
    }
    
    public String getListAdType() {
    	return mListAdType;
    }
    
    public String getListAdUnit() {
    	return mListAdUnit;
    }
    
    public String getListAdSize() {
    	return mListAdSize;
    }
    
    public Boolean getShowInArticleAds() {
    	return mShowInArticleAds;
    }
    
    public String getInArticleAdType() {
    	return mInArticleAdType;
    }
    
    public String getInArticleAdUnit() {
    	return mInArticleAdUnit;
    }
    
    public String getInArticleAdSize() {
    	return mInArticleAdSize;
    }
    
    public String getBannerAdType() {
    	return mBannerAdType;
    }
    
    public String getBannerAdUnit() {
    	return mBannerAdUnit;
    }
    
    public String getBannerAdSize() {
    	return mBannerAdSize;
    }
    
    public String getBannerAdSizes() {
    	return mBannerAdSizes;
    }
    
    public int getFootballNotificationDialogVersion() {
    	return mFootballNotificationDialogVersion;
    }
    
    public String getFootballNotificationDialogCategory() {
    	return mFootballNotificationDialogCategory;
    }
    
    public String getFootballNotificationDialogTitle() {
    	return mFootballNotificationDialogTitle;
    }
    
    public String getFootballNotificationDialogBody() {
    	return mFootballNotificationDialogBody;
    }
    
    public String getInterstitialAdUnit() {
    	return mInterstitialAdUnit;
    }
    
    public String getMenuBannerAdUnit() {
    	return mMenuBannerAdUnit;
    }
    
    /**
     * Returns the internal list, not a copy, so changes made by callers show up in this Config and
     * in the next saveToPreferences.
     */
    public ArrayList<DrawerAdapter.DrawerItem> getMenu() {
    	return mMenu;
    }
    
    public ArrayList<Category> getCategories() {
    	return mCategories;
    }

	/**
	 * Persists this configuration. It first deletes stored splash image files that the new list no
	 * longer names, then stages every field in one editor and applies them together.
	 */
	public void saveToPreferences(Context context) {
		String splashImagesPrefs = "splash_images";
		SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);

		// Delete stored splash image files that are no longer in the new list
		if (preferences.getString(splashImagesPrefs, null) != null) {
			try {
				// Compares by name only, so an old image is kept when any new image has the same
				// file name, even if its URL differs.
				ArrayList<SplashImage> oldImages = (ArrayList<SplashImage>) ObjectSerializer.deserialize(preferences.getString(splashImagesPrefs, null));
				for (SplashImage oldImage : oldImages) {
					boolean exist = false;
					for (SplashImage image : images) {
						if (image.getName().equals(oldImage.getName())) {
							exist = true;
							break;
						}
					}

					if (!exist) {
						// getFileStreamPath resolves the name inside the app's private files
						// directory; only an existing file is deleted.
						File imageFile = context.getFileStreamPath(oldImage.getName());
						if (imageFile.exists()) {
							imageFile.delete();
							Log.d("splash_system", oldImage.getName()+" deleted");
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		SharedPreferences.Editor prefEditor = preferences.edit();

		try {
			// When serialization throws IOException nothing is put here, so the previously stored
			// splash_images value stays in place.
			prefEditor.putString(splashImagesPrefs, ObjectSerializer.serialize(images));
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The keys below match the ones the Context constructor reads, so a later restore sees the
		// same values.
		prefEditor.putString("drawer_ad_image", mDrawerAdImage);
    	prefEditor.putInt("drawer_ad_image_height", mDrawerAdImageHeight);
		prefEditor.putString("drawer_ad_action_url", mDrawerAdActionUrl);
		prefEditor.putString("api_base_url", mApiBaseUrl);
		prefEditor.putString("feed_base_url", mFeedBaseUrl);
        prefEditor.putString("share_base_url", mShareBaseUrl);
        prefEditor.putString("mobile_share_base_url", mMobileShareBaseUrl);
		prefEditor.putString("image_base_url", mImageBaseUrl);
		prefEditor.putString("action_base_url", mActionBaseUrl);
        prefEditor.putString("action_host", mActionHost);
        prefEditor.putString("action_origin", mActionOrigin);
		prefEditor.putBoolean("interstitial_active", mInterstitialActive);
        prefEditor.putInt("interstitial_show_count", mInterstitialShowCount);
		prefEditor.putInt("interstitial_request_count", mInterstitialRequestCount);
		prefEditor.putInt("interstitial_time_between", mInterstitialTimeBetween);
		prefEditor.putInt("interstitial_start_time", mInterstitialStartTime);
		prefEditor.putInt("interstitial_session_length", mInterstitialSessionLength);
		prefEditor.putBoolean("show_list_ads", mShowListAds);
		prefEditor.putString("list_ad_type", mListAdType);
		prefEditor.putString("list_ad_unit", mListAdUnit);
		prefEditor.putString("list_ad_size", mListAdSize);
		prefEditor.putBoolean("show_in_article_ads", mShowInArticleAds);
		prefEditor.putString("in_article_ad_type", mInArticleAdType);
		prefEditor.putString("in_article_ad_unit", mInArticleAdUnit);
		prefEditor.putString("in_article_ad_size", mInArticleAdSize);
		prefEditor.putString("banner_ad_type", mBannerAdType);
		prefEditor.putString("banner_ad_unit", mBannerAdUnit);
		prefEditor.putString("banner_ad_size", mBannerAdSize);
		prefEditor.putString("banner_ad_sizes", mBannerAdSizes);
		prefEditor.putInt("football_notif_dialog_version", mFootballNotificationDialogVersion);
		prefEditor.putString("football_notif_dialog_category", mFootballNotificationDialogCategory);
		prefEditor.putString("football_notif_dialog_title", mFootballNotificationDialogTitle);
		prefEditor.putString("football_notif_dialog_body", mFootballNotificationDialogBody);
		prefEditor.putString("interstitial_ad_unit", mInterstitialAdUnit);
		prefEditor.putString("menu_banner_ad_unit", mMenuBannerAdUnit);
		Gson gson = getGson();
		// Written with the same Gson that the Context constructor uses to read them.
		prefEditor.putString("menu", gson.toJson(mMenu));
		prefEditor.putString("categories", gson.toJson(mCategories));
		// apply() writes all staged values in one edit and persists it asynchronously.
		prefEditor.apply();
	}

	/**
	 * Describes one splash image; it implements Serializable, and the list of these is stored
	 * under "splash_images" through ObjectSerializer.
	 */
	public static class SplashImage implements Serializable {
    	/**
    	 * mName is the file name that saveToPreferences matches against when deciding which old
    	 * files to delete.
    	 */
    	private String mUrl, mPosition, mName;

		public SplashImage(String url, String position, String name) {
			mUrl = url;
			mPosition = position;
			mName = name;
		}

		public String getName() {
			return mName;
		}

		public String getPosition() {
			return mPosition;
		}

		public String getUrl() {
			return mUrl;
		}
	}
}
