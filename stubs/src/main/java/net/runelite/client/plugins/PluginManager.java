/* Stand-in for the game client: loads one plug-in as the client does, in one injector holding the scene,
 * the event bus and the config, and drives the game ticks. */
package net.runelite.client.plugins;

import java.util.ArrayList;
import java.util.List;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.squire.client.plugins.fw.TaskRunner;
import gg.squire.client.util.Log;
import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.client.Static;

public class PluginManager {
    public final Client client = new Client();
    public final EventBus eventBus = new EventBus();
    public final ConfigManager configManager = new ConfigManager();
    private final Plugin plugin;
    private final Injector injector;

    public <T extends Plugin> PluginManager(Class<T> type) throws ReflectiveOperationException {
        Static.init(client, eventBus);
        Log.LINES.clear();
        T instance = type.getDeclaredConstructor().newInstance();
        plugin = instance;
        injector = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(type).toInstance(instance);
            binder.install(instance);
        });
    }

    public <T> T get(Class<T> type) {
        return injector.getInstance(type);
    }

    public void start() throws Exception {
        plugin.startUp();
    }

    public void stop() throws Exception {
        plugin.shutDown();
    }

    /** One game tick: the client finishes what was due, then the task runner runs. */
    public void tick() {
        client.tickCount++;
        List<Runnable> due = new ArrayList<>(client.nextTick);
        client.nextTick.clear();
        due.forEach(Runnable::run);
        get(TaskRunner.class).tick();
    }
}
