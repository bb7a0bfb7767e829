/* Stand-in for the game client: a hit on an actor; mine when the local player dealt it. */
package net.runelite.api;

public record Hitsplat(int getAmount, boolean isMine) {
}
