/*
 * Checks how a safety officer handles the elevator coordinates that workers report. Tapping a row
 * of the pending list opens that report's detail screen for a result. Approving sets the report's
 * status and the elevator's coordinates and status. Rejecting needs a remark entered in a dialog
 * and stores it on both rows. Each test feeds the detail's result back to the list and checks that
 * its counts or rows reload.
 */
package safer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import assistant.auditing.activity.AuditingConfirmListActivity;
import assistant.auditing.activity.AuditingDetailActivity;
import cn.gd95009.zhushou.R;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The elevator coordinates workers report, approved or rejected by the officer. */
public class AuditingTest extends SaferTestBase {
  @Test public void approvalMovesTheElevator() throws Exception {
    AuditingConfirmListActivity a = fromWorkTab(R.id.tv_auditing);
    // Waits for two pending reports, with one already confirmed.
    waitPending(a, 2);
    assertEquals("已确认(1)", text(a, R.id.tv_yes));
    ListView pending = list(a, 0);
    assertEquals("1栋大堂东侧", rowText(pending, 0, R.id.tv_auditing_specificLocation));
    AuditingDetailActivity detail = open(a, 0);
    assertEquals("阳光花园1栋1号梯", text(detail, R.id.tv_dt_name));
    assertEquals("张伟", text(detail, R.id.tv_person));

    click(detail.getWindow().getDecorView(), R.id.btn_enable);
    waitFor(detail::isFinishing);
    // The detail finishes with RESULT_OK, which is what the list is handed below before it
    // reloads.
    assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    // Approval writes status 1 to report 1 and gives elevator 1 the coordinate strings below and
    // coordinate status 1.
    assertEquals(1, server.find("coordinates", "coordinateId", 1).getIntValue("applyStatus"));
    JSONObject elevator = server.find("elevators", "elevatorId", 1);
    assertEquals("113.324530", elevator.getString("longitude"));
    assertEquals("23.100010", elevator.getString("latitude"));
    assertEquals(1, elevator.getIntValue("coordinateStatus"));
    // The detail was started for a result, so the list is handed RESULT_OK with that intent, and
    // the pending count then drops from 2 to 1.
    shadowOf(a).receiveResult(shadowOf(a).peekNextStartedActivity(), Activity.RESULT_OK, null);
    waitFor(() -> text(a, R.id.tv_no).equals("待确认(1)"));
  }

  @Test public void rejectionNeedsRemark() throws Exception {
    AuditingConfirmListActivity a = fromWorkTab(R.id.tv_auditing);
    waitPending(a, 2);
    AuditingDetailActivity detail = open(a, 1);
    click(detail.getWindow().getDecorView(), R.id.btn_disable);
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Confirming with an empty remark only shows a toast and leaves the dialog open.
    dialog.findViewById(R.id.confirm).performClick();
    assertEquals("请输入驳回原因", toast());
    assertTrue(dialog.isShowing());
    ((EditText) dialog.findViewById(R.id.et_content)).setText("位置偏差过大");
    dialog.findViewById(R.id.confirm).performClick();
    waitFor(detail::isFinishing);
    JSONObject report = server.find("coordinates", "coordinateId", 2);
    // Rejection writes status 2 and the remark both to report 2 and to elevator 3.
    assertEquals(2, report.getIntValue("applyStatus"));
    assertEquals("位置偏差过大", report.getString("remark"));
    JSONObject elevator = server.find("elevators", "elevatorId", 3);
    assertEquals("113.330120", elevator.getString("longitude"));
    assertEquals(2, elevator.getIntValue("coordinateStatus"));
    assertEquals("位置偏差过大", elevator.getString("remark"));

    shadowOf(a).receiveResult(shadowOf(a).peekNextStartedActivity(), Activity.RESULT_OK, null);
    // The confirmed tab is list 1, where its one earlier row plus the rejected report make 2.
    waitFor(() -> list(a, 1).getAdapter().getCount() == 2);
    // Row 0 of that list is built straight from its adapter so its status label can be read.
    View row = list(a, 1).getAdapter().getView(0, null, list(a, 1));
    assertEquals("已驳回", text(row, R.id.tv_auditing_status));
  }

  /**
   * Taps a row of the pending list (list 0) and starts the detail from the intent it launched for
   * a result, so the test can later answer that request.
   */
  static AuditingDetailActivity open(AuditingConfirmListActivity a, int row) {
    tapRow(list(a, 0), row);
    Intent intent = shadowOf(a).peekNextStartedActivityForResult().intent;
    return start(AuditingDetailActivity.class, intent);
  }
}
