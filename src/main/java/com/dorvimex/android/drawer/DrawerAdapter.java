/*
 * Feeds the navigation drawer list with a fixed array of DrawerItem rows. Each row type is a
 * nested DrawerItem subclass that stores its own isA tag string, and DrawerItemAdapter uses that
 * tag to have Gson rebuild the right subclass from JSON. loadMenu fills the array, either from the
 * app config's menu or from a built-in default list, and the constructor calls it once. getView
 * then picks a layout and binding for each subclass, and getItemViewType keeps recycled rows apart
 * by returning six kinds. One Volley ImageLoader per adapter serves network icons and ad images.
 */
package com.dorvimex.android.drawer;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.model.Category;
import com.dorvimex.android.util.AdManager;
import com.dorvimex.android.util.AdViewWrapper;
import com.dorvimex.android.util.BitmapLruCache;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class DrawerAdapter extends BaseAdapter {
    /**
     * The name is read from the category on every call rather than stored in mName, while the icon
     * name and URL are copied once when the item is built.
     */
    public static class DrawerCategoryItem extends DrawerItem {
        protected Category mCategory;

        public DrawerCategoryItem(Category category) {
            // Each isA tag must be a key in DrawerItemAdapter's map, or serializing the item
            // throws.
            isA = "DrawerCategoryItem";
            mCategory = category;
            mIconResourceName = category.getIconResourceName();
            mIconUrl = category.getIconUrl();
        }

        public Category getCategory() {
            return mCategory;
        }

        public String getName() {
            return mCategory.getName();
        }
    }

    /**
     * A subclass is resolved by its isA string, so a new row type needs both a tag set in its
     * constructor and a matching entry in this map.
     */
    public static class DrawerItemAdapter
            implements JsonSerializer<DrawerItem>, JsonDeserializer<DrawerItem> {
        private static Map<String, Class> map = new TreeMap<>();

        static {
            map.put("DrawerItem", DrawerItem.class);
            map.put("DrawerSeparatorItem", DrawerSeparatorItem.class);
            map.put("DrawerAdImageItem", DrawerAdImageItem.class);
            map.put("DrawerAdItem", DrawerAdItem.class);
            map.put("DrawerHeaderItem", DrawerHeaderItem.class);
            map.put("DrawerCategoryItem", DrawerCategoryItem.class);
            map.put("DrawerActionItem", DrawerActionItem.class);
            map.put("DrawerFootballSeasonItem", DrawerFootballSeasonItem.class);
            map.put("DrawerUrlItem", DrawerUrlItem.class);
        }

        @Override
        public DrawerItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A JSON object with no isA member makes get return null, so this line fails before
            // the map lookup.
            String isA = json.getAsJsonObject().get("isA").getAsString();
            Class clazz = map.get(isA);
            if (clazz == null) throw new RuntimeException("Unknow class: " + isA);

            // Passing the concrete class makes Gson fill that subclass's own fields as well as
            // those it inherits.
            return context.deserialize(json, clazz);
        }

        @Override
        public JsonElement serialize(DrawerItem src, Type typeOfSrc, JsonSerializationContext context) {
            Class clazz = map.get(src.isA);
            if (clazz == null) throw new RuntimeException("Unknow class: " + src.isA);

            // Serializing as the tagged class writes the subclass fields too, and the isA field
            // goes out with them, so the JSON can be read back.
            return context.serialize(src, clazz);
        }
    }

    public static class DrawerActionItem extends DrawerItem {
        protected String mAction;

        public DrawerActionItem(String action, String name, String iconResourceTag) {
            isA = "DrawerActionItem";
            mAction = action;
            mName = name;
            mIconResourceName = iconResourceTag;
        }

        public String getAction() {
            return mAction;
        }
    }

    /**
     * The height is in dp and becomes pixels only in getView; the width is not stored here but
     * fixed there.
     */
    public static class DrawerAdImageItem extends DrawerItem {
        protected int mImageHeight;
        protected String mActionUrl;
        protected String mImageUrl;

        public DrawerAdImageItem(String imageUrl, int imageHeight, String actionUrl) {
            isA = "DrawerAdImageItem";
            mImageUrl = imageUrl;
            mImageHeight = imageHeight;
            mActionUrl = actionUrl;
        }

        public String getActionUrl() {
            return mActionUrl;
        }

        public int getImageHeight() {
            return mImageHeight;
        }

        public String getImageUrl() {
            return mImageUrl;
        }
    }

    public static class DrawerFootballSeasonItem extends DrawerItem {
        protected String mNewParams;
        protected String mSeasonId;
        protected String mVideoNewsParams;

        /**
         * Setting an icon URL means the row is later drawn with the network-icon layout, view type
         * 4.
         */
        public DrawerFootballSeasonItem(String seasonId, String name, String iconUrl, String newParams, String videoParams) {
            isA = "DrawerFootballSeasonItem";
            mSeasonId = seasonId;
            mName = name;
            mIconUrl = iconUrl;
            mNewParams = newParams;
            mVideoNewsParams = videoParams;
        }

        public String getNewParams() {
            return mNewParams;
        }

        public String getSeasonId() {
            return mSeasonId;
        }

        public String getVideoNewsParams() {
            return mVideoNewsParams;
        }
    }

    public static class DrawerHeaderItem extends DrawerItem {
        public DrawerHeaderItem(String name) {
            isA = "DrawerHeaderItem";
            mName = name;
        }

        public DrawerHeaderItem(String name, String iconResourceTag) {
            isA = "DrawerHeaderItem";
            mName = name;
            mIconResourceName = iconResourceTag;
        }
    }

    /**
     * A plain DrawerItem keeps the default tag and is drawn as a normal text row.
     */
    public static class DrawerItem {
        protected String isA = "DrawerItem";

        /**
         * 0 doubles as "not resolved yet" and "no icon"; getView passes it straight to the
         * compound-drawable call, where 0 clears the slot.
         */
        protected int mIconResourceId = 0;
        protected String mIconResourceName;
        protected String mIconUrl;
        protected String mName;

        /**
         * Resolves the drawable name once and caches the id. If no drawable has that name,
         * getIdentifier returns 0, so the lookup runs again on every later call.
         */
        public int getIconResource(Context context) {
            if (mIconResourceName != null && mIconResourceId == 0) {
                mIconResourceId = context.getResources().getIdentifier(mIconResourceName, "drawable", context.getPackageName());
            }

            return mIconResourceId;
        }

        public String getIconUrl() {
            return mIconUrl;
        }

        public String getName() {
            return mName;
        }
    }

    public static class DrawerSeparatorItem extends DrawerItem {
        public DrawerSeparatorItem() {
            isA = "DrawerSeparatorItem";
        }
    }

    public static class DrawerUrlItem extends DrawerItem {
        /**
         * Parsed with Color.parseColor in getView, e.g. "#FF0000"; a null value falls back to the
         * default drawer colour.
         */
        protected String mTextColor;
        protected String mUrl;
        public DrawerUrlItem(String url, String name, String textColor, String iconResourceTag, String iconUrl) {
            isA = "DrawerUrlItem";
            mUrl = url;
            mName = name;
            mIconResourceName = iconResourceTag;
            mIconUrl = iconUrl;
            mTextColor = textColor;
        }

        public String getTextColor() { return mTextColor; }

        public String getUrl() {
            return mUrl;
        }
    }

    /**
     * Placeholder row; getView builds a banner ad in place of text for it.
     */
    public static class DrawerAdItem extends DrawerItem {
        public DrawerAdItem() { isA = "DrawerAdItem"; }
    }

    private Context mContext;
    private int mHeaderResource;
    private ImageLoader mImageLoader;
    private LayoutInflater mInflater;
    /**
     * Array order is list order, so getItem, getItemViewType and isEnabled all index it by
     * position directly.
     */
    private DrawerItem[] mObjects;

    public DrawerAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mHeaderResource = R.layout.drawer_header_item;
        // Each adapter builds its own in-memory bitmap cache for icons and ad images, over the
        // app's request queue.
        mImageLoader = new ImageLoader(DorvimexApp.getRequestQueue(), new BitmapLruCache());
        loadMenu();
    }

    /**
     * Linear scan comparing the two getId() results with ==. Returns the first matching position,
     * or -1 when the category is not in the menu.
     */
    public int getCategoryPosition(Category category) {
        for (int i = 0; i < mObjects.length; i++) {
            DrawerItem drawerItem = mObjects[i];
            if (drawerItem instanceof DrawerCategoryItem) {
                if (((DrawerCategoryItem) drawerItem).getCategory().getId() == category.getId()) {
                    return i;
                }
            }
        }

        return -1;
    }

    public int getCount() {
        return mObjects.length;
    }

    public DrawerItem getItem(int position) {
        return mObjects[position];
    }

    public long getItemId(int position) {
        // The position serves as the id, so ids follow the array order and change if loadMenu
        // rebuilds the menu differently.
        return position;
    }

    /**
     * Checks run in this order, so a header, separator or ad row gets its own type even if it has
     * an icon URL. Any other row is 4 with an icon URL and 5 without. Example: a football season
     * item with an icon URL gives 4, and an action item with none gives 5. Every value must stay
     * below getViewTypeCount.
     */
    public int getItemViewType(int position) {
        DrawerItem item = mObjects[position];
        if (item instanceof DrawerHeaderItem) {
            return 0;
        }
        if (item instanceof DrawerSeparatorItem) {
            return 1;
        }
        if (item instanceof DrawerAdImageItem) {
            return 2;
        }
        if (item instanceof DrawerAdItem) {
            return 3;
        }
        // Types 4 and 5 are kept apart because they inflate different layouts, and only the icon
        // layout is looked up for drawer_item_icon below.
        if (item.getIconUrl() != null) {
            return 4;
        }
        return 5;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerItem item = getItem(position);
        View view;
        if (item instanceof DrawerHeaderItem) {
            if (convertView == null) {
                convertView = this.mInflater.inflate(this.mHeaderResource, parent, false);
            }

            TextView textView = convertView.findViewById(R.id.text1);
            // A resource id of 0 means no icon. The drawable goes in the right-hand compound slot,
            // which is cleared too, since a recycled header may show another one's icon.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getIconResource(mContext), 0);
            textView.setText(item.getName());
            view = convertView;

        } else if (item instanceof DrawerSeparatorItem) {
            if (convertView == null) {
                convertView = this.mInflater.inflate(R.layout.drawer_list_separator, parent, false);
            }
            view = convertView;

        } else if (item instanceof DrawerAdImageItem) {
            if (convertView == null) {
                convertView = this.mInflater.inflate(R.layout.drawer_ad_image_item, parent, false);
            }

            NetworkImageView imageView = convertView.findViewById(R.id.competition_header_image);
            float density = mContext.getResources().getDisplayMetrics().density;
            final DrawerAdImageItem drawerAdImageItem = (DrawerAdImageItem) item;
            // E.g. an image height of 100 at density 2.0 gives 200 px, and the fixed 280 dp width
            // gives 560 px.
            int height = (int) (drawerAdImageItem.getImageHeight() * density);
            int width = (int) (density * 280.0f);

            imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            // The image is fetched through the adapter's loader, which keeps decoded bitmaps in
            // its in-memory cache.
            imageView.setImageUrl(drawerAdImageItem.getImageUrl(), this.mImageLoader);

            view = convertView;

        } else if (item instanceof DrawerAdItem) {
            if (convertView == null) {
                // The ad view is made and loaded only when the row is first inflated; a recycled
                // ad row keeps its existing ad and is not loaded again.
                LinearLayout layout = (LinearLayout) this.mInflater.inflate(R.layout.drawer_ad_item, parent, false);

                final AdViewWrapper adView = AdManager.createMenuView(mContext);
                // Hidden until onAdLoaded fires, so the row shows no banner if the ad never loads
                // or fails.
                adView.setVisibility(View.GONE);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        adView.setVisibility(View.GONE);
                        Log.d("menu_ad_debug", "Ad Failed To Load, error code : " + AdManager.errorCodeName(loadAdError.getCode()));
                    }

                    @Override
                    public void onAdLoaded() {
                        adView.setVisibility(View.VISIBLE);
                    }
                });
                layout.addView(adView.getView());

                // The load starts only after the listener is attached, so the loaded and failed
                // callbacks reach it.
                adView.loadAd();

                convertView = layout;
            }
            view = convertView;

        } else {
            if (convertView == null) {
                int resource;
                // The choice matches view types 4 and 5, so a recycled view of the same type
                // always has the matching layout.
                if (item.getIconUrl() != null) {
                    resource = R.layout.drawer_list_item;
                } else {
                    resource = R.layout.drawer_list_local_item;
                }
                convertView = this.mInflater.inflate(resource, parent, false);
            }

            TextView textView = convertView.findViewById(R.id.text1);
            // Reset to the default first, since a recycled row may still carry a custom colour
            // from a category or URL item.
            textView.setTextColor(mContext.getResources().getColor(R.color.drawer_text));
            if (item instanceof DrawerCategoryItem) {
                String textColor = ((DrawerCategoryItem) item).getCategory().getTextColor();
                if (textColor != null) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse, which would fail the whole getView call.
                    textView.setTextColor(Color.parseColor(textColor));
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.drawer_text));
                }

            }

            if (item instanceof DrawerUrlItem) {
                String textColor = ((DrawerUrlItem)item).getTextColor();
                if (textColor != null) {
                    textView.setTextColor(Color.parseColor(textColor));
                } else {
                    textView.setTextColor(mContext.getResources().getColor(R.color.drawer_text));
                }
            }

            // Rows with an icon URL draw it in a separate NetworkImageView; the rest use a local
            // drawable on the text view.
            if (item.getIconUrl() != null) {
                ((NetworkImageView) convertView.findViewById(R.id.drawer_item_icon)).setImageUrl(item.getIconUrl(), this.mImageLoader);
            } else {
                // 0 clears the icon that a recycled row may still show.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.getIconResource(mContext), 0);
            }

            textView.setText(item.getName());
            view = convertView;

        }

        return view;
    }

    public int getViewTypeCount() {
        // Covers the values 0 to 5 that getItemViewType returns.
        return 6;
    }

    /**
     * Headers and separators cannot be clicked, while ad, ad image, category, action and URL rows
     * can.
     */
    public boolean isEnabled(int position) {
        DrawerItem item = mObjects[position];
        return !(item instanceof DrawerHeaderItem) && !(item instanceof DrawerSeparatorItem);
    }

    /**
     * Replaces the whole array. A non-null config menu is used as given; only a null one brings in
     * the built-in list below.
     */
    public void loadMenu() {
        ArrayList<DrawerItem> menu;
        if (DorvimexApp.getConfig().getMenu() == null) {
            menu = new ArrayList<>();
            menu.add(new DrawerCategoryItem(Category.ALL_NEWS));
            menu.add(new DrawerCategoryItem(Category.HEADLINES));
            menu.add(new DrawerActionItem("favorites", "المقالات المفضلة", "ic_category_favorite"));
            menu.add(new DrawerSeparatorItem());
            menu.add(new DrawerCategoryItem(Category.MOST_COMMENTED));
            menu.add(new DrawerCategoryItem(Category.MOST_RATED));
            menu.add(new DrawerCategoryItem(Category.MOST_VIEWED));

            // The ad row is added only when the config has a drawer ad image, yet it adds a
            // DrawerAdItem, which shows a banner ad rather than that image.
            if (DorvimexApp.getConfig().getDrawerAdImage() != null) {
                menu.add(new DrawerAdItem());
            }

            menu.add(new DrawerHeaderItem("الأقسام"));
            menu.add(new DrawerCategoryItem(Category.C24HOURS));
            menu.add(new DrawerCategoryItem(Category.VIDEOS));
            menu.add(new DrawerCategoryItem(Category.VARIETIES));
            menu.add(new DrawerCategoryItem(Category.INCIDENTS));
            menu.add(new DrawerCategoryItem(Category.POLITIC));
            menu.add(new DrawerCategoryItem(Category.SOCIETY));
            menu.add(new DrawerCategoryItem(Category.REGION));
            menu.add(new DrawerCategoryItem(Category.ECONOMY));
            menu.add(new DrawerCategoryItem(Category.MOROCCO_WORLD));
            menu.add(new DrawerCategoryItem(Category.MEDIA));
            menu.add(new DrawerCategoryItem(Category.ART));
            menu.add(new DrawerCategoryItem(Category.TAMAZIGHT));
            menu.add(new DrawerCategoryItem(Category.ORBITS));
            menu.add(new DrawerCategoryItem(Category.SPORT));
            menu.add(new DrawerCategoryItem(Category.WRITERS));
            menu.add(new DrawerCategoryItem(Category.OPINIONS));
            menu.add(new DrawerCategoryItem(Category.INTERNATIONAL));

            menu.add(new DrawerHeaderItem("الخدمات"));
            menu.add(new DrawerActionItem("prayer_time", "مواقيت الصلاة", "ic_action_prayer_times"));
            menu.add(new DrawerActionItem("weather", "حالة الطقس", "ic_action_weather"));
            menu.add(new DrawerActionItem("jobs", "فرص عمل", "ic_action_jobs"));
            menu.add(new DrawerActionItem("trains", "مواقيت القطارات", "ic_action_train"));

            menu.add(new DrawerHeaderItem("الإعدادات"));
            menu.add(new DrawerActionItem("settings", "إعدادات", "ic_action_settings"));
            menu.add(new DrawerActionItem("contact_us", "اتصل بنا", "ic_action_contact_us"));
            menu.add(new DrawerActionItem("fb_page", "الفيسبوك", "ic_action_facebook"));
            menu.add(new DrawerActionItem("instagram_page", "إنستغرام", "ic_action_instagram"));
            menu.add(new DrawerActionItem("twitter_page", "تويتر", "ic_action_twitter"));
            menu.add(new DrawerActionItem("youtube_page", "يوتوب", "ic_action_youtube"));
            // toArray copies the list, so later changes to it do not reach the adapter.
            mObjects = menu.toArray(new DrawerItem[0]);
            return;
        }

        // The config's list is copied into the array the same way, so later changes to it do not
        // reach the adapter either.
        mObjects = DorvimexApp.getConfig().getMenu().toArray(new DrawerItem[0]);
    }
}
