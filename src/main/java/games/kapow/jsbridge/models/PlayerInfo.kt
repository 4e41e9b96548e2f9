package games.kapow.jsbridge.models

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import games.kapow.db_stores.entities.IInvitedContacts
import games.kapow.db_stores.entities.IPlayers
import games.kapow.electra.models.responses.Player
import games.kapow.zeus.ZeusService

/**
 * A player as the game sees it. The affiliation is the lower-case name of the player's
 * Player.Affiliation.
 */
@JsonObject
data class PlayerInfo(
    @JsonField var name: String = "",
    @JsonField var id: String = "",
    @JsonField var imageUrl: String = "",
    @JsonField var affiliation: String = "",
    @JsonField var countryCode: String = ""
) {
    constructor(player: IPlayers) : this(
        "${player.playerProfile.firstName} ${player.playerProfile.lastName}",
        player.playerProfile.jid,
        player.playerProfile.imageUri.orEmpty(),
        (player.affiliation ?: Player.Affiliation.UNKNOWN.name).toLowerCase(),
        player.playerProfile.countryCode.orEmpty()
    )

    /**
     * An invited contact is known by its phone number only.
     */
    constructor(contact: IInvitedContacts) : this(
        contact.phoneNumber,
        contact.phoneNumber,
        "",
        Player.Affiliation.INVITED.name.toLowerCase(),
        ""
    )

    /**
     * The signed-in user, who has accepted the room when there is one.
     */
    constructor(zeusService: ZeusService, isInRoom: Boolean) : this(
        "${zeusService.userFirstName} ${zeusService.userLastName}",
        zeusService.userJid.bareJid,
        zeusService.userImageUri.orEmpty(),
        (if (isInRoom) Player.Affiliation.ACCEPTED else Player.Affiliation.UNKNOWN).name.toLowerCase(),
        zeusService.userCountryCode.orEmpty()
    )
}
