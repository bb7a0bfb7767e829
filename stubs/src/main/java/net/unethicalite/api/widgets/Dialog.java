/* Stand-in for the game client's helpers: the dialog's options. */
package net.unethicalite.api.widgets;

import java.util.List;

import gg.squire.client.util.Log;
import net.unethicalite.client.Static;

/**
 * Picking a 1-based dialog option logs it and clears all options.
 */
public final class Dialog {
    private Dialog() {
    }

    public static boolean isViewingOptions() {
        return !Static.getClient().dialogOptions.isEmpty();
    }

    public static void chooseOption(int option) {
        List<String> options = Static.getClient().dialogOptions;
        Log.info("choose option " + option + ": " + options.get(option - 1));
        options.clear();
    }
}
