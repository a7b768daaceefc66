package com.dorvimex.android.request;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.model.Comment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a good or a bad vote on a comment: POST {action_base_url}comments/vote with the form
 * fields comment_id and vote ("good" or "bad"), sent as from the portal's site. The server answers
 * {"success": true, "score": N} with the comment's new score, which is set on the comment, or
 * {"success": false, "message": ...}, an ActionError. Either way the comment stops updating its
 * score before the listeners hear of it.
 */
public class VoteCommentRequest extends Request<Comment> {
    private final Comment mComment;
    private final boolean mIsGood;
    private final Response.Listener<Comment> mListener;
    private final Map<String, String> mHeaders = new HashMap<>();
    private int mScore;

    /**
     * The context is the sending screen; the request needs nothing from it.
     */
    public VoteCommentRequest(Comment comment, boolean isGood, Context context, Response.Listener<Comment> listener, Response.ErrorListener errorListener) {
        super(Method.POST, DorvimexApp.getConfig().getActionBaseUrl() + "comments/vote", errorListener);
        mComment = comment;
        mIsGood = isGood;
        mListener = listener;
        mHeaders.put("Host", DorvimexApp.getConfig().getActionHost());
        mHeaders.put("Origin", DorvimexApp.getConfig().getActionOrigin());
        setShouldCache(false);
    }

    public void addHeader(String name, String value) {
        mHeaders.put(name, value);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", String.valueOf(mComment.getId()));
        params.put("vote", mIsGood ? "good" : "bad");
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    /**
     * Runs off the main thread: the score is kept here and set on the comment on delivery.
     */
    @Override
    protected Response<Comment> parseNetworkResponse(NetworkResponse response) {
        try {
            JSONObject json = new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            if (!json.getBoolean("success")) {
                return Response.error(new ActionError(json.getString("message")));
            }
            mScore = json.getInt("score");
            return Response.success(mComment, null);
        } catch (JSONException | UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Comment comment) {
        comment.setScore(mScore);
        comment.setUpdatingScore(false);
        mListener.onResponse(comment);
    }

    @Override
    public void deliverError(VolleyError error) {
        mComment.setUpdatingScore(false);
        super.deliverError(error);
    }
}
