/*
 * Static logging helpers that send debug and error messages to a trimmer logger named by the tag,
 * turning a Throwable into text before logging it.
 */
package games.kapow.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import to.talk.logging.LoggerFactory;

@Deprecated
public class VadapowLogger {
    public static void logD(String tag, String message) {
        LoggerFactory.getTrimmer(tag).debug(message);
    }

    public static void logE(String tag, Throwable e) {
        LoggerFactory.getTrimmer(tag).error(getStackTrace(e));
    }

    public static void logE(String tag, String message) {
        LoggerFactory.getTrimmer(tag).error(message);
    }

    /**
     * Walks the cause chain from the outer throwable inward and prints each one's stack trace into
     * a single string buffer; a null throwable gives an empty string.
     */
    private static String getStackTrace(Throwable th) {
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        Throwable cause = th;
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        final String stacktraceAsString = result.toString();
        printWriter.close();
        return stacktraceAsString;
    }
}
