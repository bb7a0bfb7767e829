/* Stand-in for the game client: a thing of the scene that stands on a tile. */
package net.runelite.api;

import gg.squire.client.util.Log;
import net.runelite.api.coords.WorldPoint;

public abstract class Locatable {
    public WorldPoint tile;
    public boolean reachable = true;

    protected Locatable(WorldPoint tile) {
        this.tile = tile;
    }

    public WorldPoint getWorldLocation() {
        return tile;
    }

    public void interact(String action) {
        Log.info("interact [" + action + "] with " + this);
    }
}
