/* Stand-in for the game client: an item lying on a tile. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileItem extends Locatable {
    public final int id, quantity;

    public TileItem(int id, int quantity, WorldPoint tile) {
        super(tile);
        this.id = id;
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public String toString() {
        return "ground item " + id;
    }
}
