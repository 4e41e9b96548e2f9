/*
 * Pairs a KuberEventType with a payload value; covariant in T.
 */
package games.kapow.kuber.models

class KuberEvent<out T>(
        val type: KuberEventType,
        val value: T
)
