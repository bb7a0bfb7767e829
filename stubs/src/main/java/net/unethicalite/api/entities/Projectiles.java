/* Stand-in for the game client's helpers: the projectiles in flight. */
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public final class Projectiles {
    private Projectiles() {
    }

    public static Projectile getNearest(int... ids) {
        Client client = Static.getClient();
        return client.nearest(client.projectiles, projectile -> Arrays.stream(ids).anyMatch(id -> id == projectile.id));
    }
}
