/*
 * Parsed reply carrying one token string, read through getData().getToken(). That call chain hits
 * null when the response has no data.
 */
package assistant.bean.response;

public class QiNiuToken {
    private String resultCode;
    private String reason;
    private DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
