// Host stand-in (Robolectric shadow) for this build: Robolectric calls Application.onTerminate when a
// test ends, which a device never does; the app's onTerminate would exit the JVM, so it is a no-op here.
package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "base.BaseApplication", isInAndroidSdk = false)
public class ShadowBaseApplication extends org.robolectric.shadows.ShadowApplication {
  @Implementation protected void onTerminate() {}
}
