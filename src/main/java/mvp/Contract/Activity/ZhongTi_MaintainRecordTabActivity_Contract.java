/*
 * Declares a tabbed maintenance-record screen that builds its tab adapter, fetches a token, reads
 * a start time and submits a record.
 */
package mvp.Contract.Activity;

import androidx.fragment.app.FragmentManager;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import adapter.Common_ViewPagerAdapter;

public interface ZhongTi_MaintainRecordTabActivity_Contract {
    interface View extends BaseView {
        void uploadAutograph(String token);
        void uploadPicture(String token);
        void submitSuccess(String msg);
        void submitCompleted();
        /**
         * Receives the result of getStartTime as a String.
         */
        void timeGetSuccess(String result);
        void closePage();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Returns a Common_ViewPagerAdapter built on the given FragmentManager, the start tab
         * index and the ids.
         */
        public abstract Common_ViewPagerAdapter getTabFragmentAdapter(FragmentManager supportFragmentManager, String maintenance, String elevatorId, String planId, int position, String code);
        public abstract void getQiNiuToken(String type);
        /**
         * All eleven arguments, including the coordinates, are Strings; this is a different field
         * set from the QianMing contract's submit.
         */
        public abstract void requestSubmitMaintainRecord(String planId, String orderId, String maintainType, String resultType, String type, String remark, String location, String mAutoGraphUrl, String pix, String longitude, String latitude);
        public abstract void getStartTime(String jsessionid, String accountId);
    }
}
