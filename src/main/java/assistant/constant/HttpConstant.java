/*
 * Compile-time string constants: API base addresses for several regions plus a test host, one
 * image host, and per-region disclaimer and operation-guide page addresses. Nothing here chooses
 * between them; each value is a fixed literal.
 */
package assistant.constant;

/**
 * Http接口常量
 */

public class HttpConstant {
    //接口地址
    public static final String TAIYUAN_HOST = "http://172.16.0.157:1116/";
    /**
     * Each API base address ends in a slash, so a relative endpoint path can be appended directly
     * with no separator added.
     */
    public static final String ZHIQI_HOST = "http://192.168.1.119:1116/";
    public static final String KAIFENG_HOST = "http://172.16.0.157:1116/";
    public static final String WANGHONG_HOST = "http://192.168.1.5:1116/";
    /**
     * Unlike the other base addresses, this test host uses https.
     */
    public static final String TEST_HOST = "https://apitest.vendor.example/";
    public static final String TEST_KAIFENG_SAO = "http://192.168.1.107:1116/";

    //七牛图片地址
    public static final String TAIYUAN_QINIU_HOST = "https://media.service-a.example/";

    // 太原免责声明的地址
    public static final String TAIYUAN_URL_DISCLAIMER = "https://www.service-a.example/mobile/disclaimer.html";
    // 太原操作说明的地址
    public static final String TAIYUAN_URL_EXPLAN = "https://media.service-a.example/app_flow_path.html";
    // 开封免责声明的地址
    public static final String KAIFENG_URL_DISCLAIMER = "https://www.service-b.example/mobile/disclaimer.html";
    // 开封操作说明的地址
    public static final String KAIFENG_URL_EXPLAN = "https://www.service-b.example/mobile/app_flow_path.html";
    // 常州免责声明的地址
    public static final String CHANGZHOU_URL_DISCLAIMER = "https://web.service-c.example/mobile/disclaimer.html";
    // 常州操作说明的地址
    public static final String CHANGZHOU_URL_EXPLAN = "https://web.service-c.example/mobile/app_flow_path.html";
}
