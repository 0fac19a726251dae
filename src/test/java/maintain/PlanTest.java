/*
 * Drives the plan screen from the work tab. It moves plan 102 to three days ahead, opens the plan
 * list on tomorrow and steps it by day. It then opens the date choice and hands that screen's
 * result back to the plan screen by hand, because the test builds the two screens separately.
 */
package maintain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import cn.gd95009.zhushou.R;
import java.time.LocalDate;
import mvp.Model.ResponseBean.ZhongTi_PlanDate_Bean;
import org.junit.Test;

/** Plans by day from tomorrow on, stepping and the date choice. */
public class PlanTest extends MaintainTestBase {
  @Test public void plansByDay() throws Exception {
    Activity main = workTab();
    // Puts plan 102 three days from today, the day later chosen in the date screen.
    server.find("plans", "planId", 102).put("planDate", LocalDate.now().plusDays(3).toString());
    click(main.getWindow().getDecorView(), R.id.tv_plan);
    Activity plan = startNext();
    RecyclerView list = plan.findViewById(R.id.recycler_view);
    waitFor(() -> list.getAdapter() != null);
    assertEquals("明天", text(plan, R.id.week));
    assertEquals(1, list.getAdapter().getItemCount());

    // Tomorrow is the earliest day allowed, so stepping back is refused with a toast and the day
    // stays.
    click(plan.getWindow().getDecorView(), R.id.day_before);
    assertEquals("只能查看明天以后的计划！", toast());
    click(plan.getWindow().getDecorView(), R.id.day_next);
    // The day after tomorrow has no plans, so the list is hidden.
    waitFor(() -> list.getVisibility() == View.GONE);

    click(plan.getWindow().getDecorView(), R.id.toolbar_text_right);
    Intent choice = next();
    // The date screen is offered two plan dates. Child 1 of its layout is tapped below, and the
    // check afterwards shows it is plan 102's day.
    assertEquals(2, choice.<ZhongTi_PlanDate_Bean>getParcelableArrayListExtra("planDateList").size());
    Activity dates = start(choice);
    ((ViewGroup) dates.findViewById(R.id.ll)).getChildAt(1).performClick();
    // The date screen answers with result code 2. The test passes that code and the result intent
    // to the plan screen itself.
    assertEquals(2, shadowOf(dates).getResultCode());
    shadowOf(plan).receiveResult(choice, 2, shadowOf(dates).getResultIntent());
    String day = LocalDate.now().plusDays(3).toString();
    // substring(5) drops the year and its dash, leaving the month-day shown in current_date.
    assertEquals(day.substring(5), text(plan, R.id.current_date));
    waitFor(() -> list.getVisibility() == View.VISIBLE);
    assertEquals(1, list.getAdapter().getItemCount());
  }
}
