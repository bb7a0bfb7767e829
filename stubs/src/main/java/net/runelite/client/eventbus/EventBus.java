/* Stand-in for the game client's event bus: hands each event to the @Subscribe methods taking its type. */
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gg.squire.client.util.Log;

public class EventBus {
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public void register(Object subscriber) {
        List<Method> handlers = new ArrayList<>();
        for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    method.setAccessible(true);
                    handlers.add(method);
                }
            }
        }
        subscribers.put(subscriber, handlers);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /** A handler that throws is logged and the others still run. */
    public void post(Object event) {
        new LinkedHashMap<>(subscribers).forEach((subscriber, handlers) -> {
            for (Method handler : handlers) {
                if (handler.getParameterTypes()[0].isInstance(event)) {
                    try {
                        handler.invoke(subscriber, event);
                    } catch (InvocationTargetException | IllegalAccessException e) {
                        Log.info(handler.getName() + " of " + subscriber.getClass().getSimpleName() + " threw "
                                + (e instanceof InvocationTargetException ? e.getCause() : e));
                    }
                }
            }
        });
    }
}
