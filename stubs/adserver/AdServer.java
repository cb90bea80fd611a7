/*
 * Stand-in for the app's server (fun.adserver.example and p.adserver.example, or testfun. and
 * testp. with GlobalSwitch.appRequestTestDomainSwitch on), which can't be had here. stubs/hosts
 * points those names at 127.0.0.1, where this listens on port 80 while started.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdServer {
    private static final String[] ITEMS = {
            "cat plays the piano", "dog learns to skate", "cat meets a cucumber",
            "parrot sings opera", "goat yells back", "cat fits in a tiny box",
            "猫在钢琴上睡觉"};
    private static final Map<String, List<JSONObject>> points = new HashMap<>();
    private static HttpServer server;

    private interface Route {
        int answer(JSONObject body, JSONObject reply) throws JSONException;
    }

    public static void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/fun/query", exchange -> serve(exchange, AdServer::query));
        server.createContext("/pt/u", exchange -> serve(exchange, AdServer::point));
        server.start();
    }

    public static void stop() {
        server.stop(0);
    }

    private static void serve(HttpExchange exchange, Route route) throws IOException {
        JSONObject reply = new JSONObject();
        Object data = null;
        int status;
        try {
            JSONObject body = new JSONObject(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            data = body.opt("data");
            status = route.answer(body, reply);
        } catch (JSONException e) {
            reply = new JSONObject(Collections.singletonMap("error", e.getMessage()));
            status = 400;
        }
        System.out.println("adserver " + exchange.getRequestURI().getPath() + " " + data + " " + status);
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The page of ITEMS whose text contains condition, with the total that matched. */
    private static int query(JSONObject body, JSONObject reply) throws JSONException {
        JSONObject data = body.getJSONObject("data");
        int page = positive(data.optString("page"));
        int pageSize = positive(data.optString("page_size"));
        if (page < 1 || pageSize < 1) {
            reply.put("error", "page and page_size must be positive whole numbers");
            return 400;
        }
        String condition = data.optString("condition");
        JSONArray items = new JSONArray();
        int total = 0;
        for (String item : ITEMS) {
            if (item.contains(condition)) {
                if (total >= (page - 1) * pageSize && total < page * pageSize) {
                    items.put(item);
                }
                total++;
            }
        }
        reply.put("page", page);
        reply.put("total", total);
        reply.put("items", items);
        return 200;
    }

    private static int positive(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Keeps the point under the sender's info.flag and answers how many that flag has. */
    private static int point(JSONObject body, JSONObject reply) throws JSONException {
        JSONObject data = body.getJSONObject("data");
        if (!data.has("latitude") || !data.has("longitude")) {
            reply.put("error", "latitude and longitude are needed");
            return 400;
        }
        String flag = body.getJSONObject("info").getString("flag");
        List<JSONObject> kept = points.computeIfAbsent(flag, key -> new ArrayList<>());
        kept.add(data);
        reply.put("points", kept.size());
        return 200;
    }
}
