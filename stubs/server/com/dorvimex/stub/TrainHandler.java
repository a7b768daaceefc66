// Stand-in for the portal's server: see README.
package com.dorvimex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The train times, from the data folder's train/stations.json ({"stations": [{id, fr_name,
 * ar_name}]}) and train/trains.json ({"trains": [{type, days: ISO weekdays 1-7, stops: [{station,
 * time "HH:mm"}]}]}).
 * <p>
 * /data/train/stations answers the stations file. /data/train/rides?from_station=ID&to_station=ID
 * &date=Y-M-D answers {"rides": [{departure, arrival, duration, train_type, changes: [{station,
 * arrival, arrival_train_type, departure, departure_train_type, duration}]}]}, durations in
 * minutes, sorted by departure: for each train of that weekday that leaves the first station, the
 * ride on it when it reaches the second, or else the earliest arrival with one change to another
 * train of that day.
 */
class TrainHandler implements HttpHandler {
    private final StubServer mServer;

    TrainHandler(StubServer server) {
        mServer = server;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/data/train/stations")) {
                StubServer.sendJson(ex, 200, read("stations.json").toString());
            } else if (path.equals("/data/train/rides")) {
                Map<String, String> query = StubServer.query(ex);
                String from = query.get("from_station"), to = query.get("to_station");
                String[] date = query.get("date").split("-");
                int weekday = LocalDate.of(Integer.parseInt(date[0]), Integer.parseInt(date[1]),
                        Integer.parseInt(date[2])).getDayOfWeek().getValue();
                StubServer.sendJson(ex, 200, new JSONObject()
                        .put("rides", rides(from, to, weekday)).toString());
            } else {
                StubServer.sendJson(ex, 404, "{\"error\":\"not found\"}");
            }
        } catch (JSONException | RuntimeException e) {
            // A missing or malformed parameter (NullPointerException, NumberFormatException,
            // DateTimeException, ArrayIndexOutOfBoundsException) or data file.
            StubServer.sendJson(ex, 400, "{\"error\":" + JSONObject.quote(String.valueOf(e)) + "}");
        }
    }

    private JSONObject read(String name) throws IOException, JSONException {
        return new JSONObject(mServer.json("train/" + name));
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /**
     * The index of the train's first stop at the station after the given index, or -1.
     */
    private static int stopIndex(JSONArray stops, String station, int after) throws JSONException {
        for (int i = after + 1; i < stops.length(); i++) {
            if (stops.getJSONObject(i).getString("station").equals(station)) return i;
        }
        return -1;
    }

    private JSONArray rides(String from, String to, int weekday) throws IOException, JSONException {
        JSONArray stations = read("stations.json").getJSONArray("stations");
        List<JSONObject> trains = new ArrayList<>();
        JSONArray allTrains = read("trains.json").getJSONArray("trains");
        for (int i = 0; i < allTrains.length(); i++) {
            JSONObject train = allTrains.getJSONObject(i);
            JSONArray days = train.getJSONArray("days");
            for (int d = 0; d < days.length(); d++) {
                if (days.getInt(d) == weekday) trains.add(train);
            }
        }

        List<JSONObject> rides = new ArrayList<>();
        for (JSONObject first : trains) {
            JSONArray stops = first.getJSONArray("stops");
            int start = stopIndex(stops, from, -1);
            if (start < 0) continue;
            String departure = stops.getJSONObject(start).getString("time");
            int end = stopIndex(stops, to, start);
            if (end >= 0) {
                String arrival = stops.getJSONObject(end).getString("time");
                rides.add(ride(departure, arrival, first.getString("type"), new JSONArray()));
                continue;
            }
            // No direct ride on this train: the change that arrives earliest, at any later stop.
            JSONObject best = null;
            String bestArrival = null;
            for (int k = start + 1; k < stops.length(); k++) {
                JSONObject changeStop = stops.getJSONObject(k);
                for (JSONObject next : trains) {
                    if (next == first) continue;
                    JSONArray nextStops = next.getJSONArray("stops");
                    int out = stopIndex(nextStops, changeStop.getString("station"), -1);
                    if (out < 0) continue;
                    int in = stopIndex(nextStops, to, out);
                    int wait = minutes(nextStops.getJSONObject(out).getString("time"))
                            - minutes(changeStop.getString("time"));
                    if (in < 0 || wait < 0) continue;
                    String arrival = nextStops.getJSONObject(in).getString("time");
                    if (bestArrival == null || minutes(arrival) < minutes(bestArrival)) {
                        bestArrival = arrival;
                        best = new JSONObject()
                                .put("station", name(stations, changeStop.getString("station")))
                                .put("arrival", changeStop.getString("time"))
                                .put("arrival_train_type", first.getString("type"))
                                .put("departure", nextStops.getJSONObject(out).getString("time"))
                                .put("departure_train_type", next.getString("type"))
                                .put("duration", wait);
                    }
                }
            }
            if (best != null) {
                rides.add(ride(departure, bestArrival, first.getString("type"),
                        new JSONArray().put(best)));
            }
        }
        rides.sort((a, b) -> minutes(a.optString("departure")) - minutes(b.optString("departure")));
        return new JSONArray(rides);
    }

    private static JSONObject ride(String departure, String arrival, String type, JSONArray changes)
            throws JSONException {
        return new JSONObject()
                .put("departure", departure)
                .put("arrival", arrival)
                .put("duration", minutes(arrival) - minutes(departure))
                .put("train_type", type)
                .put("changes", changes);
    }

    private static String name(JSONArray stations, String id) throws JSONException {
        for (int i = 0; i < stations.length(); i++) {
            if (stations.getJSONObject(i).getString("id").equals(id)) {
                return stations.getJSONObject(i).getString("ar_name");
            }
        }
        return id;
    }
}
