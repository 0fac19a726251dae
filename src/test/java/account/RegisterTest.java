/*
 * Registration runs from the Me page through the login-type dialog, phone entry, an SMS-code
 * screen and a password screen. It ends in a popup whose login button sends the user home carrying
 * the new password. The returned home intent is only inspected, so the full test passes that
 * password to the task fragment itself to log in, then checks the new account's review status on
 * the server. The checks test covers each client validation, the wrong-code path, the resend
 * countdown after idling the main looper, and the agreement page.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import androidx.fragment.app.Fragment;
import assistant.home.activity.MainActivity;
import assistant.home.fragment.TaskFragment;
import cn.gd95009.zhushou.R;
import java.time.Duration;
import mvp.View.Activity.ZhongTi_CheckCodeActivity_View;
import mvp.View.Activity.ZhongTi_SetPwdActivity_View;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Register with the code the server sends, a password, then log in. */
public class RegisterTest extends AccountTestBase {
  static final String PHONE = "13700000009";

  @Test public void registerFromTheLoginScreenThenLogIn() throws Exception {
    MainActivity main = mePage();
    click(main.getWindow().getDecorView(), R.id.iv_login);
    // The login icon first asks for a user type; this taps the worker option.
    tapDialog("维保工人");
    Activity login = open();
    click(login.getWindow().getDecorView(), R.id.tv_register);
    Activity register = open();
    type(register, R.id.et_phone, PHONE);
    click(register.getWindow().getDecorView(), R.id.btn_phone);
    ZhongTi_CheckCodeActivity_View check = open();
    assertEquals("短信验证码已发送至" + PHONE, text(check, R.id.tv_text1));
    // Waits until the server has stored a code and the countdown text has started.
    waitFor(() -> code(PHONE) != null && text(check, R.id.tv_num).endsWith("s后重新发送"));
    // Typing the full code is enough to move on, with no button pressed.
    type(check, R.id.et_input, code(PHONE));
    Activity setPwd = open();
    type(setPwd, R.id.et_password, "Lift+2024");
    ((CheckBox) setPwd.findViewById(R.id.iv_agree)).setChecked(true);
    click(setPwd.getWindow().getDecorView(), R.id.btn_over);
    PopupWindow[] pop = new PopupWindow[1];
    // The popup appears after an asynchronous request, so the test polls for it.
    waitFor(() -> (pop[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
    // The user type "0" is already stored before the popup is used.
    assertEquals("0", app().getSharedPreferences("SharedPreferences_User", Context.MODE_PRIVATE).getString("type", null));
    click(pop[0].getContentView(), R.id.tv_login);
    Intent home = nextIntent();
    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    assertEquals(3, home.getIntExtra("flag", 0));
    assertEquals("Lift+2024", home.getStringExtra("pwd"));
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      // Every fragment is scanned, and only TaskFragment gets the login call with the password
      // from the intent.
      if (f instanceof TaskFragment) ((TaskFragment) f).login(PHONE, home.getStringExtra("pwd"));
    }
    waitFor(() -> PHONE.equals(text(main, R.id.tv_user)));
    // A freshly registered account starts with examineStatus 0.
    assertEquals("0", server.find("users", "userAccount", PHONE).getString("examineStatus"));
  }

  @Test public void phoneCodeAndPasswordChecks() throws Exception {
    Activity register = Robolectric.buildActivity(mvp.View.Activity.ZhongTi_RegisterActivity_View.class).setup().get();
    click(register.getWindow().getDecorView(), R.id.btn_phone);
    assertEquals("请输入手机号!", toast());
    type(register, R.id.et_phone, "2370000000");
    click(register.getWindow().getDecorView(), R.id.btn_phone);
    // A ten-digit number starting with 2 fails the phone-format check.
    assertEquals("手机号错误！", toast());

    Intent withPhone = new Intent(app(), ZhongTi_CheckCodeActivity_View.class).putExtra("phone", PHONE);
    ZhongTi_CheckCodeActivity_View check = start(withPhone);
    waitFor(() -> code(PHONE) != null);
    String code = code(PHONE);
    // Chooses a code that is guaranteed to differ from the real one.
    type(check, R.id.et_input, code.equals("111111") ? "222222" : "111111");
    waitToast("验证码错误");
    // A wrong code starts no next screen.
    assertNull(nextActivity());
    // the resend waits out the countdown, then a new code is issued and the count starts again
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
    assertEquals("重新发送", text(check, R.id.tv_num));
    // Emptying the stored codes means that code(PHONE) afterwards reads only the code issued by
    // the resend.
    server.db.getJSONObject("checkCodes").clear();
    click(check.getWindow().getDecorView(), R.id.tv_num);
    // After the resend, the countdown starts again from 120 seconds.
    waitFor(() -> text(check, R.id.tv_num).equals("120s后重新发送"));

    Intent toSetPwd = new Intent(app(), ZhongTi_SetPwdActivity_View.class).putExtra("phone", PHONE).putExtra("code", code(PHONE));
    Activity setPwd = start(toSetPwd);
    type(setPwd, R.id.et_password, "12345");
    click(setPwd.getWindow().getDecorView(), R.id.btn_over);
    // The agreement check runs before the length check, so a five-character password first reports
    // the agreement toast.
    assertEquals("请阅读并同意使用协议！", toast());
    ((CheckBox) setPwd.findViewById(R.id.iv_agree)).setChecked(true);
    click(setPwd.getWindow().getDecorView(), R.id.btn_over);
    assertEquals("请输入6-20位密码", toast());
    click(setPwd.getWindow().getDecorView(), R.id.tv_disclaimer);
    Activity page = open();
    assertEquals("使用协议", page.getTitle().toString());
    // The agreement page's content view holds the WebView as its first child.
    WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals("https://appweb.first-area.example/mobile/disclaimer.html", shadowOf(web).getLastLoadedUrl());
  }
}
