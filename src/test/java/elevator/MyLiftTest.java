package elevator;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import assistant.home.activity.MainActivity;
import base.BaseApplication;
import assistant.home.fragment.MeFragment;
import cn.gd95009.zhushou.R;
import mvp.View.Activity.ZhongTi_MyLiftActivity_View;
import mvp.View.Activity.ZhongTi_UnityActivity_View;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import android.app.Activity;
import android.view.View;
import support.AppTestBase;

/** E1: my estates and their elevators from the Me page. */
public class MyLiftTest extends AppTestBase {
  /** The Me page of a user who logs in once the home screen is up, as after the log in screen. */
  static View mePage(String phone, boolean worker) throws Exception {
    BaseApplication.applicationContext = app();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    waitFor(() -> main.findViewById(R.id.tv_user) != null);
    login(phone, worker);
    click(main.getWindow().getDecorView(), R.id.rb_me);
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof MeFragment) ((MeFragment) f).requestUserInfo();
    }
    waitFor(() -> text(main, R.id.tv_userName).length() > 0);
    return main.getWindow().getDecorView();
  }

  static <T extends Activity> T open(Class<T> cls) {
    Intent[] next = new Intent[1];
    waitFor(() -> (next[0] = nextActivity()) != null);
    Intent intent = next[0];
    assertEquals(cls.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(cls, intent).setup().get();
  }

  static RecyclerView list(Activity a, int count) {
    RecyclerView list = a.findViewById(R.id.recycler_view);
    waitFor(() -> list.getAdapter().getItemCount() == count);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    return list;
  }

  @Test public void oneEstateOpensItsElevators() throws Exception {
    click(mePage("13800000002", true), R.id.mylift_btn);
    ZhongTi_MyLiftActivity_View lifts = open(ZhongTi_MyLiftActivity_View.class);
    assertEquals("阳光花园", text(lifts, R.id.toolbar_title));
    RecyclerView list = list(lifts, 2);
    assertEquals("阳光花园1栋2号梯", ((android.widget.TextView) list.getChildAt(1).findViewById(R.id.unit_name_tv)).getText().toString());
  }
}
