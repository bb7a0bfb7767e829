/* Stand-in for the game client's helpers: the scene's players, the local one among them. */
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players {
    private Players() {
    }

    public static Player getLocal() {
        return Static.getClient().local;
    }

    public static Player getNearest(Predicate<Player> test) {
        Client client = Static.getClient();
        return client.nearest(client.players, test);
    }
}
