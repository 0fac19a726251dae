package mvp.Model.ResponseBean;

/**
 * Holds one urgent repair: its fault id, status, solve time and creation time, each kept as the
 * string the response carried.
 */
public class ZhongTi_Repair_Bean {
    private String faultId;
    private String status;
    private String solveTime;
    private String createTime;

    public String getFaultId() {
        return faultId;
    }

    public String getStatus() {
        return status;
    }

    public String getSolveTime() {
        return solveTime;
    }

    public String getCreateTime() {
        return createTime;
    }
}
