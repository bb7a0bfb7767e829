/* Stand-in for the game client's helpers: the scene's NPCs. */
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class NPCs {
    private NPCs() {
    }

    public static NPC getNearest(String... names) {
        Client client = Static.getClient();
        return client.nearest(client.npcs, npc -> Arrays.asList(names).contains(npc.getName()));
    }
}
