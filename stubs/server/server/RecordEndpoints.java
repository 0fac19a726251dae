// Part of the server replacement for this build (the app's server can't be had): a small working server on this machine.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static server.FakeServer.fail;
import static server.FakeServer.ok;
import static server.FakeServer.one;

/**
 * Server replacement: the endpoints of recording and submitting maintenance. The items
 * are the seed's "projects" per maintainType and elevatorType code. A submitted log is kept on its
 * plan row under the names the plan detail and lists return (maintainStatus "1", maintainResult,
 * maintainImg, ...), with each item's state in "items" (1 normal, 2 abnormal, 0 no such item).
 */
final class RecordEndpoints {
    static final DateTimeFormatter MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(FakeServer s) {
        for (JSONObject p : s.table("plans")) {
            if (p.containsKey("items")) counts(p);
        }
        s.auth.put("maintainManage/getNewMaintainProject", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject p : s.table("projects")) {
                if (p.getString("maintainType").equals(r.get("maintainType")) && p.getString("elevatorType").equals(r.get("elevatorType"))) list.add(p);
            }
            return ok(one("maintainProject", list));
        });
        // The items of a recorded plan of one type in one state.
        s.auth.put("maintainManage/getProject", r -> {
            JSONObject plan = s.find("plans", "planId", r.get("planId"));
            JSONObject items = plan == null ? null : plan.getJSONObject("items");
            JSONArray list = new JSONArray();
            for (JSONObject p : s.table("projects")) {
                if (items != null && p.getString("maintainType").equals(r.get("maintainType"))
                        && String.valueOf(r.get("itemState")).equals(items.getString(p.getString("projectId")))) list.add(p);
            }
            return ok(one("project", list));
        });
        // A started, unfinished plan of the user can be submitted.
        s.auth.put("maintainManage/getMaintainHandlingTime", r -> {
            JSONObject p = mine(s, r);
            if (p == null || done(p)) return fail(p == null ? "未找到保养计划" : "该保养已提交");
            JSONObject d = one("canSubmit", "1".equals(p.getString("iswb")) ? 1 : 0);
            d.put("handlingTime", minutes(p.getString("startTime"), LocalDateTime.now()) + "分钟");
            return ok(d);
        });
        // The safety officers of the elevator's property unit.
        s.auth.put("maintainManage/getSafeties", r -> {
            JSONObject e = s.find("elevators", "elevatorId", r.get("eleId"));
            JSONArray list = new JSONArray();
            for (JSONObject u : s.table("users")) {
                if (e != null && "2".equals(u.getString("userType")) && u.get("unitId").equals(e.get("propertyUnitId"))) {
                    JSONObject o = one("userId", u.getString("userId"));
                    o.put("userName", u.get("name"));
                    o.put("portrait", u.get("portrait"));
                    list.add(o);
                }
            }
            return ok(one("safetyList", list));
        });
        s.auth.put("maintainManage/newAddMaintainLogByUserId", r -> log(s, r));
    }

    static JSONObject log(FakeServer s, FakeServer.Req r) {
        JSONObject p = mine(s, r);
        if (p == null) return fail("未找到保养计划");
        if (done(p)) return fail("该保养已提交");
        boolean makeUp = !empty(r.get("practicalMaintainStartTime"));
        if (!makeUp && !"1".equals(p.getString("iswb"))) return fail("请先开始保养");
        if (empty(r.get("location")) || empty(r.get("longitude")) || empty(r.get("latitude"))) return fail("未获取到定位信息");
        List<String> pics = ids(r.get("picList"));
        List<String> uploads = new ArrayList<>(pics);
        uploads.add(r.get("signUrl"));
        uploads.add(r.get("groupUserSignUrl"));
        if (makeUp) uploads.add(r.get("imgUrl"));
        for (String url : uploads) {
            if (empty(url) || !s.files.containsKey(url.substring(url.lastIndexOf('/') + 1))) return fail("签名或图片未上传，请重新提交");
        }
        JSONObject items = new JSONObject(true);
        String[] names = {"noProjectExceptionId", "normalProjectId", "projectExceptionId"};
        for (int state = 0; state < 3; state++) {
            for (String id : ids(r.get(names[state]))) items.put(id, String.valueOf(state));
        }
        StringBuilder remarks = new StringBuilder();
        for (String pair : r.get("remarks") == null ? new String[0] : r.get("remarks").split("§§")) {
            String[] idText = pair.split("¢¢");
            JSONObject item = s.find("projects", "projectId", idText[0]);
            if (idText.length > 1 && item != null) remarks.append(remarks.length() > 0 ? "；" : "").append(item.get("maintainProject")).append("：").append(idText[1]);
        }
        LocalDateTime end = makeUp ? LocalDateTime.parse(r.get("practicalMaintainEndTime").substring(0, 16), MIN) : LocalDateTime.now();
        String start = makeUp ? r.get("practicalMaintainStartTime").substring(0, 16) : p.getString("startTime");
        p.put("maintainStatus", "1");
        p.put("items", items);
        counts(p);
        p.put("maintainResult", "0".equals(p.getString("maintainUnConform")) ? "1" : "0");
        p.put("remarks", remarks.toString());
        p.put("startTime", start);
        p.put("endTime", end.format(MIN));
        p.put("practicalMaintainTime", end.format(MIN));
        p.put("handlingTime", minutes(start, end) + "分钟");
        p.put("maintainImg", pics);
        p.put("isSupplement", makeUp ? 1 : 0);
        p.put("submitUserId", r.user.get("userId"));
        for (String k : new String[]{"location", "longitude", "latitude", "signUrl", "groupUserSignUrl", "imgUrl", "uploadType"}) p.put(k, r.get(k));
        if (!empty(r.get("safetyOfficerId"))) p.put("safetyOfficerId", Integer.valueOf(r.get("safetyOfficerId")));
        return ok("提交成功", null);
    }

    /** A recorded plan's counts of normal, abnormal and no-such items, from its item states. */
    static void counts(JSONObject p) {
        int[] n = new int[3];
        for (Object state : p.getJSONObject("items").values()) n[Integer.parseInt(String.valueOf(state))]++;
        p.put("maintainConform", String.valueOf(n[1]));
        p.put("maintainUnConform", String.valueOf(n[2]));
        p.put("noMaintainConform", String.valueOf(n[0]));
    }

    /** The request's plan when the user is its worker or co-worker. */
    static JSONObject mine(FakeServer s, FakeServer.Req r) {
        JSONObject p = s.find("plans", "planId", r.get("planId"));
        return p != null && StartEndpoints.mine(p, r.user, "userId", "groupUserId") ? p : null;
    }

    static boolean done(JSONObject p) {
        return "1".equals(p.getString("maintainStatus")) || "3".equals(p.getString("maintainStatus"));
    }

    static long minutes(String start, LocalDateTime end) {
        return empty(start) ? 0 : Math.max(0, Duration.between(LocalDateTime.parse(start, MIN), end).toMinutes());
    }

    static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        for (String id : list == null ? new String[0] : list.split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
