// Stand-in for Qiniu's UploadManager (an outside service: a cloud store) in this build: POSTs the file as multipart/form-data
// ("token", "key", "file") to System property "zhushou.upload.host" and reports on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadManager {
    private final OkHttpClient client;

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    public void put(File file, final String key, String token, final UpCompletionHandler handler, UploadOptions options) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        String host = System.getProperty("zhushou.upload.host", "http://127.0.0.1:18089/upload");
        client.newCall(new Request.Builder().url(host).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(new ResponseInfo(-1, e.toString()), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                int code = response.code();
                if (!response.isSuccessful()) {
                    finish(new ResponseInfo(code, text.isEmpty() ? "HTTP " + code : text), null);
                    return;
                }
                JSONObject json = null;
                try {
                    json = new JSONObject(text);
                } catch (JSONException ignored) {
                }
                finish(new ResponseInfo(code, null), json);
            }

            private void finish(final ResponseInfo info, final JSONObject json) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, info, json);
                    }
                });
            }
        });
    }
}
