/* Stand-in for the game client's helpers: walking, which the stand-in does at once, and running. */
package net.unethicalite.api.movement;

import gg.squire.client.util.Log;
import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Movement {
    private Movement() {
    }

    public static void setDestination(WorldPoint destination) {
        Static.getClient().local.tile = destination;
        Log.info("walk to " + destination);
    }

    public static void walkTo(WorldArea area) {
        setDestination(area.from());
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runEnabled;
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        client.runEnabled = !client.runEnabled;
        Log.info("toggle run " + (client.runEnabled ? "on" : "off"));
    }
}
