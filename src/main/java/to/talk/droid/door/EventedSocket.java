/*
 * Base for a client socket that connects to a host and port and reports each stage of its life to
 * a single SocketListener. Subclasses implement connect, send and close, and call the
 * package-private fire methods as DNS lookup, TCP connect, protocol handshake, data, alerts,
 * errors and close happen. All fire methods and both listener setters share one lock, so a
 * listener change waits for any callback in progress, and a cleared listener gets no later events.
 */
package to.talk.droid.door;

import com.google.common.base.Optional;

import games.kapow.firebase.RemoteConfigManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

import to.talk.logging.Logger;

abstract class EventedSocket {
	/**
	 * Connect timeout that RTLSSocket passes to Socket.connect, 30 seconds; separate from the read
	 * timeout below.
	 */
	final static int SOCKET_TIMEOUT_MILLIS = 30*1000;
	final private Object _lock = new Object();

	private SocketListener _listener;
	protected Socket _socket;
	/**
	 * Read timeout applied when the socket connects, 60 seconds by default, so a change only takes
	 * effect if made before connect.
	 */
	protected int _socketTimeoutInMillis = 60*1000;

	final String _host;
	final int _port;

	protected EventedSocket(String host, int port) {
		_host = host;
		_port = port;
	}

	/**
	 * Prefers an address built from the cached IP string; on a null cache or a cache miss it
	 * builds one from the host name, which InetSocketAddress tries to resolve at once.
	 */
	InetSocketAddress getInetEndpoint(IDNSCache dnsCache){
		InetSocketAddress endpoint = null;
		if(dnsCache != null){
			Optional<String> cachedIPAddress = dnsCache.getCachedIPAddress(_host);
			if(cachedIPAddress.isPresent()){
				endpoint = new InetSocketAddress(cachedIPAddress.get(), _port);
			}
		}

		if(endpoint == null)
			endpoint = new InetSocketAddress(_host, _port);

		return endpoint;
	}

	public void setSocketTimeoutInMillis(int socketTimeout) {
		_socketTimeoutInMillis = socketTimeout;
	}

    public abstract void connect(IDNSCache dnsCache) throws IOException;

	/**
	 * Needs a socket already stored by connect or setSocket; true while connected and not yet
	 * closed.
	 */
	public boolean isConnected() {
		return _socket.isConnected() && !_socket.isClosed();
	}

	public void setListener(SocketListener listener) {
		synchronized (_lock) {
			_listener = listener;
		}
	}

	public void clearListener() {
		synchronized (_lock) {
			_listener = null;
		}
	}

	public abstract void send(byte[] payload) throws IOException;
	public abstract void close(String reason);

	void setSocket(Socket socket) {
		_socket = socket;
	}

	void fireDNSResolved(long timeInNanos, InetSocketAddress endpoint) {
		synchronized (_lock) {
			if (_listener != null)
				_listener.onDNSResolved(timeInNanos, endpoint);
		}
	}

	void fireTCPHandshakeDone(long timeInNanos, int connectionTimeoutInMillis) {
		synchronized (_lock) {
			if (_listener != null)
				_listener.onTCPHandshake(timeInNanos, connectionTimeoutInMillis);
		}
	}

	void fireProtocolHandshakeDone(long timeInNanos, int socketTimeoutInMillis) {
		synchronized (_lock) {
			if (_listener != null)
				_listener.onProtocolHandshake(timeInNanos, socketTimeoutInMillis);
		}
	}

	void fireOpenListener(boolean isAuthenticated) {
		synchronized (_lock) {
			if (_listener != null)
				_listener.onOpen(isAuthenticated);
		}
	}

	void fireFirstByteRead(long timeInNanos, int socketTimeoutInMillis) {
		synchronized (_lock) {
			if (_listener != null)
				_listener.onFirstByteReceived(timeInNanos, socketTimeoutInMillis);
		}
	}

	void fireCloseListener(String reason) {
		synchronized (_lock) {
			if (_listener != null)
				_listener.onClose(reason);
		}
	}

	void fireErrorListener(Exception e) {
		synchronized (_lock) {
			if (_listener != null)
				_listener.onError(e);
		}
	}

	void fireAlertListener(byte[] message) {
		synchronized (_lock) {
			if (_listener != null)
				_listener.onAlert(message);
		}
	}

	void fireDataListener(ByteBuffer byteBuffer) {
		synchronized (_lock) {

			if (_listener != null)
				_listener.onData(byteBuffer);
		}
	}

	public static abstract class SocketLogger {
		public abstract Logger getLogger();

		/**
		 * Writes at debug level only while the remote socket logging flag is on; subclasses just
		 * supply the logger.
		 */
		public final void log(String message) {
			if (RemoteConfigManager.INSTANCE.isSocketLoggingEnabled()) {
				getLogger().debug(message);
			}
		}
	}

}

// vim: autoindent tabstop=4 shiftwidth=4 noexpandtab softtabstop=4
