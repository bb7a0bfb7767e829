/* Stand-in for the game client's helpers: what the local player wears. */
package net.unethicalite.api.items;

import java.util.Arrays;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Equipment {
    private Equipment() {
    }

    public static boolean contains(String... names) {
        return Static.getClient().worn.values().stream().anyMatch(item -> Arrays.asList(names).contains(item.getName()));
    }

    public static Item fromSlot(EquipmentInventorySlot slot) {
        return Static.getClient().worn.get(slot);
    }
}
