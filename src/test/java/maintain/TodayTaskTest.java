package maintain;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import cn.gd95009.zhushou.R;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** M5: today's tasks from the work tab: tabs with their counts and rows; the repair tab's list. */
public class TodayTaskTest extends MaintainTestBase {
  static List<RecyclerView> lists(View v, List<RecyclerView> found) {
    if (v instanceof RecyclerView) found.add((RecyclerView) v);
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), found);
    }
    return found;
  }

  static String tab(Activity a, int i) {
    return ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(i).getText().toString();
  }

  @Test public void todaysMaintenanceFromTheWorkTab() throws Exception {
    Activity main = workTab();
    server.find("plans", "planId", 104).put("planDate", java.time.LocalDate.now().toString());
    assertEquals("今日维保（未完成2 / 已完成0）", text(main, R.id.tv_today_maintain));
    click(main.getWindow().getDecorView(), R.id.tv_today_maintain);
    Activity today = startNext();
    waitFor(() -> tab(today, 1).equals("已完成（1）"));
    assertEquals("未完成（2）", tab(today, 0));
    List<RecyclerView> lists = lists(today.getWindow().getDecorView(), new ArrayList<>());
    waitFor(() -> lists.get(0).getAdapter() != null && lists.get(1).getAdapter() != null);
    assertEquals(2, lists.get(0).getAdapter().getItemCount());
    assertEquals(1, lists.get(1).getAdapter().getItemCount());
  }

  @Test public void repairTabListsTheWorkersRepairs() throws Exception {
    Activity main = workTab();
    click(main.getWindow().getDecorView(), R.id.tv_today_repair);
    Activity today = startNext();
    waitFor(() -> tab(today, 1).equals("已完成（1）"));
    assertEquals("未完成（0）", tab(today, 0));
    List<RecyclerView> lists = lists(today.getWindow().getDecorView(), new ArrayList<>());
    RecyclerView done = lists.get(0).getAdapter() == null ? lists.get(1) : lists.get(0);
    assertEquals(1, done.getAdapter().getItemCount());
  }
}
