// Replacement of Novate's FileUtil for this build: the app's own folder for downloads (external files dir, else files dir).
package com.tamic.novate.util;

import android.content.Context;

import java.io.File;

public class FileUtil {
    public static String getBasePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }
}
