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

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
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
import javax.imageio.ImageIO;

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

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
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
        routes.put("/home_type2", ex -> json(data.get("home_type2")));
        routes.put("/apk/", this::apk);
        routes.put("/pb/", this::pbFile);
        routes.put("/pb_aws/", this::pbFile);
        routes.put("/vodrecommend/", this::homePage);
        routes.put("/quartz6/file/vodlist/", this::vodList);
        routes.put("/listsinne/", this::programList);
        routes.put("/pb/left/", this::pbCatchup);
        routes.put("/pb_aws/left/", this::pbCatchup);
        routes.put("/pb/date/", this::pbCatchup);
        routes.put("/pb_aws/date/", this::pbCatchup);
        routes.put("/pb/content/", this::pbCatchup);
        routes.put("/pb_aws/content/", this::pbCatchup);
        routes.put("/pb_stream/", this::pbStream);
        posts.put("J", this::search);
        routes.put("/img/", this::image);
        routes.put("/stream/", this::stream);
        routes.put("/p2sp/", this::p2spFile);
        posts.put("G", this::vodDetail);
        routes.put("/ai_search", this::wordSplit);
        routes.put("/search", this::searchForm);
        routes.put("/media/", this::media);
        routes.put("/home_item/", this::homeItem);
        routes.put("/second_left/", ex -> "GET".equals(ex.getRequestMethod()) ? secondLeftFile(ex) : secondLeft(ex));
        routes.put("/second_left_aws/", this::secondLeftFile);
        routes.put("/second_right/", this::secondRight);
        routes.put("/second_right_aws/", this::secondRight);
        posts.put("E", this::filter);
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
     * Catch-up files, the same on both mirrors, sealed.
     */
    public Reply pbFile(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.indexOf('/', 1) + 1);
        JsonObject files = data.getAsJsonObject("pb_files");
        if (!files.has(name)) {
            return new Reply(404, "text/plain", "no file " + name);
        }
        return sealed(files.get(name).toString());
    }

    /**
     * Search posts (realPath "J", JSON body with data, page and size): the data's "search" titles
     * whose name holds the keyword, ignoring case, one page of them, encrypted as post replies are.
     */
    public Reply search(HttpExchange exchange) throws Exception {
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String keyword = request.get("data").getAsString().toLowerCase();
        int size = request.get("size").getAsInt();
        int skip = Math.max(request.get("page").getAsInt() - 1, 0) * size;
        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonElement element : data.getAsJsonArray("search")) {
            if (element.getAsJsonObject().get("name").getAsString().toLowerCase().contains(keyword)) {
                if (index >= skip && page.size() < size) {
                    page.add(element);
                }
                index++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("data", page);
        return encrypted(reply.toString().replace("{base}", baseUrl()));
    }

    /**
     * Every image path answers the one placeholder picture: a PNG of the data's "image" size and colour.
     */
    public Reply image(HttpExchange exchange) throws Exception {
        JsonObject spec = data.getAsJsonObject("image");
        BufferedImage picture = new BufferedImage(spec.get("width").getAsInt(), spec.get("height").getAsInt(), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setColor(Color.decode(spec.get("color").getAsString()));
        graphics.fillRect(0, 0, picture.getWidth(), picture.getHeight());
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    /**
     * Placeholder live streams for the ids in the data's "streams" list (others answer 404):
     * /stream/<id>.m3u8 is a live HLS playlist (no end tag) of "segments" segments of "seconds"
     * each, named <id>/liveNNNN.ts; every .ts path answers one small MPEG-TS chunk holding a PAT,
     * a PMT and one PES of an empty ID3 tag (a metadata track, which needs no decoder).
     */
    public Reply stream(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath().substring("/stream/".length());
        String id = path.contains("/") ? path.substring(0, path.indexOf('/')) : path.substring(0, Math.max(path.lastIndexOf('.'), 0));
        JsonObject spec = data.getAsJsonObject("streams");
        if (!spec.getAsJsonArray("live").contains(new com.google.gson.JsonPrimitive(id))) {
            return new Reply(404, "text/plain", "no stream " + id);
        }
        int seconds = spec.get("seconds").getAsInt();
        if (path.endsWith(".m3u8")) {
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + seconds + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < spec.get("segments").getAsInt(); i++) {
                playlist.append("#EXTINF:").append(seconds).append(".0,\n").append(id).append(String.format("/live%04d.ts\n", i));
            }
            return new Reply(200, "application/vnd.apple.mpegurl", playlist.toString());
        }
        byte[] pat = {0x00, (byte) 0xB0, 0x0D, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x01, (byte) 0xF0, 0x00};
        byte[] pmt = {0x02, (byte) 0xB0, 0x12, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00, 0x15, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00};
        long pts = 90000L;
        byte[] pes = {0x00, 0x00, 0x01, (byte) 0xBD, 0x00, 0x12, (byte) 0x80, (byte) 0x80, 0x05,
                (byte) (0x21 | ((pts >> 29) & 0x0E)), (byte) (pts >> 22), (byte) (((pts >> 14) & 0xFE) | 1), (byte) (pts >> 7), (byte) (((pts << 1) & 0xFE) | 1),
                'I', 'D', '3', 0x04, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        tsPacket(ts, 0x0000, withCrc(pat), true);
        tsPacket(ts, 0x1000, withCrc(pmt), true);
        tsPacket(ts, 0x0100, pes, false);
        return new Reply(200, "video/mp2t", ts.toByteArray());
    }

    /**
     * Placeholder files that a P2P stream fetches from its HTTP source (p2sp): /p2sp/<name> answers
     * as many bytes as the data's "p2sp_files" gives for that name (others answer 404).
     */
    public Reply p2spFile(HttpExchange exchange) {
        String name = exchange.getRequestURI().getPath().substring("/p2sp/".length());
        JsonObject files = data.getAsJsonObject("p2sp_files");
        if (!files.has(name)) {
            return new Reply(404, "text/plain", "no file " + name);
        }
        return new Reply(200, "video/mp2t", new byte[files.get(name).getAsInt()]);
    }

    public static byte[] withCrc(byte[] section) {
        int crc = 0xFFFFFFFF;
        for (byte b : section) {
            crc ^= (b & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        byte[] out = java.util.Arrays.copyOf(section, section.length + 4);
        for (int i = 0; i < 4; i++) {
            out[section.length + i] = (byte) (crc >>> (24 - 8 * i));
        }
        return out;
    }

    public static void tsPacket(ByteArrayOutputStream out, int pid, byte[] payload, boolean section) {
        byte[] packet = new byte[188];
        java.util.Arrays.fill(packet, (byte) 0xFF);
        packet[0] = 0x47;
        packet[1] = (byte) (0x40 | (pid >> 8));
        packet[2] = (byte) pid;
        packet[3] = 0x10;
        int at = 4;
        if (section) {
            packet[at++] = 0x00;
        }
        System.arraycopy(payload, 0, packet, at, payload.length);
        out.write(packet, 0, packet.length);
    }

    /**
     * The update package: the data's "apk" text. A Range request gets the rest from its start
     * (206), or 416 when it starts at the end or beyond, as a resumed download asks.
     */
    public Reply apk(HttpExchange exchange) {
        String body = data.get("apk").getAsString();
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=")) {
            return new Reply(200, "application/vnd.android.package-archive", body);
        }
        int start = Integer.parseInt(range.substring("bytes=".length(), range.indexOf('-')));
        if (start >= body.length()) {
            return new Reply(416, "text/plain", "");
        }
        return new Reply(206, "application/vnd.android.package-archive", body.substring(start));
    }

    /**
     * Catch-up lists worked out from the data's "pb_catchup" (a name listed in "pb_files" is served
     * from there): left/<pkg>_<country>.txt is the channel groups, date/<pkg>_<country>.txt the last
     * "days" dates (yyyyMMdd, today first), content/<rid>_<date>.txt the programmes of the rid (or
     * "*") on that date. A programme's URL is /pb_stream/<rid>_<date>_<time>.m3u8 on this server, or
     * for a "scheme" such as p2p, <scheme>://<this host:port>/<rid>_<date>_<time> (played through the
     * local slice server, backend.SliceServer). Sealed as pbFile seals.
     */
    public Reply pbCatchup(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.indexOf('/', 1) + 1);
        if (data.getAsJsonObject("pb_files").has(name)) {
            return pbFile(exchange);
        }
        JsonObject catchup = data.getAsJsonObject("pb_catchup");
        String file = name.substring(name.indexOf('/') + 1, name.length() - ".txt".length());
        JsonElement reply;
        if (name.startsWith("left/")) {
            reply = catchup.get("groups");
        } else if (name.startsWith("date/")) {
            JsonArray dates = new JsonArray();
            long day = 24L * 3600 * 1000;
            for (int i = 0; i < catchup.get("days").getAsInt(); i++) {
                JsonObject date = new JsonObject();
                date.addProperty("date", new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - i * day)));
                dates.add(date);
            }
            reply = dates;
        } else {
            String rid = file.substring(0, file.lastIndexOf('_'));
            String date = file.substring(file.lastIndexOf('_') + 1);
            JsonObject table = catchup.getAsJsonObject("programmes");
            JsonArray list = new JsonArray();
            for (JsonElement element : table.has(rid) ? table.getAsJsonArray(rid) : table.getAsJsonArray("*")) {
                JsonObject programme = element.getAsJsonObject();
                String id = rid + "_" + date + "_" + programme.get("time").getAsString();
                JsonObject item = new JsonObject();
                item.addProperty("name", programme.get("name").getAsString());
                item.addProperty("url", programme.has("scheme")
                        ? programme.get("scheme").getAsString() + "://127.0.0.1:" + port + "/" + id
                        : baseUrl() + "/pb_stream/" + id + ".m3u8");
                list.add(item);
            }
            JsonObject content = new JsonObject();
            content.add("data", list);
            reply = content;
        }
        return sealed(reply.toString());
    }

    /**
     * Catch-up programme streams: /pb_stream/<id>.m3u8 is an HLS playlist with an end (a recording)
     * of the data's "segments" segments of "seconds" each, /pb_stream/<id>/<n>.ts; a segment is one
     * MPEG-TS null packet.
     */
    public Reply pbStream(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath().substring("/pb_stream/".length());
        if (path.endsWith(".m3u8")) {
            JsonObject catchup = data.getAsJsonObject("pb_catchup");
            int seconds = catchup.get("seconds").getAsInt();
            String id = path.substring(0, path.length() - ".m3u8".length());
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:" + seconds + "\n");
            for (int i = 0; i < catchup.get("segments").getAsInt(); i++) {
                playlist.append("#EXTINF:").append(seconds).append(".0,\n").append(baseUrl()).append("/pb_stream/").append(id).append("/").append(i).append(".ts\n");
            }
            return new Reply(200, "application/vnd.apple.mpegurl", playlist.append("#EXT-X-ENDLIST\n").toString());
        }
        byte[] packet = new byte[188];
        java.util.Arrays.fill(packet, (byte) 0xFF);
        packet[0] = 0x47;
        packet[1] = 0x1F;
        packet[3] = 0x10;
        return new Reply(200, "video/mp2t", packet);
    }

    /**
     * A home tab's recommendation page, /vodrecommend/main_<id>_<lang>.json: the data's
     * "home_pages" entry of the id (the same for every language), or 404.
     */
    public Reply homePage(HttpExchange exchange) {
        String name = exchange.getRequestURI().getPath().substring("/vodrecommend/main_".length());
        String id = name.substring(0, name.indexOf('_'));
        JsonObject pages = data.getAsJsonObject("home_pages");
        return pages.has(id) ? json(pages.get(id)) : new Reply(404, "text/plain", "no page " + id);
    }

    /**
     * The live program list, /listsinne/<pkgid>_<model>.json: the data's "tvlist" for the package
     * and model that the auth reply names; 404 for other names.
     */
    public Reply programList(HttpExchange exchange) {
        JsonObject device = data.getAsJsonObject("auth").getAsJsonObject("data");
        String name = device.get("pkgid").getAsInt() + "_" + device.get("model").getAsString() + ".json";
        return exchange.getRequestURI().getPath().equals("/listsinne/" + name) ? json(data.get("tvlist")) : new Reply(404, "text/plain", "no list");
    }

    /**
     * A category's second-level data, /quartz6/file/vodlist/<pkgid>_<id>_<lang>.txt: the data's
     * "vodlist" entry of the id, sealed like the catch-up files; 404 when the package isn't the
     * auth reply's or the id is unknown.
     */
    public Reply vodList(HttpExchange exchange) throws Exception {
        String[] name = exchange.getRequestURI().getPath().substring("/quartz6/file/vodlist/".length()).split("_");
        JsonObject lists = data.getAsJsonObject("vodlist");
        if (name.length < 3 || !name[0].equals(data.getAsJsonObject("auth").getAsJsonObject("data").get("pkgid").getAsString()) || !lists.has(name[1])) {
            return new Reply(404, "text/plain", "no list");
        }
        return sealed(lists.get(name[1]).toString());
    }

    /**
     * A category's second-level data posted for (form field classid, as HttpRequest.send posts it
     * to second_left): the data's "vodlist" entry of the id, sealed like vodList; 404 for others.
     */
    public Reply secondLeft(HttpExchange exchange) throws Exception {
        Matcher classId = Pattern.compile("(?:^|&)classid=(\\d+)").matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject lists = data.getAsJsonObject("vodlist");
        if (!classId.find() || !lists.has(classId.group(1))) {
            return new Reply(404, "text/plain", "no list");
        }
        return sealed(lists.get(classId.group(1)).toString());
    }

    /**
     * Detail posts (realPath "G", JSON body with the sid): the data's "vod_detail" entry for the sid
     * (or its "*" entry), with its episode list and recommendations made from the entry: each
     * episode plays /media/<sid>_<n>.wav on the fast line (otherurl) and /media/<sid>_<n>_dl.wav
     * on the routine line (dlurl); the recommendations are the named titles of the "search" list.
     * Encrypted as post replies are.
     */
    public Reply vodDetail(HttpExchange exchange) throws Exception {
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String sid = request.get("sid").getAsString();
        JsonObject details = data.getAsJsonObject("vod_detail");
        JsonObject detail = (details.has(sid) ? details.getAsJsonObject(sid) : details.getAsJsonObject("*")).deepCopy();
        int episodes = detail.remove("episodes").getAsInt();
        int seconds = detail.remove("seconds").getAsInt();
        JsonElement lines = detail.remove("lines");
        JsonElement publishid = detail.remove("publishid");
        JsonArray list = new JsonArray();
        for (int i = 1; i <= episodes; i++) {
            JsonObject item = new JsonObject();
            String media = "{base}/media/" + sid + "_" + i;
            item.addProperty("name", episodes == 1 ? "HD" : String.format("%02d", i));
            if (lines.toString().contains("fast")) {
                JsonArray other = new JsonArray();
                JsonObject url = new JsonObject();
                url.addProperty("name", "HD");
                url.addProperty("url", media + ".wav?seconds=" + seconds);
                other.add(url);
                item.addProperty("otherurl", other.toString());
            }
            if (lines.toString().contains("routine")) {
                item.addProperty("dlurl", media + "_dl.wav?seconds=" + seconds);
            }
            if (publishid != null) {
                item.add("publishid", publishid);
            }
            list.add(item);
        }
        detail.add("list", list);
        JsonArray recommend = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("search")) {
            JsonObject title = element.getAsJsonObject();
            if (detail.getAsJsonArray("recommend").contains(title.get("s"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", title.get("s").getAsInt());
                bean.addProperty("name", title.get("name").getAsString());
                bean.addProperty("logo", title.get("l").getAsString());
                bean.addProperty("quality", title.get("q").getAsInt());
                recommend.add(bean);
            }
        }
        detail.add("recommend", recommend);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("data", detail);
        return encrypted(reply.toString().replace("{base}", baseUrl()));
    }

    /**
     * The "other search" word split (GET ?source=<words>): the source itself, then each word of
     * the data's "vod_keywords" found in it, as [{"t": word}].
     */
    public Reply wordSplit(HttpExchange exchange) {
        String source = query(exchange).getOrDefault("source", "");
        JsonArray words = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("t", source);
        words.add(first);
        for (JsonElement keyword : data.getAsJsonArray("vod_keywords")) {
            if (source.contains(keyword.getAsString()) && !source.equals(keyword.getAsString())) {
                JsonObject word = new JsonObject();
                word.addProperty("t", keyword.getAsString());
                words.add(word);
            }
        }
        return json(words);
    }

    /**
     * The keyword search form (data, page, size, pkgid, timestamp): the "search" titles whose name
     * holds the keyword, one page of them, as plain JSON.
     */
    public Reply searchForm(HttpExchange exchange) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String keyword = form.getOrDefault("data", "").toLowerCase();
        int size = Integer.parseInt(form.getOrDefault("size", "20"));
        int skip = Math.max(Integer.parseInt(form.getOrDefault("page", "1")) - 1, 0) * size;
        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonElement element : data.getAsJsonArray("search")) {
            if (!keyword.isEmpty() && element.getAsJsonObject().get("name").getAsString().toLowerCase().contains(keyword)) {
                if (index >= skip && page.size() < size) {
                    page.add(element);
                }
                index++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("data", page);
        return json(reply);
    }

    /**
     * Placeholder VOD media: any /media/<name>.wav is a silent WAV (8-bit mono PCM at 200 Hz) as
     * long as its "seconds" parameter says (default 60); other names answer 404.
     */
    public Reply media(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        if (!path.endsWith(".wav")) {
            return new Reply(404, "text/plain", "no media " + path);
        }
        int seconds = Integer.parseInt(query(exchange).getOrDefault("seconds", "60"));
        int rate = 200;
        int size = seconds * rate;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        while (wav.hasRemaining()) {
            wav.put((byte) 0x80);
        }
        return new Reply(200, "audio/wav", wav.array());
    }

    /**
     * A left category's title list, /second_right/<pkgId>_<classId>_<leftId>.txt (the backup
     * /second_right_aws/ answers the same): the titles of the left id (see secondTitles) when the
     * id is in the class's "vodlist" left list, sealed like the catch-up files; else 404.
     */
    public Reply secondRight(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.substring(path.lastIndexOf('/') + 1).replace(".txt", "").split("_");
        if (parts.length < 3 || !leftIds(parts[parts.length - 2]).contains(parts[parts.length - 1])) {
            return new Reply(404, "text/plain", "no list " + path);
        }
        return sealed(secondTitles(parts[parts.length - 1]).toString().replace("{base}", baseUrl()));
    }

    /**
     * Filter posts (realPath "E", JSON body with classid, pagenum, pagesize and the filter rows'
     * ids): the titles of the class's left categories that have each non-zero filter id sent, one
     * page of them, encrypted as post replies are.
     */
    public Reply filter(HttpExchange exchange) throws Exception {
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        int size = request.get("pagesize").getAsInt();
        int skip = Math.max(request.get("pagenum").getAsInt() - 1, 0) * size;
        JsonArray page = new JsonArray();
        int index = 0;
        for (String leftId : leftIds(request.get("classid").getAsString())) {
            for (JsonElement element : secondTitles(leftId)) {
                JsonObject title = element.getAsJsonObject();
                boolean match = true;
                for (String filter : new String[]{"regionid", "typeid", "dateid", "subtitleid", "languageid"}) {
                    int wanted = request.has(filter) ? request.get(filter).getAsInt() : 0;
                    match &= wanted == 0 || title.has(filter) && title.get(filter).getAsInt() == wanted;
                }
                if (match) {
                    if (index >= skip && page.size() < size) {
                        page.add(title);
                    }
                    index++;
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("data", page);
        return encrypted(reply.toString().replace("{base}", baseUrl()));
    }

    /**
     * The ids of the class's left list in the data's "vodlist".
     */
    public java.util.List<String> leftIds(String classId) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        JsonObject lists = data.getAsJsonObject("vodlist");
        if (lists.has(classId)) {
            for (JsonElement left : lists.getAsJsonObject(classId).getAsJsonArray("leftList")) {
                ids.add(left.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    /**
     * The titles of a left category: each series of the data's "second_right" entry gives "count"
     * titles with ids from "id" on, named "name 1", "name 2" ... (just "name" for one), with a
     * poster, the series' quality and its filter ids.
     */
    public JsonArray secondTitles(String leftId) {
        JsonArray titles = new JsonArray();
        JsonObject lists = data.getAsJsonObject("second_right");
        if (!lists.has(leftId)) {
            return titles;
        }
        for (JsonElement element : lists.getAsJsonArray(leftId)) {
            JsonObject series = element.getAsJsonObject();
            int count = series.get("count").getAsInt();
            for (int i = 0; i < count; i++) {
                JsonObject title = series.deepCopy();
                title.remove("count");
                int id = series.get("id").getAsInt() + i;
                title.addProperty("id", id);
                title.addProperty("name", count == 1 ? series.get("name").getAsString() : series.get("name").getAsString() + " " + (i + 1));
                title.addProperty("logo", "{base}/img/poster/" + id + ".png");
                titles.add(title);
            }
        }
        return titles;
    }

    /**
     * A page of the leanback home rows, /home_item/<id>_zh_CN.json: the data's "home_item" entry of
     * the id; 404 for others.
     */
    public Reply homeItem(HttpExchange exchange) {
        String name = exchange.getRequestURI().getPath().substring("/home_item/".length());
        String id = name.substring(0, name.indexOf('_'));
        JsonObject pages = data.getAsJsonObject("home_item");
        return pages.has(id) ? json(pages.get(id)) : new Reply(404, "text/plain", "no page " + id);
    }

    /**
     * The leanback home's second-level file, GET /second_left/<prefix>_<classId>_<lang>.txt (the
     * backup /second_left_aws/ answers the same): the data's "vodlist" entry of the class id, sealed
     * like vodList; 404 when no part of the name is a known id.
     */
    public Reply secondLeftFile(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        JsonObject lists = data.getAsJsonObject("vodlist");
        for (String part : path.substring(path.lastIndexOf('/') + 1).replace(".txt", "").split("_")) {
            if (lists.has(part)) {
                return sealed(lists.get(part).toString());
            }
        }
        return new Reply(404, "text/plain", "no list " + path);
    }

    public Reply json(JsonElement element) {
        return new Reply(200, "application/json", new Gson().toJson(element).replace("{base}", baseUrl()));
    }

    /**
     * Content files: Base64 of AES/ECB/PKCS5 text whose key is characters 8 to 23 of the MD5 of
     * the secret key setting.
     */
    public Reply sealed(String text) throws Exception {
        String key = MD5Utils.digest(settings.get("setting_secret_key")).substring(8, 24);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new Reply(200, "text/plain", Base64.getEncoder().encodeToString(aes.doFinal(text.getBytes(StandardCharsets.UTF_8))));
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
