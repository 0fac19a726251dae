// Part of the server replacement for this build (the app's server can't be had): a small working server on this machine.
package server;

import static server.FakeServer.ok;
import static server.FakeServer.one;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Server replacement: the endpoints of elevators, documents and statistics. */
final class ElevatorEndpoints {
    static void register(FakeServer s) {
        // The circuit diagram the seed's model names (procedurePdfUrl "files/GeN2.pdf").
        s.files.put("GeN2.pdf", pdf("GeN2"));
        // Estates with elevators the user maintains (worker) or looks after (safety officer).
        s.auth.put("housingEstateManage/getHousingListByuserId", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject h : s.table("estates")) {
                int n = mine(s, r.user, h.getString("housingId")).size();
                if (n == 0) continue;
                JSONObject v = new JSONObject(true);
                v.putAll(h);
                v.put("elevatorCount", n);
                list.add(v);
            }
            return ok(one("housingList", list));
        });
        s.auth.put("elevatorManage/getElevatorListById", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject e : mine(s, r.user, r.get("housingId"))) {
                JSONObject v = one("elevatorId", e.get("elevatorId"));
                v.put("elevatorName", e.get("elevator_name"));
                v.put("elevatorRegisterCode", e.get("elevatorRegisterCode"));
                list.add(v);
            }
            return ok(list);
        });
        s.auth.put("elevatorManage/elevatorDetail", r -> {
            JSONObject e = s.find("elevators", "elevatorId", r.get("elevatorId"));
            if (e == null) return FakeServer.fail("未找到该电梯");
            JSONObject d = new JSONObject(true);
            d.putAll(e);
            d.remove("maintainUserIds");
            d.put("housingName", s.find("estates", "housingId", e.get("housingId")).get("houseName"));
            JSONObject unit = s.find("units", "unitId", e.get("maintainUnitId"));
            d.put("wbUnitName", unit == null ? "" : unit.get("unitName"));
            d.put("wyUnitId", e.get("propertyUnitId"));
            JSONObject owner = s.find("units", "unitId", e.get("propertyUnitId"));
            d.put("propertyCompanyName", owner == null ? "" : owner.get("unitName"));
            d.put("useState", "在用".equals(e.get("useState")) ? "0" : e.get("useState"));
            d.put("Longitude", e.get("longitude"));
            d.put("Latitude", e.get("latitude"));
            return ok(one("elevatorDetail", d));
        });
        // A first collection sets the elevator's coordinates at once (status 1); a later one
        // waits for the safety officer's audit (status 0, row applyStatus 0).
        s.auth.put("elevatorCoordinate/add", r -> {
            JSONObject e = s.find("elevators", "elevatorId", r.get("elevatorId"));
            if (e == null) return FakeServer.fail("未找到该电梯");
            boolean first = e.getInteger("coordinateStatus") == null || e.getIntValue("coordinateStatus") == 3;
            List<JSONObject> rows = table(s, "coordinates");
            JSONObject c = one("coordinateId", rows.size() + 1);
            c.put("elevatorId", e.get("elevatorId"));
            c.put("registerCode", e.get("elevatorRegisterCode"));
            c.put("elevatorName", e.get("elevator_name"));
            c.put("userId", r.user.get("userId"));
            c.put("userName", r.user.get("name"));
            c.put("longitude", r.get("longitude"));
            c.put("latitude", r.get("latitude"));
            c.put("specificLocation", r.get("specificLocation"));
            c.put("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            c.put("applyStatus", first ? 1 : 0);
            c.put("remark", "");
            rows.add(c);
            e.put("coordinateStatus", first ? 1 : 0);
            if (first) {
                e.put("longitude", r.get("longitude"));
                e.put("latitude", r.get("latitude"));
                e.put("specificLocation", r.get("specificLocation"));
            }
            return ok("提交成功", null);
        });
        s.auth.put("elevatorManage/getElevatorApplyList", r -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject a : table(s, "applies")) {
                if (!a.getString("userId").equals(r.user.getString("userId"))) continue;
                JSONObject e = s.find("elevators", "elevatorId", a.get("elevatorId"));
                JSONObject v = one("applyStatus", a.get("applyStatus"));
                v.put("elevatorName", e.get("elevator_name"));
                v.put("elevatorRegisterCode", e.get("elevatorRegisterCode"));
                v.put("housingName", s.find("estates", "housingId", e.get("housingId")).get("houseName"));
                mine.add(0, v);
            }
            return ok(page(mine, r.get("spage")));
        });
        s.auth.put("elevatorManage/brand", r -> {
            List<JSONObject> brands = new ArrayList<>(s.table("brands"));
            brands.sort(Comparator.comparing(b -> b.getString("pinyin")));
            return ok(brands);
        });
        s.auth.put("elevatorManage/model", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject m : s.table("models")) {
                if (m.getString("brandId").equals(r.get("brandId"))) list.add(m);
            }
            return ok(one("modellist", list));
        });
        // The tabs of an elevator's file: plans (status 0) or records (1), repairs; its rescues are
        // RepairEndpoints' urgentRepair/getTrapTask.
        s.auth.put("maintainManage/getMaintainPlan", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject p : s.table("plans")) {
                if (!p.getString("elevatorId").equals(r.get("elevatorId")) || done(p) != "1".equals(r.get("status"))) continue;
                JSONObject v = one("maintainPlanId", p.get("planId"));
                v.put("maintainPlanName", p.get("maintainPlanName"));
                v.put("maintainPlanDate", p.get("planDate"));
                v.put("practicalMaintainTime", p.get("practicalMaintainTime"));
                v.put("isOverdue", late(p) ? "1" : "0");
                list.add(v);
            }
            return ok(one("maintainPlanList", list));
        });
        s.auth.put("urgentRepair/getUrgentRepair", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject t : s.table("repairs")) {
                if (!t.getString("elevatorId").equals(r.get("elevatorId"))) continue;
                JSONObject v = one("faultId", t.get("breakdownId"));
                v.put("status", t.get("breakdownStatus"));
                v.put("solveTime", t.get("submitTime"));
                v.put("createTime", t.get("createTime"));
                list.add(v);
            }
            return ok(one("urgentRepairs", list));
        });
        // Statistics of the user's plans dated in [startTime, endTime]: maintainStatus 2 overdue,
        // 0 not done (not yet overdue), 1 done; a plan is overdue 15 days after its date.
        s.auth.put("maintainManage/getMaintainLogData", r -> {
            int overdue = 0, open = 0, finished = 0, finishedLate = 0;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : s.table("plans")) {
                if (!StartEndpoints.mine(p, r.user, "userId", "groupUserId") || !in(p.getString("planDate"), r)) continue;
                String status = done(p) ? "1" : late(p) ? "2" : "0";
                if (done(p)) {
                    finished++;
                    if (late(p)) finishedLate++;
                } else if (late(p)) overdue++;
                else open++;
                if (status.equals(r.get("maintainStatus"))) list.add(plan(s, p));
            }
            JSONObject num = one("maintainSum", String.valueOf(overdue + open + finished));
            num.put("overdueMaintainNum", String.valueOf(overdue));
            num.put("maintainPlanNum", String.valueOf(open));
            num.put("maintainLogNun", String.valueOf(finished));
            num.put("overdueEndMaintainNum", String.valueOf(finishedLate));
            JSONObject d = one("maintainNum", num);
            d.put("maintainList", page(list, r.get("spage")));
            return ok(d);
        });
        // Repairs (status 0 not done, 1 done) and rescue counts of the user created in the range.
        s.auth.put("urgentRepair/getUrgentRepairDataByUserId", r -> {
            int[] n = new int[2];
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : tasks(s, "repairs", r)) {
                int status = t.getIntValue("breakdownStatus");
                int k = status == 1 || status == 6 ? 1 : 0;
                n[k]++;
                if (String.valueOf(k).equals(r.get("status"))) {
                    JSONObject e = s.find("elevators", "elevatorId", t.get("elevatorId"));
                    JSONObject v = new JSONObject(true);
                    v.putAll(t);
                    v.put("elevatorName", e.get("elevator_name"));
                    v.put("address", e.get("address"));
                    list.add(v);
                }
            }
            JSONObject d = one("repairNum", String.valueOf(n[0]));
            d.put("repairLogNum", String.valueOf(n[1]));
            d.put("repairList", page(list, r.get("spage")));
            return ok(d);
        });
        s.auth.put("urgentRepair/findTrapTaskList", r -> {
            int finished = 0;
            List<JSONObject> list = tasks(s, "rescues", r);
            for (JSONObject t : list) {
                if (t.getIntValue("breakdownStatus") == 1) finished++;
            }
            JSONObject d = one("trapNum", list.size() - finished);
            d.put("trapLogNum", finished);
            return ok(d);
        });
    }

    /** The user's elevators in an estate: maintained by a worker, or a safety officer's. */
    static List<JSONObject> mine(FakeServer s, JSONObject user, String housingId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject e : s.table("elevators")) {
            boolean his = "2".equals(user.getString("userType")) ? user.get("userId").equals(e.get("safetyOfficerId"))
                    : e.getJSONArray("maintainUserIds").contains(user.get("userId"));
            if (his && e.getString("housingId").equals(housingId)) list.add(e);
        }
        return list;
    }

    static List<JSONObject> tasks(FakeServer s, String table, FakeServer.Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : s.table(table)) {
            if (StartEndpoints.mine(t, r.user, "maintainUserId") && in(t.getString("createTime"), r)) list.add(t);
        }
        return list;
    }

    static boolean in(String date, FakeServer.Req r) {
        String day = date.substring(0, 10);
        return day.compareTo(r.get("startTime")) >= 0 && day.compareTo(r.get("endTime")) <= 0;
    }

    static boolean done(JSONObject p) {
        return "1".equals(p.getString("maintainStatus")) || "3".equals(p.getString("maintainStatus"));
    }

    /** Past its deadline (15 days after the plan date): when finished, or today when not. */
    static boolean late(JSONObject p) {
        LocalDate deadline = LocalDate.parse(p.getString("planDate").substring(0, 10)).plusDays(15);
        String at = p.getString("practicalMaintainTime");
        return (done(p) && at != null && !at.isEmpty() ? LocalDate.parse(at.substring(0, 10)) : LocalDate.now()).isAfter(deadline);
    }

    /** The procedure page (HTML) of the seed model procedureId: brand, model and steps; null if unknown. */
    static String procedure(FakeServer s, String procedureId) {
        JSONObject m = s.find("models", "procedureId", procedureId);
        if (m == null) return null;
        JSONObject b = s.find("brands", "brandId", m.get("brandId"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(m.get("modelName")).append("</title></head><body><h1>").append(b.get("brandName")).append(" ")
                .append(m.get("modelName")).append("</h1><ol>");
        for (Object step : m.getJSONArray("steps")) html.append("<li>").append(step).append("</li>");
        return html.append("</ol></body></html>").toString();
    }

    /** A plan as the statistics rows read it (ZhongTi_HistoryMatainPlan_Bean). */
    static JSONObject plan(FakeServer s, JSONObject p) {
        JSONObject e = s.find("elevators", "elevatorId", p.get("elevatorId"));
        LocalDate day = LocalDate.parse(p.getString("planDate").substring(0, 10));
        JSONObject v = new JSONObject(true);
        v.putAll(p);
        v.put("maintainNumOfDays", String.valueOf(ChronoUnit.DAYS.between(day, LocalDate.now())));
        v.put("deadlineNumOfDays", String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), day.plusDays(15))));
        v.put("maintainTime", p.get("practicalMaintainTime"));
        v.put("registerCode", e.get("elevatorRegisterCode"));
        v.put("elevatorName", e.get("elevator_name"));
        v.put("address", e.get("address"));
        v.put("housingName", s.find("estates", "housingId", e.get("housingId")).get("houseName"));
        v.put("userName", s.find("users", "userId", p.get("userId")).get("name"));
        return v;
    }

    /** Page spage (from 1) of 10 rows. */
    static List<JSONObject> page(List<JSONObject> list, String spage) {
        int from = (spage == null ? 0 : Integer.parseInt(spage) - 1) * 10;
        return list.subList(Math.min(from, list.size()), Math.min(from + 10, list.size()));
    }

    static List<JSONObject> table(FakeServer s, String name) {
        if (s.db.getJSONArray(name) == null) s.db.put(name, new JSONArray());
        return s.table(name);
    }

    /** A one-page PDF showing the model's name. */
    static byte[] pdf(String text) {
        String stream = "BT /F1 24 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 612 792]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + stream.length() + ">>stream\n" + stream + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int at = b.length();
        b.append(xref).append("trailer<</Size 6/Root 1 0 R>>\nstartxref\n").append(at).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
