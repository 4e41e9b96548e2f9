/*
 * Callbacks DoorService delivers for one connection id: incoming data, end, or error.
 */
package games.kapow.door;

import olympus.clients.commons.door.DoorEnvelopeType;

public interface IStreamListener {

    void onBytesReceived(byte[] bytes, DoorEnvelopeType type);
    void onEndReceived();
    void onErrorReceived();
}
