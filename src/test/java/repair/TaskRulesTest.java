/*
 * Checks the rules that the repair and rescue screens follow, each time by setting a server row
 * and building a fresh screen for it. The status decides the button label, or its absence, and the
 * title, both for a worker and for a safety officer. A second dispatch while another repair is
 * under way offers to go to that one, and rescue counts are validated in a fixed order. A
 * terminated rescue shows its stop details, and fault reasons need a tick.
 */
package repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import assistant.help.activity.HelpActivity;
import assistant.repair.activity.RepairActivity;
import assistant.saferconfirm.activity.SaferCommitMaintainActivity;
import cn.gd95009.zhushou.R;
import com.alibaba.android.arouter.launcher.ARouter;
import java.time.LocalDate;
import mvp.View.Activity.ZhongTi_FaultReasonActivity_View;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the repair and rescue jobs rest on. */
public class TaskRulesTest extends RepairTestBase {
  /**
   * Builds the screen with the id under the given extra name, then waits until the elevator name
   * has loaded, that is, until it is neither "--" nor empty.
   */
  static <T extends Activity> T task(Class<T> type, String extra, long id) {
    T a = Robolectric.buildActivity(type, new Intent(app(), type).putExtra(extra, id)).setup().get();
    waitFor(() -> !text(a, R.id.tv_help_elevator).equals("--") && !text(a, R.id.tv_help_elevator).isEmpty());
    return a;
  }

  /** Button (or "" when hidden) and title of each status. */
  static String screen(Activity a) {
    View button = a.findViewById(R.id.tv_handle);
    // A hidden button gives an empty label, so a repair at status 6 reads "|待确认应急维修记录".
    return (button.getVisibility() == View.VISIBLE ? text(a, R.id.tv_handle) : "") + "|" + text(a, R.id.tv_title);
  }

  @Test public void screensFollowTheStatus() throws Exception {
    worker();
    String[] repairs = {"0 立即出动|应急维修任务", "3 到达现场|应急维修任务", "2 维修成功|应急维修任务", "4 提交处置报告|应急维修任务",
        "6 |待确认应急维修记录", "1 |已确认应急维修记录"};
    for (String s : repairs) {
      // The status is read from the first character only, so every case must use a single-digit
      // status.
      task("repairs", 201, Integer.parseInt(s.substring(0, 1)));
      // Putting the status digit and space back in front makes a failure show its case: "6 " plus
      // "|待确认应急维修记录" rebuilds the case string.
      assertEquals(s, s.substring(0, 2) + screen(task(RepairActivity.class, "faultId", 201)));
    }
    String[] rescue = {"0 立即出动|困人救援任务", "3 到达现场|困人救援任务", "2 解救成功|困人救援任务", "4 提交处置报告|困人救援任务",
        "6 |待确认困人救援记录", "1 |已确认困人救援记录"};
    for (String s : rescue) {
      task("rescues", 301, Integer.parseInt(s.substring(0, 1)));
      HelpActivity help = task(HelpActivity.class, "breakdownId", 301);
      assertEquals(s, s.substring(0, 2) + screen(help));
      if (s.startsWith("4")) {
        // The counts sent before are shown and locked.
        assertEquals("2", text(help, R.id.et_trapped_num));
        assertFalse(help.findViewById(R.id.et_trapped_num).isFocusable());
      }
    }

    // The safety officer confirms a reported task.
    login("13900000001", false);
    task("repairs", 201, 6);
    RepairActivity repair = task(RepairActivity.class, "faultId", 201);
    assertEquals("确认维修记录|待确认应急维修记录", screen(repair));
    click(repair.getWindow().getDecorView(), R.id.tv_handle);
    Intent confirm = nextActivity();
    // Confirming opens the officer's screen with the task id as planId and flag 1.
    assertEquals(SaferCommitMaintainActivity.class.getName() + " 201 1", confirm.getComponent().getClassName() + " "
        + confirm.getLongExtra("planId", 0) + " " + confirm.getIntExtra("flag", 0));
    task("rescues", 301, 6);
    assertEquals("确认困人救援记录|待确认困人救援记录", screen(task(HelpActivity.class, "breakdownId", 301)));
  }

  @Test public void dispatchWhileAnotherRepairIsUnderWayOffersToGoThere() throws Exception {
    worker();
    // Task 203 is dispatched first so that it is under way when 201 is dispatched.
    RepairActivity first = task(RepairActivity.class, "faultId", 203);
    click(first.getWindow().getDecorView(), R.id.tv_handle);
    waitFor(() -> text(first, R.id.tv_handle).equals("到达现场"));
    RepairActivity second = task(RepairActivity.class, "faultId", 201);
    click(second.getWindow().getDecorView(), R.id.tv_handle);
    waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "前往") != null);
    withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "前往").performClick();
    Intent go = nextActivity();
    assertEquals(RepairActivity.class.getName() + " 203", go.getComponent().getClassName() + " " + go.getLongExtra("faultId", 0));
    // Going to the other task leaves 201 undispatched, at status 0.
    assertEquals(0, row("repairs", 201).getIntValue("breakdownStatus"));
  }

  @Test public void rescueCountsAreCheckedInOrder() throws Exception {
    worker();
    // Status 2 is the step at which the counts are entered and the press submits them.
    task("rescues", 301, 2);
    HelpActivity help = task(HelpActivity.class, "breakdownId", 301);
    String[] cases = {",,|请输入被困人数", "1,,|请输入受伤人数", "1,0,|请输入疑似死亡人数", "0,0,0|被困人数不能小于1",
        "16,0,0|被困人数上限为15", "3,0,-1|疑似死亡人数不能小于0", "3,0,16|疑似死亡人数上限为15", "3,-1,0|受伤人数不能小于0",
        "3,16,0|受伤人数上限为15", "3,2,2|受伤和疑似死亡人数之和不得大于被困人数"};
    int[] ids = {R.id.et_trapped_num, R.id.et_hurt_num, R.id.et_suspected_death_num};
    for (String c : cases) {
      // The limit of -1 keeps trailing empty fields: ",," splits into three empty strings, whereas
      // without the limit the array would be empty and counts[i] would throw.
      String[] counts = c.split("\\|")[0].split(",", -1);
      for (int i = 0; i < 3; i++) ((EditText) help.findViewById(ids[i])).setText(counts[i]);
      click(help.getWindow().getDecorView(), R.id.tv_handle);
      // The first three cases show empty fields are checked in the order trapped, hurt, death. The
      // rest show that hurt and death must lie between 0 and 15 and trapped between 1 and 15. They
      // also show hurt plus death may not exceed trapped, as 2 + 2 > 3 does.
      assertEquals(c, c.split("\\|")[0] + "|" + ShadowToast.getTextOfLatestToast());
    }
    // Every case was refused, so the status never moved from 2.
    assertEquals(2, row("rescues", 301).getIntValue("breakdownStatus"));
  }

  @Test public void terminatedRescueShowsWhenAndWhyItStopped() throws Exception {
    login("13800000002", true);
    // No status is set here, so the screen shows row 302 as it already stands.
    HelpActivity help = task(HelpActivity.class, "breakdownId", 302);
    assertEquals("|困人救援终止详情", screen(help));
    assertEquals(View.VISIBLE, help.findViewById(R.id.ll_stop_help).getVisibility());
    // The expected stop date is built from today minus two days, so it follows the day the test
    // runs.
    assertEquals(LocalDate.now().minusDays(2) + " 15:45 乘客已自行脱困", text(help, R.id.tv_stop_time) + " " + text(help, R.id.tv_help_status));
  }

  @Test public void faultReasonsNeedOneTicked() throws Exception {
    worker();
    ARouter.getInstance().build("/ARouterHttp/zhongti/FaultReasonActivity").withLong("faultId", 201).navigation();
    ZhongTi_FaultReasonActivity_View reasons = open(ZhongTi_FaultReasonActivity_View.class);
    waitFor(() -> withText(reasons.getWindow().getDecorView(), "停电") != null);
    click(reasons.getWindow().getDecorView(), R.id.submit_report);
    assertEquals("请选择故障原因", ShadowToast.getTextOfLatestToast());
    // With no reason ticked, the press only shows a toast and starts nothing.
    assertNull(nextActivity());
  }
}
