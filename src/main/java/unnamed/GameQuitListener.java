/*
 * Empty implementation of the client API's game-quit event type.
 */
package unnamed;

import dev.xdark.clientapi.event.lifecycle.GameQuit;

public final class GameQuitListener implements GameQuit {
}
