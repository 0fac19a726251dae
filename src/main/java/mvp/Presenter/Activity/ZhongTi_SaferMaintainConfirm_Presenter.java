/*
 * Adds nothing to the contract's Presenter; all behaviour is inherited.
 */
package mvp.Presenter.Activity;

import mvp.Contract.Activity.ZhongTi_SaferMaintainConfirm_Contract;

public class ZhongTi_SaferMaintainConfirm_Presenter extends ZhongTi_SaferMaintainConfirm_Contract.Presenter {
}
