/*
 * Declares a repair submission in which input is checked, a token fetched and the log sent.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import com.lzy.imagepicker.bean.ImageItem;
import customView.ClearEditText;

import java.util.ArrayList;

public interface ZhongTi_RepairDetailSubmitActivity_Contract {
    interface View extends BaseView {
        void uploadPicture(String uptoken);
        void dispatchSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Receives the selected images and the ClearEditText widget itself, not its text.
         */
        public abstract void checkSubmitData(ArrayList<ImageItem> selImageList, ClearEditText faultParts);
        public abstract void getQiNiuToken();
        /**
         * Like the fault-reason contract, but with type, location and parts added.
         */
        public abstract void requestUrgentRepairLogByUserId(String faultId, String faultType, String faultLocation, String faultParts, String resultOpinion, String pictureUrl);
    }
}
