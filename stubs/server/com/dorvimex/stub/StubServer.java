// Stand-in for the portal's server, which cannot be had: see README. It serves every request
// the app sends, computed from the files of a data folder.
package com.dorvimex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small HTTP server on the loopback address. Each area of the app registers its paths in
 * start(); a handler answers from the data folder.
 */
public class StubServer {
    private final HttpServer mServer;
    final File mData;

    private StubServer(File data, int port) throws IOException {
        mData = data;
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // What is not computed is a file of the data folder: /config is config.json, /splash/a.png
        // is splash/a.png. "${base}" in a JSON file stands for this server's address.
        mServer.createContext("/", this::sendDataFile);
        ArticlesHandler articles = new ArticlesHandler(this);
        mServer.createContext("/feed", articles::feed);
        mServer.createContext("/article", articles::article);
        mServer.createContext("/data/job/feed", new JobsHandler(this));
        mServer.createContext("/comments", new CommentsHandler(this, articles)::handle);
        mServer.createContext("/json/clean_box_article_list", new SearchHandler(articles)::search);
        mServer.createContext("/data/train/", new TrainHandler(this));
        mServer.createContext("/push/", new PushHandler());
        FootballHandler football = new FootballHandler(this);
        mServer.createContext("/hesport/json/season", football::season);
        mServer.createContext("/sport/json/match", football::match);
        mServer.start();
    }

    public static StubServer start(File data, int port) throws IOException {
        return new StubServer(data, port);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    String base() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private void sendDataFile(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        File file = new File(mData, path);
        boolean inData = !path.contains("..");
        if (inData && file.isFile()) {
            String type = Files.probeContentType(file.toPath());
            send(ex, 200, Files.readAllBytes(file.toPath()), type == null ? "application/octet-stream" : type);
        } else if (inData && new File(mData, path + ".json").isFile()) {
            sendJson(ex, 200, json(path + ".json"));
        } else {
            sendJson(ex, 404, "{\"error\":\"not found\"}");
        }
    }

    /**
     * A JSON file of the data folder, "${base}" replaced by this server's address.
     */
    String json(String path) throws IOException {
        return new String(Files.readAllBytes(new File(mData, path).toPath()), StandardCharsets.UTF_8).replace("${base}", base());
    }

    static Map<String, String> query(HttpExchange ex) {
        String query = ex.getRequestURI().getRawQuery();
        return fields(query == null ? "" : query, new LinkedHashMap<>());
    }

    /**
     * The fields of an application/x-www-form-urlencoded body.
     */
    static Map<String, String> form(HttpExchange ex) throws IOException {
        return fields(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), new HashMap<>());
    }

    private static Map<String, String> fields(String encoded, Map<String, String> fields) {
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /**
     * java -cp ... com.dorvimex.stub.StubServer DATA_FOLDER PORT
     */
    public static void main(String[] args) throws IOException {
        StubServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Stub server on http://127.0.0.1:" + server.getPort() + "/");
    }
}
