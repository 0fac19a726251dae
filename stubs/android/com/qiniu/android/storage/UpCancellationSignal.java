// Stand-in for Qiniu's UpCancellationSignal (an outside service) in this build: the type of UploadOptions' last argument.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
}
