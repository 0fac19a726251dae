/*
 * Declares a lookup by typed register code and a location check.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import mvp.Model.ResponseBean.ZhongTi_ElevatorScan_Bean;

public interface ZhongTi_InputEquipmentCodeActivity_Contract {
    interface View extends BaseView {
        void scanCompleteApply(ZhongTi_ElevatorScan_Bean bean);
        void scanCompleted();
        /**
         * Receives a register code String, while scanCompleteApply receives the full
         * ZhongTi_ElevatorScan_Bean.
         */
        void locationCheckApply(String registerCode);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestElevatorScan(String registerCode);
        /**
         * Coordinates are passed latitude first, then longitude, as Strings.
         */
        public abstract void requestLocationCheck(String latitude, String longitude, String rcode);
    }
}
