// Part of the server replacement for this build (the app's server can't be had): a small working server on this machine.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

/** Server replacement: the endpoints of the start, the work tab and the Me page (jobs S). */
final class StartEndpoints {
    static void register(FakeServer s) {
        // Today's plans of the user: maintainStatus "1" and "3" are finished.
        s.auth.put("maintainManage/getMaintainTaskCount", r -> {
            int done = 0, open = 0;
            String today = LocalDate.now().toString();
            for (JSONObject p : s.table("plans")) {
                if (!mine(p, r.user, "userId", "groupUserId") || !p.getString("planDate").startsWith(today)) continue;
                if ("1".equals(p.getString("maintainStatus")) || "3".equals(p.getString("maintainStatus"))) done++;
                else open++;
            }
            return counts(done, open);
        });
        // Repairs of the user, as the repair tab lists them: breakdownStatus 1 and 6 are finished.
        s.auth.put("urgentRepair/getBreakdownTaskCount", r -> {
            int done = 0, open = 0;
            for (JSONObject t : s.table("repairs")) {
                if (!mine(t, r.user, "maintainUserId")) continue;
                int status = t.getIntValue("breakdownStatus");
                if (status == 1 || status == 6) done++;
                else open++;
            }
            return counts(done, open);
        });
        s.auth.put("urgentRepair/addClientCollapseLog", r -> {
            JSONArray logs = s.db.getJSONArray("crashLogs");
            if (logs == null) s.db.put("crashLogs", logs = new JSONArray());
            logs.add(FakeServer.one("logAddress", r.get("logAddress")));
            return FakeServer.ok(null);
        });
    }

    static boolean mine(JSONObject row, JSONObject user, String... fields) {
        for (String f : fields) {
            if (user.getString("userId").equals(row.getString(f))) return true;
        }
        return false;
    }

    static JSONObject counts(int done, int open) {
        JSONObject c = FakeServer.one("finishCount", done);
        c.put("unFinishCount", open);
        return FakeServer.ok(c);
    }
}
