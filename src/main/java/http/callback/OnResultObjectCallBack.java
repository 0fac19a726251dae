package http.callback;

import android.content.Context;

/**
 * HttpUtils 的回调，全部在主线程执行。T 取自子类的类型参数：String 时得到 data 的 JSON 文本，
 * 否则得到由 data 解析出的 T。服务器有回复时先 onSuccess 再 onCompleted；网络或解析出错只调 onFailure。
 */
public abstract class OnResultObjectCallBack<T> {

    public OnResultObjectCallBack(Context context) {
    }

    public abstract void onSuccess(boolean isSuccess, int code, String msg, Object object, T t);

    public abstract void onFailure(Object object, Exception e);

    public abstract void onCompleted();
}
