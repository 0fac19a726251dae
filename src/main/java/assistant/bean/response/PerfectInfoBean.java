/*
 * Bare result with only a code and a reason and no data object.
 */
package assistant.bean.response;

public class PerfectInfoBean {
    private String resultCode;
    private String reason;

    public String getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
