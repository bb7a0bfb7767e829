/* Stand-in for the game client: an object on a tile, with its actions. */
package net.runelite.api;

import java.util.Arrays;

import net.runelite.api.coords.WorldPoint;

public class TileObject extends Locatable {
    public final String name;
    public final int id;
    public final String[] actions;

    public TileObject(String name, int id, WorldPoint tile, String... actions) {
        super(tile);
        this.name = name;
        this.id = id;
        this.actions = actions;
    }

    public String getName() {
        return name;
    }

    public boolean hasAction(String action) {
        return Arrays.asList(actions).contains(action);
    }

    @Override
    public String toString() {
        return "object " + id;
    }
}
