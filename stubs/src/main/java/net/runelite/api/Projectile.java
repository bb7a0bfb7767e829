/* Stand-in for the game client: a projectile in flight. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Projectile extends Locatable {
    public final int id;

    public Projectile(int id, WorldPoint tile) {
        super(tile);
        this.id = id;
    }
}
