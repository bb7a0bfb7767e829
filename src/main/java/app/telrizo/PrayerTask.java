/*
 * Flicks protection prayers while the named NPC is nearby and disables all prayers otherwise, with
 * run returning true only on the flicking path. The task is declared with priority
 * Integer.MAX_VALUE. The NPC name is decrypted with Blowfish in the static initializer, after the
 * int table it depends on is set.
 */
package app.telrizo;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Handling Prayers", priority = Integer.MAX_VALUE)
public class PrayerTask extends Task {
    @Override
    public boolean run() {
        String[] names = new String[constants[0]];
        names[constants[1]] = npcNames[constants[1]];
        NPC corp = NPCs.getNearest(names);
        if (isNull(corp)) {
            // Disable all prayers
            Prayers.disableAll();
            return constants[1] != 0;
        }

        // Copied into an ArrayList because the List.of result cannot grow and addAll must extend
        // it. It holds magic protection plus whatever Prayers.getMeleePrayer returns.
        final List<Prayer> prayerList = new ArrayList<>(List.of(Prayer.PROTECT_FROM_MAGIC));
        prayerList.addAll(Prayers.getMeleePrayer());
        final boolean tick = Prayers.flick(prayerList);

        // Sleeps constants[0] (1) only when flick reports true; either way run returns true.
        if (isNonZero(tick ? 1 : 0))
            sleep(constants[0]);

        return constants[0] != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Uses the whole digest as the Blowfish key, Base64-decodes the text and runs the cipher in
     * mode constants[2] (2, Cipher.DECRYPT_MODE); any exception prints the trace and yields null.
     */
    private static String decryptBlowfish(String encryptedText, String keyText) {
        try {
            final MessageDigest sha = MessageDigest.getInstance("");
            final byte[] key = sha.digest(keyText.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKey = new SecretKeySpec(key, "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[2], secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String[] npcNames;

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        npcNames = new String[constants[0]];
        npcNames[constants[1]] = decryptBlowfish("", "");
    }

    private static int[] constants;

    /**
     * Index 0 holds 1, serving as array size, sleep length and true. Index 1 holds 0, the name
     * slot and false. Index 2 is the cipher mode.
     */
    private static void initConstants() {
        constants = new int[3];
        constants[0] = 1 ^ 0;
        constants[1] = 0;
        constants[2] = 2;
    }
}
