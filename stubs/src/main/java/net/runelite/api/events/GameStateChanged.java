/* Stand-in for the game client: posted when the client's state changes. */
package net.runelite.api.events;

import net.runelite.api.GameState;

public record GameStateChanged(GameState getGameState) {
}
