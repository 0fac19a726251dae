/*
 * Follows one rescue from its push to a record awaiting confirmation. A rescue push with status 3
 * opens the rescue dialog, and its detail button leads to the rescue screen. Dispatch, arrival and
 * success move the button on, and then the trapped, hurt and death counts are entered. One fault
 * reason is ticked and the signed report is sent. The rescue screen then takes the report's return
 * intent and shows the stored reason, repair need and counts.
 */
package repair;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import assistant.help.activity.HandleReportActivity;
import assistant.help.activity.HelpActivity;
import assistant.helpdialog.activity.HelpDialogActivity;
import cn.gd95009.zhushou.R;
import cn.jpush.android.api.JPushInterface;
import com.alibaba.fastjson.JSONObject;
import mvp.View.Activity.ZhongTi_FaultReasonActivity_View;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** A rescue push opens its dialog, and the rescue goes from dispatch to its report. */
public class RescueTaskTest extends RepairTestBase {
  @Test public void rescuePushOpensTheTaskWhichGoesFromDispatchToReport() throws Exception {
    worker();
    // Status 3 together with the alert text makes the dialog open; in PushTest the same push with
    // status 0 or an empty alert opens nothing.
    push(JPushInterface.ACTION_NOTIFICATION_RECEIVED,
        "{\"type\":\"1\",\"rescue\":\"1\",\"longitudeAndLatitude\":\"0\",\"breakdownStatus\":\"3\",\"breakdownId\":301}", "锦绣大厦A座1号梯困人2人");
    HelpDialogActivity dialog = open(HelpDialogActivity.class);
    assertEquals("锦绣大厦A座1号梯困人2人", text(dialog, R.id.tv_content));
    click(dialog.getWindow().getDecorView(), R.id.tv_detail);

    // The controller is kept so the report's return intent can later be sent to this same screen.
    ActivityController<HelpActivity> c = start(HelpActivity.class);
    HelpActivity help = c.get();
    View root = help.getWindow().getDecorView();
    waitFor(() -> text(help, R.id.tv_handle).equals("立即出动"));
    assertEquals("锦绣大厦A座1号梯", text(help, R.id.tv_help_elevator));
    click(root, R.id.tv_handle);
    waitFor(() -> text(help, R.id.tv_handle).equals("到达现场"));
    click(root, R.id.tv_handle);
    waitFor(() -> text(help, R.id.tv_handle).equals("解救成功"));
    // Success shows the block for the counts, which are filled in before the next press.
    assertEquals(View.VISIBLE, help.findViewById(R.id.ll_help_success).getVisibility());

    ((EditText) root.findViewById(R.id.et_trapped_num)).setText("2");
    ((EditText) root.findViewById(R.id.et_hurt_num)).setText("1");
    ((EditText) root.findViewById(R.id.et_suspected_death_num)).setText("0");
    click(root, R.id.tv_handle);
    // The press opens the fault reasons first and the button's label changes only afterwards,
    // hence the wait on the next line.
    ZhongTi_FaultReasonActivity_View reasons = open(ZhongTi_FaultReasonActivity_View.class);
    waitFor(() -> text(help, R.id.tv_handle).equals("提交处置报告"));
    waitFor(() -> withText(reasons.getWindow().getDecorView(), "停电") != null);
    withText(reasons.getWindow().getDecorView(), "停电").performClick();
    click(reasons.getWindow().getDecorView(), R.id.submit_report);

    HandleReportActivity report = open(HandleReportActivity.class);
    View form = report.getWindow().getDecorView();
    // Marks the rescue as needing a repair, which later shows as "需要维修".
    click(form, R.id.rb_need);
    ((EditText) form.findViewById(R.id.et_opinion)).setText("乘客已安全救出");
    sign(form.findViewById(R.id.sign_view));
    click(form, R.id.tv_submit);
    waitFor(report::isFinishing);
    Intent back = nextActivity();
    // The return intent names the rescue by its breakdownId, 301.
    assertEquals(301, back.getLongExtra("breakdownId", 0));
    c.newIntent(back);
    waitFor(() -> text(help, R.id.tv_title).equals("待确认困人救援记录"));
    assertEquals("停电 需要维修 2 1", text(help, R.id.tv_reason) + " " + text(help, R.id.tv_need_repair) + " "
        + text(help, R.id.tv_trap_confirm) + " " + text(help, R.id.tv_hurt_confirm));
    JSONObject t = row("rescues", 301);
    assertEquals(6, t.getIntValue("breakdownStatus"));
    assertEquals("乘客已安全救出", t.getString("resultOpinion"));
    // No photo was added to this report, so none is stored.
    assertEquals(0, t.getJSONArray("sceneFileCode").size());
  }
}
