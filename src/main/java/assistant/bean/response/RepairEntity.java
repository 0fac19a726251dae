/*
 * One row of the repair and rescue confirm list that HelpConfirmListFragment pages through. It has
 * a long id and eight strings, with times left unparsed.
 */
package assistant.bean.response;

public class RepairEntity {
    /**
     * When a row is tapped, HelpConfirmListFragment passes this value as the long "breakdownId"
     * extra to HelpActivity.
     */
    private long breakdownId;
    private String elevatorName;
    private String address;
    private String breakdownFaultType;
    private String fromType;
    private String submitTime;
    /**
     * Null when the response leaves it out, so display code must handle its absence.
     */
    private String completionTime;
    private String disposalPerson;
    private String disposalCompany;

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

    public String getSubmitTime() {
        return submitTime;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public String getDisposalPerson() {
        return disposalPerson;
    }

    public String getDisposalCompany() {
        return disposalCompany;
    }
}
