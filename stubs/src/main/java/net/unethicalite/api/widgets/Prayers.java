/* Stand-in for the game client's helpers: the local player's prayers. */
package net.unethicalite.api.widgets;

import java.util.List;

import gg.squire.client.util.Log;
import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public final class Prayers {
    private Prayers() {
    }

    public static int getPoints() {
        return Static.getClient().prayerPoints;
    }

    public static void disableAll() {
        Client client = Static.getClient();
        if (!client.activePrayers.isEmpty()) {
            client.activePrayers.clear();
            Log.info("disable all prayers");
        }
    }

    /** The best melee prayer the Prayer level allows. */
    public static List<Prayer> getMeleePrayer() {
        return Skills.getLevel(Skill.PRAYER) >= 70 ? List.of(Prayer.PIETY) : List.of();
    }

    /** Turns the prayers off and on again, answering whether there were points to pray with. */
    public static boolean flick(List<Prayer> prayers) {
        Client client = Static.getClient();
        if (client.prayerPoints <= 0) {
            return false;
        }
        client.activePrayers.clear();
        client.activePrayers.addAll(prayers);
        Log.info("flick " + prayers);
        return true;
    }
}
