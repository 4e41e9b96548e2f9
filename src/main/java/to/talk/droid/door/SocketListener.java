/*
 * Receives a socket's lifecycle events: timings for the DNS lookup, TCP and protocol handshakes
 * and first byte, then open, data, alerts, errors and close.
 */
package to.talk.droid.door;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

public interface SocketListener {
	void onDNSResolved(long timeInNanos, InetSocketAddress endpoint);
	void onTCPHandshake(long timeInNanos, long connectionTimeoutInMillis);
	void onProtocolHandshake(long timeInNanos, long socketTimeoutInMillis);
	void onOpen(boolean authenticated);
	void onFirstByteReceived(long timeInNanos, long socketTimeoutInMillis);
	void onClose(String reason);
	void onError(Exception e);
	void onAlert(byte[] message);
	void onData(ByteBuffer byteBuffer);
}

// vim: autoindent tabstop=4 shiftwidth=4 noexpandtab softtabstop=4
