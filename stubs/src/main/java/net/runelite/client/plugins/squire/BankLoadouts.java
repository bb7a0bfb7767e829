/* Stand-in for the game client's loadouts: withdraws a loadout from the open bank. */
package net.runelite.client.plugins.squire;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import gg.squire.client.util.Log;
import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public final class BankLoadouts {
    private BankLoadouts() {
    }

    /** The items arrive on the next tick while the bank stays open, answering whether all of them fit;
     * a withdrawal whose bank closed never answers. The stand-in has no use for the flag. */
    public static CompletableFuture<Boolean> withdraw(BankLoadout loadout, boolean flag) {
        Client client = Static.getClient();
        int[] ids = loadout.getInventorySetup().getIds();
        CompletableFuture<Boolean> withdrawn = new CompletableFuture<>();
        Log.info("withdraw " + Arrays.toString(ids));
        client.nextTick.add(() -> {
            if (client.bankOpen) {
                withdrawn.complete(Arrays.stream(ids).filter(id -> id != -1).allMatch(id -> client.give(id, 1)));
            }
        });
        return withdrawn;
    }
}
