/*
 * Holds the helpers that the repair and rescue tests share on top of the app-wide base. A test
 * first calls worker, which signs in and gives the app camera, location and phone-state
 * permissions with both location providers on. The server rows that tests read and edit are looked
 * up by breakdownId. Other helpers start the activity the app asked for, fake a push broadcast,
 * hand back a picked photo, draw a signature stroke and search a view tree.
 */
package repair;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.jpush.android.api.JPushInterface;
import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.function.Predicate;
import javax.imageio.ImageIO;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import support.AppTestBase;

/** What the repair and rescue tests share: a worker with the permissions a task asks for, photos and a signature. */
abstract class RepairTestBase extends AppTestBase {
  /**
   * The account that every worker() call signs in.
   */
  static final String WORKER = "13800000001";

  static void worker() throws Exception {
    login(WORKER, true);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    ShadowLocationManager location = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
    location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
  }

  /**
   * Repairs and rescues are both keyed by breakdownId, so one lookup serves both tables; edits to
   * the returned row change what the app loads next.
   */
  JSONObject row(String table, long id) {
    return server.find(table, "breakdownId", id);
  }

  /** Starts the activity the app asks for next (ARouter's interceptors start it from their thread). */
  static <T extends Activity> ActivityController<T> start(Class<T> type) {
    waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    Intent intent = nextActivity();
    // A start of any other class fails here, with the intent in the message, instead of later in
    // an unrelated assertion.
    if (!type.getName().equals(intent.getComponent().getClassName())) throw new AssertionError(intent.toString());
    return Robolectric.buildActivity(type, intent).setup();
  }

  static <T extends Activity> T open(Class<T> type) {
    return start(type).get();
  }

  /** Sends the broadcast the push service sends for a notification. */
  static void push(String action, String extra, String alert) {
    // Both extras are always set, so a receiver reading either one gets a string, even if it is
    // empty.
    app().sendBroadcast(new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, extra).putExtra(JPushInterface.EXTRA_ALERT, alert));
    waitFor(() -> true);
  }

  /** Sets a task's status (and more) on the server, as earlier steps would have. */
  JSONObject task(String table, long id, int status) {
    // The row is edited in place and returned, so callers can set further fields on the same
    // object.
    JSONObject t = row(table, id);
    t.put("breakdownStatus", status);
    return t;
  }

  /** Hands a real picture back as the image picker does. */
  static void pickPhoto(Activity activity) throws Exception {
    // Written to the app's cache dir so the screen gets a real file path; every call writes over
    // the same name.
    File file = new File(app().getCacheDir(), "site.png");
    // A blank 40 by 30 RGB picture, saved as PNG.
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
    ImageItem item = new ImageItem();
    item.path = file.getPath();
    ArrayList<ImageItem> items = new ArrayList<>();
    items.add(item);
    // The activity must already have started the picker for a result, or this lookup gets null;
    // the reply uses the picker's own result code and list extra.
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
    shadowOf(activity).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
  }

  static void sign(View pad) {
    long t = SystemClock.uptimeMillis();
    // A touch down at (5, 5) and a move to (30, 20) 50 ms later draw one stroke on the pad.
    pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
    pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 30, 20, 0));
  }

  /** The first view under root that matches. */
  static View find(View root, Predicate<View> match) {
    // Depth-first and pre-order: the root is tested before its children, the first match in child
    // order wins, and null comes back when nothing matches.
    if (match.test(root)) return root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View v = find(((ViewGroup) root).getChildAt(i), match);
        if (v != null) return v;
      }
    }
    return null;
  }

  static View withText(View root, String text) {
    // Matches the whole text exactly, not a part of it.
    return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
  }
}
