// Host stand-in (Robolectric shadow) for this build: ARouter's route scan on the JVM class path instead of the APK's dex files.
package host;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter finds its generated route classes by opening the APK's dex files (dalvik.system.DexFile), which under
 * Robolectric yields nothing. This shadow lists the classes of the package from the JVM class path instead.
 * Needs instrumentedPackages=com.alibaba.android.arouter.utils (robolectric.properties).
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowARouterClassUtils {
  @Implementation
  protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
    Set<String> out = new HashSet<>();
    String path = packageName.replace('.', '/');
    Enumeration<URL> urls = ShadowARouterClassUtils.class.getClassLoader().getResources(path);
    while (urls.hasMoreElements()) {
      URL u = urls.nextElement();
      if ("file".equals(u.getProtocol())) {
        File[] files = new File(URLDecoder.decode(u.getPath(), StandardCharsets.UTF_8.name())).listFiles();
        if (files != null) for (File f : files) {
          String n = f.getName();
          if (n.endsWith(".class")) out.add(packageName + "." + n.substring(0, n.length() - 6));
        }
      } else if ("jar".equals(u.getProtocol())) {
        try (JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile()) {
          for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
            String n = e.nextElement().getName();
            if (n.startsWith(path + "/") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0)
              out.add(n.substring(0, n.length() - 6).replace('/', '.'));
          }
        }
      }
    }
    return out;
  }
}
