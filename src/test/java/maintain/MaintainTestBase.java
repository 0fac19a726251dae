package maintain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import assistant.home.activity.MainActivity;
import assistant.home.fragment.TaskFragment;
import cn.gd95009.zhushou.R;
import com.alibaba.fastjson.JSONObject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import support.AppTestBase;

/** Helpers of the maintenance tests: the position, the work tab, started screens and dialogs. */
abstract class MaintainTestBase extends AppTestBase {
  /**
   * The work tab, then 张伟 logged in as the login screen returns (the tab refreshes its counts), at the
   * default position: elevator 1 (阳光花园1栋1号梯). Logging in first races user/info's reply against the tab's view.
   */
  static Activity workTab() throws Exception {
    AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    login("13800000001", true);
    TaskFragment tab = (TaskFragment) main.getSupportFragmentManager().getFragments().get(0);
    tab.refreshInfo();
    waitFor(() -> text(main, R.id.tv_today_maintain).contains("未完成"));
    return main;
  }

  /** The next screen the app starts (ARouter's interceptors answer on another thread). */
  static Intent next() {
    Intent[] i = new Intent[1];
    waitFor(() -> (i[0] = nextActivity()) != null);
    return i[0];
  }

  @SuppressWarnings("unchecked")
  static <T extends Activity> T start(Intent intent) throws Exception {
    return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
  }

  static <T extends Activity> T startNext() throws Exception {
    return start(next());
  }

  /** Waits for a shown dialog with the button text and taps it. */
  static void dialogButton(String text) {
    waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
        && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
    find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  static View find(View v, String text) {
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = find(((ViewGroup) v).getChildAt(i), text);
        if (f != null) return f;
      }
    }
    return null;
  }

  /** A call to the server replacement as the logged-in user. */
  static JSONObject call(String pathAndQuery) throws Exception {
    String token = app().getSharedPreferences("SharedPreferences_User", Context.MODE_PRIVATE).getString("accessToken", "");
    Request request = new Request.Builder().url("http://127.0.0.1:" + PORT + "/" + pathAndQuery).header("accessToken", token).build();
    try (Response r = new OkHttpClient().newCall(request).execute()) {
      return JSONObject.parseObject(r.body().string());
    }
  }

  static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }
}
