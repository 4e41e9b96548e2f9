package to.talk.logging;

/**
 * Settings of the rolling log file: its name prefix, its line pattern and its size before it
 * rolls (logback's size notation, e.g. "25MB").
 */
public class LoggingConfig {

    private final String _logFilePrefix;
    private final String _logPattern;
    private final String _logFileSize;

    public LoggingConfig(String logFilePrefix, String logPattern, String logFileSize) {
        _logFilePrefix = logFilePrefix;
        _logPattern = logPattern;
        _logFileSize = logFileSize;
    }

    public String getLogFilePrefix() {
        return _logFilePrefix;
    }

    public String getLogPattern() {
        return _logPattern;
    }

    public String getLogFileSize() {
        return _logFileSize;
    }
}
