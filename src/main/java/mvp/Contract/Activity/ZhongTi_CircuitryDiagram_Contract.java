/*
 * Declares a download in which the presenter takes a PDF address as a String and the view receives
 * an android Uri.
 */
package mvp.Contract.Activity;

import android.net.Uri;

import base.mvpBase.BasePresenter;
import base.mvpBase.BaseView;

public interface ZhongTi_CircuitryDiagram_Contract {
    interface View extends BaseView {
        void getCircuitryDiagramPath(Uri file);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void downloadCircuitryDiagram(String pdfUrl);
    }
}
