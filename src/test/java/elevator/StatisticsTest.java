/*
 * Tests the statistics screen's rescue, maintenance and repair pages with data dated relative to
 * today. only replaces a server table with the test's rows, and copy clones a seed row through its
 * JSON text and overwrites fields. plan builds maintenance plans on top of copy. page switches the
 * pager and finds the fragment by the tag FragmentPagerAdapter gives it, and pick taps a day in
 * the date screen's month grids. The maintenance test sends the chosen range back with
 * receiveResult before checking the totals.
 */
package elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.gd95009.zhushou.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.time.LocalDate;
import java.util.Collections;
import mvp.View.Activity.StatiscDateSelectActivity;
import mvp.View.Activity.ZhongTi_HistoryStaticActivity_View;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import support.AppTestBase;

/** Rescue, maintenance and repair statistics in a date range. */
public class StatisticsTest extends AppTestBase {
  static View page(ZhongTi_HistoryStaticActivity_View a, int i) {
    ViewPager pager = a.findViewById(R.id.statistics_viewPager);
    pager.setCurrentItem(i);
    // Idling the main looper lets the pager create the page's fragment before it is looked up. If
    // the lookup finds nothing, the next line throws NullPointerException.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
    return f.getView();
  }

  static String text(View v, int id) {
    return ((android.widget.TextView) v.findViewById(id)).getText().toString();
  }

  /**
   * Returns an ISO date offset from today; day(-3), for example, is three days ago.
   */
  static String day(int plus) {
    return LocalDate.now().plusDays(plus).toString();
  }

  /** Taps a day on the date screen's calendar. */
  static void pick(Activity dates, String date) {
    View d = dates.getWindow().getDecorView();
    // The decor view is laid out at 1080x1920 so the grids create the day cells that
    // performItemClick needs.
    d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    d.layout(0, 0, 1080, 1920);
    ViewGroup months = dates.findViewById(R.id.ll);
    for (int m = 0; m < months.getChildCount(); m++) {
      // Each month view holds its day grid as child 2. Items are compared with the date string, so
      // each grid item must equal an ISO date.
      GridView grid = (GridView) ((ViewGroup) months.getChildAt(m)).getChildAt(2);
      for (int p = 0; p < grid.getCount(); p++) {
        if (date.equals(grid.getItemAtPosition(p))) {
          grid.performItemClick(grid.getChildAt(p), p, p);
          return;
        }
      }
    }
    // Reached when the date is in none of the months the screen shows.
    throw new AssertionError("no day " + date);
  }

  /** A copy of a seed row with the fields changed (name, value, ...). */
  JSONObject copy(String table, String key, int id, Object... changes) {
    // Round-tripping through JSON text yields a separate object, so edits leave the seed row
    // untouched. changes is read as name/value pairs; ("planId", 101) puts 101 under planId.
    JSONObject row = JSONObject.parseObject(server.find(table, key, id).toJSONString());
    for (int i = 0; i < changes.length; i += 2) row.put((String) changes[i], changes[i + 1]);
    return row;
  }

  JSONObject plan(int id, int planDate, String status, String done) {
    // Each plan starts from seed plan 105, with its id, its date day(planDate), its status and its
    // completion time replaced.
    return copy("plans", "planId", 105, "planId", id, "planDate", day(planDate), "maintainStatus", status, "practicalMaintainTime", done);
  }

  /** The table holds only the test's own rows (other areas' seed rows change the counts). */
  void only(String table, JSONObject... rows) {
    // Replacing the array drops every seed row of that table.
    JSONArray a = new JSONArray();
    Collections.addAll(a, rows);
    server.db.put(table, a);
  }

  @Test public void rescueAndRepairStatisticsFromMePage() throws Exception {
    // Rescue 301 is set to status 1 today, and its copy 302 is given to user 2. User 1 then has 1
    // of 1 rescue done, shown as 100.
    only("rescues", copy("rescues", "breakdownId", 301, "breakdownStatus", 1, "createTime", day(0) + " 09:10"),
        copy("rescues", "breakdownId", 301, "breakdownId", 302, "maintainUserId", 2));
    // Two repairs are dated today: 201 with status 1 and 202 with status 3. The page shows 2 in
    // total, 1 undone, 50, and one list row.
    only("repairs", copy("repairs", "breakdownId", 201, "breakdownStatus", 1, "createTime", day(0) + " 08:30"),
        copy("repairs", "breakdownId", 201, "breakdownId", 202, "breakdownStatus", 3, "createTime", day(0) + " 10:00"));
    click(MyLiftTest.mePage("13800000001", true), R.id.left_statistics);
    ZhongTi_HistoryStaticActivity_View stats = MyLiftTest.open(ZhongTi_HistoryStaticActivity_View.class);

    View rescue = page(stats, 0);
    waitFor(() -> text(rescue, R.id.tv_maintainSum).equals("1"));
    assertEquals("救援统计", text(rescue, R.id.tv_title1));
    assertEquals("1", text(rescue, R.id.tv_done));
    assertEquals("100", text(rescue, R.id.tv_percent));

    View repair = page(stats, 2);
    waitFor(() -> text(repair, R.id.tv_maintainSum).equals("2"));
    assertEquals("1", text(repair, R.id.tv_undone));
    assertEquals("50", text(repair, R.id.tv_percent));
    RecyclerView list = repair.findViewById(R.id.stati_recy);
    waitFor(() -> list.getAdapter().getItemCount() == 1);
  }

  @Test public void maintenanceOnTimeRateInTheChosenRange() throws Exception {
    // Plans fall at day offsets 0, 0, +1, -15, -3, -40 and -30. The range day(-45) to day(0)
    // leaves out 103 at +1, giving 6. Done are 104 (on its own day) and 106 (dated -40, done -20).
    // The shown 16 equals one in six, 16.67, truncated.
    only("plans", plan(101, 0, "0", ""), plan(102, 0, "0", ""), plan(103, 1, "0", ""), plan(104, -15, "1", day(-15) + " 10:30"),
        plan(105, -3, "0", ""), plan(106, -40, "1", day(-20) + " 09:00"), plan(107, -30, "0", ""));
    login("13800000001", true);
    // The screen is also reached by its ARouter path. The activity that navigation starts is
    // picked up by open.
    ARouter.getInstance().build("/ARouterHttp/zhongti/HistoryStaticActivity").navigation();
    ZhongTi_HistoryStaticActivity_View stats = MyLiftTest.open(ZhongTi_HistoryStaticActivity_View.class);
    View maintain = page(stats, 1);
    waitFor(() -> text(maintain, R.id.tv_start).length() > 0);

    click(maintain, R.id.tv_selectdate);
    // The date screen is started for a result, and its intent is kept to pass that result back.
    ShadowActivity.IntentForResult started = shadowOf(stats).getNextStartedActivityForResult();
    StatiscDateSelectActivity dates = Robolectric.buildActivity(StatiscDateSelectActivity.class, started.intent).setup().get();
    pick(dates, day(-45));
    // The first pick set the start day. An end earlier than the start is refused with a toast and
    // the screen stays open. Picking day(0) then completes the range with result code 1.
    pick(dates, day(-50));
    assertEquals("结束日期不能小于开始日期", ShadowToast.getTextOfLatestToast());
    assertFalse(dates.isFinishing());
    pick(dates, day(0));
    ShadowActivity sd = shadowOf(dates);
    assertEquals(1, sd.getResultCode());
    shadowOf(stats).receiveResult(started.intent, 1, sd.getResultIntent());

    waitFor(() -> text(maintain, R.id.tv_maintainSum).equals("6"));
    assertEquals("1", text(maintain, R.id.tv_yuqi));
    assertEquals("3", text(maintain, R.id.tv_undone));
    assertEquals("2", text(maintain, R.id.tv_done));
    assertEquals("个(1)个", text(maintain, R.id.tv_done_yuqi));
    assertEquals("16", text(maintain, R.id.tv_percent));
    RecyclerView overdue = maintain.findViewById(R.id.stati_recy);
    waitFor(() -> overdue.getAdapter().getItemCount() == 1);
  }
}
