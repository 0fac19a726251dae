// Stand-in for Qiniu's ResponseInfo (an outside service) in this build: the outcome of one upload.
package com.qiniu.android.http;

public final class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return error == null;
    }
}
