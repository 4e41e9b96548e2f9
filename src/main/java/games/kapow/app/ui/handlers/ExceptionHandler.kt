package games.kapow.app.ui.handlers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.annotation.StringRes
import android.widget.Toast
import games.kapow.app.R
import games.kapow.utils.ui.UIUtils

/**
 * A helper class to facilitate showing popups on exception. Use this on exceptions with a
 * user friendly error message for user like the 'no internet' exception.
 */
class ExceptionHandler(private val context: Context) {
    /**
     * Bound to the main looper so showToastOnError can be called from any thread; the toast is
     * always built and shown on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Falls back to the generic request failure message when no string resource is given.
     */
    fun showToastOnError(@StringRes errorStringRes: Int = R.string.unable_to_complete_request) {
        handler.post {
            val toast = Toast.makeText(context, context.getString(errorStringRes), Toast.LENGTH_SHORT)
            UIUtils.themeToast(toast)
            toast.show()
        }
    }
}
