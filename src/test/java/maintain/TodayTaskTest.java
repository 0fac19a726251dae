/*
 * Opens today's maintenance and repair screens from the work tab. It checks that the work tab's
 * summary line, the tab titles and each list's row count agree. Maintenance counts are fixed by
 * the server data. Repair counts are first computed from the server's repairs table for
 * maintainUserId 1 and then compared with each screen.
 */
package maintain;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import cn.gd95009.zhushou.R;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Today's tasks from the work tab: tabs with their counts and rows; the repair tab's list. */
public class TodayTaskTest extends MaintainTestBase {
  /**
   * Collects every RecyclerView under v depth-first, in layout order. The test below takes the
   * first as the 未完成 list and the second as the 已完成 list.
   */
  static List<RecyclerView> lists(View v, List<RecyclerView> found) {
    if (v instanceof RecyclerView) found.add((RecyclerView) v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), found);
    }
    return found;
  }

  /**
   * Returns the title of tab i, which carries that tab's count in brackets.
   */
  static String tab(Activity a, int i) {
    return ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(i).getText().toString();
  }

  @Test public void todaysMaintenanceFromTheWorkTab() throws Exception {
    Activity main = workTab();
    // The summary line was loaded by workTab before this move. The today screen, fetched
    // afterwards, lists one finished task.
    server.find("plans", "planId", 104).put("planDate", java.time.LocalDate.now().toString());
    assertEquals("今日维保（未完成2 / 已完成0）", text(main, R.id.tv_today_maintain));
    click(main.getWindow().getDecorView(), R.id.tv_today_maintain);
    Activity today = startNext();
    waitFor(() -> tab(today, 1).equals("已完成（1）"));
    assertEquals("未完成（2）", tab(today, 0));
    List<RecyclerView> lists = lists(today.getWindow().getDecorView(), new ArrayList<>());
    // Both lists fill asynchronously, so the wait lasts until each has an adapter.
    waitFor(() -> lists.get(0).getAdapter() != null && lists.get(1).getAdapter() != null);
    assertEquals(2, lists.get(0).getAdapter().getItemCount());
    assertEquals(1, lists.get(1).getAdapter().getItemCount());
  }

  @Test public void repairTabListsTheWorkersRepairs() throws Exception {
    Activity main = workTab();
    int[] n = new int[2]; // 张伟's repairs: open, finished (breakdownStatus 1 or 6)
    for (JSONObject t : server.table("repairs")) {
      int status = t.getIntValue("breakdownStatus");
      // For example, statuses 1, 3 and 6 for user 1 give n = {1, 2}: status 3 is open, and
      // statuses 1 and 6 are finished.
      if (t.getIntValue("maintainUserId") == 1) n[status == 1 || status == 6 ? 1 : 0]++;
    }
    waitFor(() -> text(main, R.id.tv_today_repair).equals("今日维修（未完成" + n[0] + " / 已完成" + n[1] + "）"));
    click(main.getWindow().getDecorView(), R.id.tv_today_repair);
    FragmentActivity today = startNext();
    List<Fragment> pages = today.getSupportFragmentManager().getFragments();
    assertEquals(2, pages.size());
    for (Fragment f : pages) {
      // Each page learns its list from the taskStatus argument: "complete" selects the finished
      // count, and anything else the open one.
      int done = "complete".equals(f.getArguments().getString("taskStatus")) ? 1 : 0;
      RecyclerView list = f.getView().findViewById(R.id.recycler_view);
      // A page whose adapter is not yet set counts as 0 rows, so the wait also covers the page
      // loading.
      waitFor(() -> (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) == n[done]);
    }
    assertEquals("未完成（" + n[0] + "）", tab(today, 0));
    assertEquals("已完成（" + n[1] + "）", tab(today, 1));
  }
}
