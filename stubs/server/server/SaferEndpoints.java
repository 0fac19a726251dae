// Part of the server replacement for this build (the app's server can't be had): a small working server on this machine.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.FakeServer.fail;
import static server.FakeServer.ok;
import static server.FakeServer.one;

/**
 * Server replacement: the endpoints of the safety officer. He sees the records of the
 * elevators whose property unit is his unit. A finished plan (maintainStatus "1"/"3") awaits his
 * confirmation until safetyOfficerConfirmTime is set; a repair or rescue while breakdownStatus is
 * 6 (1 once confirmed); a coordinate report while applyStatus is 0 (1 approved, 2 rejected).
 */
final class SaferEndpoints {
    static void register(FakeServer s) {
        officer(s, "maintainManage/getMaintainList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            int done = 0, open = 0;
            for (JSONObject p : s.table("plans")) {
                JSONObject e = elevator(s, p, r.user);
                String day = text(p, "practicalMaintainTime");
                if (e == null || !finished(p) || !same(r.get("wyUnitId"), e, "propertyUnitId") || !same(r.get("wbUnitId"), e, "maintainUnitId")
                        || !empty(r.get("practicalStartTime")) && day.compareTo(r.get("practicalStartTime")) < 0
                        || !empty(r.get("practicalEndTime")) && day.substring(0, Math.min(10, day.length())).compareTo(r.get("practicalEndTime")) > 0) continue;
                boolean confirmed = !text(p, "safetyOfficerConfirmTime").isEmpty();
                if (confirmed) done++;
                else open++;
                if (confirmed == "6".equals(r.get("maintainStatus"))) rows.add(plan(s, p, e));
            }
            JSONObject d = one("maintainList", page(rows, "maintainTime", r.get("spage"), 10));
            d.put("finishNum", done);
            d.put("unFinishNum", open);
            return ok(d);
        });
        officer(s, "maintainManage/getMaintainDetailByPlanId", r -> {
            JSONObject p = s.find("plans", "planId", r.get("planId"));
            JSONObject e = p == null ? null : elevator(s, p, r.user);
            return e == null ? fail("未找到保养记录") : ok(one("maintainDeatil", plan(s, p, e)));
        });
        // unitType 1: the maintenance units of his elevators; 2: their property units.
        s.auth.put("maintainManage/getSafetyUnitList", r -> {
            Set<String> ids = new LinkedHashSet<>();
            for (JSONObject e : s.table("elevators")) {
                if (mine(e, r.user)) ids.add(e.getString("1".equals(r.get("unitType")) ? "maintainUnitId" : "propertyUnitId"));
            }
            JSONArray list = new JSONArray();
            for (String id : ids) {
                JSONObject u = s.find("units", "unitId", id);
                JSONObject v = one("unitId", id);
                v.put("unitName", u.get("unitName"));
                list.add(v);
            }
            return ok(list);
        });
        s.auth.put("maintainManage/addMaintainConfirmLogByUserId", r -> {
            JSONObject p = s.find("plans", "planId", r.get("planId"));
            String sign = r.get("safetyOfficerSignUrl"), opinion = r.get("safetyOfficerConfirmOpinion");
            String why = check(s, p, r.user, sign, opinion);
            if (why != null) return fail(why);
            confirm(p, r.user, sign, opinion);
            return ok("确认成功", null);
        });
        // safetyOfficerConfirmOpinion: "<planId>¢¢<opinion>§§" for each of up to four records.
        s.auth.put("maintainManage/maintainConfirms", r -> {
            String sign = r.get("safetyOfficerSignUrl");
            String[] items = String.valueOf(r.get("safetyOfficerConfirmOpinion")).split("§§");
            if (items.length > 4) return fail("最多选择4项");
            List<JSONObject> plans = new ArrayList<>();
            List<String> opinions = new ArrayList<>();
            for (String item : items) {
                String[] kv = item.split("¢¢", 2);
                JSONObject p = s.find("plans", "planId", kv[0]);
                String why = check(s, p, r.user, sign, kv.length > 1 ? kv[1] : "");
                if (why != null || plans.contains(p)) return fail(why != null ? why : "保养记录重复");
                plans.add(p);
                opinions.add(kv[1]);
            }
            for (int i = 0; i < plans.size(); i++) confirm(plans.get(i), r.user, sign, opinions.get(i));
            return ok("提交成功", null);
        });
        // faultType 1: repairs, 2: rescues; status 6 pending, 1 confirmed.
        s.auth.put("urgentRepair/findUrgentRepairConfirmLogByUserId", r -> {
            List<JSONObject> rows = new ArrayList<>();
            int done = 0, open = 0;
            for (JSONObject t : s.table(faults(r))) {
                JSONObject e = elevator(s, t, r.user);
                int status = t.getIntValue("breakdownStatus");
                if (e == null || status != 1 && status != 6) continue;
                if (status == 1) done++;
                else open++;
                if (!String.valueOf(status).equals(r.get("status"))) continue;
                JSONObject worker = s.find("users", "userId", t.get("maintainUserId"));
                JSONObject unit = s.find("units", "unitId", e.get("maintainUnitId"));
                JSONObject v = one("breakdownId", t.get("breakdownId"));
                for (String k : new String[]{"breakdownFaultType", "fromType", "submitTime"}) v.put(k, t.get(k));
                v.put("completionTime", t.get("submitTime"));
                v.put("elevatorName", e.get("elevator_name"));
                v.put("address", e.get("address"));
                v.put("disposalPerson", worker == null ? "" : worker.get("name"));
                v.put("disposalCompany", unit == null ? "" : unit.get("unitName"));
                rows.add(v);
            }
            JSONObject d = one("confirmList", page(rows, "submitTime", r.get("spage"), 10));
            d.put("repairLogNum", done);
            d.put("repairNum", open);
            return ok(d);
        });
        s.auth.put("urgentRepair/addUrgentRepairConfirmLogByUserId", r -> {
            JSONObject t = s.find(faults(r), "breakdownId", r.get("faultId"));
            String sign = r.get("safetyOfficerSignUrl"), opinion = r.get("safetyOfficerConfirmOpinion");
            if (t == null || elevator(s, t, r.user) == null) return fail("未找到该记录");
            if (t.getIntValue("breakdownStatus") != 6) return fail("该记录不是待确认状态");
            if (empty(sign)) return fail("请提交电子签名");
            if (empty(opinion)) return fail("请输入确认意见");
            t.put("breakdownStatus", 1);
            confirm(t, r.user, sign, opinion);
            return ok("确认成功", null);
        });
        // applyStatus "0" pending, "1,2" decided; applyStatus1/2 count pending/decided reports.
        s.auth.put("elevatorCoordinate/list", r -> {
            List<String> wanted = Arrays.asList(String.valueOf(r.get("applyStatus")).split(","));
            List<JSONObject> rows = new ArrayList<>();
            int open = 0, done = 0;
            for (JSONObject c : s.table("coordinates")) {
                JSONObject e = elevator(s, c, r.user);
                if (e == null) continue;
                if (c.getIntValue("applyStatus") == 0) open++;
                else done++;
                if (!wanted.contains(c.getString("applyStatus"))) continue;
                JSONObject v = new JSONObject(true);
                v.putAll(c);
                v.put("registerCode", e.get("elevatorRegisterCode"));
                v.put("elevatorName", e.get("elevator_name"));
                v.put("userName", s.find("users", "userId", c.get("userId")).get("name"));
                rows.add(v);
            }
            JSONObject d = one("dataInfo", one("content", page(rows, "createTime", r.get("page"), Integer.parseInt(r.get("size")))));
            d.put("applyStatus1", open);
            d.put("applyStatus2", done);
            return ok(d);
        });
        // Approval (1) moves the elevator to the reported position; rejection (2) needs a remark.
        s.auth.put("elevatorCoordinate/update", r -> {
            JSONObject c = s.find("coordinates", "coordinateId", r.get("coordinateId"));
            JSONObject e = c == null ? null : elevator(s, c, r.user);
            String status = r.get("applyStatus");
            if (e == null) return fail("未找到该坐标上报");
            if (c.getIntValue("applyStatus") != 0) return fail("该上报已审核");
            if (!"1".equals(status) && !"2".equals(status)) return fail("审核结果无效");
            if ("2".equals(status) && empty(r.get("remark"))) return fail("请输入驳回原因");
            c.put("applyStatus", Integer.parseInt(status));
            c.put("remark", r.get("remark"));
            c.put("applyTime", now());
            e.put("coordinateStatus", Integer.parseInt(status));
            e.put("remark", r.get("remark"));
            if ("1".equals(status)) {
                e.put("longitude", c.get("longitude"));
                e.put("latitude", c.get("latitude"));
            }
            return ok("提交成功", null);
        });
    }

    /** The officer's call (userType 2) goes here, any other to the handler registered before. */
    static void officer(FakeServer s, String path, FakeServer.Handler h) {
        FakeServer.Handler other = s.auth.get(path);
        s.auth.put(path, r -> "2".equals(r.get("userType")) ? h.handle(r) : other == null ? null : other.handle(r));
    }

    /** The elevator of the row when it is one of the officer's, else null. */
    static JSONObject elevator(FakeServer s, JSONObject row, JSONObject user) {
        JSONObject e = s.find("elevators", "elevatorId", row.get("elevatorId"));
        return e != null && mine(e, user) ? e : null;
    }

    static boolean mine(JSONObject e, JSONObject user) {
        return e.getString("propertyUnitId").equals(user.getString("unitId"));
    }

    static boolean finished(JSONObject p) {
        return "1".equals(p.getString("maintainStatus")) || "3".equals(p.getString("maintainStatus"));
    }

    /** Why the officer cannot confirm the plan, or null. */
    static String check(FakeServer s, JSONObject p, JSONObject user, String sign, String opinion) {
        if (p == null || elevator(s, p, user) == null) return "未找到保养记录";
        if (!finished(p)) return "该保养尚未完成";
        if (!text(p, "safetyOfficerConfirmTime").isEmpty()) return "该保养记录已确认";
        if (empty(sign)) return "请提交电子签名";
        return empty(opinion) ? "请输入确认意见" : null;
    }

    static void confirm(JSONObject row, JSONObject user, String sign, String opinion) {
        row.put("safetyOfficerId", user.get("userId"));
        row.put("safetyOfficerSignUrl", sign);
        row.put("safetyOfficerConfirmOpinion", opinion);
        row.put("safetyOfficerConfirmTime", now());
    }

    /** A plan as the officer's screens read it (ZhongTi_MaintainList_Bean). */
    static JSONObject plan(FakeServer s, JSONObject p, JSONObject e) {
        JSONObject worker = s.find("users", "userId", p.get("userId"));
        JSONObject group = s.find("users", "userId", p.get("groupUserId"));
        JSONObject officer = s.find("users", "userId", p.get("safetyOfficerId"));
        JSONObject unit = s.find("units", "unitId", e.get("maintainUnitId"));
        JSONObject v = new JSONObject(true);
        v.putAll(p);
        v.put("maintainTime", p.get("practicalMaintainTime"));
        v.put("registerCode", e.get("elevatorRegisterCode"));
        v.put("elevatorName", e.get("elevator_name"));
        v.put("address", e.get("address"));
        v.put("eleType", e.get("elevatorType"));
        v.put("housingName", s.find("estates", "housingId", e.get("housingId")).get("houseName"));
        v.put("unitName", unit.get("unitName"));
        v.put("unitMobile", unit.get("unitMobile"));
        v.put("wyUnitName", s.find("units", "unitId", e.get("propertyUnitId")).get("unitName"));
        v.put("userName", worker.get("name"));
        v.put("maintainUserName", worker.get("name"));
        v.put("maintainUserMobile", worker.get("userAccount"));
        v.put("groupUserName", group == null ? "" : group.get("name"));
        v.put("groupUserMobile", group == null ? "" : group.get("userAccount"));
        v.put("safetyOfficerName", officer == null ? "" : officer.get("name"));
        v.put("safetyOfficerMobile", officer == null ? "" : officer.get("userAccount"));
        return v;
    }

    /** Page n (from 1) of the rows, newest first by the time field. */
    static List<JSONObject> page(List<JSONObject> rows, String time, String n, int size) {
        rows.sort(Comparator.comparing((JSONObject o) -> text(o, time)).reversed());
        int from = (empty(n) ? 0 : Integer.parseInt(n) - 1) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    static String faults(FakeServer.Req r) {
        return "2".equals(r.get("faultType")) ? "rescues" : "repairs";
    }

    static boolean same(String id, JSONObject e, String field) {
        return empty(id) || id.equals(e.getString(field));
    }

    static String text(JSONObject o, String field) {
        return o.get(field) == null ? "" : o.getString(field);
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
