package gg.squire.corp;

import gg.squire.client.util.Log;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.config.Selection;
import net.runelite.client.plugins.PluginManager;

/** Each test gets the plug-in loaded and started in the stand-in host, on an empty scene that it fills. */
public abstract class SceneTest {
    /** In the lair's region, 11844. */
    protected static final WorldPoint LAIR = new WorldPoint(2980, 4380, 2);
    protected final PluginManager host = new PluginManager(SquireCorp.class);
    protected final Client scene = host.client;
    protected final SquireCorp corp = host.get(SquireCorp.class);
    /** Its name is a hidden string: null here. */
    protected final NPC beast = new NPC(null, 319, new WorldPoint(2982, 4381, 2), 5);

    protected SceneTest() throws Exception {
        host.start();
    }

    protected void inLair(int beastHealthRatio) {
        scene.local.tile = LAIR;
        beast.healthRatio = beastHealthRatio;
        scene.npcs.add(beast);
    }

    protected void carry(int id, EquipmentInventorySlot slot, String... actions) {
        scene.definitions.put(id, new ItemComposition("item " + id, actions, 1000, slot, true, 0));
        scene.give(id, 1);
    }

    protected void select(String loadout, Object setup) {
        host.configManager.setConfiguration("squirecorp", loadout, new Selection(setup));
    }

    /** The player's hit on the beast a tick after speccing with that weapon. */
    protected void specHit(int weapon, int amount) {
        scene.worn.put(EquipmentInventorySlot.WEAPON, new Item(weapon, 1));
        scene.local.interacting = beast;
        scene.specEnabled = true;
        host.eventBus.post(new GameTick());
        host.eventBus.post(new GameTick());
        host.eventBus.post(new HitsplatApplied(beast, new Hitsplat(amount, true)));
    }

    protected static boolean logged(String line) {
        return Log.LINES.contains(line);
    }

    protected static boolean threw(String task) {
        return Log.LINES.stream().anyMatch(line -> String.valueOf(line).startsWith(task + " threw java.lang.NullPointerException"));
    }
}
