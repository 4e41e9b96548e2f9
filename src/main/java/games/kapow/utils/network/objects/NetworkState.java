package games.kapow.utils.network.objects;

/**
 * Lists possible network states.
 */
public enum NetworkState {
    /**
     * Only two states, so listeners get no finer detail than this.
     */
    Connected,
    Disconnected,
}
