package com.dorvimex.android.model;

import java.io.Serializable;

/**
 * A related article under an article's body, as the server sends it in "related" (read with
 * Gson, so the field names are the JSON keys).
 */
public class GSONRelatedArticle implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
