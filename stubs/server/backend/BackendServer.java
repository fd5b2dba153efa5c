/*
 * Stand-in for the maker's HTTP back end (the exercise-agw calls of ApiService, BusinessApiService,
 * ReportRealSportDatas and DownloadService, the exercise-wap pages, the file downloads and the
 * ephemeris host), which cannot be had here. A plain program on the loopback address: it keeps
 * what the app sends (in memory, and in the file named by the system property backend.data when
 * that is set) and answers reads from what it keeps. Content the maker publishes (app and watch
 * versions, training plans, questionnaires, cities and weather, watch faces, bonus tasks, push
 * messages, configuration, ephemeris files) is read from the "catalog" part of that file, and
 * files (downloads, pages) from its "files" part or from putFile.
 *
 * Answers: the Response wrapper {"result":1,"message":..,"data":..} (1 is success) or, for the
 * calls the app reads through RResponse, {"r_status":{"resultCode":1,"resultMsg":..},"r_data":..}.
 * Refusals use the result codes the app's ResponseHandler knows (1000 bad parameters, 1015 no
 * such record, 1019 no session, 2002 wrong code, 2003 code expired, 2004 not registered, 2005
 * already registered, 2006 wrong password, 2007 same password, 2009 too many codes). An unknown
 * path answers HTTP 404.
 *
 * Usage: java backend.BackendServer [port]   (0 or nothing: a free port)
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class BackendServer {

    /** Does one call; returns the answer's data (or a Raw body), or throws Refusal. */
    interface Handler {
        Object handle(Call call) throws Refusal;
    }

    /** A refused call: the result code and message the app reads. */
    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body sent as it is (files, pages) instead of in a wrapper. */
    static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** One request: its path (after exercise-agw/VERSION/), query, body and, once checked, its user. */
    static final class Call {
        final HttpExchange exchange;
        final String path;
        final byte[] bytes;
        String userId;
        private JSONObject json;

        Call(HttpExchange exchange, String path, byte[] bytes) {
            this.exchange = exchange;
            this.path = path;
            this.bytes = bytes;
        }

        String body() {
            return new String(bytes, StandardCharsets.UTF_8);
        }

        /** The JSON body; an empty one for an empty body. */
        JSONObject json() throws Refusal {
            if (json == null) {
                String text = body().trim();
                try {
                    json = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
                } catch (RuntimeException e) {
                    throw new Refusal(1000, "body is not a JSON object");
                }
            }
            return json;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String query() {
            String query = exchange.getRequestURI().getRawQuery();
            return query == null ? "" : query;
        }

        /** The address of this server as the app reached it, e.g. http://127.0.0.1:PORT/. */
        String base() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
        }
    }

    private static final class Route {
        final boolean open;
        final boolean rWrapped;
        final Handler handler;

        Route(boolean open, boolean rWrapped, Handler handler) {
            this.open = open;
            this.rWrapped = rWrapped;
            this.handler = handler;
        }
    }

    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    private static final Map<String, HttpHandler> CONTEXTS = new LinkedHashMap<>();
    private static final Map<String, String> CODES = new LinkedHashMap<>();
    private static HttpServer server;
    private static ExecutorService executor;
    private static JSONObject root = new JSONObject();

    static {
        Accounts.routes();
        Sports.routes();
        Plans.routes();
        Content.routes();
        Places.routes();
        Tracks.routes();
        Faces.routes();
        Messages.routes();
        Community.routes();
        Storage.routes();
    }

    private BackendServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts on the loopback address (port 0: a free one) with the kept data, and returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        root = load();
        CODES.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::dispatch);
        for (Map.Entry<String, HttpHandler> context : CONTEXTS.entrySet()) {
            server.createContext(context.getKey(), context.getValue());
        }
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        Content.startSocket();
        Broker.start();
        return port();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdown();
        }
        Content.stopSocket();
        Broker.stop();
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The user of this name, registered and logged in (as a login before the app's start leaves them): the login's UserBean. */
    public static synchronized JSONObject loggedIn(String name) {
        return Accounts.loggedIn(name);
    }

    /** Registers another service under its own path (e.g. the community server at /sqAgw). */
    public static synchronized void context(String path, HttpHandler handler) {
        CONTEXTS.put(path, handler);
        if (server != null) {
            server.createContext(path, handler);
        }
    }

    /** The last login code issued to a phone number or e-mail address (the text-message gateway's). */
    public static synchronized String lastCode(String to) {
        return CODES.get(to);
    }

    /** Adds a file that /files/NAME (and any GET of NAME) serves, e.g. a firmware or an ephemeris file. */
    public static synchronized void putFile(String name, byte[] bytes) {
        table("files").put(name, Base64.getEncoder().encodeToString(bytes));
        save();
    }

    /** The catalogue (published content: "versions", "plans", "faces", ...), to read or fill before the app asks. */
    public static synchronized JSONObject catalog() {
        return table("catalog");
    }

    static void route(String path, boolean open, boolean rWrapped, Handler handler) {
        ROUTES.put(path, new Route(open, rWrapped, handler));
    }

    /** Response-wrapped call that needs a session. */
    static void route(String path, Handler handler) {
        route(path, false, false, handler);
    }

    static void issueCode(String to, String code) {
        CODES.put(to, code);
        System.out.println("backend: login code for " + to + " is " + code);
    }

    // ---------------------------------------------------------------- requests

    private static void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String key = path.replaceFirst("^exercise-agw/[^/]+/+", "");
            Route route = ROUTES.get(key);
            for (Map.Entry<String, Route> entry : ROUTES.entrySet()) {
                if (route == null && entry.getKey().endsWith("/") && key.startsWith(entry.getKey())) {
                    route = entry.getValue();
                }
            }
            Call call = new Call(exchange, key, read(exchange.getRequestBody()));
            if (route == null) {
                byte[] file = "GET".equals(exchange.getRequestMethod()) ? file(path) : null;
                if (file != null) {
                    send(exchange, 200, new Raw(file, type(path)));
                } else {
                    send(exchange, 404, wrap(false, 404, "no such call: " + path, null));
                }
                return;
            }
            int code = 1;
            String message = "ok";
            Object data;
            try {
                synchronized (BackendServer.class) {
                    if (!route.open) {
                        call.userId = session(call);
                    }
                    data = route.handler.handle(call);
                    save();
                }
            } catch (Refusal refusal) {
                code = refusal.code;
                message = refusal.getMessage();
                data = null;
            } catch (RuntimeException e) {
                code = 1000;
                message = "bad request: " + e;
                data = null;
            }
            send(exchange, code == 404 ? 404 : 200, data instanceof Raw ? data : wrap(route.rWrapped, code, message, data));
        } finally {
            exchange.close();
        }
    }

    /**
     * The user of a call over the plain (not https) server: the userId header must name a user who
     * is logged in, and a userId in the body must be the same one. The request signature cannot be
     * checked, since the signing key is the maker's and the app's native stand-in has none.
     */
    private static String session(Call call) throws Refusal {
        String userId = call.header("userId");
        JSONObject user = userId == null ? null : users().getJSONObject(userId);
        if (user == null || user.getString("session") == null) {
            throw new Refusal(1019, "no session, please log in");
        }
        String bodyUser = call.body().trim().startsWith("{") ? call.json().getString("userId") : null;
        if (bodyUser != null && !bodyUser.isEmpty() && !bodyUser.equals(userId)) {
            throw new Refusal(1019, "the session is another user's");
        }
        return userId;
    }

    private static Object wrap(boolean rWrapped, int code, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (rWrapped) {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("resultCode", code);
            status.put("resultMsg", message);
            answer.put("r_status", status);
            answer.put("r_data", data);
        } else {
            answer.put("result", code);
            answer.put("message", message);
            answer.put("data", data);
        }
        return answer;
    }

    private static void send(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes;
        String type;
        if (answer instanceof Raw) {
            bytes = ((Raw) answer).bytes;
            type = ((Raw) answer).type;
        } else {
            bytes = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=UTF-8";
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String type(String path) {
        return path.endsWith(".html") ? "text/html; charset=UTF-8"
                : path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- kept data

    /** A named part of the kept data (users, sports, tracks, ...), made on first use. */
    static JSONObject table(String name) {
        JSONObject table = root.getJSONObject(name);
        if (table == null) {
            table = new JSONObject(true);
            root.put(name, table);
        }
        return table;
    }

    static JSONObject users() {
        return table("users");
    }

    /** An object or array kept under key in a table, made on first use. */
    static JSONObject object(JSONObject table, String key) {
        JSONObject value = table.getJSONObject(key);
        if (value == null) {
            value = new JSONObject(true);
            table.put(key, value);
        }
        return value;
    }

    static JSONArray array(JSONObject table, String key) {
        JSONArray value = table.getJSONArray(key);
        if (value == null) {
            value = new JSONArray();
            table.put(key, value);
        }
        return value;
    }

    /** The catalogue list NAME (published content); empty when the data file gives none. */
    static List<JSONObject> catalogList(String name) {
        JSONArray list = catalog().getJSONArray(name);
        return list == null ? new ArrayList<>() : list.toJavaList(JSONObject.class);
    }

    static long nextId() {
        long id = root.getLongValue("seq") + 1;
        root.put("seq", id);
        return id;
    }

    static byte[] file(String name) {
        String data = table("files").getString(name.replaceFirst("^files/", ""));
        return data == null ? null : Base64.getDecoder().decode(data);
    }

    static long crc(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }

    private static JSONObject load() {
        String path = System.getProperty("backend.data");
        try {
            if (path != null && new File(path).isFile()) {
                return JSON.parseObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("backend: cannot read " + path + ": " + e);
        }
        return new JSONObject(true);
    }

    private static void save() {
        String path = System.getProperty("backend.data");
        if (path == null) {
            return;
        }
        try {
            Files.write(new File(path).toPath(), root.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.out.println("backend: cannot write " + path + ": " + e);
        }
    }

    // ---------------------------------------------------------------- shared helpers

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long millis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date.substring(0, 10)).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /** Whether a "yyyy-MM-dd HH:mm:ss" text lies in [start, end]; a missing bound is open. */
    static boolean within(String date, String start, String end) {
        return date != null && (start == null || start.isEmpty() || date.compareTo(start) >= 0)
                && (end == null || end.isEmpty() || date.compareTo(end) <= 0);
    }

    static Refusal missing(String what) {
        return new Refusal(1015, what + " does not exist");
    }

    static String need(JSONObject json, String key) throws Refusal {
        String value = json.getString(key);
        if (value == null || value.isEmpty()) {
            throw new Refusal(1000, key + " is missing");
        }
        return value;
    }

    /** The items of a page that starts after `cursor` items; the cursor of the next page is put in `into`. */
    static JSONArray page(List<?> items, int cursor, int size, JSONObject into) {
        int from = Math.max(0, Math.min(cursor, items.size()));
        int to = size > 0 ? Math.min(items.size(), from + size) : items.size();
        into.put("loadId", to);
        return new JSONArray(new ArrayList<Object>(items.subList(from, to)));
    }

    /** Gzip then Base64, the form BaseZipObserver reads and PushSportBean sends. */
    static String zip(Object data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(JSON.toJSONString(data).getBytes(StandardCharsets.UTF_8));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String unzip(String text) throws Refusal {
        try {
            byte[] packed = Base64.getMimeDecoder().decode(text.trim());
            return new String(read(new GZIPInputStream(new ByteArrayInputStream(packed))), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            throw new Refusal(1000, "body is not gzip+base64");
        }
    }
}
