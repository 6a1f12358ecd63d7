// Stands in for the app's backend server, which can't be had here: an in-memory server for local
// runs and tests that answers the endpoints the app's Retrofit interfaces (co.talnenex.cake.API) declare.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    private static final Gson GSON = new Gson();
    private static final Reply OK = new Reply(200, null);
    private static final Reply NOT_FOUND = new Reply(404, "not found");

    // State, readable by tests; the JSON keys are the app's Gson field names.
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> ads = new ConcurrentHashMap<>();
    public final Map<String, JsonArray> logs = new ConcurrentHashMap<>();
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    public final Map<String, JsonArray> payments = new ConcurrentHashMap<>();
    /** The headers of the latest request. */
    public volatile Headers lastHeaders;
    /** Coin value of every new ad. */
    public volatile int adValue = 5;
    /** Status of POST /ad when not 200, such as 500 for a server error. */
    public volatile int adStatus = 200;

    private int house = 30;
    private List<String> networks = List.of(
            "applovin", "tapjoy", "adcolony", "unity", "vungle", "mopub", "bravotra", "aerserv");
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private HttpServer server;

    /** A JSON element, a plain text string, or null for no body. */
    private record Reply(int status, Object body) {
    }

    /** Listens on the host and port of a URL such as "http://localhost:18089". */
    public static Backend start(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.setExecutor(backend.executor);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized void setConfig(int house, List<String> networks) {
        this.house = house;
        this.networks = List.copyOf(networks);
    }

    /** Records a payout for the user; no endpoint makes them. */
    public synchronized void addPayment(String userUuid, String amount, String status, Date payDate) {
        JsonObject payment = new JsonObject();
        payment.addProperty("amount", amount);
        payment.addProperty("status", status);
        payment.add("pay_date", GSON.toJsonTree(payDate));
        payments.computeIfAbsent(userUuid, k -> new JsonArray()).add(payment);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Reply reply;
        String text;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            lastHeaders = exchange.getRequestHeaders();
            String deviceId = lastHeaders.getFirst("Device-Id");
            synchronized (this) {
                reply = route(method, path.replaceAll("^/+|/+$", "").split("/"), body, deviceId);
                text = reply.body() instanceof JsonElement json ? GSON.toJson(json) : (String) reply.body();
            }
        } catch (RuntimeException e) {
            reply = new Reply(400, "bad request body");
            text = (String) reply.body();
        }
        System.out.println(method + " " + path + " " + reply.status());
        try (exchange) {
            if (text == null) {
                exchange.sendResponseHeaders(reply.status(), -1);
                return;
            }
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            String type = reply.body() instanceof JsonElement ? "application/json" : "text/plain";
            exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
            exchange.sendResponseHeaders(reply.status(), bytes.length);
            exchange.getResponseBody().write(bytes);
        }
    }

    /** Matches on the route's shape, such as "PUT /ad/{}/house", where {} stands for an id. */
    private Reply route(String method, String[] p, String body, String deviceId) {
        int at = p[0].equals("ads") ? 2 : 1;
        String id = p.length > at && !p[at].equals("login") ? p[at] : null;
        String[] shape = p.clone();
        if (id != null) {
            shape[at] = "{}";
        }
        String key = method + " /" + String.join("/", shape);
        Map<String, JsonObject> known = Map.of("user", users, "device", devices, "ad", ads).get(p[0]);
        if (known != null && id != null && !known.containsKey(id)) {
            return NOT_FOUND;
        }
        return switch (key) {
            case "POST /user" -> createUser(obj(body));
            case "POST /user/login" -> login(obj(body));
            case "GET /user/{}" -> new Reply(200, userView(users.get(id)));
            case "PUT /user/{}" -> {
                users.get(id).add("paypal_email", obj(body).get("paypal_email"));
                yield OK;
            }
            case "GET /user/{}/devices" -> new Reply(200, devicesOf(id));
            case "GET /user/{}/payments" -> new Reply(200, payments.getOrDefault(id, new JsonArray()));
            case "POST /device" -> {
                JsonObject device = obj(body);
                device.addProperty("uuid", UUID.randomUUID().toString());
                device.addProperty("coins", 0);
                devices.put(str(device, "uuid"), device);
                yield new Reply(200, device);
            }
            case "GET /device/{}" -> new Reply(200, devices.get(id));
            case "POST /ad" -> createAd(deviceId);
            case "PUT /ad/{}", "PUT /ad/{}/house" ->
                    step(ads.get(id), obj(body).get("step").getAsInt(), key.endsWith("/house"));
            case "POST /ads/log/{}" -> {
                logs.put(id, JsonParser.parseString(body).getAsJsonArray());
                yield OK;
            }
            case "POST /event" -> {
                events.add(obj(body));
                yield OK;
            }
            case "GET /config" -> new Reply(200, GSON.toJsonTree(Map.of("house", house, "networks", networks)));
            default -> NOT_FOUND;
        };
    }

    private Reply createUser(JsonObject sent) {
        String email = sent.get("email").getAsString();
        if (findByEmail(email) != null) {
            return new Reply(400, "email " + email + " already taken");
        }
        JsonObject user = new JsonObject();
        user.addProperty("uuid", UUID.randomUUID().toString());
        user.addProperty("email", email);
        user.addProperty("paypal_email", str(sent, "paypal_email"));
        user.addProperty("password", sent.get("password").getAsString());
        user.addProperty("coins", 0);
        users.put(str(user, "uuid"), user);
        return new Reply(200, userView(user));
    }

    private Reply login(JsonObject sent) {
        JsonObject user = findByEmail(str(sent, "email"));
        if (user == null || !str(user, "password").equals(str(sent, "password"))) {
            return new Reply(401, "invalid login credentials");
        }
        String deviceUuid = str(sent, "device_uuid");
        if (deviceUuid != null && devices.containsKey(deviceUuid)) {
            devices.get(deviceUuid).addProperty("user_uuid", str(user, "uuid"));
        }
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject view = userView(user);
        view.add("token", user.get("token"));
        return new Reply(200, view);
    }

    /** A 400 for a device the backend doesn't know, which the app takes as an expired login. */
    private Reply createAd(String deviceId) {
        if (adStatus != 200) {
            return new Reply(adStatus, "server error");
        }
        if (deviceId == null || !devices.containsKey(deviceId)) {
            return new Reply(400, "unknown device " + deviceId);
        }
        JsonObject ad = new JsonObject();
        ad.addProperty("uuid", UUID.randomUUID().toString());
        ad.addProperty("value", adValue);
        ad.addProperty("device_uuid", deviceId);
        ad.add("steps", new JsonArray());
        ad.addProperty("house", false);
        ads.put(str(ad, "uuid"), ad);
        return adReply(ad);
    }

    /** Records a step; step 3 credits the ad's value to its device, once per ad. */
    private Reply step(JsonObject ad, int step, boolean house) {
        JsonArray steps = ad.getAsJsonArray("steps");
        if (step == 3 && !steps.contains(new JsonPrimitive(3))) {
            JsonObject device = devices.get(str(ad, "device_uuid"));
            device.addProperty("coins", device.get("coins").getAsInt() + ad.get("value").getAsInt());
        }
        steps.add(step);
        ad.addProperty("house", ad.get("house").getAsBoolean() || house);
        return adReply(ad);
    }

    /** The ad as the app gets it: {uuid, value}. */
    private static Reply adReply(JsonObject ad) {
        return new Reply(200, GSON.toJsonTree(Map.of("uuid", str(ad, "uuid"), "value", ad.get("value").getAsInt())));
    }

    private JsonObject findByEmail(String email) {
        return users.values().stream().filter(u -> str(u, "email").equals(email)).findFirst().orElse(null);
    }

    /** The user as the app gets it: without password or token, with its devices. */
    private JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        view.remove("token");
        view.add("devices", devicesOf(str(user, "uuid")));
        return view;
    }

    private JsonArray devicesOf(String userUuid) {
        JsonArray list = new JsonArray();
        devices.values().stream().filter(d -> userUuid.equals(str(d, "user_uuid"))).forEach(list::add);
        return list;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject obj(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "http://localhost:18089");
    }
}
