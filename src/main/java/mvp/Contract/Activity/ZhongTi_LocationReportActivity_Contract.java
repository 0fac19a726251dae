/*
 * Declares a location report and a location check, both taking latitude, longitude and register
 * code as Strings.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

public interface ZhongTi_LocationReportActivity_Contract {
    interface View extends BaseView {
        void reportSuccess();
        /**
         * Success and failure of the report arrive as separate argument-free callbacks.
         */
        void reportFailed();
        void locationCheckApply();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void requestLocationReport(String latitude, String longitude, String registerCode);
        public abstract void requestLocationCheck(String latitude, String longitude, String registerCode);
    }
}
