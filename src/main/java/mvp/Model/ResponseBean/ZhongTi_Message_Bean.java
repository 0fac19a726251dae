package mvp.Model.ResponseBean;

/**
 * Holds one message: its task type, title, content and creation time, the maintenance or breakdown
 * id it refers to, and a showTime flag used for display.
 */
public class ZhongTi_Message_Bean {
    private String taskType;
    private String title;
    private String content;
    private String createTime;
    private String maintainid;
    private String breakdownid;
    /**
     * Transient, so Java serialization skips it; it changes only through its setter after the
     * message is parsed.
     */
    private transient boolean showTime;

    public String getTaskType() {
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

    public String getMaintainid() {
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
