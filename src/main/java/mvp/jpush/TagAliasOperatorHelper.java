/*
 * A single shared instance turns JPush results for tag, tag-check, alias and mobile-number
 * operations into info log lines. Each callback passes a label and the message to log and ignores
 * its Context.
 */
package mvp.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Logs the outcome of JPush tag, alias and mobile-number operations (the app starts none itself).
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    private void log(String action, JPushMessage message) {
        // The message appears in the log through its string form.
        Log.i(TAG, action + " result: " + message);
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        log("tag", message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        log("check tag", message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        log("alias", message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        log("mobile number", message);
    }
}
