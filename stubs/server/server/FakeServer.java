// Part of the server replacement for this build (the app's server can't be had): a small working server on this machine.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement of the app's server for this build: a small working server on this machine
 * (com.sun.net.httpserver). Data comes from the seed file server/seed.json on the class path and
 * is kept in memory while it runs. Every reply is the envelope
 * {"resultCode":"1"|"2"|"0","reason":"...","data":...}; "2" = token unknown. user/login issues the
 * token, which every other call carries as header "accessToken" or parameter accessToken/token,
 * by GET query, POST form, JSON body or multipart. It also takes the Qiniu-style upload
 * (POST /upload: token, key, file), serves stored files at GET /files/&lt;key&gt; and a model's
 * procedure page at GET /elevatorManage/procedureDetail?procedureId=N.
 * Endpoints: OPEN (no token) and AUTH maps, path -> Handler; later endpoints go in routes().
 */
public class FakeServer {

    public interface Handler {
        JSONObject handle(Req r) throws Exception;
    }

    /** One request: its parameters, uploaded files by field name, and the logged-in user. */
    public static class Req {
        public final Map<String, String> p = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JSONObject user;
        public String token;

        public String get(String key) {
            return p.get(key);
        }
    }

    public final JSONObject db;
    final Map<String, Handler> open = new HashMap<>();
    final Map<String, Handler> auth = new HashMap<>();
    final Map<String, JSONObject> tokens = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public FakeServer() throws IOException {
        db = JSON.parseObject(new String(readAll(FakeServer.class.getResourceAsStream("seed.json")),
                StandardCharsets.UTF_8), Feature.OrderedField);
        dates(db);
        routes();
    }

    void routes() {
        open.put("user/login", this::login);
        auth.put("user/info", r -> ok(one("user", view(r.user))));
        auth.put("user/logout", r -> {
            tokens.remove(r.token);
            return ok("退出成功", null);
        });
        auth.put("qiniu/tokenhn", r -> {
            String t = UUID.randomUUID().toString().replace("-", "");
            uploadTokens.add(t);
            return ok(one("token", t));
        });
        StartEndpoints.register(this);
        AccountEndpoints.register(this);
        MaintainEndpoints.register(this);
        RecordEndpoints.register(this);
        RepairEndpoints.register(this);
        SaferEndpoints.register(this);
        ElevatorEndpoints.register(this);
    }

    JSONObject login(Req r) throws Exception {
        String pwd = r.get("passWord") == null ? null : URLDecoder.decode(r.get("passWord"), "UTF-8");
        for (JSONObject u : table("users")) {
            if (u.getString("userAccount").equals(r.get("userAccount")) && u.getString("password").equals(pwd)
                    && (r.get("userType") == null || u.getString("userType").equals(r.get("userType")))) {
                String t = UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, u);
                if (r.get("push_id") != null) u.put("pushId", r.get("push_id"));
                JSONObject v = view(u);
                v.put("accessToken", t);
                return ok("登录成功", one("user", v));
            }
        }
        return fail("账号或密码错误");
    }

    // ---- helpers for handlers ----

    public static JSONObject ok(Object data) {
        return ok("操作成功", data);
    }

    public static JSONObject ok(String reason, Object data) {
        return envelope("1", reason, data);
    }

    public static JSONObject fail(String reason) {
        return envelope("0", reason, null);
    }

    static JSONObject envelope(String code, String reason, Object data) {
        JSONObject e = new JSONObject(true);
        e.put("resultCode", code);
        e.put("reason", reason);
        e.put("data", data);
        return e;
    }

    public static JSONObject one(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    /** The rows of a seed table (users, estates, elevators, plans, repairs, rescues, ...). */
    @SuppressWarnings("unchecked")
    public List<JSONObject> table(String name) {
        return (List<JSONObject>) (List<?>) db.getJSONArray(name);
    }

    /** The first row of the table whose field equals value (compared as text), or null. */
    public JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) return row;
        }
        return null;
    }

    /** A user as the app sees it: without the password. */
    public static JSONObject view(JSONObject user) {
        JSONObject v = new JSONObject(true);
        v.putAll(user);
        v.remove("password");
        return v;
    }

    // ---- HTTP ----

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = new FakeServer().start(Integer.getInteger("zhushou.port", 18089));
        System.out.println("server on http://127.0.0.1:" + port + "/");
    }

    void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                byte[] b;
                synchronized (this) {
                    b = files.get(path.substring(6));
                }
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, b == null ? 404 : 200, type == null ? "application/octet-stream" : type,
                        b == null ? new byte[0] : b);
                return;
            }
            Req r = parse(ex);
            if (path.equals("elevatorManage/procedureDetail")) {
                String page;
                synchronized (this) {
                    page = ElevatorEndpoints.procedure(this, r.get("procedureId"));
                }
                send(ex, page == null ? 404 : 200, "text/html;charset=utf-8", page == null ? new byte[0] : page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("upload")) {
                upload(ex, r);
                return;
            }
            Handler h = open.get(path);
            JSONObject reply;
            synchronized (this) {
                if (h == null && (h = auth.get(path)) != null) {
                    r.user = r.token == null ? null : tokens.get(r.token);
                    if (r.user == null) h = q -> envelope("2", "登录已失效，请重新登录", null);
                }
                reply = h == null ? null : h.handle(r);
            }
            if (reply == null) send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json;charset=utf-8",
                    JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Qiniu-style upload: the token must come from qiniu/tokenhn; the file is kept under key. */
    void upload(HttpExchange ex, Req r) throws IOException {
        byte[] file = r.files.get("file");
        synchronized (this) {
            // Qiniu's own upload tokens are signed strings that carry a put policy with a scope
            // and an expiry. Here a token passes only by being one of the random strings that
            // qiniu/tokenhn handed out, with no scope or expiry check. A request without key is
            // refused, whereas Qiniu names such a file after its hash.
            if (!uploadTokens.contains(r.get("token")) || file == null || r.get("key") == null) {
                send(ex, 401, "application/json", "{\"error\":\"bad token or no file\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            files.put(r.get("key"), file);
        }
        // Qiniu's default reply to an upload carries both hash and key; this one carries only key.
        send(ex, 200, "application/json", JSON.toJSONString(one("key", r.get("key"))).getBytes(StandardCharsets.UTF_8));
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r);
        } else if (type.startsWith("application/json") && body.length > 0) {
            for (Map.Entry<String, Object> e : JSON.parseObject(new String(body, StandardCharsets.UTF_8)).entrySet()) {
                if (e.getValue() != null) r.p.put(e.getKey(), String.valueOf(e.getValue()));
            }
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        }
        String[] tokens = {ex.getRequestHeaders().getFirst("accessToken"), r.get("accessToken"), r.get("token")};
        for (String t : tokens) {
            if (t != null && !t.isEmpty()) {
                r.token = t;
                break;
            }
        }
        return r;
    }

    static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            r.p.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    static void multipart(byte[] b, String boundary, Req r) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, Arrays.copyOfRange(delim, 2, delim.length), 0);
        if (pos < 0) return;
        pos += delim.length - 2;
        while (pos + 2 <= b.length && !(b[pos] == '-' && b[pos + 1] == '-')) {
            int h = indexOf(b, blank, pos);
            int end = indexOf(b, delim, h + 4);
            if (h < 0 || end < 0) return;
            String head = new String(b, pos, h - pos, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, h + 4, end);
            String name = attr(head, "name");
            if (attr(head, "filename") != null) r.files.put(name, content);
            else r.p.put(name, new String(content, StandardCharsets.UTF_8));
            pos = end + delim.length;
        }
    }

    static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (b[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** Seed values "@today+N" or "@today-N HH:mm" become dates relative to today. */
    @SuppressWarnings("unchecked")
    static Object dates(Object o) {
        if (o instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) e.setValue(dates(e.getValue()));
        } else if (o instanceof List) {
            List<Object> l = (List<Object>) o;
            for (int i = 0; i < l.size(); i++) l.set(i, dates(l.get(i)));
        } else if (o instanceof String && ((String) o).startsWith("@today")) {
            String s = (String) o;
            int sp = s.indexOf(' ');
            String d = LocalDate.now().plusDays(Integer.parseInt(sp < 0 ? s.substring(6) : s.substring(6, sp))).toString();
            return sp < 0 ? d : d + s.substring(sp);
        }
        return o;
    }
}
