/*
 * Holds one administrative unit result: its id and its display name.
 */
package mvp.Model.ResponseBean;

public class ZhongTi_KeyWord_Bean {
    private String adminUnitId;
    private String adminUnitName;

    public String getAdminUnitId() {
        return adminUnitId;
    }

    public String getAdminUnitName() {
        return adminUnitName;
    }
}
