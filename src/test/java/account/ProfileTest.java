/*
 * Covers two Me-page flows against the server replacement. Feedback must refuse an empty
 * submission, then store the text with the logged-in user's id and close. The portrait flow checks
 * that the profile screen shows the seeded user's details and picks the gallery option in the
 * photo dialog. It then feeds back an image-picker result holding one cached file and confirms
 * that user/info now returns an uploaded .jpg URL.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import assistant.home.activity.MainActivity;
import cn.gd95009.zhushou.R;
import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import http.HttpHostPath;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Feedback from the Me page; the profile and a new portrait. */
public class ProfileTest extends AccountTestBase {
  @Test public void feedbackIsStored() throws Exception {
    login("13800000001", true);
    MainActivity main = mePage();
    click(main.getWindow().getDecorView(), R.id.left_feedback);
    Activity feedback = open();
    click(feedback.getWindow().getDecorView(), R.id.btn_sure);
    assertEquals("内容为空！", toast());
    type(feedback, R.id.et_content, "扫码后偶尔卡住");
    click(feedback.getWindow().getDecorView(), R.id.btn_sure);
    waitFor(feedback::isFinishing);
    assertEquals("感谢您的反馈", toast());
    // Reads the stored row straight from the server's in-memory data rather than over HTTP.
    JSONObject row = server.db.getJSONArray("feedbacks").getJSONObject(0);
    assertEquals("扫码后偶尔卡住", row.getString("feedbackContent"));
    // User id 1 is the account logged in at the start of the test.
    assertEquals(1, row.getIntValue("userId"));
  }

  @Test public void newPortraitIsWhatUserInfoReturns() throws Exception {
    String token = login("13800000001", true);
    MainActivity main = mePage();
    // The name arrives with user/info asynchronously, so the test waits for it before opening the
    // profile.
    waitFor(() -> "张伟".equals(text(main, R.id.tv_userName)));
    click(main.getWindow().getDecorView(), R.id.myinfor_re);
    Activity info = open();
    assertEquals("张伟", text(info, R.id.tv_name));
    assertEquals("T1-2020-0001", text(info, R.id.tv_workLicense));
    assertEquals("2020-01-01至2030-12-31", text(info, R.id.tv_time));

    // Granted before the tap so that the dialog's choices can go ahead without a permission
    // prompt.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    click(info.getWindow().getDecorView(), R.id.headimg_re);
    ListView choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    // Item 1 of the list is the gallery option, which the assertion on ImageGridActivity confirms.
    shadowOf(choices).performItemClick(1);
    Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
    assertEquals(ImageGridActivity.class.getName(), gallery.getComponent().getClassName());
    ImageItem item = new ImageItem();
    item.path = photo("me.jpg");
    ArrayList<ImageItem> items = new ArrayList<>();
    items.add(item);
    // Delivers the picker's result code and item list in the form the image-picker library returns
    // them.
    shadowOf(info).receiveResult(gallery, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    waitToast("头像上传成功");
    String portrait = reply("user/info?accessToken=" + token).getJSONObject("data").getJSONObject("user").getString("portrait");
    // The message argument prints the actual URL if the check fails.
    assertTrue(portrait, portrait.startsWith(HttpHostPath.QINIU_UPLOAD_IMG) && portrait.endsWith(".jpg"));
  }
}
