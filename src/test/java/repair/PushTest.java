/*
 * Drives the app's push receivers with the broadcasts the push service would send, then checks
 * what each push starts and what it stores. A result push of type 2 that is unread opens a status
 * dialog. That dialog's reason button marks the user row read, flags the task list for refresh and
 * moves on to the message list. A bare notification only raises the stored badge count, and
 * tapping it opens two screens and brings the count back down. Pushes that miss a rescue's or
 * result's conditions start no screen.
 */
package repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import assistant.home.activity.MainActivity;
import assistant.home.fragment.TaskFragment;
import assistant.message.activity.MessageListActivity;
import assistant.statuschangedialog.activity.StatusChangeDialogActivity;
import cn.gd95009.zhushou.R;
import cn.jpush.android.api.JPushInterface;
import com.tencent.mmkv.MMKV;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import utils.MMKVConstant;

/** What a push does besides the rescue dialog. */
public class PushTest extends RepairTestBase {
  @Test public void examineResultPushOpensItsDialogWhichMarksTheResultRead() throws Exception {
    worker();
    // Sets the server row unread, so a read flag at the end can only have come from the dialog's
    // button.
    server.find("users", "userId", 1).put("ifRead", "0");
    push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"2\",\"ifRead\":\"0\",\"examineStatus\":\"2\"}", "您的资料审核未通过");
    StatusChangeDialogActivity dialog = open(StatusChangeDialogActivity.class);
    assertEquals("审核拒绝 您的资料审核未通过", text(dialog, R.id.tv_title) + " " + text(dialog, R.id.tv_content));
    // This click writes ifRead "1" and finishes the dialog, and the next three checks all depend
    // on it.
    click(dialog.getWindow().getDecorView(), R.id.tv_look_reason);
    waitFor(dialog::isFinishing);
    assertEquals("1", server.find("users", "userId", 1).getString("ifRead"));
    assertTrue(TaskFragment.NEED_REFRESH);
    assertEquals(MessageListActivity.class.getName(), nextActivity().getComponent().getClassName());
  }

  @Test public void openedNotificationOpensTheListsAndArrivalsCountOnTheBadge() throws Exception {
    worker();
    // Read before any push, so the checks hold whatever count earlier tests left behind.
    int badge = MMKV.defaultMMKV().decodeInt(MMKVConstant.BADGER_NUM);
    push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}", "");
    assertNull(nextActivity());
    // A received notification with empty extras opens nothing and adds exactly one to the badge,
    // so a count of 4 becomes 5.
    assertEquals(badge + 1, MMKV.defaultMMKV().decodeInt(MMKVConstant.BADGER_NUM));
    push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{}", "");
    // Both receivers take the tap: MyReceiver opens the message list, MyJPushMessageReceiver the home.
    Set<String> opened = new HashSet<>(Arrays.asList(nextActivity().getComponent().getClassName(), nextActivity().getComponent().getClassName()));
    // Compared as sets because the two receivers may start their screens in either order.
    assertEquals(new HashSet<>(Arrays.asList(MessageListActivity.class.getName(), MainActivity.class.getName())), opened);
    // The tap undoes the arrival's increment, so the count is back at its starting value.
    assertEquals(badge, MMKV.defaultMMKV().decodeInt(MMKVConstant.BADGER_NUM));
  }

  @Test public void pushesThatOpenNothing() throws Exception {
    worker();
    // A rescue not on the way, arrived or terminated; one without its text; a result already read.
    push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"1\",\"rescue\":\"1\",\"longitudeAndLatitude\":\"0\",\"breakdownStatus\":\"0\",\"breakdownId\":301}", "困人");
    push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"1\",\"rescue\":\"1\",\"longitudeAndLatitude\":\"0\",\"breakdownStatus\":\"2\",\"breakdownId\":301}", "");
    push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"2\",\"ifRead\":\"1\",\"examineStatus\":\"1\"}", "审核通过");
    // Read from the application's shadow, so an activity started by any of the three pushes would
    // show up here.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }
}
