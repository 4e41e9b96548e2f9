/*
 * Fetches an invite message for a chosen sharing medium and hands its text to that medium's app,
 * to the clipboard or to a system chooser. Subclasses supply the fetch and the analytics event.
 * onClickOption shows a progress dialog and subscribes to fetchInviteMessageAndPromptToShare. That
 * Single dispatches the response, sends the event and closes the dialog once it ends. The
 * per-medium dispatch lives in the companion's handleInviteMessageResponse, so it needs no handler
 * instance and is reachable elsewhere in the module.
 */
package games.kapow.app.ui.handlers

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import games.kapow.app.R
import games.kapow.medusa.EventUtils
import games.kapow.pontus.PontusService
import games.kapow.pontus.models.InviteMessageResponse
import games.kapow.pontus.models.Medium
import games.kapow.utils.extensions.checkIfPackageExists
import games.kapow.utils.rxjava.errorSubscribe
import games.kapow.utils.social.SharingUtils
import games.kapow.utils.ui.UIUtils
import io.reactivex.Single
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * The protected services are there for subclasses that implement the two abstract members.
 */
abstract class InviteHandler(
    protected val context: Context,
    protected val pontusService: PontusService,
    protected val eventUtils: EventUtils,
    private val exceptionHandler: ExceptionHandler
) {

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(InviteHandler::class.java.simpleName)

        /**
         * Starts the intent only when an installed activity resolves it; otherwise it logs a
         * warning and returns, so a missing target app does not raise ActivityNotFoundException.
         */
        private fun startActivityIfPresent(context: Context, intent: Intent) {
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                logger.warn("Trying to launch unavailable package: $intent")
            }
        }

        internal fun handleInviteMessageResponse(
            context: Context,
            medium: Medium,
            inviteMessageResponse: InviteMessageResponse
        ) {

            // Messenger and WhatsApp get the generic share intent pinned to their package name.
            // SMS uses a smsto: view intent with the text in the sms_body extra. A medium with no
            // branch here is ignored.
            when (medium) {
                Medium.FB_MESSENGER -> {
                    val sendIntent = SharingUtils.getGenericShareIntent(inviteMessageResponse.description)
                    sendIntent.setPackage("com.facebook.orca")
                    startActivityIfPresent(context, sendIntent)
                }
                Medium.WHATSAPP -> {
                    val sendIntent = SharingUtils.getGenericShareIntent(inviteMessageResponse.description)
                    sendIntent.setPackage("com.whatsapp")
                    startActivityIfPresent(context, sendIntent)
                }
                Medium.SMS -> {
                    val sendIntent = Intent(Intent.ACTION_VIEW)
                    sendIntent.data = Uri.parse("smsto:")
                    sendIntent.putExtra("sms_body", inviteMessageResponse.description)
                    startActivityIfPresent(context, sendIntent)
                }
                Medium.COPY_LINK_TO_CLIPBOARD -> {
                    // Posted to the main looper because this runs inside doOnSuccess, on whatever
                    // thread the Single delivers, and the Toast must be made on a Looper thread.
                    Handler(Looper.getMainLooper()).post {
                        val clipboardManager = context
                            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clipData = ClipData.newPlainText(
                            inviteMessageResponse.title,
                            inviteMessageResponse.description
                        )
                        clipboardManager.setPrimaryClip(clipData)
                        val toast = Toast.makeText(context, context.getString(R.string.toast_link_has_been_copied), Toast.LENGTH_SHORT)
                        UIUtils.themeToast(toast)
                        toast.show()
                    }
                }
                Medium.GENERIC -> {
                    // Unlike the package-pinned branches, this starts the chooser without a
                    // resolve check.
                    val shareIntent = SharingUtils.getGenericShareIntent(inviteMessageResponse.description)
                    context.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            context.getString(to.talk.droid.R.string.share_with).toString()
                        )
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Starts from SMS, copy link, generic share and two null entries, then puts installed apps at
     * the front: WhatsApp at index 0, and Messenger after it. With both installed the result is
     * [WHATSAPP, FB_MESSENGER, SMS, COPY_LINK_TO_CLIPBOARD, GENERIC, null, null]. With only
     * Messenger installed, Messenger lands at index 0.
     */
    fun getListOfEligibleMediums(): List<Medium?> {
        val eligibleMediums = mutableListOf(Medium.SMS, Medium.COPY_LINK_TO_CLIPBOARD, Medium.GENERIC, null, null)
        var placePointer = 0
        if (context.checkIfPackageExists("com.whatsapp")) {
            eligibleMediums.add(placePointer, Medium.WHATSAPP)
            placePointer += 1
        }
        if (context.checkIfPackageExists("com.facebook.orca")) {
            eligibleMediums.add(placePointer, Medium.FB_MESSENGER)
        }
        return eligibleMediums
    }

    /**
     * The context parameter shadows the constructor's, and it is this one that hosts the dialog
     * and the share dispatch.
     */
    fun onClickOption(
        context: Context,
        medium: Medium
    ) {
        val progressDialog = UIUtils.createAndShowProgressDialog(context, context.getString(R.string.progress_message_retrieve_invitation))
        val fetchInviteMessageSingle = fetchInviteMessageAndPromptToShare(context, medium)
            .doAfterTerminate { progressDialog.dismiss() }
        // Subscribing starts the fetch. The lambda given to errorSubscribe reports failures
        // through exceptionHandler.
        fetchInviteMessageSingle.errorSubscribe {
            exceptionHandler.showToastOnError()
        }
    }

    private fun fetchInviteMessageAndPromptToShare(
        context: Context,
        medium: Medium
    ): Single<InviteMessageResponse> {
        return fetchInviteMessage(medium)
            .doOnSuccess {
                handleInviteMessageResponse(context, medium, it)
            }
            .doOnEvent { inviteMessageResponse, _ ->
                sendFriendsInvitedToKapowEvent(medium, inviteMessageResponse)
            }
    }

    /**
     * The title and description of the returned message are what the dispatch copies or shares.
     */
    abstract fun fetchInviteMessage(medium: Medium) : Single<InviteMessageResponse>

    abstract fun sendFriendsInvitedToKapowEvent(medium: Medium, inviteMessageResponse: InviteMessageResponse?)
}
