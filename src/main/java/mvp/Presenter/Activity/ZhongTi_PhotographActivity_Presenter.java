package mvp.Presenter.Activity;

import mvp.Contract.Activity.ZhongTi_PhotographActivity_Contract;

/**
 * Presenter of the site photo screen, which makes no server call.
 */
public class ZhongTi_PhotographActivity_Presenter extends ZhongTi_PhotographActivity_Contract.Presenter {
}
