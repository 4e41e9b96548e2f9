/*
 * Signals insufficient storage, stating available and required space in its message.
 */
package games.kapow.utils.exceptions

class NoSpaceLeftOnDeviceException(availableSpace: Long, spaceRequired: Long)
    : Exception("Available space: $availableSpace, Space required: $spaceRequired")
