/*
 * Presenter that adds nothing to its contract's Presenter.
 */
package mvp.Presenter.Fragment;

import mvp.Contract.Fragment.ZhongTi_LiftBasicFragment_Contract;

public class ZhongTi_LiftBasicFragment_Presenter extends ZhongTi_LiftBasicFragment_Contract.Presenter {
}
