/*
 * Checked exception that HeraclesClient.getGame turns into a placeholder game.
 */
package games.kapow.heracles.exceptions;

public class ForbiddenException extends Exception {
}
