/*
 * Maps values of any type to JSON text columns through JsonConverter.
 */
package games.kapow.db_stores.converters

class AnyConverter : JsonConverter<Any>(Any::class.java)
