/* The example: loads the plug-in in the stand-in host as the game client would, on a small scene (the player
 * in the lair beside the beast, spec and fight loadouts selected, food and a boost potion carried), runs
 * a dozen ticks, the player hitting the beast on each tick it attacks, and prints what the plug-in did. */
package example;

import gg.squire.corp.SquireCorp;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.config.Selection;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

public class Launcher {
    public static void main(String[] args) throws Exception {
        PluginManager host = new PluginManager(SquireCorp.class);
        Client scene = host.client;
        // the beast's name is a hidden string: null here
        NPC beast = new NPC(null, 319, new WorldPoint(2982, 4382, 2), 5);
        scene.npcs.add(beast);
        scene.local.tile = new WorldPoint(2980, 4380, 2);
        scene.levels.put(Skill.PRAYER, 77);
        scene.levels.put(Skill.STRENGTH, 99);
        weapon(scene, 11824, "fightLoadout", host);
        weapon(scene, 13576, "dwhLoadout", host);
        weapon(scene, 19675, "arcLightLoadout", host);
        weapon(scene, 11804, "bgsLoadout", host);
        scene.worn.put(EquipmentInventorySlot.WEAPON, scene.inventory[0]);
        scene.inventory[0] = null;
        // food is found by a hidden action: null here
        scene.definitions.put(385, new ItemComposition("Shark", new String[]{null}, 800, null, true, 0));
        scene.definitions.put(12695, new ItemComposition("Super combat potion", new String[0], 10000, null, true, 19));
        scene.give(385, 1);
        scene.give(12695, 1);

        host.start();
        for (int tick = 1; tick <= 12; tick++) {
            System.out.println("-- tick " + tick);
            host.tick();
            if (scene.local.getInteracting() == beast) {
                System.out.println("the player hits the beast for 30");
                host.eventBus.post(new HitsplatApplied(beast, new Hitsplat(30, true)));
            }
        }
        host.stop();
    }

    private static void weapon(Client scene, int id, String loadout, PluginManager host) {
        scene.definitions.put(id, new ItemComposition("weapon " + id, new String[0], 50000,
                EquipmentInventorySlot.WEAPON, true, 0));
        scene.give(id, 1);
        host.configManager.setConfiguration("squirecorp", loadout, new Selection(new EquipmentSetup(id)));
    }
}
