/*
 * Stand-in for the operator's backend: one small HTTP server (the JDK's com.sun.net.httpserver) on
 * 127.0.0.1. It answers from the data file beside it (stubs/backend/data.json), working each answer
 * out from the request, and encrypts what the app decrypts with the same stand-in cipher
 * (app.jni.JniApi) and keys as the app, read from the app's settings
 * (src/main/res/values/settings.xml). Paths are matched by the longest prefix in the route table;
 * posts to the cf-control / content base URL ("/api/...") are routed on the realPath inside their
 * X-Encrypted-Data header. Later endpoints are added in routes().
 *
 * Start: StandInServer.start() (port from the data file, 18080), or
 * java -cp <class path> backend.StandInServer [port [data file [settings file]]].
 */
package backend;

import app.auth.MD5Utils;
import app.jni.JniApi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {
    public static final String DATA_FILE = "stubs/backend/data.json";
    public static final String SETTINGS_FILE = "src/main/res/values/settings.xml";

    public interface Route {
        Reply answer(HttpExchange exchange) throws Exception;
    }

    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public final int port;
    public final JsonObject data;
    public final Map<String, String> settings;
    public final JniApi cipher;
    public final Map<String, Route> routes = new LinkedHashMap<>();
    public final Map<String, Route> posts = new LinkedHashMap<>();
    public HttpServer server;

    public StandInServer(int port, String dataFile, String settingsFile) throws Exception {
        this.data = JsonParser.parseString(new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        this.port = port > 0 ? port : data.get("port").getAsInt();
        this.settings = readSettings(settingsFile);
        this.cipher = new JniApi(settings.get("setting_crypto_key"));
        routes();
    }

    public void routes() {
        routes.put("/config", this::config);
        routes.put("/time", this::time);
        routes.put("/resolve", this::dns);
        routes.put("/dns-query", this::dns);
        routes.put("/opsAuth", this::authRefused);
        routes.put("/api", this::post);
        posts.put("A", this::authRefused);
        routes.put("/update", ex -> json(data.get("update")));
        routes.put("/ip", this::publicIp);
        routes.put("/dl_config", ex -> json(data.get("dl_config")));
        routes.put("/tvlist", ex -> json(data.get("tvlist")));
        routes.put("/epg", this::epg);
        routes.put("/bs_auth", ex -> new Reply(200, "text/plain", "ok"));
        routes.put("/pb/", this::pbFile);
        routes.put("/pb_aws/", this::pbFile);
    }

    public static StandInServer start() throws Exception {
        return start(0, DATA_FILE, SETTINGS_FILE);
    }

    public static StandInServer start(int port, String dataFile, String settingsFile) throws Exception {
        StandInServer standIn = new StandInServer(port, dataFile, settingsFile);
        standIn.server = HttpServer.create(new InetSocketAddress("127.0.0.1", standIn.port), 0);
        standIn.server.createContext("/", standIn::handle);
        standIn.server.start();
        return standIn;
    }

    public static void main(String[] args) throws Exception {
        StandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : DATA_FILE, args.length > 2 ? args[2] : SETTINGS_FILE);
        System.out.println("stand-in backend on " + standIn.baseUrl());
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Route route = null;
        String match = "";
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            if (path.startsWith(entry.getKey()) && entry.getKey().length() > match.length()) {
                match = entry.getKey();
                route = entry.getValue();
            }
        }
        Reply reply;
        try {
            reply = route == null ? new Reply(404, "text/plain", "no route " + path) : route.answer(exchange);
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    public Reply config(HttpExchange exchange) {
        return new Reply(200, "application/json", data.get("config").toString().replace("{base}", baseUrl()));
    }

    public Reply time(HttpExchange exchange) {
        return new Reply(200, "text/plain", "").header("X-Server-Time", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /**
     * The Google JSON form and the second resolver's dns-json form both answer one A record for
     * the name, from the data's "dns" table or its "*" entry.
     */
    public Reply dns(HttpExchange exchange) {
        String name = query(exchange).get("name");
        JsonObject table = data.getAsJsonObject("dns");
        JsonElement ip = table.has(name) ? table.get(name) : table.get("*");
        JsonObject record = new JsonObject();
        record.addProperty("name", name);
        record.addProperty("type", 1);
        record.addProperty("TTL", 300);
        record.add("data", ip);
        JsonArray answer = new JsonArray();
        answer.add(record);
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", 0);
        reply.add("Answer", answer);
        return json(reply);
    }

    /**
     * Device authorization always refuses: the data's StbAuthModel, with a state other than 1,
     * encrypted as the cf-control and ops-auth replies are.
     */
    public Reply authRefused(HttpExchange exchange) {
        JsonObject model = data.getAsJsonObject("auth").deepCopy();
        JsonObject body = model.getAsJsonObject("data");
        if (body.get("state").getAsInt() == 1) {
            body.addProperty("state", 0);
        }
        return encrypted(model.toString());
    }

    public Reply post(HttpExchange exchange) throws Exception {
        String header = exchange.getRequestHeaders().getFirst("X-Encrypted-Data");
        if (header == null) {
            return new Reply(400, "text/plain", "no X-Encrypted-Data");
        }
        String plain = new String(cipher.decodeAESbyComm(null, Base64.getDecoder().decode(header)), StandardCharsets.UTF_8);
        String realPath = JsonParser.parseString(plain).getAsJsonObject().get("realPath").getAsString();
        Route route = posts.get(realPath);
        return route == null ? new Reply(404, "text/plain", "no realPath " + realPath) : route.answer(exchange);
    }

    public Reply publicIp(HttpExchange exchange) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
        reply.add("location", data.get("ip_location"));
        return json(reply);
    }

    /**
     * Programmes for the tv_id (or the "*" list) on today's date.
     */
    public Reply epg(HttpExchange exchange) {
        String tvId = query(exchange).get("tv_id");
        JsonObject table = data.getAsJsonObject("epg");
        JsonArray programmes = table.has(tvId) ? table.getAsJsonArray(tvId) : table.getAsJsonArray("*");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonArray list = new JsonArray();
        for (JsonElement element : programmes) {
            JsonObject programme = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("name", programme.get("name").getAsString());
            item.addProperty("startime", today + " " + programme.get("start").getAsString() + ":00");
            item.addProperty("endtime", today + " " + programme.get("end").getAsString() + ":00");
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("epglist", list);
        return json(reply);
    }

    /**
     * Catch-up files, the same on both mirrors: Base64 of AES/ECB/PKCS5 text whose key is
     * characters 8 to 23 of the MD5 of the secret key setting.
     */
    public Reply pbFile(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.indexOf('/', 1) + 1);
        JsonObject files = data.getAsJsonObject("pb_files");
        if (!files.has(name)) {
            return new Reply(404, "text/plain", "no file " + name);
        }
        String key = MD5Utils.digest(settings.get("setting_secret_key")).substring(8, 24);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] sealed = aes.doFinal(files.get(name).toString().getBytes(StandardCharsets.UTF_8));
        return new Reply(200, "text/plain", Base64.getEncoder().encodeToString(sealed));
    }

    public Reply json(JsonElement element) {
        return new Reply(200, "application/json", new Gson().toJson(element).replace("{base}", baseUrl()));
    }

    public Reply encrypted(String text) {
        return new Reply(200, "text/plain", Base64.getEncoder().encodeToString(cipher.encodeAESbyComm(text.getBytes(StandardCharsets.UTF_8))));
    }

    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> values = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    /**
     * The string values of an Android values file, by name.
     */
    public static Map<String, String> readSettings(String settingsFile) throws IOException {
        Map<String, String> values = new HashMap<>();
        String xml = new String(Files.readAllBytes(new File(settingsFile).toPath()), StandardCharsets.UTF_8);
        Matcher matcher = Pattern.compile("<string name=\"([^\"]+)\"[^>]*>([^<]*)</string>").matcher(xml);
        while (matcher.find()) {
            values.put(matcher.group(1), matcher.group(2));
        }
        return values;
    }
}
