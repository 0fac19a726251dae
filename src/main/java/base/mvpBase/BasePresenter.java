package base.mvpBase;

import android.app.Activity;

/**
 * Holds the view and the Activity between attach (BaseActivity/BaseFragment onCreate) and detach
 * (onDestroy), after which both are null.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V mView;
    protected Activity mContext;
    protected String TAG = getClass().getSimpleName();

    public void setmContext(Activity mContext) {
        this.mContext = mContext;
    }

    public void attatchWindow(V view) {
        mView = view;
    }

    public void detachWindow() {
        mView = null;
    }

    public void detachContext() {
        mContext = null;
    }
}
