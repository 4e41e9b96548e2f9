/*
 * Checks the runnable and future-callback wrappers through the default uncaught exception handler,
 * which setup replaces with one that records the throwable and releases a one-count latch, and
 * teardown restores. A latch count still at 1 means nothing crashed. The crashing wrappers must
 * deliver, within five seconds, a throwable whose cause is the exact exception thrown.
 */
package to.talk.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExceptionWrappersTest {

    private final AtomicReference<Throwable> crash = new AtomicReference<>();
    private final CountDownLatch crashed = new CountDownLatch(1);
    private Thread.UncaughtExceptionHandler previous;

    @Before
    public void catchCrashes() {
        // Kept so that teardown can put it back for other tests.
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            crash.set(throwable);
            crashed.countDown();
        });
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void logOnExceptionRunnableSwallowsTheFailure() {
        // run() returns normally even though onRun throws, and no crash is recorded.
        new LogOnExceptionRunnable() {
            @Override
            public void onRun() throws Exception {
                throw new Exception("logged only");
            }
        }.run();
        assertEquals(1, crashed.getCount());
    }

    @Test
    public void crashOnExceptionRunnableTerminatesTheApp() throws Exception {
        final IllegalStateException failure = new IllegalStateException("boom");
        // run() also returns here; the crash reaches the default handler, possibly later, hence
        // the wait on the latch.
        new CrashOnExceptionRunnable() {
            @Override
            public void onRun() {
                throw failure;
            }
        }.run();

        assertTrue(crashed.await(5, TimeUnit.SECONDS));
        // The handler sees a wrapper, whose cause is the same failure instance.
        assertSame(failure, crash.get().getCause());
    }

    @Test
    public void crashOnExceptionCallbackTerminatesWhenItsCallbackThrows() throws Exception {
        final AtomicReference<String> received = new AtomicReference<>();
        SettableFuture<String> ok = SettableFuture.create();
        // The value is asserted right after set, so here the callback has run by the time set
        // returns, and no crash follows.
        CrashOnExceptionFutures.addCallback(ok, callback(received::set));
        ok.set("done");
        assertEquals("done", received.get());
        assertEquals(1, crashed.getCount());

        final IllegalArgumentException failure = new IllegalArgumentException("bad result");
        SettableFuture<String> bad = SettableFuture.create();
        CrashOnExceptionFutures.addCallback(bad, callback(value -> { throw failure; }));
        bad.set("value");

        assertTrue(crashed.await(5, TimeUnit.SECONDS));
        assertSame(failure, crash.get().getCause());
    }

    /**
     * Adapts a Consumer to a FutureCallback that ignores failures; the futures in these tests are
     * only ever set.
     */
    private static FutureCallback<String> callback(java.util.function.Consumer<String> onSuccess) {
        return new FutureCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onSuccess.accept(result);
            }

            @Override
            public void onFailure(Throwable t) {
            }
        };
    }
}
