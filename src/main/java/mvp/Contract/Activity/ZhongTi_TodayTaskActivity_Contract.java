/*
 * Declares a presenter that builds a Common_ViewPagerAdapter from a FragmentManager, a type and
 * two list sizes.
 */
package mvp.Contract.Activity;

import androidx.fragment.app.FragmentManager;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import adapter.Common_ViewPagerAdapter;

public interface ZhongTi_TodayTaskActivity_Contract {
    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * The two counts are passed as ints.
         */
        public abstract Common_ViewPagerAdapter getTabFragmentAdapter(FragmentManager fm, String type, int notCompleteListSize, int completeListSize);
    }
}
