package to.talk.droid.streamauth.filter;

import to.talk.droid.parser.IPacket;

/**
 * Looks at each XML stanza that arrives on the stream and acts on the ones it is for.
 */
public interface IXmlFilter {
    void onIncomingPacket(IPacket packet);
}
