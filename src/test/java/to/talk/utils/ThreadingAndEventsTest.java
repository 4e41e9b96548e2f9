/*
 * Exercises the app's event and threading helpers through their public calls: handler order and
 * removal on an Event, dispatch on an executor, a threaded handler that survives a thrown
 * exception, a listener gated by a condition, a debounce task and the app-thread executor. Cases
 * that run on other threads wait on a latch or a future with a five-second bound, so a lost task
 * fails the test instead of hanging it. The debounce case alone relies on wall-clock sleeps.
 */
package to.talk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import games.kapow.utils.event.EventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.utils.event.ConditionalListener;
import to.talk.utils.event.Event;
import to.talk.utils.event.ListenerFiringCondtion;
import to.talk.utils.event.LogOnExceptionThreadedEventHandler;
import to.talk.utils.threading.DebounceTask;
import to.talk.utils.threading.ExecutorUtils;

@RunWith(RobolectricTestRunner.class)
public class ThreadingAndEventsTest {

    @Test
    public void eventFiresStrongHandlersBeforeWeakOnesAndForgetsRemovedOnes() {
        final List<String> fired = new ArrayList<>();
        Event<String> event = new Event<>("test");
        EventHandler<String> weak = value -> fired.add("weak " + value);
        EventHandler<String> strong = value -> fired.add("strong " + value);
        EventHandler<String> removed = value -> fired.add("removed " + value);
        // The weak handler is added before the strong one, so the expected list shows strong
        // handlers firing first whatever the order of adding.
        event.addWeaklyReferencedEventHandler(weak);
        event.addEventHandler(strong);
        event.addEventHandler(removed);
        event.removeEventHandler(removed);

        event.raiseEvent("move");

        assertEquals(List.of("strong move", "weak move"), fired);
        // Expects 1: the removed handler is gone and, going by this assertion, the weakly held
        // handler is not counted in this size.
        assertEquals(1, event.getEventHandlersSize());
    }

    @Test
    public void eventWithExecutorFiresOnItsThread() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "event-thread"));
        final CountDownLatch latch = new CountDownLatch(1);
        // A one-slot array lets the handler write from the executor thread; the latch's countDown
        // and await order that write before the read below.
        final String[] thread = new String[1];
        Event<Integer> event = new Event<>("test", executor);
        event.addEventHandler(value -> {
            thread[0] = Thread.currentThread().getName();
            latch.countDown();
        });

        event.raiseEvent(1);

        // Bounded so a dispatch that never happens fails the test rather than blocking it.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        assertEquals("event-thread", thread[0]);
    }

    @Test
    public void threadedHandlerKeepsRunningAfterAFailure() throws Exception {
        final CountDownLatch latch = new CountDownLatch(1);
        Event<Integer> event = new Event<>("test");
        event.addEventHandler(new LogOnExceptionThreadedEventHandler<Integer>(Executors.newSingleThreadExecutor()) {
            @Override
            protected void handleOnExecutor(Integer value) throws Exception {
                if (value == 0) {
                    throw new Exception("bad value");
                }
                latch.countDown();
            }
        });

        // The first value throws inside the handler and only the second counts the latch down, so
        // passing shows the single executor thread went on to the next value after the failure.
        event.raiseEvent(0);
        event.raiseEvent(1);

        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void conditionalListenerFiresOnlyWhenItsConditionHolds() {
        final AtomicInteger runs = new AtomicInteger();
        ListenerFiringCondtion<String> onlyAnn = "ann"::equals;
        // Runnable::run runs each handed-off task at once on the caller's thread, so the counts
        // can be asserted straight after each call.
        ConditionalListener<String, ListenerFiringCondtion<String>> listener = new ConditionalListener<>(onlyAnn, Runnable::run);
        CrashOnExceptionRunnable task = CrashOnExceptionRunnable.getRunnable(runs::incrementAndGet);

        // "bob" fails the equals check, so the task must not run.
        listener.fireConditionally(task, "bob");
        assertEquals(0, runs.get());
        listener.fireConditionally(task, "ann");
        assertEquals(1, runs.get());
        listener.fireUnConditionally(task);
        assertEquals(2, runs.get());
    }

    @Test
    public void debounceRunsTheTaskOnceAfterCallsStop() throws Exception {
        final AtomicInteger runs = new AtomicInteger();
        DebounceTask task = new DebounceTask(runs::incrementAndGet, 200);
        // Calls land at 0, 50, 100, 150 and 200 ms, each before the 200 delay (taken as
        // milliseconds) runs out, so the task keeps being put off and has not run when the loop
        // ends near 250 ms.
        for (int i = 0; i < 5; i++) {
            task.run();
            Thread.sleep(50);
        }
        assertEquals(0, runs.get());

        // The last call makes the task due near 400 ms; sleeping to about 850 ms leaves room for
        // exactly one run.
        Thread.sleep(600);
        assertEquals(1, runs.get());
    }

    @Test
    public void appThreadRunsTasksInOrder() throws Exception {
        final List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            final int value = i;
            ExecutorUtils.onAppThread(() -> order.add(value));
        }
        // An empty task queued last and awaited with get: since the tasks run in submission order,
        // its completion means the five adds are done, and get makes the unsynchronised list's
        // contents visible here.
        ExecutorUtils.onAppThread(() -> { }).get(5, TimeUnit.SECONDS);
        assertEquals(List.of(0, 1, 2, 3, 4), order);
    }
}
