/*
 * Stores values of any type as encrypted JSON text through EncryptionConverter.
 */
package games.kapow.db_stores.converters

class AnyEncryptionConverter : EncryptionConverter<Any>(Any::class.java)
