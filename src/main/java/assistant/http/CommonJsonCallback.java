package assistant.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands the reply to the listener on the main thread: the Gson bean of the handle's class, or the
 * raw text when the class is null. The raw text is also kept in RequestWebInfo.jsonInfo.
 * Network errors, non-2xx replies and unparsable JSON go to onFailure.
 */
public class CommonJsonCallback implements Callback {
    private final DisposeDataHandle handle;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CommonJsonCallback(DisposeDataHandle handle) {
        this.handle = handle;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        handler.post(() -> handle.mListener.onFailure(e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            final String body = response.body().string();
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            final Object result = handle.mClass == null ? body : new Gson().fromJson(body, handle.mClass);
            handler.post(() -> {
                RequestWebInfo.jsonInfo = body;
                handle.mListener.onSuccess(result);
            });
        } catch (final Exception e) {
            handler.post(() -> handle.mListener.onFailure(e));
        }
    }
}
