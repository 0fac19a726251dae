// Stand-in for Qiniu's UploadOptions (an outside service) in this build: the upload takes none of these options.
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {
    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc, UpProgressHandler progressHandler,
                         UpCancellationSignal cancellationSignal) {
    }
}
