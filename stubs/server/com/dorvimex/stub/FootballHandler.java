// Stand-in for the portal's server: see README.
package com.dorvimex.stub;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The football seasons of football/seasons.json (a JSON array). Each season holds its "groups"
 * (tables), "top_scorers" and "matches"; a match names its group by name in "group".
 * /hesport/json/season?id=ID answers the season, /sport/json/match?id=ID answers {"match": {...}}
 * or {"match": null}. In both, a match gets its season's id and name and, in place of its group's
 * name, that group's table.
 */
class FootballHandler {
    private final StubServer mStub;

    FootballHandler(StubServer stub) {
        mStub = stub;
    }

    void season(HttpExchange ex) throws IOException {
        try {
            String id = StubServer.query(ex).get("id");
            JSONArray seasons = seasons();
            for (int i = 0; i < seasons.length(); i++) {
                JSONObject season = seasons.getJSONObject(i);
                if (season.getString("id").equals(id)) {
                    JSONArray matches = season.optJSONArray("matches");
                    for (int m = 0; matches != null && m < matches.length(); m++) {
                        complete(season, matches.getJSONObject(m));
                    }
                    StubServer.sendJson(ex, 200, season.toString());
                    return;
                }
            }
            StubServer.sendJson(ex, 404, "{\"error\":\"not found\"}");
        } catch (JSONException e) {
            StubServer.sendJson(ex, 500, "{\"error\":\"bad seasons.json\"}");
        }
    }

    void match(HttpExchange ex) throws IOException {
        try {
            String id = StubServer.query(ex).get("id");
            Object found = JSONObject.NULL;
            JSONArray seasons = seasons();
            for (int i = 0; i < seasons.length(); i++) {
                JSONObject season = seasons.getJSONObject(i);
                JSONArray matches = season.optJSONArray("matches");
                for (int m = 0; matches != null && m < matches.length(); m++) {
                    if (matches.getJSONObject(m).getString("id").equals(id)) {
                        found = complete(season, matches.getJSONObject(m));
                    }
                }
            }
            StubServer.sendJson(ex, 200, new JSONObject().put("match", found).toString());
        } catch (JSONException e) {
            StubServer.sendJson(ex, 500, "{\"error\":\"bad seasons.json\"}");
        }
    }

    private JSONArray seasons() throws IOException, JSONException {
        return new JSONArray(mStub.json("football/seasons.json"));
    }

    private static JSONObject complete(JSONObject season, JSONObject match) throws JSONException {
        match.put("season_id", season.getString("id"));
        match.put("season_name", season.getString("name"));
        String groupName = match.optString("group", null);
        match.remove("group");
        JSONArray groups = season.optJSONArray("groups");
        for (int g = 0; groupName != null && groups != null && g < groups.length(); g++) {
            if (groups.getJSONObject(g).getString("name").equals(groupName)) {
                match.put("group", groups.getJSONObject(g));
            }
        }
        return match;
    }
}
