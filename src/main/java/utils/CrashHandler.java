/*
 * After init registers it as the default handler, each uncaught exception is written to a
 * timestamped file under files/crash. The file holds the app version, device model, SDK level,
 * thread name and stack trace. The file's path is stored, and the exception is then handed to the
 * handler that was installed before.
 */
package utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes an uncaught exception to a log file and keeps its path in SPUtils "crashfile", which
 * MainActivity uploads on the next start; then the default handler ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        // The previous handler is captured before this one replaces it, so crashes still reach it
        // afterwards.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        File dir = new File(context.getFilesDir(), "crash");
        // Creates the crash folder the first time it is needed.
        dir.mkdirs();
        File file = new File(dir, "crash-" + time + ".log");
        try (PrintWriter pw = new PrintWriter(new FileWriter(file))) {
            pw.println("time=" + time);
            pw.println("versionName=" + AppUtils.getVersionName() + " versionCode=" + AppUtils.getVersionCode());
            pw.println("model=" + Build.MANUFACTURER + " " + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
            pw.println("thread=" + thread.getName());
            ex.printStackTrace(pw);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs after the try block, so the path is stored whether or not the write succeeded.
        SPUtils.put(context, "crashfile", file.getAbsolutePath());
        // When there was no earlier handler, this method simply returns after logging.
        if (defaultHandler != null) defaultHandler.uncaughtException(thread, ex);
    }
}
