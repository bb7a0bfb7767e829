/* Stand-in for the game client's helpers: item prices from their definitions. */
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Prices {
    private Prices() {
    }

    public static int getItemPrice(int id) {
        return Static.getClient().getItemDefinition(id).price();
    }
}
