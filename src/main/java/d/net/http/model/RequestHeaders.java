/*
 * Holds request headers in a LinkedHashMap, so they keep insertion order, with one value per name.
 */
package d.net.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestHeaders {
    public Map<String, String> headers = new LinkedHashMap<>();
}
