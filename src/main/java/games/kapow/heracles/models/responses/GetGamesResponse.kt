/*
 * Carries the games list of a response and refuses a parsed response that lacks it; equality,
 * hashing and the text form all depend on that list alone.
 */
package games.kapow.heracles.models.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import games.kapow.heracles.models.Game
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

@JsonObject
class GetGamesResponse(games: List<Game>? = null) : OMSResponsePayload() {
	@JsonField
	var games: List<Game>? = games

	@Throws(InvalidJsonException::class)
	@OnJsonParseComplete
	override fun validateResponse(){
		// If the games field is missing, or holds something other than a JSON array, games is left
		// null and parsing fails here.
		if(games == null){
			throw InvalidJsonException("games is null")
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GetGamesResponse) return false

		if (games != other.games) return false

		return true
	}

	override fun hashCode(): Int{
		return games?.hashCode() ?: 0
	}

	override fun toString(): String{
		return "GetGamesResponse(games=$games)"
	}
}
