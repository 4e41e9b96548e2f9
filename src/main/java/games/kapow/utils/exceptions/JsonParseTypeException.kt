/*
 * Thrown when a JSON value's type differs; message names both types.
 */
package games.kapow.utils.exceptions

class JsonParseTypeException(requiredType: String, foundType: String) : UnsupportedOperationException("Required: $requiredType; Found: $foundType")
