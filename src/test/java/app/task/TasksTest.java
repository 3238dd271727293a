/*
 * Drives each task class by its mode number with real Android pieces from Robolectric and checks
 * the side effect of each mode. These are started intents, removed callbacks, released locks,
 * values fed to a sink, resolved files and thread hops. It also checks the comparator's sort
 * orders.
 */
package app.task;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import collection.IndexedSet;

import core.Checks;
import core.UnitValue;

import coroutine.Scope;

import fn.Func1;

import handler.HandlerDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import kotlinx.coroutines.sync.LockWaiter;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import prefetch.PrefetchTask;

import store.StoreSpec;

/**
 * The tasks: ActivityLauncher, CancellableTask, DataStoreTask and ViewOrderComparator.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A sink as a caller hands it in. */
    private static final class Collect extends Checks implements Sink {
        /**
         * Records values in arrival order; Collect extends core.Checks for accept and implements
         * Sink, the two types a task expects of a sink.
         */
        final List<Object> values = new ArrayList<>();

        @Override
        public void accept(Object value) {
            values.add(value);
        }
    }

    @Test
    public void launcherStartsTheIntentAsItsActionSays() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ShadowActivity shadow = shadowOf(activity);
        Intent intent = new Intent("com.example.DO").setClassName("com.example", "com.example.Target");
        Bundle options = new Bundle();
        // The activity kind passes the options bundle on; the start is read back once with its
        // options and once as a plain started intent.
        new ActivityLauncher("activity", activity, intent, options).invoke();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertSame(intent, started.intent);
        assertSame(options, started.options);
        assertSame(intent, shadow.getNextStartedActivity());
        new ActivityLauncher("broadcast", activity, intent, null).invoke();
        // Both broadcast and callback send the intent as a broadcast, hence two identical entries.
        new ActivityLauncher("callback", activity, intent, null).invoke();
        assertEquals(Arrays.asList(intent, intent), shadowOf(app).getBroadcastIntents());
        new ActivityLauncher("service", activity, intent, null).invoke();
        assertSame(intent, shadow.getNextStartedService());
        // A foreground service start is recorded like a plain service start.
        new ActivityLauncher("foreground_service", activity, intent, null).invoke();
        assertSame(intent, shadow.getNextStartedService());
        // An unknown action starts nothing and still returns the unit value; the broadcast count
        // stays at 2.
        assertEquals(UnitValue.INSTANCE, new ActivityLauncher("unknown", activity, intent, null).invoke());
        assertNull(shadow.getNextStartedActivity());
        assertNull(shadow.getNextStartedService());
        assertEquals(2, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void cancellationRemovesCallbacksReleasesLocksAndFeedsSinks() {
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable pending = () -> { };
        handler.postDelayed(pending, 1000);
        // Mode 3 takes a HandlerDispatcher and removes the still-pending callback from its
        // handler.
        new CancellableTask(new HandlerDispatcher(handler), 3, pending).invoke(null);
        assertFalse(handler.hasCallbacks(pending));

        Mutex lock = MutexKt.Mutex(false);
        assertTrue(lock.tryLock("waiter's owner"));
        // Mode 4 unlocks with the owner held by the LockWaiter; mode 5 below unlocks with the
        // owner given directly.
        new CancellableTask(lock, 4, new LockWaiter("waiter's owner")).invoke(null);
        assertFalse(lock.isLocked());
        // The lock is taken again so that mode 5 has something to release.
        assertTrue(lock.tryLock("owner"));
        new CancellableTask(lock, 5, "owner").invoke(null);
        assertFalse(lock.isLocked());

        Collect sink = new Collect();
        assertEquals(UnitValue.INSTANCE, new CancellableTask(sink, 2, null).invoke("value"));
        assertEquals(Arrays.asList("value"), sink.values);
        // A null value is rejected with NullPointerException instead of reaching the sink.
        assertThrows(NullPointerException.class, () -> new CancellableTask(sink, 2, null).invoke(null));
    }

    @Test
    public void dataStoreFilesSetsAndLaunches() throws InterruptedException {
        File datastore = new File(app.getFilesDir(), "datastore");
        // Mode 2 appends .preferences_pb to a StoreSpec's name under files/datastore.
        assertEquals(new File(datastore, "settings.preferences_pb"), new DataStoreTask(app, 2, new StoreSpec("settings")).invoke());
        // Mode 3 uses a plain file name as it is.
        assertEquals(new File(datastore, "plain.pb"), new DataStoreTask(app, 3, "plain.pb").invoke());

        IndexedSet<String> set = new IndexedSet<>();
        // The set drops the second a, so the sink sees a, b, c in first-added order.
        set.addAll(Arrays.asList("a", "b", "a", "c"));
        Collect sink = new Collect();
        assertEquals(UnitValue.INSTANCE, new DataStoreTask(set, 1, sink).invoke());
        assertEquals(Arrays.asList("a", "b", "c"), sink.values);

        // A capacity of 1 is enough, because the action runs once and records the thread it ran
        // on.
        BlockingQueue<Thread> ranOn = new ArrayBlockingQueue<>(1);
        Func1 action = value -> ranOn.add(Thread.currentThread());
        assertEquals(UnitValue.INSTANCE, new DataStoreTask(new Scope(), 0, action).invoke());
        // Waits up to five seconds for the job; null here would mean it never ran.
        Thread thread = ranOn.poll(5, SECONDS);
        assertNotNull(thread);
        // Mode 0 must hand the action to the scope rather than run it on the caller's thread.
        assertNotSame(Thread.currentThread(), thread);
    }

    /**
     * Fills the four fields that mode 2 of the comparator reads.
     */
    private static PrefetchTask prefetch(View recyclerView, boolean immediate, int priority, int distance) {
        PrefetchTask task = new PrefetchTask();
        task.recyclerView = recyclerView;
        task.immediate = immediate;
        task.priority = priority;
        task.distance = distance;
        return task;
    }

    @Test
    public void comparatorOrdersEachKind() throws NoSuchMethodException {
        View low = new View(app);
        View high = new View(app);
        high.setZ(5f);
        List<View> views = new ArrayList<>(Arrays.asList(low, high));
        // Mode 1 puts the higher Z first.
        views.sort(new ViewOrderComparator(1));
        assertEquals(Arrays.asList(high, low), views);
        low.setTop(5);
        high.setTop(10);
        // Mode 3 puts the smaller top first.
        views.sort(new ViewOrderComparator(3));
        assertEquals(Arrays.asList(low, high), views);

        PrefetchTask noList = prefetch(null, true, 9, 0);
        PrefetchTask now = prefetch(low, true, 0, 9);
        PrefetchTask urgent = prefetch(low, false, 5, 9);
        PrefetchTask near = prefetch(low, false, 2, 0);
        PrefetchTask far = prefetch(low, false, 2, 1);
        List<PrefetchTask> tasks = new ArrayList<>(Arrays.asList(noList, far, near, urgent, now));
        tasks.sort(new ViewOrderComparator(2));
        // A task without a list comes last, whatever its other fields. An immediate task comes
        // before the others even at priority 0. After that, higher priority comes first, and equal
        // priority is ordered by smaller distance, 0 before 1.
        assertEquals(Arrays.asList(now, urgent, near, far, noList), tasks);

        ViewOrderComparator constructors = new ViewOrderComparator(4);
        // Mode 4 puts the constructor with more parameters first, so the one-argument constructor
        // sorts before Object's no-argument one.
        assertTrue(constructors.compare(Object.class.getConstructor(), StringBuilder.class.getConstructor(String.class)) > 0);
        assertTrue(constructors.compare(StringBuilder.class.getConstructor(String.class), Object.class.getConstructor()) < 0);
        assertEquals(0, new ViewOrderComparator(0).compare(new Entry(), new Entry()));
    }
}
