/* Stand-in for the game client's loadouts: what to take from the bank. */
package net.runelite.client.plugins.squire.bankloadouts;

import net.runelite.client.plugins.squire.inventory.InventorySetup;

public record BankLoadout(InventorySetup getInventorySetup) {
}
