/* Stand-in for the game client's helpers: the bank. */
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public final class Bank {
    private Bank() {
    }

    /** Whether the bank is open. */
    public static boolean open() {
        return Static.getClient().bankOpen;
    }
}
