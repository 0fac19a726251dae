/*
 * Streams a file through MessageDigest in 8 KB chunks and hex-encodes the 16-byte digest, closing
 * the stream through try-with-resources.
 */
package utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * Lower-case hex MD5 of the file's bytes, or null when it can't be read.
     */
    public static String getFileMD5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) digest.update(buffer, 0, len);
            StringBuilder sb = new StringBuilder();
            // %02x keeps leading zeros, so each byte yields two characters and the result is 32
            // long.
            for (byte b : digest.digest()) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Callers get null for a missing or unreadable file and must check for it.
            return null;
        }
    }
}
