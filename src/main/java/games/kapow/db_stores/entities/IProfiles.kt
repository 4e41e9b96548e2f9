/*
 * User profile entity keyed by jid, with an isDirty flag whose column defaults to 0. The companion
 * factory builds a placeholder profile for a given jid.
 */
package games.kapow.db_stores.entities

import games.kapow.db_stores.models.Gender
import games.kapow.utils.Country
import io.requery.Column
import io.requery.Entity
import io.requery.Key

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
        // Sets only jid, first name, image, gender, the world country code and dirty=true;
        // lastName is not set here.
        fun createDummyProfile(jid: String): IProfiles {
            return Profiles().apply {
                setJid(jid)
                setFirstName("Player 2")
                setImageUri("https://cdn.example/b3cf2d015275696989b9fa8d")
                setGender(Gender.OTHER)
                setCountryCode(Country.WORLD.isoAlpha2Code)
                setDirty(true)
            }
        }
    }


}
