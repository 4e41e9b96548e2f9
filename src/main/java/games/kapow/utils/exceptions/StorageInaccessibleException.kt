/*
 * Signals unreachable storage, always with the same fixed message text.
 */
package games.kapow.utils.exceptions

class StorageInaccessibleException : Exception("Storage is ejected or being used by another device")
