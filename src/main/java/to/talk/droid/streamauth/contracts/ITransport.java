package to.talk.droid.streamauth.contracts;

/**
 * The transport a stream is authenticated over: it hands every incoming XML stanza and JSON
 * envelope to the listeners attached here.
 */
public interface ITransport {
    void attachPacketListener(IPacketListener packetListener);

    void attachJsonListener(IJsonListener jsonListener);
}
