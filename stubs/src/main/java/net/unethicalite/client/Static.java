/* Stand-in for the game client: where the static helpers find the scene and the event bus. */
package net.unethicalite.client;

import net.runelite.api.Client;
import net.runelite.client.eventbus.EventBus;

public final class Static {
    private static Client client;
    private static EventBus eventBus;

    private Static() {
    }

    public static void init(Client client, EventBus eventBus) {
        Static.client = client;
        Static.eventBus = eventBus;
    }

    public static Client getClient() {
        return client;
    }

    public static EventBus getEventBus() {
        return eventBus;
    }
}
