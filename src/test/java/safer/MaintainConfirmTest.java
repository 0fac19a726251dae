/*
 * Covers the officer's maintenance-record confirmation: one record from list to detail to commit
 * screen and back, the filter screen that narrows the list by maintenance company and start date,
 * batch confirmation capped at four records, and the end of paging. Each test first waits for six
 * pending records, then drives views directly and hands results back with receiveResult. The
 * static helpers set date wheels in a dialog, gather NumberPickers from a view tree, read private
 * fields by reflection and simulate an upward drag.
 */
package safer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import androidx.recyclerview.widget.RecyclerView;
import assistant.saferconfirm.activity.DuoTiQueRenSubmitActivity;
import assistant.saferconfirm.activity.SaferCommitMaintainActivity;
import assistant.saferconfirm.activity.SaferMaintainConfirmActivity;
import assistant.saferconfirm.activity.SaferMaintainConfirmDetailActivity;
import assistant.securityofficerfilter.activity.SecurityOfficerFilterActivity;
import cn.gd95009.zhushou.R;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The maintenance records the officer confirms, singly or up to four at once. */
public class MaintainConfirmTest extends SaferTestBase {
  @Test public void confirmsOneRecordWithSignature() throws Exception {
    SaferMaintainConfirmActivity a = fromWorkTab(R.id.tv_maintain_confirm);
    waitPending(a, 6);
    assertEquals("已确认(1)", text(a, R.id.tv_yes));
    ListView pending = list(a, 0);
    assertEquals("阳光花园1栋2号梯", rowText(pending, 0, R.id.elevator_name));
    assertEquals("张伟", rowText(pending, 0, R.id.elevator_person));
    // The completion time starts with yesterday's date, so the seeded plan is placed relative to
    // the current day.
    assertTrue(rowText(pending, 0, R.id.tv_help_time).startsWith("保养完成：" + LocalDate.now().minusDays(1)));

    tapRow(pending, 0);
    Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
    // The first pending row is plan 151, and the id travels under planId.
    assertEquals(151L, open.getLongExtra("planId", 0));
    SaferMaintainConfirmDetailActivity detail = start(SaferMaintainConfirmDetailActivity.class, open);
    // The detail screen fills its fields after a reply, so its elevator name is awaited before the
    // other fields are read.
    waitFor(() -> text(detail, R.id.elevator_name).equals("阳光花园1栋2号梯"));
    assertEquals("半月保养", text(detail, R.id.maintain_type));
    assertEquals("示例物业管理有限公司", text(detail, R.id.tv_property_company));

    // On the detail screen this button starts the commit screen for a result.
    click(detail.getWindow().getDecorView(), R.id.start_maintain);
    Intent commitIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
    SaferCommitMaintainActivity commit = start(SaferCommitMaintainActivity.class, commitIntent);
    // The opinion comes prefilled, so the first submit fails on the missing signature instead of
    // on the opinion.
    assertEquals("保养正常", text(commit, R.id.et_option));
    click(commit.getWindow().getDecorView(), R.id.tv_commit);
    assertEquals("请提交电子签名!", toast());
    sign(commit.findViewById(R.id.sign_view));
    click(commit.getWindow().getDecorView(), R.id.tv_commit);
    waitFor(commit::isFinishing);
    // The commit screen sets RESULT_OK before finishing; the detail screen is then handed that
    // result.
    assertEquals(Activity.RESULT_OK, shadowOf(commit).getResultCode());
    assertEquals("保养正常", server.find("plans", "planId", 151).getString("safetyOfficerConfirmOpinion"));
    assertUploaded(server.find("plans", "planId", 151));

    // With RESULT_OK the detail screen switches to its confirmed form and shows the officer's
    // name.
    shadowOf(detail).receiveResult(commitIntent, Activity.RESULT_OK, null);
    waitFor(() -> text(detail, R.id.tv_title).equals("已确认保养记录"));
    assertEquals("王芳", text(detail, R.id.safer_name));
    // Handing the detail result to the list moves one record across: pending 6 becomes 5,
    // confirmed 1 becomes 2.
    shadowOf(a).receiveResult(open, Activity.RESULT_OK, null);
    waitFor(() -> text(a, R.id.tv_no).equals("待确认(5)"));
    assertEquals("已确认(2)", text(a, R.id.tv_yes));
  }

  @Test public void filtersByUnitAndDate() throws Exception {
    SaferMaintainConfirmActivity a = fromWorkTab(R.id.tv_maintain_confirm);
    waitPending(a, 6);
    click(a.getWindow().getDecorView(), R.id.tv_filter);
    Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
    SecurityOfficerFilterActivity f = start(SecurityOfficerFilterActivity.class, open);
    // The filter screen loads both company lists from the server; they are private fields, read by
    // reflection, and one entry in each means the pickers can be opened.
    waitFor(() -> ((List<?>) field(f, "pickerWbList")).size() == 1 && ((List<?>) field(f, "pickerWyList")).size() == 1);

    View root = f.getWindow().getDecorView();
    click(root, R.id.rl_select_wb);
    // The picker dialog's config button takes the selected entry, here the only maintenance
    // company.
    ShadowDialog.getLatestDialog().findViewById(R.id.config).performClick();
    assertEquals("示例电梯维保有限公司", text(f, R.id.rl_select_wb_tx));
    click(root, R.id.rl_start_time);
    // The start date is set five days back through the date dialog's wheels.
    pickDate(ShadowDialog.getLatestDialog(), LocalDate.now().minusDays(5));
    click(root, R.id.rl_end_time);
    // The end date is confirmed with the dialog's default value.
    ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    assertEquals(LocalDate.now().minusDays(5).toString(), text(f, R.id.rl_start_time_tx));
    click(root, R.id.commit);
    // The filter screen answers with the list screen's own FILTER_RSP_CODE rather than RESULT_OK.
    assertEquals(SaferMaintainConfirmActivity.FILTER_RSP_CODE, shadowOf(f).getResultCode());

    shadowOf(a).receiveResult(open, SaferMaintainConfirmActivity.FILTER_RSP_CODE, shadowOf(f).getResultIntent());
    // Under this filter three pending records remain and none are confirmed.
    waitPending(a, 3);
    assertEquals("已确认(0)", text(a, R.id.tv_yes));
  }

  @Test public void batchTakesAtMostFourAndNeedsSignature() throws Exception {
    SaferMaintainConfirmActivity a = fromWorkTab(R.id.tv_maintain_confirm);
    waitPending(a, 6);
    // The batch buttons live in the first fragment's view, the pending tab.
    View tab = a.getSupportFragmentManager().getFragments().get(0).getView();
    ListView pending = list(a, 0);
    // Starting a batch with nothing selected is refused with a toast.
    click(tab, R.id.confirm_duoti_queren);
    assertEquals("请选择电梯", toast());
    // This button turns on row selection for the batch.
    click(tab, R.id.duoti_queren);
    // Five rows are clicked; the fifth is refused with a toast, leaving the button at 4/4.
    for (int row = 0; row < 5; row++) {
      pending.getAdapter().getView(row, null, pending).findViewById(R.id.radio_button).performClick();
    }
    assertEquals("最多选择4项", toast());
    assertEquals("开始确认4/4", text(tab, R.id.confirm_duoti_queren));
    click(tab, R.id.confirm_duoti_queren);
    Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
    // The four selected records reach the batch screen as a parcelable list under bean.
    assertEquals(4, open.getParcelableArrayListExtra("bean").size());

    DuoTiQueRenSubmitActivity batch = start(DuoTiQueRenSubmitActivity.class, open);
    View root = batch.getWindow().getDecorView();
    RecyclerView rows = batch.findViewById(R.id.recycler);
    // The opinion field of the second row is the item view's second child; clearing it tests the
    // empty-opinion check.
    EditText opinion = (EditText) ((ViewGroup) rows.findViewHolderForAdapterPosition(1).itemView).getChildAt(1);
    opinion.setText("");
    // Submit checks run in order: an empty opinion first, then the missing signature, then the
    // upload.
    click(root, R.id.wanChengQueRen);
    assertEquals("审批意见不能为空", toast());
    opinion.setText("电梯运行平稳");
    click(root, R.id.wanChengQueRen);
    assertEquals("请签字后提交", toast());
    sign(batch.findViewById(R.id.sign_view));
    click(root, R.id.wanChengQueRen);
    waitFor(batch::isFinishing);
    assertEquals("提交成功", toast());
    // The second row is plan 152, so its typed opinion is stored; 151, 153 and 154 get a confirm
    // time, and 155, the refused fifth row, stays unconfirmed.
    assertEquals("电梯运行平稳", server.find("plans", "planId", 152).getString("safetyOfficerConfirmOpinion"));
    for (int id : new int[] {151, 153, 154}) assertFalse(server.find("plans", "planId", id).getString("safetyOfficerConfirmTime").isEmpty());
    assertNull(server.find("plans", "planId", 155).get("safetyOfficerConfirmTime"));
    shadowOf(a).receiveResult(open, Activity.RESULT_OK, null);
    // Four confirmed records leave 6 - 4 = 2 pending.
    waitFor(() -> text(a, R.id.tv_no).equals("待确认(2)"));
  }

  @Test public void lastPageEndsLoadMore() throws Exception {
    SaferMaintainConfirmActivity a = fromWorkTab(R.id.tv_maintain_confirm);
    waitPending(a, 6);
    View refresh = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.smartRefreshLayout);
    // Selecting the last of the six rows puts the list at its end before the drag, and idling lets
    // the layout settle.
    list(a, 0).setSelection(5);
    shadowOf(android.os.Looper.getMainLooper()).idle();
    // Loading more finds no further page, shows the end-of-list toast and keeps all six rows.
    dragUp(refresh);
    waitFor(() -> "已经加载到底了".equals(toast()));
    assertEquals(6, list(a, 0).getAdapter().getCount());
  }

  /** Sets the year and month wheels, then the day (the day wheel follows the month). */
  static void pickDate(Dialog d, LocalDate day) {
    // The wheels are gathered in layout order and used as year, month and day.
    List<View> wheels = new java.util.ArrayList<>();
    collect(d.getWindow().getDecorView(), wheels);
    int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
    for (int i = 0; i < 3; i++) {
      NumberPicker w = (NumberPicker) wheels.get(i);
      // NumberPicker.setValue does not notify its listener, so for month and day the listener is
      // called by hand; the month's listener runs before the day is set, so the day wheel already
      // has that month's range.
      int old = w.getValue();
      w.setValue(values[i]);
      if (i > 0) shadowOf(w).getOnValueChangeListener().onValueChange(w, old, values[i]);
    }
    // The dialog's confirm button writes the chosen date back to the filter screen.
    d.findViewById(R.id.confirm).performClick();
  }

  /**
   * Depth-first walk that keeps NumberPickers in the order they appear in the tree.
   */
  static void collect(View v, List<View> wheels) {
    if (v instanceof NumberPicker) wheels.add(v);
    else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), wheels);
  }

  /**
   * Only fields declared on the object's own class are found, not inherited ones; any reflection
   * failure is rethrown as AssertionError so the test fails.
   */
  static Object field(Object o, String name) {
    try {
      Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  static void dragUp(View v) {
    // All four events share one timestamp: down at y 600, moves to 560 and 100, up at 50, a
    // 550-pixel upward drag at x 100.
    long t = android.os.SystemClock.uptimeMillis();
    float[] ys = {600, 560, 100, 50};
    int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
        android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
    for (int i = 0; i < 4; i++) v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
    // Idling the main looper runs the work the drag posted, such as the load-more request.
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }
}
