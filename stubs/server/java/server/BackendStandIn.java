/*
 * Answers the app's REST calls through one HttpServer context and its socket.io "message" events
 * through two SocketIOServer instances, each handled under the instance's own lock, so the maps
 * and lists built from the seed are changed by one request at a time. Users, tokens, SMS codes,
 * orders, calls and feedback live only in memory, so stop() followed by start() begins again from
 * the seed.
 */
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend, which is not part of this code: the REST calls of
 * live.yourmenu.apiservices.RTServices on http://127.0.0.1:18080/ and the two socket.io servers,
 * waiter calls and bills on port 18081 and orders on port 18082 (event "message" both ways), as
 * the app's settings (res/values/settings.xml) name them.
 * <p>
 * It serves the seed data it ships (backend-standin/seed.json: languages, countries and cities,
 * place types, places with their branches and tables, menus, users, past orders), each text in the
 * request's language ("en", "am", "ru"; English where one is missing), filtered and paged as the
 * arguments say, and images from backend-standin/images. It keeps in memory the users (sign-in,
 * sign-up, phone verification by an SMS code that it prints, as an SMS gateway stand-in would),
 * the orders per user and per table, the waiter calls and the feedback, so that the history, the
 * bill and the waiter's wait time come from what the app sent.
 * <p>
 * A table's QR code is a link whose last path segment is the URL-safe Base64 of "branchId:table"
 * (see {@link #tableQr}); the app sends that segment as the table's token. Error codes of the
 * socket replies: 1 the user's token is unknown, 2 an order that needs a signed-in user with a
 * verified phone has none, 3 unknown table code or branch, 4 the place does not take this request
 * now (service off, product not available), 5 the request is incomplete or names what the menu
 * has not. The server's threads are not daemons: call {@link #stop()} or System.exit to end a JVM.
 */
public final class BackendStandIn {

    public static final String HOST = "127.0.0.1";
    public static final int REST_PORT = 18080;
    public static final int REALTIME_PORT = 18081;
    public static final int ORDERS_PORT = 18082;

    /**
     * The request header that carries the signed-in user's token (the app's ServiceGenerator).
     */
    public static final String USER_TOKEN_HEADER = "x-access-token";

    /**
     * An order shows as in progress in the history for this long after it was placed.
     */
    static final long ACTIVE_MILLIS = 60 * 60 * 1000L;

    /**
     * Waiter calls of a branch younger than this are still waiting, and each one waiting adds the
     * branch's wait time.
     */
    static final long CALL_WINDOW_MILLIS = 10 * 60 * 1000L;

    private static final String BASE_URL = "http://" + HOST + ":" + REST_PORT + "/";
    private static final String RESOURCES = "backend-standin/";

    private static BackendStandIn instance;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Set<String> languages = new HashSet<>();

    private final Map<String, JsonObject> placesByManager = new LinkedHashMap<>();
    private final Map<String, JsonObject> branches = new HashMap<>();
    private final Map<String, JsonObject> placeOfBranch = new HashMap<>();
    private final Map<String, String> countryOfCity = new HashMap<>();
    private final Map<String, JsonObject> menus = new HashMap<>();
    private final Map<String, JsonObject> groups = new HashMap<>();
    private final Map<String, JsonObject> products = new HashMap<>();
    private final Map<String, String> menuOfProduct = new HashMap<>();

    private final Map<String, JsonObject> usersByEmail = new LinkedHashMap<>();
    private final Map<String, String> emailByToken = new HashMap<>();
    /**
     * Per user e-mail: the phone an SMS code was sent to, and the code.
     */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCodeByPhone = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> calls = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();

    private HttpServer http;
    private ExecutorService httpExecutor;
    private SocketIOServer realtime;
    private SocketIOServer orderSocket;

    private BackendStandIn(JsonObject seed) {
        this.seed = seed;
        for (JsonElement language : seed.getAsJsonArray("languages")) {
            languages.add(language.getAsJsonObject().get("locale").getAsString());
        }
        for (JsonElement country : seed.getAsJsonArray("countries")) {
            String code = country.getAsJsonObject().get("code").getAsString();
            for (JsonElement city : country.getAsJsonObject().getAsJsonArray("cities")) {
                countryOfCity.put(string(city, "_id"), code);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            placesByManager.put(string(place, "manager"), place);
            for (JsonElement branch : place.getAsJsonArray("branches")) {
                branches.put(string(branch, "_id"), branch.getAsJsonObject());
                placeOfBranch.put(string(branch, "_id"), place);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("menus")) {
            JsonObject menu = e.getAsJsonObject();
            menus.put(string(menu, "_id"), menu);
            for (JsonElement group : menu.getAsJsonArray("groups")) {
                groups.put(string(group, "_id"), group.getAsJsonObject());
                for (JsonElement product : group.getAsJsonObject().getAsJsonArray("products")) {
                    products.put(string(product, "_id"), product.getAsJsonObject());
                    menuOfProduct.put(string(product, "_id"), string(menu, "_id"));
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            usersByEmail.put(string(user, "email").toLowerCase(Locale.ROOT), user);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject().deepCopy();
            order.addProperty("_id", newId());
            order.addProperty("created_millis", Instant.parse(string(order, "created")).toEpochMilli());
            orders.add(order);
        }
    }

    // ---------------------------------------------------------------- start, stop, test access

    /**
     * Starts the stand-in on 127.0.0.1 (REST_PORT, REALTIME_PORT, ORDERS_PORT) unless it runs
     * already; returns once it answers. A port that another stand-in of this JVM (another class
     * loader) holds counts as started.
     */
    public static synchronized void start() {
        if (instance != null) {
            return;
        }
        BackendStandIn server = new BackendStandIn(loadSeed());
        try {
            server.startHttp();
        } catch (BindException e) {
            log("port " + REST_PORT + " is taken: a stand-in runs already");
            return;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
        server.realtime = server.startSocket(REALTIME_PORT, server::onRealtimeMessage);
        server.orderSocket = server.startSocket(ORDERS_PORT, server::onOrderMessage);
        instance = server;
        log("REST on " + BASE_URL + ", waiter calls on " + REALTIME_PORT + ", orders on " + ORDERS_PORT);
        for (String branchId : server.branches.keySet()) {
            for (JsonElement table : server.branches.get(branchId).getAsJsonArray("tables")) {
                log("table " + table.getAsString() + " of " + branchId + ": " + tableQr(branchId, table.getAsString()));
            }
        }
    }

    /**
     * Stops the servers (their threads would keep the JVM alive); start() starts afresh.
     */
    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance.httpExecutor.shutdownNow();
            instance.realtime.stop();
            instance.orderSocket.stop();
            instance = null;
        }
    }

    /**
     * The text of the QR code on a table of a branch, as a camera reads it.
     */
    public static String tableQr(String branchId, String table) {
        String code = Base64.getUrlEncoder().withoutPadding()
                .encodeToString((branchId + ":" + table).getBytes(StandardCharsets.UTF_8));
        return BASE_URL + "table/" + code;
    }

    /**
     * The last verification code sent by SMS to the phone, or null; what the user reads off the
     * phone.
     */
    public static String lastSmsCode(String phone) {
        BackendStandIn server = running();
        synchronized (server) {
            return server.lastSmsCodeByPhone.get(phone);
        }
    }

    /**
     * The feedback received, oldest first.
     */
    public static List<JsonObject> feedback() {
        return copies(running().feedback);
    }

    /**
     * The orders received and those of the seed, oldest first: user (e-mail), branch, table
     * (token) for a visit order, order_type, order (the lines as sent, less those with count 0).
     */
    public static List<JsonObject> orders() {
        return copies(running().orders);
    }

    /**
     * The waiter calls and bill requests received, oldest first: branch, table, type, user.
     */
    public static List<JsonObject> calls() {
        return copies(running().calls);
    }

    private static synchronized BackendStandIn running() {
        if (instance == null) {
            throw new IllegalStateException("backend stand-in not started");
        }
        return instance;
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        BackendStandIn server = running();
        synchronized (server) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject o : list) {
                copies.add(o.deepCopy());
            }
            return copies;
        }
    }

    private static JsonObject loadSeed() {
        try (InputStream in = BackendStandIn.class.getClassLoader().getResourceAsStream(RESOURCES + "seed.json")) {
            if (in == null) {
                throw new IllegalStateException(RESOURCES + "seed.json is not on the classpath");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void log(String line) {
        System.out.println("[backend stand-in] " + line);
    }

    private void startHttp() throws IOException {
        http = HttpServer.create(new InetSocketAddress(HOST, REST_PORT), 0);
        httpExecutor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in-http");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(httpExecutor);
        http.createContext("/", this::handle);
        http.start();
    }

    private SocketIOServer startSocket(int port, MessageHandler handler) {
        Configuration config = new Configuration();
        config.setHostname(HOST);
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        SocketIOServer socket = new SocketIOServer(config);
        ObjectMapper mapper = new ObjectMapper();
        socket.addEventListener("message", Map.class, (client, data, ackRequest) -> {
            JsonObject reply;
            synchronized (this) {
                try {
                    reply = handler.handle(gson.toJsonTree(data).getAsJsonObject());
                } catch (RuntimeException e) {
                    // a member of the wrong kind
                    log("malformed message " + data + ": " + e);
                    reply = socketError(5);
                }
            }
            sendReply(client, mapper, reply);
        });
        socket.start();
        return socket;
    }

    private void sendReply(SocketIOClient client, ObjectMapper mapper, JsonObject reply) {
        try {
            client.sendEvent("message", mapper.readTree(gson.toJson(reply)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers one socket "message" event.
     */
    private interface MessageHandler {
        JsonObject handle(JsonObject message);
    }

    // ---------------------------------------------------------------- REST

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                sendImage(exchange, path.substring("/images/".length()));
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String lang = languages.contains(query.get("lang")) ? query.get("lang") : "en";
            String token = exchange.getRequestHeaders().getFirst(USER_TOKEN_HEADER);
            JsonObject body = "POST".equals(exchange.getRequestMethod()) ? readBody(exchange) : new JsonObject();
            JsonObject reply;
            int status = 200;
            synchronized (this) {
                switch (path) {
                    case "/languages":
                        reply = success(seed.getAsJsonArray("languages").deepCopy());
                        break;
                    case "/cities":
                        reply = success(cities(lang));
                        break;
                    case "/place-types":
                        reply = success(placeTypes(lang));
                        break;
                    case "/deals":
                        reply = success(deals(lang, query.get("city")));
                        break;
                    case "/places":
                        reply = success(places(lang, query.get("city"), query.get("type"),
                                number(query, "menu_only", 0), number(query, "offset", -1), number(query, "limit", -1)));
                        break;
                    case "/branches":
                        reply = success(branchesOfPlace(lang, query.get("country"), query.get("manager"),
                                number(query, "menu_only", 0)));
                        break;
                    case "/place":
                        reply = currentPlace(lang, query.get("branch"));
                        break;
                    case "/group-products":
                        reply = groupProducts(lang, query.get("group"), number(query, "offset", -1), number(query, "limit", -1));
                        break;
                    case "/products/search":
                        reply = searchProducts(lang, query.get("menu"), query.get("query"));
                        break;
                    case "/users/sign-in":
                        reply = signIn(body);
                        break;
                    case "/users/sign-up":
                        reply = signUp(body);
                        break;
                    case "/users/phone/sms":
                        reply = sendSmsCode(token, body);
                        break;
                    case "/users/phone/check":
                        reply = checkSmsCode(token, body);
                        break;
                    case "/users/phone/digits":
                        reply = digitsVerified(token, body);
                        break;
                    case "/users/history":
                        reply = history(lang, token);
                        break;
                    case "/feedback":
                        reply = body;
                        if (text(body, "email").isEmpty() || text(body, "description").isEmpty()) {
                            status = 400;
                            reply = error(null);
                        } else {
                            feedback.add(body);
                            log("feedback from " + text(body, "email") + ": " + text(body, "description"));
                        }
                        break;
                    default:
                        status = 404;
                        reply = error(null);
                }
            }
            send(exchange, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("failed on " + exchange.getRequestURI() + ": " + e);
            send(exchange, 500, "application/json; charset=utf-8", gson.toJson(error(null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonArray cities(String lang) {
        JsonArray countries = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("countries")) {
            JsonObject country = e.getAsJsonObject();
            JsonArray cities = new JsonArray();
            for (JsonElement c : country.getAsJsonArray("cities")) {
                JsonObject city = new JsonObject();
                city.addProperty("_id", string(c, "_id"));
                city.add("name", local(c.getAsJsonObject().get("name"), lang));
                city.addProperty("country", string(country, "code"));
                cities.add(city);
            }
            JsonObject row = new JsonObject();
            row.add("name", local(country.get("name"), lang));
            row.add("city", cities);
            countries.add(row);
        }
        return countries;
    }

    private JsonArray placeTypes(String lang) {
        JsonArray types = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("types")) {
            JsonObject type = new JsonObject();
            type.addProperty("_id", string(e, "_id"));
            type.add("name", local(e.getAsJsonObject().get("name"), lang));
            type.addProperty("image_url", imageUrl(string(e, "image")));
            types.add(type);
        }
        return types;
    }

    /**
     * Every hot deal of the places in the city, each with the place's row.
     */
    private JsonArray deals(String lang, String cityId) {
        JsonArray deals = new JsonArray();
        for (JsonObject place : placesByManager.values()) {
            JsonObject row = placeRow(place, cityId, lang);
            if (row == null || !row.get("is_menu_attached").getAsBoolean()) {
                continue;
            }
            JsonObject menu = menus.get(string(place, "menu"));
            for (JsonElement d : menu.getAsJsonArray("hot_deals")) {
                JsonObject dealData = new JsonObject();
                dealData.add("deal", hotDeal(d, menu, lang));
                dealData.add("branch", row);
                deals.add(dealData);
            }
        }
        return deals;
    }

    /**
     * One row per place of the type ("all" or none: every type) with a branch in the city, from
     * offset (-1: 0) at most limit (-1: no limit) rows; menuOnly 1 keeps places with a menu.
     */
    private JsonArray places(String lang, String cityId, String typeId, int menuOnly, int offset, int limit) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject place : placesByManager.values()) {
            boolean typeMatches = typeId == null || "all".equals(typeId) || typeId.equals(string(place, "type"));
            boolean menuMatches = menuOnly != 1 || hasMenu(place);
            JsonObject row = placeRow(place, cityId, lang);
            if (typeMatches && menuMatches && row != null) {
                rows.add(row);
            }
        }
        return page(rows, offset, limit);
    }

    /**
     * Every branch of the place (manager) in the country, one row each.
     */
    private JsonArray branchesOfPlace(String lang, String country, String manager, int menuOnly) {
        JsonArray rows = new JsonArray();
        JsonObject place = placesByManager.get(manager);
        if (place == null || (menuOnly == 1 && !hasMenu(place))) {
            return rows;
        }
        for (JsonElement b : place.getAsJsonArray("branches")) {
            if (country == null || country.equals(countryOfCity.get(string(b, "city")))) {
                rows.add(branchRow(place, b.getAsJsonObject(), lang));
            }
        }
        return rows;
    }

    private JsonObject currentPlace(String lang, String branchId) {
        JsonObject branch = branchId == null ? null : branches.get(branchId);
        if (branch == null || !hasMenu(placeOfBranch.get(branchId))) {
            return error(null);
        }
        JsonObject place = placeOfBranch.get(branchId);
        JsonObject menu = menus.get(string(place, "menu"));
        JsonObject data = new JsonObject();
        data.addProperty("_id", branchId);
        data.add("name", local(place.get("name"), lang));
        data.addProperty("menu", string(menu, "_id"));
        data.addProperty("type", string(place, "type"));
        data.addProperty("wifi_password", string(branch, "wifi_password"));
        for (Map.Entry<String, JsonElement> service : place.getAsJsonObject("services").entrySet()) {
            data.add(service.getKey(), service.getValue());
        }
        JsonArray hotDeals = new JsonArray();
        for (JsonElement d : menu.getAsJsonArray("hot_deals")) {
            hotDeals.add(hotDeal(d, menu, lang));
        }
        data.add("hot_deals", hotDeals);
        JsonArray groupRows = new JsonArray();
        for (JsonElement g : menu.getAsJsonArray("groups")) {
            JsonObject group = new JsonObject();
            group.addProperty("_id", string(g, "_id"));
            group.add("name", local(g.getAsJsonObject().get("name"), lang));
            group.addProperty("image_url", imageUrl(string(g, "image")));
            groupRows.add(group);
        }
        data.add("groups", groupRows);
        return success(data);
    }

    private JsonObject groupProducts(String lang, String groupId, int offset, int limit) {
        JsonObject group = groupId == null ? null : groups.get(groupId);
        if (group == null) {
            return error(new JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement p : group.getAsJsonArray("products")) {
            rows.add(product(p.getAsJsonObject(), lang));
        }
        return success(page(rows, offset, limit));
    }

    /**
     * The menu's products whose name or description, in the request's language, holds the query.
     */
    private JsonObject searchProducts(String lang, String menuId, String query) {
        JsonObject menu = menuId == null ? null : menus.get(menuId);
        if (menu == null) {
            return error(new JsonArray());
        }
        JsonArray found = new JsonArray();
        String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) {
            return success(found);
        }
        for (JsonElement g : menu.getAsJsonArray("groups")) {
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject product = product(p.getAsJsonObject(), lang);
                if (text(product, "name").toLowerCase(Locale.ROOT).contains(needle)
                        || text(product, "description").toLowerCase(Locale.ROOT).contains(needle)) {
                    found.add(product);
                }
            }
        }
        return success(found);
    }

    private JsonObject signIn(JsonObject body) {
        JsonObject user = usersByEmail.get(text(body, "email").trim().toLowerCase(Locale.ROOT));
        if (user == null || !string(user, "password").equals(text(body, "password"))) {
            return error(null);
        }
        return success(userData(user, newToken(user)));
    }

    /**
     * A new account for an e-mail not yet taken, with a password; a phone given is kept, not yet
     * verified.
     */
    private JsonObject signUp(JsonObject body) {
        String email = text(body, "email").trim();
        String key = email.toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || text(body, "password").isEmpty()
                || usersByEmail.containsKey(key)) {
            return error(null);
        }
        JsonObject user = new JsonObject();
        user.addProperty("email", email);
        user.addProperty("password", text(body, "password"));
        user.add("phone", text(body, "phone").isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(text(body, "phone")));
        user.addProperty("phone_verified", false);
        usersByEmail.put(key, user);
        log("signed up " + email);
        return success(userData(user, newToken(user)));
    }

    private JsonObject sendSmsCode(String token, JsonObject body) {
        JsonObject user = userOf(token);
        String phone = text(body, "phone").replace(" ", "");
        if (user == null || !phone.matches("\\+\\d{8,15}")) {
            return error(null);
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(string(user, "email"), new String[]{phone, code});
        lastSmsCodeByPhone.put(phone, code);
        log("SMS to " + phone + ": your verification code is " + code);
        return success(userData(user, token));
    }

    private JsonObject checkSmsCode(String token, JsonObject body) {
        JsonObject user = userOf(token);
        String[] sent = user == null ? null : smsCodes.get(string(user, "email"));
        if (sent == null || !sent[1].equals(text(body, "verification_code").trim())) {
            return error(null);
        }
        smsCodes.remove(string(user, "email"));
        user.addProperty("phone", sent[0]);
        user.addProperty("phone_verified", true);
        log("verified " + sent[0] + " for " + string(user, "email"));
        return success(userData(user, token));
    }

    /**
     * The Digits SDK verified the phone on the device.
     */
    private JsonObject digitsVerified(String token, JsonObject body) {
        JsonObject user = userOf(token);
        if (user == null || text(body, "phone").isEmpty()) {
            return error(null);
        }
        user.addProperty("phone", text(body, "phone"));
        user.addProperty("phone_verified", true);
        return success(userData(user, token));
    }

    /**
     * The user's orders, newest first: those placed within ACTIVE_MILLIS as active, the rest as
     * history.
     */
    private JsonObject history(String lang, String token) {
        JsonObject user = userOf(token);
        if (user == null) {
            return error(null);
        }
        JsonArray active = new JsonArray();
        JsonArray past = new JsonArray();
        long now = System.currentTimeMillis();
        List<JsonObject> newestFirst = new ArrayList<>(orders);
        Collections.reverse(newestFirst);
        for (JsonObject order : newestFirst) {
            if (string(user, "email").equalsIgnoreCase(string(order, "user"))) {
                boolean isActive = now - order.get("created_millis").getAsLong() < ACTIVE_MILLIS;
                (isActive ? active : past).add(userOrder(order, lang));
            }
        }
        JsonObject data = new JsonObject();
        data.add("active", active);
        data.add("history", past);
        return success(data);
    }

    // ---------------------------------------------------------------- socket.io

    /**
     * A waiter call or bill request from a table: {action, token (table code), type, user_token,
     * locale}. Replies with the wait time ("mm:ss") and, for a bill (types 1003 cash, 1004 card),
     * the table's bill from its orders.
     */
    private JsonObject onRealtimeMessage(JsonObject message) {
        String[] table = table(text(message, "token"));
        if (table == null) {
            return socketError(3);
        }
        JsonObject place = placeOfBranch.get(table[0]);
        JsonObject services = place.getAsJsonObject("services");
        int type = message.has("type") ? message.get("type").getAsInt() : 0;
        String action = text(message, "action");
        boolean bill = type == 1003 || type == 1004;
        boolean waiter = type == 1001 || type == 1005 || type == 1006 || type == 1007 || type == 1014 || type == 1016;
        if (!(bill && "ask_for_bill".equals(action)) && !(waiter && "call_waiter".equals(action))) {
            return socketError(5);
        }
        if (!services.get("cw_active").getAsBoolean()
                || ((type == 1014 || type == 1016) && !services.get("hookah_active").getAsBoolean())) {
            return socketError(4);
        }
        long now = System.currentTimeMillis();
        JsonObject call = new JsonObject();
        call.addProperty("branch", table[0]);
        call.addProperty("table", table[1]);
        call.addProperty("type", type);
        JsonObject user = userOf(text(message, "user_token"));
        call.addProperty("user", user == null ? null : string(user, "email"));
        call.addProperty("time_millis", now);
        calls.add(call);

        int waiting = 0;
        for (JsonObject c : calls) {
            if (string(c, "branch").equals(table[0]) && now - c.get("time_millis").getAsLong() < CALL_WINDOW_MILLIS) {
                waiting++;
            }
        }
        long seconds = (long) waiting * branches.get(table[0]).get("wait_seconds").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("waitTime", String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
        if (bill) {
            data.add("check", bill(text(message, "token"), table[0]));
        }
        log((bill ? "bill" : "waiter") + " (" + type + ") at table " + table[1] + " of " + table[0]
                + ", wait " + string(data, "waitTime"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("data", data);
        return reply;
    }

    /**
     * An order: visit (order_type 0, token = the table's code) or pre-order 1010, take-away 1009,
     * delivery 1012 (token = the branch id, a signed-in user with a verified phone, for delivery an
     * address with a street).
     */
    private JsonObject onOrderMessage(JsonObject message) {
        int type = message.has("order_type") ? message.get("order_type").getAsInt() : 0;
        String token = text(message, "token");
        String branchId;
        String tableNumber = null;
        if (type == 0) {
            String[] table = table(token);
            if (table == null) {
                return socketError(3);
            }
            branchId = table[0];
            tableNumber = table[1];
        } else {
            branchId = token;
            if (!branches.containsKey(branchId)) {
                return socketError(3);
            }
        }
        String userToken = text(message, "user_token");
        JsonObject user = userOf(userToken);
        if (!userToken.isEmpty() && user == null) {
            return socketError(1);
        }
        if (type != 0 && (user == null || !user.get("phone_verified").getAsBoolean())) {
            return socketError(2);
        }
        JsonObject place = placeOfBranch.get(branchId);
        String service;
        switch (type) {
            case 0: service = "order_active"; break;
            case 1010: service = "pre_order_active"; break;
            case 1009: service = "take_away_active"; break;
            case 1012: service = "delivery_active"; break;
            default: return socketError(5);
        }
        if (!hasMenu(place) || !place.getAsJsonObject("services").get(service).getAsBoolean()) {
            return socketError(4);
        }
        if (type == 1012 && (!message.has("delivery_address") || !message.get("delivery_address").isJsonObject()
                || text(message.getAsJsonObject("delivery_address"), "street").isEmpty())) {
            return socketError(5);
        }
        JsonArray lines = message.has("order") && message.get("order").isJsonArray()
                ? message.getAsJsonArray("order") : new JsonArray();
        // A product taken to 0 during checkout is still sent, with count 0: such lines are left out.
        JsonArray kept = new JsonArray();
        for (JsonElement line : lines) {
            JsonElement count = line.getAsJsonObject().get("count");
            if (count != null && count.getAsInt() == 0) {
                continue;
            }
            int problem = lineProblem(line.getAsJsonObject(), string(place, "menu"));
            if (problem != 0) {
                return socketError(problem);
            }
            kept.add(line);
        }
        if (kept.size() == 0) {
            return socketError(5);
        }
        JsonObject order = new JsonObject();
        order.addProperty("_id", newId());
        order.addProperty("user", user == null ? null : string(user, "email"));
        order.addProperty("branch", branchId);
        order.addProperty("table", type == 0 ? tableCode(token) : null);
        order.addProperty("order_type", type);
        long now = System.currentTimeMillis();
        order.addProperty("created", Instant.ofEpochMilli(now).toString());
        order.addProperty("created_millis", now);
        order.add("reach_time", message.get("reach_time"));
        order.addProperty("phone", text(message, "phone"));
        order.add("delivery_address", message.get("delivery_address"));
        order.add("order", kept.deepCopy());
        orders.add(order);
        log("order " + string(order, "_id") + " (type " + type + ") at " + branchId
                + (tableNumber != null ? " table " + tableNumber : "") + ": " + kept.size() + " line(s)");
        JsonObject data = new JsonObject();
        data.addProperty("_id", string(order, "_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("data", data);
        return reply;
    }

    /**
     * 0 when the line names a product of the menu, available, at least once, with extras that its
     * option groups hold and a choice in every group that must have one; else the error code.
     */
    private int lineProblem(JsonObject line, String menuId) {
        String productId = text(line, "item");
        JsonObject product = products.get(productId);
        if (product == null || !menuId.equals(menuOfProduct.get(productId))
                || !line.has("count") || line.get("count").getAsInt() < 1) {
            return 5;
        }
        if (product.get("is_not_available").getAsBoolean()) {
            return 4;
        }
        JsonArray options = product.has("options") ? product.getAsJsonArray("options") : new JsonArray();
        if (line.has("extra") && line.get("extra").isJsonArray()) {
            for (JsonElement combination : line.getAsJsonArray("extra")) {
                Set<String> chosenGroups = new HashSet<>();
                JsonElement selections = combination.getAsJsonObject().get("options");
                for (JsonElement selection : selections != null && selections.isJsonArray()
                        ? selections.getAsJsonArray() : new JsonArray()) {
                    JsonObject group = byId(options, text(selection.getAsJsonObject(), "option_id"));
                    if (group == null) {
                        return 5;
                    }
                    JsonElement values = selection.getAsJsonObject().get("selected_values");
                    if (values == null || !values.isJsonArray()) {
                        return 5;
                    }
                    for (JsonElement value : values.getAsJsonArray()) {
                        if (!value.isJsonPrimitive() || byId(group.getAsJsonArray("list"), value.getAsString()) == null) {
                            return 5;
                        }
                    }
                    chosenGroups.add(string(group, "_id"));
                }
                for (JsonElement group : options) {
                    if (group.getAsJsonObject().get("type").getAsInt() == 0 && !chosenGroups.contains(string(group, "_id"))) {
                        return 5;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * The bill of a table: per order line the product at its price, and per combination of extras
     * that cost something, a row of those extras at their price.
     */
    private JsonArray bill(String token, String branchId) {
        String code = tableCode(token);
        JsonObject menu = menus.get(string(placeOfBranch.get(branchId), "menu"));
        JsonArray rows = new JsonArray();
        for (JsonObject order : orders) {
            if (!code.equals(string(order, "table"))) {
                continue;
            }
            for (JsonElement l : order.getAsJsonArray("order")) {
                JsonObject line = l.getAsJsonObject();
                JsonObject product = products.get(text(line, "item"));
                String name = local(product.get("name"), "en").getAsString();
                rows.add(checkRow(name, product.get("prize").getAsInt(), line.get("count").getAsInt(), menu));
                for (JsonObject extra : extras(line, product, "en")) {
                    if (extra.get("price").getAsInt() > 0) {
                        rows.add(checkRow(name + " + " + string(extra, "names"), extra.get("price").getAsInt(),
                                extra.get("count").getAsInt(), menu));
                    }
                }
            }
        }
        return rows;
    }

    private JsonObject checkRow(String name, int prize, int count, JsonObject menu) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("prize", prize);
        row.addProperty("count", count);
        row.add("currency", currency(menu));
        return row;
    }

    private JsonObject socketError(int code) {
        log("replied error " + code);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "error");
        reply.addProperty("errorCode", String.valueOf(code));
        return reply;
    }

    // ---------------------------------------------------------------- rows of the replies

    /**
     * A place as the lists show it: its first branch in the city, with the ids and rows of all
     * its branches there; null when it has none there.
     */
    private JsonObject placeRow(JsonObject place, String cityId, String lang) {
        List<JsonObject> inCity = new ArrayList<>();
        for (JsonElement b : place.getAsJsonArray("branches")) {
            if (string(b, "city").equals(cityId)) {
                inCity.add(b.getAsJsonObject());
            }
        }
        if (inCity.isEmpty()) {
            return null;
        }
        JsonObject row = branchRow(place, inCity.get(0), lang);
        JsonArray ids = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonObject branch : inCity) {
            ids.add(string(branch, "_id"));
            all.add(branchRow(place, branch, lang));
        }
        row.add("branch_ids", ids);
        row.add("all_branches", all);
        return row;
    }

    private JsonObject branchRow(JsonObject place, JsonObject branch, String lang) {
        JsonObject row = new JsonObject();
        row.addProperty("_id", string(branch, "_id"));
        row.add("name", local(place.get("name"), lang));
        row.addProperty("type", string(place, "type"));
        row.addProperty("manager", string(place, "manager"));
        row.add("address", local(branch.get("address"), lang));
        row.addProperty("image_url", imageUrl(string(place, "image")));
        row.addProperty("avg_prize", string(place, "avg_prize"));
        row.addProperty("is_menu_attached", hasMenu(place));
        JsonArray schedule = new JsonArray();
        for (JsonElement hours : branch.getAsJsonArray("hours")) {
            JsonObject entry = new JsonObject();
            entry.add("hours_from", hours.getAsJsonArray().get(0));
            entry.add("hours_to", hours.getAsJsonArray().get(1));
            schedule.add(entry);
        }
        row.add("working_schedule", schedule);
        row.add("phone", phones(branch));
        row.add("tags", local(place.get("tags"), lang));
        JsonArray ids = new JsonArray();
        ids.add(string(branch, "_id"));
        row.add("branch_ids", ids);
        return row;
    }

    private JsonObject product(JsonObject p, String lang) {
        JsonObject menu = menus.get(menuOfProduct.get(string(p, "_id")));
        JsonObject product = new JsonObject();
        product.addProperty("_id", string(p, "_id"));
        product.addProperty("def_locale", "en");
        product.add("name", local(p.get("name"), lang));
        product.add("description", local(p.get("description"), lang));
        product.add("prize", p.get("prize"));
        product.add("currency", currency(menu));
        product.addProperty("image_url", imageUrl(string(p, "image")));
        product.add("vegetarian", p.get("vegetarian"));
        product.add("vegan", p.get("vegan"));
        product.add("is_not_available", p.get("is_not_available"));
        product.add("delivery", p.get("delivery").deepCopy());
        // always a list, empty for a product without options
        product.add("options", p.has("options") ? local(p.get("options"), lang) : new JsonArray());
        return product;
    }

    /**
     * An order in the form of the history: the branch with its phones, the lines with the product
     * as ordered and its extras.
     */
    private JsonObject userOrder(JsonObject order, String lang) {
        JsonObject branch = branches.get(string(order, "branch"));
        JsonObject place = placeOfBranch.get(string(order, "branch"));
        JsonObject branchHistory = new JsonObject();
        branchHistory.add("name", local(place.get("name"), lang));
        branchHistory.addProperty("manager_phone_number", string(place, "manager_phone_number"));
        branchHistory.add("phone", phones(branch));
        JsonArray lines = new JsonArray();
        for (JsonElement l : order.getAsJsonArray("order")) {
            JsonObject line = l.getAsJsonObject();
            JsonObject p = products.get(text(line, "item"));
            JsonObject item = new JsonObject();
            item.addProperty("_id", string(p, "_id"));
            item.add("name", local(p.get("name"), lang));
            item.add("prize", p.get("prize"));
            item.add("vegan", p.get("vegan"));
            item.add("is_not_available", p.get("is_not_available"));
            JsonArray extra = new JsonArray();
            for (JsonObject e : extras(line, p, lang)) {
                e.remove("names");
                extra.add(e);
            }
            item.add("extra", extra);
            JsonObject historyOrder = new JsonObject();
            historyOrder.add("item", item);
            historyOrder.add("count", line.get("count"));
            historyOrder.addProperty("notes", text(line, "notes"));
            lines.add(historyOrder);
        }
        JsonObject userOrder = new JsonObject();
        userOrder.addProperty("_id", string(order, "_id"));
        userOrder.addProperty("createdAt", string(order, "created"));
        userOrder.addProperty("order_created", string(order, "created"));
        userOrder.add("branch", branchHistory);
        userOrder.add("order_type", order.get("order_type"));
        userOrder.add("order", lines);
        return userOrder;
    }

    /**
     * The extras of an order line: per combination its count, its price (the sum of the chosen
     * values' prices from the menu), its selections with the values' names, and the names joined.
     */
    private List<JsonObject> extras(JsonObject line, JsonObject product, String lang) {
        List<JsonObject> extras = new ArrayList<>();
        if (!line.has("extra") || !line.get("extra").isJsonArray()) {
            return extras;
        }
        JsonArray options = product.has("options") ? product.getAsJsonArray("options") : new JsonArray();
        for (JsonElement c : line.getAsJsonArray("extra")) {
            JsonObject combination = c.getAsJsonObject();
            int price = 0;
            List<String> names = new ArrayList<>();
            JsonArray selections = new JsonArray();
            JsonElement chosen = combination.get("options");
            for (JsonElement s : chosen != null && chosen.isJsonArray() ? chosen.getAsJsonArray() : new JsonArray()) {
                JsonObject group = byId(options, text(s.getAsJsonObject(), "option_id"));
                JsonArray values = new JsonArray();
                for (JsonElement v : s.getAsJsonObject().getAsJsonArray("selected_values")) {
                    JsonObject value = byId(group.getAsJsonArray("list"), v.getAsString());
                    price += value.get("price").getAsInt();
                    String name = local(value.get("name"), lang).getAsString();
                    names.add(name);
                    JsonObject selected = new JsonObject();
                    selected.addProperty("_id", string(value, "_id"));
                    selected.addProperty("name", name);
                    values.add(selected);
                }
                JsonObject selection = new JsonObject();
                selection.addProperty("option_id", string(group, "_id"));
                selection.add("selected_values", values);
                selections.add(selection);
            }
            JsonObject extra = new JsonObject();
            extra.addProperty("count", combination.has("count") ? combination.get("count").getAsInt() : 1);
            extra.addProperty("price", price);
            extra.add("options", selections);
            extra.addProperty("names", String.join(", ", names));
            extras.add(extra);
        }
        return extras;
    }

    private JsonObject userData(JsonObject user, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("email", string(user, "email"));
        data.add("phone", user.get("phone"));
        data.add("phone_verified", user.get("phone_verified"));
        data.addProperty("token", token);
        return data;
    }

    private JsonArray phones(JsonObject branch) {
        JsonArray phones = new JsonArray();
        for (JsonElement number : branch.getAsJsonArray("phone")) {
            JsonObject phone = new JsonObject();
            phone.add("number", number);
            phones.add(phone);
        }
        return phones;
    }

    /** A hot deal of a menu as the app reads it; its image is relative: the app joins it to its image base. */
    private JsonObject hotDeal(JsonElement d, JsonObject menu, String lang) {
        JsonObject deal = new JsonObject();
        deal.add("name", local(d.getAsJsonObject().get("name"), lang));
        deal.add("description", local(d.getAsJsonObject().get("description"), lang));
        deal.add("prize", d.getAsJsonObject().get("prize"));
        deal.add("currency", currency(menu));
        deal.add("vegetarian", d.getAsJsonObject().get("vegetarian"));
        deal.addProperty("image_url", "/" + string(d, "image"));
        return deal;
    }

    private JsonObject currency(JsonObject menu) {
        return seed.getAsJsonObject("currencies").getAsJsonObject(string(menu, "currency")).deepCopy();
    }

    // ---------------------------------------------------------------- helpers

    private String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        emailByToken.put(token, string(user, "email").toLowerCase(Locale.ROOT));
        return token;
    }

    private String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    private JsonObject userOf(String token) {
        String email = token == null ? null : emailByToken.get(token);
        return email == null ? null : usersByEmail.get(email);
    }

    /**
     * The table code alone (the last path segment, should a whole link come).
     */
    private static String tableCode(String token) {
        String code = token.trim();
        return code.substring(code.lastIndexOf('/') + 1);
    }

    /**
     * {branch id, table} of a table's code, or null when it names no table of a branch.
     */
    private String[] table(String token) {
        String decoded;
        try {
            decoded = new String(Base64.getUrlDecoder().decode(tableCode(token)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int separator = decoded.indexOf(':');
        if (separator <= 0) {
            return null;
        }
        String branchId = decoded.substring(0, separator);
        String table = decoded.substring(separator + 1);
        JsonObject branch = branches.get(branchId);
        if (branch == null || !branch.getAsJsonArray("tables").contains(new JsonPrimitive(table))) {
            return null;
        }
        return new String[]{branchId, table};
    }

    private boolean hasMenu(JsonObject place) {
        return place.has("menu") && !place.get("menu").isJsonNull();
    }

    private String imageUrl(String image) {
        return BASE_URL + "images/" + image;
    }

    /**
     * A copy of the element with each localized text ({"en": ..., "am": ..., "ru": ...}) replaced
     * by its text in lang, or in English.
     */
    private JsonElement local(JsonElement element, String lang) {
        if (element == null || element.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : element.getAsJsonArray()) {
                copy.add(local(e, lang));
            }
            return copy;
        }
        if (!element.isJsonObject()) {
            return element.deepCopy();
        }
        JsonObject object = element.getAsJsonObject();
        if (object.has("en") && languages.containsAll(object.keySet())) {
            return local(object.has(lang) ? object.get(lang) : object.get("en"), lang);
        }
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            copy.add(entry.getKey(), local(entry.getValue(), lang));
        }
        return copy;
    }

    private static JsonArray page(List<JsonObject> rows, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), rows.size());
        int to = limit < 0 ? rows.size() : Math.min(rows.size(), from + limit);
        JsonArray page = new JsonArray();
        for (JsonObject row : rows.subList(from, to)) {
            page.add(row);
        }
        return page;
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (id.equals(string(e, "_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject success(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject error(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "error");
        reply.add("data", data);
        return reply;
    }

    /**
     * A string member of a seed object; null when absent or null.
     */
    private static String string(JsonElement object, String member) {
        JsonElement value = object.getAsJsonObject().get(member);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * A string member of a request, "" when absent, null or not text.
     */
    private static String text(JsonObject object, String member) {
        JsonElement value = object.get(member);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    private static int number(Map<String, String> query, String name, int absent) {
        try {
            return query.containsKey(name) ? Integer.parseInt(query.get(name)) : absent;
        } catch (NumberFormatException e) {
            return absent;
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonElement json = body.isBlank() ? null : JsonParser.parseString(body);
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }
    }

    private static void sendImage(HttpExchange exchange, String name) throws IOException {
        InputStream in = name.contains("..") ? null
                : BackendStandIn.class.getClassLoader().getResourceAsStream(RESOURCES + "images/" + name);
        if (in == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream image = in) {
            image.transferTo(bytes);
        }
        send(exchange, 200, "image/png", bytes.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
