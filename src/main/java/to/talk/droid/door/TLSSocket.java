/*
 * Opens a TCP connection to the resolved endpoint and wraps it in TLS that checks the server's
 * certificate against the host name. It then reads the stream on one background thread and hands
 * each chunk to the data listeners. connect must finish before send, because it sets _out. close
 * runs its body once, whether the caller or the reader calls it first. A read error is reported
 * only if close has not begun.
 */
package to.talk.droid.door;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import to.talk.utils.threading.ExecutorUtils;

/**
 * The door over TLS: the platform's trust store and host name check, then the same byte stream
 * RTLS carries. The connection counts as authenticated once the TLS handshake is done.
 */
class TLSSocket extends EventedSocket {
	/**
	 * Runs the blocking read loop, so connect can return once the handshake is done.
	 */
	private final ExecutorService _reader = ExecutorUtils.getNewSingleThreadedExecutor("tls-reader");
	/**
	 * Concurrent sends would otherwise interleave their bytes on the TLS stream.
	 */
	private final Object _writeLock = new Object();
	private OutputStream _out;
	/**
	 * Set by the first close; later calls return early, and read uses it to tell an error caused
	 * by closing from a real one.
	 */
	private final AtomicBoolean _closed = new AtomicBoolean();

	public TLSSocket(final String host, final int port) {
		super(host, port);
	}

	@Override
	public void connect(IDNSCache dnsCache) throws IOException {
		long startTime = System.nanoTime();
		final InetSocketAddress endpoint = getInetEndpoint(dnsCache);
		fireDNSResolved((System.nanoTime() - startTime), endpoint);

		startTime = System.nanoTime();
		Socket plain = new Socket();
		// Stored before connecting, so a close that comes during the TCP connect closes this
		// socket.
		_socket = plain;
		plain.connect(endpoint, SOCKET_TIMEOUT_MILLIS);
		// A read that waits longer than this throws SocketTimeoutException, which read reports as
		// an error and then closes.
		plain.setSoTimeout(_socketTimeoutInMillis);
		plain.setTcpNoDelay(true);
		fireTCPHandshakeDone((System.nanoTime() - startTime), SOCKET_TIMEOUT_MILLIS);

		startTime = System.nanoTime();
		SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
		// autoClose true means closing the TLS socket also closes the plain one; the host and port
		// are passed so the handshake can check the host.
		SSLSocket ssl = (SSLSocket) factory.createSocket(plain, _host, _port, true);
		SSLParameters parameters = ssl.getSSLParameters();
		// With HTTPS endpoint identification, the handshake fails if the certificate does not
		// match _host.
		parameters.setEndpointIdentificationAlgorithm("HTTPS");
		ssl.setSSLParameters(parameters);
		// From here close shuts the TLS layer, and through autoClose the TCP socket under it.
		_socket = ssl;
		// Handshaking here makes failures throw from connect, before the open listener fires.
		ssl.startHandshake();
		_out = ssl.getOutputStream();
		fireProtocolHandshakeDone((System.nanoTime() - startTime), _socketTimeoutInMillis);
		fireOpenListener(true);

		final long readStartTime = System.nanoTime();
		final InputStream in = ssl.getInputStream();
		_reader.submit(new Runnable() {
			@Override
			public void run() {
				read(in, readStartTime);
			}
		});
	}

	private void read(InputStream in, long startTime) {
		// A 16 KiB buffer is reused on every read, so each chunk is copied to exactly its size
		// before it goes to listeners.
		byte[] buffer = new byte[16 * 1024];
		boolean first = true;
		try {
			int size;
			// -1 means the peer ended the stream; the loop exits and finally closes the socket.
			while ((size = in.read(buffer)) != -1) {
				if (first) {
					first = false;
					fireFirstByteRead(System.nanoTime() - startTime, _socketTimeoutInMillis);
				}
				fireDataListener(ByteBuffer.wrap(Arrays.copyOf(buffer, size)));
			}
		} catch (IOException e) {
			// Closing the socket makes a pending read throw, so errors after close are expected
			// and not reported.
			if (!_closed.get()) {
				fireErrorListener(e);
			}
		} finally {
			// Every way out of the loop closes the socket; if close already ran, this call does
			// nothing.
			close("socket read finished");
		}
	}

	@Override
	public void send(byte[] payload) throws IOException {
		synchronized (_writeLock) {
			_out.write(payload);
			_out.flush();
		}
	}

	@Override
	public void close(String reason) {
		// The atomic check lets only the first caller, reader or other, close the socket and fire
		// the close listener.
		if (!_closed.compareAndSet(false, true)) {
			return;
		}
		try {
			if (_socket != null) {
				_socket.close();
			}
		} catch (IOException ignored) {
		}
		// shutdown does not interrupt the read task; the closed socket is what ends it.
		_reader.shutdown();
		fireCloseListener(reason);
	}
}

// vim: autoindent tabstop=4 shiftwidth=4 noexpandtab softtabstop=4
