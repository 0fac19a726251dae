// Stand-in for BGAQRCode's QRCodeView (a device: the camera) in this build: a plain view; a scan arrives through deliverScan.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    private Delegate delegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** What the camera would do on decoding a code: hands its text to the delegate. */
    public void deliverScan(String result) {
        delegate.onScanQRCodeSuccess(result);
    }

    public void startCamera() {
    }

    public void startSpotAndShowRect() {
    }

    public void stopSpot() {
    }

    public void stopCamera() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
