/*
 * Tests the maintenance detail screen and the checks it runs before a start. route builds the
 * detail intent from a plan id, adding scan-result extras when a code is given. open starts the
 * screen and waits for an enabled start button. startExpecting taps start and waits for a given
 * toast. The first test walks a start through the scan, the co-worker choice and the worker
 * screen. The second changes the position with at() and the plan data to reach each refusal in
 * turn.
 */
package maintain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.gd95009.zhushou.R;
import java.time.LocalDate;
import mvp.View.Activity.SelectWorkerActivity;
import mvp.View.Activity.ZhongTi_MaintainDetailsActivity_View;
import mvp.View.Activity.ZhongTi_ScanActivity_View;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The maintenance detail and starting it: task scan, co-worker, and the rules before a start. */
public class DetailTest extends MaintainTestBase {
  static Intent route(int planId, String code) {
    Intent i = new Intent(app(), ZhongTi_MaintainDetailsActivity_View.class).putExtra("planId", String.valueOf(planId));
    // Without a code, the start goes through the scanner. With a code, isScanning false and
    // twoDimensionCode supply the scan result directly.
    return code == null ? i : i.putExtra("isScanning", false).putExtra("twoDimensionCode", code);
  }

  static ZhongTi_MaintainDetailsActivity_View open(int planId, String code) throws Exception {
    ZhongTi_MaintainDetailsActivity_View d = start(route(planId, code));
    // open returns only once the start button is enabled, so callers tap a ready button.
    waitFor(() -> d.findViewById(R.id.start_maintain).isEnabled());
    return d;
  }

  static void startExpecting(ZhongTi_MaintainDetailsActivity_View d, String message) {
    click(d.getWindow().getDecorView(), R.id.start_maintain);
    waitFor(() -> message.equals(toast()));
  }

  @Test public void startTodaysTaskWithTheCoWorker() throws Exception {
    login("13800000001", true);
    ZhongTi_MaintainDetailsActivity_View detail = open(101, null);
    assertEquals("李强", text(detail, R.id.group_worker));
    click(detail.getWindow().getDecorView(), R.id.start_maintain);
    Intent scanIntent = next();
    ZhongTi_ScanActivity_View scan = start(scanIntent);
    ((ZXingView) scan.findViewById(R.id.zxingview)).deliverScan(ScanTest.CODE1);
    shadowOf(detail).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    dialogButton("双人保养");

    // The two-person choice opens the worker screen with the co-worker's id 2 in userId2.
    Intent pick = next();
    assertEquals("2", pick.getStringExtra("userId2"));
    // The worker screen needs location, so permissions and both providers are set before it is
    // built.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_PHONE_STATE);
    LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    SelectWorkerActivity worker = start(pick);
    waitFor(() -> worker.findViewById(R.id.button).isEnabled());
    assertEquals("李强", text(worker, R.id.right_name));
    click(worker.getWindow().getDecorView(), R.id.button);
    waitFor(worker::isFinishing);
    // Confirming marks plan 101 started (iswb "1") on the server and stores the co-worker's name
    // under SAME_GROUP_NAME.
    assertEquals("1", server.find("plans", "planId", 101).getString("iswb"));
    assertEquals("李强", app().getSharedPreferences("SharedPreferences_Common", Context.MODE_PRIVATE).getString("SAME_GROUP_NAME", ""));

    // Reopening the plan shows the continue label and the in-progress status. Today's not-complete
    // list reports the same iswb flag.
    ZhongTi_MaintainDetailsActivity_View again = start(route(101, null));
    waitFor(() -> text(again, R.id.start_maintain).equals("继续保养"));
    assertEquals("保养中", text(again, R.id.maintain_status));
    assertEquals("1", call("maintainManage/getTodayMaintainData?taskStatus=not_complete")
        .getJSONObject("data").getJSONArray("maintainList").getJSONObject(0).getString("iswb"));
  }

  @Test public void rulesBeforeAStart() throws Exception {
    login("13800000001", true);
    at(23.110230, 113.330120);
    ZhongTi_MaintainDetailsActivity_View early = open(103, null);
    // Plan 103 is refused while the same elevator has an unfinished plan from three days ago.
    // Marking seed plan 105 done lets 103 start, and after the confirm dialog its planDate moves
    // to today.
    startExpecting(early, "该电梯" + LocalDate.now().minusDays(3) + "的保养计划尚未完成，请先完成该计划");
    server.find("plans", "planId", 105).put("maintainStatus", "1");
    click(early.getWindow().getDecorView(), R.id.start_maintain);
    dialogButton("确定");
    assertEquals(ZhongTi_ScanActivity_View.class.getName(), next().getComponent().getClassName());
    assertEquals(LocalDate.now().toString(), server.find("plans", "planId", 103).getString("planDate"));

    at(23.100094, 113.324620);
    // Plan 102 opened with CODE1 is refused as not matching its elevator. Opened with CODE2, it
    // starts, and the server sets its iswb.
    ZhongTi_MaintainDetailsActivity_View wrongCode = open(102, ScanTest.CODE1);
    click(wrongCode.getWindow().getDecorView(), R.id.start_maintain);
    dialogButton("单人保养");
    waitFor(() -> "扫描结果与任务电梯不符".equals(toast()));
    ZhongTi_MaintainDetailsActivity_View alone = open(102, ScanTest.CODE2);
    click(alone.getWindow().getDecorView(), R.id.start_maintain);
    dialogButton("单人保养");
    waitFor(() -> "1".equals(server.find("plans", "planId", 102).getString("iswb")));

    at(23.099994, 113.324520);
    // With 102 in progress, starting 101 is refused. From a farther position, the refusal instead
    // reports the distance to the elevator.
    ZhongTi_MaintainDetailsActivity_View other = open(101, ScanTest.CODE1);
    click(other.getWindow().getDecorView(), R.id.start_maintain);
    dialogButton("单人保养");
    waitFor(() -> "您有正在进行的保养任务，请先完成".equals(toast()));
    at(23.2, 113.4);
    ZhongTi_MaintainDetailsActivity_View far = open(101, null);
    click(far.getWindow().getDecorView(), R.id.start_maintain);
    waitFor(() -> toast().startsWith("您距离电梯约"));
  }
}
