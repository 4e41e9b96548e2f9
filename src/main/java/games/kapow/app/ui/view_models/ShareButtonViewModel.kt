/*
 * Invite-friends button item. A tap logs a tap event tagged with source, then asks inviteHandler
 * to open its generic share option. AutoFactory builds it with eventUtils injected and the other
 * two arguments passed at creation.
 */
package games.kapow.app.ui.view_models

import android.content.Context

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

import games.kapow.app.ui.handlers.InviteHandler
import games.kapow.app.ui.view_models.contracts.ItemViewModel
import games.kapow.medusa.EventConstants
import games.kapow.medusa.EventName
import games.kapow.medusa.EventUtils
import games.kapow.pontus.models.Medium

@AutoFactory
class ShareButtonViewModel(
        @param:Provided private val eventUtils: EventUtils,
        private val inviteHandler: InviteHandler,
        private val source: EventConstants.Source
) : ItemViewModel() {
    override val id: String = ShareButtonViewModel::class.java.simpleName

    fun onClick(context: Context) {
        eventUtils.sendTappedEvent(EventName.INVITE_FRIENDS_TAPPED, source)
        inviteHandler.onClickOption(context, Medium.GENERIC)
    }

    // Equality ignores eventUtils
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareButtonViewModel) return false
        if (inviteHandler != other.inviteHandler) return false
        return source == other.source
    }

    /**
     * Uses the same two fields as equals, so equal instances hash alike. The result is 31 *
     * hash(inviteHandler) + hash(source).
     */
    override fun hashCode(): Int {
        var result = inviteHandler.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }
}
