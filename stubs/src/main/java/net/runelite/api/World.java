/* Stand-in for the game client: a game world to hop to. */
package net.runelite.api;

public record World(int getId, boolean isNormal, boolean isMembers) {
}
