package mvp.Model.ResponseBean;

/**
 * Holds one housing entry: its id, name, address, image and elevator count. The count is a string
 * like the other fields, so it must be parsed before any arithmetic.
 */
public class ZhongTi_Unity_Bean {
    private String housingId;
    private String houseName;
    private String housingAddress;
    private String housingImg;
    private String elevatorCount;

    public String getHousingId() {
        return housingId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHousingAddress() {
        return housingAddress;
    }

    public String getHousingImg() {
        return housingImg;
    }

    public String getElevatorCount() {
        return elevatorCount;
    }
}
