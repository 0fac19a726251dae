package account;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import assistant.home.activity.MainActivity;
import cn.gd95009.zhushou.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.io.File;
import java.nio.file.Files;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import support.AppTestBase;

/** Helpers of the account tests: the Me page, the screen the app starts next, typing, toasts. */
abstract class AccountTestBase extends AppTestBase {
  /** Home with the Me tab shown; with a session, once user/info is in (its examineStatus gates the rows). */
  static MainActivity mePage() {
    SharedPreferences user = app().getSharedPreferences("SharedPreferences_User", Context.MODE_PRIVATE);
    user.edit().putBoolean("ISFIRST", false).commit();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    click(main.getWindow().getDecorView(), R.id.rb_me);
    if (!user.getString("accessToken", "").isEmpty()) waitFor(() -> main.findViewById(R.id.ll_login).getVisibility() == View.GONE);
    return main;
  }

  /** The next screen the app asked for (ARouter may start it from its own thread). */
  static Intent nextIntent() {
    Intent[] next = new Intent[1];
    waitFor(() -> (next[0] = nextActivity()) != null);
    return next[0];
  }

  @SuppressWarnings("unchecked")
  static <T extends Activity> T start(Intent intent) throws Exception {
    Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
    return Robolectric.buildActivity(c, intent).setup().get();
  }

  /** A call to the server replacement, e.g. "user/login?userAccount=..."; its reply. */
  static JSONObject reply(String pathAndQuery) throws Exception {
    Request r = new Request.Builder().url("http://127.0.0.1:" + PORT + "/" + pathAndQuery).build();
    try (Response res = new OkHttpClient().newCall(r).execute()) {
      return JSON.parseObject(res.body().string());
    }
  }

  static String call(String pathAndQuery) throws Exception {
    return reply(pathAndQuery).getString("resultCode");
  }

  /** A picture file as the gallery would hand it over. */
  static String photo(String name) throws Exception {
    File f = new File(app().getCacheDir(), name);
    Files.write(f.toPath(), new byte[] {1, 2, 3});
    return f.getPath();
  }

  String code(String phone) {
    return server.db.getJSONObject("checkCodes").getString(phone);
  }

  static <T extends Activity> T open() throws Exception {
    return start(nextIntent());
  }

  /** The row view at position, after a layout pass of the list. */
  static View row(RecyclerView list, int position) {
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 720, 1280);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  static void type(Activity a, int id, String s) {
    ((EditText) a.findViewById(id)).setText(s);
  }

  static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  static void waitToast(String s) {
    waitFor(() -> s.equals(toast()));
  }

  /** Clicks the view showing this text in the latest dialog. */
  static void tapDialog(String text) {
    View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    assertNotNull(text, v);
    v.performClick();
    waitFor(() -> true);
  }

  @SuppressWarnings("unchecked")
  static <V extends View> V find(View root, Class<V> type) {
    if (type.isInstance(root)) return (V) root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        V v = find(((ViewGroup) root).getChildAt(i), type);
        if (v != null) return v;
      }
    }
    return null;
  }

  static View find(View root, String text) {
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View v = find(((ViewGroup) root).getChildAt(i), text);
        if (v != null) return v;
      }
    }
    return null;
  }
}
