/*
 * Exercises both HTTP client layers and the Qiniu upload against the local server the base class
 * runs. HttpUtils reports through an OnResultObjectCallBack captured by Rec, RequestWebInfo
 * through a DisposeDataListener captured by web, and both helpers block with waitFor until a
 * callback arrives. A login must put the access token into preferences before calls on relative
 * paths succeed. The unknown-token and server-down cases check result code 2 and IOException
 * failures.
 */
package shared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import assistant.bean.response.UserInfoBean;
import assistant.http.CommonBean;
import assistant.http.DisposeDataListener;
import assistant.http.RequestWebInfo;
import com.alibaba.fastjson.JSON;
import com.qiniu.android.http.ResponseInfo;
import evvoria.QiNiuUploadManager;
import http.HttpUrlPath;
import http.HttpUtils;
import http.RequestParam;
import http.callback.OnResultObjectCallBack;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import mvp.Model.ResponseBean.ZhongTi_UserInfo_BaseBean;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import support.AppTestBase;
import utils.SharedPreferencesHelper;

/** Both http layers and the Qiniu upload path against the server replacement. */
public class HttpLayersTest extends AppTestBase {
  static final String PHONE = "13800000001";

  /** Records what HttpUtils reports; T comes from the subclass, as in the app's anonymous callbacks. */
  abstract static class Rec<T> extends OnResultObjectCallBack<T> {
    /**
     * onSuccess fills ok, code, msg and data, onFailure sets failure, and only onCompleted sets
     * completed.
     */
    boolean ok, completed;
    int code;
    String msg;
    T data;
    Exception failure;

    Rec() {
      super(app());
    }

    @Override public void onSuccess(boolean isSuccess, int code, String msg, Object o, T t) {
      ok = isSuccess;
      this.code = code;
      this.msg = msg;
      data = t;
    }

    @Override public void onFailure(Object o, Exception e) {
      failure = e;
    }

    @Override public void onCompleted() {
      completed = true;
    }
  }

  static <T> Rec<T> get(String url, Rec<T> rec, String... kv) {
    RequestParam p = new RequestParam();
    // kv holds alternating keys and values.
    for (int i = 0; i < kv.length; i += 2) p.addParameter(kv[i], kv[i + 1]);
    HttpUtils.getInstance(app()).getRequest(url, p, rec);
    // Waits on failure too, because a failed call does not reach onCompleted.
    waitFor(() -> rec.completed || rec.failure != null);
    return rec;
  }

  static Object web(String url, String token, Class<?> cls, String... kv) {
    Object[] out = new Object[1];
    // Keys and values are split into parallel arrays; with an odd count, integer division drops
    // the trailing key.
    String[] values = new String[kv.length / 2];
    String[] keys = new String[values.length];
    for (int i = 0; i < values.length; i++) {
      keys[i] = kv[2 * i];
      values[i] = kv[2 * i + 1];
    }
    // Both callbacks write the same slot, so the result is whatever arrived: a bean, the raw reply
    // or an exception.
    new RequestWebInfo(new DisposeDataListener() {
      @Override public void onSuccess(Object o) {
        out[0] = o;
      }

      @Override public void onFailure(Object o) {
        out[0] = o;
      }
    }).requestWeb(url, token, cls, Arrays.asList(keys), values);
    waitFor(() -> out[0] != null);
    return out[0];
  }

  @Test public void httpUtilsLogsInAndSendsTheStoredTokenOnRelativePaths() {
    Rec<ZhongTi_UserInfo_BaseBean> bad = get(HttpUrlPath.URL_USER_LOGIN, new Rec<ZhongTi_UserInfo_BaseBean>() {},
        "userAccount", PHONE, "passWord", "654321", "userType", "1");
    assertFalse(bad.ok);
    // A wrong password gives code 0 with the server's message and no data.
    assertEquals(0, bad.code);
    assertEquals("账号或密码错误", bad.msg);
    assertNull(bad.data);

    Rec<ZhongTi_UserInfo_BaseBean> in = get(HttpUrlPath.URL_USER_LOGIN, new Rec<ZhongTi_UserInfo_BaseBean>() {},
        "userAccount", PHONE, "passWord", "123456", "userType", "1");
    assertTrue(in.ok && in.completed);
    assertEquals(1, in.code);
    assertEquals(PHONE, in.data.getUser().getUserAccount());
    // Storing the token here is what lets the following relative-path calls authenticate.
    new SharedPreferencesHelper(app(), "SharedPreferences_User").put("accessToken", in.data.getUser().getAccessToken());

    Rec<String> info = get("user/info", new Rec<String>() {}, "userType", "1");
    assertTrue(info.ok);
    assertEquals("张伟", JSON.parseObject(info.data).getJSONObject("user").getString("name"));
    Rec<String> qiniu = get(HttpUrlPath.URL_GET_QINIU_TOKEN, new Rec<String>() {});
    assertFalse(JSON.parseObject(qiniu.data).getString("token").isEmpty());
  }

  @Test public void httpUtilsReports2ForAnUnknownTokenAndFailsWithoutServer() {
    new SharedPreferencesHelper(app(), "SharedPreferences_User").put("accessToken", "unknown");
    Rec<String> stale = get(HttpUrlPath.URL_USER_GET_USER_INFO, new Rec<String>() {});
    assertFalse(stale.ok);
    // An unknown token gives code 2, and onCompleted still runs.
    assertEquals(2, stale.code);
    assertTrue(stale.completed);

    server.stop();
    Rec<String> down = get("user/info", new Rec<String>() {});
    // With the server stopped the call fails with an IOException and onCompleted is never called.
    assertTrue(down.failure instanceof IOException);
    assertFalse(down.completed);
  }

  @Test public void requestWebInfoGivesTheBeanOrTheRawReply() throws Exception {
    CommonBean bad = (CommonBean) web(HttpUrlPath.URL_USER_LOGIN, null, CommonBean.class,
        "userAccount", PHONE, "passWord", "654321", "userType", "1");
    assertEquals("0", bad.getResultCode());
    assertEquals("账号或密码错误", bad.getReason());

    String token = login(PHONE, true);
    UserInfoBean bean = (UserInfoBean) web(HttpUrlPath.URL_USER_GET_USER_INFO, token, UserInfoBean.class, "userType", "1");
    assertEquals("1", bean.getResultCode());
    assertEquals("张伟", bean.getData().getUser().getName());
    // With no class the raw reply string comes back and is also kept in the static jsonInfo.
    String raw = (String) web(HttpUrlPath.URL_USER_GET_USER_INFO, token, null, "userType", "1");
    assertEquals(raw, RequestWebInfo.jsonInfo);
    assertEquals(PHONE, JSON.parseObject(raw).getJSONObject("data").getJSONObject("user").getString("userAccount"));
    // An unknown token gives result code "2" inside the bean.
    assertEquals("2", ((UserInfoBean) web(HttpUrlPath.URL_USER_GET_USER_INFO, "unknown", UserInfoBean.class)).getResultCode());

    server.stop();
    // With the server down the exception object itself reaches onFailure.
    assertTrue(web(HttpUrlPath.URL_USER_GET_USER_INFO, token, UserInfoBean.class) instanceof IOException);
  }

  @Test public void qiniuUploadIsServedBackAtTheReturnedUrl() throws Exception {
    login(PHONE, true);
    String token = JSON.parseObject(get(HttpUrlPath.URL_GET_QINIU_TOKEN, new Rec<String>() {}).data).getString("token");
    File photo = new File(app().getCacheDir(), "photo.jpg");
    byte[] bytes = "not really a jpeg".getBytes("UTF-8");
    Files.write(photo.toPath(), bytes);

    String[] out = new String[1];
    QiNiuUploadManager.UploadCallBack cb = new QiNiuUploadManager.UploadCallBack() {
      @Override public void success(String url) {
        out[0] = url;
      }

      @Override public void fail(String key, ResponseInfo info) {
        out[0] = "fail " + key;
      }
    };
    // A token the server did not issue makes the upload fail; the callback gets a key ending in
    // .jpg.
    QiNiuUploadManager.upload(app(), photo.getPath(), "forged", 0, false, cb);
    waitFor(() -> out[0] != null);
    assertTrue(out[0], out[0].startsWith("fail ") && out[0].endsWith(".jpg"));

    out[0] = null;
    QiNiuUploadManager.upload(app(), photo.getPath(), token, 0, false, cb);
    waitFor(() -> out[0] != null);
    // A real token yields a URL under the local server's /files/ path on PORT, and fetching it
    // returns the same bytes.
    assertTrue(out[0], out[0].startsWith("http://127.0.0.1:" + PORT + "/files/") && out[0].endsWith(".jpg"));
    try (Response r = new OkHttpClient().newCall(new Request.Builder().url(out[0]).build()).execute()) {
      assertEquals(200, r.code());
      assertArrayEquals(bytes, r.body().bytes());
    }
  }
}
