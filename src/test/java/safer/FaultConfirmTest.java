/*
 * Drives the officer's confirmation of repair and rescue records end to end. Each test opens a
 * list screen from the work tab, checks its pending and confirmed counts against the server's
 * tables, and opens the first pending record. It then submits a confirmation through the commit
 * screen and hands the detail screen's result back so the list reloads. count computes the
 * expected numbers straight from the server replacement, and confirm replays the commit screen's
 * checks before the accepted submit.
 */
package safer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import assistant.saferconfirm.activity.SaferCommitMaintainActivity;
import cn.gd95009.zhushou.R;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;

/** O5, O6 and O3 for them: the repair and rescue records the officer confirms. */
public class FaultConfirmTest extends SaferTestBase {
  @Test public void confirmsRepairRecord() throws Exception {
    // Expected counts follow the seeded rows rather than fixed numbers; breakdownStatus 6 is
    // counted as pending and 1 as confirmed.
    int waiting = count("repairs", 6), done = count("repairs", 1);
    FragmentActivity a = fromWorkTab(R.id.tv_repair_confirm);
    // Both the pending label and the list adapter must reach the count before rows are read,
    // because the list fills after a reply.
    waitPending(a, waiting);
    assertEquals("已确认(" + done + ")", text(a, R.id.tv_yes));
    ListView pending = list(a, 0);
    assertEquals("轿厢照明故障", rowText(pending, 0, R.id.tv_fault_description));
    assertEquals("乘梯人公众号", rowText(pending, 0, R.id.tv_alarm_source_confirm));
    tapRow(pending, 0);
    // The tapped row starts the detail screen for a result, and its intent carries the record id
    // under faultId, which confirm then passes on as planId.
    Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals("assistant.repair.activity.RepairActivity", open.getComponent().getClassName());
    assertEquals(251L, open.getLongExtra("faultId", 0));

    // The commit screen is started directly with the detail screen's id instead of going through
    // the detail screen; flag 1 marks a repair confirmation.
    confirm(open.getLongExtra("faultId", 0), 1, "维修质量合格");
    JSONObject row = server.find("repairs", "breakdownId", 251);
    assertEquals(1, row.getIntValue("breakdownStatus"));
    assertEquals("维修质量合格", row.getString("safetyOfficerConfirmOpinion"));
    // The signature drawn inside confirm must have been stored and be served back with content.
    assertUploaded(row);
    // RESULT_OK handed back to the list screen makes it reload, so the confirmed label should read
    // one more than before.
    shadowOf(a).receiveResult(open, Activity.RESULT_OK, null);
    waitFor(() -> text(a, R.id.tv_yes).equals("已确认(" + (done + 1) + ")"));
    // After the reload the pager sits on page 1, the confirmed tab.
    assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
  }

  @Test public void confirmsRescueRecord() throws Exception {
    int waiting = count("rescues", 6), done = count("rescues", 1);
    FragmentActivity a = fromWorkTab(R.id.tv_help_confirm);
    waitPending(a, waiting);
    ListView pending = list(a, 0);
    // The expected time text joins a fixed prefix with record 351's submitTime as the server holds
    // it.
    assertEquals("困人救援完成：" + server.find("rescues", "breakdownId", 351).getString("submitTime"), rowText(pending, 0, R.id.tv_help_time));
    assertEquals("张伟", rowText(pending, 0, R.id.tv_handle_person));
    tapRow(pending, 0);
    Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals("assistant.help.activity.HelpActivity", open.getComponent().getClassName());
    // For rescues the record id travels under breakdownId rather than faultId, and the detail
    // screen is entered with enterFlag 1.
    assertEquals(1, open.getIntExtra("enterFlag", 0));

    // Flag 2 selects the rescue confirmation on the same commit screen.
    confirm(open.getLongExtra("breakdownId", 0), 2, "处置得当");
    assertEquals(1, server.find("rescues", "breakdownId", 351).getIntValue("breakdownStatus"));
    shadowOf(a).receiveResult(open, Activity.RESULT_OK, null);
    // Pending drops by one and the confirmed list grows by one; each is awaited on its own because
    // the two tabs reload separately.
    waitFor(() -> text(a, R.id.tv_no).equals("待确认(" + (waiting - 1) + ")"));
    waitFor(() -> list(a, 1).getAdapter().getCount() == done + 1);
  }

  /** The records of the table in the status on elevators of the officer's unit. */
  int count(String table, int status) {
    // The officer's unit comes from the users row of the account the base class logs in with.
    String unit = server.find("users", "userAccount", "13900000001").getString("unitId");
    int n = 0;
    // A record counts only when its elevator's propertyUnitId equals that unit, so a status-6
    // repair on another unit's elevator is left out of the pending total.
    for (JSONObject t : server.table(table)) {
      if (t.getIntValue("breakdownStatus") == status
          && unit.equals(server.find("elevators", "elevatorId", t.get("elevatorId")).getString("propertyUnitId"))) n++;
    }
    return n;
  }

  /** The officer's confirmation as the detail screens open it (planId = the record, flag 1 or 2). */
  void confirm(long id, int flag, String opinion) {
    // The intent matches what a detail screen sends: the record id as planId plus the kind flag.
    Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SaferCommitMaintainActivity.class)
        .putExtra("planId", id).putExtra("flag", flag);
    SaferCommitMaintainActivity commit = start(SaferCommitMaintainActivity.class, intent);
    // The first submit carries no opinion and must be refused with a toast before any signature is
    // drawn.
    click(commit.getWindow().getDecorView(), R.id.tv_commit);
    assertEquals("请输入确认意见", toast());
    ((android.widget.EditText) commit.findViewById(R.id.et_option)).setText(opinion);
    sign(commit.findViewById(R.id.sign_view));
    click(commit.getWindow().getDecorView(), R.id.tv_commit);
    // The screen finishes only when the submit succeeds, so waiting for that precedes the success
    // toast check.
    waitFor(commit::isFinishing);
    assertEquals("确认成功", toast());
  }
}
