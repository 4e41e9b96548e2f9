/*
 * Builds each dialog through GenericDialog.newInstance from string and drawable resources read via
 * the context. It then passes the dialog to show(), which attaches the actions and shows it on the
 * fragment manager under a per-dialog tag. Every public method passes true and 0 as the first and
 * fourth arguments, and they differ in texts, icon, last flag and actions. A dialog given no
 * call-to-action callback still closes when the call to action is tapped, through show()'s empty
 * default.
 */
package games.kapow.app.modules

import android.content.Context
import android.support.v4.app.FragmentManager

import games.kapow.app.R
import games.kapow.app.ui.dialogs.GenericDialog
import games.kapow.db_stores.entities.IProfiles
import games.kapow.kuber.models.RedeemMode
import games.kapow.utils.Country
import games.kapow.utils.GooglePlayUtils

/**
 * Shows the activity's GenericDialogs. The call to action runs its action and then closes the
 * dialog; the dismiss action runs on every close, the call to action's included.
 */
class GenericDialogFragmentManager(
        private val context: Context,
        private val fragmentManager: FragmentManager
) {

    /**
     * The country's name fills the content's placeholder and its flag resource is the icon.
     * onCountryChangeAccepted runs only when the call to action is tapped.
     */
    fun showCountryChangeDialog(newCountry: Country, onCountryChangeAccepted: () -> Unit) {
        show(GenericDialog.newInstance(true,
                context.getString(R.string.country_change_title),
                context.getString(R.string.country_change_content, newCountry.countryName),
                0, context.getString(R.string.country_change_cta), newCountry.flagRes, true),
                "CountryChangeDialog", onCountryChangeAccepted)
    }

    fun showInviteExpiredDialog(inviterProfile: IProfiles) {
        show(GenericDialog.newInstance(true,
                context.getString(R.string.invite_expired_title),
                context.getString(R.string.invite_expired_content, inviterProfile.firstName),
                0, context.getString(R.string.okay), R.drawable.ic_error_outline_accent_36dp, false),
                "InviteExpiredDialog")
    }

    /**
     * onDismiss runs however the dialog closes, after onAccept when the invite is accepted.
     */
    fun showInviterGameChallengeDialog(inviterName: String, gameName: String, onAccept: () -> Unit,
                                       onDismiss: Runnable) {
        show(GenericDialog.newInstance(true,
                context.getString(R.string.x_has_challenged_you, inviterName),
                context.getString(R.string.inviter_game_challenge_content, gameName),
                0, context.getString(R.string.accept), R.drawable.challenge, true),
                "InviterGameChallengeDialog", onAccept, onDismiss)
    }

    /**
     * Update opens the app's store listing, as the update blocker does.
     */
    fun showJsBridgeVersionIncompatibleDialog() {
        show(GenericDialog.newInstance(true,
                context.getString(R.string.js_bridge_version_incompatible_title),
                context.getString(R.string.js_bridge_version_incompatible_content),
                0, context.getString(R.string.update_available), R.drawable.ic_update_24dp, true),
                "JsBridgeVersionIncompatibleDialog", { GooglePlayUtils.openPlayStoreListing(context) })
    }

    fun showRedeemSuccessfulDialog(mode: RedeemMode) {
        // A when used as a value must cover every RedeemMode, so adding a mode fails to compile
        // until it is given a logo here.
        val logo = when (mode) {
            RedeemMode.PAYTM -> R.drawable.logo_paytm
            RedeemMode.PAYPAL -> R.drawable.logo_paypal
        }
        show(GenericDialog.newInstance(true,
                context.getString(R.string.redeem_successful_title),
                context.getString(R.string.redeem_successful_content, mode.nameStr),
                0, context.getString(R.string.okay), logo, false),
                "RedeemSuccessfulDialog")
    }

    /**
     * newInstance gives null when a text is empty; such a dialog is not shown.
     */
    private fun show(dialog: GenericDialog?, tag: String, ctaAction: () -> Unit = {}, dismissAction: Runnable? = null) {
        if (dialog == null) return
        // The caller's action runs before dismiss(), so if it throws, dismiss() is not reached and
        // the dialog stays open.
        dialog.setDialogCtaAction(Runnable {
            ctaAction()
            dialog.dismiss()
        })
        // Passed on even when null, as it is for every dialog except the inviter challenge.
        dialog.setDialogDismissAction(dismissAction)
        // The tag differs per dialog type, and each dialog is registered with the fragment manager
        // under its own tag.
        dialog.showDialog(fragmentManager, tag)
    }
}
