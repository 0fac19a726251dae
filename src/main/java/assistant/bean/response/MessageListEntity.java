/*
 * One message row as received, plus a single local flag, showTime, that callers set and read for
 * display.
 */
package assistant.bean.response;

public class MessageListEntity {
    private int taskType;
    private String title;
    private String content;
    private String createTime;
    /**
     * The ids differ in type: maintainid is a long that defaults to 0, while breakdownid is a
     * string that stays null when absent.
     */
    private long maintainid;
    private String breakdownid;
    /**
     * Marked transient, so serializers that honor that modifier, as Gson does by default, neither
     * fill it from the response nor write it out. It keeps only what setShowTime stored, or false.
     */
    private transient boolean showTime;

    public int getTaskType() {
        return taskType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getMaintainid() {
        return maintainid;
    }

    public String getBreakdownid() {
        return breakdownid;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
