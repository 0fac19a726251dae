/*
 * Parcelable holder for three strings, planeId, buildingTitle and yijian, so they can be put in a
 * Bundle. The Parcel constructor reads the strings in the same order that writeToParcel writes
 * them. A change to one order must be made in the other too, or the values land in the wrong
 * fields.
 */
package assistant.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class DuoTiBen implements Parcelable {
    private String planeId;
    private String buildingTitle;
    private String yijian;

    public DuoTiBen(String planeId, String buildingTitle, String yijian) {
        this.planeId = planeId;
        this.buildingTitle = buildingTitle;
        this.yijian = yijian;
    }


    protected DuoTiBen(Parcel in) {
        planeId = in.readString();
        buildingTitle = in.readString();
        yijian = in.readString();
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the Parcel constructor,
     * and newArray builds an empty typed array of the given size.
     */
    public static final Creator<DuoTiBen> CREATOR = new Creator<DuoTiBen>() {
        @Override
        public DuoTiBen createFromParcel(Parcel in) {
            return new DuoTiBen(in);
        }

        @Override
        public DuoTiBen[] newArray(int size) {
            return new DuoTiBen[size];
        }
    };

    public String getYijian() {
        return yijian;
    }

    public void setYijian(String yijian) {
        this.yijian = yijian;
    }

    public String getPlaneId() {
        return planeId;
    }

    public void setPlaneId(String planeId) {
        this.planeId = planeId;
    }

    public String getBuildingTitle() {
        return buildingTitle;
    }

    public void setBuildingTitle(String buildingTitle) {
        this.buildingTitle = buildingTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(planeId);
        dest.writeString(buildingTitle);
        dest.writeString(yijian);
    }
}
