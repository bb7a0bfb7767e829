/* Stand-in for the game client's helpers: the world hopper. */
package net.unethicalite.api.game;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import gg.squire.client.util.Log;
import net.runelite.api.GameState;
import net.runelite.api.World;
import net.runelite.api.events.GameStateChanged;
import net.unethicalite.client.Static;

public final class Worlds {
    private static final Random RANDOM = new Random();

    private Worlds() {
    }

    public static World getRandom(Predicate<World> test) {
        List<World> worlds = Static.getClient().worlds.stream().filter(test).collect(Collectors.toList());
        return worlds.isEmpty() ? null : worlds.get(RANDOM.nextInt(worlds.size()));
    }

    public static boolean isHopperOpen() {
        return Static.getClient().hopperOpen;
    }

    public static void openHopper() {
        Static.getClient().hopperOpen = true;
        Log.info("open world hopper");
    }

    public static void hopTo(World world) {
        Log.info("hop to world " + world.getId());
        Static.getEventBus().post(new GameStateChanged(GameState.HOPPING));
        Static.getEventBus().post(new GameStateChanged(GameState.LOGGED_IN));
    }
}
