/* Stand-in for the game client: a player or an NPC. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public abstract class Actor extends Locatable {
    public String name;
    public Actor interacting;

    protected Actor(String name, WorldPoint tile) {
        super(tile);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Actor getInteracting() {
        return interacting;
    }
}
