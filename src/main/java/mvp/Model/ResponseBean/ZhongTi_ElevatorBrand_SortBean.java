/*
 * Holds one elevator brand with its id, name and icon, all read-only after parsing.
 */
package mvp.Model.ResponseBean;

public class ZhongTi_ElevatorBrand_SortBean {
    private String brandId;
    private String brandName;
    private String brandIcon;
    /**
     * The only field with a setter, so it can be filled or replaced after the brand is parsed.
     */
    private String pinyin;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
