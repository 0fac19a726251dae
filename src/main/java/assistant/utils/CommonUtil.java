package assistant.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CommonUtil {

    /**
     * Calls the number (needs CALL_PHONE, asked for by the caller).
     */
    public static void callPhone(Activity activity, String phoneNum) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
    }
}
