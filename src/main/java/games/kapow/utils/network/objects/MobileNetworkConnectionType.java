/*
 * Names cellular connection generations; OTHER covers anything not listed.
 */
package games.kapow.utils.network.objects;

public enum MobileNetworkConnectionType {
    TWO_G,
    THREE_G,
    HSPAP,
    FOUR_G,
    OTHER
}
