/* Stand-in for the game client's config system: a loadout the user selected, or none. */
package net.runelite.client.config;

public record Selection(Object value) {
    public static final Selection NONE = new Selection(null);

    public <T> T selected(Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
