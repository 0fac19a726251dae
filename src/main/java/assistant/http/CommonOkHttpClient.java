/*
 * Sends every request through one shared OkHttp client, asynchronously, with a 30-second connect
 * and 60-second read timeout.
 */
package assistant.http;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CommonOkHttpClient {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

    public static Call sendRequest(Request request, Callback callback) {
        Call call = client.newCall(request);
        // enqueue returns at once; the callback runs on OkHttp's thread.
        call.enqueue(callback);
        return call;
    }
}
