/*
 * Wraps a Guava Function so that any Throwable from onApply is logged and passed to
 * UncaughtExceptionHandler.terminateApp; getFunction adapts an existing Function into this guarded
 * form.
 */
package to.talk.exception;

import com.google.common.base.Function;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public abstract class CrashOnExceptionFunction<F, T> implements Function<F, T> {
    private Logger _logger = LoggerFactory.getTrimmer(CrashOnExceptionFunction.class, "exception");
    public static <F, T> CrashOnExceptionFunction<F, T> getFunction(final Function<F, T> function) {
        return new CrashOnExceptionFunction<F, T>() {

            @Override
            T onApply(F f) {
                return function.apply(f);
            }
        };
    }

    @Override
    public T apply(final F f) {
        T result;
        try {
            result = onApply(f);
        } catch (Throwable throwable) {
            _logger.warn("Received exception while executing function");
            UncaughtExceptionHandler.getInstance().terminateApp(throwable);
            // If terminateApp returns, apply yields null, and a transformed future built from this
            // function receives that null as its mapped value.
            result = null;
        }

        return result;
    }

    abstract T onApply(F f);
}
