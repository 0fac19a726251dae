// Replacement of Novate's RxFileCallBack for this build: a download callback for dir/name; a downloader calls onStart, then save(tag, body) on its worker thread (or onError), which writes the file and reports on the main thread.
package com.tamic.novate.callback;

import android.os.Handler;
import android.os.Looper;

import com.tamic.novate.Throwable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class RxFileCallBack {
    protected String TAG = "RxFileCallBack";
    private final String destFileDir;
    private final String destFileName;
    private final Handler main = new Handler(Looper.getMainLooper());

    public RxFileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void onStart(Object tag) {
    }

    public abstract void onNext(Object tag, File file);

    public abstract void onProgress(Object tag, float progress, long downloaded, long total);

    public abstract void onCompleted(Object tag);

    public void onCancel(Object tag, Throwable e) {
    }

    public abstract void onError(Object tag, Throwable e);

    /** Writes the body to dir/name; progress (0..1) is posted whenever the whole percent changes. */
    public void save(final Object tag, ResponseBody body) {
        final File file = new File(destFileDir, destFileName);
        final long total = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(mkParent(file))) {
            byte[] buf = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : -1;
                if (percent != lastPercent || total <= 0) {
                    lastPercent = percent;
                    final long d = done;
                    main.post(() -> onProgress(tag, total > 0 ? (float) d / total : 0, d, total));
                }
            }
        } catch (final IOException e) {
            main.post(() -> onError(tag, new Throwable(e)));
            return;
        }
        main.post(() -> {
            onNext(tag, file);
            onCompleted(tag);
        });
    }

    private static File mkParent(File file) {
        file.getParentFile().mkdirs();
        return file;
    }
}
