/*
 * Downloads a playlist with an Apache HttpClient GET and keeps, for each non-comment line
 * containing ".ts", the text from index 4 up to the first dot. fetchResponse returns the response
 * only for status 200. parseSegments returns null on any failure and an empty list when no line
 * matches.
 */
package app.player.ui;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Utility that fetches an HLS playlist and extracts part of the name of
 * each ".ts" segment line.
 */
public final class PlaylistLoader {

    public static List<String> parseSegments(String url) {
        try {
            HttpResponse httpResponse = fetchResponse(url);
            if (httpResponse != null) {
                List<String> segments = new ArrayList<>();
                InputStream is = httpResponse.getEntity().getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) break;
                    if (!line.startsWith("#") && line.length() > 0 && line.contains(".ts")) {
                        int dotIndex = line.indexOf(".");
                        // Example: "seg_00123.ts" gives substring(4, 9) = "00123". The cut ends at
                        // the first dot, not the one before "ts". A line whose first dot is before
                        // index 4 throws, and the catch then returns null for the whole list.
                        line = line.substring(4, dotIndex);
                        segments.add(line);
                    }
                }
                is.close();
                return segments;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static HttpResponse fetchResponse(String url) {
        try {
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(url.trim());
            HttpResponse resp = client.execute(get);
            // Any other status gives null, which parseSegments turns into a null result.
            if (resp.getStatusLine().getStatusCode() == 200) {
                return resp;
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
