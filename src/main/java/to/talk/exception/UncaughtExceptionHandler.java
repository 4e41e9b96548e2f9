/*
 * A single process-wide handler that decides how the app ends after an unhandled failure. init
 * installs it as the default handler and remembers any previous one; terminateApp is the entry
 * point used by the CrashOnException wrappers. A ZombieProcessException, given directly or as the
 * cause, may kill another process and exits this one unless its pid is in the foreground. Any
 * other failure waits two seconds and is then rethrown or handed to the previous handler.
 */
package to.talk.exception;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Number of seconds scheduleForTermination sleeps on the handling thread before ending the
     * app.
     */
    public static final int DELAY_IN_SECS = 2;
    private static final Logger _logger = LoggerFactory.getTrimmer(UncaughtExceptionHandler.class, "exception");
    private static final UncaughtExceptionHandler _instance = new UncaughtExceptionHandler();
    /**
     * Handler installed before init. It stays null if there was none, and termination then
     * rethrows instead of delegating.
     */
    private Thread.UncaughtExceptionHandler _defaultUncaughtExceptionHandler;

    private UncaughtExceptionHandler() { }

    public static UncaughtExceptionHandler getInstance() {
        return _instance;
    }

    public void init() {
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        // Skipping itself on a repeated init keeps the handler from delegating to itself.
        if (this != defaultUncaughtExceptionHandler) {
            _defaultUncaughtExceptionHandler = defaultUncaughtExceptionHandler;
        }

        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void terminateApp(final Throwable throwable) {
        _logger.warn("Received exception from thread:{}", Thread.currentThread(), throwable);
        // Zombie failures are handled directly on the current thread, which may then sleep and
        // exit.
        if (isZombieException(throwable)) {
            uncaughtException(Thread.currentThread(), throwable);
        } else {
            // Rethrow on a new thread so the exception reaches the default uncaught exception handler.
            Thread newThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    throw new RuntimeException(throwable);
                }
            });

            // When init has run, the new thread's uncaught RuntimeException reaches
            // uncaughtException on that thread, while this caller returns at once.
            newThread.start();
        }
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable throwable) {
        // If logging fails, both messages are written to standard error and handling continues.
        try {
            _logger.warn("App crashed. currentThread:{}", Thread.currentThread(), throwable);
        } catch (Throwable errorInLogging) {
            System.err.println(throwable.getMessage());
            System.err.println(errorInLogging.getMessage());
        }

        if (isZombieException(throwable)) {
            ZombieProcessException zombieException = getZombieException(throwable);
            _logger.error("Zombie exception. myPid:{}, otherPid:{}, foregroundPids:{}", zombieException.getMyPid(), zombieException.getOtherPid(), zombieException.getForegroundPids());

            // Kill the other process unless it is in the foreground.
            if (zombieException.getOtherPid() != null && !zombieException.getForegroundPids().contains(zombieException.getOtherPid())) {
                _logger.info("Killing pid:{} because its different from my pid:{} and foreground pids:{}", zombieException.getOtherPid(), zombieException.getMyPid(), zombieException.getForegroundPids());
                android.os.Process.killProcess(zombieException.getOtherPid());
            }

            // For example, with myPid 100 and foreground pids [200] this process is not in the
            // foreground, so it sleeps two seconds and exits. With [100] it keeps running.
            if (!zombieException.getForegroundPids().contains(zombieException.getMyPid())) {
                scheduleForTermination(getRunnableForExit());
            } else {
                _logger.info("Not killing myself because I am in foreground and hence shouldnt be a zombie.");
            }
        } else {
            _logger.warn("Scheduling exit of app.");
            scheduleForTermination(getRunnableForTermination(thread, throwable));
        }
    }

    private void scheduleForTermination(Runnable runnableForTermination) {
        try
        {
            // Blocks the calling thread for 2 * 1000 = 2000 ms before the termination runnable
            // runs.
            Thread.sleep(DELAY_IN_SECS * 1000);
        }
        catch(InterruptedException interrupted)
        {
            // Termination still runs from the finally block.
        }
        finally
        {
            runnableForTermination.run();
        }

    }

    private boolean isZombieException(Throwable throwable) {
        // Only the throwable and its direct cause are checked; a ZombieProcessException nested two
        // levels deep is not recognised.
        return throwable != null && (throwable instanceof ZombieProcessException || throwable.getCause() != null && throwable.getCause() instanceof ZombieProcessException);
    }

    private ZombieProcessException getZombieException(Throwable throwable) {
        // Valid only after isZombieException returned true, which guarantees that the cast of the
        // cause succeeds.
        return throwable instanceof ZombieProcessException ? (ZombieProcessException) throwable : (ZombieProcessException) throwable.getCause();
    }

    private Runnable getRunnableForTermination(final Thread thread, final Throwable throwable) {
        return new Runnable() {
            @Override
            public void run() {
                if (_defaultUncaughtExceptionHandler == null) {
                    _logger.warn("Rethrowing the exception");
                    // Clearing the default first means the rethrown exception does not reach this
                    // handler again as the default.
                    Thread.setDefaultUncaughtExceptionHandler(null);
                    throw new RuntimeException(throwable);
                } else {
                    _logger.warn("Passing exception to default uncaught exception handler:{}", _defaultUncaughtExceptionHandler);
                    _defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
                }
            }
        };
    }

    /**
     * Used only for the zombie case; after the delay it exits the JVM with status 10.
     */
    private Runnable getRunnableForExit() {
        return new Runnable() {
            @Override
            public void run() {
                System.exit(10);
            }
        };
    }
}
