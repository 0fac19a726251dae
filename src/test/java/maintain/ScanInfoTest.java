/*
 * Checks the two actions of the scan result screen's bottom button. On an elevator with no plan,
 * the worker creates a plan and lands on its detail screen. On an elevator held by another worker,
 * the button files a change of worker and then stays disabled while the request is pending.
 */
package maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import cn.gd95009.zhushou.R;
import mvp.View.Activity.ZhongTi_ElevatorScanInfoActivity_View;
import mvp.View.Activity.ZhongTi_MaintainDetailsActivity_View;
import org.junit.Test;

/** The scan result creates a first plan or applies to change the worker. */
public class ScanInfoTest extends MaintainTestBase {
  @Test public void firstPlanOfAnElevatorAppearsInTheLists() throws Exception {
    login("13800000001", true);
    // Sets the reported position, which the scan's location check uses.
    at(23.110330, 113.330220);
    ZhongTi_ElevatorScanInfoActivity_View info = start(ScanTest.homeScan("31104401002020000004"));
    waitFor(() -> text(info, R.id.registration_code).equals("31104401002020000004"));
    // Elevator 4 has no plan yet, so the screen's title offers to create one.
    assertEquals("创建维保计划", info.toolbar_title.getText().toString());
    assertEquals("锦绣大厦A座2号梯", text(info, R.id.elevator_name));
    click(info.getWindow().getDecorView(), R.id.start_maintain);
    // The confirm dialog must be answered before the plan is created and its detail opened.
    dialogButton("确认");
    Intent detail = next();
    assertEquals(ZhongTi_MaintainDetailsActivity_View.class.getName(), detail.getComponent().getClassName());
    // The detail screen opens the plan the server just stored for elevator 4.
    assertEquals(server.find("plans", "elevatorId", 4).getString("planId"), detail.getStringExtra("planId"));
    ZhongTi_MaintainDetailsActivity_View plan = start(detail);
    waitFor(() -> text(plan, R.id.maintain_type).equals("半月保养"));
    assertEquals("未开始", text(plan, R.id.maintain_status));
    // The new plan raises 张伟's unfinished count to 3, read straight from the server replacement.
    assertEquals("3", call("maintainManage/getMaintainTaskCount").getJSONObject("data").getString("unFinishCount"));
  }

  @Test public void applyToChangeTheWorker() throws Exception {
    login("13800000002", true);
    at(23.110230, 113.330120);
    ZhongTi_ElevatorScanInfoActivity_View info = start(ScanTest.homeScan(ScanTest.CODE3));
    // CODE3 is 张伟's elevator, so for 李强 the button offers a worker change instead of starting
    // work.
    waitFor(() -> text(info, R.id.start_maintain).equals("申请更换工人"));
    assertEquals("张伟", text(info, R.id.maintain_worker));
    click(info.getWindow().getDecorView(), R.id.start_maintain);
    dialogButton("确定申请");
    // After the request, the button reads 申请中, is disabled and shows the pending approval row.
    waitFor(() -> text(info, R.id.start_maintain).equals("申请中"));
    assertFalse(info.findViewById(R.id.start_maintain).isEnabled());
    assertEquals(View.VISIBLE, info.findViewById(R.id.applying_parent).getVisibility());
    assertEquals("批复中", text(info, R.id.maintain_company_ratify));
  }
}
