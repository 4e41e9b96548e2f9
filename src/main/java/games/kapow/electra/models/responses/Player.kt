/*
 * Describes a player by jid and affiliation, with a converter that maps affiliation to and from
 * its constant name.
 */
package games.kapow.electra.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter

import to.talk.logging.LoggerFactory

@JsonObject
data class Player(
        @JsonField var jid: String = "",
        @JsonField(typeConverter = Affiliation.TypeConverter::class) var affiliation: Affiliation = Affiliation.UNKNOWN
) {
    companion object {
        private val logger = LoggerFactory.getTrimmer(Player::class.java.simpleName)
    }

    @Suppress("UndocumentedPublicProperty")
    enum class Affiliation {
        INVITED, ACCEPTED, LEFT, REJECTED, UNKNOWN, REMOVED;

        class TypeConverter: StringBasedTypeConverter<Affiliation>() {
            /**
             * Null gives UNKNOWN. Other text must match a constant's name exactly, so "ACCEPTED"
             * maps to ACCEPTED, while "accepted" is logged as an error and also gives UNKNOWN.
             */
            override fun getFromString(string: String?): Affiliation {
                return if (string == null) {
                    UNKNOWN
                } else {
                    try {
                        Affiliation.valueOf(string)
                    } catch (e: IllegalArgumentException) {
                        logger.error(e.message)
                        Affiliation.UNKNOWN
                    }
                }
            }

            /**
             * Writes the constant's name, the same form getFromString accepts, so every value
             * survives a round trip.
             */
            override fun convertToString(affiliation: Affiliation): String {
                return affiliation.toString()
            }
        }
    }
}
