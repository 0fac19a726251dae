/*
 * Flat bean with no result wrapper. Every field is a string except breakdownId, which is a long,
 * so breakdownStatus, ifRead and examineStatus must be compared as text, unlike the int
 * breakdownStatus in HelpDeatilBean.
 */
package assistant.bean.response;

public class JpushHelpBean {
    private String type;
    private String rescue;
    private String longitudeAndLatitude;
    private String breakdownStatus;
    private String ifRead;
    private long breakdownId;
    private String examineStatus;

    public String getType() {
        return type;
    }

    public String getRescue() {
        return rescue;
    }

    public String getLongitudeAndLatitude() {
        return longitudeAndLatitude;
    }

    public String getBreakdownStatus() {
        return breakdownStatus;
    }

    public String getIfRead() {
        return ifRead;
    }

    public long getBreakdownId() {
        return breakdownId;
    }

    public String getExamineStatus() {
        return examineStatus;
    }
}
