/*
 * Lists the kinds a KuberEvent can carry; it holds one constant.
 */
package games.kapow.kuber.models

enum class KuberEventType {
    USER_BALANCE_NOTIFICATION
}
