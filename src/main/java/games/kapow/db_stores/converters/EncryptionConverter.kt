/*
 * Converts values to encrypted text columns and back: a write serializes to JSON with LoganSquare
 * and then encrypts, a read decrypts and then parses, and null stays null both ways.
 */
package games.kapow.db_stores.converters

import com.bluelinelabs.logansquare.LoganSquare
import games.kapow.config_module.AppConfig
import games.kapow.utils.SymmetricCryptoProvider
import io.requery.Converter

open class EncryptionConverter<T>(
		private val mapped: Class<T>
) : Converter<T, String> {

	/**
	 * One crypto provider, keyed from the encryption.key config entry, is shared by every instance
	 * and subclass.
	 */
	companion object {
		private val symmetricCryptoProvider = SymmetricCryptoProvider(
			AppConfig.getS("encryption.key")
		)
	}

	override fun getPersistedType(): Class<String> = String::class.java

	override fun getPersistedSize(): Int? = null

	override fun convertToPersisted(value: T?): String? {
		return if (value != null) {
			val json = LoganSquare.serialize(value)
			symmetricCryptoProvider.getCipherText(json)
		} else {
			null
		}
	}

	override fun getMappedType(): Class<T> = mapped

	/**
	 * Parses into the type the caller requests, which may be a subtype of the mapped class.
	 */
	override fun convertToMapped(type: Class<out T>, value: String?): T? {
		return if (value != null) {
			val json = symmetricCryptoProvider.getPlainText(value)
			LoganSquare.parse(json, type)
		} else {
			null
		}
	}
}
