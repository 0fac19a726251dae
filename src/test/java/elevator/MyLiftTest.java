/*
 * Covers the Me page entries for a user's estates, their elevators, the elevator file and elevator
 * applications, against the fake server. mePage builds the home screen first, logs in afterwards,
 * switches to the Me tab and calls requestUserInfo so the page reloads for that user. open takes
 * the next started activity, checks its class and builds it from that intent; the other tests in
 * this package reuse it. list waits for an item count and lays the list out so rows exist. Tests
 * edit server tables before the taps that read them, and derive expected counts from the same
 * tables.
 */
package elevator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import assistant.home.activity.MainActivity;
import assistant.home.fragment.MeFragment;
import cn.gd95009.zhushou.R;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;
import mvp.View.Activity.ZhongTi_ApplyLiftActivity_View;
import mvp.View.Activity.ZhongTi_LiftFileActivity_View;
import mvp.View.Activity.ZhongTi_MyLiftActivity_View;
import mvp.View.Activity.ZhongTi_UnityActivity_View;
import mvp.View.Fragment.ZhongTi_MainRecordFragment_View;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import support.AppTestBase;

/** My estates, their elevators and the elevator file; elevator applications. */
public class MyLiftTest extends AppTestBase {
  /** The Me page of a user who logs in once the home screen is up, as after the log in screen. */
  static View mePage(String phone, boolean worker) throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    waitFor(() -> main.findViewById(R.id.tv_user) != null);
    login(phone, worker);
    click(main.getWindow().getDecorView(), R.id.rb_me);
    // Login happened after setup, so the Me fragment is told to fetch user info again.
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof MeFragment) ((MeFragment) f).requestUserInfo();
    }
    // A non-empty user name shows that the reload has finished.
    waitFor(() -> text(main, R.id.tv_userName).length() > 0);
    return main.getWindow().getDecorView();
  }

  /**
   * Polls because screens start from asynchronous callbacks. The activity is built from the exact
   * intent found, so the extras reach it as the app sent them.
   */
  static <T extends Activity> T open(Class<T> cls) {
    Intent[] next = new Intent[1];
    waitFor(() -> (next[0] = nextActivity()) != null);
    Intent intent = next[0];
    assertEquals(cls.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(cls, intent).setup().get();
  }

  /**
   * Waits for exactly count items. measure(0, 0) passes UNSPECIFIED specs, and the 1000x2000
   * layout creates the child views that row reads.
   */
  static RecyclerView list(Activity a, int count) {
    RecyclerView list = a.findViewById(R.id.recycler_view);
    waitFor(() -> list.getAdapter().getItemCount() == count);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    return list;
  }

  @Test public void oneEstateOpensItsElevators() throws Exception {
    // User 2's elevators are in one estate, so the button goes straight to that estate's elevator
    // list.
    click(mePage("13800000002", true), R.id.mylift_btn);
    ZhongTi_MyLiftActivity_View lifts = open(ZhongTi_MyLiftActivity_View.class);
    assertEquals("阳光花园", text(lifts, R.id.toolbar_title));
    RecyclerView list = list(lifts, 2);
    assertEquals("阳光花园1栋2号梯", row(list, 1, R.id.unit_name_tv));
  }
  /**
   * Reads a text from the i-th laid-out child, which is null if that row did not fit.
   */
  static String row(RecyclerView list, int i, int id) {
    return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
  }

  @Test public void severalEstatesOpenTheEstateList() throws Exception {
    click(mePage("13800000001", true), R.id.mylift_btn);
    ZhongTi_UnityActivity_View estates = open(ZhongTi_UnityActivity_View.class);
    RecyclerView list = list(estates, 2);
    // The expected rows are the seed elevators in housingId 2 whose maintainUserIds include user
    // 1, the logged-in worker.
    List<JSONObject> his = new ArrayList<>();
    for (JSONObject e : server.table("elevators")) {
      if (e.getIntValue("housingId") == 2 && e.getJSONArray("maintainUserIds").contains(1)) his.add(e);
    }
    assertEquals("负责电梯数：" + his.size() + "部", row(list, 1, R.id.village_lift_count));
    click(list.getChildAt(1), R.id.unity_partent);
    ZhongTi_MyLiftActivity_View lifts = open(ZhongTi_MyLiftActivity_View.class);
    assertEquals("锦绣大厦", text(lifts, R.id.toolbar_title));
    // The first listed elevator must match the first matching seed row, so the list keeps the
    // table's order.
    assertEquals("电梯注册代码：" + his.get(0).getString("elevatorRegisterCode"), row(list(lifts, his.size()), 0, R.id.lift_num_tv));
  }

  @Test public void noEstateLeavesTheMePage() throws Exception {
    // The cast to Object makes remove drop the value 2, not the element at index 2. With user 2
    // off every elevator, the button only shows a toast and starts no screen.
    for (JSONObject e : server.table("elevators")) e.getJSONArray("maintainUserIds").remove((Object) 2);
    click(mePage("13800000002", true), R.id.mylift_btn);
    waitFor(() -> "公司暂未分配电梯".equals(ShadowToast.getTextOfLatestToast()));
    assertNull(nextActivity());
  }

  @Test public void elevatorOpensItsFile() throws Exception {
    login("13800000001", true);
    Intent intent = new Intent(app(), ZhongTi_MyLiftActivity_View.class).putExtra("houseId", "1").putExtra("houseName", "阳光花园");
    RecyclerView list = list(Robolectric.buildActivity(ZhongTi_MyLiftActivity_View.class, intent).setup().get(), 2);
    click(list.getChildAt(0), R.id.lift_partent);
    ZhongTi_LiftFileActivity_View file = open(ZhongTi_LiftFileActivity_View.class);
    TabLayout tabs = file.findViewById(R.id.tablayout);
    // The file has five tabs, with the maintenance record tab at index 3.
    assertEquals(5, tabs.getTabCount());
    assertEquals("维保记录", tabs.getTabAt(3).getText().toString());
    waitFor(() -> file.findViewById(R.id.diantimingcheng) != null && text(file, R.id.diantimingcheng).equals("阳光花园1栋1号梯"));
    assertEquals("示例物业管理有限公司", text(file, R.id.chanquandanwei));
    ListView rescues = (ListView) file.findViewById(R.id.listView);
    // The expected rescue count is the number of seed rescues for elevator 1.
    long n = server.table("rescues").stream().filter(t -> t.getIntValue("elevatorId") == 1).count();
    waitFor(() -> rescues.getAdapter() != null && rescues.getAdapter().getCount() == n);
    ((ViewPager) file.findViewById(R.id.viewpager)).setCurrentItem(3);
    // A substring test on "13" counts plans with maintainStatus "1" or "3" for elevator 1.
    long done = server.table("plans").stream().filter(p -> p.getIntValue("elevatorId") == 1 && "13".contains(p.getString("maintainStatus"))).count();
    waitFor(() -> recordCount(file) == done);
  }

  /**
   * Returns the record fragment's list count. -1 means the fragment has no view or no adapter yet,
   * which keeps waitFor polling.
   */
  static int recordCount(AppCompatActivity file) {
    for (Fragment f : file.getSupportFragmentManager().getFragments()) {
      if (f instanceof ZhongTi_MainRecordFragment_View && f.getView() != null) {
        RecyclerView r = f.getView().findViewById(R.id.recycler_view);
        return r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
      }
    }
    return -1;
  }

  @Test public void applicationsFromMePage() throws Exception {
    // The table is replaced with three rows: two for user 1 (elevator 1 with status "1", elevator
    // 3 with status "0") and one for user 2. The list shows only user 1's two, with elevator 3
    // first.
    server.db.put("applies", new JSONArray());
    server.table("applies").add(JSONObject.parseObject("{\"elevatorId\":1,\"userId\":1,\"applyStatus\":\"1\"}"));
    server.table("applies").add(JSONObject.parseObject("{\"elevatorId\":3,\"userId\":1,\"applyStatus\":\"0\"}"));
    server.table("applies").add(JSONObject.parseObject("{\"elevatorId\":2,\"userId\":2,\"applyStatus\":\"0\"}"));
    click(mePage("13800000001", true), R.id.applylift_btn);
    ZhongTi_ApplyLiftActivity_View applies = open(ZhongTi_ApplyLiftActivity_View.class);
    RecyclerView list = list(applies, 2);
    assertEquals("锦绣大厦A座1号梯", row(list, 0, R.id.lift_floor));
    assertEquals("申请中", row(list, 0, R.id.staus_tv));
    assertEquals("阳光花园", row(list, 1, R.id.lift_adress));
    assertEquals("已同意", row(list, 1, R.id.staus_tv));
  }
}
