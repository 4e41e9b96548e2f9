package to.talk.droid.streamauth.filter;

import to.talk.droid.parser.IPacket;

/**
 * Spots the server's notice that the stream's session state is garbled and cannot be resumed:
 * a top-level {@code <garbled-session/>} stanza.
 */
public class GarbledSessionFilter implements IXmlFilter {
    static final String GARBLED_SESSION = "garbled-session";

    public interface Listener {
        void onGarbledSessionReceived(IPacket packet);
    }

    private final Listener _listener;

    public GarbledSessionFilter(Listener listener) {
        _listener = listener;
    }

    @Override
    public void onIncomingPacket(IPacket packet) {
        if (packet.is(GARBLED_SESSION)) {
            _listener.onGarbledSessionReceived(packet);
        }
    }
}
