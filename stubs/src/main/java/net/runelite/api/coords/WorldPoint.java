/* Stand-in for the game client: a tile of the world. */
package net.runelite.api.coords;

import net.runelite.api.Locatable;

public record WorldPoint(int x, int y, int plane) {
    /** Tiles apart, counting diagonal steps as one; unreachable on another plane. */
    public int distanceTo(WorldPoint other) {
        return other.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
    }

    public int distanceTo(Locatable other) {
        return distanceTo(other.getWorldLocation());
    }

    /** The tiles within that many tiles of this one. */
    public WorldArea createWorldArea(int distance) {
        return new WorldArea(new WorldPoint(x - distance, y - distance, plane), 2 * distance + 1, 2 * distance + 1);
    }
}
