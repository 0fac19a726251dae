/*
 * Extends WaterBaseActivity with a one-permission request flow. requestPermission either calls the
 * matching hook at once, if the permission is already held, or asks the system. The result comes
 * back through onRequestPermissionsResult, which either dispatches the granted permission to its
 * hook or calls dontGot. Subclasses override only the hooks they need, because all of them do
 * nothing by default.
 */
package assistant.base;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for one permission at a time. When it is held (at once or after the system dialog) the
 * hook matching the permission runs; when it is refused, dontGot runs.
 */
public abstract class WaterPermissionActivity extends WaterBaseActivity {
    /**
     * A single request code serves every permission, so a new request made before the answer
     * arrives shares it.
     */
    private static final int REQUEST_PERMISSION = 1;

    protected void requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            onGot(permission);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes and empty results are ignored, and in that case dontGot is not
        // called either.
        if (requestCode != REQUEST_PERMISSION || permissions.length == 0) return;
        // Only the first result is read, which fits the single-permission request above.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onGot(permissions[0]);
        } else {
            dontGot();
        }
    }

    private void onGot(String permission) {
        // A granted permission that is not listed here triggers no hook.
        switch (permission) {
            case Manifest.permission.CALL_PHONE:
                doPhone();
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                doSDRead();
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                doSDWrite();
                break;
            case Manifest.permission.CAMERA:
                doCamera();
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                doAccessCoarseLocation();
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                doAccessFineLocation();
                break;
            case Manifest.permission.READ_PHONE_STATE:
                doReadPhoneState();
                break;
        }
    }

    /**
     * This hook and the others below are empty, so a permission granted without an override has no
     * effect.
     */
    protected void doPhone() {
    }

    protected void doSDRead() {
    }

    protected void doSDWrite() {
    }

    protected void doCamera() {
    }

    protected void doAccessCoarseLocation() {
    }

    protected void doAccessFineLocation() {
    }

    protected void doReadPhoneState() {
    }

    protected void dontGot() {
    }
}
