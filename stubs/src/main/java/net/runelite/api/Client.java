/* Stand-in for the game client: one small in-memory scene that the example and the tests fill.
 * The stand-in helpers compute every answer from it and log every action that changes it. */
package net.runelite.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

public class Client {
    public final Player local = new Player("player", new WorldPoint(3200, 3200, 0));
    public final List<Player> players = new ArrayList<>(List.of(local));
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<TileItem> groundItems = new ArrayList<>();
    public final List<Projectile> projectiles = new ArrayList<>();
    public final List<WorldArea> banks = new ArrayList<>();
    public final List<World> worlds = new ArrayList<>();
    public final List<String> dialogOptions = new ArrayList<>();
    public final Set<Widget> visibleWidgets = new HashSet<>();
    public final Set<WorldPoint> blocked = new HashSet<>();
    public final Map<Integer, ItemComposition> definitions = new HashMap<>();
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
    public final Map<EquipmentInventorySlot, Item> worn = new EnumMap<>(EquipmentInventorySlot.class);
    public final Item[] inventory = new Item[28];
    /** What the client finishes at the start of the next tick. */
    public final List<Runnable> nextTick = new ArrayList<>();
    public WorldPoint house = new WorldPoint(1950, 5700, 0);
    public int tickCount, hitpoints = 99, maxHitpoints = 99, specEnergy = 100, runEnergy = 100, prayerPoints = 99;
    /** Levels that the player's Strength stands boosted above its level. */
    public int strengthBoost;
    public boolean specEnabled, runEnabled, bankOpen, hopperOpen;

    /** The region the player stands in. */
    public int[] getMapRegions() {
        WorldPoint at = local.getWorldLocation();
        return new int[]{(at.x() >> 6) << 8 | at.y() >> 6};
    }

    public int getTickCount() {
        return tickCount;
    }

    public ItemComposition getItemDefinition(int id) {
        return definitions.get(id);
    }

    /** Puts the item in the first free inventory slot, answering false when the inventory is full. */
    public boolean give(int id, int quantity) {
        for (int slot = 0; slot < inventory.length; slot++) {
            if (inventory[slot] == null) {
                inventory[slot] = new Item(id, quantity);
                return true;
            }
        }
        return false;
    }

    public <T extends Locatable> T nearest(List<T> all, Predicate<? super T> test) {
        return all.stream().filter(test)
                .min(Comparator.comparingInt(thing -> thing.getWorldLocation().distanceTo(local))).orElse(null);
    }
}
