/*
 * Key names and the file name used for SharedPreferences storage, kept as plain string constants
 * so that writers and readers of a setting use identical keys.
 */
package assistant.constant;

/**
 * SharedPreferences常量
 */

public class SpConstant {
    public static final String WORKER_ACCOUNT = "worker_account";
    public static final String SAFER_ACCOUNT = "safer_account";
    public static final String WEB_SITE = "web_site";
    public static final String QINIU_WEB_SITE = "qiniu_web_site";
    /**
     * Unlike the other constants, this one names the preferences file itself rather than a key
     * stored in it.
     */
    public static final String FILE_NAME = "assistant";
    public static final String URL_DISCLAIMER_SP = "url_disclaimer_sp"; // 免责声明
    public static final String URL_EXPLAN_SP = "url_explan_sp"; // 操作说明

    public static final String AREA_CODE = "area_code"; // 区号
    public static final String VERSION_CODE = "version_code"; // version code
}
