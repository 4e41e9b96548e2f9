package games.kapow.db_stores

import games.kapow.db_stores.entities.IInvitedContacts
import games.kapow.db_stores.entities.IPlayers
import games.kapow.db_stores.entities.IProfiles
import games.kapow.db_stores.entities.InvitedContacts
import games.kapow.db_stores.entities.Players
import games.kapow.utils.phonenumber.PhoneNumber
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

class RoomStore {

    /**
     * The Nothing return type lets a call end any expression branch.
     */
    private fun <T : Throwable> rethrow(exception: Throwable): Nothing {
        throw exception
    }

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer(RoomStore::class.java.simpleName)

        /**
         * Each call to this function creates a new entity by merely providing the field values
         */
        fun getPlayerEntity(
                playerProfile: IProfiles,
                affiliation: String
        ): IPlayers {

            // Builds a fresh Players instance on every call and does not persist it here.
            val player = Players()
            player.playerProfile = playerProfile
            player.affiliation = affiliation

            return player
        }

        fun getInvitedContactEntity(
                countryCode: String,
                nationalNumber: String
        ): IInvitedContacts {

            val invitedContact = InvitedContacts()

            val phoneNumber = PhoneNumber(countryCode, nationalNumber)
            // Only the combined full number from PhoneNumber is stored, so the separate country
            // code and national number are not kept on the entity.
            invitedContact.phoneNumber = phoneNumber.fullNumber

            return invitedContact
        }
    }
}
