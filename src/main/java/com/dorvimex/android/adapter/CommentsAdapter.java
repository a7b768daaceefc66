package com.dorvimex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.dorvimex.android.DorvimexApp;
import com.dorvimex.android.R;
import com.dorvimex.android.databinding.CommentListItemBinding;
import com.dorvimex.android.model.Comment;
import com.dorvimex.android.util.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of one article, {api_base_url}comments?article_id={id} (a JSON array), all in one
 * load. Status goes from IDLE to LOADING, then back to IDLE or to ERROR; a new load replaces the
 * list when it arrives. A row's vote buttons call the screen's voteGood and voteBad.
 */
public class CommentsAdapter extends BaseAdapter implements Response.Listener<JSONArray>, Response.ErrorListener {

    protected static final int STATUS_IDLE = 0;
    protected static final int STATUS_LOADING = 1;
    protected static final int STATUS_ERROR = 2;

    private Context mContext;
    private LayoutInflater mInflater;
    private int mArticleId;
    private List<Comment> mComments;
    private RequestQueue mRequestQueue;
    private int mCurrentStatus = STATUS_IDLE;
    private String mLastErrorMessage;
    private OnDataStateChange mListener;

    public CommentsAdapter(Context context, int articleId, OnDataStateChange listener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mArticleId = articleId;
        mComments = new ArrayList<Comment>();
        mListener = listener;
        mRequestQueue = DorvimexApp.getRequestQueue();
    }

    public void loadComments() {
        mCurrentStatus = STATUS_LOADING;
        mListener.startLoading();
        JsonArrayRequest request = new JsonArrayRequest(DorvimexApp.getConfig().getApiBaseUrl() + "comments?article_id=" + mArticleId, this, this);
        request.setShouldCache(false);
        mRequestQueue.add(request);
    }

    @Override
    public int getCount() {
        return mComments.size();
    }

    @Override
    public Comment getItem(int position) {
        return mComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    public String getLastErrorMessage() {
        return mLastErrorMessage;
    }

    public boolean isError() {
        return mCurrentStatus == STATUS_ERROR;
    }

    public boolean isLoading() {
        return mCurrentStatus == STATUS_LOADING;
    }

    /**
     * While a vote is being sent, the row's loading view covers the score and the vote buttons.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentListItemBinding binding;
        if (convertView == null) {
            binding = CommentListItemBinding.inflate(mInflater, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (CommentListItemBinding) convertView.getTag();
        }

        Comment comment = getItem(position);
        binding.commentAuthor.setText(comment.getAuthor());
        binding.commentTime.setText(DateUtils.getRelativeDateTimeString(mContext, comment.getTime()));
        binding.commentBody.setText(comment.getBody());
        binding.commentScore.setText(String.valueOf(comment.getScore()));
        binding.loadingView.setVisibility(comment.isUpdatingScore() ? View.VISIBLE : View.GONE);

        return binding.getRoot();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mCurrentStatus = STATUS_ERROR;

        if (error instanceof NoConnectionError) {
            mLastErrorMessage = mContext.getString(R.string.error_no_connection);
        } else if (error instanceof TimeoutError) {
            mLastErrorMessage = mContext.getString(R.string.error_server_not_responding);
        } else {
            mLastErrorMessage = mContext.getString(R.string.error_unable_to_parse);
        }

        mListener.onError(mLastErrorMessage);
    }

    @Override
    public void onResponse(JSONArray response) {
        List<Comment> comments = new ArrayList<Comment>();
        try {
            for (int i = 0; i < response.length(); i++) {
                comments.add(new Comment(response.getJSONObject(i)));
            }
        } catch (JSONException e) {
            onErrorResponse(new ParseError(e));
            return;
        }

        mComments = comments;
        mCurrentStatus = STATUS_IDLE;
        notifyDataSetChanged();

        mListener.finishLoading();
    }
}
