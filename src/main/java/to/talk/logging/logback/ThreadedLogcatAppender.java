package to.talk.logging.logback;

import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.spi.ILoggingEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import to.talk.utils.threading.ThreadFactoryMaker;

/**
 * A Logcat appender that writes off the logging thread, one event at a time in order.
 */
public class ThreadedLogcatAppender extends LogcatAppender {

    private final ExecutorService _executor = Executors.newSingleThreadExecutor(ThreadFactoryMaker.get("logcat"));

    @Override
    public void append(final ILoggingEvent event) {
        // The thread name, MDC and marker are read now, before the event changes threads.
        event.prepareForDeferredProcessing();
        _executor.execute(new Runnable() {
            @Override
            public void run() {
                ThreadedLogcatAppender.super.append(event);
            }
        });
    }
}
