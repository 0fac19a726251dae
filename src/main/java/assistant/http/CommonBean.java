/*
 * Holds the resultCode and reason that replies carry, readable through getters only.
 */
package assistant.http;

public class CommonBean {
    private String resultCode;
    private String reason;

    public String getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }
}
