package safer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import androidx.fragment.app.FragmentActivity;
import assistant.home.activity.MainActivity;
import cn.gd95009.zhushou.R;
import com.alibaba.fastjson.JSONObject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import support.AppTestBase;

/** The safety officer logged in, his work tab, and the steps his screens share. */
public abstract class SaferTestBase extends AppTestBase {
  @Before public void officer() throws Exception {
    login("13900000001", false);
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
  }

  /** Taps the work tab entry and starts the screen it names. */
  @SuppressWarnings("unchecked")
  protected <T extends Activity> T fromWorkTab(int entry) throws Exception {
    MainActivity main;
    synchronized (server) { // replies wait until the work tab has its views
      main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }
    click(main.getWindow().getDecorView(), entry);
    Intent intent = nextActivity();
    return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
  }

  /** Starts the activity the given intent names. */
  protected static <T extends Activity> T start(Class<T> type, Intent intent) {
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** The list of the tab's fragment (0 pending, 1 confirmed). */
  protected static ListView list(FragmentActivity a, int tab) {
    return a.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.listView);
  }

  /** Waits until the pending tab shows n records in its count and its list (either tab's reply sets the counts). */
  protected static void waitPending(FragmentActivity a, int n) {
    waitFor(() -> text(a, R.id.tv_no).equals("待确认(" + n + ")") && list(a, 0).getAdapter().getCount() == n);
  }

  protected static String rowText(ListView list, int row, int id) {
    return text(list.getAdapter().getView(row, null, list), id);
  }

  protected static String text(View v, int id) {
    return ((android.widget.TextView) v.findViewById(id)).getText().toString();
  }

  protected static void tapRow(ListView list, int row) {
    list.performItemClick(null, row, row);
  }

  /** Draws a stroke on the signature pad. */
  protected static void sign(View pad) {
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
      long t = SystemClock.uptimeMillis();
      pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 20 + action * 30, 20 + action * 20, 0));
    }
  }

  protected static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** The stored signature the row names, as the server serves it back. */
  protected static void assertUploaded(JSONObject row) throws Exception {
    String url = row.getString("safetyOfficerSignUrl");
    try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
      assertEquals(200, r.code());
      assertTrue(r.body().bytes().length > 0);
    }
  }
}
