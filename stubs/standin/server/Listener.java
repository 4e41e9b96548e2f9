/*
 * Stand-in for the game's back end (it can't be had here): accepts door connections on
 * 127.0.0.1 and serves each on its own thread.
 */
package standin.server;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

abstract class Listener {
    final StandInServer server;
    private final ServerSocket _serverSocket;
    private final Set<Socket> _sockets = ConcurrentHashMap.newKeySet();

    Listener(StandInServer server, ServerSocket serverSocket, String name) {
        this.server = server;
        _serverSocket = serverSocket;
        Thread acceptor = new Thread(this::accept, "standin-" + name);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    int port() {
        return _serverSocket.getLocalPort();
    }

    abstract void serve(Socket socket) throws IOException;

    private void accept() {
        while (!_serverSocket.isClosed()) {
            try {
                final Socket socket = _serverSocket.accept();
                _sockets.add(socket);
                Thread thread = new Thread(() -> {
                    try {
                        serve(socket);
                    } catch (IOException | RuntimeException ignored) {
                    } finally {
                        _sockets.remove(socket);
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                        }
                    }
                }, "standin-connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    void stop() throws IOException {
        _serverSocket.close();
        dropConnections();
    }

    /** Closes every live connection; the listener keeps accepting new ones. */
    void dropConnections() throws IOException {
        for (Socket socket : _sockets) {
            socket.close();
        }
    }
}
