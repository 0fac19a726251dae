/*
 * Uploads a local file to Qiniu storage and reports the resulting public URL. upload builds one
 * shared UploadManager on first use and names the object from MD5Utils.getFileMD5 of the path plus
 * an extension chosen by type. It can show a loading window, and the completion handler hides that
 * window and then calls success or fail.
 */
package evvoria;

import android.app.Activity;
import android.content.Context;

import cn.gd95009.zhushou.R;

import com.hjq.window.EasyWindow;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import http.HttpHostPath;

import java.io.File;

import org.json.JSONObject;

import utils.L;
import utils.MD5Utils;

public class QiNiuUploadManager {

    /**
     * Created by the first upload call and reused afterwards, so its timeouts and zone apply to
     * all later uploads.
     */
    private static UploadManager uploadManager;

    public interface UploadCallBack {
        void success(String url);

        void fail(String key, ResponseInfo info);
    }

    public static void upload(final Context activity, String url, String token, int type, final boolean isShowLoading, final UploadCallBack uploadCallBack) {
        if (uploadManager == null) {
            //设置连接超时时间
            Configuration config = new Configuration.Builder()
                    .connectTimeout(100)
                    .responseTimeout(1000)
                    .zone(FixedZone.zone2)
                    .build();

            uploadManager = new UploadManager(config);
        }

        File file = new File(url);
        // The key is this value plus an extension by type: 0 gives .jpg, 1 gives .mp3, 2 gives
        // .log, and any other type adds no extension.
        String key = MD5Utils.getFileMD5(url);
        if (type == 0) {    //图片
            key = key + ".jpg";
        } else if (type == 1) { //音频
            key = key + ".mp3";
        } else if (type == 2) { //日志
            key = key + ".log";
        }

        L.e("qqqqqqqqqqqq", "开始上传：" + key);

        if (isShowLoading) {
            // Needs an Activity when isShowLoading is true, because the context is cast to
            // Activity.
            EasyWindow.with(((Activity)activity))
                    .setContentView(R.layout.zhongti_dialog_loading)
                    .show();
        }

        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (isShowLoading) {
                    // cancelAll closes every EasyWindow, not only the one opened here.
                    EasyWindow.cancelAll();
                }

                L.e("qqqqqqqqqqqq", "完成：");

                if (info.isOK()) {
                    // The public address is the host prefix followed by the stored key.
                    String url = HttpHostPath.QINIU_UPLOAD_IMG + key;
                    L.e("qqqqqqqqqqqq", "成功：" + url);
                    uploadCallBack.success(url);
                } else {
                    uploadCallBack.fail(key, info);
                    L.e("qqqqqqqqqqqq", "失败：" + info.error);
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
            }
        }, null));
    }
}
