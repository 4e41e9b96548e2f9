package olympus.clients.commons.door;

/**
 * Method names of O_MESSAGE envelopes. The wire form is the constant's name.
 */
public enum DoorMessageMethodName {
    RECEIPT
}
