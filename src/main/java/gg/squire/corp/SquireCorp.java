package gg.squire.corp;

import app.telrizo.BankCheckTask;
import app.telrizo.BankingTask;
import app.telrizo.CorporealBeastTask;
import app.telrizo.DrinkBoostTask;
import app.telrizo.DrinkFromPoolTask;
import app.telrizo.EatFoodTask;
import app.telrizo.EnableRunTask;
import app.telrizo.EnterHousePortalTask;
import app.telrizo.EnterLairTask;
import app.telrizo.HopFreeWorldTask;
import app.telrizo.KillingCoreTask;
import app.telrizo.LoadoutSwitcher;
import app.telrizo.LootItemTask;
import app.telrizo.PrayerTask;
import app.telrizo.SpecCorpTask;
import app.telrizo.TeleportToCorpTask;
import app.telrizo.TeleportToHouseTask;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskRunner;

import java.util.List;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;

/**
 * The plug-in: hands its tasks to the client's task runner and keeps the state they share, on three flags:
 * a world hop is due, banking is due, and the beast has been specced.
 */
@PluginDescriptor(name = "Corporeal Beast")
public class SquireCorp extends Plugin {
    /** The task runner orders them by priority. */
    private static final List<Class<? extends Task>> TASKS = List.of(
            EnableRunTask.class, PrayerTask.class, BankCheckTask.class, BankingTask.class,
            TeleportToHouseTask.class, DrinkFromPoolTask.class, TeleportToCorpTask.class, EnterHousePortalTask.class,
            EnterLairTask.class, SpecCorpTask.class, CorporealBeastTask.class, KillingCoreTask.class,
            EatFoodTask.class, DrinkBoostTask.class, LootItemTask.class, HopFreeWorldTask.class);

    @Inject
    private TaskRunner taskRunner;

    @Inject
    private EventBus eventBus;

    @Inject
    private LoadoutSwitcher loadoutSwitcher;

    private boolean hop;
    private boolean bank;
    private boolean specced;

    @Provides
    SquireCorpConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireCorpConfig.class);
    }

    @Override
    protected void startUp() {
        loadoutSwitcher.reset();
        eventBus.register(loadoutSwitcher);
        taskRunner.start(TASKS);
    }

    @Override
    protected void shutDown() {
        eventBus.unregister(loadoutSwitcher);
        taskRunner.stop();
    }

    public void setHopFlag(boolean hopFlag) {
        hop = hopFlag;
    }

    public boolean shouldHop() {
        return hop;
    }

    public void setShouldBank(boolean shouldBank) {
        bank = shouldBank;
    }

    public boolean shouldBank() {
        return bank;
    }

    public boolean isBanking() {
        return bank;
    }

    public boolean isHouseTeleportBlocked() {
        return bank;
    }

    public void setSpecced(boolean specced) {
        this.specced = specced;
    }

    public boolean isHouseTeleportDeferred() {
        return specced;
    }
}
