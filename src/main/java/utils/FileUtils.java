/*
 * Null-tolerant file helpers plus a size formatter that picks its unit by powers of 1024.
 */
package utils;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    public static void deleteFile(String path) {
        // The boolean result of delete is dropped, so a failed delete goes unreported.
        if (path != null) new File(path).delete();
    }

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Bytes as B, KB, MB or GB with two decimals.
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return df.format(size / 1024.0) + "KB";
        // Example: 1,572,864 bytes is under 1024³, giving 1,572,864 / 1,048,576 = 1.50MB.
        if (size < 1024 * 1024 * 1024) return df.format(size / (1024.0 * 1024)) + "MB";
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
