package games.kapow.utils.network.objects;

/**
 * Callers register an implementation to be told of network state changes.
 */
public interface NetworkListener {

    /**
     * This call back will get called when the network state changes. Always the
     * networkStateChanged call back will have only Connected or Disconnected as NetworkState
     *
     * @param state the new network state
     */
    void networkStateChanged(NetworkState state);
}
