// Stand-in for the Android host's process start: Robolectric keeps one JVM for all tests, so each test's app is started here as in a new process.
package stubhost;

import androidx.core.app.JobIntentService;
import androidx.core.content.FileProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.model.database.FrameworkORMDatabaseHelper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/**
 * The app under test (robolectric.properties). Before the app's own onCreate it does what a new process brings:
 * the previous test's app loses its pending requests (their answers would reach this app's main loop) and its
 * database helper (a static of the app's, still open on the previous test's files), JobIntentService forgets the
 * previous app's job schedulers (a static map of androidx's), and the manifest's
 * WorkManager initializer runs, which Robolectric doesn't start. Work runs at once on the thread that enqueues
 * it, so none outlives the test. The backend is up before the app's first call, whichever test runs first: the
 * JVM trusts the key the server makes at its start, and reads its trust store only once.
 */
public class HostApplication extends QuavodorApplication {

    @Override
    public void onCreate() {
        StubServer.start();
        QuavodorApplication previous = QuavodorApplication.getInstance();
        if (previous != null) {
            previous.getRequestQueue().cancelAll(request -> true);
            previous.getRequestQueue().stop();
        }
        try {
            Field helper = FrameworkORMDatabaseHelper.class.getDeclaredField("frameworkORMDatabaseHelper");
            Field counter = FrameworkORMDatabaseHelper.class.getDeclaredField("usageCounter");
            helper.setAccessible(true);
            counter.setAccessible(true);
            if (helper.get(null) != null) {
                ((AtomicInteger) counter.get(null)).set(1); // the last user closes it
                ((FrameworkORMDatabaseHelper) helper.get(null)).close();
            }
            helper.set(null, null);
            Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((Map<?, ?>) enqueuers.get(null)).clear();
            // FileProvider forgets the previous app's folders (a static map of androidx's, keyed by authority)
            Field fileRoots = FileProvider.class.getDeclaredField("sCache");
            fileRoots.setAccessible(true);
            ((Map<?, ?>) fileRoots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Android names the process after the package; WorkManager runs work only in that (default) process
        getApplicationInfo().processName = getPackageName();
        Configuration configuration = new Configuration.Builder()
                .setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        super.onCreate();
    }
}
