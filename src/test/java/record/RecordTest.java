/*
 * Runs the maintenance record flow of plans 106 and 105 end to end against the server replacement.
 * It uses the RecordTestBase helpers that record items, add a site photo, choose the safety
 * officer and sign twice. After each submit it reads the plan back from the server rows and the
 * local greenDAO tables, checking the stored items, status, times and uploaded files. Other tests
 * cover the site photo grid, state kept between openings, the checks that stop a submit, network
 * failure and server refusal. Screens the test builds by hand get their results replayed with
 * receiveResult.
 */
package record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import assistant.budan.BudanActivity;
import cn.gd95009.zhushou.R;
import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.bean.ImageItem;
import entrty.Entrty;
import entrty.NoItemEntry;
import java.io.File;
import java.time.LocalDate;
import mvp.View.Activity.QianMingActivity;
import mvp.View.Activity.ZhongTi_MaintainDetailsActivity_View;
import mvp.View.Activity.ZhongTi_MaintainRecordTabActivity_View;
import mvp.View.Activity.ZhongTi_PhotographActivity_View;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Record the items, site photos, safety officer, signatures and submit, make-up, the done record. */
public class RecordTest extends RecordTestBase {
  /**
   * Plan 106 is not past its day, so there is no 补单提交 button, and the local record is stored
   * before the submit.
   */
  @Test public void recordedItemsAreSignedAndSubmittedToTheDoneState() throws Exception {
    QianMingActivity q = signed();
    assertEquals("王芳", ((TextView) ((RecyclerView) officer.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.name)).getText().toString());
    assertNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "补单提交"));
    assertFalse(rowsOf(NoItemEntry.class).isEmpty());
    dialogButton("提交");
    waitFor(q::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(q).getResultCode());

    JSONObject p = plan(106);
    assertEquals("1", p.getString("maintainStatus"));
    // Items map item id to state: 101, 201 and 202 were confirmed normal (1), 102 marked abnormal
    // (2) and 103 marked no such item (0).
    assertEquals("{\"103\":\"0\",\"101\":\"1\",\"201\":\"1\",\"202\":\"1\",\"102\":\"2\"}", p.getJSONObject("items").toJSONString());
    // One abnormal item makes the result 0. The remark on 101 is stored after its item's title.
    assertEquals("0", p.getString("maintainResult"));
    assertEquals("机房、滑轮间环境：门窗已修复", p.getString("remarks"));
    assertEquals(4, p.getIntValue("safetyOfficerId"));
    assertEquals("2", p.getString("uploadType"));
    // Both signatures and the site photo were uploaded, so each returned URL must serve a
    // non-empty body.
    for (String url : new String[] {p.getString("signUrl"), p.getString("groupUserSignUrl"), p.getJSONArray("maintainImg").getString(0)}) {
      try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
        assertTrue(url, r.isSuccessful() && r.body().bytes().length > 0);
      }
    }
    // A successful submit clears both local tables of the record.
    assertTrue(rowsOf(Entrty.class).isEmpty() && rowsOf(NoItemEntry.class).isEmpty());

    // Hands the signature screen's OK back to the officer screen, which then finishes too.
    shadowOf(officer).receiveResult(signIntent, Activity.RESULT_OK, null);
    assertTrue(officer.isFinishing());
  }

  /**
   * A camera pick (entry 0) is written to a new watermarked file with uploadType 1. The photo grid
   * then adds a second photo and deletes the first, and the grid's result replaces the tab's photo
   * list.
   */
  @Test public void sitePhotosFromCameraAreWatermarkedDeletedAndReturned() throws Exception {
    login("13800000002", true);
    grantLocation();
    ZhongTi_MaintainRecordTabActivity_View tab = openTab(null);
    click(row(page(tab, 0), 0), R.id.beizhu);
    click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_photo);
    ImageItem first = pick(tab, 0, photo("a.jpg"));
    assertEquals(1, first.uploadType);
    // The watermarked copy gets a path different from the picked file.
    assertNotEquals(new File(app().getFilesDir(), "a.jpg").getPath(), first.path);

    click(row(page(tab, 0), 0), R.id.beizhu);
    click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_photo);
    Intent photos = next();
    ZhongTi_PhotographActivity_View grid = start(photos);
    RecyclerView cells = grid.findViewById(R.id.recycler_view);
    click(cells.getChildAt(0), R.id.child_img);
    ImageItem second = pick(grid, 0, photo("b.jpg"));
    // Two photos give three cells in the grid.
    assertEquals(3, cells.getAdapter().getItemCount());
    click(cells.getChildAt(1), R.id.child_delete);
    // Deleting the watermarked photo in cell 1 removes its file from storage.
    assertFalse(new File(first.path).exists());
    click(grid.getWindow().getDecorView(), R.id.leftImg);

    // leftImg closes the grid, and its result is handed to the tab by hand.
    shadowOf(tab).receiveResult(photos, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    assertEquals(1, tab.getSelImageList().size());
    assertEquals(second.path, tab.getSelImageList().get(0).path);
    assertEquals(1, tab.getSelImageList().get(0).uploadType);
  }

  /** With watermarking off (isSwitch 0, as the Me page stores it), an album pick is the user's own file. */
  @Test public void removingAnAlbumPickKeepsTheUsersFile() throws Exception {
    login("13800000002", true);
    // isSwitch is written before the tab opens, so the album pick is used as is: uploadType 2 and
    // its own path.
    app().getSharedPreferences("SharedPreferences_User", 0).edit().putInt("isSwitch", 0).commit();
    grantLocation();
    ZhongTi_MaintainRecordTabActivity_View tab = openTab(null);
    click(row(page(tab, 0), 0), R.id.beizhu);
    click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_photo);
    ImageItem album = pick(tab, 1, photo("album.jpg"));
    assertEquals(2, album.uploadType);

    click(row(page(tab, 0), 0), R.id.beizhu);
    click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_photo);
    ZhongTi_PhotographActivity_View grid = start(next());
    // Deleting the album photo from the grid leaves the user's file in place.
    click(((RecyclerView) grid.findViewById(R.id.recycler_view)).getChildAt(1), R.id.child_delete);
    assertTrue(new File(album.path).exists());
  }

  /** 张伟's plan 105 of three days ago was never done: started at its elevator, the signature offers 补单. */
  @Test public void makeUpComesUpForAPlanPastItsDayAndSubmitsTheChosenTimes() throws Exception {
    login("13800000001", true);
    grantLocation();
    // Sets the position at elevator 3, where plan 105 is started.
    at(23.110230, 113.330120);
    Activity detail = start(new Intent(app(), ZhongTi_MaintainDetailsActivity_View.class).putExtra("planId", "105")
        .putExtra("isScanning", false).putExtra("twoDimensionCode", "31104401002020000003"));
    waitFor(() -> text(detail, R.id.start_maintain).equals("开始保养"));
    click(detail.getWindow().getDecorView(), R.id.start_maintain);
    waitFor(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "单人保养") != null);
    dialogButton("单人保养");
    ZhongTi_MaintainRecordTabActivity_View t = start(next());
    // Plan 105's first page has three items.
    waitFor(() -> rows(page(t, 0)) == 3);
    QianMingActivity q = signed(t);
    // A plan past its day is submitted through 补单提交, which opens the make-up screen.
    dialogButton("补单提交");
    Intent budanIntent = next();
    BudanActivity budan = start(budanIntent);
    click(budan.getWindow().getDecorView(), R.id.rl_start_time_tx);
    // The start time is confirmed as offered.
    click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.confirm);
    click(budan.getWindow().getDecorView(), R.id.rl_end_time_tx);
    View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // Takes the fifth child of the first picker's row as the minute column.
    NumberPicker minute = (NumberPicker) ((ViewGroup) find(picker, NumberPicker.class, null).getParent()).getChildAt(4);
    minute.setValue(1);
    // NumberPicker.setValue does not notify its listener, so the change to minute 1 is reported by
    // hand.
    shadowOf(minute).getOnValueChangeListener().onValueChange(minute, 0, 1);
    click(picker, R.id.confirm);
    click(budan.getWindow().getDecorView(), R.id.img_view_add);
    pick(budan, 1, photo("voucher.jpg"));
    click(budan.getWindow().getDecorView(), R.id.commit);
    waitFor(budan::isFinishing);
    // The make-up screen finishes with code 11, and the signature screen passes that code on as
    // its own result.
    assertEquals(11, shadowOf(budan).getResultCode());
    shadowOf(q).receiveResult(budanIntent, 11, null);
    assertEquals(11, shadowOf(q).getResultCode());

    JSONObject p = plan(105);
    String planDay = LocalDate.now().minusDays(3).toString();
    assertEquals("1", p.getString("maintainStatus"));
    assertEquals(1, p.getIntValue("isSupplement"));
    // Start at the plan day's midnight and end one minute later, 00:00 to 00:01, give a handling
    // time of 1分钟.
    assertEquals(planDay + " 00:00", p.getString("startTime"));
    assertEquals(planDay + " 00:01", p.getString("practicalMaintainTime"));
    assertEquals("1分钟", p.getString("handlingTime"));
    assertNotNull(p.getString("imgUrl"));
  }

  @Test public void theDoneRecordShowsResultWorkersPhotosAndRemarksAndItemsByState() throws Exception {
    QianMingActivity q = signed();
    dialogButton("提交");
    waitFor(q::isFinishing);
    Activity plan = start(new Intent(app(), ZhongTi_MaintainDetailsActivity_View.class).putExtra("planId", "106"));
    waitFor(() -> text(plan, R.id.start_maintain).equals("查看保养记录"));
    click(plan.getWindow().getDecorView(), R.id.start_maintain);
    Activity detail = start(next());
    // Waits until the commit time shows a year, which means the record has loaded.
    waitFor(() -> text(detail, R.id.tv_commit_time).startsWith("20"));
    assertEquals("阳光花园1栋2号梯", text(detail, R.id.tv_elevatorName));
    assertEquals("不合格", text(detail, R.id.tv_result));
    // The counts match plan 106's items: three normal, one abnormal and one no such item.
    assertEquals("合格3项，不合格1项，无此项1项", text(detail, R.id.tv_resultCode));
    assertEquals("李强", text(detail, R.id.tv_user));
    assertEquals("中国太原市", text(detail, R.id.tv_location));
    assertEquals("机房、滑轮间环境：门窗已修复", text(detail, R.id.tv_remark));
    assertEquals(1, ((RecyclerView) detail.findViewById(R.id.gridView)).getAdapter().getItemCount());
    // The full address stays hidden until ll_address is tapped.
    assertEquals(View.GONE, detail.findViewById(R.id.tv_address1).getVisibility());
    click(detail.getWindow().getDecorView(), R.id.ll_address);
    assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_address1).getVisibility());

    Bundle state = new Bundle();
    // With itemState 2 the record opens on its abnormal items only: one row (item 102) and no
    // bottom buttons.
    state.putInt("itemState", 2);
    ZhongTi_MaintainRecordTabActivity_View abnormal = openTab(state);
    assertEquals(1, rows(page(abnormal, 0)));
    assertEquals(View.GONE, abnormal.findViewById(R.id.bottom_layout).getVisibility());
  }

  @Test public void itemsRemarksAndNoSuchItemAreKeptPerTask() throws Exception {
    login("13800000002", true);
    ZhongTi_MaintainRecordTabActivity_View tab = openTab(null);
    record(tab);
    tab.finish();
    ZhongTi_MaintainRecordTabActivity_View again = openTab(null);
    // The record lives in the local Entrty rows, so reopening shows the remark and hides item
    // 103's check area.
    assertEquals("备注信息：门窗已修复", ((TextView) row(page(again, 0), 0).findViewById(R.id.tv_remark)).getText().toString());
    assertEquals(View.INVISIBLE, row(page(again, 0), 2).findViewById(R.id.check_layout).getVisibility());
    Entrty kept = (Entrty) rowsOf(Entrty.class).get(0);
    // Stored options are item ids, each followed by §§.
    assertEquals("102§§", kept.getSelectOption());
    assertEquals("103§§", kept.isNoItem());
  }

  /**
   * Checks each submit block in order: all items confirmed, a site photo and a signature. With
   * location never granted the submit is refused on location. A retry then stops on the site photo
   * file.
   */
  @Test public void confirmationPhotosSignatureLocationAndPhotoFilesAreRequired() throws Exception {
    login("13800000002", true);
    ZhongTi_MaintainRecordTabActivity_View tab = openTab(null);
    click(tab.getWindow().getDecorView(), R.id.submit_btn);
    assertEquals("请确认全部保养项", toast());
    confirmAll(tab);
    click(tab.getWindow().getDecorView(), R.id.submit_btn);
    assertEquals("请添加现场照片", toast());
    click(tab.getWindow().getDecorView(), R.id.tv_photo);
    pick(tab, 1, photo("site.jpg"));
    QianMingActivity q = toSignature(tab);
    click(q.getWindow().getDecorView(), R.id.next);
    assertEquals("请输入签名", toast());
    sign(q);
    sign(q);
    dialogButton("提交");
    waitFor(() -> "请确保已授权定位并在GPS覆盖范围重新提交".equals(toast()));
    // The refused submit leaves the plan open on the server.
    assertEquals("0", plan(106).getString("maintainStatus"));

    // A fresh signature screen built from the same intent.
    QianMingActivity retry = start(signIntent);
    sign(retry);
    sign(retry);
    dialogButton("提交");
    waitFor(() -> "现场图片不存在，请重新添加图片后重新提交".equals(toast()));
    // The second refusal keeps the signature screen open.
    assertFalse(retry.isFinishing());
  }

  @Test public void aFailedSubmitIsToldAndKeepsTheRecord() throws Exception {
    QianMingActivity q = signed();
    // A stopped server gives the network toast, and the signature screen stays open.
    server.stop();
    dialogButton("提交");
    waitFor(() -> "请检查您的网络".equals(toast()));
    assertFalse(q.isFinishing());

    server.start(PORT);
    // Clears the earlier toast so that the wait below sees a new one.
    ShadowToast.reset();
    server.db.remove("projects"); // the record request itself now fails (HTTP 500)
    // next brings back the submit dialog.
    click(q.getWindow().getDecorView(), R.id.next);
    dialogButton("提交");
    waitFor(() -> "请检查您的网络".equals(toast()));
    assertEquals("0", plan(106).getString("maintainStatus"));
    // The plan stays open and the local record is kept.
    assertFalse(rowsOf(Entrty.class).isEmpty());
  }

  @Test public void serverRefusalsCloseTheScreens() throws Exception {
    QianMingActivity q = signed();
    // The plan is already done on the server, so the submit is refused. The signature screen
    // closes with 11 and the local rows stay.
    plan(106).put("maintainStatus", "1");
    dialogButton("提交");
    waitFor(q::isFinishing);
    assertEquals(11, shadowOf(q).getResultCode());
    assertFalse(rowsOf(Entrty.class).isEmpty());

    // The tab's own submit is then refused as well and closes the tab.
    click(tab.getWindow().getDecorView(), R.id.submit_btn);
    waitFor(tab::isFinishing);
  }
}
