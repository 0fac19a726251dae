/*
 * Drives the scan screen through its outcomes: the home scan (type 3), the task scan (type 0), the
 * device code typed by hand and the location report. Each test builds the scanner directly or from
 * a work tab click, feeds a code to the ZXingView and reads the next intent the app starts. It
 * checks that intent's target screen and extras, such as the operation code carried in the scan
 * bean. Positions set with at decide whether the distance check passes. Edits to server rows
 * switch an elevator's unit or a plan's status to reach each operation.
 */
package maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import assistant.liftinfo.activity.LiftInfoActivity;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.gd95009.zhushou.R;
import mvp.Model.ResponseBean.ZhongTi_ElevatorScan_Bean;
import mvp.View.Activity.ZhongTi_ElevatorScanInfoActivity_View;
import mvp.View.Activity.ZhongTi_LocationReportActivity_View;
import mvp.View.Activity.ZhongTi_MaintainDetailsActivity_View;
import mvp.View.Activity.ZhongTi_ScanActivity_View;
import org.junit.Test;

/** The home scan, the device code by hand and the location report; their branches. */
public class ScanTest extends MaintainTestBase {
  /**
   * Registration codes of elevators 1, 2 and 3 in the server replacement.
   */
  static final String CODE1 = "31104401002019000001", CODE2 = "31104401002019000002", CODE3 = "31104401002020000003";

  /**
   * Builds the scan screen directly. Type 3 is the home scan and type 0 a task scan, whose
   * expected code goes in BUNDLE_CODE.
   */
  static ZhongTi_ScanActivity_View scanner(int type, String taskCode) throws Exception {
    Intent i = new Intent(app(), ZhongTi_ScanActivity_View.class).putExtra("type", type);
    if (taskCode != null) i.putExtra(ZhongTi_ScanActivity_View.BUNDLE_CODE, taskCode);
    return start(i);
  }

  /** What a home scan of code opens. */
  static Intent homeScan(String code) throws Exception {
    ((ZXingView) scanner(3, null).findViewById(R.id.zxingview)).deliverScan(code);
    // The scan's answer arrives on another thread, so next polls until a screen is started.
    return next();
  }

  /**
   * A QR link that carries the code as a query parameter resolves like the bare code. Open plan
   * 101 opens in its detail screen with isScanning false, and the scanner finishes.
   */
  @Test public void homeScanOpensTheOpenTaskOfTheElevator() throws Exception {
    click(workTab().getWindow().getDecorView(), R.id.tv_scan);
    ZhongTi_ScanActivity_View scan = startNext();
    ((ZXingView) scan.findViewById(R.id.zxingview)).deliverScan("https://qr.example/elevator?code=" + CODE1);
    Intent detail = next();
    assertEquals(ZhongTi_MaintainDetailsActivity_View.class.getName(), detail.getComponent().getClassName());
    assertEquals("101", detail.getStringExtra("planId"));
    assertFalse(detail.getBooleanExtra("isScanning", true));
    assertTrue(scan.isFinishing());
  }

  /**
   * Typing elevator 4's code opens the same info screen a scan would, with operation 0 because
   * that elevator has no plan.
   */
  @Test public void deviceCodeByHandOpensWhatTheScanWould() throws Exception {
    login("13800000001", true);
    at(23.110330, 113.330220);
    click(scanner(3, null).getWindow().getDecorView(), R.id.device_code_img);
    Activity input = startNext();
    ((EditText) input.findViewById(R.id.et_code)).setText("31104401002020000004");
    click(input.getWindow().getDecorView(), R.id.btn_confirm);
    Intent info = next();
    assertEquals(ZhongTi_ElevatorScanInfoActivity_View.class.getName(), info.getComponent().getClassName());
    assertEquals("0", info.<ZhongTi_ElevatorScan_Bean>getParcelableExtra("elevatorScanBean").getOperation());
    assertEquals("31104401002020000004", info.getStringExtra("twoDimensionCode"));
  }

  /**
   * Scanning CODE1 for a location report opens the report screen. Once its button is enabled, the
   * submit closes the screen and stores a sign-in for elevator 1 on the server.
   */
  @Test public void locationReportAfterTheScan() throws Exception {
    click(workTab().getWindow().getDecorView(), R.id.tv_location);
    ((ZXingView) ScanTest.<ZhongTi_ScanActivity_View>startNext().findViewById(R.id.zxingview)).deliverScan(CODE1);
    ZhongTi_LocationReportActivity_View report = startNext();
    waitFor(() -> report.findViewById(R.id.btn_report).isEnabled());
    click(report.getWindow().getDecorView(), R.id.btn_report);
    waitFor(report::isFinishing);
    assertEquals("位置上报成功", toast());
    assertEquals(1, server.db.getJSONArray("signIns").getJSONObject(0).getIntValue("elevatorId"));
  }

  /** Operation 0 (no plan yet), 1 (another company's), 2 (not his), 4 (no open plan); 3 above. */
  @Test public void operationByElevatorAndWorker() throws Exception {
    // 李强 scanning 张伟's elevator 3 gets operation 2.
    login("13800000002", true);
    at(23.110230, 113.330120);
    assertEquals("2", homeScan(CODE3).<ZhongTi_ElevatorScan_Bean>getParcelableExtra("elevatorScanBean").getOperation());
    login("13800000001", true);
    // Moving elevator 3 to maintenance unit 2 makes it another company's for 张伟, giving operation
    // 1.
    server.find("elevators", "elevatorId", 3).put("maintainUnitId", 2);
    assertEquals("1", homeScan(CODE3).<ZhongTi_ElevatorScan_Bean>getParcelableExtra("elevatorScanBean").getOperation());
    at(23.110330, 113.330220);
    // Near elevator 4, which has no plan, the scan gives operation 0.
    assertEquals("0", homeScan("31104401002020000004").<ZhongTi_ElevatorScan_Bean>getParcelableExtra("elevatorScanBean").getOperation());
    // With plan 102 marked done (status "1"), the scan of CODE2 opens the lift information screen
    // for elevator 2 instead of the info screen.
    server.find("plans", "planId", 102).put("maintainStatus", "1");
    at(23.100094, 113.324620);
    Intent info = homeScan(CODE2);
    assertEquals(LiftInfoActivity.class.getName(), info.getComponent().getClassName());
    assertEquals("2", info.getStringExtra("elevatorId"));
  }

  /**
   * Covers a task scan of the wrong code, a home scan from too far away, and two direct location
   * checks with bad input.
   */
  @Test public void refusedScansAndChecks() throws Exception {
    login("13800000001", true);
    at(23.099994, 113.324520);
    // The task scan expects CODE1 but is given CODE2. It toasts, finishes and reports
    // RESULT_CANCELED.
    ZhongTi_ScanActivity_View task = scanner(0, CODE1);
    ((ZXingView) task.findViewById(R.id.zxingview)).deliverScan(CODE2);
    assertEquals("扫描结果不匹配，请扫描任务电梯！", toast());
    assertTrue(task.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(task).getResultCode());

    ZhongTi_ScanActivity_View home = scanner(3, null);
    ((ZXingView) home.findViewById(R.id.zxingview)).deliverScan(CODE3);
    // The position set above is away from elevator 3, so the home scan finishes with a distance
    // toast.
    waitFor(home::isFinishing);
    assertTrue(toast().startsWith("您距离电梯约"));
    // Direct calls to locationCheck: an unknown registerCode gives 未找到该电梯, and a code with no
    // latitude or longitude gives the missing-position reason.
    assertEquals("未找到该电梯", call("maintainManage/locationCheck?registerCode=1&latitude=1&longitude=1").getString("reason"));
    assertEquals("未获取到您的位置，请打开定位后重试", call("maintainManage/locationCheck?twoDimensionCode=" + CODE1).getString("reason"));
  }
}
