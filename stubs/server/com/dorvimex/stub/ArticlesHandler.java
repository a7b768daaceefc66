// Stand-in for the portal's server: see README.
package com.dorvimex.stub;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The articles of articles.json: the feed by category parameters and page, newest first, 20 to a
 * page.
 */
class ArticlesHandler {
    static final int PAGE_SIZE = 20;
    private final StubServer mServer;

    ArticlesHandler(StubServer server) {
        mServer = server;
    }

    List<JSONObject> articles() throws IOException, JSONException {
        JSONArray array = new JSONArray(mServer.json("articles.json"));
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.getJSONObject(i));
        list.sort(Comparator.comparingLong((JSONObject a) -> a.optLong("created")).reversed());
        return list;
    }

    static JSONArray page(List<JSONObject> list, String page) {
        int from = (Math.max(1, page == null ? 1 : Integer.parseInt(page)) - 1) * PAGE_SIZE;
        JSONArray result = new JSONArray();
        for (int i = from; i < Math.min(list.size(), from + PAGE_SIZE); i++) result.put(list.get(i));
        return result;
    }

    /**
     * The article with this id, or null.
     */
    JSONObject find(String id) throws IOException, JSONException {
        for (JSONObject article : articles()) {
            if (String.valueOf(article.getInt("id")).equals(id)) return article;
        }
        return null;
    }

    /**
     * /article?id=ID: the article, or null when there is none with that id.
     */
    void article(HttpExchange ex) throws IOException {
        try {
            JSONObject article = find(StubServer.query(ex).get("id"));
            StubServer.sendJson(ex, 200, article == null ? "null" : article.toString());
        } catch (JSONException e) {
            StubServer.sendJson(ex, 500, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }

    /**
     * /feed?search_cid=9,12&pg=2 or /feed?list=all|headlines|most_commented|most_rated|most_viewed&pg=1
     */
    void feed(HttpExchange ex) throws IOException {
        Map<String, String> query = StubServer.query(ex);
        try {
            List<JSONObject> list = articles();
            List<JSONObject> result = new ArrayList<>();
            String listName = query.getOrDefault("list", "");
            List<String> categories = query.containsKey("search_cid") ? Arrays.asList(query.get("search_cid").split(",")) : null;
            for (JSONObject article : list) {
                if (categories != null ? categories.contains(String.valueOf(article.getInt("category_id")))
                        : !listName.equals("headlines") || article.optBoolean("headline")) {
                    result.add(article);
                }
            }
            String key = listName.equals("most_commented") ? "comments_count" : listName.equals("most_rated") ? "rating" : listName.equals("most_viewed") ? "views" : null;
            if (key != null) result.sort(Comparator.comparingInt((JSONObject a) -> a.optInt(key)).reversed());
            StubServer.sendJson(ex, 200, page(result, query.get("pg")).toString());
        } catch (JSONException e) {
            StubServer.sendJson(ex, 500, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }
}
