package mvp.Model.ResponseBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day that has maintenance plans ("yyyy-MM-dd"), from maintainPlanDateList. Parsed with
 * fastjson (setter) and passed to the date picker as a Parcelable list.
 */
public class ZhongTi_PlanDate_Bean implements Parcelable {
    private String planDate;

    public ZhongTi_PlanDate_Bean() {
    }

    protected ZhongTi_PlanDate_Bean(Parcel in) {
        planDate = in.readString();
    }

    public static final Creator<ZhongTi_PlanDate_Bean> CREATOR = new Creator<ZhongTi_PlanDate_Bean>() {
        @Override
        public ZhongTi_PlanDate_Bean createFromParcel(Parcel in) {
            return new ZhongTi_PlanDate_Bean(in);
        }

        @Override
        public ZhongTi_PlanDate_Bean[] newArray(int size) {
            return new ZhongTi_PlanDate_Bean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(planDate);
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }
}
