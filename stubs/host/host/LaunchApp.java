// The start under the host (Robolectric): the server replacement, then the manifest's Application and
// launcher activity; prints the screen's view tree and writes a screenshot where native graphics load.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import server.FakeServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
  public static void main(String[] args) throws Exception {
    String arch = System.getProperty("os.arch");
    boolean nativeGraphics = arch.equals("amd64") || arch.equals("x86_64");
    FakeServer server = new FakeServer();
    server.start(Integer.getInteger("zhushou.port", 18089));
    Result r = new JUnitCore().run(nativeGraphics ? Native.class : LaunchApp.class);
    r.getFailures().forEach(f -> f.getException().printStackTrace());
    server.stop();
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  @Test public void launch() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity a = Robolectric.buildActivity(cls, launch).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("application: " + app.getClass().getName() + ", launcher activity: " + cls.getName());
    dump(a.getWindow().getDecorView(), "");
    try {
      View root = a.getWindow().getDecorView();
      Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(b));
      File png = new File("target/launch.png");
      try (FileOutputStream out = new FileOutputStream(png)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
      System.out.println("screenshot: " + png.getAbsolutePath());
    } catch (Throwable t) {
      System.out.println("no screenshot here: " + t);
    }
  }

  /** Native graphics (for the screenshot) load on x86_64 only. */
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public static class Native extends LaunchApp {}

  static void dump(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) return;
    String id = v.getId() != View.NO_ID && v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
    String txt = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + txt);
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
  }
}
