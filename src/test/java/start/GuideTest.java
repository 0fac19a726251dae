/*
 * Walks the guide's last page with fine location granted: the located city appears, and choosing
 * an area in the dialog enables the chosen launcher alias and disables another, stores the area
 * code and moves to the home screen.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.viewpager.widget.ViewPager;
import assistant.home.activity.MainActivity;
import assistant.splash.activity.GuideActivity;
import cn.gd95009.zhushou.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import support.AppTestBase;

/** The guide pages, the located city and the area choice. */
public class GuideTest extends AppTestBase {
  @Test public void areaChoiceEnablesOneAliasAndOpensHome() {
    // Location permission is granted first so the city lookup can run.
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
    ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
    waitFor(() -> text(guide, R.id.tv_location).startsWith("定位:"));
    assertEquals("定位:太原市(点击进入)", text(guide, R.id.tv_location));

    click(guide.getWindow().getDecorView(), R.id.tv_choose_enter);
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    // Kaifeng is chosen, then the dialog is confirmed.
    dialog.findViewById(R.id.tv_kaifeng).performClick();
    dialog.findViewById(R.id.tv_confirm).performClick();

    PackageManager pm = guide.getPackageManager();
    // Aliases are named package name plus area; Kaifeng ends enabled and Taiyuan disabled.
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
        pm.getComponentEnabledSetting(new ComponentName(guide, guide.getPackageName() + ".Kaifeng")));
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        pm.getComponentEnabledSetting(new ComponentName(guide, guide.getPackageName() + ".Taiyuan")));
    // The choice is stored as area_code 1 in the assistant preferences.
    assertEquals(1, guide.getSharedPreferences("assistant", Context.MODE_PRIVATE).getInt("area_code", -1));
    assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
    // The guide finishes after starting the home screen.
    assertTrue(guide.isFinishing());
  }
}
