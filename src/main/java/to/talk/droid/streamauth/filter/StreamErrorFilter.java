package to.talk.droid.streamauth.filter;

import to.talk.droid.parser.IPacket;

/**
 * Spots stream errors: {@code <stream:error>}. The streaming parser keeps the prefix in the name;
 * a stanza parsed with XmlParser has the name "error" and the namespace "stream".
 */
public class StreamErrorFilter implements IXmlFilter {
    private static final String STREAM_ERROR = "stream:error";
    private static final String STREAM = "stream";
    private static final String ERROR = "error";

    public interface Listener {
        void onStreamErrorReceived(IPacket packet);
    }

    private final Listener _listener;

    public StreamErrorFilter(Listener listener) {
        _listener = listener;
    }

    @Override
    public void onIncomingPacket(IPacket packet) {
        if (packet.is(STREAM_ERROR)
                || (packet.is(ERROR) && STREAM.equals(packet.getNamespace().orNull()))) {
            _listener.onStreamErrorReceived(packet);
        }
    }
}
