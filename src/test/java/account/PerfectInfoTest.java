/*
 * Exercises the licence-info form. A fake MediaStore provider serves two cached files as the
 * device's pictures. Helpers drive the date-picker dialog and the in-app photo chooser, and their
 * results are delivered back to the form by hand. The main test walks through each client-side
 * check, one failing commit at a time, then submits and reads the user back from the server
 * replacement to confirm the stored fields and the upload prefix on both photo URLs. A second test
 * checks the chooser's multi-select limit and its confirm button.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import assistant.home.activity.MainActivity;
import assistant.widge.album.ChoosePhotoActivity;
import assistant.widge.bigpic.BigPicActivity;
import cn.gd95009.zhushou.R;
import com.alibaba.fastjson.JSONObject;
import http.HttpHostPath;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Complete the worker's licence info: unit search, dates, two photos, upload, review. */
public class PerfectInfoTest extends AccountTestBase {
  /** The device's pictures as MediaStore lists them (DATA is a zero-terminated blob). */
  public static class Media extends ContentProvider {
    static final List<String> PATHS = new ArrayList<>();

    @Override public boolean onCreate() { return true; }

    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
      MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME});
      // DATA is stored as bytes with a trailing NUL, e.g. the path of front.jpg followed by \0,
      // and DISPLAY_NAME is the bare file name.
      for (String path : PATHS) c.addRow(new Object[] {(path + "\0").getBytes(), new File(path).getName()});
      return c;
    }

    @Override public String getType(Uri uri) { return null; }

    @Override public Uri insert(Uri uri, ContentValues v) { return null; }

    @Override public int delete(Uri uri, String s, String[] a) { return 0; }

    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
  }

  /**
   * Runs before each test: it writes two fresh picture files, registers the provider under the
   * authority "media", and grants the storage permissions so that the chooser can query it.
   */
  @Before public void pictures() throws Exception {
    Media.PATHS.clear();
    Media.PATHS.add(photo("front.jpg"));
    Media.PATHS.add(photo("back.jpg"));
    Robolectric.setupContentProvider(Media.class, "media");
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /** Picks a date in the picker the view opened, years from today. */
  static void pickDate(Activity a, int view, int years) {
    click(a.getWindow().getDecorView(), view);
    View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    NumberPicker year = find(root, NumberPicker.class);
    // Only the first NumberPicker found is moved, taken as the year column.
    year.setValue(year.getValue() + years);
    // The shadow's listener is called by hand because setValue does not fire onValueChange. The
    // old value is rebuilt as the new value minus years, so a move of 4 from year Y reports Y to
    // Y+4.
    shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() - years, year.getValue());
    tapDialog("确定");
  }

  /** Opens the photo chooser of the view and picks the picture at position. */
  static String choose(Activity perfect, int view, int position) throws Exception {
    click(perfect.getWindow().getDecorView(), view);
    Intent toChooser = shadowOf(perfect).getNextStartedActivityForResult().intent;
    ChoosePhotoActivity chooser = start(toChooser);
    ((GridView) chooser.findViewById(R.id.photo_album)).performItemClick(null, position, position);
    // Hands the chooser's result intent to the form as though the chooser had finished.
    shadowOf(perfect).receiveResult(toChooser, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    // The returned path is PATHS[position - 1], so grid position 1 yields the first picture.
    return Media.PATHS.get(position - 1);
  }

  void commitShows(Activity perfect, String message) {
    click(perfect.getWindow().getDecorView(), R.id.tv_commit);
    assertEquals(message, toast());
  }

  @Test public void completeFromTheMePageWithEveryCheck() throws Exception {
    String token = login("13800000003", true);
    MainActivity main = mePage();
    waitFor(() -> main.findViewById(R.id.my_editor_img).getVisibility() == View.VISIBLE);
    click(main.getWindow().getDecorView(), R.id.my_editor_img);
    Activity perfect = open();
    assertEquals("完善信息", text(perfect, R.id.tv_title));
    // An empty form fails first on the company name.
    commitShows(perfect, "请选择公司名称");

    click(perfect.getWindow().getDecorView(), R.id.et_companyLicense);
    // The company field starts the search screen for a result, and that result is delivered back
    // by hand after a row is tapped.
    Intent toSearch = shadowOf(perfect).getNextStartedActivityForResult().intent;
    Activity search = start(toSearch);
    type(search, R.id.search_edit, "检验");
    click(search.getWindow().getDecorView(), R.id.search_btn);
    RecyclerView rows = search.findViewById(R.id.search_rv);
    // The search term matches exactly one unit in the server's data.
    waitFor(() -> rows.getAdapter().getItemCount() == 1);
    row(rows, 0).performClick();
    shadowOf(perfect).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    assertEquals("示例市特种设备检验研究院", text(perfect, R.id.et_companyLicense));

    commitShows(perfect, "请输入姓名");
    type(perfect, R.id.et_name, "赵六");
    commitShows(perfect, "请输入维保工人上岗证号");
    type(perfect, R.id.et_work_number, "44010020240003");
    // A 14-character licence number is refused because 18 characters are required.
    commitShows(perfect, "请输入18位维保工人上岗证号");
    type(perfect, R.id.et_work_number, "440100202400000003");
    commitShows(perfect, "请选择上岗证有效期起始时间");
    click(perfect.getWindow().getDecorView(), R.id.tv_endtime);
    // The end date cannot be picked before a start date exists.
    assertEquals("请先选择开始日期!", toast());
    pickDate(perfect, R.id.tv_starttime, 0);
    commitShows(perfect, "请选择上岗证有效期终止时间");
    // An end date one year before the start is refused with a toast.
    pickDate(perfect, R.id.tv_endtime, -1);
    assertEquals("上岗证结束日期不能小于开始日期!", toast());
    pickDate(perfect, R.id.tv_endtime, 4);
    String start = text(perfect, R.id.tv_starttime);
    // The expected end is the start's year plus 3 with the rest unchanged, so a start of Y-MM-DD
    // gives (Y+3)-MM-DD.
    assertEquals(Integer.parseInt(start.substring(0, 4)) + 3 + start.substring(4), text(perfect, R.id.tv_endtime));
    commitShows(perfect, "请选择上岗证图片");

    String front = choose(perfect, R.id.iv_camera, 1);
    choose(perfect, R.id.iv_camera_two, 2);
    assertEquals(View.VISIBLE, perfect.findViewById(R.id.iv_change_one).getVisibility());
    // Empties the queue of started activities, so the next nextIntent() returns the picture viewer
    // and not a chooser.
    while (nextActivity() != null) { } // the choosers, started for a result
    click(perfect.getWindow().getDecorView(), R.id.iv_one);
    Intent big = nextIntent();
    // Tapping the first image opens the viewer with the front photo's path first.
    assertEquals(front, ((List<?>) big.getSerializableExtra("listPic")).get(0));
    BigPicActivity pictures = start(big);
    // The viewer pages through only the tapped picture, not both.
    assertEquals(1, ((ViewPager) pictures.findViewById(R.id.viewPager)).getAdapter().getCount());

    click(perfect.getWindow().getDecorView(), R.id.tv_commit);
    Intent home = nextIntent();
    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    // The form sends the user home with flag 2 after a successful submit.
    assertEquals(2, home.getIntExtra("flag", 0));
    JSONObject user = reply("user/info?accessToken=" + token).getJSONObject("data").getJSONObject("user");
    assertEquals("2", user.getString("examineStatus"));
    assertEquals("赵六", user.getString("name"));
    // 21 is the unit id of the search result chosen above, as held in the server data.
    assertEquals("21", user.getString("adminUnitId"));
    assertEquals("440100202400000003", user.getString("workLicense"));
    assertEquals(start, user.getString("startTime"));
    // Both photos were uploaded and are stored as URLs under the upload prefix rather than as
    // local paths.
    assertTrue(user.getString("workLicenseFront").startsWith(HttpHostPath.QINIU_UPLOAD_IMG));
    assertTrue(user.getString("workLicenseBehind").startsWith(HttpHostPath.QINIU_UPLOAD_IMG));
  }

  @Test public void severalPhotosAreConfirmedWithTheRightButton() throws Exception {
    // multiple with maxnum 1 makes the second tap go over the limit.
    Intent several = new Intent(app(), ChoosePhotoActivity.class).putExtra("multiple", true).putExtra("maxnum", 1);
    ChoosePhotoActivity chooser = start(several);
    GridView grid = chooser.findViewById(R.id.photo_album);
    grid.performItemClick(null, 1, 1);
    grid.performItemClick(null, 2, 2);
    assertEquals("最多只能选1张图片", toast());
    click(chooser.getWindow().getDecorView(), R.id.rl_right);
    assertTrue(chooser.isFinishing());
    // Only the first picture stays selected, because the refused second tap added nothing.
    assertEquals(Media.PATHS.subList(0, 1), shadowOf(chooser).getResultIntent().getStringArrayListExtra("pathList"));
  }
}
