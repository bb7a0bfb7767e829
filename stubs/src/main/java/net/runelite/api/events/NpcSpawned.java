/* Stand-in for the game client: posted when an NPC appears. */
package net.runelite.api.events;

import net.runelite.api.NPC;

public record NpcSpawned(NPC getNpc) {
}
