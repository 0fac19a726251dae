/*
 * Sends GET requests through one shared OkHttp client and turns the JSON reply into a typed
 * callback on the main thread. getRequest puts the non-null params and the stored access token in
 * the query string. It finds the callback's data type from the callback's generic superclass and
 * parses the resultCode, reason and data fields. downloadFile fetches a URL and hands the body to
 * the callback's save method. Network errors, non-2xx statuses and parse failures go to the
 * failure callbacks instead.
 */
package http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tamic.novate.callback.RxFileCallBack;

import evvoria.CommonMsg;
import http.callback.OnResultObjectCallBack;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 访问服务器：GET，参数放在查询串里。没有协议头的 url 相对 HttpHostPath.HOST。
 * 登录后保存的 accessToken 随每个请求发送（请求头 accessToken，调用方没给时也作参数 accessToken）。
 * 回复格式 {"resultCode":"1"|"2"|"0","reason":"...","data":...}，回调在主线程。
 */
public class HttpUtils {
    /**
     * Static, so every instance shares one client; reads may take up to 60 seconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    private static final Gson gson = new Gson();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private HttpUtils(Context context) {
        this.context = context;
    }

    public static HttpUtils getInstance(Context context) {
        // Makes a new instance on every call; only the context differs, since the client is
        // static.
        return new HttpUtils(context);
    }

    public <T> void getRequest(String url, RequestParam param, final OnResultObjectCallBack<T> callBack) {
        // Read on every request, so a token saved at login applies to the next call. It is an
        // empty string when none is stored.
        String token = context.getSharedPreferences(CommonMsg.SHAREED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
                .getString(CommonMsg.SHAREED_KEY_ACCESSTOKEN, "");
        // A url without a scheme is joined to HOST; for example, "user/login" becomes HOST +
        // "user/login". HttpUrl.get throws on a malformed result before any request is sent.
        HttpUrl.Builder builder = HttpUrl.get(url.contains("://") ? url : HttpHostPath.HOST + url).newBuilder();
        for (Map.Entry<String, Object> e : param.params.entrySet()) {
            // Null values are left out instead of being sent as the text null.
            if (e.getValue() != null) builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        // A token given by the caller is kept; otherwise the stored one is added, even when it is
        // empty.
        if (param.params.get(CommonMsg.SHAREED_KEY_ACCESSTOKEN) == null) {
            builder.addQueryParameter(CommonMsg.SHAREED_KEY_ACCESSTOKEN, token);
        }
        Type s = callBack.getClass().getGenericSuperclass();
        // If the callback's direct superclass is parameterized, for example an anonymous subclass
        // declared with <User>, its first type argument sets the data type. Otherwise Object is
        // used.
        final Type type = s instanceof ParameterizedType ? ((ParameterizedType) s).getActualTypeArguments()[0] : Object.class;
        Request request = new Request.Builder().url(builder.build()).header(CommonMsg.SHAREED_KEY_ACCESSTOKEN, token).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(() -> callBack.onFailure(null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check, and string() closes it, so the
                    // response is released on both paths.
                    String body = response.body().string();
                    // Non-2xx statuses reach onFailure through the catch below, the same way
                    // network errors do.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
                    JsonObject env = JsonParser.parseString(body).getAsJsonObject();
                    // A missing resultCode throws here, and so does a non-numeric one at the next
                    // line; both end in onFailure.
                    final String code = env.get("resultCode").getAsString();
                    final int c = Integer.parseInt(code);
                    JsonElement r = env.get("reason");
                    final String reason = r == null || r.isJsonNull() ? null : r.getAsString();
                    JsonElement d = env.get("data");
                    final T data;
                    // A String target gets a primitive as its text, or an object or array as raw
                    // JSON. For example, data 5 gives "5" and data {"a":1} gives "{\"a\":1}".
                    // Other types are parsed by Gson.
                    if (d == null || d.isJsonNull()) data = null;
                    else if (type == String.class) data = (T) (d.isJsonPrimitive() ? d.getAsString() : d.toString());
                    else data = gson.fromJson(d, type);
                    handler.post(() -> {
                        // success is true only for resultCode "1". Codes "2" and "0" still reach
                        // onSuccess, with success false and their number in c.
                        callBack.onSuccess("1".equals(code), c, reason, null, data);
                        callBack.onCompleted();
                    });
                } catch (final Exception e) {
                    handler.post(() -> callBack.onFailure(null, e));
                }
            }
        });
    }

    /**
     * 下载文件：onStart 后由 RxFileCallBack.save 写文件并报告进度、结果；请求失败时 onError。
     */
    public void downloadFile(final String url, final RxFileCallBack callBack) {
        // Runs on the calling thread before the request is queued.
        callBack.onStart(url);
        client.newCall(new Request.Builder().url(url.contains("://") ? url : HttpHostPath.HOST + url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onError(url, new com.tamic.novate.Throwable(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // save is called on OkHttp's worker thread; it is not posted to the main
                    // thread the way the errors are.
                    callBack.save(url, response.body());
                } else {
                    IOException e = new IOException("HTTP " + response.code() + " " + url);
                    handler.post(() -> callBack.onError(url, new com.tamic.novate.Throwable(e)));
                }
                // The response is closed only after save returns, so save must be done with the
                // body within this call.
                response.close();
            }
        });
    }
}
