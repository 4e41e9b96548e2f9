/*
 * Callback for each XML stanza the transport receives, as a parsed packet.
 */
package to.talk.droid.streamauth.contracts;

import to.talk.droid.parser.IPacket;

public interface IPacketListener {
    void onPacketReceived(IPacket packet);
}
