/* Stand-in for the game client's loadouts: the items of an inventory, one id a slot. */
package net.runelite.client.plugins.squire.inventory;

public record InventorySetup(int... getIds) {
}
