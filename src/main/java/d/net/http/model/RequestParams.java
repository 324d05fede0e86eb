/*
 * Holds request parameters in two ordered maps: text values, with several allowed per name, and
 * file parts. Each FileParam gives a media type, a file and a form key.
 */
package d.net.http.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class RequestParams {
    /**
     * LinkedHashMap keeps the names in insertion order, and each name maps to a list, so a
     * repeated name keeps all of its values.
     */
    public Map<String, List<String>> params = new LinkedHashMap<>();
    public Map<String, List<FileParam>> fileParams = new LinkedHashMap<>();

    public static class FileParam {
        public MediaType contentType;
        public File file;
        public String fileKey;
    }
}
