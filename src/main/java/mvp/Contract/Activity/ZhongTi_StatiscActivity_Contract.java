/*
 * Declares a presenter that returns the fragments for a statistics screen; the view adds nothing.
 */
package mvp.Contract.Activity;

import androidx.fragment.app.Fragment;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

import java.util.List;

public interface ZhongTi_StatiscActivity_Contract {
    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract List<Fragment> getNavigationFragments();
    }
}
