/* Stand-in for the game client: a player of the scene. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {
    public boolean friend;

    public Player(String name, WorldPoint tile) {
        super(name, tile);
    }

    public boolean isFriend() {
        return friend;
    }

    @Override
    public String toString() {
        return "player " + name;
    }
}
