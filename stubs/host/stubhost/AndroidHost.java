// Stand-in for the Android host under Robolectric: it runs the main loop, starts the activities the app asks for, hands results back and finishes cleared tasks.
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class AndroidHost {

    /** Simulated time that passes on the main looper for each step of real waiting. */
    private static final Duration STEP = Duration.ofMillis(50);

    private static class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry starter;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Entry starter, int requestCode) {
            this.controller = controller;
            this.starter = starter;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    /** Any activity's shadow reads the one list of activities that the app asked to start. */
    private ShadowActivity starts;

    /** Starts the activity that the manifest declares as the launcher. */
    public Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts an activity as the host would for this intent. */
    public Activity start(Intent intent) {
        open(intent, null, -1);
        step();
        return current();
    }

    /** The activity on top, or null. */
    public Activity current() {
        return stack.isEmpty() ? null : top().controller.get();
    }

    /** Runs the app until the condition holds; false when the time is up first. */
    public boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            step();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
        }
    }

    /** Runs the app until an activity of this class is on top, and returns it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T runUntilOnTop(Class<T> activityClass, long timeoutMillis) {
        if (!runUntil(() -> activityClass.isInstance(current()), timeoutMillis)) {
            throw new AssertionError("expected " + activityClass.getSimpleName() + " on top, found "
                    + (current() == null ? "none" : current().getClass().getSimpleName()));
        }
        return (T) current();
    }

    /** Writes a PNG of the top activity's window. */
    public void screenshot(File file) throws IOException {
        View view = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** One pass of the host's work: the main loop's due tasks, then starts and finishes. */
    private void step() {
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            ShadowActivity.IntentForResult started;
            while (starts != null && (started = starts.getNextStartedActivityForResult()) != null) {
                if (started.intent.getComponent() == null) continue; // another app's screen (store, browser)
                if (reorderToFront(started.intent)) continue;
                open(started.intent, stack.isEmpty() ? null : top(), started.requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry entry = stack.get(i);
                if (entry.controller.get().isFinishing()) {
                    finish(entry);
                    changed = true;
                }
            }
        }
    }

    /** FLAG_ACTIVITY_REORDER_TO_FRONT: an activity of that class already in the stack comes to the top instead of a new one. */
    private boolean reorderToFront(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) == 0) return false;
        for (Entry entry : stack) {
            if (entry.controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                if (entry != top()) {
                    top().controller.pause().stop();
                    stack.remove(entry);
                    stack.add(entry);
                    entry.controller.newIntent(intent).restart().resume();
                }
                return true;
            }
        }
        return false;
    }

    private void open(Intent intent, Entry starter, int requestCode) {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry entry : new ArrayList<>(stack)) {
                stack.remove(entry);
                entry.controller.pause().stop().destroy();
            }
            starter = null;
        } else if (!stack.isEmpty() && !top().controller.get().isFinishing()) {
            top().controller.pause().stop();
        }
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent);
        stack.add(new Entry(controller, starter, requestCode));
        if (starts == null) starts = shadowOf(controller.get());
        controller.setup();
        controller.visible();
    }

    private void finish(Entry entry) {
        boolean wasTop = entry == top();
        stack.remove(entry);
        Activity activity = entry.controller.get();
        ShadowActivity shadow = shadowOf(activity);
        if (wasTop) entry.controller.pause().stop();
        entry.controller.destroy();
        if (entry.starter != null && entry.requestCode >= 0 && stack.contains(entry.starter)) {
            shadowOf(entry.starter.controller.get())
                    .callOnActivityResult(entry.requestCode, shadow.getResultCode(), shadow.getResultIntent());
        }
        if (wasTop && !stack.isEmpty() && !top().controller.get().isFinishing()) {
            top().controller.restart().resume();
        }
    }

    private Entry top() {
        return stack.get(stack.size() - 1);
    }
}
