/*
 * Pairs the view callbacks and presenter requests of a signing screen; the presenter is typed to
 * this View through BasePresenter. requestSubmitMaintainRecord has two overloads: one takes
 * eighteen String arguments, the other a single MaintainLogInfo.
 */
package mvp.Contract.Activity;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import assistant.bean.app.http.MaintainLogInfo;

public interface QianMingActivity_Contract {
    interface View extends BaseView {
        void uploadAutograph(String token);
        void uploadPicture(String picName);
        void submitCompleted();
        void closePage();
        void closePageSuccess();
        void submitSuccess(String message);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getQiNiuToken(String path);
        /**
         * Every value, including the coordinates and the three reserved fields, is passed as a
         * String.
         */
        public abstract void requestSubmitMaintainRecord(String planId, String elevatorId, String maintainType, String resultCode, String projectExceptionId, String remark, String location, String signUrl, String picture, String longitude, String latitude, String groupUserSignUrl, String normalProjectId, String normalProjectException, String safetyOfficerId, String reserved1, String reserved2, String reserved3);
        public abstract void requestSubmitMaintainRecord(MaintainLogInfo info);
    }
}
