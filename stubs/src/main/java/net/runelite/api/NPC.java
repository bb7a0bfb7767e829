/* Stand-in for the game client: an NPC of the scene; its tile is its south-west corner. */
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor {
    public final int id, size;
    public int healthRatio = -1;
    public boolean dead;

    public NPC(String name, int id, WorldPoint tile, int size) {
        super(name, tile);
        this.id = id;
        this.size = size;
    }

    public boolean isDead() {
        return dead;
    }

    public int getHealthRatio() {
        return healthRatio;
    }

    public WorldArea getWorldArea() {
        return new WorldArea(tile, size, size);
    }

    /** The player engages the NPC it interacts with. */
    @Override
    public void interact(String action) {
        super.interact(action);
        Static.getClient().local.interacting = this;
    }

    @Override
    public String toString() {
        return "npc " + id;
    }
}
