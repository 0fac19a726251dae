/*
 * Covers the home shell for each kind of user: logged out, a maintenance worker logging in through
 * the role dialog, a safety officer, and first-run consent; plus the login form's checks, an
 * expired token and the login route guard. State lives in the SharedPreferences_User file
 * (ISFIRST, isMaitainWorker, accessToken), which tests set before building MainActivity so it
 * starts in that state. home builds MainActivity with its full lifecycle.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import assistant.home.activity.MainActivity;
import base.BaseApplication;
import cn.gd95009.zhushou.R;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import evvoria.LoginInterceptor;
import mvp.View.Activity.ZhongTi_LoginActivity_View;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import support.AppTestBase;

/** The main shell, the work tab, the Me page, log in and the expired session. */
public class HomeTest extends AppTestBase {
  static SharedPreferences user() {
    return app().getSharedPreferences("SharedPreferences_User", Context.MODE_PRIVATE);
  }

  static MainActivity home() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    waitFor(() -> true);
    return main;
  }

  @Test public void workerLogsInFromTheWorkTab() {
    // ISFIRST false skips the first-run consent dialog.
    user().edit().putBoolean("ISFIRST", false).commit();
    MainActivity main = home();
    assertEquals("未登录", text(main, R.id.tv_user));
    click(main.getWindow().getDecorView(), R.id.tv_login);
    // Choosing the worker role starts the login screen for a result, titled for that role.
    clickText(dialogRoot(), "维保工人");
    Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
    assertEquals(ZhongTi_LoginActivity_View.class.getName(), toLogin.getComponent().getClassName());

    ZhongTi_LoginActivity_View login = Robolectric.buildActivity(ZhongTi_LoginActivity_View.class, toLogin).setup().get();
    assertEquals("维保工人登录", text(login, R.id.tv_role));
    ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
    ((EditText) login.findViewById(R.id.et_password)).setText("123456");
    click(login.getWindow().getDecorView(), R.id.btn_login);
    waitFor(login::isFinishing);
    assertFalse(user().getString("accessToken", "").isEmpty());

    // The login result is handed back to home, which then loads the worker's name, company and
    // today's counts.
    shadowOf(main).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).getResultIntent());
    waitFor(() -> text(main, R.id.tv_today_maintain).contains("未完成"));
    assertEquals("张伟  示例电梯维保有限公司", text(main, R.id.tv_user));
    // The seeded plans give two unfinished and none finished today.
    assertEquals("今日维保（未完成2 / 已完成0）", text(main, R.id.tv_today_maintain));
    assertEquals(View.VISIBLE, main.findViewById(R.id.ll_worker).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());
  }

  @Test public void loginChecksPhoneThenPasswordThenServer() {
    // The role flag is set before the login screen is built, so it logs in as a worker.
    user().edit().putBoolean("isMaitainWorker", true).commit();
    ZhongTi_LoginActivity_View login = Robolectric.buildActivity(ZhongTi_LoginActivity_View.class).setup().get();
    EditText phone = login.findViewById(R.id.et_phone);
    EditText pwd = login.findViewById(R.id.et_password);
    // Checks run in order: empty phone, empty password, then length 6 to 20, so five characters
    // are refused.
    click(login.getWindow().getDecorView(), R.id.btn_login);
    assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
    phone.setText("13800000001");
    click(login.getWindow().getDecorView(), R.id.btn_login);
    assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    pwd.setText("12345");
    click(login.getWindow().getDecorView(), R.id.btn_login);
    assertEquals("密码应为6~20位！", ShadowToast.getTextOfLatestToast());

    // A wrong password changes nothing visible, so settle waits for the reply to arrive.
    pwd.setText("654321");
    click(login.getWindow().getDecorView(), R.id.btn_login);
    settle();
    // a wrong password, or the right one under the other role, stores nothing and stays
    user().edit().putBoolean("isMaitainWorker", false).commit();
    pwd.setText("123456");
    click(login.getWindow().getDecorView(), R.id.btn_login);
    settle();
    // After both refused logins no token is stored and the screen stays open.
    assertTrue(user().getString("accessToken", "").isEmpty());
    assertFalse(login.isFinishing());
  }

  /** Lets a reply that changes nothing on screen arrive. */
  static void settle() {
    // waitFor is used as a one-second pause, passing only once the clock moves past end.
    long end = System.currentTimeMillis() + 1000;
    waitFor(() -> System.currentTimeMillis() > end);
  }

  @Test public void firstRunConsentStartsTheDelayedInitAndVersionIsStored() {
    // On a fresh install ISFIRST is unset, so the default true is read.
    assertTrue(user().getBoolean("ISFIRST", true));
    MainActivity main = home();
    // Accepting consent clears ISFIRST and starts the deferred initialisation that sets
    // registrationId.
    clickText(dialogRoot(), "同意");
    assertFalse(user().getBoolean("ISFIRST", true));
    assertNotNull(BaseApplication.registrationId);
    assertFalse(BaseApplication.registrationId.isEmpty());
    SharedPreferences version = app().getSharedPreferences("SharedPreferences_VersonCode", Context.MODE_PRIVATE);
    waitFor(() -> version.contains("versionCode"));
    // The version check stores versionCode "2" and updateFlag 0.
    assertEquals("2", version.getString("versionCode", null));
    assertEquals(0, version.getInt("updateFlag", -1));
    assertFalse(main.isFinishing());
  }

  @Test public void safetyOfficerSeesTheConfirmationEntries() throws Exception {
    login("13900000001", false);
    MainActivity main = home();
    // The officer section appears after a reply, while the worker section stays hidden.
    waitFor(() -> main.findViewById(R.id.ll_safer).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, main.findViewById(R.id.ll_worker).getVisibility());
    click(main.getWindow().getDecorView(), R.id.tv_auditing);
    // The auditing entry starts the auditing confirmation list.
    assertEquals("assistant.auditing.activity.AuditingConfirmListActivity", nextActivity().getComponent().getClassName());
  }

  @Test public void mePageShowsTheUserOrAsksForALogin() throws Exception {
    user().edit().putBoolean("ISFIRST", false).commit();
    MainActivity out = home();
    click(out.getWindow().getDecorView(), R.id.rb_me);
    // Logged out, the Me page shows its login area.
    assertEquals(View.VISIBLE, out.findViewById(R.id.ll_login).getVisibility());
    click(out.getWindow().getDecorView(), R.id.left_feedback);
    // Choosing the officer role in the dialog sets isMaitainWorker false.
    clickText(dialogRoot(), "电梯安全员");
    assertFalse(user().getBoolean("isMaitainWorker", true));

    login("13800000001", true);
    MainActivity in = home();
    click(in.getWindow().getDecorView(), R.id.rb_me);
    waitFor(() -> "张伟".equals(text(in, R.id.tv_userName)));
    assertEquals("示例电梯维保有限公司", text(in, R.id.tv_userAccount));
    assertEquals(View.GONE, in.findViewById(R.id.ll_login).getVisibility());
  }

  @Test public void expiredSessionLogsTheUserOut() {
    // A stale token with the worker role and no consent dialog: home's request is rejected, the
    // token cleared, the login button shown and a toast raised.
    user().edit().putBoolean("ISFIRST", false).putBoolean("isMaitainWorker", true).putString("accessToken", "stale").commit();
    MainActivity main = home();
    waitFor(() -> user().getString("accessToken", "").isEmpty());
    assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
    assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
  }

  @Test public void loginGuardSendsTheLoggedOutHome() {
    LoginInterceptor guard = new LoginInterceptor();
    guard.init(app());
    final boolean[] passed = new boolean[1];
    InterceptorCallback callback = new InterceptorCallback() {
      @Override public void onContinue(Postcard postcard) { passed[0] = true; }
      @Override public void onInterrupt(Throwable exception) {}
    };
    // Extra 1 is set on the route; with no token stored the guard does not continue and starts
    // MainActivity instead.
    Postcard needsLogin = new Postcard("/ARouterHttp/zhongti/MessageListActivity", "zhongti");
    needsLogin.setExtra(1);
    guard.process(needsLogin, callback);
    assertFalse(passed[0]);
    assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());

    // Any stored token, even one the server does not know, is enough for the guard to continue.
    user().edit().putString("accessToken", "any").commit();
    guard.process(needsLogin, callback);
    assertTrue(passed[0]);
  }
}
