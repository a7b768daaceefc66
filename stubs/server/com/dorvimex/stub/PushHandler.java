// Stand-in for the portal's server: see README.
package com.dorvimex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Push registrations and receipts, kept in memory while the server runs.
 * POST /push/register (form: registration_id and the device's fields) keeps the device and answers
 * its device id as text: a new number for a new device_uid, the same one when that installation
 * registers again; without registration_id it answers 400. POST /push/received and
 * /push/dismissed (form: push_id, device_id) keep a receipt and answer {"success": true}; without
 * push_id, 400. GET /push/devices and /push/receipts list what is kept, for runs and tests to see.
 */
class PushHandler implements HttpHandler {
    private final JSONArray mDevices = new JSONArray();
    private final JSONArray mReceipts = new JSONArray();

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean post = ex.getRequestMethod().equals("POST");
            if (path.equals("/push/register") && post) {
                register(ex, StubServer.form(ex));
            } else if ((path.equals("/push/received") || path.equals("/push/dismissed")) && post) {
                Map<String, String> form = StubServer.form(ex);
                if (!form.containsKey("push_id")) {
                    StubServer.sendJson(ex, 400, "{\"success\":false,\"message\":\"push_id is missing\"}");
                    return;
                }
                mReceipts.put(new JSONObject().put("push_id", form.get("push_id")).put("device_id", form.getOrDefault("device_id", ""))
                        .put("status", path.substring("/push/".length())).put("time", System.currentTimeMillis() / 1000));
                StubServer.sendJson(ex, 200, "{\"success\":true}");
            } else if (path.equals("/push/devices")) {
                StubServer.sendJson(ex, 200, mDevices.toString());
            } else if (path.equals("/push/receipts")) {
                StubServer.sendJson(ex, 200, mReceipts.toString());
            } else {
                StubServer.sendJson(ex, 404, "{\"error\":\"not found\"}");
            }
        } catch (JSONException e) {
            StubServer.sendJson(ex, 500, "{\"error\":\"" + e.getMessage() + "\"}");
        }
    }

    private void register(HttpExchange ex, Map<String, String> form) throws IOException, JSONException {
        if (!form.containsKey("registration_id") || form.get("registration_id").isEmpty()) {
            StubServer.send(ex, 400, "registration_id is missing".getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
            return;
        }
        JSONObject device = null;
        for (int i = 0; i < mDevices.length(); i++) {
            if (mDevices.getJSONObject(i).optString("device_uid").equals(form.getOrDefault("device_uid", ""))) {
                device = mDevices.getJSONObject(i);
            }
        }
        if (device == null) {
            device = new JSONObject().put("device_id", String.valueOf(mDevices.length() + 1));
            mDevices.put(device);
        }
        for (Map.Entry<String, String> field : form.entrySet()) {
            device.put(field.getKey(), field.getValue());
        }
        StubServer.send(ex, 200, device.getString("device_id").getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }
}
