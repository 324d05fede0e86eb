/*
 * Stand-in for the P2P SDK's cache store (native SDK, not served), on files in the app's files
 * directory: JSON texts under json/<name>/<key>, and the list cache in list_cache.txt.
 */
package cn.dolit.utils.common;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DbUtil {
    public final File jsonDir;
    public final File listCache;

    public DbUtil(Context context) {
        jsonDir = new File(context.getFilesDir(), "json");
        listCache = new File(context.getFilesDir(), "list_cache.txt");
    }

    public String GetJsonTxt(String name, String key) {
        return read(new File(new File(jsonDir, name), key));
    }

    public void SaveJsonTxt(String name, String key, String json) {
        File file = new File(new File(jsonDir, name), key);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void DelJsonTxt() {
        delete(jsonDir);
    }

    public String getListCache() {
        return read(listCache);
    }

    public void DelListCache() {
        delete(listCache);
    }

    public static String read(File file) {
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }

    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
