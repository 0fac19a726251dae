package utils;

/**
 * Public base URL of uploaded files: system property "zhushou.files" (this machine's server),
 * the same setting as http.HttpHostPath.
 */
public class DevProConst {
    public static String QINIU_UPLOAD_IMG = System.getProperty("zhushou.files", "http://127.0.0.1:18089/files/");
}
