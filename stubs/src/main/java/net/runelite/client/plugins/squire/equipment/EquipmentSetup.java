/* Stand-in for the game client's loadouts: the items of a set of worn equipment. */
package net.runelite.client.plugins.squire.equipment;

public record EquipmentSetup(int... getIds) {
}
