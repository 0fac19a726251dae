// Part of the server replacement for this build (the app's server can't be had): a small working server on this machine.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static server.FakeServer.fail;
import static server.FakeServer.ok;

/**
 * Server replacement: the endpoints of the account jobs. A check code is issued per phone
 * (kept in the table "checkCodes", phone -> code) and is what register and retrievePassword accept.
 * The update file of config/version is served at files/zhongti.apk.
 */
final class AccountEndpoints {
    static final Random RANDOM = new Random();

    static void register(FakeServer s) {
        s.db.put("checkCodes", new JSONObject());
        // The update file is a short line of text, not an installable APK: a download of it
        // completes, but Android cannot install it as an update.
        s.files.put("zhongti.apk", "placeholder apk".getBytes(StandardCharsets.UTF_8));
        s.open.put("config/version", r -> {
            JSONObject v = (JSONObject) s.db.getJSONObject("version").clone();
            v.put("updateUrl", v.getString("updateUrl").replace("@host/",
                    System.getProperty("zhushou.host", "http://127.0.0.1:18089/")));
            return ok(v);
        });
        s.open.put("user/checkRegister", r -> s.find("users", "userAccount", r.get("mobile")) == null
                ? ok(null) : fail("该手机号已注册"));
        s.open.put("user/getCheckCode", r -> code(s, r.get("mobile")));
        s.open.put("user/sendCaptcha", r -> s.find("users", "userAccount", r.get("mobile")) == null
                ? fail("该手机号未注册") : code(s, r.get("mobile")));
        s.open.put("user/checkCaptha", r -> codeOk(s, r.get("mobile"), r.get("code_num")) ? ok(null) : fail("验证码错误"));
        s.open.put("user/register", r -> {
            String phone = r.get("mobile");
            if (!codeOk(s, phone, r.get("code_num"))) return fail("验证码错误");
            if (s.find("users", "userAccount", phone) != null) return fail("该手机号已注册");
            JSONObject u = new JSONObject(true);
            int id = 0;
            for (JSONObject o : s.table("users")) id = Math.max(id, o.getIntValue("userId"));
            u.put("userId", id + 1);
            u.put("userAccount", phone);
            u.put("password", r.get("pwd"));
            u.put("userType", "1");
            u.put("examineStatus", "0");
            for (String k : new String[]{"name", "company", "portrait", "workLicense", "workLicenseFront",
                    "workLicenseBehind", "startTime", "endTime", "safetyOfficerNumber"}) u.put(k, "");
            u.put("pushId", r.get("push_id"));
            u.put("ifRead", "1");
            u.put("isSwitch", 0);
            s.table("users").add(u);
            s.db.getJSONObject("checkCodes").remove(phone);
            String t = java.util.UUID.randomUUID().toString().replace("-", "");
            s.tokens.put(t, u);
            return ok("注册成功", FakeServer.one("accessToken", t));
        });
        s.open.put("user/retrievePassword", r -> {
            JSONObject u = s.find("users", "userAccount", r.get("mobile"));
            String pwd = r.get("password");
            if (u == null || !codeOk(s, r.get("mobile"), r.get("captcha"))) return fail("验证码错误");
            if (pwd == null || pwd.length() < 6 || pwd.length() > 20) return fail("请输入6-20位密码");
            u.put("password", pwd);
            s.db.getJSONObject("checkCodes").remove(r.get("mobile"));
            return ok("密码已重置", null);
        });
        // The app URL-encodes the passwords before sending them.
        s.auth.put("user/changePassword", r -> {
            if (!r.user.getString("password").equals(URLDecoder.decode(r.get("oldPassword"), "UTF-8"))) {
                return fail("原密码错误");
            }
            r.user.put("password", URLDecoder.decode(r.get("newPassword"), "UTF-8"));
            return ok("密码修改成功", null);
        });
        s.auth.put("user/sendFeedback", r -> {
            JSONObject f = FakeServer.one("userId", r.user.get("userId"));
            f.put("feedbackContent", r.get("feedbackContent"));
            f.put("createTime", now());
            rows(s, "feedbacks").add(f);
            return ok("感谢您的反馈", null);
        });
        s.auth.put("user/uploadPortrait", r -> {
            r.user.put("portrait", r.get("userPortrait"));
            return ok("头像上传成功", null);
        });
        s.auth.put("user/completion", r -> {
            for (String k : new String[]{"adminUnitId", "workLicense", "startTime", "endTime", "workLicenseFront", "workLicenseBehind"}) {
                r.user.put(k, r.get(k));
            }
            r.user.put("name", r.get("userName"));
            r.user.put("examineStatus", "2");
            return ok("提交成功，请等待审核", null);
        });
        s.auth.put("adminUnitManage/findAdminUnitByKeyWord", r -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject u : s.table("adminUnits")) {
                if (u.getString("adminUnitName").contains(String.valueOf(r.get("keyWord")))) found.add(u);
            }
            return ok(found);
        });
        // Newest first, 15 a page (spage from 1).
        s.auth.put("messageManage/getMessageListByUserId", r -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject m : s.table("messages")) {
                if (m.getString("userId").equals(r.user.getString("userId"))) mine.add(m);
            }
            mine.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
            int from = Math.min(mine.size(), (Integer.parseInt(r.get("spage")) - 1) * 15);
            return ok(FakeServer.one("messageList", mine.subList(from, Math.min(mine.size(), from + 15))));
        });
    }

    static JSONObject code(FakeServer s, String phone) {
        // The code is only stored in the in-memory checkCodes table; no message goes to the phone,
        // although the reply says the code was sent.
        s.db.getJSONObject("checkCodes").put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return ok("验证码已发送", null);
    }

    static boolean codeOk(FakeServer s, String phone, String code) {
        return code != null && code.equals(s.db.getJSONObject("checkCodes").getString(phone));
    }

    static JSONArray rows(FakeServer s, String table) {
        if (s.db.getJSONArray(table) == null) s.db.put(table, new JSONArray());
        return s.db.getJSONArray(table);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
