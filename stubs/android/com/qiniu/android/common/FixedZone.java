// Stand-in for Qiniu's FixedZone (an outside service) in this build: the upload address is the setting read by UploadManager.
package com.qiniu.android.common;

public final class FixedZone {
    public static final FixedZone zone2 = new FixedZone();
}
