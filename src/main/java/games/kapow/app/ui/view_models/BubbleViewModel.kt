/*
 * Drives a status bubble from one state field. Setting state runs a callback that chooses the
 * message text, the icon resource and the visibility for that state. The callback is the only code
 * in this class that writes isVisible, message and icon.
 */
package games.kapow.app.ui.view_models

import android.content.Context
import android.databinding.Observable
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import games.kapow.app.R

class BubbleViewModel(private val context: Context) {

    val isVisible = ObservableBoolean(false)
    val message = ObservableField("")
    val icon = ObservableInt()
    /**
     * Starts as HIDDEN, which matches isVisible starting false, because the initial value fires no
     * callback.
     */
    val state = ObservableField(State.HIDDEN)

    enum class State {
        MISSING_FB_PERMISSION, NETWORK_ERROR, GENERIC_ERROR, HIDDEN, ALREADY_REGISTERED_WITH_DEVICE,
        POST_SCORE_FRAUD, FAKE_FACEBOOK_PROFILE
    }

    init {
        // ObservableField notifies only when the value actually changes, so setting the state it
        // already holds does not re-run the matching show method. A null state matches no branch
        // and leaves the bubble unchanged.
        state.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                when (state.get()) {
                    State.MISSING_FB_PERMISSION -> showPermissionMissingBubble()
                    State.NETWORK_ERROR -> showNetworkErrorBubble()
                    State.GENERIC_ERROR -> showGenericErrorBubble()
                    State.HIDDEN -> hide()
                    State.ALREADY_REGISTERED_WITH_DEVICE -> showAlreadyRegisteredWithDeviceError()
                    State.POST_SCORE_FRAUD -> showPostScoreFraudError()
                    State.FAKE_FACEBOOK_PROFILE -> showFakeFacebookProfileError()
                }
            }
        })
    }

    private fun showPermissionMissingBubble() {
        // Unlike the other show methods, this one sets visibility before the text and icon, so a
        // listener on isVisible still sees the previous message at that moment.
        isVisible.set(true)
        message.set(context.getString(R.string.error_missing_oauth_permission))
        icon.set(R.drawable.ic_error_outline_accent_36dp)
    }

    private fun showGenericErrorBubble() {
        message.set(context.getString(R.string.unknown_error))
        icon.set(R.drawable.ic_warning_grey_24dp)
        isVisible.set(true)
    }

    private fun showNetworkErrorBubble() {
        message.set(context.getString(R.string.internet_issue))
        icon.set(R.drawable.ic_play_24dp)
        isVisible.set(true)
    }

    private fun showAlreadyRegisteredWithDeviceError() {
        message.set(context.getString(R.string.screen_message_error_user_already_registered))
        icon.set(R.drawable.ic_error_outline_grey600_36dp)
        isVisible.set(true)
    }

    private fun showPostScoreFraudError() {
        // The support contact is passed as the format argument of the string resource.
        message.set(context.getString(R.string.screen_message_error_user_fraud, "support@studio.example"))
        icon.set(R.drawable.ic_error_outline_grey600_36dp)
        isVisible.set(true)
    }

    private fun showFakeFacebookProfileError() {
        message.set(context.getString(R.string.screen_message_error_fake_facebook_profile, "support@studio.example"))
        icon.set(R.drawable.ic_error_outline_grey600_36dp)
        isVisible.set(true)
    }

    /**
     * Only visibility changes; message and icon keep their last values until another state
     * overwrites them.
     */
    private fun hide() {
        isVisible.set(false)
    }
}
