// Part of the server replacement for this build (the app's server can't be had): a small working server on this machine.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Server replacement: the endpoints of repair, rescue and push. breakdownStatus of a task: 0 new
 * (dispatched to the worker), 3 on the way, 2 arrived, 4 repaired / rescued with counts, 6 report
 * submitted (awaits the safety officer), 1 confirmed, 5 rescue terminated. A step call moves one
 * status to the next; a call that carries resultOpinion is the handling report (4 to 6).
 */
final class RepairEndpoints {
    static void register(FakeServer s) {
        s.auth.put("urgentRepair/getUrgentRepairDetailById", r -> {
            JSONObject t = s.find("repairs", "breakdownId", r.get("faultId"));
            return t == null ? FakeServer.fail("任务不存在") : FakeServer.ok(FakeServer.one("faultDetail", detail(s, t)));
        });
        s.auth.put("urgentRepair/findTrapTaskDetail", r -> {
            JSONObject t = s.find("rescues", "breakdownId", r.get("faultId"));
            return FakeServer.ok(FakeServer.one("trapTaskDetail", t == null ? null : detail(s, t)));
        });
        s.auth.put("urgentRepair/getBreakdownReason", r -> FakeServer.ok(s.db.getJSONArray("breakdownReasons")));
        // "3" dispatch, "2" arrival (the scanned code, if any, must be the elevator's), "4" repaired.
        s.auth.put("urgentRepair/addUrgentRepairLogByUserId", r -> {
            JSONObject t = s.find("repairs", "breakdownId", r.get("faultId"));
            if (t == null || !StartEndpoints.mine(t, r.user, "maintainUserId")) return FakeServer.fail("任务不存在");
            if (r.get("resultOpinion") != null) return report(s, r, t);
            String code = r.get("twoDimensionCode");
            if ("2".equals(r.get("urgentrepairStatus")) && code != null && !code.isEmpty()
                    && !code.equals(s.find("elevators", "elevatorId", t.get("elevatorId")).getString("twoDimensionCode"))) {
                return FakeServer.fail("扫描的不是任务电梯");
            }
            // A dispatch while another of his repairs is on the way or arrived: isgo "1" offers that one.
            for (JSONObject o : s.table("repairs")) {
                if ("3".equals(r.get("urgentrepairStatus")) && o != t && StartEndpoints.mine(o, r.user, "maintainUserId")
                        && (o.getIntValue("breakdownStatus") == 3 || o.getIntValue("breakdownStatus") == 2)) {
                    JSONObject d = FakeServer.one("isgo", "1");
                    d.put("faultId", o.get("breakdownId"));
                    return FakeServer.ok("您有一个应急维修任务尚未完成，是否前往处理？", d);
                }
            }
            String reason = step(t, r, "3", "0", "出动成功", "2", "3", "已到达现场", "4", "2", "维修成功");
            return reason == null ? FakeServer.fail("任务状态已变更") : FakeServer.ok(reason, FakeServer.one("isgo", "0"));
        });
        // "3" dispatch, "2" arrival, "6" asks whether the fault reasons are in, "4" the rescued counts.
        s.auth.put("urgentRepair/addTrapTaskLogByUserId", r -> {
            JSONObject t = s.find("rescues", "breakdownId", r.get("faultId"));
            if (t == null || !StartEndpoints.mine(t, r.user, "maintainUserId")) return FakeServer.fail("任务不存在");
            if (t.getIntValue("breakdownStatus") == 5) return FakeServer.fail("救援已终止");
            if (r.get("resultOpinion") != null) return report(s, r, t);
            int status = t.getIntValue("breakdownStatus");
            String to = r.get("urgentrepairStatus");
            if (("6".equals(to) || "4".equals(to)) && (status == 2 || status == 4)) {
                if ("6".equals(to)) return FakeServer.ok(FakeServer.one("ifSubmitReason", t.get("faultReason") == null ? 0 : 1));
                t.put("trapPeopleNum", Integer.parseInt(r.get("trapPeopleNum")));
                t.put("injuredPeopleNumber", Integer.parseInt(r.get("injuredPeopleNumber")));
                t.put("suspectedDeathPeopleNumber", Integer.parseInt(r.get("suspectedDeathPeopleNumber")));
                t.put("breakdownStatus", 4);
                return FakeServer.ok("解救成功", null);
            }
            if ("2".equals(to) && status == 3) {
                t.put("userLongitude", r.get("longitude"));
                t.put("userLatitude", r.get("latitude"));
            }
            String reason = step(t, r, "3", "0", "出动成功", "2", "3", "已到达现场");
            return reason == null ? FakeServer.fail("任务状态已变更") : FakeServer.ok(reason, null);
        });
        // The rescue tasks an elevator had (elevator file).
        s.auth.put("urgentRepair/getTrapTask", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject t : s.table("rescues")) {
                if (!String.valueOf(t.get("elevatorId")).equals(r.get("elevatorId"))) continue;
                JSONObject v = FakeServer.one("faultId", t.get("breakdownId"));
                v.put("status", t.get("breakdownStatus"));
                v.put("rescueAllTime", t.get("createTime"));
                list.add(v);
            }
            return FakeServer.ok(FakeServer.one("trapTask", list));
        });
        s.auth.put("user/updateIfRead", r -> {
            r.user.put("ifRead", "1");
            return FakeServer.ok(null);
        });
    }

    /** Moves the task when the request's status and the task's match one of the (to, from, reason) triples. */
    static String step(JSONObject t, FakeServer.Req r, String... moves) {
        for (int i = 0; i < moves.length; i += 3) {
            if (moves[i].equals(r.get("urgentrepairStatus")) && moves[i + 1].equals(t.getString("breakdownStatus"))) {
                t.put("breakdownStatus", Integer.parseInt(moves[i]));
                return moves[i + 2];
            }
        }
        return null;
    }

    /** The handling report of a repaired task: reasons (codes), opinion, photos, signature. */
    static JSONObject report(FakeServer s, FakeServer.Req r, JSONObject t) {
        if (t.getIntValue("breakdownStatus") != 4) return FakeServer.fail("任务状态已变更");
        if (r.get("faultReason") != null && !r.get("faultReason").isEmpty()) {
            List<String> names = new ArrayList<>();
            for (String code : r.get("faultReason").split(",")) {
                for (Object g : s.db.getJSONArray("breakdownReasons")) {
                    for (Object x : ((JSONObject) g).getJSONArray("reasonVOList")) {
                        if (code.equals(((JSONObject) x).getString("breakdownCode"))) names.add(((JSONObject) x).getString("breakdownName"));
                    }
                }
            }
            t.put("faultReason", String.join("，", names));
        }
        for (String k : new String[]{"resultOpinion", "signUrl", "faultType", "faultLocation", "faultParts"}) {
            if (r.get(k) != null) t.put(k, r.get(k));
        }
        if (r.get("ifNeedRepaired") != null) t.put("ifNeedRepaired", Integer.parseInt(r.get("ifNeedRepaired")));
        String pics = r.get("pictureUrl");
        t.put("sceneFileCode", pics == null || pics.isEmpty() ? new JSONArray() : JSONArray.parseArray(JSONArray.toJSONString(pics.split(","))));
        t.put("submitUserId", r.user.get("userId"));
        t.put("submitTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        t.put("breakdownStatus", 6);
        return FakeServer.ok("提交成功", null);
    }

    /** A task as the detail screens read it: the row with its elevator, worker and safety officer. */
    static JSONObject detail(FakeServer s, JSONObject t) {
        JSONObject v = new JSONObject(true);
        v.putAll(t);
        JSONObject e = s.find("elevators", "elevatorId", t.get("elevatorId"));
        v.put("elevatorName", e.get("elevator_name"));
        v.put("address", e.get("address"));
        v.put("location", e.get("address"));
        v.put("registerCode", e.get("elevatorRegisterCode"));
        v.put("elevatorLongitude", e.get("longitude"));
        v.put("elevatorLatitude", e.get("latitude"));
        v.put("yesOrNo", "1");
        v.put("breakdownAnalyse", t.get("faultReason"));
        v.put("maintainUserSignUrl", t.get("signUrl"));
        JSONObject w = s.find("users", "userId", t.get("maintainUserId"));
        v.put("maintainUserName", w.get("name"));
        v.put("maintainUserMobile", w.get("userAccount"));
        v.put("oneDisposalPerson", w.get("name"));
        v.put("oneDisposalPersonPhone", w.get("userAccount"));
        JSONObject o = s.find("users", "userId", t.get("safetyOfficerId"));
        if (o != null) {
            v.put("safetyOfficerName", o.get("name"));
            v.put("safetyOfficerMobile", o.get("userAccount"));
        }
        JSONObject u = s.find("users", "userId", t.get("submitUserId"));
        if (u != null) v.put("submitUser", u.get("name"));
        return v;
    }
}
