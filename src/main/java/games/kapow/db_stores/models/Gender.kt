/*
 * Enum of genders with a LoganSquare converter that writes lowercase names and reads them back in
 * any case.
 */
package games.kapow.db_stores.models

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter

import java.util.Locale

enum class Gender {
  MALE,
  FEMALE,
  OTHER;

  class TypeConverter : StringBasedTypeConverter<Gender>() {

    override fun convertToString(gender: Gender): String {
      return gender.name.lowercase(Locale.getDefault())
    }

    /**
     * An unrecognized string, such as "unknown", falls back to OTHER instead of throwing.
     */
    override fun getFromString(string: String): Gender {
      return try {
        valueOf(string.uppercase(Locale.getDefault()))
      } catch (e: IllegalArgumentException) {
        OTHER
      }
    }

  }
}
