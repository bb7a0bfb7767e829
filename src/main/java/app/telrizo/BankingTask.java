package app.telrizo;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.corp.SquireCorp;
import gg.squire.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Banking", priority = Integer.MAX_VALUE, blocking = true)
public class BankingTask extends Task
{
    private static final String[] STRINGS = {
            xorDecrypt("", ""),
            decrypt("", "")
    };

    @Inject
    private Client client;
    @Inject
    private SquireCorpConfig config;
    @Inject
    private LoadoutSwitcher loadoutSwitcher;
    @Inject
    private SquireCorp corp;

    private CompletableFuture<Boolean> pendingWithdraw;

    private BankLocation bankLocation;

    private int lastWithdrawTick;

    protected boolean inMapRegion(int regionId) {
        for (int loadedRegion : client.getMapRegions()) {
            if (loadedRegion == regionId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Banks and withdraws the selected loadout while the inventory lacks any of its items.
     */
    @Override
    public boolean run() {
        if (!hasLoadoutItems()) {
            corp.setShouldBank(false);
            return false;
        } else if (!corp.shouldBank()) {
            return false;
        }

        BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);

        if (Bank.open() == false) {
            return interactWithOrWalkToBank();
        }

        loadoutSwitcher.reset();

        // Retry the withdrawal if it has been pending for too long
        if (client.getTickCount() - lastWithdrawTick > 30) {
            pendingWithdraw = null;
        }

        if (pendingWithdraw == null) {
            pendingWithdraw = BankLoadouts.withdraw(loadout, true);
            lastWithdrawTick = client.getTickCount();
        }
        if (pendingWithdraw.isDone()) {
            boolean hasWithdrawn = pendingWithdraw.join();
            pendingWithdraw = null;
            if (hasWithdrawn) {
                sleep(20);
            }
        }
        return true;
    }

    /**
     * Checks whether the inventory is short of any item of the selected loadout's inventory setup.
     *
     * @return true if at least one item is missing, false if all are present or no loadout is selected.
     */
    protected boolean hasLoadoutItems() {
        BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);
        if (loadout == null) {
            return false;
        }

        InventorySetup inventorySetup = loadout.getInventorySetup();
        // Count how many of each item id the setup requires
        Map<Integer, Integer> itemQuantityMap = new HashMap<>();
        for (int itemId : inventorySetup.getIds()) {
            int currentQuantity = itemQuantityMap.getOrDefault(itemId, 0);
            itemQuantityMap.put(itemId, currentQuantity + 1);
        }

        for (int itemId : itemQuantityMap.keySet()) {
            if (itemId == -1) {
                continue;
            }
            int itemCount = itemQuantityMap.get(itemId);
            if (Inventory.getCount(itemId) < itemCount) {
                return true;
            }
        }

        return false;
    }

    private boolean interactWithOrWalkToBank() {
        Item bankItem = Inventory.getFirst(item -> item.getName().contains(STRINGS[1]));

        if (bankItem != null) {
            bankItem.interact(STRINGS[0]);
            return true;
        }

        if (bankLocation == null) {
            bankLocation = BankLocation.getNearestCommon();
        }

        Movement.walkTo(bankLocation.getArea());
        return true;
    }

    private static String decrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the data and XORs it with the repeating key
    private static String xorDecrypt(String data, String key) {
        data = new String(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
