/* Stand-in for the game client's helpers: wearing a set of equipment. */
package net.unethicalite.api.game;

import java.util.Arrays;

import gg.squire.client.util.Log;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

public final class Gear {
    private Gear() {
    }

    public static boolean isEquipped(int... ids) {
        Client client = Static.getClient();
        return Arrays.stream(ids).allMatch(id -> client.worn.values().stream().anyMatch(item -> item.getId() == id));
    }

    /** Wears the setup's items from the inventory; what they replace goes to their inventory slots. */
    public static void swapTo(EquipmentSetup setup) {
        Client client = Static.getClient();
        for (int id : setup.getIds()) {
            for (int slot = 0; slot < client.inventory.length; slot++) {
                Item item = client.inventory[slot];
                if (item != null && item.getId() == id) {
                    client.inventory[slot] = client.worn.put(client.getItemDefinition(id).slot(), item);
                    Log.info("wear " + item);
                    break;
                }
            }
        }
    }
}
