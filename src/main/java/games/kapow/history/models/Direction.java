/*
 * Direction of a history fetch or stored-message query relative to a message id.
 */
package games.kapow.history.models;

public enum Direction {
    PREVIOUS,
    LATEST,
    AROUND
}
