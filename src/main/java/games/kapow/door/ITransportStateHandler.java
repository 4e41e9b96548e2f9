package games.kapow.door;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Single;

import java.util.concurrent.Executor;

/**
 * Top level interface for the connect, disconnect functionality.
 */
public interface ITransportStateHandler {

    /**
     * The state listener
     */
    interface IStateListener {

        /**
         * DoorService calls either onConnected or onAuthenticated for each connect, never both.
         * onConnected means connected without authentication.
         */
        public void onConnected();
        public void onAuthenticated();
        public void onDisconnected();
    }

    // The very basic connect, disconnect state calls
    ListenableFuture<Void> connect();
    /**
     * The reason is logged and passed to the client. Retries are cancelled before disconnecting.
     */
    Single<Boolean> disconnect(Exception reason);

    /**
     * Checks transport layer state
     * @return true if transport layer is in the connected state. Note: This does not guarantee
     * that authentication has succeeded.
     */
    boolean isConnected();

    void addTransportStateListener(IStateListener listener, Executor executor);
}
