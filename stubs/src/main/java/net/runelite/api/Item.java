/* Stand-in for the game client: an item in the inventory or worn; what it is comes from its definition. */
package net.runelite.api;

import java.util.Arrays;
import java.util.Collections;

import gg.squire.client.util.Log;
import net.unethicalite.client.Static;

public record Item(int getId, int getQuantity) {
    public String getName() {
        return definition().getName();
    }

    public boolean isTradable() {
        return definition().tradable();
    }

    public boolean hasAction(String... actions) {
        return !Collections.disjoint(Arrays.asList(definition().getInventoryActions()), Arrays.asList(actions));
    }

    public void interact(String action) {
        Log.info("interact [" + action + "] with " + this);
    }

    private ItemComposition definition() {
        return Static.getClient().getItemDefinition(getId);
    }

    @Override
    public String toString() {
        return "item " + getId;
    }
}
