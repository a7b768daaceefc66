// Stand-in for the portal's server: see README.
package com.dorvimex.stub;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * The comments of each article, kept in memory from comments/comments.json ({"article id":
 * [comment, ...]}) on the first request: the list, a posted comment (its fields checked, a wrong
 * one refused with a message) and the votes on a comment, counted into its score. An action is
 * answered {"success": true|false, "message": ...}, a vote also with the new "score".
 */
class CommentsHandler {
    private final StubServer mServer;
    private final ArticlesHandler mArticles;
    private JSONObject mComments;

    CommentsHandler(StubServer server, ArticlesHandler articles) {
        mServer = server;
        mArticles = articles;
    }

    /**
     * GET /comments?article_id=N, POST /comments/add and POST /comments/vote.
     */
    void handle(HttpExchange ex) throws IOException {
        try {
            if (mComments == null) {
                mComments = new JSONObject(mServer.json("comments/comments.json"));
            }
            String path = ex.getRequestURI().getPath();
            if (path.equals("/comments")) {
                JSONArray list = mComments.optJSONArray(StubServer.query(ex).getOrDefault("article_id", ""));
                StubServer.sendJson(ex, 200, list == null ? "[]" : list.toString());
            } else if (path.equals("/comments/add") && ex.getRequestMethod().equals("POST")) {
                StubServer.sendJson(ex, 200, add(StubServer.form(ex)).toString());
            } else if (path.equals("/comments/vote") && ex.getRequestMethod().equals("POST")) {
                StubServer.sendJson(ex, 200, vote(StubServer.form(ex)).toString());
            } else {
                StubServer.sendJson(ex, 404, "{\"error\":\"not found\"}");
            }
        } catch (JSONException e) {
            StubServer.sendJson(ex, 500, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }

    private JSONObject add(Map<String, String> form) throws IOException, JSONException {
        String articleId = form.getOrDefault("COMMENT_article_id", "");
        String author = form.getOrDefault("COMMENT_author", "").trim();
        String email = form.getOrDefault("COMMENT_email", "").trim();
        String body = form.getOrDefault("COMMENT_description", "").trim();
        if (mArticles.find(articleId) == null) return refusal("المقال غير موجود أو أغلق باب التعليق عليه");
        if (author.length() < 3 || author.length() > 30) return refusal("الاسم يجب أن يكون بين 3 و30 حرفا");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return refusal("البريد الإلكتروني غير صحيح");
        if (body.length() < 30 || body.length() > 1000) return refusal("التعليق يجب أن يكون بين 30 و1000 حرف");

        int id = 0;
        for (Iterator<String> keys = mComments.keys(); keys.hasNext(); ) {
            JSONArray list = mComments.getJSONArray(keys.next());
            for (int i = 0; i < list.length(); i++) id = Math.max(id, list.getJSONObject(i).getInt("id"));
        }
        if (!mComments.has(articleId)) mComments.put(articleId, new JSONArray());
        mComments.getJSONArray(articleId).put(new JSONObject().put("id", id + 1).put("author", author).put("body", body)
                .put("created", System.currentTimeMillis() / 1000).put("score", 0));
        return new JSONObject().put("success", true).put("message", "تم استلام تعليقك");
    }

    private JSONObject vote(Map<String, String> form) throws JSONException {
        String commentId = form.getOrDefault("comment_id", "");
        for (Iterator<String> keys = mComments.keys(); keys.hasNext(); ) {
            JSONArray list = mComments.getJSONArray(keys.next());
            for (int i = 0; i < list.length(); i++) {
                JSONObject comment = list.getJSONObject(i);
                if (String.valueOf(comment.getInt("id")).equals(commentId)) {
                    comment.put("score", comment.optInt("score") + ("good".equals(form.get("vote")) ? 1 : -1));
                    return new JSONObject().put("success", true).put("message", "تم احتساب صوتك").put("score", comment.getInt("score"));
                }
            }
        }
        return refusal("التعليق غير موجود");
    }

    private static JSONObject refusal(String message) throws JSONException {
        return new JSONObject().put("success", false).put("message", message);
    }
}
