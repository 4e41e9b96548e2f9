package to.talk.logging;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

/**
 * A logback logger that marks every event with its module tag, so that the Logcat pattern prints
 * the tag and LoggerFactory.startRejecting(tag) can silence a module. Messages use SLF4J's "{}"
 * placeholders; a Throwable given as the last argument is logged with its stack trace.
 */
public class Logger {

    private final ch.qos.logback.classic.Logger _logger;
    private final Marker _marker;

    public Logger(ch.qos.logback.classic.Logger logger, String tag) {
        _logger = logger;
        _marker = MarkerFactory.getMarker(tag == null ? "" : tag);
    }

    public void log(String message, Object... args) {
        debug(message, args);
    }

    public void debug(String message, Object... args) {
        _logger.debug(_marker, message, args);
    }

    public void info(String message, Object... args) {
        _logger.info(_marker, message, args);
    }

    public void warn(String message, Object... args) {
        _logger.warn(_marker, message, args);
    }

    public void error(String message, Object... args) {
        _logger.error(_marker, message, args);
    }

    public void error(Throwable throwable) {
        _logger.error(_marker, String.valueOf(throwable), throwable);
    }
}
