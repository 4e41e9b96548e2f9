/*
 * Unchecked exception that carries a severity level and a reason. The no-argument form defaults to
 * FATAL with UNKNOWN, and ServerHello.validate throws it as FATAL with BAD_HELLO.
 */
package olympus.rtls.common;

public class EncryptionAlert extends RuntimeException {

    public EncryptionAlert() {
        this(Level.FATAL, Description.UNKNOWN);
    }

    public EncryptionAlert(Level level, Description description) {
        this.level = level;
        this.description = description;
    }

    public enum Level {
        WARNING, FATAL
    }

    public enum Description {
        BAD_HELLO, EXPIRED_SECRET, UNKNOWN
    }

    private final Level level;
    private final Description description;

}
