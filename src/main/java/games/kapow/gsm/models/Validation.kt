/*
 * Integrity flags, sent by name in a payload's validation list.
 */
package games.kapow.gsm.models

enum class Validation {
    ROOT, MODIFIED, CONSOLE
}
