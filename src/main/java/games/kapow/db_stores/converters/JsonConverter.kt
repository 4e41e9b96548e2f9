/*
 * Stores values as plain JSON text columns using LoganSquare, and null stays null in both
 * directions; subclasses fix the mapped class.
 */
package games.kapow.db_stores.converters

import com.bluelinelabs.logansquare.LoganSquare
import io.requery.Converter

open class JsonConverter<A>(
		private val mapped: Class<A>
) : Converter<A, String> {

	override fun getPersistedType(): Class<String> {
		return String::class.java
	}

	override fun getPersistedSize(): Int? = null

	override fun convertToPersisted(value: A?): String? {
		return if (value != null) LoganSquare.serialize(value)
		else null
	}

	override fun getMappedType(): Class<A> {
		return mapped
	}

	/**
	 * Parsing always targets the constructor's mapped class, and the type argument is not used.
	 */
	override fun convertToMapped(type: Class<out A>?, value: String?): A? {
		return if (value != null) LoganSquare.parse(value, mapped)
		else null
	}
}
