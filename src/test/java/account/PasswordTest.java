/*
 * Checks password recovery and password change end to end against the server replacement. Each
 * outcome is confirmed by logging in over HTTP with the one-argument login helper, which yields
 * resultCode "1" for an accepted password and "0" for a rejected one. Recovery runs through phone
 * entry, then a code screen that takes the server-stored code and a new password. A change runs
 * either from the Me page or on the change screen started directly. The two-argument login used
 * for setup is inherited and returns the access token.
 */
package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import assistant.home.activity.MainActivity;
import cn.gd95009.zhushou.R;
import mvp.View.Activity.ZhongTi_ForgetPwdGetCodeActivity_View;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Recover a forgotten password with the code sent to the phone; change the password. */
public class PasswordTest extends AccountTestBase {
  static final String PHONE = "13800000001";

  /**
   * Returns only the resultCode. The password goes into the query as written, so callers
   * percent-encode any special characters themselves.
   */
  static String login(String pwd) throws Exception {
    return call("user/login?userType=1&userAccount=" + PHONE + "&passWord=" + pwd);
  }

  @Test public void recoverFromTheLoginScreen() throws Exception {
    Activity login = Robolectric.buildActivity(mvp.View.Activity.ZhongTi_LoginActivity_View.class).setup().get();
    click(login.getWindow().getDecorView(), R.id.tv_forget);
    Activity forget = open();
    type(forget, R.id.et_phone, PHONE);
    click(forget.getWindow().getDecorView(), R.id.btn_next);
    Activity getCode = open();
    // The code screen echoes the phone number passed on from the previous screen.
    assertEquals("正在为" + PHONE + "找回密码", text(getCode, R.id.tv_text));
    // code() reads the check code the server stored for this phone, the same one an SMS would
    // carry.
    type(getCode, R.id.et_captha, code(PHONE));
    type(getCode, R.id.et_password, "654321");
    click(getCode.getWindow().getDecorView(), R.id.btn_over);
    waitFor(getCode::isFinishing);
    // Result code 1 is what the recovery screen sets on success, checked before the server state.
    assertEquals(1, Shadows.shadowOf(getCode).getResultCode());
    assertEquals("1", login("654321"));
    // After recovery the old password is refused.
    assertEquals("0", login("123456"));
  }

  @Test public void recoverChecksPhoneCodeAndLength() throws Exception {
    Activity forget = Robolectric.buildActivity(mvp.View.Activity.ZhongTi_ForgetPwdActivity_View.class).setup().get();
    type(forget, R.id.et_phone, "13700000000");
    click(forget.getWindow().getDecorView(), R.id.btn_next);
    waitToast("该手机号未注册");

    type(forget, R.id.et_phone, PHONE);
    click(forget.getWindow().getDecorView(), R.id.btn_next);
    Activity getCode = open();
    String code = code(PHONE);
    // Picks a wrong code that can never equal the real one: if the real code is 111111, 222222 is
    // typed instead.
    type(getCode, R.id.et_captha, code.equals("111111") ? "222222" : "111111");
    type(getCode, R.id.et_password, "654321");
    click(getCode.getWindow().getDecorView(), R.id.btn_over);
    waitToast("验证码错误");
    type(getCode, R.id.et_captha, code);
    // The code is now correct, but the four-character password is below the six-character minimum.
    type(getCode, R.id.et_password, "6543");
    click(getCode.getWindow().getDecorView(), R.id.btn_over);
    waitToast("请输入6-20位密码");
    // None of the failed attempts changed the stored password.
    assertEquals("1", login("123456"));
  }

  @Test public void changeFromTheMePage() throws Exception {
    login(PHONE, true);
    MainActivity main = mePage();
    click(main.getWindow().getDecorView(), R.id.left_updatepassword);
    Activity change = open();
    type(change, R.id.input_userpw, "123456");
    type(change, R.id.input_usernewpw, "a+b&c1");
    type(change, R.id.input_usernewpw_confirm, "a+b&c1");
    click(change.getWindow().getDecorView(), R.id.btn_sure);
    Intent home = nextIntent();
    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    assertEquals("密码修改成功", toast());
    // A successful change also clears the stored access token, which logs the user out.
    assertTrue(app().getSharedPreferences("SharedPreferences_User", Context.MODE_PRIVATE).getString("accessToken", "").isEmpty());
    // The query decodes a%252Bb%2526c1 once, to a%2Bb%26c1, which matches the singly encoded form
    // the server received from the app.
    assertEquals("1", login("a%252Bb%2526c1")); // the app encodes the password once more, as here
  }

  @Test public void changeChecksInOrder() throws Exception {
    String token = login(PHONE, true);
    Activity change = Robolectric.buildActivity(mvp.View.Activity.ZhongTi_ChangePwdActivity_View.class).setup().get();
    // Each row holds the old password, the new one, the confirmation and the expected toast. The
    // order shows which check fires first: empty new, empty confirm, length under 6 (five
    // characters) or over 20 (21 characters), mismatch, then new equal to old.
    String[][] steps = {{"123456", "", "", "新密码不能为空!"}, {"123456", "654321", "", "确认新密码不能为空!"},
        {"123456", "65432", "65432", "密码输入需在6-20位之间！"},
        {"123456", "123456789012345678901", "123456789012345678901", "密码输入需在6-20位之间！"}, {"123456", "654321", "654322", "新密码和确认新密码不一致"},
        {"123456", "123456", "123456", "旧密码和新密码一致"}};
    for (String[] s : steps) {
      type(change, R.id.input_userpw, s[0]);
      type(change, R.id.input_usernewpw, s[1]);
      type(change, R.id.input_usernewpw_confirm, s[2]);
      click(change.getWindow().getDecorView(), R.id.btn_sure);
      // toast() reads the latest toast at once, with no wait, so each of these checks must fail on
      // the client before any request is made.
      assertEquals(s[3], toast());
    }
    // the server keeps the password when the old one is wrong
    assertEquals("0", call("user/changePassword?accessToken=" + token + "&oldPassword=111111&newPassword=654321&rePassword=654321"));
    // The stored password is still the original one after the rejected server call.
    assertEquals("1", login("123456"));
  }
}
