/*
 * Gates ARouter navigation on login state. ARouter calls init with a context, then calls process
 * for each navigation, which either lets the route continue or sends the user home and interrupts
 * it.
 */
package evvoria;

import android.content.Context;

import base.BaseApplication;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import utils.AppUtils;
import utils.L;

//处理跳转，拦截需要登录后才能跳转的界面
@Interceptor(priority = 1)
public class LoginInterceptor implements IInterceptor {
    /**
     * Set only in init; process uses it to open the home screen.
     */
    private Context mContext;

    @Override
    public void process(Postcard postcard, final InterceptorCallback callback) {
        L.e("aaaaaaaa", "aaaaaa:" + postcard.getExtra() + "___" + postcard.getGroup() + mContext);

        if (postcard.getExtra() == CommonARouterPath.LOGIN_NEEDED) {
            BaseApplication.getApplication();
            final boolean isLogin = BaseApplication.isLogin();
            L.e("", "是否已登录: " + isLogin);
            // Every branch calls exactly one of onContinue or onInterrupt, so the navigation is
            // always either finished or cancelled.
            if (isLogin) {
                callback.onContinue(postcard);
            } else {
                AppUtils.toHome(mContext,null);
                callback.onInterrupt(new RuntimeException("Login required"));
            }
        } else {
            //否则直接放行
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}
