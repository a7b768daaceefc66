// Stand-in for the portal's server: see README.
package com.dorvimex.stub;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Search in the articles of articles.json: those whose title or body holds search_query, newest
 * first, 20 to a page.
 */
class SearchHandler {
    private final ArticlesHandler mArticles;

    SearchHandler(ArticlesHandler articles) {
        mArticles = articles;
    }

    /**
     * /json/clean_box_article_list?search_limit=20&search_sort_by=created&pg=1&search_query=...
     */
    void search(HttpExchange ex) throws IOException {
        Map<String, String> query = StubServer.query(ex);
        String text = query.getOrDefault("search_query", "").trim().toLowerCase();
        try {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject article : mArticles.articles()) {
                if (!text.isEmpty() && (article.optString("title") + "\n" + article.optString("body")).toLowerCase().contains(text)) {
                    result.add(article);
                }
            }
            StubServer.sendJson(ex, 200, ArticlesHandler.page(result, query.get("pg")).toString());
        } catch (JSONException e) {
            StubServer.sendJson(ex, 500, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }
}
