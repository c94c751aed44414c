// Stand-in for the app's backend API: a small local HTTP server (JDK httpserver + Gson) serving canned JSON data.
package com.elsadex.shoppingguide.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;

public final class ApiStubServer {
    private final HttpServer server;
    private final JsonObject db;

    private ApiStubServer(HttpServer server, JsonObject db) {
        this.server = server;
        this.db = db;
    }

    public static ApiStubServer start(int port, String dataFile) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        JsonObject db = new Gson().fromJson(json, JsonObject.class);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiStubServer stub = new ApiStubServer(http, db);
        http.createContext("/api", stub::handle);
        http.start();
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiStubServer stub = start(Integer.parseInt(args[0]), args[1]);
        System.out.println(stub.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            Map<String, String> params = decodeQuery(exchange.getRequestURI().getRawQuery());
            JsonElement data = route(params.getOrDefault("r", ""), params);
            answer.addProperty("status", 0);
            answer.add("data", data);
        } catch (IllegalArgumentException e) {
            answer.addProperty("status", 1);
            answer.addProperty("msg", e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // Every value is URL-encoded Base64 of the UTF-8 text.
    private static Map<String, String> decodeQuery(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(pair.substring(0, eq), new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8));
        }
        return params;
    }

    // Returns the "data" element; an unknown route or type throws IllegalArgumentException.
    private JsonElement route(String r, Map<String, String> p) {
        String kw = p.getOrDefault("kw", "");
        switch (r) {
            case "index/classify": return db.get("classify");
            case "index/banner": return db.get("banner");
            case "app/version": return db.get("version");
            case "ddq/rounds": return db.get("rounds");
            case "search/tags": {
                JsonObject tags = new JsonObject();
                tags.add("hot", db.get("hot"));
                tags.add("category", db.get("category"));
                return tags;
            }
            case "search/words": {
                Set<String> words = new LinkedHashSet<>();
                if (!kw.isEmpty()) {
                    for (JsonElement g : db.getAsJsonArray("goods")) words.add(str(g, "name"));
                    for (JsonElement w : db.getAsJsonArray("hot")) words.add(w.getAsString());
                    for (JsonElement w : db.getAsJsonArray("category")) words.add(w.getAsString());
                    words.removeIf(w -> !w.contains(kw));
                }
                JsonArray out = new JsonArray();
                for (String w : words) out.add(w);
                return out;
            }
            case "search/goods": return sorted(g -> !kw.isEmpty() && str(g, "name").contains(kw), p.get("sort"));
            case "goods/list": return sorted(listFilter(p.getOrDefault("type", ""), p.getOrDefault("value", "")), p.get("sort"));
            case "ddq/every": return every(p.getOrDefault("rob", ""));
            default: throw new IllegalArgumentException("unknown route");
        }
    }

    private static Predicate<JsonObject> listFilter(String type, String value) {
        switch (type) {
            case "new": return g -> g.get("is_new").getAsBoolean();
            case "cid": case "round": case "nine": return g -> str(g, type).equals(value);
            default: throw new IllegalArgumentException("unknown type");
        }
    }

    private JsonArray sorted(Predicate<JsonObject> filter, String sort) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("goods")) {
            if (filter.test(e.getAsJsonObject())) rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparingInt(g -> Integer.parseInt(str(g, "id"))));
        if ("1".equals(sort)) rows.sort(Comparator.comparingInt((JsonObject g) -> g.get("item_sold_num").getAsInt()).reversed());
        if ("2".equals(sort)) rows.sort(Comparator.comparingDouble(g -> g.get("sale_price").getAsDouble()));
        JsonArray out = new JsonArray();
        for (JsonObject g : rows) out.add(g);
        return out;
    }

    private JsonArray every(String rob) {
        if (!rob.equals("1") && !rob.equals("2")) throw new IllegalArgumentException("unknown rob");
        long now = System.currentTimeMillis() / 1000;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("every")) {
            long startIn = e.getAsJsonObject().get("start_in").getAsLong();
            if ((startIn <= 0) == rob.equals("1")) rows.add(e.getAsJsonObject());
        }
        rows.sort(Comparator.comparingLong(g -> g.get("start_in").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject g : rows) {
            JsonObject row = g.deepCopy();
            long startIn = row.remove("start_in").getAsLong();
            row.addProperty("start_time", format.format(new Date((now + startIn) * 1000)));
            row.addProperty("server_time", now);
            out.add(row);
        }
        return out;
    }

    private static String str(JsonElement obj, String key) {
        JsonElement v = obj.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
