/*
 * greenDAO entity for one row of table NO_ITEM_ENTRY, holding an auto-increment id and three
 * nullable text fields.
 */
package entrty;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class NoItemEntry {
    /**
     * Stays null until the row is inserted; NoItemEntryDao then sets it from the new row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String taskId;
    private String itemsId;
    private String remark;

    /**
     * Argument order follows the column order that NoItemEntryDao.readEntity reads.
     */
    public NoItemEntry(Long id, String taskId, String itemsId, String remark) {
        this.id = id;
        this.taskId = taskId;
        this.itemsId = itemsId;
        this.remark = remark;
    }

    public NoItemEntry() {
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

    public String getItemsId() {
        return this.itemsId;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
