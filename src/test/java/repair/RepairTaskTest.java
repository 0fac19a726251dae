/*
 * Walks emergency repairs through the screens a worker uses and the server rows they change. One
 * repair task goes from dispatch to arrival, a scan of the elevator's code, success, fault reasons
 * and a signed report. It then comes back to its screen, which shows the record awaiting
 * confirmation, and each step is checked both on screen and in the server's row. The fault-report
 * screen is reached by its route and checked for the order of its validations and the fields it
 * stores. The repair detail screen is checked to reload when its static change flag is set.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import evvoria.CommonARouterPath;
import android.widget.ListView;
import mvp.View.Activity.ZhongTi_FaultReasonActivity_View;
import mvp.View.Activity.ZhongTi_RepairDetailActivity_View;
import mvp.View.Activity.ZhongTi_RepairDetailSubmitActivity_View;
import mvp.View.Activity.ZhongTi_ScanActivity_View;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An emergency repair from dispatch to its report, the fault report and the repair detail. */
public class RepairTaskTest extends RepairTestBase {
  @Test public void repairGoesFromDispatchToReport() throws Exception {
    worker();
    // As the today's-task and message rows open it.
    ActivityController<RepairActivity> c = Robolectric.buildActivity(RepairActivity.class,
        new Intent(app(), RepairActivity.class).putExtra("faultId", 201L).putExtra("enterFlag", 1)).setup();
    RepairActivity repair = c.get();
    View root = repair.getWindow().getDecorView();
    // The first load is done once the dispatch label appears; reading the elevator name before
    // that could see an unfilled view.
    waitFor(() -> text(repair, R.id.tv_handle).equals("立即出动"));
    assertEquals("阳光花园1栋2号梯", text(repair, R.id.tv_help_elevator));

    click(root, R.id.tv_handle);
    waitFor(() -> text(repair, R.id.tv_handle).equals("到达现场"));
    // Dispatch moves the row from status 0 to 3, which the rules test maps to the arrival label.
    assertEquals(3, row("repairs", 201).getIntValue("breakdownStatus"));

    click(root, R.id.tv_handle);
    // Arrival starts the scanner for a result, and the wait covers that start happening after the
    // click returns.
    waitFor(() -> shadowOf(repair).peekNextStartedActivityForResult() != null);
    Intent scanIntent = shadowOf(repair).getNextStartedActivityForResult().intent;
    ZhongTi_ScanActivity_View scan = Robolectric.buildActivity(ZhongTi_ScanActivity_View.class, scanIntent).setup().get();
    ((ZXingView) scan.findViewById(R.id.zxingview)).deliverScan("31104401002019000002");
    // The scan screen answers with code 101. The repair screen is handed that code and intent by
    // hand because the two activities are built separately.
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
    // The two ticked reasons reach the report as their codes, joined by a comma in the order they
    // were ticked.
    assertEquals("M01,W01", reportIntent.getStringExtra("faultReason"));
    HandleReportActivity report = Robolectric.buildActivity(HandleReportActivity.class, reportIntent).setup().get();
    View form = report.getWindow().getDecorView();
    // The need-repair choice is hidden on a repair report, while the rescue report shows it.
    assertEquals(View.GONE, form.findViewById(R.id.rg_repair).getVisibility());
    // Opening the picker must come first, since pickPhoto answers the activity's pending picker
    // request.
    click(form, R.id.tv_add_photo);
    pickPhoto(report);
    ((EditText) form.findViewById(R.id.et_opinion)).setText("更换门锁触点，试运行正常");
    sign(form.findViewById(R.id.sign_view));
    click(form, R.id.tv_submit);
    waitFor(report::isFinishing);

    Intent back = nextActivity();
    assertEquals(RepairActivity.class.getName(), back.getComponent().getClassName());
    // With CLEAR_TOP the intent returns to the running repair screen, so it is delivered through
    // newIntent on the same controller instead of building a new activity.
    assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    c.newIntent(back);
    waitFor(() -> text(repair, R.id.tv_title).equals("待确认应急维修记录"));
    assertEquals(View.GONE, repair.findViewById(R.id.tv_handle).getVisibility());
    // The record lists the reason names joined by a full-width comma, not the codes sent to the
    // report.
    assertEquals("门锁触点接触不良，停电", text(repair, R.id.tv_fault_reason_detail));
    assertEquals("更换门锁触点，试运行正常", text(repair, R.id.tv_reason_option_detail));
    JSONObject t = row("repairs", 201);
    assertEquals(6, t.getIntValue("breakdownStatus"));
    // Along with status 6, the row holds one uploaded photo and a signature saved as a .jpg.
    assertEquals(1, t.getJSONArray("sceneFileCode").size());
    assertTrue(t.getString("signUrl").endsWith(".jpg"));
  }

  @Test public void faultReportSendsPartsAndPhotos() throws Exception {
    worker();
    // Status 4 is the step at which the fault report is due.
    task("repairs", 201, 4);
    // Nothing in the app opens it: its route with the extra it reads.
    ARouter.getInstance().build("/ARouterHttp/zhongti/RepairDetailSubmitActivity").withString("faultId", "201").navigation();
    ZhongTi_RepairDetailSubmitActivity_View submit = open(ZhongTi_RepairDetailSubmitActivity_View.class);
    View root = submit.getWindow().getDecorView();
    // With nothing filled in, the photo check fires first; once a photo is added the parts check
    // comes next, so the two toasts show the order of the rules.
    click(root, R.id.btn_confirm);
    assertEquals("请添加现场照片", ShadowToast.getTextOfLatestToast());
    // Opens a choice dialog, and the next line picks the entry at position 1 of its list before
    // the photo is added.
    click(root, R.id.btnMuilt);
    ((ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView)).performItemClick(null, 1, 1);
    pickPhoto(submit);
    click(root, R.id.btn_confirm);
    assertEquals("请输入故障部件", ShadowToast.getTextOfLatestToast());

    ((EditText) root.findViewById(R.id.et_faultParts)).setText("层门锁");
    ((EditText) root.findViewById(R.id.et_resultOpinion)).setText("已更换");
    // This radio button gives the fault type stored as "电路".
    click(root, R.id.dianlu_radio);
    click(root, R.id.btn_confirm);
    waitFor(submit::isFinishing);
    JSONObject t = row("repairs", 201);
    assertEquals(6, t.getIntValue("breakdownStatus"));
    // Joined into one string so a single assertion shows all four stored fields.
    assertEquals("电路 机房 层门锁 已更换", t.getString("faultType") + " " + t.getString("faultLocation") + " "
        + t.getString("faultParts") + " " + t.getString("resultOpinion"));
    assertEquals(1, t.getJSONArray("sceneFileCode").size());
  }

  @Test public void repairDetailShowsTheReportAndReloadsAfterAChange() throws Exception {
    worker();
    // A reported repair at status 6, with an opinion and one photo link set straight on the server
    // row.
    JSONObject t = task("repairs", 201, 6);
    t.put("resultOpinion", "更换门锁");
    t.put("sceneFileCode", JSONArray.parseArray("[\"http://127.0.0.1:18089/files/a.jpg\"]"));
    ARouter.getInstance().build(CommonARouterPath.ZHONGTI_URL_REPAIR_DETAIL_ACTIVITY).withLong("faultId", 201).navigation();
    ActivityController<ZhongTi_RepairDetailActivity_View> c = start(ZhongTi_RepairDetailActivity_View.class);
    ZhongTi_RepairDetailActivity_View detail = c.get();
    waitFor(() -> text(detail, R.id.tv_resultOpinion).equals("更换门锁"));
    assertEquals("阳光花园1栋2号梯 张伟 3", text(detail, R.id.tv_elevatorName) + " " + text(detail, R.id.tv_user) + " " + text(detail, R.id.tv_elevatorFloor));
    // One stored photo link gives one grid item.
    assertEquals(1, ((RecyclerView) detail.findViewById(R.id.gridView)).getAdapter().getItemCount());
    // Tapping the address row makes the extra address line visible.
    click(detail.getWindow().getDecorView(), R.id.ll_address);
    assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_address1).getVisibility());

    // Changed on the server after the first load, so the screen shows it only if it loads again.
    t.put("resultOpinion", "复查正常");
    // The static flag asks the screen to reload on its next resume, and the reload sets it back to
    // 0.
    ZhongTi_RepairDetailActivity_View.hasChange = 1;
    c.pause().resume();
    waitFor(() -> text(detail, R.id.tv_resultOpinion).equals("复查正常"));
    assertEquals(0, ZhongTi_RepairDetailActivity_View.hasChange);
  }
}
