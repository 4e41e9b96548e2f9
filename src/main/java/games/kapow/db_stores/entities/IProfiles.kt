package games.kapow.db_stores.entities

import games.kapow.db_stores.models.Gender
import games.kapow.utils.Country
import io.requery.Column
import io.requery.Entity
import io.requery.Key

/**
 * The key is jid. Columns with a "0" default start out false or zero.
 */
@Entity
interface IProfiles {
    @get:Key
    val jid: String
    val firstName: String
    val lastName: String
    val imageUri: String
    val gender: Gender
    val countryCode: String

    @get:Column(value = "0")
    val isDirty: Boolean

    companion object
    {
        // Builds an unsaved placeholder profile for a jid with no real profile data.
        fun createDummyProfile(jid: String): IProfiles {
            return Profiles().apply {
                // lastName is left unset.
                this.jid = jid
                this.firstName = "Player 2"
                this.imageUri = "https://cdn.example/b3cf2d015275696989b9fa8d"
                this.gender = Gender.OTHER
                this.countryCode = Country.WORLD.isoAlpha2Code
                // Marked dirty so the placeholder is treated as needing a refresh.
                this.isDirty = true
            }
        }
    }


}
