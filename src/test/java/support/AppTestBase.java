package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.alibaba.fastjson.JSONObject;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.FakeServer;
import utils.AppUtils;

/**
 * A fresh server replacement for every test on the port the app's settings name, the app's
 * Application as the manifest gives it, and ARouter's static init flags reset afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
  public static final int PORT = 18089;
  protected FakeServer server;

  @Before public void startServer() throws Exception {
    server = new FakeServer();
    server.start(PORT);
  }

  @After public void stopServer() throws Exception {
    server.stop();
    System.clearProperty("zhushou.location");
    for (String c : new String[] {"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
      Field f = Class.forName(c).getDeclaredField("hasInit");
      f.setAccessible(true);
      f.setBoolean(null, false);
    }
    com.alibaba.android.arouter.core.LogisticsCenter.suspend();
  }

  /** The location stand-in reports (bd09) the place whose GCJ-02 position is lat, lng. */
  protected static void at(double lat, double lng) {
    String[] p = AppUtils.bd_encrypt(lng, lat).split(",");
    System.setProperty("zhushou.location", p[1] + "," + p[0]);
  }

  protected static Context app() {
    return RuntimeEnvironment.getApplication();
  }

  /** Idles the main looper until the condition holds (replies arrive on okhttp's threads). */
  protected static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
      SystemClock.sleep(20);
    }
  }

  /** Logs in on the server as the login screen does and stores what it stores. */
  protected static String login(String phone, boolean worker) throws Exception {
    String url = "http://127.0.0.1:" + PORT + "/user/login?userAccount=" + phone + "&passWord=123456&userType=" + (worker ? 1 : 2);
    try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
      JSONObject user = JSONObject.parseObject(r.body().string()).getJSONObject("data").getJSONObject("user");
      app().getSharedPreferences("SharedPreferences_User", Context.MODE_PRIVATE).edit()
          .putString("accessToken", user.getString("accessToken")).putString("phone", phone)
          .putString("type", user.getString("examineStatus")).putBoolean("isMaitainWorker", worker)
          .putBoolean("ISFIRST", false).commit();
      return user.getString("accessToken");
    }
  }

  protected static Intent nextActivity() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  protected static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  /** Clicks the view of the latest dialog (or any root) that shows this text. */
  protected static void clickText(View root, String text) {
    View v = find(root, text);
    if (v == null) throw new AssertionError("no view shows " + text);
    v.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static View dialogRoot() {
    return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  static View find(View v, String text) {
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
    if (v instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
        View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
        if (f != null) return f;
      }
    }
    return null;
  }

  protected static void click(View root, int id) {
    root.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }
}
