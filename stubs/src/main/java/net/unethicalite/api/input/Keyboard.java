/* Stand-in for the game client's helpers: typing a key. */
package net.unethicalite.api.input;

import gg.squire.client.util.Log;

public final class Keyboard {
    private Keyboard() {
    }

    public static void type(char key) {
        Log.info("type " + key);
    }
}
