/* Stand-in for the game client's helpers: the local player's 28 inventory slots. */
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory {
    private Inventory() {
    }

    private static Stream<Item> items() {
        return Arrays.stream(Static.getClient().inventory).filter(Objects::nonNull);
    }

    public static Item getFirst(Predicate<Item> test) {
        return items().filter(test).findFirst().orElse(null);
    }

    public static Item getFirst(String... names) {
        return getFirst(item -> Arrays.asList(names).contains(item.getName()));
    }

    public static Item getFirst(int... ids) {
        return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
    }

    public static boolean contains(String... names) {
        return getFirst(names) != null;
    }

    public static boolean isFull() {
        return items().count() == Static.getClient().inventory.length;
    }

    public static List<Item> getAll(Predicate<Item> test) {
        return items().filter(test).collect(Collectors.toList());
    }

    /** The slots holding one of the ids. */
    public static int getCount(int... ids) {
        return getAll(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId())).size();
    }
}
