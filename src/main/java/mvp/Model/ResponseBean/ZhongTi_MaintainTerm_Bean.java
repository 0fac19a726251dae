/*
 * Describes one maintenance item whose title and description fastjson maps to and from the JSON
 * keys maintainProject and maintainRequirement, while the other properties keep their own names.
 */
package mvp.Model.ResponseBean;

import com.alibaba.fastjson.annotation.JSONField;

public class ZhongTi_MaintainTerm_Bean {

    @JSONField(name = "maintainProject")
    private String maintainTitle;
    @JSONField(name = "maintainRequirement")
    private String maintainDescribe;
    private String projectId;
    private String remark;
    /**
     * Starts true, so a new item, or one parsed from JSON without a selection value, counts as
     * selected until setSelected(false) is called.
     */
    private boolean isSelected = true;
    private  boolean WCX;
    /**
     * Typed Object, so it holds whatever was set or parsed; callers must check its runtime type
     * before casting.
     */
    private Object itemState;

    public Object getItemState() {
        return itemState;
    }

    public void setItemState(Object itemState) {
        this.itemState = itemState;
    }

    public boolean isWCX() {
        return WCX;
    }

    public void setWCX(boolean WCX) {
        this.WCX = WCX;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMaintainTitle() {
        return maintainTitle;
    }

    public void setMaintainTitle(String maintainTitle) {
        this.maintainTitle = maintainTitle;
    }

    public String getMaintainDescribe() {
        return maintainDescribe;
    }

    public void setMaintainDescribe(String maintainDescribe) {
        this.maintainDescribe = maintainDescribe;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public String toString() {
        // Field values print in the order shown, with nulls as 'null' in quotes, e.g.
        // maintainTitle='null' when unset.
        return "ZhongTi_MaintainTerm_Bean{" +
                "maintainTitle='" + maintainTitle + '\'' +
                ", maintainDescribe='" + maintainDescribe + '\'' +
                ", projectId='" + projectId + '\'' +
                ", isSelected=" + isSelected +
                ", remark='" + remark + '\'' +
                ", WCX=" + WCX +
                ", itemState=" + itemState +
                '}';
    }
}
