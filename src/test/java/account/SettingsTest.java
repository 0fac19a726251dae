/*
 * Covers the settings screen, the about page and the update row. Switching the area enables one
 * area-named component and disables another, and stores area code 1. It also logs out both locally
 * and on the server, and returns RESULT_OK so that the Me page shows its login block again. The
 * hotline test expects a direct-call intent. The update test reads the version config and taps
 * through the update popup. It then checks that the downloaded file holds the served bytes and
 * goes to the installer through the file provider.
 */
package account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.PopupWindow;
import assistant.home.activity.MainActivity;
import cn.gd95009.zhushou.R;
import com.tamic.novate.util.FileUtil;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings (clear the cache, switch the area, log out); about us and its hotlines; the update. */
public class SettingsTest extends AccountTestBase {
  @Test public void switchingTheAreaLogsOut() throws Exception {
    String token = login("13800000001", true);
    MainActivity main = mePage();
    click(main.getWindow().getDecorView(), R.id.left_setting);
    // Settings is started for a result, and its intent is kept so that the result can later be
    // delivered back to the Me page.
    Intent toSetting = shadowOf(main).getNextStartedActivityForResult().intent;
    Activity setting = start(toSetting);
    // With a session in place, the logout button is visible.
    assertEquals(View.VISIBLE, setting.findViewById(R.id.btn_logout).getVisibility());
    click(setting.getWindow().getDecorView(), R.id.ll_clean);
    assertEquals("缓存清理完成", toast());

    click(setting.getWindow().getDecorView(), R.id.ll_cycle);
    View areas = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    assertEquals("确定选择", ((android.widget.TextView) areas.findViewById(R.id.tv_confirm)).getText().toString());
    click(areas, R.id.tv_kaifeng);
    click(areas, R.id.tv_confirm);
    PackageManager pm = setting.getPackageManager();
    // The component states are read back from the package manager, where the area switch records
    // them.
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(new ComponentName(setting, setting.getPackageName() + ".Kaifeng")));
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(setting, setting.getPackageName() + ".Taiyuan")));
    // Area code 1 is stored for the chosen area.
    assertEquals(1, setting.getSharedPreferences("assistant", Context.MODE_PRIVATE).getInt("area_code", -1));
    waitFor(setting::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
    assertTrue(app().getSharedPreferences("SharedPreferences_User", Context.MODE_PRIVATE).getString("accessToken", "").isEmpty());
    // The old token now gets resultCode 2 from user/info, so the server-side session ended as
    // well.
    assertEquals("2", call("user/info?accessToken=" + token));
    // Delivering RESULT_OK by hand is what makes the Me page show its login block again.
    shadowOf(main).receiveResult(toSetting, Activity.RESULT_OK, null);
    assertEquals(View.VISIBLE, main.findViewById(R.id.ll_login).getVisibility());
  }

  @Test public void aboutUsCallsTheHotline() throws Exception {
    MainActivity main = mePage();
    click(main.getWindow().getDecorView(), R.id.left_about);
    Activity about = open();
    assertEquals("关于我们", text(about, R.id.tv_title));
    // Granted before the tap so that the call is placed directly as ACTION_CALL.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    click(about.getWindow().getDecorView(), R.id.tel1);
    Intent call = nextIntent();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:400-000-0001", call.getDataString());
  }

  @Test public void updateRowDownloadsAndInstallsTheServedFile() throws Exception {
    // The server advertises an update URL on its own port, so the download comes from the test
    // server.
    assertEquals("http://127.0.0.1:" + PORT + "/files/zhongti.apk",
        reply("config/version").getJSONObject("data").getString("updateUrl"));
    MainActivity main = mePage();
    SharedPreferences version = app().getSharedPreferences("SharedPreferences_VersonCode", Context.MODE_PRIVATE);
    // The version check runs when home starts and stores updateUrl; waiting for it makes sure the
    // update row has something to offer.
    waitFor(() -> version.contains("updateUrl"));
    click(main.getWindow().getDecorView(), R.id.left_checkapk);
    PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertEquals("发现新版本1.1.0", ((android.widget.TextView) pop.getContentView().findViewById(R.id.tv_title)).getText().toString());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
    click(pop.getContentView(), R.id.btn_update_id_ok);
    Intent install = nextIntent();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
    // The APK is shared through the app's file-provider authority rather than as a file URI.
    assertEquals("cn.gd95009.zhushou.fileProvider", install.getData().getAuthority());
    File apk = new File(FileUtil.getBasePath(main), "zhongti.apk");
    // The downloaded file holds exactly the bytes the server serves.
    assertArrayEquals("placeholder apk".getBytes("UTF-8"), Files.readAllBytes(apk.toPath()));
  }
}
