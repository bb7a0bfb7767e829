/* Stand-in for the game client: the equipment slots. */
package net.runelite.api;

public enum EquipmentInventorySlot {
    HEAD, BODY, WEAPON, SHIELD
}
