/*
 * Holds request parameters in an insertion-ordered map that other classes in package http read
 * directly.
 */
package http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：按加入顺序发送，值为 null 的参数不发送。
 */
public class RequestParam {
    final Map<String, Object> params = new LinkedHashMap<>();

    /**
     * A repeated key replaces the earlier value but keeps the key's first position.
     */
    public void addParameter(String key, Object value) {
        params.put(key, value);
    }
}
