package assistant.http;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class CommonRequest {

    /**
     * GET with the params in the query; a non-null token goes in the header "accessToken".
     */
    public static Request createGetRequest(String url, String token, RequestParams params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        Request.Builder request = new Request.Builder().url(builder.build());
        if (token != null) request.header("accessToken", token);
        return request.build();
    }
}
