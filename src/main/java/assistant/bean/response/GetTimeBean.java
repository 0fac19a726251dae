/*
 * Bean holding a handlingTime string and an int canSubmit, with plain getters and setters;
 * canSubmit reads 0 until it is set.
 */
package assistant.bean.response;

public class GetTimeBean {

    private String handlingTime;
    private int canSubmit;

    public int getCanSubmit() {
        return canSubmit;
    }

    public void setCanSubmit(int canSubmit) {
        this.canSubmit = canSubmit;
    }

    public String getHandlingTime() {
        return handlingTime;
    }

    public void setHandlingTime(String handlingTime) {
        this.handlingTime = handlingTime;
    }
}
