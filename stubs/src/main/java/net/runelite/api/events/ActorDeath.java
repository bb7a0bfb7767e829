/* Stand-in for the game client: posted when an actor dies. */
package net.runelite.api.events;

import net.runelite.api.Actor;

public record ActorDeath(Actor getActor) {
}
