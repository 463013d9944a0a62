/*
 * Stand-in of the statistics API server (the real one can't be had): a loopback HTTP server that
 * serves the endpoints of ru.yandex.metrica.network.MetricaApi from an in-memory store seeded by
 * seed.json beside this class. Management calls read and change the store; stats are computed from
 * the seed's event log for the request's counter, dates, filters, metrics and dimensions. Event
 * days in the log count back from today in the counter's time zone.
 */
package stubserver.stats;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StatsServer implements HttpHandler {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern STAT = Pattern.compile("(?:.*/)?stat/v1/data(?:/(bytime|drilldown|activity_raw))?");
    private static final Pattern APP = Pattern.compile(
            "management/v1/application/(\\d+)(?:/(goals|grants|grant|testdevices)(?:/(\\d+))?)?");
    private static final Pattern METRIC = Pattern.compile(
            "(?:goal(\\d+|<goal_id>))?(users|newUsers|sessions|events|revenue|installs)");
    private static final Pattern CONDITION = Pattern.compile("\\s*(\\S+?)\\s*(==|!=|=@|!@)\\s*'((?:[^'\\\\]|\\\\.)*)'\\s*");
    private static final Set<String> EDIT_PERMS = new HashSet<>(Arrays.asList("own", "edit", "agency_edit"));
    private static final int SESSION_GAP_MINUTES = 30;
    /** The lowest share of the event log a report is sampled at. */
    private static final double MIN_SAMPLE_SHARE = 0.1;

    private final HttpServer server;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final JsonObject store;
    private final Set<String> columns = new HashSet<>();
    private final List<Event> events = new ArrayList<>();

    /** One row of the event log, with its session and whether it is the user's first event. */
    private static final class Event {
        int app;
        LocalDateTime time;
        String session;
        boolean first;
        double revenue;
        /** In [0, 1), spread evenly over the log: a report sampled at share s counts the events below s. */
        double sampleKey;
        final Map<String, String> values = new HashMap<>();
    }

    /** An API error: the status code, the error_type the app reads, and a message. */
    private static final class ApiError extends RuntimeException {
        final int code;
        final String type;

        ApiError(int code, String type, String message) {
            super(message);
            this.code = code;
            this.type = type;
        }
    }

    /** A requested metric: what it counts, and the event a goal metric is limited to. */
    private static final class Metric {
        final String kind;
        final String goalEvent;

        Metric(String kind, String goalEvent) {
            this.kind = kind;
            this.goalEvent = goalEvent;
        }
    }

    /** A row of a report: the dimension values and the events that have them. */
    private static final class Row {
        final List<String> key;
        final List<Event> events;
        double[] values;

        Row(List<String> key, List<Event> events) {
            this.key = key;
            this.events = events;
        }
    }

    private StatsServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(
                StatsServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            store = JsonParser.parseReader(reader).getAsJsonObject();
        }
        loadEvents();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts the server on the loopback address; port 0 picks a free port. */
    public static StatsServer start(int port) throws IOException {
        return new StatsServer(port);
    }

    /** Base URL for MetricaApiClient.initWithBaseUrl, e.g. "http://127.0.0.1:40123/". */
    public String getBaseUrl() {
        // The base URL is plain http on the loopback address, while the real statistics API is
        // served over https.
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /** Accepts "OAuth token" as the given login from now on. */
    public StatsServer acceptToken(String token, String login) {
        tokens.put(token, login);
        return this;
    }

    /** Makes the token invalid, as an expired one is. */
    public void revokeToken(String token) {
        tokens.remove(token);
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: port, then token=login pairs to accept. */
    public static void main(String[] args) throws IOException {
        StatsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            server.acceptToken(pair[0], pair[1]);
        }
        System.out.println("Statistics API stand-in at " + server.getBaseUrl());
    }

    private void loadEvents() {
        List<String> names = new ArrayList<>();
        for (JsonElement name : store.getAsJsonArray("event_columns")) {
            names.add(name.getAsString());
        }
        columns.addAll(names);
        columns.removeAll(Arrays.asList("app", "day", "time", "revenue"));
        columns.add("partner");
        for (JsonElement rowElement : store.getAsJsonArray("event_log")) {
            JsonArray row = rowElement.getAsJsonArray();
            Event event = new Event();
            for (int i = 0; i < names.size(); i++) {
                JsonElement cell = row.get(i);
                String value = cell.isJsonNull() ? null : cell.getAsString();
                event.values.put(names.get(i), value);
            }
            event.app = Integer.parseInt(event.values.remove("app"));
            event.time = today(event.app).plusDays(Long.parseLong(event.values.remove("day")))
                    .atTime(LocalTime.parse(event.values.remove("time")));
            String revenue = event.values.remove("revenue");
            event.revenue = revenue == null ? 0 : Double.parseDouble(revenue);
            event.sampleKey = events.size() * 0.6180339887 % 1;
            // A tracker's event has its campaign's partner, which the trackers report drills down from.
            for (JsonElement campaign : store.getAsJsonArray("campaigns")) {
                if (campaign.getAsJsonObject().get("tracking_id").getAsString().equals(event.values.get("tracker"))) {
                    event.values.put("partner", campaign.getAsJsonObject().get("partner_id").getAsString());
                }
            }
            events.add(event);
        }
        // Sessions: a user's events with gaps under SESSION_GAP_MINUTES; the first event marks a new user.
        events.sort(Comparator.comparing((Event e) -> e.app).thenComparing(e -> e.values.get("user"))
                .thenComparing(e -> e.time));
        Event previous = null;
        int session = 0;
        for (Event event : events) {
            boolean sameUser = previous != null && previous.app == event.app
                    && Objects.equals(previous.values.get("user"), event.values.get("user"));
            if (!sameUser || ChronoUnit.MINUTES.between(previous.time, event.time) > SESSION_GAP_MINUTES) {
                session++;
            }
            event.first = !sameUser;
            event.session = String.valueOf(session);
            previous = event;
        }
    }

    /** Each request's path and query as received, for tests. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        requests.add(java.net.URLDecoder.decode(exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery(), "UTF-8"));
        int code = 200;
        JsonElement body;
        try {
            body = route(exchange, query(exchange.getRequestURI().getRawQuery()));
        } catch (ApiError e) {
            code = e.code;
            body = error(e.code, e.type, e.getMessage());
        } catch (NumberFormatException | IllegalStateException | com.google.gson.JsonParseException e) {
            code = 400;
            body = error(400, "invalid_parameter", String.valueOf(e));
        } catch (RuntimeException e) {
            code = 500;
            body = error(500, "backend_error", String.valueOf(e));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(HttpExchange exchange, Map<String, String> q) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String method = exchange.getRequestMethod();
        if (path.equals("stat/v1/metadata/climetr")) {
            return store.get("config");
        }
        String login = login(exchange.getRequestHeaders().getFirst("Authorization"));
        Matcher m = STAT.matcher(path);
        if (m.matches()) {
            return "activity_raw".equals(m.group(1)) ? activity(login, q) : stats(login, m.group(1), q);
        }
        if ((m = APP.matcher(path)).matches()) {
            JsonObject body = null;
            if (method.equals("POST") || method.equals("PUT")) {
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    JsonElement parsed = JsonParser.parseReader(reader);
                    body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
                }
            }
            return application(method, login, Integer.parseInt(m.group(1)), m.group(2), m.group(3), q, body);
        }
        switch (path) {
            case "management/v2/applications":
                return counters(login, q);
            case "management/v1/labels":
                return labels(login, q);
            case "management/v1/accounts":
                return accounts(login);
            case "management/v1/tracking/campaigns":
                return campaigns(login, q);
            case "management/v1/tracking/campaigns/metrics":
                return trackingMetrics(login, q);
            case "management/v1/tracking/partners":
                JsonObject partners = new JsonObject();
                partners.add("partners", store.get("partners"));
                partners.addProperty("total_rows", store.getAsJsonArray("partners").size());
                return wrap("partners", partners);
            case "v1/traffic/sources/events":
                return trafficEvents(login, q);
            default:
                throw new ApiError(404, "not_found", "Unknown path: " + path);
        }
    }

    // ---- auth and access ----

    private String login(String header) {
        if (header == null || !header.startsWith("OAuth ")) {
            throw new ApiError(401, "unauthorized", "Authorization required");
        }
        String login = tokens.get(header.substring("OAuth ".length()).trim());
        if (login == null) {
            throw new ApiError(401, "invalid_token", "Invalid oauth_token");
        }
        return login;
    }

    /** The user's permission on the counter: own, a granted one, public_stat, or null. */
    private String permission(String login, JsonObject app) {
        if (login.equals(str(app, "owner_login"))) {
            return "own";
        }
        String perm = null;
        for (JsonElement grant : list(store.getAsJsonObject("grants"), app.get("id").getAsString())) {
            String user = str(grant.getAsJsonObject(), "user_login");
            if (login.equals(user)) {
                return str(grant.getAsJsonObject(), "perm");
            } else if (user == null || user.isEmpty()) {
                perm = str(grant.getAsJsonObject(), "perm");
            }
        }
        return perm;
    }

    private JsonObject app(int id) {
        for (JsonElement app : store.getAsJsonArray("applications")) {
            if (app.getAsJsonObject().get("id").getAsInt() == id) {
                return app.getAsJsonObject();
            }
        }
        throw new ApiError(404, "not_found", "Application " + id + " not found");
    }

    /** The counter, when the user may read it; public_stat opens its stats only. */
    private JsonObject readable(String login, int id, boolean stats) {
        JsonObject app = app(id);
        String perm = permission(login, app);
        if (perm == null || (!stats && perm.equals("public_stat"))) {
            throw new ApiError(403, "access_denied", "Access denied to application " + id);
        }
        return app;
    }

    /** The login the request acts for: the user, or an account the user represents (ulogin). */
    private String actingLogin(String login, String ulogin) {
        if (ulogin == null || ulogin.isEmpty() || ulogin.equals(login)) {
            return login;
        }
        for (JsonElement account : store.getAsJsonArray("accounts")) {
            JsonObject object = account.getAsJsonObject();
            if (ulogin.equals(str(object, "user_login"))
                    && object.getAsJsonArray("representatives").contains(new JsonPrimitive(login))) {
                return ulogin;
            }
        }
        throw new ApiError(403, "access_denied", "Not a representative of " + ulogin);
    }

    // ---- management ----

    private JsonElement counters(String login, Map<String, String> q) {
        String user = actingLogin(login, q.get("ulogin"));
        String search = lower(q.get("search_string"));
        List<String> perms = q.containsKey("permission") ? Arrays.asList(q.get("permission").split(",")) : null;
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : store.getAsJsonArray("applications")) {
            JsonObject app = element.getAsJsonObject();
            String perm = permission(user, app);
            if (perm == null || perm.equals("public_stat")
                    || (perms != null && !perms.contains(perm))
                    || ("false".equals(q.get("include_agency_apps")) && perm.startsWith("agency"))
                    || (search != null && !(lower(str(app, "name")) + " " + lower(str(app, "site")) + " "
                    + app.get("id").getAsString()).contains(search))
                    || (q.containsKey("status") && !q.get("status").equalsIgnoreCase(str(app, "status")))
                    || (q.containsKey("type") && !q.get("type").equalsIgnoreCase(str(app, "type")))
                    || ("true".equals(q.get("favorite")) && app.get("favorite").getAsInt() != 1)
                    || (q.containsKey("label_id") && !app.getAsJsonArray("labels").contains(
                    new JsonPrimitive(Integer.parseInt(q.get("label_id")))))) {
                continue;
            }
            JsonObject counter = app.deepCopy();
            counter.addProperty("permission", perm);
            result.add(counter);
        }
        String sort = q.containsKey("sort") ? q.get("sort") : "name";
        Comparator<JsonObject> order = Comparator.comparing(app -> sortKey(app.get(sort)));
        result.sort("true".equals(q.get("reverse")) ? order.reversed() : order);
        JsonObject data = new JsonObject();
        data.add("applications", array(page(result, q, 1000)));
        data.addProperty("totals", result.size());
        return wrap("data", data);
    }

    private static String sortKey(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return "";
        }
        String text = value.getAsString();
        return text.matches("\\d+") ? String.format("%020d", Long.parseLong(text)) : text.toLowerCase();
    }

    private JsonElement labels(String login, Map<String, String> q) {
        String user = actingLogin(login, q.get("ulogin"));
        JsonArray labels = new JsonArray();
        for (JsonElement element : store.getAsJsonArray("labels")) {
            if (user.equals(str(element.getAsJsonObject(), "owner"))) {
                JsonObject label = new JsonObject();
                label.add("id", element.getAsJsonObject().get("id"));
                label.add("name", element.getAsJsonObject().get("name"));
                labels.add(label);
            }
        }
        return wrap("labels", labels);
    }

    private JsonElement accounts(String login) {
        JsonArray accounts = new JsonArray();
        for (JsonElement element : store.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.getAsJsonArray("representatives").contains(new JsonPrimitive(login))) {
                JsonObject item = new JsonObject();
                item.add("user_login", account.get("user_login"));
                item.add("created_at", account.get("created_at"));
                accounts.add(item);
            }
        }
        return wrap("accounts", accounts);
    }

    private JsonElement application(String method, String login, int id, String part, String itemId,
                                    Map<String, String> q, JsonObject body) {
        JsonObject app = readable(login, id, false);
        String perm = permission(login, app);
        boolean write = !method.equals("GET");
        if (write && !EDIT_PERMS.contains(perm)) {
            throw new ApiError(403, "access_denied", "No edit access to application " + id);
        }
        String key = String.valueOf(id);
        String route = method + " " + (part == null ? "" : part) + (itemId == null ? "" : "/id");
        switch (route) {
            case "GET ": {
                JsonObject counter = app.deepCopy();
                counter.addProperty("permission", perm);
                return wrap("application", counter);
            }
            case "GET goals":
                return wrap("goals", list(store.getAsJsonObject("goals"), key));
            case "GET grants":
                return wrap("grants", list(store.getAsJsonObject("grants"), key));
            case "POST grants":
            case "PUT grant": {
                JsonObject grant = member(body, "grant");
                String user = str(grant, "user_login");
                JsonArray grants = list(store.getAsJsonObject("grants"), key);
                JsonObject existing = findGrant(grants, user);
                if (str(grant, "perm") == null || ((user == null || user.trim().isEmpty()) && !"public_stat".equals(str(grant, "perm")))) {
                    throw new ApiError(400, "invalid_parameter", "user_login and perm are required");
                } else if (method.equals("POST") && existing != null) {
                    throw new ApiError(400, "invalid_parameter", "Grant for " + user + " already exists");
                } else if (method.equals("PUT") && existing == null) {
                    throw new ApiError(404, "not_found", "No grant for " + user);
                }
                JsonObject stored = new JsonObject();
                for (String field : Arrays.asList("user_login", "perm", "comment", "partners", "event_labels")) {
                    stored.add(field, grant.has(field) ? grant.get(field) : JsonNull.INSTANCE);
                }
                if (existing != null) {
                    grants.remove(existing);
                }
                grants.add(stored);
                store.getAsJsonObject("grants").add(key, grants);
                return wrap("grant", stored);
            }
            case "DELETE grant": {
                JsonArray grants = list(store.getAsJsonObject("grants"), key);
                JsonObject existing = findGrant(grants, q.get("user_login"));
                if (existing == null) {
                    throw new ApiError(404, "not_found", "No grant for " + q.get("user_login"));
                }
                grants.remove(existing);
                return success();
            }
            case "GET testdevices":
                return wrap("devices", list(store.getAsJsonObject("testdevices"), key));
            case "POST testdevices": {
                JsonObject device = member(body, "device").deepCopy();
                if (str(device, "device_id") == null || str(device, "type") == null) {
                    throw new ApiError(400, "invalid_parameter", "device_id and type are required");
                }
                long next = 1;
                for (Map.Entry<String, JsonElement> entry : store.getAsJsonObject("testdevices").entrySet()) {
                    for (JsonElement other : entry.getValue().getAsJsonArray()) {
                        next = Math.max(next, other.getAsJsonObject().get("id").getAsLong() + 1);
                    }
                }
                device.addProperty("id", next);
                device.addProperty("uid", login);
                JsonArray devices = list(store.getAsJsonObject("testdevices"), key);
                devices.add(device);
                store.getAsJsonObject("testdevices").add(key, devices);
                return wrap("device", device);
            }
            case "DELETE testdevices/id": {
                JsonArray devices = list(store.getAsJsonObject("testdevices"), key);
                for (JsonElement device : devices) {
                    if (device.getAsJsonObject().get("id").getAsString().equals(itemId)) {
                        devices.remove(device);
                        return success();
                    }
                }
                throw new ApiError(404, "not_found", "Test device " + itemId + " not found");
            }
            default:
                throw new ApiError(405, "invalid_method", method + " is not served here");
        }
    }

    private static JsonObject findGrant(JsonArray grants, String user) {
        String wanted = user == null || user.isEmpty() ? null : user;
        for (JsonElement grant : grants) {
            String login = str(grant.getAsJsonObject(), "user_login");
            if (Objects.equals(wanted, login == null || login.isEmpty() ? null : login)) {
                return grant.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement campaigns(String login, Map<String, String> q) {
        int appId = Integer.parseInt(required(q, "app_id"));
        readable(login, appId, false);
        String name = lower(q.get("campaign_name"));
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : store.getAsJsonArray("campaigns")) {
            JsonObject campaign = element.getAsJsonObject();
            if (campaign.get("app").getAsInt() != appId
                    || (campaign.get("archived").getAsBoolean() && !"true".equals(q.get("include_archived")))
                    || (name != null && !lower(str(campaign, "name")).contains(name))) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String field : Arrays.asList("tracking_id", "name", "platforms", "create_time",
                    "remarketing_enabled", "custom_params")) {
                item.add(field, campaign.get(field));
            }
            item.addProperty("partner_id", campaign.get("partner_id").getAsString());
            for (JsonElement partner : store.getAsJsonArray("partners")) {
                if (partner.getAsJsonObject().get("id").equals(campaign.get("partner_id"))) {
                    item.add("partner_name", partner.getAsJsonObject().get("name"));
                }
            }
            result.add(item);
        }
        JsonObject response = new JsonObject();
        response.addProperty("total_rows", result.size());
        response.add("campaigns", array(page(result, q, 100)));
        return response;
    }

    private JsonElement trackingMetrics(String login, Map<String, String> q) {
        JsonArray metrics = new JsonArray();
        // An empty list of ids (an empty page of trackers) has no metrics.
        String ids = q.containsKey("tracking_ids") ? q.get("tracking_ids") : required(q, "tracking_ids");
        for (String listed : ids.split(",")) {
            String id = listed.trim();
            for (JsonElement element : store.getAsJsonArray("campaigns")) {
                JsonObject campaign = element.getAsJsonObject();
                if (!id.equals(str(campaign, "tracking_id"))) {
                    continue;
                }
                readable(login, campaign.get("app").getAsInt(), false);
                long clicks = 0;
                long installs = 0;
                for (JsonElement click : store.getAsJsonArray("click_log")) {
                    if (click.getAsJsonArray().get(0).getAsString().equals(id)) {
                        clicks += click.getAsJsonArray().get(2).getAsLong();
                    }
                }
                for (Event event : events) {
                    if (id.equals(event.values.get("tracker")) && "install".equals(event.values.get("event"))) {
                        installs++;
                    }
                }
                JsonObject metric = new JsonObject();
                metric.addProperty("tracking_id", id);
                metric.addProperty("clicks", clicks);
                metric.addProperty("installs", installs);
                metric.addProperty("conversion", clicks == 0 ? null : installs * 100.0 / clicks);
                metrics.add(metric);
            }
        }
        return wrap("metrics", metrics);
    }

    private JsonElement trafficEvents(String login, Map<String, String> q) {
        int appId = Integer.parseInt(required(q, "appId"));
        readable(login, appId, false);
        String mask = lower(q.get("mask"));
        TreeSet<String> names = new TreeSet<>();
        for (Event event : events) {
            String name = event.values.get("event");
            if (event.app == appId && name != null && (mask == null || name.toLowerCase().contains(mask))) {
                names.add(name);
            }
        }
        JsonObject info = new JsonObject();
        info.add("events", array(page(new ArrayList<>(names), q, 100)));
        info.addProperty("total", names.size());
        return wrap("events_info", info);
    }

    // ---- statistics ----

    private JsonElement activity(String login, Map<String, String> q) {
        JsonArray data = new JsonArray();
        for (String id : required(q, "ids").split(",")) {
            int appId = Integer.parseInt(id.trim());
            readable(login, appId, true);
            List<Event> selected = select(appId, q, event -> true);
            JsonObject stats = new JsonObject();
            stats.addProperty("api_key", appId);
            stats.addProperty("new_users", value(new Metric("newUsers", null), selected));
            stats.addProperty("active_users", value(new Metric("users", null), selected));
            stats.addProperty("sessions", value(new Metric("sessions", null), selected));
            data.add(stats);
        }
        return wrap("data", data);
    }

    private JsonElement stats(String login, String kind, Map<String, String> q) {
        int appId = Integer.parseInt(required(q, "ids").split(",")[0].trim());
        readable(login, appId, true);
        JsonObject preset = preset(q.get("preset"));
        List<String> metricNames = split(q.get("metrics"), preset, "metrics");
        List<String> dims = split(q.get("dimensions"), preset, "dimensions");
        if (metricNames.isEmpty()) {
            throw new ApiError(400, "query_error", "Parameter metrics is required");
        }
        List<Metric> metrics = new ArrayList<>();
        for (String name : metricNames) {
            metrics.add(metric(appId, name, q.get("goal_id")));
        }
        List<String> dimColumns = new ArrayList<>();
        for (String dim : dims) {
            dimColumns.add(column(dim));
        }
        List<Event> selected = select(appId, q, filter(q.get("filters")));
        // accuracy: the share of the events to count, from MIN_SAMPLE_SHARE to 1 (all, by default)
        double share = q.containsKey("accuracy")
                ? Math.min(1, Math.max(MIN_SAMPLE_SHARE, Double.parseDouble(q.get("accuracy")))) : 1;
        int space = selected.size();
        selected.removeIf(event -> event.sampleKey >= share);
        JsonObject response = new JsonObject();
        if ("bytime".equals(kind)) {
            byTime(response, q, metrics, dimColumns, selected);
        } else {
            int level = 0;
            if ("drilldown".equals(kind)) {
                // parent_id holds the ids of the rows opened above, one per dimension: ["Russia"].
                Row parent = under(selected, dimColumns, q.containsKey("parent_id")
                        ? JsonParser.parseString(q.get("parent_id")).getAsJsonArray() : new JsonArray());
                level = parent.key.size();
                if (level >= dimColumns.size()) {
                    throw new ApiError(400, "query_error", "Drill-down needs one more dimension than parent_id");
                }
                selected = parent.events;
            }
            List<String> groupBy = "drilldown".equals(kind) ? dimColumns.subList(level, level + 1) : dimColumns;
            List<Row> rows = group(selected, groupBy, "true".equals(q.get("include_undefined")));
            for (Row row : rows) {
                row.values = values(metrics, row.events);
            }
            sortRows(rows, q.get("sort"), metricNames, "drilldown".equals(kind) ? dims.subList(level, level + 1) : dims);
            double[] totals = values(metrics, selected);
            JsonArray min = new JsonArray();
            JsonArray max = new JsonArray();
            for (int m = 0; m < metrics.size(); m++) {
                double low = rows.isEmpty() ? 0 : Double.MAX_VALUE;
                double high = 0;
                for (Row row : rows) {
                    low = Math.min(low, row.values[m]);
                    high = Math.max(high, row.values[m]);
                }
                min.add(low);
                max.add(high);
            }
            JsonArray data = new JsonArray();
            for (Row row : page(rows, q, 100)) {
                JsonObject item = new JsonObject();
                if ("drilldown".equals(kind)) {
                    item.add("dimension", dimension(row.key.get(0)));
                    item.addProperty("expand", level + 1 < dimColumns.size());
                } else {
                    item.add("dimensions", dimensions(row.key));
                }
                item.add("metrics", numbers(row.values));
                data.add(item);
            }
            response.add("data", data);
            response.addProperty("total_rows", rows.size());
            response.add("totals", numbers(totals));
            response.add("min", min);
            response.add("max", max);
        }
        JsonObject query = new JsonObject();
        query.add("ids", array(Collections.singletonList(appId)));
        query.add("metrics", array(metricNames));
        query.add("dimensions", array(dims));
        query.addProperty("date1", dateParam(appId, q.get("date1"), 6).toString());
        query.addProperty("date2", dateParam(appId, q.get("date2"), 0).toString());
        query.addProperty("filters", q.get("filters"));
        query.add("sort", array(split(q.get("sort"), null, null)));
        query.addProperty("limit", q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 100);
        query.addProperty("offset", q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : 1);
        query.addProperty("preset", q.get("preset"));
        query.addProperty("timezone", str(app(appId), "time_zone_name"));
        response.add("query", query);
        response.addProperty("sampled", share < 1);
        response.addProperty("sample_share", share);
        // the lowest share this request may be sampled at, where the app's accuracy control starts
        response.addProperty("max_sample_share", MIN_SAMPLE_SHARE);
        response.addProperty("sample_size", selected.size());
        response.addProperty("sample_space", space);
        // data_lag is always 0 in this stub, while the real statistics API reports how far its
        // data lags behind.
        response.addProperty("data_lag", 0);
        return response;
    }

    /** Fills a bytime response: one series per row, each metric split over the period's intervals. */
    private void byTime(JsonObject response, Map<String, String> q, List<Metric> metrics, List<String> dims,
                        List<Event> selected) {
        int appId = Integer.parseInt(q.get("ids").split(",")[0].trim());
        String group = q.containsKey("group") ? q.get("group") : "day";
        LocalDateTime start = dateParam(appId, q.get("date1"), 6).atStartOfDay();
        LocalDateTime end = dateParam(appId, q.get("date2"), 0).plusDays(1).atStartOfDay();
        List<LocalDateTime> starts = new ArrayList<>();
        JsonArray intervals = new JsonArray();
        for (LocalDateTime at = floor(start, group); at.isBefore(end); at = step(at, group)) {
            LocalDateTime from = at.isBefore(start) ? start : at;
            LocalDateTime to = step(at, group).isAfter(end) ? end : step(at, group);
            starts.add(from);
            intervals.add(array(Arrays.asList(DATE_TIME.format(from), DATE_TIME.format(to.minusSeconds(1)))));
        }
        List<Row> rows;
        if (dims.isEmpty()) {
            rows = Collections.singletonList(new Row(Collections.emptyList(), selected));
        } else if (q.containsKey("row_ids")) {
            // row_ids picks the series by their ids, one per dimension: [["Russia"], ["Turkey"]].
            rows = new ArrayList<>();
            for (JsonElement ids : JsonParser.parseString(q.get("row_ids")).getAsJsonArray()) {
                rows.add(under(selected, dims, ids.getAsJsonArray()));
            }
        } else {
            rows = group(selected, dims, "true".equals(q.get("include_undefined")));
            for (Row row : rows) {
                row.values = values(metrics, row.events);
            }
            sortRows(rows, null, Collections.emptyList(), Collections.emptyList());
            int top = q.containsKey("top_keys") ? Integer.parseInt(q.get("top_keys")) : 7;
            rows = rows.subList(0, Math.min(top, rows.size()));
        }
        JsonArray data = new JsonArray();
        for (Row row : rows) {
            JsonObject item = new JsonObject();
            item.add("dimensions", dimensions(row.key));
            item.add("metrics", series(metrics, row.events, starts));
            data.add(item);
        }
        response.add("data", data);
        response.addProperty("total_rows", rows.size());
        response.add("totals", series(metrics, selected, starts));
        response.add("time_intervals", intervals);
        response.addProperty("last_period_index", 0);
    }

    /** [metric][interval] values of the events; an event belongs to the last interval starting at or before it. */
    private JsonArray series(List<Metric> metrics, List<Event> selected, List<LocalDateTime> starts) {
        List<List<Event>> buckets = new ArrayList<>();
        for (int i = 0; i < starts.size(); i++) {
            buckets.add(new ArrayList<>());
        }
        for (Event event : selected) {
            int index = Collections.binarySearch(starts, event.time);
            index = index >= 0 ? index : -index - 2;
            if (index >= 0) {
                buckets.get(index).add(event);
            }
        }
        JsonArray result = new JsonArray();
        for (Metric metric : metrics) {
            JsonArray values = new JsonArray();
            for (List<Event> bucket : buckets) {
                values.add(value(metric, bucket));
            }
            result.add(values);
        }
        return result;
    }

    private static LocalDateTime floor(LocalDateTime time, String group) {
        switch (group) {
            case "minute":
                return time.truncatedTo(ChronoUnit.MINUTES);
            case "dekaminute":
                return time.truncatedTo(ChronoUnit.HOURS).plusMinutes(time.getMinute() / 10 * 10);
            case "hour":
                return time.truncatedTo(ChronoUnit.HOURS);
            case "day":
                return time.truncatedTo(ChronoUnit.DAYS);
            case "week":
                return time.truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            case "month":
                return time.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1);
            default:
                throw new ApiError(400, "query_error", "Unknown group: " + group);
        }
    }

    private static LocalDateTime step(LocalDateTime time, String group) {
        switch (group) {
            case "minute":
                return time.plusMinutes(1);
            case "dekaminute":
                return time.plusMinutes(10);
            case "hour":
                return time.plusHours(1);
            case "day":
                return time.plusDays(1);
            case "week":
                return time.plusWeeks(1);
            default:
                return time.plusMonths(1);
        }
    }

    /** Events of the counter between date1 and date2 (by default the last 7 days) that pass the filter. */
    private List<Event> select(int appId, Map<String, String> q, Predicate<Event> filter) {
        LocalDateTime from = dateParam(appId, q.get("date1"), 6).atStartOfDay();
        LocalDateTime to = dateParam(appId, q.get("date2"), 0).plusDays(1).atStartOfDay();
        List<Event> result = new ArrayList<>();
        for (Event event : events) {
            if (event.app == appId && !event.time.isBefore(from) && event.time.isBefore(to) && filter.test(event)) {
                result.add(event);
            }
        }
        return result;
    }

    /** Parses filters such as "ym:ge:operatingSystem=='android' AND ym:ge:event!='launch'". */
    private Predicate<Event> filter(String filters) {
        Predicate<Event> result = event -> true;
        if (filters == null || filters.trim().isEmpty()) {
            return result;
        }
        for (String condition : filters.split("(?i)\\s+AND\\s+")) {
            Matcher m = CONDITION.matcher(condition);
            if (!m.matches()) {
                throw new ApiError(400, "query_error", "Unsupported filter: " + condition);
            }
            String column = column(m.group(1));
            String op = m.group(2);
            String value = m.group(3).replaceAll("\\\\(.)", "$1");
            result = result.and(event -> {
                String actual = event.values.get(column);
                boolean matches = op.endsWith("@")
                        ? actual != null && actual.toLowerCase().contains(value.toLowerCase()) : value.equals(actual);
                return op.startsWith("!") != matches;
            });
        }
        return result;
    }

    private String column(String dim) {
        String column = dim.substring(dim.lastIndexOf(':') + 1);
        if (!columns.contains(column)) {
            throw new ApiError(400, "query_error", "Unknown dimension: " + dim);
        }
        return column;
    }

    private Metric metric(int appId, String name, String goalId) {
        Matcher m = METRIC.matcher(name.substring(name.lastIndexOf(':') + 1));
        if (!m.matches()) {
            throw new ApiError(400, "query_error", "Unknown metric: " + name);
        }
        String goalEvent = null;
        if (m.group(1) != null) {
            String id = m.group(1).equals("<goal_id>") ? goalId : m.group(1);
            for (JsonElement goal : list(store.getAsJsonObject("goals"), String.valueOf(appId))) {
                if (goal.getAsJsonObject().get("id").getAsString().equals(id)) {
                    goalEvent = str(goal.getAsJsonObject(), "event");
                }
            }
            if (goalEvent == null) {
                throw new ApiError(400, "query_error", "Unknown goal: " + id);
            }
        }
        return new Metric(m.group(2), goalEvent);
    }

    private static double value(Metric metric, List<Event> selected) {
        Set<String> distinct = new HashSet<>();
        double sum = 0;
        for (Event event : selected) {
            if (metric.goalEvent != null && !metric.goalEvent.equals(event.values.get("event"))) {
                continue;
            }
            switch (metric.kind) {
                case "users":
                    distinct.add(event.values.get("user"));
                    break;
                case "newUsers":
                    if (event.first) {
                        distinct.add(event.values.get("user"));
                    }
                    break;
                case "sessions":
                    distinct.add(event.session);
                    break;
                case "revenue":
                    sum += event.revenue;
                    break;
                case "installs":
                    sum += "install".equals(event.values.get("event")) ? 1 : 0;
                    break;
                default:
                    sum++;
            }
        }
        return distinct.isEmpty() ? sum : distinct.size();
    }

    private static double[] values(List<Metric> metrics, List<Event> selected) {
        double[] values = new double[metrics.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = value(metrics.get(i), selected);
        }
        return values;
    }

    /** The events whose values of the first columns are the given ids. */
    private static Row under(List<Event> selected, List<String> columns, JsonArray ids) {
        if (ids.size() > columns.size()) {
            throw new ApiError(400, "query_error", "More ids than dimensions: " + ids);
        }
        Row row = new Row(new ArrayList<>(), new ArrayList<>(selected));
        for (JsonElement id : ids) {
            String value = id.isJsonNull() ? null : id.getAsString();
            String column = columns.get(row.key.size());
            row.events.removeIf(event -> !Objects.equals(value, event.values.get(column)));
            row.key.add(value);
        }
        return row;
    }

    /** Groups events by their values of the columns; rows with an undefined value only when asked. */
    private static List<Row> group(List<Event> selected, List<String> columns, boolean includeUndefined) {
        Map<List<String>, Row> rows = new LinkedHashMap<>();
        for (Event event : selected) {
            List<String> key = new ArrayList<>();
            for (String column : columns) {
                key.add(event.values.get(column));
            }
            if (includeUndefined || !key.contains(null)) {
                rows.computeIfAbsent(key, k -> new Row(k, new ArrayList<>())).events.add(event);
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** Sorts by the first sort key ("-" for descending), a metric or a dimension; else by the first metric, descending. */
    private static void sortRows(List<Row> rows, String sort, List<String> metrics, List<String> keyDims) {
        String key = sort == null || sort.trim().isEmpty() ? "" : sort.split(",")[0].trim();
        String name = key.startsWith("-") ? key.substring(1) : key;
        int metric = metrics.indexOf(name);
        int dim = keyDims.indexOf(name);
        Comparator<Row> order = metric < 0 && dim >= 0
                ? Comparator.comparing(row -> String.valueOf(row.key.get(dim)))
                : Comparator.comparingDouble(row -> row.values[Math.max(metric, 0)]);
        rows.sort(key.startsWith("-") || (metric < 0 && dim < 0) ? order.reversed() : order);
    }

    private JsonObject preset(String name) {
        if (name == null) {
            return null;
        }
        for (String list : Arrays.asList("presets", "custom_presets")) {
            for (JsonElement preset : store.getAsJsonObject("config").getAsJsonArray(list)) {
                if (name.equals(str(preset.getAsJsonObject(), "name"))) {
                    return preset.getAsJsonObject().getAsJsonObject("meta");
                }
            }
        }
        throw new ApiError(400, "query_error", "Unknown preset: " + name);
    }

    /** A comma list from the request, or the dims of the preset's metrics or dimensions when it is absent. */
    private static List<String> split(String value, JsonObject presetMeta, String member) {
        List<String> result = new ArrayList<>();
        if (value != null) {
            for (String item : value.split(",")) {
                if (!item.trim().isEmpty()) {
                    result.add(item.trim());
                }
            }
        } else if (presetMeta != null) {
            for (JsonElement item : presetMeta.getAsJsonArray(member)) {
                result.add(str(item.getAsJsonObject(), "dim"));
            }
        }
        return result;
    }

    private LocalDate today(int appId) {
        return LocalDate.now(ZoneId.of(str(app(appId), "time_zone_name")));
    }

    /** A yyyy-MM-dd date; absent means daysAgo days before today. */
    private LocalDate dateParam(int appId, String value, int daysAgo) {
        if (value == null || value.isEmpty()) {
            return today(appId).minusDays(daysAgo);
        }
        try {
            return LocalDate.parse(value.length() > 10 ? value.substring(0, 10) : value);
        } catch (RuntimeException e) {
            throw new ApiError(400, "query_error", "Wrong date: " + value);
        }
    }

    // ---- JSON and request helpers ----

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                String name = URLDecoder.decode(parts[0], StandardCharsets.UTF_8);
                // The first value wins, so the app's added "interface" does not replace the path's own.
                result.putIfAbsent(name, parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return result;
    }

    private static String required(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "invalid_parameter", "Parameter " + name + " is required");
        }
        return value;
    }

    /** One page of the items; offset counts from 1, as the app's paging does. */
    private static <T> List<T> page(List<T> items, Map<String, String> q, int defaultLimit) {
        int offset = Math.max(1, q.containsKey("offset") ? Integer.parseInt(q.get("offset")) : 1) - 1;
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : defaultLimit;
        return items.subList(Math.min(offset, items.size()), Math.min(items.size(), offset + Math.max(0, limit)));
    }

    private static JsonArray array(List<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            array.add(item instanceof JsonElement ? (JsonElement) item
                    : item instanceof Number ? new JsonPrimitive((Number) item) : new JsonPrimitive(String.valueOf(item)));
        }
        return array;
    }

    private static JsonArray list(JsonObject byApp, String key) {
        JsonElement list = byApp.get(key);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private static JsonObject member(JsonObject body, String name) {
        if (body == null || !body.has(name) || !body.get(name).isJsonObject()) {
            throw new ApiError(400, "invalid_parameter", "Body must hold " + name);
        }
        return body.getAsJsonObject(name);
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String lower(String value) {
        return value == null || value.isEmpty() ? null : value.toLowerCase();
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static JsonObject success() {
        JsonObject object = new JsonObject();
        object.addProperty("success", true);
        return object;
    }

    private static JsonObject error(int code, String type, String message) {
        JsonObject item = new JsonObject();
        item.addProperty("error_type", type);
        item.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(item);
        JsonObject body = wrap("errors", errors);
        body.addProperty("code", code);
        body.addProperty("message", message);
        return body;
    }

    private static JsonArray dimensions(List<String> key) {
        JsonArray dimensions = new JsonArray();
        for (String value : key) {
            dimensions.add(dimension(value));
        }
        return dimensions;
    }

    private static JsonObject dimension(String value) {
        JsonObject dimension = new JsonObject();
        dimension.addProperty("id", value);
        dimension.addProperty("name", value);
        return dimension;
    }

    private static JsonArray numbers(double[] values) {
        JsonArray array = new JsonArray();
        for (double value : values) {
            array.add(value);
        }
        return array;
    }
}
