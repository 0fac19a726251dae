package mvp.Model.ResponseBean;

/**
 * Holds one repair history entry: the breakdown id, elevator name, address, fault type, source
 * type, status, submit time and creation time.
 */
public class ZhongTi_RepairDetail_Bean {
    /**
     * A long rather than a string, unlike most ids in these beans, so a missing value reads as 0
     * instead of null.
     */
    private long breakdownId;
    private String elevatorName;
    private String address;
    private String breakdownFaultType;
    private String fromType;
    /**
     * An int, so a status missing from the response reads as 0.
     */
    private int breakdownStatus;
    private String submitTime;
    private String createTime;

    public long getBreakdownId() {
        return breakdownId;
    }

    public String getElevatorName() {
        return elevatorName;
    }

    public String getAddress() {
        return address;
    }

    public String getBreakdownFaultType() {
        return breakdownFaultType;
    }

    public String getFromType() {
        return fromType;
    }

    public int getBreakdownStatus() {
        return breakdownStatus;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getCreateTime() {
        return createTime;
    }
}
