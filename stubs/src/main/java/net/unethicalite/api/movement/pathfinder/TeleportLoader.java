/* Stand-in for the game client's helpers: the teleport to the player's house. */
package net.unethicalite.api.movement.pathfinder;

import gg.squire.client.util.Log;
import net.runelite.api.Client;
import net.unethicalite.client.Static;

public final class TeleportLoader {
    private TeleportLoader() {
    }

    public static void enterHouse() {
        Client client = Static.getClient();
        client.local.tile = client.house;
        Log.info("teleport to house");
    }
}
