/* Stand-in for the game client: an item's definition; boost is the Strength levels a boosting potion gives. */
package net.runelite.api;

public record ItemComposition(String getName, String[] getInventoryActions, int price,
                              EquipmentInventorySlot slot, boolean tradable, int boost) {
}
