/*
 * greenDAO entity for one row of table ENTRTY, holding an auto-increment id and four nullable text
 * fields.
 */
package entrty;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Entrty {
    /**
     * A null id means the row is not yet inserted; EntrtyDao fills it with the row id after
     * insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String taskId;
    private String selectOption;
    private String allRemark;
    private String noItem;

    /**
     * Argument order matches the column order that EntrtyDao.readEntity reads.
     */
    public Entrty(Long id, String taskId, String selectOption, String allRemark, String noItem) {
        this.id = id;
        this.taskId = taskId;
        this.selectOption = selectOption;
        this.allRemark = allRemark;
        this.noItem = noItem;
    }

    public Entrty() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getSelectOption() {
        return this.selectOption;
    }

    public void setSelectOption(String selectOption) {
        this.selectOption = selectOption;
    }

    public String getAllRemark() {
        return this.allRemark;
    }

    public void setAllRemark(String allRemark) {
        this.allRemark = allRemark;
    }

    /**
     * Returns the NO_ITEM text value; EntrtyDao binds column 5 through this getter.
     */
    public String isNoItem() {
        return this.noItem;
    }

    public void setNoItem(String noItem) {
        this.noItem = noItem;
    }
}
