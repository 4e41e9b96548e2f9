/*
 * Names the broad kind of network link, including being offline.
 */
package games.kapow.utils.network.objects;

public enum NetworkConnectionType {
    WIFI,
    MOBILE,
    OTHER,
    OFFLINE
}
