/*
 * Stand-in for the device-local slice (P2P streaming) service the catch-up player talks to on
 * 127.0.0.1:9906, the address the code names. cmd.xml?cmd=switch_chan&id=<channel>&server=<host:port>
 * switches to a channel and answers a small XML reply; after that http://127.0.0.1:9906/<channel>
 * relays the channel's playlist from its server (http://<server>/pb_stream/<channel>.m3u8, which the
 * stand-in backend serves); an unknown channel answers 404. api?func=stop_all_chan forgets them all.
 *
 * Start: SliceServer.start(); stop: stop().
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SliceServer {
    public static final int PORT = 9906;

    public final Map<String, String> channels = new ConcurrentHashMap<>();
    public HttpServer server;

    public static SliceServer start() throws IOException {
        SliceServer slice = new SliceServer();
        slice.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        slice.server.createContext("/", slice::handle);
        slice.server.start();
        return slice;
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = StandInServer.query(exchange);
        int status = 200;
        String type = "text/xml";
        byte[] body;
        if (path.equals("/cmd.xml") && "switch_chan".equals(query.get("cmd")) && query.get("id") != null && query.get("server") != null) {
            channels.put(query.get("id"), query.get("server"));
            body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><result cmd=\"switch_chan\" ret=\"0\"/>".getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/api") && "stop_all_chan".equals(query.get("func"))) {
            channels.clear();
            body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><result func=\"stop_all_chan\" ret=\"0\"/>".getBytes(StandardCharsets.UTF_8);
        } else if (channels.containsKey(path.substring(1))) {
            String channel = path.substring(1);
            HttpURLConnection upstream = (HttpURLConnection) new URL("http://" + channels.get(channel) + "/pb_stream/" + channel + ".m3u8").openConnection();
            status = upstream.getResponseCode();
            type = String.valueOf(upstream.getContentType());
            try (InputStream in = status < 400 ? upstream.getInputStream() : upstream.getErrorStream()) {
                body = in == null ? new byte[0] : in.readAllBytes();
            }
        } else {
            status = 404;
            type = "text/plain";
            body = ("no channel " + path).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
