/*
 * Creates a directory and any missing parents unless the path already exists.
 */
package app.util;

import java.io.File;

public class FileUtil {

    public static void ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
