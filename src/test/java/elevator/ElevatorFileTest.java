/*
 * Tests the elevator basic info tab and its coordinate collection against the fake server.
 * basicTab hosts the tab fragment in a bare AppCompatActivity with an elevatorId argument. collect
 * enables location, resets the tap guard and taps collect. It then builds the coordinate screen
 * from the captured intent and passes that screen's result back to the host through receiveResult.
 * report returns the last coordinate row for an elevator. The tests check the tab's labels and the
 * stored rows before and after a collection; liftInfo checks the separate lift info screen.
 */
package elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import assistant.liftinfo.activity.LiftInfoActivity;
import cn.gd95009.zhushou.R;
import com.alibaba.fastjson.JSONObject;
import java.lang.reflect.Field;
import mvp.Contract.Activity.CommitCoordinateActivity;
import mvp.View.Fragment.ZhongTi_LiftBasicFragment_View;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import support.AppTestBase;
import utils.AppUtils;
import utils.FastClickUtils;

/** E1 basic info tab with the coordinate collection, E2 an elevator's basic info. */
public class ElevatorFileTest extends AppTestBase {
  /** The basic info tab as the elevator file hosts it, with the elevatorId argument. */
  static AppCompatActivity basicTab(String elevatorId) {
    // The app theme is set on the host before the fragment is added, because the fragment's views
    // are inflated only at commitNow.
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    host.setTheme(R.style.AppTheme);
    ZhongTi_LiftBasicFragment_View tab = ZhongTi_LiftBasicFragment_View.newInstance();
    Bundle args = new Bundle();
    args.putString("elevatorId", elevatorId);
    tab.setArguments(args);
    // commitNow attaches the fragment synchronously into the content view, and the wait that
    // follows covers its views appearing.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    waitFor(() -> host.findViewById(R.id.tv_btn_collection) != null);
    return host;
  }

  /** Taps collect, submits the place on the coordinate screen and hands its result back. */
  static void collect(AppCompatActivity host, String place) throws Exception {
    // Both providers and the location permissions are set up before the coordinate screen is built
    // so it can locate. The wait on tv_location below relies on that.
    shadowOf(app().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    shadowOf(app().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    // The tap guard's last tap is static: one from an earlier test would swallow this tap.
    Field last = FastClickUtils.class.getDeclaredField("lastClickTime");
    last.setAccessible(true);
    // The field is static, so setLong takes null as its instance. Zero makes the next tap look far
    // from any earlier one.
    last.setLong(null, 0);
    click(host.getWindow().getDecorView(), R.id.tv_btn_collection);
    // The host starts the coordinate screen for a result. This same intent is handed back to
    // receiveResult so the request code matches.
    ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
    assertEquals(CommitCoordinateActivity.class.getName(), started.intent.getComponent().getClassName());
    CommitCoordinateActivity commit = Robolectric.buildActivity(CommitCoordinateActivity.class, started.intent).setup().get();
    // Waits until the location text leaves its initial locating text, meaning a position has been
    // shown.
    waitFor(() -> !text(commit, R.id.tv_location).equals("正在定位"));
    ((EditText) commit.findViewById(R.id.et_location)).setText(place);
    click(commit.getWindow().getDecorView(), R.id.btn_commit);
    // The commit screen finishes after it submits, and only then are its result code and intent
    // read.
    waitFor(commit::isFinishing);
    ShadowActivity sc = shadowOf(commit);
    shadowOf(host).receiveResult(started.intent, sc.getResultCode(), sc.getResultIntent());
  }

  /** The elevator's latest coordinate report (the seed holds earlier ones). */
  JSONObject report(int elevatorId) {
    JSONObject last = null;
    // Rows are scanned in order and each match overwrites last, so the result is the elevator's
    // final row, or null if it has none.
    for (JSONObject c : server.table("coordinates")) if (c.getIntValue("elevatorId") == elevatorId) last = c;
    return last;
  }

  @Test public void basicInfoAndFirstCoordinateCollection() throws Exception {
    login("13800000001", true);
    // Sets the position the app reads, given as 23.1,113.3.
    System.setProperty("zhushou.location", "23.1,113.3");
    AppCompatActivity host = basicTab("1");
    assertEquals("阳光花园1栋1号梯", text(host, R.id.diantimingcheng));
    assertEquals("阳光花园", text(host, R.id.xiaoqu));
    assertEquals("正常", text(host, R.id.diantizhuangtai));
    assertEquals("示例电梯维保有限公司", text(host, R.id.weihubaoyangdanwei));
    assertEquals("去采集", text(host, R.id.tv_btn_collection));
    assertEquals(View.VISIBLE, host.findViewById(R.id.ll_map).getVisibility());

    collect(host, "1栋东侧");
    // After a first collection, the button shows the initialise label and tv_coordinate shows the
    // typed place.
    assertEquals("初始化", text(host, R.id.tv_btn_collection));
    assertEquals("1栋东侧", text(host, R.id.tv_coordinate));
    JSONObject e = server.find("elevators", "elevatorId", 1);
    assertEquals(1, e.getIntValue("coordinateStatus"));
    // The stored longitude must equal the first part of bd_decrypt(113.3, 23.1), which takes the
    // property's two values swapped. So the server holds the converted value, not the raw one.
    assertEquals(AppUtils.bd_decrypt(113.3, 23.1).split(",")[0], e.getString("longitude"));
    // A first collection is recorded with coordinateStatus 1 on the elevator and applyStatus 1 on
    // the report.
    assertEquals(1, report(1).getIntValue("applyStatus"));
  }

  @Test public void collectedCoordinatesGoToTheAudit() throws Exception {
    login("13800000001", true);
    // Elevator 2 is put in status 2 with a remark and elevator 3 in status 0. Tab 3 then shows the
    // pending label disabled, and tab 2 shows the recollect label with the remark.
    server.find("elevators", "elevatorId", 2).fluentPut("coordinateStatus", 2).put("remark", "位置不准确");
    server.find("elevators", "elevatorId", 3).put("coordinateStatus", 0);
    AppCompatActivity pending = basicTab("3");
    assertEquals("已提交待审核", text(pending, R.id.tv_btn_collection));
    assertFalse(pending.findViewById(R.id.tv_btn_collection).isEnabled());

    AppCompatActivity host = basicTab("2");
    assertEquals("重新采集", text(host, R.id.tv_btn_collection));
    assertEquals("位置不准确", text(host, R.id.tv_remark));
    collect(host, "1栋西侧");
    assertEquals("已提交待审核", text(host, R.id.tv_btn_collection));
    assertEquals(View.GONE, host.findViewById(R.id.tv_remark).getVisibility());
    JSONObject e = server.find("elevators", "elevatorId", 2);
    // A recollection only files a report. The elevator drops to status 0 but keeps its seed
    // specificLocation, while the new report row holds the typed place, applyStatus 0 and the
    // user's name.
    assertEquals(0, e.getIntValue("coordinateStatus"));
    assertEquals("1栋大堂", e.getString("specificLocation"));
    JSONObject row = report(2);
    assertEquals(0, row.getIntValue("applyStatus"));
    assertEquals("1栋西侧", row.getString("specificLocation"));
    assertEquals("张伟", row.getString("userName"));
  }

  @Test public void liftInfo() throws Exception {
    login("13800000001", true);
    // LiftInfoActivity takes elevatorId as a string extra.
    Intent intent = new Intent(app(), LiftInfoActivity.class).putExtra("elevatorId", "3");
    Activity info = Robolectric.buildActivity(LiftInfoActivity.class, intent).setup().get();
    waitFor(() -> text(info, R.id.elevator_name).equals("锦绣大厦A座1号梯"));
    assertEquals("31104401002020000003", text(info, R.id.tv_registerCode));
    assertEquals("锦绣大厦", text(info, R.id.tv_project_name));
    assertEquals("通力", text(info, R.id.tv_elevator_brand));
    assertTrue(text(info, R.id.tv_elevator_speed).contains("2.5"));
  }
}
