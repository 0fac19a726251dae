package http;

/**
 * 服务器地址：由设置给出（System property "zhushou.host" 与 "zhushou.files"），默认指向本机。
 * HOST 以 "/" 结尾；QINIU_UPLOAD_IMG 是上传文件的访问前缀。
 */
public class HttpHostPath {
    public static String HOST = System.getProperty("zhushou.host", "http://127.0.0.1:18089/");
    public static String QINIU_UPLOAD_IMG = System.getProperty("zhushou.files", HOST + "files/");
}
