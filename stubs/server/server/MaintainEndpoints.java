// Part of the server replacement for this build (the app's server can't be had): a small working server on this machine.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import static server.FakeServer.fail;
import static server.FakeServer.ok;
import static server.FakeServer.one;

/**
 * Server replacement: the endpoints of finding and starting a maintenance task. A plan
 * is finished when maintainStatus is "1" or "3" (as getMaintainTaskCount counts), in progress when
 * iswb is "1". A position counts as at the elevator within NEAR metres.
 */
final class MaintainEndpoints {
    static final double NEAR = 500;
    static final String[] TYPES = {"", "半月保养", "季度保养", "半年保养", "年度保养"};

    static void register(FakeServer s) {
        s.auth.put("maintainManage/locationCheck", r -> {
            JSONObject e = elevator(s, r);
            if (e == null) return fail("未找到该电梯");
            String far = far(e, r);
            return far != null ? fail(far) : ok(one("elevatorId", e.get("elevatorId")));
        });
        s.auth.put("elevatorManage/elevatorScan", r -> {
            JSONObject e = elevator(s, r);
            if (e == null) return fail("未找到该电梯");
            JSONObject open = firstOpen(s, e, r.user);
            String op;
            if (!String.valueOf(e.get("maintainUnitId")).equals(r.user.getString("unitId"))) op = "1";
            else if (!e.getJSONArray("maintainUserIds").contains(r.user.getIntValue("userId"))) op = "2";
            else if (open != null) op = "3";
            else op = s.find("plans", "elevatorId", e.get("elevatorId")) == null ? "0" : "4";
            JSONObject d = one("operation", op);
            d.put("elevatorId", e.getString("elevatorId"));
            d.put("maintainPlanId", open == null ? "" : open.getString("planId"));
            d.put("maintainCompanyId", e.getString("maintainUnitId"));
            d.put("propertyManagementId", e.getString("propertyUnitId"));
            return ok(d);
        });
        s.auth.put("elevatorManage/getElevatorScanDetail", r -> {
            JSONObject e = s.find("elevators", "elevatorId", r.get("elevatorId"));
            if (e == null) return fail("未找到该电梯");
            JSONObject prop = s.find("units", "unitId", e.get("propertyUnitId"));
            JSONObject unit = s.find("units", "unitId", e.get("maintainUnitId"));
            JSONObject d = one("elevatorRegisterCode", e.get("elevatorRegisterCode"));
            d.put("elevatorName", e.get("elevator_name"));
            d.put("elevatorAddress", e.get("address"));
            d.put("propertyCompany", prop == null ? "" : prop.get("unitName"));
            d.put("propertyMobile", prop == null ? "" : prop.get("unitMobile"));
            d.put("maintainCompany", unit == null ? "" : unit.get("unitName"));
            d.put("maintainMobile", unit == null ? "" : unit.get("unitMobile"));
            List<String> names = new ArrayList<>();
            for (Object id : e.getJSONArray("maintainUserIds")) {
                JSONObject u = s.find("users", "userId", id);
                names.add(u.getString("name"));
                if (!d.containsKey("elevatorUserMobile")) d.put("elevatorUserMobile", u.get("userAccount"));
            }
            d.put("elevatorUser", String.join("、", names));
            JSONObject open = firstOpen(s, e, null);
            d.put("maintainType", open == null ? "" : TYPES[open.getIntValue("maintainType")]);
            d.put("planMaintainTime", open == null ? "" : open.get("planDate"));
            for (JSONObject a : list(s, "applies")) {
                if (a.getString("elevatorId").equals(e.getString("elevatorId")) && a.getString("userId").equals(r.user.getString("userId"))
                        && "0".equals(a.getString("applyStatus"))) {
                    d.put("applyTime", a.get("applyTime"));
                    d.put("maintainCompanyOpinion", a.get("maintainCompanyOpinion"));
                    d.put("propertyCompanyOpinion", a.get("propertyCompanyOpinion"));
                }
            }
            return ok(d);
        });
        s.auth.put("elevatorManage/elevatorApply", r -> {
            JSONObject e = s.find("elevators", "elevatorId", r.get("elevatorId"));
            if (e == null) return fail("未找到该电梯");
            for (JSONObject a : list(s, "applies")) {
                if (a.getString("elevatorId").equals(e.getString("elevatorId")) && a.getString("userId").equals(r.user.getString("userId"))
                        && "0".equals(a.getString("applyStatus"))) return fail("已提交申请，请等待批复");
            }
            JSONObject a = one("applyId", list(s, "applies").size() + 1);
            a.put("elevatorId", e.get("elevatorId"));
            a.put("userId", r.user.get("userId"));
            a.put("operation", r.get("operation"));
            a.put("applyTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            a.put("applyStatus", "0");
            a.put("maintainCompanyOpinion", "0");
            a.put("propertyCompanyOpinion", "0");
            list(s, "applies").add(a);
            return ok("申请已提交", null);
        });
        s.auth.put("maintainManage/addElevatorMaintainPlan", r -> {
            JSONObject e = s.find("elevators", "elevatorId", r.get("elevatorId"));
            if (e == null) return fail("未找到该电梯");
            if (firstOpen(s, e, null) != null) return fail("该电梯已有维保计划");
            int id = 0;
            for (JSONObject p : s.table("plans")) id = Math.max(id, p.getIntValue("planId"));
            JSONObject p = one("planId", id + 1);
            p.put("elevatorId", e.get("elevatorId"));
            p.put("userId", r.user.get("userId"));
            p.put("groupUserId", 0);
            p.put("maintainPlanName", TYPES[1]);
            p.put("maintainType", "1");
            p.put("iswb", "0");
            p.put("planDate", LocalDate.now().toString());
            p.put("maintainStatus", "0");
            p.put("isConfirmReport", 0);
            p.put("practicalMaintainTime", "");
            p.put("safetyOfficerId", e.get("safetyOfficerId"));
            p.put("remarks", "");
            s.table("plans").add(p);
            return ok("创建成功", one("maintainPlanId", String.valueOf(id + 1)));
        });
        s.auth.put("userManage/userSignIn", r -> {
            JSONObject e = elevator(s, r);
            if (e == null && !empty(r.get("twoDimensionCode"))) return fail("未找到该电梯");
            JSONObject in = one("userId", r.user.get("userId"));
            in.put("elevatorId", e == null ? null : e.get("elevatorId"));
            in.put("latitude", r.get("latitude"));
            in.put("longitude", r.get("longitude"));
            in.put("signTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            list(s, "signIns").add(in);
            return ok("位置上报成功", null);
        });
        s.auth.put("maintainManage/getTodayMaintainData", r -> {
            List<JSONObject> done = new ArrayList<>(), open = new ArrayList<>();
            String today = LocalDate.now().toString();
            for (JSONObject p : s.table("plans")) {
                if (!StartEndpoints.mine(p, r.user, "userId", "groupUserId") || !p.getString("planDate").startsWith(today)) continue;
                (finished(p) ? done : open).add(plan(s, p, r.user));
            }
            JSONObject d = one("maintainList", page("complete".equals(r.get("taskStatus")) ? done : open, r));
            d.put("finishNum", done.size());
            d.put("unFinishNum", open.size());
            return ok(d);
        });
        s.auth.put("urgentRepair/getTodayUrgentRepairDataByUser", r -> {
            List<JSONObject> done = new ArrayList<>(), open = new ArrayList<>();
            for (JSONObject t : s.table("repairs")) {
                if (!StartEndpoints.mine(t, r.user, "maintainUserId")) continue;
                JSONObject e = s.find("elevators", "elevatorId", t.get("elevatorId"));
                JSONObject v = new JSONObject(true);
                v.putAll(t);
                v.put("elevatorName", e.get("elevator_name"));
                v.put("address", e.get("address"));
                int status = t.getIntValue("breakdownStatus");
                (status == 1 || status == 6 ? done : open).add(v);
            }
            JSONObject d = one("urgentRepairList", page("complete".equals(r.get("taskStatus")) ? done : open, r));
            d.put("finishNum", done.size());
            d.put("unFinishNum", open.size());
            return ok(d);
        });
        // Worker (userType 1): own plans; safety officer (2): the plans he confirms.
        s.auth.put("maintainManage/getMaintainList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : s.table("plans")) {
                boolean mine = "2".equals(r.get("userType")) ? StartEndpoints.mine(p, r.user, "safetyOfficerId")
                        : StartEndpoints.mine(p, r.user, "userId", "groupUserId");
                String date = p.getString("planDate");
                if (mine && (empty(r.get("startTime")) || date.compareTo(r.get("startTime")) >= 0)
                        && (empty(r.get("endTime")) || date.substring(0, 10).compareTo(r.get("endTime")) <= 0)
                        && (empty(r.get("maintainStatus")) || r.get("maintainStatus").equals(p.getString("maintainStatus")))) {
                    rows.add(plan(s, p, r.user));
                }
            }
            rows.sort(Comparator.comparing(p -> p.getString("planDate")));
            return ok(one("maintainList", page(rows, r)));
        });
        s.auth.put("maintainManage/getMaintainPlanDateList", r -> {
            TreeSet<String> dates = new TreeSet<>();
            String today = LocalDate.now().toString();
            for (JSONObject p : s.table("plans")) {
                if (StartEndpoints.mine(p, r.user, "userId", "groupUserId") && !finished(p) && p.getString("planDate").compareTo(today) > 0) {
                    dates.add(p.getString("planDate"));
                }
            }
            JSONArray list = new JSONArray();
            for (String d : dates) list.add(one("planDate", d));
            return ok(one("maintainPlanDateList", list));
        });
        s.auth.put("maintainManage/getMaintainDetailByPlanId", r -> {
            JSONObject p = s.find("plans", "planId", r.get("planId"));
            return p == null ? fail("未找到保养计划") : ok(one("maintainDeatil", plan(s, p, r.user)));
        });
        // Before a start (the app shows only answers with data): "0" go, "1" before its day, "2" an
        // earlier open plan of the elevator, "3" not at the elevator.
        s.auth.put("maintainManage/isHavingMaintainPlan", r -> {
            JSONObject p = s.find("plans", "planId", r.get("planId"));
            if (p == null) return fail("未找到保养计划");
            JSONObject e = s.find("elevators", "elevatorId", p.get("elevatorId"));
            JSONObject first = firstOpen(s, e, r.user);
            JSONObject d = one("iswb", "0");
            d.put("maintainPlanId", p.getString("planId"));
            String reason = far(e, r);
            if (reason != null) {
                d.put("iswb", "3");
            } else if (first != null && first != p) {
                d.put("iswb", "2");
                d.put("maintainPlanId", first.getString("planId"));
                reason = "该电梯" + first.getString("planDate") + "的保养计划尚未完成，请先完成该计划";
            } else if (p.getString("planDate").compareTo(LocalDate.now().toString()) > 0) {
                d.put("iswb", "1");
                reason = "该计划的保养日期为" + p.getString("planDate") + "，是否提前保养？";
            }
            return ok(reason == null ? "可以开始保养" : reason, d);
        });
        // Maintaining early: the elevator's next open plan moves to today.
        s.auth.put("maintainManage/updateElevatorMaintainPlan", r -> {
            JSONObject first = firstOpen(s, s.find("elevators", "elevatorId", r.get("elevatorId")), r.user);
            if (first == null) return fail("未找到保养计划");
            first.put("planDate", LocalDate.now().toString());
            return ok("保养计划已更新", null);
        });
        // "0" started (or continued), "2" refused with the reason (the app shows only answers with data).
        s.auth.put("maintainManage/newStartMaintain", r -> {
            JSONObject p = s.find("plans", "planId", r.get("planId"));
            if (p == null || !StartEndpoints.mine(p, r.user, "userId", "groupUserId")) return fail("未找到保养计划");
            JSONObject e = s.find("elevators", "elevatorId", p.get("elevatorId"));
            String code = r.get("twoDimensionCode");
            JSONObject d = one("iswb", "2");
            d.put("maintainPlanId", p.getString("planId"));
            if (finished(p)) return ok("该保养已完成", d);
            if (!empty(code) && !matches(e, code.substring(code.lastIndexOf('=') + 1))) return ok("扫描结果与任务电梯不符", d);
            for (JSONObject o : s.table("plans")) {
                if (o != p && "1".equals(o.getString("iswb")) && !finished(o) && StartEndpoints.mine(o, r.user, "userId", "groupUserId")) {
                    return ok("您有正在进行的保养任务，请先完成", d);
                }
            }
            d.put("iswb", "0");
            if (!"1".equals(p.getString("iswb"))) {
                p.put("iswb", "1");
                p.put("startTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                p.put("startUserId", r.user.get("userId"));
                p.put("startLocation", r.get("location"));
                if (!empty(r.get("groupUserId")) && !"null".equals(r.get("groupUserId"))) p.put("groupUserId", Integer.valueOf(r.get("groupUserId")));
            }
            return ok("开始保养", d);
        });
        s.auth.put("userManage/findDoubleSameGroupUserList", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject u : s.table("users")) {
                if (u.getIntValue("groupId") != 0 && u.get("groupId").equals(r.user.get("groupId")) && u != r.user) {
                    JSONObject g = one("groupUserId", u.get("userId"));
                    g.put("groupUserName", u.get("name"));
                    g.put("portrait", u.get("portrait"));
                    list.add(g);
                }
            }
            return ok(one("groupUserList", list));
        });
    }

    /** A plan as the app reads it (ZhongTi_MaintainList_Bean): its row with the elevator, estate and people. */
    static JSONObject plan(FakeServer s, JSONObject p, JSONObject user) {
        JSONObject e = s.find("elevators", "elevatorId", p.get("elevatorId"));
        JSONObject estate = s.find("estates", "housingId", e.get("housingId"));
        JSONObject unit = s.find("units", "unitId", e.get("maintainUnitId"));
        JSONObject prop = s.find("units", "unitId", e.get("propertyUnitId"));
        JSONObject worker = s.find("users", "userId", p.get("userId"));
        JSONObject group = s.find("users", "userId", p.get("groupUserId"));
        JSONObject officer = s.find("users", "userId", p.get("safetyOfficerId"));
        JSONObject v = new JSONObject(true);
        v.putAll(p);
        LocalDate day = LocalDate.parse(p.getString("planDate").substring(0, 10));
        v.put("maintainNumOfDays", String.valueOf(ChronoUnit.DAYS.between(day, LocalDate.now())));
        v.put("deadlineNumOfDays", String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), day.plusDays(15))));
        // "2": a make-up (补单) is due, the plan is unfinished and its day has passed.
        v.put("wbStatus", !finished(p) && day.isBefore(LocalDate.now()) ? "2" : "0");
        v.put("maintainTime", p.get("practicalMaintainTime"));
        v.put("registerCode", e.get("elevatorRegisterCode"));
        v.put("elevatorName", e.get("elevator_name"));
        v.put("address", e.get("address"));
        v.put("housingName", estate.get("houseName"));
        v.put("eleType", e.get("elevatorType"));
        v.put("brand", e.get("brand"));
        v.put("modal", e.get("modal"));
        v.put("unitName", unit == null ? "" : unit.get("unitName"));
        v.put("unitMobile", unit == null ? "" : unit.get("unitMobile"));
        v.put("propertyUnitName", prop == null ? "" : prop.get("unitName"));
        v.put("userid", p.get("userId"));
        v.put("userName", worker.get("name"));
        v.put("groupUserId", group == null ? "" : group.get("userId"));
        v.put("userId2", group == null ? "" : group.get("userId"));
        v.put("groupUserName", group == null ? "" : group.get("name"));
        v.put("groupUserMobile", group == null ? "" : group.get("userAccount"));
        v.put("portrait", group == null ? "" : group.get("portrait"));
        v.put("portrait2", group == null ? "" : group.get("portrait"));
        v.put("safetyOfficerName", officer == null ? "" : officer.get("name"));
        v.put("isStartMaintainUser", user.get("userId").equals(p.get("startUserId")) ? 1 : 0);
        return v;
    }

    static boolean finished(JSONObject p) {
        return "1".equals(p.getString("maintainStatus")) || "3".equals(p.getString("maintainStatus"));
    }

    /** The elevator's earliest open plan (of the user, when given). */
    static JSONObject firstOpen(FakeServer s, JSONObject e, JSONObject user) {
        JSONObject first = null;
        for (JSONObject p : s.table("plans")) {
            if (p.getString("elevatorId").equals(e.getString("elevatorId")) && !finished(p)
                    && (user == null || StartEndpoints.mine(p, user, "userId", "groupUserId"))
                    && (first == null || p.getString("planDate").compareTo(first.getString("planDate")) < 0)) first = p;
        }
        return first;
    }

    /** The elevator a QR text (its code after the last '=') or a register code names. */
    static JSONObject elevator(FakeServer s, FakeServer.Req r) {
        String code = r.get("twoDimensionCode") != null ? r.get("twoDimensionCode") : r.get("registerCode");
        if (empty(code)) return null;
        code = code.substring(code.lastIndexOf('=') + 1).trim();
        for (JSONObject e : s.table("elevators")) {
            if (matches(e, code)) return e;
        }
        return null;
    }

    static boolean matches(JSONObject e, String code) {
        return code.equals(e.getString("twoDimensionCode")) || code.equals(e.getString("elevatorRegisterCode"));
    }

    /** Why the request's position is not at the elevator, or null when it is. */
    static String far(JSONObject e, FakeServer.Req r) {
        if (empty(r.get("latitude")) || empty(r.get("longitude"))) return "未获取到您的位置，请打开定位后重试";
        double la1 = Math.toRadians(Double.parseDouble(r.get("latitude"))), la2 = Math.toRadians(e.getDoubleValue("latitude"));
        double dLng = Math.toRadians(Double.parseDouble(r.get("longitude")) - e.getDoubleValue("longitude"));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        long m = Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
        return m <= NEAR ? null : "您距离电梯约" + m + "米，请到电梯现场操作";
    }

    static List<JSONObject> page(List<JSONObject> rows, FakeServer.Req r) {
        int from = (empty(r.get("spage")) ? 0 : Integer.parseInt(r.get("spage")) - 1) * 10;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + 10, rows.size()));
    }

    static List<JSONObject> list(FakeServer s, String table) {
        if (s.db.getJSONArray(table) == null) s.db.put(table, new JSONArray());
        return s.table(table);
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
