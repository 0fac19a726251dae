/*
 * Pairs a fragment view with a presenter typed to it; neither declares methods.
 */
package mvp.Contract.Fragment;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

public interface ZhongTi_LiftBasicFragment_Contract {
    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
