/*
 * Drives the message list in two ways against the server replacement. One test logs in and opens
 * the list from the home screen. It lays out the RecyclerView to reach the second of three rows,
 * checks that row's title, time block and action text, then clicks the action and expects the
 * repair screen with fault id 201. The other test adds 13 messages and starts the list activity
 * directly. It expects a first page of fifteen rows, with one row left over on page two.
 */
package account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import assistant.home.activity.MainActivity;
import assistant.repair.activity.RepairActivity;
import cn.gd95009.zhushou.R;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The user's notifications, newest first, and a row opening its task. */
public class MessagesTest extends AccountTestBase {
  @Test public void workTabListOpensTheRepair() throws Exception {
    login("13800000001", true);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    click(main.getWindow().getDecorView(), R.id.tv_message);
    Activity list = open();
    RecyclerView rows = list.findViewById(R.id.recycler_view);
    // Rows arrive from a network call off the main thread, so the test polls until the adapter
    // holds the three rows the seeded store yields for this user.
    waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
    // row() forces a measure and layout so that the view holder at position 1 exists.
    View repair = row(rows, 1);
    assertEquals("【急修任务】阳光花园1栋2号梯电梯门无法关闭", ((android.widget.TextView) repair.findViewById(R.id.message_title)).getText().toString());
    assertEquals(View.VISIBLE, repair.findViewById(R.id.time_layout).getVisibility());
    assertEquals("立即处置", ((android.widget.TextView) repair.findViewById(R.id.message_content)).getText().toString());
    repair.findViewById(R.id.message_content).performClick();
    Intent open = nextIntent();
    assertEquals(RepairActivity.class.getName(), open.getComponent().getClassName());
    assertEquals(201L, open.getLongExtra("faultId", 0));
  }

  @Test public void pushOpenedListPagesByFifteen() throws Exception {
    String token = login("13800000001", true);
    JSONArray messages = server.db.getJSONArray("messages");
    // Cloning the first stored message 13 times makes the list longer than one page. Page one
    // holds 15 rows and page two holds 1, so the store must hold 16 after the copies.
    for (int i = 0; i < 13; i++) {
      JSONObject m = (JSONObject) messages.getJSONObject(0).clone();
      // Minutes 10 through 22 give each copy its own createTime, so the order of the list is well
      // defined.
      m.put("createTime", "2020-01-01 08:" + (10 + i));
      messages.add(m);
    }
    Activity list = start(new Intent().setClassName(app(), "assistant.message.activity.MessageListActivity"));
    ListView rows = list.findViewById(R.id.listView);
    waitFor(() -> rows.getAdapter().getCount() == 15);
    // Queried straight from the server replacement rather than through the UI, to confirm the
    // remainder sits on page two.
    assertEquals(1, reply("messageManage/getMessageListByUserId?spage=2&accessToken=" + token)
        .getJSONObject("data").getJSONArray("messageList").size());
  }
}
