// Stand-in for Qiniu's UpProgressHandler (an outside service) in this build.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
