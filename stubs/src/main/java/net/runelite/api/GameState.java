/* Stand-in for the game client: the states of the client's connection. */
package net.runelite.api;

public enum GameState {
    LOGIN_SCREEN, LOGGED_IN, HOPPING, CONNECTION_LOST
}
