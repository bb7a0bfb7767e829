/* Stand-in for the game client's config system: a plug-in's settings interface. */
package net.runelite.client.config;

public interface Config {
}
