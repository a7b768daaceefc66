/*
 * Describes the news categories the feed and drawer work with, each carrying an id, a name, a
 * colour, an icon, the feed query parameters and display flags. A fixed set of built-in categories
 * is declared here, while a server config may supply its own list. The static lookups getById,
 * categoryIsVideo and getCategoryColor consult the config list before the built-ins and fall back
 * to ALL_NEWS, so they return a category for any id.
 */
package com.dorvimex.android.model;

import android.graphics.Color;

import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;

/**
 * A news category of the feed. The built-in constants serve the default drawer menu; a config
 * from the server brings its own list, stored with Gson, which getById searches first.
 */
public class Category {
    /**
     * Built-in ids run from 0 to 21; the first five select a ranked list through "list=", the
     * others filter by "search_cid=" followed by their own id.
     */
    public static final Category ALL_NEWS = new Category(0, "كل الأخبار", "#1565C0", "ic_category_all_news", "list=all", "all");
    public static final Category HEADLINES = new Category(1, "أهم الأخبار", "#C62828", "ic_category_headlines", "list=headlines", "headlines");
    public static final Category MOST_COMMENTED = new Category(2, "الأكثر تعليقا", "#6A1B9A", "ic_category_most_commented", "list=most_commented", "most_commented");
    public static final Category MOST_RATED = new Category(3, "الأكثر تقييما", "#AD1457", "ic_category_most_rated", "list=most_rated", "most_rated");
    public static final Category MOST_VIEWED = new Category(4, "الأكثر قراءة", "#4527A0", "ic_category_most_viewed", "list=most_viewed", "most_viewed");
    public static final Category C24HOURS = new Category(5, "24 ساعة", "#00838F", "ic_category_24hours", "search_cid=5", "24hours");
    /**
     * The only built-in made with the long constructor, so that its video flag is true; its other
     * flags equal the short constructor's defaults.
     */
    public static final Category VIDEOS = new Category(6, "فيديو", "#D84315", "ic_category_videos", "search_cid=6", "videos", true, null, true, true, true, null);
    public static final Category VARIETIES = new Category(7, "منوعات", "#2E7D32", "ic_category_varieties", "search_cid=7", "varieties");
    public static final Category INCIDENTS = new Category(8, "حوادث", "#B71C1C", "ic_category_incidents", "search_cid=8", "incidents");
    public static final Category POLITIC = new Category(9, "سياسة", "#283593", "ic_category_politic", "search_cid=9", "politic");
    public static final Category SOCIETY = new Category(10, "مجتمع", "#00695C", "ic_category_society", "search_cid=10", "society");
    public static final Category REGION = new Category(11, "جهات", "#558B2F", "ic_category_region", "search_cid=11", "region");
    public static final Category ECONOMY = new Category(12, "اقتصاد", "#EF6C00", "ic_category_economy", "search_cid=12", "economy");
    public static final Category MOROCCO_WORLD = new Category(13, "مغاربة العالم", "#0277BD", "ic_category_morocco_world", "search_cid=13", "morocco_world");
    public static final Category MEDIA = new Category(14, "إعلام", "#5D4037", "ic_category_media", "search_cid=14", "media");
    public static final Category ART = new Category(15, "فن وثقافة", "#8E24AA", "ic_category_art", "search_cid=15", "art");
    public static final Category TAMAZIGHT = new Category(16, "تمازيغت", "#F9A825", "ic_category_tamazight", "search_cid=16", "tamazight");
    public static final Category ORBITS = new Category(17, "مدارات", "#37474F", "ic_category_orbits", "search_cid=17", "orbits");
    public static final Category SPORT = new Category(18, "رياضة", "#43A047", "ic_category_sport", "search_cid=18", "sport");
    public static final Category WRITERS = new Category(19, "كتاب وآراء", "#6D4C41", "ic_category_writers", "search_cid=19", "writers");
    public static final Category OPINIONS = new Category(20, "آراء", "#757575", "ic_category_opinions", "search_cid=20", "opinions");
    public static final Category INTERNATIONAL = new Category(21, "دولية", "#1E88E5", "ic_category_international", "search_cid=21", "international");

    /**
     * Every constant above must also be listed here, or getById will not find it by id and will
     * answer ALL_NEWS instead.
     */
    private static final Category[] BUILT_IN = {ALL_NEWS, HEADLINES, MOST_COMMENTED, MOST_RATED, MOST_VIEWED, C24HOURS,
            VIDEOS, VARIETIES, INCIDENTS, POLITIC, SOCIETY, REGION, ECONOMY, MOROCCO_WORLD, MEDIA, ART, TAMAZIGHT, ORBITS,
            SPORT, WRITERS, OPINIONS, INTERNATIONAL};

    private int mId;
    private String mName, mColor, mIconResourceName, mParams, mUrlName, mSort, mIconUrl, mTextColor;
    private boolean mShow, mIsVideo, mShowImage, mShowAuthor;

    private Category(int id, String name, String color, String iconResourceName, String params, String urlName) {
        // Defaults for built-ins: shown, no icon URL, not video, image and author shown, and no
        // text colour; the sort stays null.
        this(id, name, color, iconResourceName, params, urlName, true, null, false, true, true, null);
    }

    public Category(int id, String name, String color, String iconResourceName, String params, String urlName, String sort,
                    boolean show, String iconUrl, boolean isVideo, boolean showImage, boolean showAuthor, String textColor) {
        this(id, name, color, iconResourceName, params, urlName, show, iconUrl, isVideo, showImage, showAuthor, textColor);
        // The only constructor that sets the sort; the other two leave it null.
        mSort = sort;
    }

    public Category(int id, String name, String color, String iconResourceName, String params, String urlName,
                    boolean show, String iconUrl, boolean isVideo, boolean showImage, boolean showAuthor, String textColor) {
        mId = id;
        mName = name;
        mColor = color;
        mIconResourceName = iconResourceName;
        mParams = params;
        mUrlName = urlName;
        mShow = show;
        mIconUrl = iconUrl;
        mIsVideo = isVideo;
        mShowImage = showImage;
        mShowAuthor = showAuthor;
        mTextColor = textColor;
    }

    /**
     * The config's categories first, then the built-in ones; ALL_NEWS when the id is unknown.
     */
    public static Category getById(int id) {
        // A null config, or a config without a category list, skips straight to the built-ins.
        Config config = DorvimexApp.getConfig();
        if (config != null && config.getCategories() != null) {
            for (Category category : config.getCategories()) {
                // A config category wins over a built-in with the same id, since it is found
                // first.
                if (category.getId() == id) return category;
            }
        }
        for (Category category : BUILT_IN) {
            if (category.getId() == id) return category;
        }
        // Unknown ids fall back to ALL_NEWS rather than null, so callers can read fields without a
        // null check; for example, id 99 with no config match gives ALL_NEWS, which is not video
        // and has ALL_NEWS's colour.
        return ALL_NEWS;
    }

    public static boolean categoryIsVideo(int id) {
        return getById(id).mIsVideo;
    }

    public static int getCategoryColor(int id) {
        // Color.parseColor throws IllegalArgumentException when the stored colour string cannot be
        // parsed, for example one that came with a config category.
        return Color.parseColor(getById(id).mColor);
    }

    public boolean show() {
        return mShow;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getIconResourceName() {
        return mIconResourceName;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getTextColor() {
        return mTextColor;
    }

    /**
     * The feed URL's parameters, for example "search_cid=92".
     */
    public String getParams() {
        return mParams;
    }

    /**
     * The drawable named by the icon name, or 0 when there is none.
     */
    public int getIcon() {
        try {
            // Looks up the drawable field by name through reflection; a null or unknown name
            // raises an exception that is caught below, giving 0.
            return R.drawable.class.getField(mIconResourceName).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
