/*
 * Collects query parameters in insertion order; putting an existing key replaces its value.
 */
package assistant.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    public Map<String, String> urlParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParams.put(key, value);
    }
}
