package to.talk.error;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Collects the latest log lines as breadcrumbs and reports silent errors (errors the app logs and
 * recovers from) with the breadcrumbs that led to them.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";
    private static final int MAX_BREADCRUMBS = 50;
    private static final ErrorReporter _instance = new ErrorReporter();

    private final Deque<String> _breadCrumbs = new ArrayDeque<String>(MAX_BREADCRUMBS);

    public static ErrorReporter getInstance() {
        return _instance;
    }

    public synchronized void leaveBreadCrumb(String breadCrumb) {
        if (_breadCrumbs.size() == MAX_BREADCRUMBS) {
            _breadCrumbs.removeFirst();
        }
        _breadCrumbs.addLast(breadCrumb);
    }

    public synchronized void handleSilentErrorOrException(String message, Throwable throwable) {
        StringBuilder report = new StringBuilder(message);
        for (String breadCrumb : _breadCrumbs) {
            report.append("\n  ").append(breadCrumb);
        }
        Log.e(TAG, report.toString(), throwable);
    }
}
