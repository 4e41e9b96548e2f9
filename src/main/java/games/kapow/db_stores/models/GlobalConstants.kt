/*
 * Holds the app-wide settings (a colour theme, a screen orientation and a game type) and stores
 * them as one JSON string column. The requery converter at the end turns the whole object into
 * JSON and back through LoganSquare. The enum fields go through their own string converters, which
 * map each constant to a fixed value string. Unknown strings and null columns fall back to the
 * constructor defaults, so reading a stored value yields an object rather than failing.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter
import io.requery.Converter

@JsonObject
data class GlobalConstants(
		@JsonField var theme: Theme = Theme(),
		@JsonField(typeConverter = Orientation.TypeConverter::class)
		var orientation: Orientation = Orientation.PORTRAIT,
		@JsonField(typeConverter = GameType.TypeConverter::class)
		var gameType: GameType = GameType.MULTI_PLAYER
) {

	//region Theme
	@JsonObject
	data class Theme(
			@JsonField var primaryDark : String = "#f97c33",
			@JsonField var primaryNormal : String = "#ff9429",
			@JsonField var primaryLight : String = "#fff7ef"
	) {
		companion object
	}
	//endregion

	//region Orientation
	enum class Orientation(val value: String) {
		PORTRAIT("portrait"),

		LANDSCAPE("landscape"),

		AUTO_ROTATE("autoRotate");

		companion object {
			/**
			 * Built once from each constant's value string, so a lookup is an exact,
			 * case-sensitive match, such as "autoRotate" to AUTO_ROTATE.
			 */
			private val map : Map<String, Orientation> = Orientation.values().associateBy(Orientation::value)

			private fun fromValue(type: String) = map[type]
		}

		internal class TypeConverter : StringBasedTypeConverter<Orientation>() {

			/**
			 * Any string that matches no value, for example "sideways", becomes PORTRAIT instead
			 * of failing the parse.
			 */
			override fun getFromString(string: String) : Orientation = fromValue(string) ?: PORTRAIT

			/**
			 * A null enum writes a null string.
			 */
			override fun convertToString(orientation: Orientation?): String? = orientation?.value

		}
	}
	//endregion

	//region GameType
	enum class GameType(val value: String) {
		SOLO("solo"),
		MULTI_PLAYER("multiPlayer");

		companion object {
			private val map : Map<String, GameType> = GameType.values().associateBy(GameType::value)

			private fun fromValue(type: String) = map[type]
		}

		internal class TypeConverter : StringBasedTypeConverter<GameType>() {

			/**
			 * Unknown strings fall back to MULTI_PLAYER, the same value as the constructor
			 * default.
			 */
			override fun getFromString(string: String) : GameType = fromValue(string) ?: MULTI_PLAYER

			override fun convertToString(gameType: GameType?): String? = gameType?.value

		}
	}
	//endregion

	//region GlobalConstantsConverter
	class GlobalConstantsConverter : Converter<GlobalConstants, String> {
		override fun getMappedType(): Class<GlobalConstants> = GlobalConstants::class.java

		override fun getPersistedType(): Class<String> = String::class.java

		/**
		 * Returning null declares no fixed column size for the JSON text.
		 */
		override fun getPersistedSize(): Int? = null

		/**
		 * A null settings object is stored as a null column, not as a JSON string.
		 */
		override fun convertToPersisted(value: GlobalConstants?): String? = if (value == null) null else LoganSquare.serialize(value)

		/**
		 * A null column, or JSON that LoganSquare parses to null, gives a fresh default
		 * GlobalConstants, so this never returns null.
		 */
		override fun convertToMapped(type: Class<out GlobalConstants>, value: String?): GlobalConstants = value?.let { LoganSquare.parse(it, GlobalConstants::class.java) } ?: GlobalConstants()
	}
	//endregion
}
