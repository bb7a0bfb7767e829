/*
 * Decides each time it runs whether to set the corp plugin's bank flag, and every path returns
 * false. It stops early if the named NPC is nearby, after a short sleep, or if banking is already
 * flagged or in progress. Otherwise it flags banking in three cases: the inventory is full; no
 * inventory item matches either of two stored name substrings but the selected loadout holds one;
 * or no inventory item has one stored action while a loadout item has another. All stored strings
 * are decrypted in the static initializer after the int table is filled, because the decryptors
 * read that table.
 */
package app.telrizo;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.client.util.Log;
import gg.squire.corp.SquireCorp;
import gg.squire.corp.SquireCorpConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Checking if we should bank")
public class BankCheckTask extends Task {

    @Inject
    private SquireCorp corp;

    @Inject
    private SquireCorpConfig config;

    @Override
    public boolean run() {
        // One-element name array holding strings[0]; a nearby match sleeps constants[2] (10) and
        // returns false before any bank flag is checked.
        String[] names = new String[constants[0]];
        names[constants[1]] = strings[constants[1]];
        final NPC corp = NPCs.getNearest(names);
        if (isNotNull(corp)) {
            sleep(constants[2]);
            return constants[1] != 0;
        }

        // Booleans are turned into 1 or 0 for isNonZero; if either shouldBank or isBanking is
        // already true, the remaining checks are skipped.
        if (isNonZero(this.corp.shouldBank() ? 1 : 0))
            return constants[1] != 0;

        if (isNonZero(this.corp.isBanking() ? 1 : 0))
            return constants[1] != 0;

        // A full inventory logs strings[1] and sets shouldBank to true, since constants[0] is 1.
        if (isNonZero(Inventory.isFull() ? 1 : 0)) {
            Log.info(strings[constants[0]]);
            this.corp.setShouldBank(constants[0] != 0);
        }

        // Flags banking only when no inventory item passes isBankItem but the selected loadout
        // contains such an item.
        final Item bankItem = Inventory.getFirst(item -> isBankItem(item.getName()));
        if (isNull(bankItem) && isNonZero(hasLoadoutItem() ? 1 : 0))
            this.corp.setShouldBank(constants[0] != 0);

        // The lambda wraps strings[6] in a one-element action array. When no inventory item has
        // that action and some loadout item offers strings[3], strings[2] is logged and banking is
        // flagged.
        if (isNull(Inventory.getFirst(item -> {
            String[] actions = new String[constants[0]];
            actions[constants[1]] = strings[constants[7]];
            return item.hasAction(actions);
        })) && isNonZero(hasBankAction() ? 1 : 0)) {
            Log.info(strings[constants[3]]);
            this.corp.setShouldBank(constants[0] != 0);
        }

        return constants[1] != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * !(isZero(a) && !isNonZero(b)) reduces to a || b. Example: a name that contains only
     * strings[5] gives isZero(0) true, !isNonZero(1) false, so the && is false and the result is
     * true. Only the name is lowercased, not the stored substrings.
     */
    private boolean isBankItem(String name) {
        return !(isZero(name.toLowerCase().contains(strings[constants[5]]) ? 1 : 0) &&
                !isNonZero(name.toLowerCase().contains(strings[constants[6]]) ? 1 : 0));
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    /**
     * Same scheme as the base task's DES helper: the digest is cut to constants[9] (8) bytes and
     * decrypted with mode constants[3] (2); failures print the trace and return null.
     */
    private static String decryptDes(String encryptedText, String keyText) {
        try {
            final MessageDigest sha = MessageDigest.getInstance("");
            final byte[] key = sha.digest(keyText.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(key, constants[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns false when no loadout is selected. Otherwise it maps each loadout item id to its
     * client item definition and tests every inventory action with strings[3].equals, so null
     * action slots never match.
     */
    private boolean hasBankAction() {
        final BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);
        if (isNull(loadout))
            return constants[1] != 0;

        return Arrays.stream(loadout.getInventorySetup().getIds())
                .mapToObj(id -> Static.getClient().getItemDefinition(id))
                .flatMap(composition -> Arrays.stream(composition.getInventoryActions()))
                .anyMatch(action -> strings[constants[4]].equals(action));
    }

    /**
     * Base64-decodes, reads the bytes as UTF-8, then XORs each char with the key char at the same
     * index modulo the key length. Example: with a 3-char key, index 4 uses key[1]. j always
     * equals i.
     */
    private static String decryptXor(String encryptedText, String keyString) {
        final byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
        encryptedText = new String(encryptedBytes, StandardCharsets.UTF_8);
        final StringBuilder decrypted = new StringBuilder();
        char[] key = keyString.toCharArray(), enc = encryptedText.toCharArray();

        for (int i = constants[1], j = constants[1]; isLessThan(i, enc.length); i++, j++)
            decrypted.append((char) (enc[i] ^ key[j % key.length]));

        return decrypted.toString();
    }

    /**
     * Array size constants[8] (7); the index constants used here are 0, 1 and 2 to 6, so every
     * slot is filled, by three different decryptors.
     */
    private static void initStrings() {
        strings = new String[constants[8]];
        strings[constants[1]] = decryptXor("", "");
        strings[constants[0]] = decryptWithDigestKey("", "");
        strings[constants[3]] = decryptXor("", "");
        strings[constants[4]] = decryptDes("", "");
        strings[constants[5]] = decryptDes("", "");
        strings[constants[6]] = decryptXor("", "");
        strings[constants[7]] = decryptDes("", "");
    }

    /**
     * Unlike decryptDes, this uses the whole digest as the key and reads the key algorithm and
     * cipher names from its own literals; the mode is still constants[3] (2).
     */
    private static String decryptWithDigestKey(String encryptedText, String keyText) {
        try {
            final MessageDigest sha = MessageDigest.getInstance("");
            final byte[] key = sha.digest(keyText.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKey = new SecretKeySpec(key, "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String[] strings;

    /**
     * False with no selected loadout; otherwise true if any loadout item definition's name passes
     * isBankItem.
     */
    private boolean hasLoadoutItem() {
        final BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);
        if (isNull(loadout))
            return constants[1] != 0;

        return Arrays.stream(loadout.getInventorySetup().getIds())
                .mapToObj(id -> Static.getClient().getItemDefinition(id))
                .anyMatch(composition -> isBankItem(composition.getName()));
    }

    private static int[] constants;

    static {
        // initConstants must run first, because every decryptor and every strings index reads
        // constants.
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        // Index 0 holds 1 (1 ^ 0) and index 1 holds 0, used as true/false and as array size and
        // slot. Index 2 is the sleep length 10. Indexes 3 to 9 hold 2 to 8, used as string slots,
        // array size, cipher mode and key length.
        constants = new int[10];
        constants[0] = 1 ^ 0;
        constants[1] = 0;
        constants[2] = 10;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 8;
    }
}
