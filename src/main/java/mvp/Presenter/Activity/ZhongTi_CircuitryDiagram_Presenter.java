/*
 * Derives the local file name from the URL, downloads through HttpUtils into the app's base path,
 * and reports only the finished file or an error.
 */
package mvp.Presenter.Activity;

import android.net.Uri;

import com.tamic.novate.Throwable;
import com.tamic.novate.callback.RxFileCallBack;
import com.tamic.novate.util.FileUtil;

import http.HttpUtils;

import java.io.File;

import mvp.Contract.Activity.ZhongTi_CircuitryDiagram_Contract;

import utils.ToastUtils;

/**
 * Downloads the circuit diagram PDF into the app's folder and hands its file Uri to the view.
 */
public class ZhongTi_CircuitryDiagram_Presenter extends ZhongTi_CircuitryDiagram_Contract.Presenter {
    @Override
    public void downloadCircuitryDiagram(String pdfUrl) {
        // For example, a URL ending in /docs/a12.pdf gives the name a12.pdf; a URL with no path
        // segments gives null.
        String name = Uri.parse(pdfUrl).getLastPathSegment();
        HttpUtils.getInstance(mContext).downloadFile(pdfUrl, new RxFileCallBack(FileUtil.getBasePath(mContext), name) {
            @Override
            public void onNext(Object tag, File file) {
                // Skipped when the view is gone, in which case the finished download is not
                // reported.
                if (mView != null) mView.getCircuitryDiagramPath(Uri.fromFile(file));
            }

            @Override
            public void onProgress(Object tag, float progress, long downloaded, long total) {
            }

            @Override
            public void onCompleted(Object tag) {
            }

            @Override
            public void onError(Object tag, Throwable e) {
                // Progress and completion are ignored; only an error shows a toast, and only while
                // a context remains.
                if (mContext != null) ToastUtils.showToast(mContext, "下载失败");
            }
        });
    }
}
