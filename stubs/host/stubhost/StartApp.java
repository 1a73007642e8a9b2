// The README's start command: with the stub server up, the host launches the manifest's launcher activity and writes a PNG of the screen it reaches.
package stubhost;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** Before the app is created, so that its start-up requests reach the server. */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void start() throws Exception {
        AndroidHost host = new AndroidHost();
        host.launch();
        // the launcher routes on once its remote config has arrived; wait for the screen it routes to
        Activity launcher = host.current();
        host.runUntil(() -> host.current() != launcher && host.current() != null, 60000);
        host.runUntil(() -> false, 3000);
        File png = new File("target/screen.png");
        host.screenshot(png);
        System.out.println("Screen " + host.current().getClass().getSimpleName() + " written to " + png.getAbsolutePath());
    }
}
