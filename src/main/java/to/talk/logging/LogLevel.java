package to.talk.logging;

import ch.qos.logback.classic.Level;

/**
 * The levels the app's configuration names ("log.level"), each standing for a logback level.
 */
public enum LogLevel {
    ALL(Level.ALL),
    TRACE(Level.TRACE),
    DEBUG(Level.DEBUG),
    INFO(Level.INFO),
    WARN(Level.WARN),
    ERROR(Level.ERROR),
    OFF(Level.OFF);

    private final Level _logbackLevel;

    LogLevel(Level logbackLevel) {
        _logbackLevel = logbackLevel;
    }

    public Level getLogbackLevel() {
        return _logbackLevel;
    }
}
