/*
 * Models a tournament received as JSON, with nested winnings, display attributes and a colour
 * theme, each annotated for LoganSquare mapping. After an object's fields are read, its
 * @OnJsonParseComplete method runs. Tournament, Winnings and Attributes throw InvalidJsonException
 * when a required value is missing or inconsistent, while Theme instead repairs blank colours.
 * Nested objects are parsed, and so checked, inside the enclosing object's field loop, so a bad
 * winnings block fails before the tournament's own checks. Fields absent from the JSON keep the
 * constructor defaults.
 */
package games.kapow.db_stores.models

import android.text.TextUtils
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete
import com.bluelinelabs.logansquare.typeconverters.EnumValueTypeConverter
import games.kapow.db_stores.converters.JsonConverter
import games.kapow.db_stores.converters.JsonMapConverter
import games.kapow.olympus_commons.exceptions.InvalidJsonException
import games.kapow.olympus_commons.oms.OMSResponsePayload

/**
 * Every parameter has a default, so an empty instance can be created first and then filled key by
 * key. A payload without weight keeps 1.0, and one without theme keeps a Theme() with its default
 * colours.
 */
@JsonObject
data class Tournament constructor(
    @JsonField
    var tournamentId: String? = null,

    @JsonField
    var tournamentName: String? = null,

    @JsonField(name = ["summary"])
    var description: Map<String, String?>? = null,

    @JsonField
    var gameId: String? = null,

    @JsonField
    var winnings: Winnings? = null,

    @JsonField
    var iconUrl: String? = null,

    @JsonField
    var attributes: Attributes? = null,

    @JsonField
    var theme: Theme = Theme(),

    @JsonField
    var winnerCount: Int = 0,

    @JsonField
    var weight: Double = 1.0,

    @JsonField
    var duration: Long = 0,

    @JsonField
    var startTime: Long = 0,

    @JsonField
    var groupId: String? = null,

    @JsonField
    var categoryId: String? = null,

    @JsonField(typeConverter = Status.Converter::class)
    var status: Status? = null,

    @JsonField(name = ["isSubscribed"])
    var subscribed: Boolean = false,

    @JsonField(typeConverter = ReleaseStatus.Converter::class)
    var releaseStatus: ReleaseStatus? = null,

    @JsonField(typeConverter = GameType.Converter::class)
    var gameType: GameType? = null

) : OMSResponsePayload() {

companion object

class DescriptionConverter : JsonMapConverter<String>(String::class.java)

/**
 * Each Converter subclass gives LoganSquare a concrete converter class to name in the field's
 * typeConverter. validateResponse requires status to be set.
 */
enum class Status { RUNNING, UPCOMING, ENDED;
    class Converter : EnumValueTypeConverter<Status>(Status::class.java) }

/**
 * validateResponse never checks releaseStatus, so it may stay null.
 */
enum class ReleaseStatus { REVIEW, RELEASED;
    class Converter : EnumValueTypeConverter<ReleaseStatus>(ReleaseStatus::class.java) }

/**
 * validateResponse rejects a tournament whose gameType is null.
 */
enum class GameType { SOLO, MULTI;
    class Converter : EnumValueTypeConverter<GameType>(GameType::class.java) }

/**
 * Both lists start empty, so a payload that omits them passes the size check with zero entries,
 * but currency must still be non-empty.
 */
@JsonObject
data class Winnings constructor(
    @JsonField
    var currency: String? = null,

    @JsonField
    var amounts: List<Double> = ArrayList(),

    @JsonField
    var trophyImageUrl: List<String> = ArrayList()

) : OMSResponsePayload() {

    class WinningsConverter : JsonConverter<Winnings>(Winnings::class.java)

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (TextUtils.isEmpty(currency)) throw InvalidJsonException("currency is null or empty")
        /**
         * Each amount pairs with the trophy image at the same index, so amounts [500.0, 200.0]
         * needs exactly two URLs.
         */
        if (amounts.size != trophyImageUrl.size) throw InvalidJsonException("amounts and trophyImageUrl have different size")
    }
}

/**
 * Only sortOrder and metric are checked; displayName may be missing.
 */
@JsonObject
data class Attributes constructor(
    @JsonField(typeConverter = SortOrder.Converter::class)
    var sortOrder: SortOrder? = null,

    @JsonField
    var displayName: String? = null,

    @JsonField
    var metric: String? = null

) : OMSResponsePayload() {

    class AttributesConverter : JsonConverter<Attributes>(Attributes::class.java)

    enum class SortOrder { ASC, DESC;
        class Converter : EnumValueTypeConverter<SortOrder>(SortOrder::class.java) }

    @OnJsonParseComplete
    @Throws(InvalidJsonException::class)
    override fun validateResponse() {
        if (sortOrder == null) throw InvalidJsonException("sortOrder is null")
        if (TextUtils.isEmpty(metric)) throw InvalidJsonException("metric is null or empty")
    }
}

@JsonObject
data class Theme constructor(
    @JsonField
    var primaryDark: String = "#f97c33",

    @JsonField
    var primaryNormal: String = "#ff9429",

    @JsonField
    var primaryLight: String = "#fff7ef"

) {

    companion object

    class ThemeConverter : JsonConverter<Theme>(Theme::class.java)

    /**
     * All three colours are reset together when any one is blank. For example, primaryDark "" with
     * custom normal and light colours yields the full default set rather than a mix.
     */
    @OnJsonParseComplete
    fun fixIfBlankColorResponse(){
        //If we receive blank strings as color hex codes, set default color themes
        if(primaryDark.isBlank() || primaryNormal.isBlank() || primaryLight.isBlank()){
            primaryDark = "#f97c33"
            primaryNormal = "#ff9429"
            primaryLight = "#fff7ef"
        }
    }
}

/**
 * The checks run in order and stop at the first failure, so the message names only the first
 * problem found.
 */
@OnJsonParseComplete
@Throws(InvalidJsonException::class)
override fun validateResponse() {
    if (TextUtils.isEmpty(tournamentId)) throw InvalidJsonException("tournamentId is null or empty")
    if (TextUtils.isEmpty(tournamentName)) throw InvalidJsonException("tournamentName is null or empty")
    if (TextUtils.isEmpty(gameId)) throw InvalidJsonException("gameId is null or empty")
    if (status == null) throw InvalidJsonException("status is null")
    if (attributes == null) throw InvalidJsonException("attributes are null")
    if (winnings == null) throw InvalidJsonException("winnings is null")
    // winnings!! cannot throw here because the line above rejects null. With winnerCount 3,
    // amounts [100.0, 50.0, 25.0] passes, but two amounts throw.
    if (winnerCount != winnings!!.amounts.size) throw InvalidJsonException("winnerCount not matches winnings size")
    if (TextUtils.isEmpty(iconUrl)) throw InvalidJsonException("iconUrl is null or empty")
    if (TextUtils.isEmpty(categoryId)) throw InvalidJsonException("categoryId is null or empty")
    if (gameType == null) throw InvalidJsonException("gameType is null")
}

}
