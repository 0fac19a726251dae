package repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import assistant.help.activity.HandleReportActivity;
import assistant.repair.activity.RepairActivity;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.gd95009.zhushou.R;
import com.alibaba.fastjson.JSONObject;
import mvp.View.Activity.ZhongTi_FaultReasonActivity_View;
import mvp.View.Activity.ZhongTi_ScanActivity_View;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** R1 to R4: an emergency repair from dispatch to its report, and the repair detail. */
public class RepairTaskTest extends RepairTestBase {
  @Test public void repairGoesFromDispatchToReport() throws Exception {
    worker();
    // As the today's-task and message rows open it.
    ActivityController<RepairActivity> c = Robolectric.buildActivity(RepairActivity.class,
        new Intent(app(), RepairActivity.class).putExtra("faultId", 201L).putExtra("enterFlag", 1)).setup();
    RepairActivity repair = c.get();
    View root = repair.getWindow().getDecorView();
    waitFor(() -> text(repair, R.id.tv_handle).equals("立即出动"));
    assertEquals("阳光花园1栋2号梯", text(repair, R.id.tv_help_elevator));

    click(root, R.id.tv_handle);
    waitFor(() -> text(repair, R.id.tv_handle).equals("到达现场"));
    assertEquals(3, row("repairs", 201).getIntValue("breakdownStatus"));

    click(root, R.id.tv_handle);
    waitFor(() -> shadowOf(repair).peekNextStartedActivityForResult() != null);
    Intent scanIntent = shadowOf(repair).getNextStartedActivityForResult().intent;
    ZhongTi_ScanActivity_View scan = Robolectric.buildActivity(ZhongTi_ScanActivity_View.class, scanIntent).setup().get();
    ((ZXingView) scan.findViewById(R.id.zxingview)).deliverScan("31104401002019000002");
    assertEquals(101, shadowOf(scan).getResultCode());
    shadowOf(repair).receiveResult(scanIntent, 101, shadowOf(scan).getResultIntent());
    waitFor(() -> text(repair, R.id.tv_handle).equals("维修成功"));

    click(root, R.id.tv_handle);
    waitFor(() -> text(repair, R.id.tv_handle).equals("提交处置报告"));
    ZhongTi_FaultReasonActivity_View reasons = open(ZhongTi_FaultReasonActivity_View.class);
    waitFor(() -> withText(reasons.getWindow().getDecorView(), "门锁触点接触不良") != null);
    withText(reasons.getWindow().getDecorView(), "门锁触点接触不良").performClick();
    withText(reasons.getWindow().getDecorView(), "停电").performClick();
    click(reasons.getWindow().getDecorView(), R.id.submit_report);

    Intent reportIntent = nextActivity();
    assertEquals("M01,W01", reportIntent.getStringExtra("faultReason"));
    HandleReportActivity report = Robolectric.buildActivity(HandleReportActivity.class, reportIntent).setup().get();
    View form = report.getWindow().getDecorView();
    assertEquals(View.GONE, form.findViewById(R.id.rg_repair).getVisibility());
    click(form, R.id.tv_add_photo);
    pickPhoto(report);
    ((EditText) form.findViewById(R.id.et_opinion)).setText("更换门锁触点，试运行正常");
    sign(form.findViewById(R.id.sign_view));
    click(form, R.id.tv_submit);
    waitFor(report::isFinishing);

    Intent back = nextActivity();
    assertEquals(RepairActivity.class.getName(), back.getComponent().getClassName());
    assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    c.newIntent(back);
    waitFor(() -> text(repair, R.id.tv_title).equals("待确认应急维修记录"));
    assertEquals(View.GONE, repair.findViewById(R.id.tv_handle).getVisibility());
    assertEquals("门锁触点接触不良，停电", text(repair, R.id.tv_fault_reason_detail));
    assertEquals("更换门锁触点，试运行正常", text(repair, R.id.tv_reason_option_detail));
    JSONObject t = row("repairs", 201);
    assertEquals(6, t.getIntValue("breakdownStatus"));
    assertEquals(1, t.getJSONArray("sceneFileCode").size());
    assertTrue(t.getString("signUrl").endsWith(".jpg"));
  }
}
