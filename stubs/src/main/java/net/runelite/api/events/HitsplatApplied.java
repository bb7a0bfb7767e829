/* Stand-in for the game client: posted when an actor is hit. */
package net.runelite.api.events;

import net.runelite.api.Actor;
import net.runelite.api.Hitsplat;

public record HitsplatApplied(Actor getActor, Hitsplat getHitsplat) {
}
