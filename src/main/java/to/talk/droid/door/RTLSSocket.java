/*
 * Opens a plain TCP connection and hands it to a SocketWrapper, which runs the RTLS handshake and
 * encryption; the wrapper's events are turned into EventedSocket listener calls. connect times
 * each stage and reports it, and send encrypts through the wrapper, which exists only once connect
 * reaches that step.
 */
package to.talk.droid.door;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

import olympus.rtls.client.RTLSClient;

class RTLSSocket extends EventedSocket {
	private final RTLSClient _rtlsClient;
	private SocketWrapper _socketWrapper;
	/**
	 * Set just before the wrapper starts, so the authenticated callback can report how long the
	 * protocol handshake took.
	 */
	private long _handShakeStartTime;

	public RTLSSocket(final String host, final int port, final RTLSClient rtlsClient) {
		super(host, port);
		_rtlsClient = rtlsClient;
	}

	@Override
	public void connect(IDNSCache dnsCache) throws IOException {
		long startTime = System.nanoTime();
		final InetSocketAddress endpoint = getInetEndpoint(dnsCache);
		fireDNSResolved((System.nanoTime() - startTime), endpoint);

		startTime = System.nanoTime();
		_socket = new Socket();
		_socket.connect(endpoint, SOCKET_TIMEOUT_MILLIS);
		// Reads then time out after _socketTimeoutInMillis, so setSocketTimeoutInMillis must be
		// called before connect.
		_socket.setSoTimeout(_socketTimeoutInMillis);
		// Disables Nagle batching so small records go out at once.
		_socket.setTcpNoDelay(true);
		fireTCPHandshakeDone((System.nanoTime() - startTime), SOCKET_TIMEOUT_MILLIS);

		_socketWrapper = new SocketWrapper(_socket, _rtlsClient);
		_socketWrapper.setListener(getSocketWrapperListener());
		_handShakeStartTime = System.nanoTime();
		_socketWrapper.start();
	}

	@Override
	public void send(byte[] payload) throws IOException {
		// Needs connect to have created the wrapper; the wrapper encrypts the payload before
		// writing it.
		_socketWrapper.write(ByteBuffer.wrap(payload));
	}

	@Override
	public void close(String reason) {
		/* Socket wrapper will be null if connect fails before the wrapper is created */
		if(_socketWrapper != null)
			_socketWrapper.close(reason);
	}

	/**
	 * Forwards the socket wrapper's events to this socket's listener.
	 */
	private SocketWrapper.Listener getSocketWrapperListener() {
		return new SocketWrapper.Listener(){
			@Override
			public void onData(final byte[] bytes) {
				fireDataListener(ByteBuffer.wrap(bytes));
			}

			@Override public void onClose(final String reason) {
				fireCloseListener(reason);
			}

			@Override public void onError(final Exception e) {
				fireErrorListener(e);
			}

			@Override public void onDataReadyUnAuthenticated() {
				fireOpenListener(false);
			}

			@Override public void onDataReadyAuthenticated() {
				// Handshake time is reported first, then open(true).
				fireProtocolHandshakeDone((System.nanoTime() - _handShakeStartTime), _socketTimeoutInMillis);
				fireOpenListener(true);
			}

			@Override public void onFirstByteReceived(final long timeInNanos) {
				fireFirstByteRead(timeInNanos, _socketTimeoutInMillis);
			}

			@Override public void onAlert(final byte[] bytes) {
				fireAlertListener(bytes);
			}
		};
	}
}

// vim: autoindent tabstop=4 shiftwidth=4 noexpandtab softtabstop=4
