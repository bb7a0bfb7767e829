/* Stand-in for the game client's helpers: the local player's hitpoints, special attack and boosts. */
package net.unethicalite.api.game;

import gg.squire.client.util.Log;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public final class Combat {
    private Combat() {
    }

    public static int getCurrentHealth() {
        return Static.getClient().hitpoints;
    }

    public static int getMissingHealth() {
        Client client = Static.getClient();
        return client.maxHitpoints - client.hitpoints;
    }

    public static int getSpecEnergy() {
        return Static.getClient().specEnergy;
    }

    public static boolean isSpecEnabled() {
        return Static.getClient().specEnabled;
    }

    public static void toggleSpec() {
        Client client = Static.getClient();
        client.specEnabled = !client.specEnabled;
        Log.info("toggle spec " + (client.specEnabled ? "on" : "off"));
    }

    /** Drinks the first boosting potion when the Strength boost has fallen under that percentage of the level. */
    public static boolean drinkBoostingPotion(int percentage) {
        Client client = Static.getClient();
        int level = Skills.getLevel(Skill.STRENGTH);
        if (client.strengthBoost * 100 >= percentage * level) {
            return false;
        }
        for (int slot = 0; slot < client.inventory.length; slot++) {
            Item item = client.inventory[slot];
            int boost = item == null ? 0 : client.getItemDefinition(item.getId()).boost();
            if (boost > 0) {
                client.strengthBoost = boost;
                client.inventory[slot] = null;
                Log.info("drink " + item);
                return true;
            }
        }
        return false;
    }
}
