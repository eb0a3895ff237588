// A stand-in for the app's REST backend (not available here), written from the app's own calls:
// ApiService, its request/response/data classes and their callers. It keeps its state in memory,
// seeded from /backend/seed.json, and computes every answer from that state.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    static final int PAGE_SIZE = 10;

    interface Route { JsonElement run(JsonObject in, Map<String, String> q, String who); }

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Fail(int status, String msg) { super(msg); this.status = status; }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Map<String, Route> routes = new HashMap<>();
    private final long startCoin;
    private final List<JsonObject> coins = new ArrayList<>();
    private final Map<String, JsonObject> profiles = new HashMap<>(), users = new HashMap<>(), accounts = new HashMap<>();
    private final Map<String, JsonObject> campaigns = new LinkedHashMap<>();
    private final Set<String> orders = new HashSet<>(), earned = new HashSet<>();
    private final JsonArray feedback = new JsonArray();
    private int nextId = 1;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        JsonObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            // Pictures are this server's own addresses (they answer 404), so nothing is fetched from outside.
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", url())).getAsJsonObject();
        }
        startCoin = seed.get("startCoin").getAsLong();
        for (JsonElement p : seed.getAsJsonArray("profiles")) profiles.put(str(p.getAsJsonObject(), "userName"), p.getAsJsonObject());
        for (JsonElement c : seed.getAsJsonArray("coins")) coins.add(c.getAsJsonObject());
        for (JsonElement c : seed.getAsJsonArray("campaigns")) newCampaign(c.getAsJsonObject());

        routes.put("POST users/login", (in, q, who) -> {
            profile(str(in, "userName"));
            JsonObject u = users.computeIfAbsent(str(in, "userName"), this::newUser);
            if (!str(in, "location").isEmpty()) u.addProperty("location", str(in, "location"));
            return u;
        });
        routes.put("POST users/getUser", (in, q, who) -> user(str(in, "userName")));
        routes.put("POST users/update_fcm", (in, q, who) -> {
            JsonObject u = user(str(in, "userName"));
            u.addProperty("tokenFcm", str(in, "tokenFcm"));
            return u;
        });
        routes.put("POST users/register", (in, q, who) -> {
            String name = str(in, "userName");
            if (name.isEmpty() || accounts.containsKey(name) || users.containsKey(name)) throw new Fail(409, "User name is taken");
            accounts.put(name, in);
            return new JsonObject();
        });
        routes.put("POST users/feedback", (in, q, who) -> {
            JsonObject f = new JsonObject();
            f.addProperty("email", str(in, "email"));
            f.addProperty("content", str(in, "content"));
            feedback.add(f);
            return f;
        });
        routes.put("POST users/update_coin", (in, q, who) -> {
            JsonObject u = user(str(in, "user_name"));
            long coin = in.has("coin") ? in.get("coin").getAsLong() : 0;
            return addCoin(u, in.has("type") && in.get("type").getAsInt() == 2 ? -coin : coin);
        });
        routes.put("POST users/purchase", (in, q, who) -> {
            JsonObject u = user(str(in, "userName"));
            JsonObject pk = coins.stream().filter(c -> str(c, "product_id").equals(str(in, "pkId"))).findFirst()
                    .orElseThrow(() -> new Fail(404, "Unknown package"));
            return orders.add(str(in, "orderId")) ? addCoin(u, pk.get("quantity").getAsLong()) : u;
        });
        routes.put("GET users/posts", (in, q, who) -> profile(q.getOrDefault("userName", "")).get("posts"));
        routes.put("GET common/coins", (in, q, who) -> {
            JsonArray a = new JsonArray();
            coins.forEach(a::add);
            return a;
        });
        routes.put("GET campaigns/getCampaigns", (in, q, who) -> {
            int page = Integer.parseInt(q.getOrDefault("page", "0"));
            return data(campaigns.values().stream().filter(c -> !str(c, "userOwner").equals(who)
                    && !finished(c) && !earned.contains(who + "/" + str(c, "_id"))).skip((long) page * PAGE_SIZE).limit(PAGE_SIZE));
        });
        routes.put("GET campaigns/getMyCampaigns", (in, q, who) ->
                data(campaigns.values().stream().filter(c -> str(c, "userOwner").equals(who))));
        routes.put("POST campaigns/v2/create", (in, q, who) -> {
            JsonObject u = user(str(in, "userOwner").isEmpty() ? who : str(in, "userOwner")), out = new JsonObject();
            JsonObject old = in.has("_id") ? campaign(str(in, "_id")) : null;
            int cost = in.has("totalCoin") ? in.get("totalCoin").getAsInt() : 0;
            if (u.get("coin").getAsLong() < cost) {
                out.addProperty("msg", "You don't have enough coins");
            } else {
                addCoin(u, -cost);
                out.add("data", old == null ? newCampaign(in) : restart(old, in));
                out.addProperty("msg", old == null ? "Campaign created" : "Campaign restarted");
            }
            out.add("userCoin", u.get("coin"));
            return out;
        });
        routes.put("POST campaigns/deleteCamp", (in, q, who) -> {
            campaigns.remove(str(campaign(str(in, "idCamp")), "_id"));
            return new JsonObject();
        });
        routes.put("PUT campaigns/updateCPC", (in, q, who) -> {
            JsonObject c = campaign(str(in, "idCamp"));
            c.addProperty("cpc", c.get("cpc").getAsInt() + 1);
            return data(java.util.stream.Stream.of(flags(c)));
        });
        routes.put("POST history/v2/save", (in, q, who) -> {
            JsonObject u = user(str(in, "userOwner")), c = campaign(str(in, "idCampaign")), out = new JsonObject();
            if (earned.add(str(u, "userName") + "/" + str(c, "_id"))) {
                addCoin(u, c.get("giveCoin").getAsLong());
                JsonObject post = post(str(c, "linkWeb"));
                if (c.get("type").getAsInt() == 2 && post != null) post.addProperty("like_count", post.get("like_count").getAsInt() + 1);
            }
            out.add("userCoin", u.get("coin"));
            return out;
        });
        routes.put("GET video/getMeta", (in, q, who) -> {
            JsonObject post = post(q.getOrDefault("url", "")), out = new JsonObject();
            if (post == null) throw new Fail(404, "Unknown video");
            out.add("like_count", post.get("like_count"));
            return out;
        });

        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer(port);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Feedback sent so far, each {"email", "content"}. */
    public synchronized JsonArray feedback() { return feedback.deepCopy(); }

    /** The stored user (keys as the app's User: coin, location, tokenFcm, ...), or null. */
    public synchronized JsonObject storedUser(String userName) {
        JsonObject u = users.get(userName);
        return u == null ? null : u.deepCopy();
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        try {
            Route route = routes.get(ex.getRequestMethod() + " " + ex.getRequestURI().getPath().substring(1));
            if (route == null) throw new Fail(404, "Not found");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String who = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("userName"), "");
            out = answer(route, ex.getRequestMethod().equals("GET") ? "{}" : body, query(ex.getRequestURI().getRawQuery()), who);
        } catch (Fail f) {
            status = f.status;
            out = "{\"msg\":" + new JsonPrimitive(f.getMessage()) + "}";
        } catch (RuntimeException e) { // bad JSON or a value of the wrong kind
            status = 400;
            out = "{\"msg\":\"Bad request\"}";
        }
        byte[] b = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private synchronized String answer(Route route, String body, Map<String, String> q, String who) {
        JsonElement in = JsonParser.parseString(body);
        if (!in.isJsonObject()) throw new JsonParseException("not an object");
        return route.run(in.getAsJsonObject(), q, who).toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private JsonObject profile(String name) {
        JsonObject p = profiles.get(name);
        if (p == null) throw new Fail(404, "Unknown TikTok user");
        return p;
    }

    private JsonObject user(String name) {
        JsonObject u = users.get(name);
        if (u == null) throw new Fail(404, "Unknown user");
        return u;
    }

    private JsonObject campaign(String id) {
        JsonObject c = campaigns.get(id);
        if (c == null) throw new Fail(404, "Unknown campaign");
        return c;
    }

    private JsonObject post(String webVideoUrl) {
        for (JsonObject p : profiles.values())
            for (JsonElement post : p.getAsJsonArray("posts"))
                if (str(post.getAsJsonObject(), "webVideoUrl").equals(webVideoUrl)) return post.getAsJsonObject();
        return null;
    }

    private JsonObject newUser(String name) {
        JsonObject p = profile(name), u = new JsonObject();
        u.addProperty("_id", "u" + nextId++);
        u.addProperty("__v", 0);
        u.addProperty("userName", name);
        u.addProperty("userId", str(p, "userId"));
        u.addProperty("avatar", str(p, "avatar"));
        for (String k : new String[]{"follower", "following", "likes"}) u.add(k, p.get(k));
        u.addProperty("location", "");
        u.addProperty("tokenFcm", "");
        u.addProperty("coin", startCoin);
        return u;
    }

    private JsonObject addCoin(JsonObject u, long delta) {
        u.addProperty("coin", u.get("coin").getAsLong() + delta);
        return u;
    }

    private JsonObject newCampaign(JsonObject in) {
        JsonObject c = new JsonObject();
        String id = "c" + nextId++, owner = str(in, "userOwner");
        c.addProperty("_id", id);
        c.addProperty("__v", 0);
        c.addProperty("type", num(in, "type"));
        c.addProperty("userOwner", owner);
        c.addProperty("title", str(in, "title"));
        c.addProperty("avatar", str(in, "avatar"));
        c.addProperty("linkWeb", str(in, "linkWeb").isEmpty() ? "https://www.tiktok.com/@" + owner : str(in, "linkWeb"));
        c.addProperty("numberOfView", 0);
        c.addProperty("videoTime", 0);
        c.addProperty("createData", Instant.now().toString());
        campaigns.put(id, c);
        return restart(c, in);
    }

    /** Sets the target and price from the request, and counts from zero again. */
    private JsonObject restart(JsonObject c, JsonObject in) {
        int target = num(c, "type") == 1 ? num(in, "numberOfSubcribe") : num(in, "numberOfLike");
        c.addProperty("numberOfSubcribe", num(in, "numberOfSubcribe"));
        c.addProperty("numberOfLike", num(in, "numberOfLike"));
        c.addProperty("totalCoin", num(in, "totalCoin"));
        c.addProperty("giveCoin", Math.max(1, num(in, "totalCoin") / Math.max(1, target)));
        c.addProperty("cpc", 0);
        return flags(c);
    }

    /** The finish rules of the app's MyCampaignAdapter. */
    private static JsonObject flags(JsonObject c) {
        c.addProperty("isSubscriberFinish", num(c, "type") == 1 && num(c, "numberOfSubcribe") <= num(c, "cpc"));
        c.addProperty("isLikeFinish", num(c, "type") != 1 && num(c, "numberOfLike") <= num(c, "cpc"));
        return c;
    }

    private static boolean finished(JsonObject c) {
        return c.get("isSubscriberFinish").getAsBoolean() || c.get("isLikeFinish").getAsBoolean();
    }

    private static JsonObject data(java.util.stream.Stream<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        JsonObject o = new JsonObject();
        o.add("data", a);
        return o;
    }
}
