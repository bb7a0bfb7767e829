/* Stand-in for the game client: an interface widget, by group and child. */
package net.runelite.api.widgets;

public record Widget(int group, int child) {
}
