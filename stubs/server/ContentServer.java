// Stand-in for the content servers the app names by fixed host (api.service.example, data.host-one.example,
// open.weather.com.cn, image hosts, ...). The app reaches it through the JVM HTTP proxy setting
// http.proxyHost=127.0.0.1 / http.proxyPort=<port>, so every request arrives with its full URL; it is answered by
// path alone from the sample data in stubs/server/data.json (filtered, searched and paged here).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {

    private static final int PAGE = 6;
    private static final String DIR = "stubs/server/";
    // Feedback kept from feedback.do, newest last.
    public static final List<String> FEEDBACK = new ArrayList<>();
    private static HttpServer server;
    private static JsonObject data;
    private static byte[] png;

    /** Starts the stand-in once per JVM on 127.0.0.1 at the port of http.proxyPort (default 18080). */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DIR + "data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            png = Files.readAllBytes(Paths.get(DIR + "placeholder.png"));
            for (JsonObject o : where("items", o -> true)) {
                int cat = o.get("cat_id").getAsInt();
                o.addProperty("cat_title", where("cats", c -> c.get("id").getAsInt() == cat).get(0).get("title").getAsString());
                o.addProperty("res_img_url", "r/" + o.get("res_id").getAsInt());
            }
            for (JsonObject o : where("news", o -> true)) {
                o.addProperty("link", "http://news.host-one.example/n/" + o.get("nid").getAsInt() + ".html");
            }
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort", 18080)), 0);
            s.createContext("/", ContentServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "content-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts it.
            Thread t = new Thread(s::start);
            t.setDaemon(true);
            t.start();
            t.join();
            server = s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Object answer;
        try {
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                q.putAll(form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            answer = route(path, q);
        } catch (RuntimeException e) {
            answer = 400;
        }
        int status = answer instanceof Integer ? (Integer) answer : 200;
        byte[] out = answer instanceof byte[] ? (byte[]) answer
                : answer instanceof JsonElement ? answer.toString().getBytes(StandardCharsets.UTF_8) : new byte[0];
        System.out.println("[content-server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Answers a byte[] (image), a JsonElement, or an Integer HTTP error status. */
    private static Object route(String path, Map<String, String> q) {
        // Every .png or .jpg path gets the same placeholder PNG bytes, sent as image/png, whereas
        // a real image host serves the picture that each URL names.
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            return png;
        }
        Matcher m;
        if (path.endsWith("/w/getGuide/2/4.do")) {
            return data.get("guide");
        }
        if (path.endsWith("/ass/home.do")) {
            return ok(data.get("home"));
        }
        if (path.endsWith("/ass/getNews.do")) {
            return ok(page(where("news", o -> true), Integer.parseInt(q.get("page")) - 1, 10));
        }
        if ((m = match("/ass/detail/(\\d+)\\.do", path)) != null) {
            String id = m.group(1);
            return ok(page(where("items", o -> ("," + o.get("res_tags").getAsString() + ",").contains("," + id + ",")), 0, 99));
        }
        if (path.endsWith("/ass/orderHome.do")) {
            JsonArray cats = new JsonArray();
            for (JsonObject c : where("cats", o -> true)) {
                JsonObject cat = c.deepCopy();
                if (cats.size() == 0) {
                    cat.add("list", inCat(cat.get("id").getAsInt(), 0));
                }
                cats.add(cat);
            }
            return ok(cats);
        }
        if ((m = match("/ass/orderList/(\\d+)/(\\d+)\\.do", path)) != null) {
            int p = Integer.parseInt(m.group(2));
            JsonArray list = inCat(Integer.parseInt(m.group(1)), p);
            return list.size() == 0 && p > 0 ? (Object) 404 : ok(list);
        }
        if (path.endsWith("/ass/subscribe.do")) {
            JsonArray tags = new JsonArray();
            for (JsonElement id : data.getAsJsonArray("subscribed")) {
                JsonObject it = where("items", o -> o.get("res_id").equals(id)).get(0), t = new JsonObject();
                t.add("arId", it.get("res_id"));
                t.add("title", it.get("res_title"));
                t.add("imgUrl", it.get("res_img_url"));
                t.add("resUrl", it.get("res_url"));
                tags.add(t);
            }
            return ok(tags);
        }
        if (path.endsWith("/ass/searchShow.do")) {
            return ok(data.get("hot"));
        }
        if (path.endsWith("/ass/suggest.do")) {
            JsonArray list = new JsonArray();
            for (JsonObject it : where("items", o -> has(o, "res_title", q.get("key")))) {
                JsonObject s = new JsonObject();
                s.add("title", it.get("res_title"));
                s.addProperty("count", it.get("res_add_num").getAsString());
                list.add(s);
            }
            return ok(list);
        }
        if (path.endsWith("/ass/search.do")) {
            int p = Integer.parseInt(q.get("p"));
            JsonArray list = page(where("items", o -> has(o, "res_title", q.get("key")) || has(o, "cat_title", q.get("key"))), p, PAGE);
            return list.size() == 0 && p > 0 ? (Object) 404 : ok(list);
        }
        if (path.endsWith("/ass/getCityList.do")) {
            JsonArray list = new JsonArray();
            for (JsonObject c : where("cities", o -> has(o, "cityName", q.get("county")))) {
                JsonObject city = new JsonObject();
                city.add("cityName", c.get("cityName"));
                city.add("weatherCode", c.get("weatherCode"));
                list.add(city);
            }
            return list.size() == 0 ? (Object) 404 : ok(list);
        }
        if (path.endsWith("/ass/getWeather.do")) {
            String[] parts = q.get("area").split("-");
            for (int i = parts.length - 1; i >= 0; i--) {
                String name = parts[i];
                List<JsonObject> found = where("cities", o -> o.get("cityName").getAsString().equals(name));
                if (!found.isEmpty()) {
                    JsonObject body = new JsonObject();
                    body.add("weatherCode", found.get(0).get("weatherCode"));
                    return ok(body);
                }
            }
            JsonObject none = new JsonObject();
            none.addProperty("msgCode", 1);
            return none;
        }
        if (path.equals("/data/") || path.equals("/data")) {
            List<JsonObject> found = where("cities", o -> o.get("weatherCode").getAsString().equals(q.get("areaid")));
            if (q.get("key") == null || found.isEmpty()) {
                return q.get("key") == null ? 400 : 404;
            }
            String[] w = found.get(0).get("w").getAsString().split(",");
            JsonObject day = new JsonObject(), c = new JsonObject(), f = new JsonObject(), forecast = new JsonObject();
            for (int i = 0; i < w.length; i++) {
                day.addProperty("f" + (char) ('a' + i), w[i]);
            }
            JsonArray f1 = new JsonArray();
            f1.add(day);
            f.add("f1", f1);
            c.add("c1", found.get(0).get("weatherCode"));
            c.add("c3", found.get(0).get("cityName"));
            forecast.add("c", c);
            forecast.add("f", f);
            return forecast;
        }
        if (path.endsWith("/ass/feedback.do")) {
            String content = q.get("content");
            if (content == null || content.trim().isEmpty()) {
                return 400;
            }
            synchronized (FEEDBACK) {
                FEEDBACK.add(q.get("contact") + ": " + content);
            }
            System.out.println("[content-server] feedback from " + q.get("contact") + ": " + content);
            JsonObject done = new JsonObject();
            done.addProperty("msgCode", 0);
            return done;
        }
        return 404;
    }

    private static JsonObject ok(JsonElement body) {
        JsonObject o = new JsonObject();
        o.addProperty("msgCode", 0);
        o.add("body", body);
        return o;
    }

    private static JsonArray inCat(int cat, int p) {
        return page(where("items", o -> o.get("cat_id").getAsInt() == cat), p, PAGE);
    }

    private static List<JsonObject> where(String key, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            if (test.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonArray page(List<JsonObject> list, int p, int size) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(p, 0) * size; i < Math.min(list.size(), (p + 1) * size); i++) {
            a.add(list.get(i));
        }
        return a;
    }

    private static boolean has(JsonObject o, String field, String text) {
        return text != null && o.get(field).getAsString().contains(text.trim());
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(".*" + regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                m.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
        }
        return m;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
