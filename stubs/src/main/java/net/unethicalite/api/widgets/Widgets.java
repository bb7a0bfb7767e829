/* Stand-in for the game client's helpers: the interface's widgets. */
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public final class Widgets {
    private Widgets() {
    }

    public static Widget get(int group, int child) {
        return new Widget(group, child);
    }

    public static boolean isVisible(Widget widget) {
        return Static.getClient().visibleWidgets.contains(widget);
    }
}
