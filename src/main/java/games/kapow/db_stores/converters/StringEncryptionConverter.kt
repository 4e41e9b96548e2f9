/*
 * Stores strings as encrypted JSON text through EncryptionConverter.
 */
package games.kapow.db_stores.converters

class StringEncryptionConverter : EncryptionConverter<String>(String::class.java)
