/* Stand-in for the game client's task framework: runs a plug-in's tasks each game tick. */
package gg.squire.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Singleton;

import gg.squire.client.util.Log;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;

@Singleton
public class TaskRunner {
    private final List<Task> tasks = new ArrayList<>();
    @Inject
    private Injector injector;
    @Inject
    private EventBus eventBus;

    /** Creates the tasks, highest priority first (equal ones keep their order), and registers those marked for it. */
    public void start(List<Class<? extends Task>> types) {
        types.forEach(type -> tasks.add(injector.getInstance(type)));
        tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
        tasks.stream().filter(task -> describe(task).register()).forEach(eventBus::register);
    }

    public void stop() {
        tasks.forEach(eventBus::unregister);
        tasks.clear();
    }

    /** Posts the tick, then runs the tasks in order: a resting one is skipped, a blocking one that acts ends the tick. */
    public void tick() {
        eventBus.post(new GameTick());
        for (Task task : tasks) {
            if (task.restingTicks > 0) {
                task.restingTicks--;
                continue;
            }
            TaskDesc desc = describe(task);
            try {
                if (task.run()) {
                    Log.info("[" + desc.name() + "]");
                    if (desc.blocking()) {
                        return;
                    }
                }
            } catch (RuntimeException e) {
                Log.info(desc.name() + " threw " + e);
            }
        }
    }

    private static TaskDesc describe(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
