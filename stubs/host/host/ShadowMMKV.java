// Host stand-in (Robolectric shadow) for this build: MMKV's native part, values kept in memory.
package host;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * MMKV's libmmkv.so is built for Android (bionic: liblog.so, libc.so) and can't load in a Linux JVM.
 * With com.tencent.mmkv in instrumentedPackages, Robolectric turns System.loadLibrary into a no-op and
 * lets this shadow stand in for the JNI methods: an in-memory map per MMKV instance (handle).
 * Only the methods a typical app uses are here; add more as needed.
 */
@Implements(className = "com.tencent.mmkv.MMKV", isInAndroidSdk = false)
public class ShadowMMKV {
  static final Map<Long, Map<String, Object>> STORES = new ConcurrentHashMap<>();
  static final Map<String, Long> IDS = new ConcurrentHashMap<>();

  static long handle(String id) { return IDS.computeIfAbsent(id, k -> { long h = IDS.size() + 1L; STORES.put(h, new HashMap<>()); return h; }); }
  static Map<String, Object> s(long h) { return STORES.get(h); }

  @Implementation protected static void jniInitialize(String rootDir, String cacheDir, int logLevel, boolean wantLogRedirecting) {}
  @Implementation protected static long getDefaultMMKV(int mode, String cryptKey) { return handle("mmkv.default"); }
  @Implementation protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath, long expected) { return handle(id); }
  @Implementation protected boolean encodeString(long h, String k, String v) { if (v == null) s(h).remove(k); else s(h).put(k, v); return true; }
  @Implementation protected String decodeString(long h, String k, String d) { Object v = s(h).get(k); return v instanceof String ? (String) v : d; }
  @Implementation protected boolean encodeInt(long h, String k, int v) { s(h).put(k, v); return true; }
  @Implementation protected int decodeInt(long h, String k, int d) { Object v = s(h).get(k); return v instanceof Integer ? (Integer) v : d; }
  @Implementation protected boolean encodeLong(long h, String k, long v) { s(h).put(k, v); return true; }
  @Implementation protected long decodeLong(long h, String k, long d) { Object v = s(h).get(k); return v instanceof Long ? (Long) v : d; }
  @Implementation protected boolean encodeBool(long h, String k, boolean v) { s(h).put(k, v); return true; }
  @Implementation protected boolean decodeBool(long h, String k, boolean d) { Object v = s(h).get(k); return v instanceof Boolean ? (Boolean) v : d; }
  @Implementation protected boolean encodeFloat(long h, String k, float v) { s(h).put(k, v); return true; }
  @Implementation protected float decodeFloat(long h, String k, float d) { Object v = s(h).get(k); return v instanceof Float ? (Float) v : d; }
  @Implementation protected boolean containsKey(long h, String k) { return s(h).containsKey(k); }
  @Implementation protected void removeValueForKey(long h, String k) { s(h).remove(k); }
}
