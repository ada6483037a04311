package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the two calls of api.RadioTimesService. POST radios compares the stations sent with its
 * own station list file (JSON, the stations' short keys) and answers what to add, delete (by
 * uuid) and edit; POST radio_times adds the reported seconds to its totals.
 */
public final class RadioApiServer {
    public static final File DEFAULT_STATIONS = new File("stubs/server/stations.json");

    private final HttpServer http;
    private final File stations;
    private final Map<String, Integer> listeningSeconds = new HashMap<>();

    private RadioApiServer(File stations) throws IOException {
        this.stations = stations;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/api/radios", this::radios);
        http.createContext("/api/radio_times", this::radioTimes);
        http.start();
    }

    /** Starts the server and points ApiClient at it (the "api.base.url" setting). */
    public static RadioApiServer start(File stations) throws IOException {
        RadioApiServer server = new RadioApiServer(stations);
        System.setProperty("api.base.url", server.getBaseUrl());
        return server;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** Seconds reported so far for a station in a month (yyMM). */
    public synchronized int getListeningSeconds(String radio, String date) {
        return listeningSeconds.getOrDefault(radio + "/" + date, 0);
    }

    public void stop() {
        http.stop(0);
    }

    private void radios(HttpExchange exchange) throws IOException {
        JsonObject request = readBody(exchange);
        Map<String, JsonObject> sent = byUuid(request.getAsJsonArray("radios"));
        Map<String, JsonObject> known = byUuid(JsonParser.parseString(
                new String(Files.readAllBytes(stations.toPath()), StandardCharsets.UTF_8)).getAsJsonArray());
        JsonArray add = new JsonArray();
        JsonArray edit = new JsonArray();
        JsonArray delete = new JsonArray();
        for (Map.Entry<String, JsonObject> station : known.entrySet()) {
            JsonObject theirs = sent.get(station.getKey());
            if (theirs == null) {
                add.add(station.getValue());
            } else if (!withoutNulls(theirs).equals(withoutNulls(station.getValue()))) {
                edit.add(station.getValue());
            }
        }
        for (String uuid : sent.keySet()) {
            if (!known.containsKey(uuid)) {
                delete.add(uuid);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("add", add);
        answer.add("delete", delete);
        answer.add("edit", edit);
        reply(exchange, answer);
    }

    private void radioTimes(HttpExchange exchange) throws IOException {
        JsonObject request = readBody(exchange);
        synchronized (this) {
            for (JsonElement time : request.getAsJsonArray("radio_times")) {
                JsonObject row = time.getAsJsonObject();
                listeningSeconds.merge(row.get("radio").getAsString() + "/" + row.get("date").getAsString(),
                        row.get("time").getAsInt(), Integer::sum);
            }
        }
        reply(exchange, new JsonObject());
    }

    private static Map<String, JsonObject> byUuid(JsonArray stations) {
        Map<String, JsonObject> map = new HashMap<>();
        for (JsonElement station : stations) {
            JsonElement uuid = station.getAsJsonObject().get("u");
            if (uuid != null && !uuid.isJsonNull()) {
                map.put(uuid.getAsString(), station.getAsJsonObject());
            }
        }
        return map;
    }

    private static JsonObject withoutNulls(JsonObject station) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> field : station.entrySet()) {
            if (!field.getValue().isJsonNull()) {
                copy.add(field.getKey(), field.getValue());
            }
        }
        return copy;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void reply(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
