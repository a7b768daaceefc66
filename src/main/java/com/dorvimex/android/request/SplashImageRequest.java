package com.dorvimex.android.request;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads one splash image into the app's files, under the text of the URL after its last '/'
 * (the name Config gives the image), and delivers the file's path.
 */
public class SplashImageRequest extends Request<String> {
    private final Context mContext;
    private final Response.Listener<String> mListener;

    public SplashImageRequest(String url, Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        mContext = context.getApplicationContext();
        mListener = listener;
        setShouldCache(false);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String name = getUrl().substring(getUrl().lastIndexOf('/') + 1);
        try (FileOutputStream out = mContext.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(response.data);
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }
        return Response.success(mContext.getFileStreamPath(name).getAbsolutePath(), null);
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
