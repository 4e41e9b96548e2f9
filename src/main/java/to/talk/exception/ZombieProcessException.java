/*
 * Unchecked exception carrying the process ids that UncaughtExceptionHandler uses to decide what
 * to kill: this process's pid, an optional other pid and the pids in the foreground.
 */
package to.talk.exception;

import java.util.List;

public class ZombieProcessException extends RuntimeException {
    private final Integer _myPid;
    /**
     * May be null, in which case the handler kills no other process.
     */
    private final Integer _otherPid;
    /**
     * The handler calls contains on this list, so it must not be null when the exception is
     * handled.
     */
    private final List<Integer> _foregroundPids;

    public ZombieProcessException(String reason, int myPid, Integer otherPid, List<Integer> foregroundPids) {
        super("possible another instance running issue. " + reason);
        _myPid = myPid;
        _otherPid = otherPid;
        _foregroundPids = foregroundPids;
    }

    public Integer getMyPid() {
        return _myPid;
    }

    public Integer getOtherPid() {
        return _otherPid;
    }

    public List<Integer> getForegroundPids() {
        return _foregroundPids;
    }
}
