/*
 * Declares a lookup from a scanned result and a location check.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import mvp.Model.ResponseBean.ZhongTi_ElevatorScan_Bean;

public interface ZhongTi_ScanActivity_Contract {
    interface View extends BaseView {
        void scanCompleteApply(ZhongTi_ElevatorScan_Bean bean);
        /**
         * Failure has its own argument-free callback.
         */
        void scanFail();
        void locationCheckApply(String result);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestElevatorScan(String result);
        /**
         * Coordinates are passed latitude first, then longitude; the third argument is knowsNo.
         */
        public abstract void requestLocationCheck(String latitude, String longitude, String knowsNo);
    }
}
