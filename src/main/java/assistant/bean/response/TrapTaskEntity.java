/*
 * One trap task row: a long faultId, an int status and rescueAllTime, which is kept as an unparsed
 * string.
 */
package assistant.bean.response;

public class TrapTaskEntity {
    private long faultId;
    private int status;
    private String rescueAllTime;

    public long getFaultId() {
        return faultId;
    }

    public int getStatus() {
        return status;
    }

    public String getRescueAllTime() {
        return rescueAllTime;
    }
}
