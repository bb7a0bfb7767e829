/* Stand-in for the game client's helpers: what the local player can reach. */
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Reachable {
    private Reachable() {
    }

    public static boolean isInteractable(Locatable thing) {
        return thing.reachable;
    }

    public static boolean isWalkable(WorldPoint tile) {
        return !Static.getClient().blocked.contains(tile);
    }
}
