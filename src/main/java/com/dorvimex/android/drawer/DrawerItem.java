/*
 * Models one drawer row as one of three kinds: a category row whose text and icon come from the
 * wrapped Category, a header or plain row with its own text and icon, or a separator.
 */
package com.dorvimex.android.drawer;

import com.dorvimex.android.model.Category;

public class DrawerItem {
    private Category mCategory;
    private boolean mIsHeader = false;
    private String mText;
    private int mIconResource;
    private boolean mIsSeparate = false;

    public DrawerItem(Category category) {
        this.mCategory = category;
    }

    public DrawerItem(boolean header, String text, int iconResources) {
        this.mIsHeader = header;
        this.mText = text;
        this.mIconResource = iconResources;
    }

    public DrawerItem(boolean separate) {
        this.mIsSeparate = separate;
    }

    public boolean isHeader() {
        return mIsHeader;
    }

    /**
     * A non-null category takes precedence over mText; a separator row sets neither, so it gets
     * null here.
     */
    public String getText() {
        return isCategory() ? mCategory.getName() : mText;
    }

    public boolean isSeparator() {
        return mIsSeparate;
    }

    /**
     * Separator rows never set mIconResource, so they get 0.
     */
    public int getIconResource() {
        if (isCategory())
            return mCategory.getIcon();
        else
            return mIconResource;
    }

    public boolean isCategory() {
        return mCategory != null;
    }

    public Category getCategory() {
        return mCategory;
    }
}
