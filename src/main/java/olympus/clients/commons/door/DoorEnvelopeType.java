package olympus.clients.commons.door;

/**
 * The kind of payload a door envelope carries. O_PACKET and S_PACKET hold XML stanzas; the others
 * hold one JSON object each.
 */
public enum DoorEnvelopeType {
    O_AUTH,
    O_MESSAGE,
    O_PACKET,
    O_REQUEST,
    O_RESPONSE,
    S_PACKET
}
