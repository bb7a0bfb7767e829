/* Stand-in for the game client's helpers: a bank of the scene. */
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Comparator;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.client.Static;

public record BankLocation(WorldArea getArea) {
    public static BankLocation getNearestCommon() {
        Client client = Static.getClient();
        return client.banks.stream()
                .min(Comparator.comparingInt(area -> area.from().distanceTo(client.local)))
                .map(BankLocation::new).orElse(null);
    }
}
