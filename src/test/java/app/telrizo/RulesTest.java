package app.telrizo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.squire.client.util.Log;
import gg.squire.corp.SceneTest;
import net.runelite.api.GameState;
import net.runelite.api.Hitsplat;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ActorDeath;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on. */
class RulesTest extends SceneTest {
    private static final int DWH = 13576, ARCLIGHT = 19675, DARKLIGHT = 6746, BGS = 11804;
    private final LoadoutSwitcher switcher = host.get(LoadoutSwitcher.class);

    RulesTest() throws Exception {
    }

    private void specHits(int weapon, int hits, int amount) {
        for (int hit = 0; hit < hits; hit++) {
            specHit(weapon, amount);
        }
    }

    @Test
    void specWeaponsStayReadyUpToTheirThresholds() {
        specHits(DWH, 3, 10);
        assertTrue(switcher.isDwhReady());
        specHit(DWH, 10);
        assertFalse(switcher.isDwhReady());
        specHits(ARCLIGHT, 3, 10);
        specHits(DARKLIGHT, 3, 10);
        assertTrue(switcher.isArcLightReady());
        specHit(DARKLIGHT, 10);
        assertFalse(switcher.isArcLightReady());
        specHit(BGS, 399);
        assertTrue(switcher.isBgsReady());
        specHit(BGS, 1);
        assertFalse(switcher.isBgsReady());
    }

    @Test
    void onlyThePlayersOwnHitsOnItsTargetAfterASpecCount() {
        specHit(DWH, 10);
        host.eventBus.post(new HitsplatApplied(beast, new Hitsplat(0, true)));
        host.eventBus.post(new HitsplatApplied(beast, new Hitsplat(10, false)));
        host.eventBus.post(new HitsplatApplied(new NPC("", 320, LAIR, 1), new Hitsplat(10, true)));
        scene.specEnabled = false;
        host.eventBus.post(new GameTick());
        scene.specEnabled = true; // only from the next tick on does a hit follow the spec
        host.eventBus.post(new GameTick());
        host.eventBus.post(new HitsplatApplied(beast, new Hitsplat(10, true)));
        assertEquals(1, switcher.getHitCount());
    }

    @Test
    void loadoutsComeDwhThenArclightThenBgsAndNoneOnALowBeast() {
        EquipmentSetup dwh = new EquipmentSetup(DWH), arclight = new EquipmentSetup(ARCLIGHT), bgs = new EquipmentSetup(BGS);
        select("dwhLoadout", dwh);
        select("arcLightLoadout", arclight);
        select("bgsLoadout", bgs);
        assertEquals(DWH, switcher.pickLoadoutKey());
        assertSame(dwh, switcher.pickLoadout());
        specHits(DWH, 4, 10);
        assertEquals(ARCLIGHT, switcher.pickLoadoutKey());
        assertSame(arclight, switcher.pickLoadout());
        specHits(ARCLIGHT, 7, 10);
        assertEquals(BGS, switcher.pickLoadoutKey());
        assertSame(bgs, switcher.pickLoadout());
        specHit(BGS, 400);
        assertEquals(-1, switcher.pickLoadoutKey());
        assertNull(switcher.pickLoadout());
        switcher.reset();
        inLair(100);
        assertEquals(-1, switcher.pickLoadoutKey());
    }

    @Test
    void talliesResetOnConnectionLostAndLoginScreenOnly() {
        specHit(DWH, 10);
        host.eventBus.post(new GameStateChanged(GameState.LOGGED_IN));
        host.eventBus.post(new ActorDeath(beast)); // its hidden name, null: the handler throws and is logged
        assertEquals(1, switcher.getHitCount());
        assertTrue(threw("onActorDeath of LoadoutSwitcher"));
        host.eventBus.post(new GameStateChanged(GameState.CONNECTION_LOST));
        assertEquals(0, switcher.getHitCount());
        specHit(DWH, 10);
        host.eventBus.post(new GameStateChanged(GameState.LOGIN_SCREEN));
        assertEquals(0, switcher.getHitCount());
    }

    @Test
    void bankingCountsTheLoadoutsShortfallIgnoringEmptySlots() {
        BankingTask banking = host.get(BankingTask.class);
        assertFalse(banking.hasLoadoutItems());
        select("bankLoadout", new BankLoadout(new InventorySetup(385, 385, -1)));
        carry(385, null);
        assertTrue(banking.hasLoadoutItems());
        scene.give(385, 1);
        assertFalse(banking.hasLoadoutItems());
    }

    @Test
    void aWithdrawalThatNeverAnswersIsRetriedAfterThirtyTicks() {
        select("bankLoadout", new BankLoadout(new InventorySetup(385)));
        scene.banks.add(new WorldArea(new WorldPoint(3180, 3180, 0), 3, 3));
        corp.setShouldBank(true);
        scene.bankOpen = true;
        host.tick();
        scene.bankOpen = false; // the withdrawal is lost
        host.tick();
        scene.bankOpen = true;
        for (int tick = 3; tick <= 31; tick++) {
            host.tick();
        }
        assertEquals(1, Log.LINES.stream().filter("withdraw [385]"::equals).count());
        host.tick();
        assertEquals(2, Log.LINES.stream().filter("withdraw [385]"::equals).count());
    }

    @Test
    void theTargetRegionsAreTheLairs() {
        AbstractSquireTask task = host.get(SpecCorpTask.class);
        scene.local.tile = new WorldPoint(2944, 4224, 0); // region 11842
        assertTrue(task.isInTargetRegion());
        scene.local.tile = LAIR;
        assertTrue(task.isInTargetRegion());
        scene.local.tile = new WorldPoint(2944, 4288, 0); // region 11843
        assertFalse(task.isInTargetRegion());
    }

    @Test
    void recoveryIsNeededForAnyMissingSpecHitpointsPrayerOrRun() {
        BaseTask task = host.get(DrinkFromPoolTask.class);
        scene.levels.put(Skill.PRAYER, 99);
        assertFalse(task.needsRecovery());
        scene.specEnergy = 99;
        assertTrue(task.needsRecovery());
        scene.specEnergy = 100;
        scene.hitpoints = 98;
        assertTrue(task.needsRecovery());
        scene.hitpoints = 99;
        scene.prayerPoints = 98;
        assertTrue(task.needsRecovery());
        scene.prayerPoints = 99;
        scene.runEnergy = 49;
        assertTrue(task.needsRecovery());
    }

    @Test
    void theHouseTeleportWaitsInTheLairWhileBankingOrSpeccedUnlessAHopIsDue() {
        TeleportToHouseTask task = host.get(TeleportToHouseTask.class);
        scene.local.tile = LAIR;
        assertFalse(task.run());
        corp.setHopFlag(true);
        corp.setShouldBank(true);
        corp.setSpecced(true);
        assertTrue(task.run());
        corp.setHopFlag(false);
        scene.local.tile = new WorldPoint(3200, 3200, 0);
        assertFalse(task.run());
        corp.setShouldBank(false);
        assertFalse(task.run());
        corp.setSpecced(false);
        assertTrue(task.run());
    }

    @Test
    void anotherPlayerOnTheBeastCallsForAHop() {
        Player crasher = new Player("crasher", LAIR);
        crasher.interacting = beast;
        scene.players.add(crasher);
        inLair(-1);
        assertFalse(host.get(SpecCorpTask.class).run());
        assertTrue(corp.shouldHop());
        corp.setHopFlag(false);
        beast.healthRatio = 100;
        assertFalse(host.get(CorporealBeastTask.class).run());
        assertTrue(corp.shouldHop());
        crasher.friend = true;
        corp.setHopFlag(false);
        host.get(SpecCorpTask.class).run();
        assertFalse(corp.shouldHop());
    }

    @Test
    void lowHitpointsOrSpecLeaveForTheHouse() {
        inLair(-1);
        select("dwhLoadout", new EquipmentSetup(DWH));
        scene.specEnergy = 49;
        assertFalse(host.get(SpecCorpTask.class).run());
        assertEquals(scene.house, scene.local.getWorldLocation());
        scene.local.tile = LAIR;
        beast.healthRatio = 100;
        scene.hitpoints = 44;
        assertFalse(host.get(CorporealBeastTask.class).run());
        assertEquals(scene.house, scene.local.getWorldLocation());
    }

    @Test
    void theDarkCoresProjectileBringsOutTheBgsAndAnotherNpcOnThePlayerDoesNot() {
        inLair(-1);
        carry(BGS, null);
        KillingCoreTask task = host.get(KillingCoreTask.class);
        assertFalse(task.run());
        scene.projectiles.add(new Projectile(319, LAIR));
        assertTrue(task.run());
        assertTrue(logged("interact [null] with item " + BGS));
        Log.LINES.clear();
        host.eventBus.post(new NpcSpawned(new NPC("", 320, LAIR, 1))); // the core's name is hidden: null here
        assertTrue(Log.LINES.isEmpty());
    }

    @Test
    void theBeastsDeathClearsTheSpeccedFlag() {
        inLair(-1);
        corp.setSpecced(true);
        beast.dead = true;
        assertFalse(host.get(EnterLairTask.class).run());
        assertFalse(corp.isHouseTeleportDeferred());
    }

    @Test
    void lootIsTakenOnlyAboveTheThresholdAndWorthMoreThanTheCheapestItem() {
        scene.local.tile = LAIR;
        LootItemTask task = host.get(LootItemTask.class);
        carry(385, null); // worth 1000
        while (scene.give(385, 1)) {
        }
        scene.groundItems.add(new TileItem(385, 10, LAIR)); // worth 10000, not above the default threshold
        assertFalse(task.run());
        host.configManager.setConfiguration("squirecorp", "lootThreshold", 500);
        assertTrue(task.run());
        scene.definitions.put(560, new ItemComposition("item 560", new String[0], 600, null, true, 0));
        scene.groundItems.set(0, new TileItem(560, 1, LAIR));
        assertFalse(task.run());
    }
}
