/*
 * Builds plan 106's record screen through ARouter and walks it up to the signature screen's submit
 * dialog. The officer and signature screens and their intents are kept in fields so tests can
 * rebuild them or replay results to them. Each screen is built with Robolectric from the next
 * started intent. The main looper is idled after starts, dialog taps and picks so queued work runs
 * before views are read. The steps run in a fixed order: openTab, record, a site photo pick,
 * toSignature, then two signatures; signed does all of them.
 */
package record;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import base.BaseApplication;
import cn.gd95009.zhushou.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import mvp.Model.ResponseBean.ZhongTi_MaintainList_Bean;
import mvp.View.Activity.QianMingActivity;
import mvp.View.Activity.ZhongTi_MaintainRecordTabActivity_View;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import support.AppTestBase;

/**
 * Helpers of the record tests. Plan 106 of 李强 (13800000002) is started on 阳光花园1栋2号梯, a
 * 季度保养 with the pages 半月项 (items 101 to 103) and 季度项 (201, 202).
 */
abstract class RecordTestBase extends AppTestBase {
  /**
   * Set by toSignature so tests can rebuild the signature screen or replay results to the officer
   * screen.
   */
  Intent officerIntent, signIntent;
  Activity officer;
  /**
   * Set by openTab and by signed.
   */
  ZhongTi_MaintainRecordTabActivity_View tab;

  static void grantLocation() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
  }

  /** The detail of the plan as the maintenance detail screen keeps it and hands it on. */
  String task(int planId) {
    // Copies the server's plan row and adds the elevator type. It stores the result as the
    // application's current plan bean and returns its JSON for BUNDLE_TASK_INFO.
    JSONObject t = new JSONObject();
    t.putAll(server.find("plans", "planId", planId));
    t.put("eleType", "曳引式乘客电梯");
    BaseApplication.setMaintainListBean(new Gson().fromJson(t.toJSONString(), ZhongTi_MaintainList_Bean.class));
    return t.toJSONString();
  }

  /** The record screen as the worker selection opens it after the start, with its pages loaded. */
  ZhongTi_MaintainRecordTabActivity_View openTab(Bundle extra) throws Exception {
    Bundle b = new Bundle();
    b.putString("maintainType", "2");
    b.putString("planId", "106");
    b.putString("elevatorId", "2");
    b.putString("elevatorType", "曳引式乘客电梯");
    b.putString("registerCode", "31104401002019000002");
    b.putString("useCompany", "阳光花园");
    b.putInt("isConfirmReport", 0);
    b.putString("reportContent", "");
    b.putString("BUNDLE_TASK_INFO", task(106));
    // Caller extras are added last, so they override the defaults above.
    if (extra != null) b.putAll(extra);
    // Navigation goes through ARouter so its interceptors run. The intent they start is then read
    // by next.
    ARouter.getInstance().build("/ARouterHttp/zhongti/MaintainRecordTabActivity").with(b).navigation();
    ZhongTi_MaintainRecordTabActivity_View t = tab = start(next());
    // rows is -1 while a page has no adapter, so this waits until both pages have one, even an
    // empty one.
    waitFor(() -> rows(page(t, 0)) >= 0 && rows(page(t, 1)) >= 0);
    return t;
  }

  /**
   * Pages come in the fragment manager's order; page 0 is 半月项.
   */
  static Fragment page(Activity tab, int i) {
    return ((ZhongTi_MaintainRecordTabActivity_View) tab).getSupportFragmentManager().getFragments().get(i);
  }

  static int rows(Fragment page) {
    RecyclerView.Adapter<?> a = ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getAdapter();
    return a == null ? -1 : a.getItemCount();
  }

  /**
   * Idles first so the list is laid out. A row that is not bound has no view holder, and the call
   * would throw.
   */
  static View row(Fragment page, int pos) {
    shadowOf(Looper.getMainLooper()).idle();
    return ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(pos).itemView;
  }

  /** Item 102 abnormal, 103 no such item, a remark on 101. */
  static void record(Activity tab) {
    Fragment p = page(tab, 0);
    // Row 1 (item 102) is marked abnormal and row 2 (item 103) no such item. Row 0 (item 101) gets
    // a remark through its dialog.
    click(row(p, 1), R.id.checkbox);
    click(row(p, 2), R.id.wucixiang);
    click(row(p, 0), R.id.beizhu);
    Dialog d = ShadowDialog.getLatestDialog();
    ((TextView) d.findViewById(R.id.et_remark)).setText("门窗已修复");
    click(d.getWindow().getDecorView(), R.id.tv_confirm);
  }

  static void confirmAll(Activity tab) {
    for (Fragment f : ((ZhongTi_MaintainRecordTabActivity_View) tab).getSupportFragmentManager().getFragments()) {
      // Only pages that have a view are confirmed.
      if (f.getView() != null) click(f.getView(), R.id.confirm_btn);
    }
  }

  /** A real JPEG file in the app's storage. */
  static String photo(String name) throws Exception {
    File f = new File(app().getFilesDir(), name);
    // Writes a 64 by 48 RGB image as a real JPEG the app can read.
    ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", f);
    return f.getPath();
  }

  /** Picks entry which (拍照/相册) of the newest choice dialog; the picker returns the file. */
  static ImageItem pick(Activity a, int which, String path) {
    ListView list = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
    // Picks entry which with a null view. The picker that starts is answered with one ImageItem
    // under RESULT_CODE_ITEMS.
    list.performItemClick(null, which, which);
    ImageItem item = new ImageItem();
    item.path = path;
    // addTime is in seconds.
    item.addTime = System.currentTimeMillis() / 1000;
    ArrayList<ImageItem> items = new ArrayList<>();
    items.add(item);
    shadowOf(a).receiveResult(next(), ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    shadowOf(Looper.getMainLooper()).idle();
    return item;
  }

  /** Confirms the pages, submits, chooses 王芳 as safety officer: the signature screen. */
  QianMingActivity toSignature(Activity tab) throws Exception {
    // After confirming and submitting, the officer list fills asynchronously. Its first row is
    // chosen and confirmed, which starts the signature screen.
    confirmAll(tab);
    click(tab.getWindow().getDecorView(), R.id.submit_btn);
    officer = start(officerIntent = next());
    waitFor(() -> ((RecyclerView) officer.findViewById(R.id.recycler)).getChildCount() > 0);
    click(((RecyclerView) officer.findViewById(R.id.recycler)).getChildAt(0), R.id.redio);
    click(officer.getWindow().getDecorView(), R.id.button);
    return start(signIntent = next());
  }

  static void sign(Activity q) {
    View v = q.findViewById(R.id.sign_view);
    // A down at (10,10) and a move to (60,30) draw one stroke, and next accepts it. Two calls
    // supply both signatures, signUrl and groupUserSignUrl.
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, 60, 30, 0));
    click(q.getWindow().getDecorView(), R.id.next);
  }

  /** The whole record of plan 106 up to the submit dialog of the signature screen. */
  QianMingActivity signed() throws Exception {
    login("13800000002", true);
    grantLocation();
    return signed(openTab(null));
  }

  /** The record of the tab's plan up to the submit dialog: items, a site photo, the officer, both signatures. */
  QianMingActivity signed(ZhongTi_MaintainRecordTabActivity_View t) throws Exception {
    // Kept in the field so tests can reach the tab after the signature steps.
    tab = t;
    record(tab);
    click(tab.getWindow().getDecorView(), R.id.tv_photo);
    pick(tab, 1, photo("site.jpg"));
    QianMingActivity q = toSignature(tab);
    sign(q);
    sign(q);
    return q;
  }

  /**
   * Polls until the app starts a screen, since that can happen on another thread.
   */
  static Intent next() {
    Intent[] i = new Intent[1];
    waitFor(() -> (i[0] = nextActivity()) != null);
    return i[0];
  }

  @SuppressWarnings("unchecked")
  static <T extends Activity> T start(Intent intent) throws Exception {
    T a = (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    // Idles the main looper after setup so work the new screen posts runs before it is returned.
    shadowOf(Looper.getMainLooper()).idle();
    return a;
  }

  /** Taps the view of the newest dialog that reads text. */
  static void dialogButton(String text) {
    // Does not wait: the dialog must already be shown, else find returns null and the click
    // throws.
    find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, text).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  static View find(View v, Class<?> type, String text) {
    // type decides the match. A null text accepts any view of that type; otherwise the view must
    // read exactly text. The search is depth-first, and the first match wins.
    if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      View f = find(((ViewGroup) v).getChildAt(i), type, text);
      if (f != null) return f;
    }
    return null;
  }

  static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  JSONObject plan(int id) {
    // Returns the server's own row, so puts on it change what the server answers.
    return server.find("plans", "planId", id);
  }

  static List<?> rowsOf(Class<?> dao) throws Exception {
    // Loads every row of the greenDAO table for the entity class, such as Entrty or NoItemEntry.
    Object d = BaseApplication.getDaoSession().getDao(dao);
    return ((org.greenrobot.greendao.AbstractDao<?, ?>) d).loadAll();
  }
}
