package gg.squire.corp;

import static net.runelite.api.EquipmentInventorySlot.WEAPON;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.telrizo.LoadoutSwitcher;
import gg.squire.client.util.Log;
import java.util.Set;
import net.runelite.api.GameState;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameStateChanged;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Inventory;
import org.junit.jupiter.api.Test;

/** One test a job of ../shared/JOBS.md, through the plug-in as the host runs it. */
class JobsTest extends SceneTest {
    JobsTest() throws Exception {
    }

    @Test
    void eatingEndsTheTickBeforeTheLowerTasksAndStopUndoesTheStart() throws Exception {
        inLair(100); // no spec is due at this health
        carry(385, null, (String) null); // food has the hidden action: null
        scene.hitpoints = 40;
        host.tick();
        assertTrue(Log.LINES.indexOf("[Handling Prayers]") < Log.LINES.indexOf("interact [null] with item 385"));
        assertTrue(logged("[Eating food]"));
        assertFalse(logged("toggle run on"));

        host.stop();
        corp.setHopFlag(true);
        host.eventBus.post(new GameStateChanged(GameState.HOPPING));
        Log.LINES.clear();
        host.tick();
        assertTrue(Log.LINES.isEmpty());
        assertTrue(corp.shouldHop());
    }

    @Test
    void theUsersEatAtSettingReachesTheTask() {
        inLair(100);
        carry(385, null, (String) null);
        scene.hitpoints = 40;
        host.configManager.setConfiguration("squirecorp", "eatAt", 30);
        host.tick();
        assertFalse(logged("[Eating food]"));
    }

    @Test
    void enablesRun() {
        host.tick();
        assertTrue(scene.runEnabled);
    }

    @Test
    void praysAtTheBeastAndStopsAwayFromIt() {
        inLair(-1);
        scene.levels.put(Skill.PRAYER, 77);
        host.tick();
        assertEquals(Set.of(Prayer.PROTECT_FROM_MAGIC, Prayer.PIETY), scene.activePrayers);
        scene.npcs.clear();
        host.tick(); // resting after the flick
        host.tick();
        assertTrue(scene.activePrayers.isEmpty());
    }

    @Test
    void aFullInventoryCallsForTheBank() {
        host.tick(); // no bank loadout selected, nothing carried
        assertFalse(threw("Checking if we should bank"));
        assertFalse(corp.shouldBank());
        carry(385, null, (String) null);
        while (scene.give(385, 1)) {
        }
        host.tick();
        assertTrue(corp.shouldBank());
        assertTrue(threw("Checking if we should bank")); // at the hidden bank item name
    }

    @Test
    void banksForTheLoadout() {
        specHit(13576, 30);
        scene.definitions.put(385, new ItemComposition("item 385", new String[0], 1000, null, true, 0));
        select("bankLoadout", new BankLoadout(new InventorySetup(385, 385)));
        scene.banks.add(new WorldArea(new WorldPoint(3100, 3100, 0), 3, 3));
        scene.banks.add(new WorldArea(new WorldPoint(3180, 3180, 0), 3, 3));
        corp.setShouldBank(true);
        host.tick();
        assertEquals(new WorldPoint(3180, 3180, 0), scene.local.getWorldLocation());
        scene.bankOpen = true;
        host.tick();
        assertTrue(logged("withdraw [385, 385]"));
        assertEquals(0, host.get(LoadoutSwitcher.class).getHitCount());
        host.tick();
        assertEquals(2, Inventory.getCount(385));
        assertFalse(corp.shouldBank());
    }

    @Test
    void teleportsToTheHouseAwayFromTheLair() {
        host.tick();
        assertEquals(scene.house, scene.local.getWorldLocation());
    }

    /** The house's tasks look the pool up by its hidden name, null: they throw there and the runner goes on. */
    @Test
    void theHouseTasksStopAtThePoolsHiddenNameAndAHopClearsTheHopFlag() {
        scene.local.tile = scene.house;
        scene.objects.add(new TileObject(null, 29241, scene.house, ""));
        corp.setHopFlag(true);
        host.tick();
        assertTrue(threw("Hopping for free world"));
        assertTrue(threw("Entering house portal"));
        assertTrue(threw("Drinking from pool"));
        assertTrue(threw("Teleporting to corp"));
        host.eventBus.post(new GameStateChanged(GameState.HOPPING));
        assertFalse(corp.shouldHop());
    }

    @Test
    void entersTheLair() {
        scene.local.tile = LAIR;
        TileObject lair = new TileObject("lair", 676, new WorldPoint(2970, 4380, 2));
        lair.reachable = false;
        scene.objects.add(lair);
        scene.objects.add(new TileObject("passage", 677, new WorldPoint(2975, 4380, 2)));
        scene.dialogOptions.add("Yes");
        host.tick();
        assertTrue(logged("choose option 1: Yes"));
        host.tick(); // resting two ticks
        host.tick();
        assertFalse(logged("interact [] with object 677"));
        host.tick();
        assertTrue(logged("interact [] with object 677"));
        lair.reachable = true;
        host.tick();
        assertEquals(lair.getWorldLocation(), scene.local.getWorldLocation());
        scene.hitpoints = 90;
        host.tick();
        assertEquals(scene.house, scene.local.getWorldLocation());
    }

    @Test
    void specsWithTheDwhUntilFourHitsThenTheArclight() {
        inLair(-1);
        carry(13576, WEAPON);
        carry(19675, WEAPON);
        select("dwhLoadout", new EquipmentSetup(13576));
        select("arcLightLoadout", new EquipmentSetup(19675));
        host.tick();
        assertTrue(Gear.isEquipped(13576));
        host.tick();
        assertTrue(scene.specEnabled);
        assertSame(beast, scene.local.getInteracting());
        assertTrue(corp.isHouseTeleportDeferred());
        for (int hit = 0; hit < 4; hit++) {
            specHit(13576, 30);
        }
        host.tick();
        assertTrue(Gear.isEquipped(19675));
    }

    @Test
    void fightsTheBeastInTheFightLoadoutWhenNoSpecIsDue() {
        inLair(100);
        carry(11824, WEAPON);
        select("fightLoadout", new EquipmentSetup(11824));
        scene.specEnergy = 20;
        host.tick();
        assertTrue(Gear.isEquipped(11824));
        assertSame(beast, scene.local.getInteracting());
    }

    @Test
    void stepsOffTheDarkCore() {
        inLair(-1);
        NPC core = new NPC("", 320, new WorldPoint(2981, 4380, 2), 1); // its hidden name: ""
        scene.npcs.add(core);
        host.tick();
        WorldPoint at = scene.local.getWorldLocation();
        assertTrue(at.distanceTo(core) >= 2 && !beast.getWorldArea().contains(at));
        assertTrue(logged("[Killing core]"));
    }

    @Test
    void drinksABoostInTheFight() {
        inLair(-1);
        scene.local.interacting = beast;
        scene.definitions.put(12695, new ItemComposition("item 12695", new String[0], 1000, null, true, 19));
        scene.give(12695, 1);
        host.tick();
        assertEquals(19, scene.strengthBoost);
        assertEquals(0, Inventory.getCount(12695));
    }

    @Test
    void lootsDroppingTheCheapestItemWhenFull() {
        scene.local.tile = LAIR;
        carry(385, null);
        scene.definitions.put(560, new ItemComposition("item 560", new String[0], 10, null, true, 0));
        while (scene.give(560, 1)) {
        }
        scene.definitions.put(12819, new ItemComposition("item 12819", new String[0], 900000, null, true, 0));
        scene.groundItems.add(new TileItem(12819, 1, LAIR));
        host.tick();
        assertTrue(logged("interact [] with item 560"));
        assertTrue(logged("interact [null] with ground item 12819"));
    }
}
