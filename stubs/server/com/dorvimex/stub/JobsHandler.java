// Stand-in for the portal's server: see README.
package com.dorvimex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * The job offers of jobs/jobs.json (a JSON array, newest first). /data/job/feed?page=N answers
 * {"jobs": [...]}, 20 offers to a page (an empty array past the last page);
 * /data/job/feed/item?id=ID answers {"job": {...}}, or {"job": null} when no offer has that id.
 */
class JobsHandler implements HttpHandler {
    private static final int PAGE_SIZE = 20;

    private final StubServer mStub;

    JobsHandler(StubServer stub) {
        mStub = stub;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            answer(ex);
        } catch (JSONException e) {
            StubServer.sendJson(ex, 500, "{\"error\":\"bad jobs.json\"}");
        }
    }

    private void answer(HttpExchange ex) throws IOException, JSONException {
        JSONArray jobs = new JSONArray(mStub.json("jobs/jobs.json"));
        Map<String, String> query = StubServer.query(ex);
        String path = ex.getRequestURI().getPath();

        if (path.equals("/data/job/feed")) {
            int page;
            try {
                page = Integer.parseInt(query.getOrDefault("page", "1"));
            } catch (NumberFormatException e) {
                StubServer.sendJson(ex, 400, "{\"error\":\"bad page\"}");
                return;
            }
            JSONArray pageJobs = new JSONArray();
            for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(jobs.length(), page * PAGE_SIZE); i++) {
                pageJobs.put(jobs.getJSONObject(i));
            }
            StubServer.sendJson(ex, 200, new JSONObject().put("jobs", pageJobs).toString());
        } else if (path.equals("/data/job/feed/item")) {
            Object found = JSONObject.NULL;
            for (int i = 0; i < jobs.length(); i++) {
                if (String.valueOf(jobs.getJSONObject(i).getInt("id")).equals(query.get("id"))) {
                    found = jobs.getJSONObject(i);
                }
            }
            StubServer.sendJson(ex, 200, new JSONObject().put("job", found).toString());
        } else {
            StubServer.sendJson(ex, 404, "{\"error\":\"not found\"}");
        }
    }
}
