/*
 * Stand-in for the P2P SDK's local stream server (native SDK, not served). run binds an HTTP server
 * on 127.0.0.1 at the port it is given (non-zero when the port is taken, so the caller tries the
 * next one). A player opens http://127.0.0.1:<port>/bt/stream?uri=<source>: the server fetches the
 * source with okhttp3, passes it on and keeps a copy in the directory set by enableStream; the
 * stream is listed under that URL, with the source as its one peer (a p2sp connection). There is no
 * BT swarm. enableTracker records the tracker address and parameters and reports success (0).
 */
package cn.dolit.p2ptrans;

import android.net.Uri;
import android.util.Log;

import cn.dolit.DLBT.DLBT_DOWNLOAD_STATE;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class P2PTrans {
    public static String trackerUrl;
    public static String trackerParams;
    public static final Map<Integer, HttpServer> servers = new ConcurrentHashMap<>();
    public static final Map<Integer, String> cachePaths = new ConcurrentHashMap<>();
    public static final List<StreamInfo> streams = new CopyOnWriteArrayList<>();
    public static final OkHttpClient client = new OkHttpClient();

    public static int enableTracker(int port, String url, String params) {
        trackerUrl = url;
        trackerParams = params;
        Log.d("P2PTrans", "tracker " + port + " " + url);
        return 0;
    }

    public static int run(String config, int port, boolean log) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/bt/stream", exchange -> serve(port, exchange));
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            servers.put(port, server);
            return 0;
        } catch (IOException e) {
            Log.d("P2PTrans", "port " + port + ": " + e.getMessage());
            return -1;
        }
    }

    public static boolean testStream(int port) {
        return servers.containsKey(port);
    }

    public static boolean enableStream(int port, String cachePath, String dataPath, String key) {
        if (!servers.containsKey(port) || !new File(dataPath).isDirectory()) {
            return false;
        }
        cachePaths.put(port, dataPath);
        return true;
    }

    public static StreamsResult getStreams(int port) {
        StreamsResult result = new StreamsResult();
        result.code = servers.containsKey(port) ? 0 : -1;
        if (result.code == 0) {
            result.streams = new ArrayList<>();
            for (StreamInfo stream : streams) {
                if (stream.port == port) {
                    result.streams.add(stream);
                }
            }
        }
        return result;
    }

    public static StartStreamResult getStreamInfo(int port, String id) {
        StartStreamResult result = new StartStreamResult();
        result.stream = find(port, id);
        return result;
    }

    public static PeersResult getPeersResult(int port, String id) {
        PeersResult result = new PeersResult();
        StreamInfo stream = find(port, id);
        result.code = stream == null ? -1 : 0;
        if (stream != null) {
            Peer source = new Peer();
            source.ip = stream.sourceHost;
            source.client = "http";
            source.connectionType = 1;
            source.downloadedBytes = stream.downloadedBytes;
            result.peers = new ArrayList<>();
            result.peers.add(source);
        }
        return result;
    }

    public static boolean isSetOnlyUpload(int port, String id, boolean onlyUpload) {
        StreamInfo stream = find(port, id);
        if (stream != null) {
            stream.onlyUpload = onlyUpload;
        }
        return stream != null;
    }

    public static StreamInfo find(int port, String id) {
        for (StreamInfo stream : streams) {
            if (stream.port == port && stream.id.equals(id)) {
                return stream;
            }
        }
        return null;
    }

    public static void serve(int port, HttpExchange exchange) throws IOException {
        String id = "http://127.0.0.1:" + port + exchange.getRequestURI();
        String source = Uri.parse(id).getQueryParameter("uri");
        StreamInfo stream = find(port, id);
        if (stream == null) {
            stream = new StreamInfo();
            stream.port = port;
            stream.id = id;
            stream.handle = streams.size() + 1;
            stream.infoHash = sha1(String.valueOf(source));
            streams.add(stream);
        }
        stream.btStatus = DLBT_DOWNLOAD_STATE.BTDS_DOWNLOADING.ordinal();
        stream.onlyUpload = false;
        try (Response response = client.newCall(new Request.Builder().url(String.valueOf(source)).build()).execute()) {
            stream.sourceHost = response.request().url().host();
            if (!response.isSuccessful()) {
                fail(exchange, stream, response.code(), response.message());
                return;
            }
            String dir = cachePaths.get(port);
            stream.selectedFilePath = dir == null ? "" : dir + "/" + stream.infoHash;
            exchange.getResponseHeaders().set("Content-Type", response.header("Content-Type", "application/octet-stream"));
            exchange.sendResponseHeaders(200, 0);
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = exchange.getResponseBody();
                 OutputStream saved = dir == null ? OutputStream.nullOutputStream() : new FileOutputStream(stream.selectedFilePath)) {
                for (int n; !stream.onlyUpload && (n = in.read(buffer)) > 0; ) {
                    stream.downloadedBytes += n;
                    saved.write(buffer, 0, n);
                    out.write(buffer, 0, n);
                }
            }
            stream.btStatus = DLBT_DOWNLOAD_STATE.BTDS_SEEDING.ordinal();
        } catch (IllegalArgumentException | IOException e) {
            fail(exchange, stream, -1, String.valueOf(e.getMessage()));
        }
    }

    public static void fail(HttpExchange exchange, StreamInfo stream, int code, String info) throws IOException {
        stream.btStatus = DLBT_DOWNLOAD_STATE.BTDS_ERROR.ordinal();
        stream.errorCode = code;
        stream.errorInfo = info;
        if (exchange.getResponseCode() == -1) {
            exchange.sendResponseHeaders(502, -1);
        }
        exchange.close();
    }

    public static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%040x", new BigInteger(1, digest));
        } catch (Exception e) {
            return text;
        }
    }

    public static class StreamInfo {
        public int port;
        public String id;
        public long handle;
        public String infoHash;
        public String sourceHost;
        public int btStatus;
        public String selectedFilePath = "";
        public volatile long downloadedBytes;
        public volatile boolean onlyUpload;
        public int errorCode;
        public String errorInfo;

        public String getId() {
            return id;
        }

        public int getBtStatus() {
            return btStatus;
        }

        public String getHandle() {
            return String.valueOf(handle);
        }

        public String getSelectedFilePath() {
            return selectedFilePath;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorInfo() {
            return errorInfo;
        }
    }

    public static class StreamsResult {
        public int code;
        public List<StreamInfo> streams;

        public int getCode() {
            return code;
        }

        public List<StreamInfo> getStreams() {
            return streams;
        }
    }

    public static class StartStreamResult {
        public StreamInfo stream;

        public StreamInfo getStream() {
            return stream;
        }
    }

    public static class PeersResult {
        public int code;
        public List<Peer> peers;

        public int getCode() {
            return code;
        }

        public List<Peer> getPeers() {
            return peers;
        }
    }

    public static class Peer {
        public String ip;
        public String client;
        public int connectionType;
        public long downloadedBytes;
        public long uploadedBytes;

        public String getIp() {
            return ip;
        }

        public String getClient() {
            return client;
        }

        public int getConnectionType() {
            return connectionType;
        }

        public long getDownloadedBytes() {
            return downloadedBytes;
        }

        public long getUploadedBytes() {
            return uploadedBytes;
        }
    }
}
