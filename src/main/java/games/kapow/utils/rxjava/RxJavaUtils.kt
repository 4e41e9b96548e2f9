package games.kapow.utils.rxjava

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import java.net.UnknownHostException

object RxJavaUtils {

  /**
   * Error handler that ignores undeliverable interruptions and unknown host errors
   * and forwards everything else to the thread's uncaught exception handler
   */
  @JvmStatic
  fun setupErrorHandler() {
    RxJavaPlugins.setErrorHandler(Consumer { throwable ->
      if (throwable is UndeliverableException) {
        val cause = throwable.cause
        // && binds tighter than ||, so this matches an interrupted RuntimeException or any
        // UnknownHostException cause.
        if (cause is RuntimeException && cause.cause is InterruptedException || cause is UnknownHostException)
          return@Consumer
      }
      // Every other error, wrapped or not, goes to the current thread's uncaught exception
      // handler.
      Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable)
    })
  }

}
